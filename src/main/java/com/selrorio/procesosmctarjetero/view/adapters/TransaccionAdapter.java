/*
 * Lists transactions in a RecyclerView. onCreateViewHolder inflates a row and the holder binds its
 * views once, while onBindViewHolder fills a recycled holder for each position. Only transactions
 * whose response code is in the accepted set show the business name and an arrow and get a click
 * listener. The holder forwards row clicks to that listener, which passes the transaction to the
 * transaction view.
 */
package com.selrorio.procesosmctarjetero.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.R;
import com.selrorio.procesosmctarjetero.model.beans.Transaccion;
import com.selrorio.procesosmctarjetero.util.LogosTarjeta;
import com.selrorio.procesosmctarjetero.view.views.TransaccionView;

import java.util.Arrays;
import java.util.List;

public class TransaccionAdapter extends RecyclerView.Adapter<TransaccionAdapter.ViewHolder> {

    private List<Transaccion> listaTransacciones;
    private TransaccionView transaccionView;
    /**
     * Compared with String.equals through List.contains, so "05" counts as accepted but "5" or "05
     * " does not.
     */
    private String[] aceptados = {"02", "05"};

    LogosTarjeta logosTarjeta = new LogosTarjeta();

    public TransaccionAdapter(List<Transaccion> listaTransacciones, TransaccionView transaccionView) {
        this.listaTransacciones = listaTransacciones;
        this.transaccionView = transaccionView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_transaccion, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransaccionAdapter.ViewHolder holder, int position) {
        final Transaccion transaccion = listaTransacciones.get(position);
        String fecha = transaccion.getFecha();

        // Joins currency and amount with one space; for example, "MXN" and "150.00" give "MXN
        // 150.00". The amount is shown as returned, without formatting.
        holder.tvMonto.setText(transaccion.getMoneda() + " " + transaccion.getMonto());
        holder.tvOTP.setText(transaccion.getOtp());
        holder.ivLogo.setImageResource(logosTarjeta.obtenerLogo(transaccion.getMarca()));
        holder.tvEstatus.setText(transaccion.getMensajeRespuesta());
        holder.tvFecha.setText(fecha);
        holder.tvAlias.setText(transaccion.getAlias());

        // Solo las transacciones con código aceptado muestran el negocio y se pueden seleccionar
        if (Arrays.asList(aceptados).contains(transaccion.getCodigoRespuesta())) {
            holder.tvNegocio.setText(transaccion.getNegocio());
            holder.ivFlecha.setVisibility(View.VISIBLE);
            // The listener captures this row's transaction, while the position it receives is read
            // from the holder at click time.
            holder.setItemActionListener(new ItemActionListener() {
                @Override
                public void onItemClick(View v, int position) {
                    transaccionView.onSeleccionTransaccion(transaccion, position);
                }
            });
        } else {
            // Every view is set in both branches because the holder is recycled. Without the null
            // listener below, a rejected row would fire the listener of an accepted row shown
            // earlier in this holder.
            holder.tvNegocio.setText("-");
            holder.ivFlecha.setVisibility(View.INVISIBLE);
            holder.setItemActionListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return listaTransacciones.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvMontoTransaccion)
        TextView tvMonto;
        @Bind(R.id.tvFechaTransaccion)
        TextView tvFecha;
        @Bind(R.id.tvOTP)
        TextView tvOTP;
        @Bind(R.id.tvNegocio)
        TextView tvNegocio;
        @Bind(R.id.tvEstatus)
        TextView tvEstatus;
        @Bind(R.id.tvAlias)
        TextView tvAlias;
        @Bind(R.id.ivTarjetaLogo)
        ImageView ivLogo;
        @Bind(R.id.ivFlecha)
        ImageView ivFlecha;

        /**
         * Set anew on every bind. Null means the row ignores taps.
         */
        private ItemActionListener itemActionListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_transaccion)
        void onItemClick(View itemView) {
            if (itemActionListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout
                // update is pending, and that value is passed on unchanged.
                itemActionListener.onItemClick(itemView, getAdapterPosition());
            }
        }

        public ItemActionListener getItemActionListener() {
            return itemActionListener;
        }

        public void setItemActionListener(ItemActionListener itemActionListener) {
            this.itemActionListener = itemActionListener;
        }

    }

    /**
     * Callback the holder invokes with the tapped row view and its adapter position.
     */
    public interface ItemActionListener {
        void onItemClick(View view, int position);
    }
}
