/*
 * Supplies the pages of a swipeable card carousel: each page shows one stored card, or an add-card
 * prompt when the card is flagged empty, and it reports taps to the card view callbacks.
 * instantiateItem inflates a fresh page, binds the adapter's own fields to it, fills it and adds
 * it to the container; destroyItem removes it again. Because the bound fields are shared, they
 * point at the most recently instantiated page and are only meaningful inside instantiateItem. The
 * selected position only changes the highlight when pages are rebuilt, and getItemPosition forces
 * that rebuild on every data-set change.
 */
package com.selrorio.procesosmctarjetero.view.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrorio.procesosmctarjetero.R;
import com.selrorio.procesosmctarjetero.model.beans.TarjetaUsuario;
import com.selrorio.procesosmctarjetero.util.ColorTarjeta;
import com.selrorio.procesosmctarjetero.util.LogosTarjeta;
import com.selrorio.procesosmctarjetero.view.views.TarjetaView;

import java.util.List;

public class TarjetaSlidesAdapter extends PagerAdapter {
    private List<TarjetaUsuario> listaTarjetas;
    /**
     * Index of the highlighted card. The default of -1 matches no page, but the constructor always
     * replaces it.
     */
    private int selectedPosition = -1;
    private LogosTarjeta logosTarjeta = new LogosTarjeta();
    private TarjetaView tarjetaView;
    ColorTarjeta color = new ColorTarjeta();

    /**
     * These bound fields are rewritten on every instantiateItem call, so the click handlers below
     * capture the card and position instead of reading these fields later.
     */
    @Bind(R.id.tvTarjetaUso)
    TextView tvUso;
    @Bind(R.id.tvTarjetaNumero)
    TextView tvNumero;
    @Bind(R.id.tvTarjetaFecha)
    TextView tvFecha;
    @Bind(R.id.tvTarjetaHabiente)
    TextView tvHabiente;
    @Bind(R.id.tvNegocio)
    TextView tvNegocio;
    @Bind(R.id.ivTarjetaLogo)
    ImageView ivLogo;
    @Bind(R.id.ivFavorito)
    ImageView ivFavorito;
    @Bind(R.id.rlDatosTarjeta)
    RelativeLayout rlDatosTarjeta;
    @Bind(R.id.lnTarjetaBackground)
    LinearLayout lnTarjetaBackground;
    @Bind(R.id.item_tarjeta_pago)
    LinearLayout lnItem;
    @Bind(R.id.ibAgregarTarjeta)
    ImageButton ibAgregar;
    @Bind(R.id.ibEditar)
    ImageButton ibEditar;
    @Bind(R.id.tvAgregarTexto)
    TextView tvTexto;

    Context mContext;
    LayoutInflater mLayoutInflater;

    public TarjetaSlidesAdapter(Context context, List<TarjetaUsuario> listaTarjetas, TarjetaView tarjetaView, int selectedPosition) {
        this.mContext = context;
        this.listaTarjetas = listaTarjetas;
        this.tarjetaView = tarjetaView;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // Each list entry becomes one page, empty placeholder cards included.
        return listaTarjetas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so an identity
        // comparison is enough. The cast requires the page root to be a LinearLayout, or it throws
        // ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    /**
     * Only stores the index. The caller must then notify the adapter so that the pages are rebuilt
     * with the new highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and re-instantiate all pages on
        // notifyDataSetChanged. That is how a new selection or an edited card reaches the screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching, so the page is added exactly once, at the end, after all its
        // views are filled.
        View itemView = mLayoutInflater.inflate(R.layout.item_tarjeta_pago, container, false);
        ButterKnife.bind(this, itemView);
        final TarjetaUsuario tarjetaUsuario = listaTarjetas.get(position);

        // Only the page at selectedPosition gets the selection frame. Clearing the background on
        // the other pages only restates the default, because each page is freshly inflated.
        if (selectedPosition == position) {
            lnItem.setBackground(mContext.getResources().getDrawable(R.drawable.tarjeta_seleccionada));
        } else {
            lnItem.setBackground(null);
        }

        // Because every page is a new inflation, views hidden in the empty branch never need to be
        // shown again here.
        if (!tarjetaUsuario.isVacia()) {
            tvUso.setText(tarjetaUsuario.getUso());
            tvNumero.setText(tarjetaUsuario.insertarEspacios(tarjetaUsuario.getNumero(), " ", 4));
            ivLogo.setImageResource(logosTarjeta.obtenerLogo(tarjetaUsuario.getMarca()));
            tvHabiente.setText(tarjetaUsuario.getDuenio());

            if (!tarjetaUsuario.getFecha().equals("")) {
                tvFecha.setText(tarjetaUsuario.formatearFecha());
            } else {
                tvFecha.setVisibility(View.INVISIBLE);
            }

            // isFavorito is an int flag: any nonzero value, for example 1, shows the star, and 0
            // removes it from the layout with GONE.
            if (tarjetaUsuario.isFavorito() != 0) ivFavorito.setVisibility(View.VISIBLE);
            else ivFavorito.setVisibility(View.GONE);

            Log.d("Color Tarjeta", tarjetaUsuario.getColor() + "");

            // The stored color is a string parsed as an integer, for example "3" becomes 3, and
            // obtenerColor maps that integer to a drawable id. A non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            rlDatosTarjeta.setBackground(mContext.getResources().getDrawable(color.obtenerColor(Integer.valueOf(tarjetaUsuario.getColor()))));
            tvNegocio.setText(mContext.getResources().getString(R.string.nombre_negocio));

            ibEditar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tarjetaView.onEditar(tarjetaUsuario, position);
                }
            });

            rlDatosTarjeta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("Clicked", position + " " + tarjetaUsuario.toString());
                    // Records the tap locally so that a later rebuild highlights this page. This
                    // line alone does not redraw the highlight.
                    selectedPosition = position;
                    tarjetaView.OnSeleccionTarjeta(tarjetaUsuario, position);
                }
            });

            ibAgregar.setVisibility(View.GONE);
            tvTexto.setVisibility(View.GONE);

        } else {
            // Placeholder card: the data views become INVISIBLE, so they keep their space and the
            // page stays the size of a filled card. The background container's listener is cleared
            // and no edit listener is set, so only ibAgregar responds.
            tvNumero.setVisibility(View.INVISIBLE);
            ivLogo.setVisibility(View.INVISIBLE);
            tvUso.setVisibility(View.INVISIBLE);
            tvFecha.setVisibility(View.INVISIBLE);
            tvHabiente.setVisibility(View.INVISIBLE);
            ibEditar.setVisibility(View.INVISIBLE);
            tvNegocio.setVisibility(View.INVISIBLE);

            ibAgregar.setVisibility(View.VISIBLE);
            tvTexto.setVisibility(View.VISIBLE);
            lnTarjetaBackground.setOnClickListener(null);

            ibAgregar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tarjetaView.onRegistrarCallback();
                }
            });

        }

        // The same view is returned as the page key that isViewFromObject and destroyItem later
        // receive.
        container.addView(itemView);
        return itemView;
    }
}
