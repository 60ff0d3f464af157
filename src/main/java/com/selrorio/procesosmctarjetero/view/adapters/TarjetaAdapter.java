/*
 * Lists a user's cards, as TarjetaUsuario entries, in styled rows and reports row taps and edit
 * taps to a TarjetaView. Each bind writes the spaced number, the use, the owner and a shared
 * business name. It chooses the background drawable from the numeric color code and the logo from
 * the brand, and shows the favorite marker and the date only when the entry has them. The holder
 * then gets a listener whose two callbacks pass the entry and the tap-time adapter position to
 * OnSeleccionTarjeta or onEditar.
 */
package com.selrorio.procesosmctarjetero.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.R;
import com.selrorio.procesosmctarjetero.model.beans.TarjetaUsuario;
import com.selrorio.procesosmctarjetero.util.ColorTarjeta;
import com.selrorio.procesosmctarjetero.util.LogosTarjeta;
import com.selrorio.procesosmctarjetero.view.views.TarjetaView;

import java.util.List;

public class TarjetaAdapter extends RecyclerView.Adapter<TarjetaAdapter.ViewHolder> {

    private LogosTarjeta logosTarjeta = new LogosTarjeta();
    private List<TarjetaUsuario> listaTarjetaUsuarios;
    private TarjetaView tarjetaView;
    private int selectedPosition            = -1;
    private ColorTarjeta color              = new ColorTarjeta();
    private Context mContext;

    public TarjetaAdapter(List<TarjetaUsuario> listaTarjetaUsuarios,  TarjetaView tarjetaView, Context mContext) {
        this.listaTarjetaUsuarios   = listaTarjetaUsuarios;
        this.tarjetaView            = tarjetaView;
        this.mContext               = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tarjeta, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TarjetaUsuario tarjetaUsuario = listaTarjetaUsuarios.get(position);
        // Splits the number into groups of four with spaces, e.g. "1234567812345678" becomes "1234
        // 5678 1234 5678".
        holder.tvNumero.setText(tarjetaUsuario.insertarEspacios(tarjetaUsuario.getNumero(), " ", 4));
        holder.tvUso.setText(tarjetaUsuario.getUso());
        // Every row shows the same nombre_negocio string resource, whatever the entry.
        holder.tvNegocio.setText(mContext.getResources().getString(R.string.nombre_negocio));
        // Any nonzero isFavorito shows the marker. INVISIBLE rather than GONE keeps its space, so
        // the row layout does not shift.
        if(tarjetaUsuario.isFavorito()!=0)
            holder.ibFavorito.setVisibility(View.VISIBLE);
        else
            holder.ibFavorito.setVisibility(View.INVISIBLE);
        // getColor returns text that Integer.valueOf parses, so "3" selects color.obtenerColor(3).
        // A non-numeric or null value throws NumberFormatException here.
        holder.rlDatos.setBackground(mContext.getResources().getDrawable(color.obtenerColor(Integer.valueOf(tarjetaUsuario.getColor()))));
        holder.ivLogo.setImageResource(logosTarjeta.obtenerLogo(tarjetaUsuario.getMarca()));
        holder.tvDuenio.setText(tarjetaUsuario.getDuenio());
        // An empty fecha hides the date view but keeps its space. getFecha must not return null,
        // since equals is called on its result.
        if(!tarjetaUsuario.getFecha().equals("")) {
            holder.tvFecha.setVisibility(View.VISIBLE);
            holder.tvFecha.setText(tarjetaUsuario.formatearFecha());
        }
        else
            holder.tvFecha.setVisibility(View.INVISIBLE);
        // The listener is replaced on every bind because holders are recycled, so a reused holder
        // reports the entry it now shows.
        holder.setItemActionListener(new ItemActionListener() {
            @Override
            public void onItemAction(View view, int position) {
                tarjetaView.OnSeleccionTarjeta(tarjetaUsuario, position);
            }

            @Override
            public void onEditar(View view, int position) {
                tarjetaView.onEditar(tarjetaUsuario, position);
            }
        });

    }

    /**
     * Returns the entry at position from the live list, and throws IndexOutOfBoundsException
     * outside 0 to getItemCount() - 1.
     */
    public TarjetaUsuario getItem(int position){
        return listaTarjetaUsuarios.get(position);
    }

    public void clearSelectedPosition(){
        this.selectedPosition = -1;
    }



    @Override
    public int getItemCount() {
        return listaTarjetaUsuarios.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvNegocio)
        TextView tvNegocio;
        @Bind(R.id.tvTarjetaUso)
        TextView tvUso;
        @Bind(R.id.tvTarjetaNumero)
        TextView tvNumero;
        @Bind(R.id.tvDuenio)
        TextView tvDuenio;
        @Bind(R.id.tvFecha)
        TextView tvFecha;
        @Bind(R.id.ivTarjetaLogo)
        ImageView ivLogo;
        @Bind(R.id.ibFavorito)
        ImageButton ibFavorito;
        @Bind(R.id.ibEditar)
        ImageButton ibEditar;
        @Bind(R.id.rlDatosTarjeta)
        LinearLayout rlDatos;
        private ItemActionListener itemActionListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_tarjeta)
        public void onItemAction(View view){
            // Both click handlers skip the tap while no listener is set, and pass
            // getAdapterPosition, which can be -1 while the row is being removed.
            if(itemActionListener!=null)
                itemActionListener.onItemAction(view, getAdapterPosition());
        }

        @OnClick(R.id.ibEditar)
        public void onEditar(View view){
            if(itemActionListener!=null)
                itemActionListener.onEditar(view, getAdapterPosition());
        }


        public void setItemActionListener(ItemActionListener itemActionListener) {
            this.itemActionListener = itemActionListener;
        }
    }

    public interface ItemActionListener{
        void onItemAction(View view, int position);
        void onEditar(View view, int position);
    }


}
