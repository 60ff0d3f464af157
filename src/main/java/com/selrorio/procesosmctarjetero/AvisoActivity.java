/*
 * Shows a notice whose title and description arrive as a Serializable extra under AVISO_INTENT.
 * The description text view scrolls on its own, and the toolbar's up arrow goes back. Without the
 * extra, aviso stays an empty instance and the text views keep whatever the layout set.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrorio.procesosmctarjetero.model.beans.Aviso;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AvisoActivity extends AppCompatActivity {

    @Bind(R.id.tvTituloAviso) TextView tvTitulo;
    @Bind(R.id.tvDetalleAviso) TextView tvDetalle;
    @Bind(R.id.toolbar) Toolbar toolbar;

    Aviso aviso;
    Intent intent;
    /**
     * Callers must put the Aviso under this key, because onCreate reads only this name.
     */
    public static final String AVISO_INTENT = "aviso";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aviso);
        ButterKnife.bind(this);
        generarToolbar();

        aviso = new Aviso();
        intent = getIntent();
        // Checked first so that opening the screen without a notice leaves the views untouched
        // instead of casting a missing extra.
        if (intent.hasExtra(AVISO_INTENT)) {
            aviso = (Aviso) intent.getExtras().getSerializable(AVISO_INTENT);
            tvTitulo.setText(aviso.getTitulo());
            tvDetalle.setText(aviso.getDescripcion());
            // Lets a description longer than the view scroll inside the TextView itself.
            tvDetalle.setMovementMethod(new ScrollingMovementMethod());
        }
    }

    private void generarToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // AvisoActivity does not override onBackPressed, so calling super here behaves
                // like the back key.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
