/*
 * Shows a row of card logos, one per Tarjeta, and reports taps on enabled cards to a
 * LogoTarjetaView. Each bind looks up the logo by the card's siglas, using LogosDisabled for
 * disabled cards. It draws the highlight background only on the enabled row whose position equals
 * selectedPosition. A tap stores the tapped position as the new selection and forwards the
 * Tarjeta. Neither the tap nor the setters notify the adapter, so the highlight on screen changes
 * only when rows are bound again.
 */
package com.selrorio.procesosmctarjetero.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.R;
import com.selrorio.procesosmctarjetero.model.beans.Tarjeta;
import com.selrorio.procesosmctarjetero.util.LogosDisabled;
import com.selrorio.procesosmctarjetero.util.LogosTarjeta;
import com.selrorio.procesosmctarjetero.view.views.LogoTarjetaView;

import java.util.List;

public class LogoAdapter extends RecyclerView.Adapter<LogoAdapter.ViewHolder> {

    private LogosTarjeta                    logosTarjeta = new LogosTarjeta();
    private LogosDisabled                   logosDisabled = new LogosDisabled();
    private List<Tarjeta>                   listaTarjetas;
    private LogoTarjetaView                 logoTarjetaView;
    /**
     * Starts at 0, so the first row is highlighted before any tap if its card is enabled; -1
     * matches no row.
     */
    private int selectedPosition            = 0;
    private Context mContext;

    public LogoAdapter(List<Tarjeta> listaTarjetas, LogoTarjetaView logoTarjetaView, Context mContext) {
        this.listaTarjetas      = listaTarjetas;
        this.logoTarjetaView    = logoTarjetaView;
        this.mContext           = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logo_tarjeta, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LogoAdapter.ViewHolder holder, int position) {
        final Tarjeta tarjeta = listaTarjetas.get(position);
        // A disabled card gets its logo from LogosDisabled, no background and no listener. The
        // holder's onItemClick then finds null, so a tap does nothing.
        if(tarjeta.isDisabled()){
            holder.ivLogo.setImageResource(logosDisabled.obtenerLogo(tarjeta.getSiglas()));
            holder.rlLogo.setBackground(null);
            holder.setItemActionListener(null);
        }
        else {
            // With selectedPosition 2, only row 2 gets logo_tarjeta_bg. Every other enabled row
            // has its background cleared, which also removes a highlight left on a recycled
            // holder.
            if(this.selectedPosition == position)
                holder.rlLogo.setBackground(mContext.getResources().getDrawable(R.drawable.logo_tarjeta_bg));
            else
                holder.rlLogo.setBackground(null);
            holder.ivLogo.setImageResource(logosTarjeta.obtenerLogo(tarjeta.getSiglas()));
            holder.setItemActionListener(new ItemActionListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // This position is the adapter position read at tap time, not the one from
                    // bind, and it becomes the row highlighted on the next rebind.
                    LogoAdapter.this.selectedPosition = position;
                    logoTarjetaView.onClick(tarjeta, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listaTarjetas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rlLogoTarjeta)
        LinearLayout rlLogo;
        @Bind(R.id.ivLogo)
        ImageView ivLogo;
        private ItemActionListener itemActionListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rlLogoTarjeta)
        void onItemClick(View v) {
            if (itemActionListener != null) {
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

    public void clearSelectedPosition(){
        // -1 equals no row position, so after the next rebind no logo is highlighted.
        this.selectedPosition = -1;
    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }
}
