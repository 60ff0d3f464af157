/*
 * Shows a list of Aviso items as rows holding their title, and reports a tapped row to an
 * AvisoView. onCreateViewHolder inflates item_aviso, and the ViewHolder attaches its views through
 * ButterKnife. onBindViewHolder writes the title and gives the holder a fresh listener. A tap
 * travels from the holder's onItemClick through that listener to avisoView.onSeleccionAviso, with
 * the Aviso and its adapter position.
 */
package com.selrorio.procesosmctarjetero.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.R;
import com.selrorio.procesosmctarjetero.model.beans.Aviso;
import com.selrorio.procesosmctarjetero.view.views.AvisoView;

import java.util.List;

public class AvisoAdapter  extends RecyclerView.Adapter<AvisoAdapter.ViewHolder>{

    /**
     * The list is kept as passed, so the caller's later changes reach the rows only once
     * RecyclerView is notified.
     */
    private List<Aviso> avisos;
    private AvisoView avisoView;

    public AvisoAdapter(List<Aviso> avisos, AvisoView avisoView) {
        this.avisos         = avisos;
        this.avisoView      = avisoView;
    }

    @Override
    public AvisoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aviso, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AvisoAdapter.ViewHolder holder, int position) {
        final Aviso aviso = avisos.get(position);
        holder.tvTitulo.setText(aviso.getTitulo());

        // A new listener is set on every bind because holders are recycled. It captures the Aviso
        // for this position, so a reused holder reports the item it now shows.
        holder.setItemActionListener(new ItemActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                avisoView.onSeleccionAviso(aviso, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return avisos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvTituloAviso)
        TextView tvTitulo;
        @Bind(R.id.item_aviso)
        RelativeLayout rlAviso;
        private ItemActionListener itemActionListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_aviso)
        void onItemClick(View v) {
            if (itemActionListener != null) {
                // getAdapterPosition is read at tap time and can be NO_POSITION (-1) while the row
                // is being removed.
                itemActionListener.onItemClick(v, getAdapterPosition());
            }
        }

        public ItemActionListener getItemActionListener() {
            return itemActionListener;
        }

        public void setItemActionListener(ItemActionListener itemActionListener) {
            this.itemActionListener = itemActionListener;
        }
    }
    public interface ItemActionListener {
        void onItemClick(View view, int position);
    }
}
