/*
 * Shows one transaction's details, read from the serializable extra "transaccion", in the views
 * bound by ButterKnife. An empty date, time, authorization code or alias is replaced by a
 * placeholder, and the card brand picks the logo through LogosTarjeta. Without the extra, the
 * views keep their layout contents and the logo stays invisible. The toolbar's up arrow behaves
 * like the back button.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrorio.procesosmctarjetero.model.beans.Transaccion;
import com.selrorio.procesosmctarjetero.util.LogosTarjeta;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TransaccionActivity extends AppCompatActivity {

    @Bind(R.id.tvMonto) TextView tvMonto;
    @Bind(R.id.tvFecha) TextView tvFecha;
    @Bind(R.id.tvHora) TextView tvHora;
    @Bind(R.id.tvCodigo) TextView tvCodigo;
    @Bind(R.id.tvCodigoAutorizacion) TextView tvCodigoAutorizacion;
    @Bind(R.id.tvTarjeta) TextView tvTarjeta;
    @Bind(R.id.tvEstado) TextView tvEstado;
    @Bind(R.id.tvTituloAviso) TextView tvTitulo;
    @Bind(R.id.tvMensaje) TextView tvMensaje;
    @Bind(R.id.ivTarjetaLogo) ImageView ivTarjetaLogo;
    @Bind(R.id.toolbar) Toolbar toolbar;

    Intent intent;

    LogosTarjeta logos = new LogosTarjeta();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaccion);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        intent = getIntent();
        // Hidden first so that no logo shows when there is no transaction; it becomes visible only
        // inside the branch below.
        ivTarjetaLogo.setVisibility(View.INVISIBLE);
        if (intent.hasExtra("transaccion")) {
            Transaccion transaccion = (Transaccion) intent.getSerializableExtra("transaccion");
            ivTarjetaLogo.setVisibility(View.VISIBLE);
            // Currency and amount are joined with one space, e.g. moneda "USD" and a monto that
            // prints as "12.50" give "USD 12.50".
            tvMonto.setText(transaccion.getMoneda() + " " + transaccion.getMonto());
            tvEstado.setText(transaccion.getEstado());
            // Only an empty string gets the "-" placeholder; "".equals never throws, and a null
            // value is passed to setText unchanged.
            tvFecha.setText("".equals(transaccion.getFecha()) ? "-" : transaccion.getFecha());
            tvHora.setText("".equals(transaccion.getHora()) ? "-" : transaccion.getHora());
            ivTarjetaLogo.setImageResource(logos.obtenerLogo(transaccion.getMarca()));
            tvCodigo.setText(transaccion.getOtp());
            tvCodigoAutorizacion.setText("".equals(transaccion.getCodigoAutorizacion()) ?
                    "- - - - - -" : transaccion.getCodigoAutorizacion());
            tvTitulo.setText("".equals(transaccion.getAlias()) ? "Detalle" : transaccion.getAlias());
            tvTarjeta.setText(transaccion.getTarjetaMask());
            tvMensaje.setText(transaccion.getMensajeRespuesta());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retorno;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow returns to whichever screen opened this one, as back does, instead
                // of going to a declared parent; returning true marks the item as handled.
                super.onBackPressed();
                retorno = true;
                break;
            default:
                retorno = super.onOptionsItemSelected(item);
                break;
        }
        return retorno;
    }
}
