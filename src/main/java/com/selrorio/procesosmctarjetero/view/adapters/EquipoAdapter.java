/*
 * Lists Equipo entries with their date, model and version, plus a delete button that reports the
 * row's position to an EquipoView. The tokenMobil passed in at construction is compared with each
 * entry's token. The entry that matches it gets a hidden delete button with no listener. Views are
 * inflated from item_equipo and attached to the holder through ButterKnife.
 */
package com.selrorio.procesosmctarjetero.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrorio.procesosmctarjetero.R;
import com.selrorio.procesosmctarjetero.model.beans.Equipo;
import com.selrorio.procesosmctarjetero.view.views.EquipoView;

import java.util.List;

public class EquipoAdapter extends RecyclerView.Adapter<EquipoAdapter.ViewHolder> {

    private List<Equipo>            listaEquipos;
    private EquipoView              equipoView;
    private int position;
    private String tokenMobil;

    public EquipoAdapter(List<Equipo> listaEquipos, String tokenMobil, EquipoView equipoView) {
        this.listaEquipos       = listaEquipos;
        this.tokenMobil         = tokenMobil;
        this.equipoView         = equipoView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipo, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final EquipoAdapter.ViewHolder holder, int position) {
        Equipo equipo = listaEquipos.get(position);
        holder.tvFecha.setText(equipo.getFecha());
        // Model and version are joined with " - ", so modelo "A1" and version "7.0" display as "A1
        // - 7.0".
        holder.tvModelo.setText(equipo.getModelo() + " - " + equipo.getVersion());

        // The current device cannot be removed from its own list
        if(tokenMobil != null && tokenMobil.equals(equipo.getToken())) {
            holder.btnEliminar.setVisibility(View.INVISIBLE);
            holder.btnEliminar.setOnClickListener(null);
        }
        else {
            // Both branches set visibility and listener because a recycled holder may still carry
            // the hidden state or the old listener from the row it showed before.
            holder.btnEliminar.setVisibility(View.VISIBLE);
            holder.btnEliminar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from the holder when tapped rather than captured at
                    // bind, so it stays correct after earlier rows have been removed.
                    equipoView.onEliminarEquipo(holder.getAdapterPosition());
                }
            });
        }
    }




    @Override
    public int getItemCount() {
        return listaEquipos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvAliasEquipo)
        TextView tvAlias;
        @Bind(R.id.tvModeloEquipo)
        TextView tvModelo;
        @Bind(R.id.tvFechaEquipo)
        TextView tvFecha;
        @Bind(R.id.btnEliminarEquipo)
        Button   btnEliminar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
