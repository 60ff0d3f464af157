/*
 * Collects a user's name, surname and identity document for an affiliation, checks them, and on
 * success hands them to the next screen. onCreate binds the views, sets up the toolbar, and turns
 * two policy URLs from the "LogonPrefs" preferences into tappable links in the terms sentence. It
 * also ties the document field's maximum length to the spinner choice. Tapping accept calls
 * validar, which clears old errors and checks every field; only when all pass does it build an
 * AfiliacionUsuario and give it to aceptar, which starts AfiliacionUsuarioActivity. The documentos
 * array is shared by the spinner listener, which matches on the label, and validar, which matches
 * on the index.
 */
package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionUsuario;
import com.selrorio.procesosmctarjetero.util.NameInputFIlter;
import com.jaredrummler.materialspinner.MaterialSpinner;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AfiliacionPersonalesActivity extends AppCompatActivity {
    /**
     * Extra key under which aceptar stores the user bean; the receiving screen must read it with
     * this same key.
     */
    static final String afiliacionExtra = "afiliacionUsuario";
    SharedPreferences logonPrefs;
    /**
     * Spinner positions that validar's switch compares with getSelectedIndex; they agree with the
     * labels the spinner listener matches only if documentos_array lists DNI, CE, Pasaporte and
     * RUC in that order. OTRO and any later position fall into validar's default branch.
     */
    static final int DNI = 0;
    static final int CE = 1;
    static final int PASAPORTE = 2;
    static final int RUC = 3;
    static final int OTRO = 4;
    /**
     * Filled from resources in onCreate and read by both the spinner listener and validar, so it
     * must be set before either can run.
     */
    String[] documentos;
    @Bind(R.id.btnAceptarAfiliacion)
    Button btnAeptar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.etNombreAfiliacion)
    EditText etNombre;
    @Bind(R.id.etApellidosAfiliacion)
    EditText etApellidos;
    @Bind(R.id.etDocumentoAfiliacion)
    EditText etDocumento;
    @Bind(R.id.tvTerminos)
    TextView tvTerminos;
    @Bind(R.id.materialSpinner)
    MaterialSpinner materialSpinner;
    @Bind(R.id.tvMisDatos)
    TextView tvHeader;
    @Bind(R.id.chbTerminos)
    AppCompatCheckBox chbTerminos;
    @Bind(R.id.tilNombre)
    TextInputLayout tilNombre;
    @Bind(R.id.tilApellido)
    TextInputLayout tilApellido;
    @Bind(R.id.tilDocumento)
    TextInputLayout tilDocumento;

    /**
     * Wrapping the base context lets Calligraphy apply its fonts to views inflated later, which is
     * why this happens before setContentView in onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afiliacion_personales);
        // Must run before generarToolbar, which reads the toolbar field that binding fills.
        ButterKnife.bind(this);
        generarToolbar();
        logonPrefs = getSharedPreferences("LogonPrefs", Context.MODE_PRIVATE);
        // A missing or empty preference becomes null here, and the span click handlers check for
        // null before launching a browser.
        final String condiciones = formatearURL(logonPrefs.getString("urlCondiciones", ""));
        final String politicas = formatearURL(logonPrefs.getString("urlPoliticas", ""));
        documentos = getResources().getStringArray(R.array.documentos_array);
        materialSpinner.setItems(documentos);
        materialSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Clearing the text and error first means a number typed for the previous type is
                // not kept under the new length limit.
                etDocumento.setText("");
                tilDocumento.setError(null);
                // Each setFilters call replaces the whole filter array. Combined with validar's
                // minimums, DNI must be exactly 8 characters, RUC exactly 11, CE and Pasaporte 6
                // to 12, and any other type exactly 15.
                switch (documentos[position]) {
                    case "DNI":
                        etDocumento.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                        break;
                    case "CE":
                        etDocumento.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                        break;
                    case "Pasaporte":
                        etDocumento.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                        break;
                    case "RUC":
                        etDocumento.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        break;
                    default:
                        etDocumento.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                        break;
                }

            }
        });
        SpannableString terminos = new SpannableString("Acepto los Términos y Condiciones y la Política de Privacidad");
        ClickableSpan terminosClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the URL in whatever app handles ACTION_VIEW; with no stored URL the tap
                // does nothing.
                if (condiciones != null) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(condiciones));
                    startActivity(browserIntent);
                }
            }

            // super applies the link colour and underline, then the override turns the underline
            // off while the span stays clickable.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan politicasClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (politicas != null) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(politicas));
                    startActivity(browserIntent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLUE);
        // In this 61-character sentence "Términos y Condiciones" starts at index 11 and its 22
        // characters end before 34, and "Política de Privacidad" starts at 39 and ends before 61.
        // Changing the sentence means recomputing both ranges.
        terminos.setSpan(terminosClickable, 11, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        terminos.setSpan(fcs, 11, 34, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        terminos.setSpan(politicasClickable, 39, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A span object can only be attached once, so the second range needs its own instance
        terminos.setSpan(new ForegroundColorSpan(Color.BLUE), 39, 61, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvTerminos.setText(terminos);
        // Without LinkMovementMethod the ClickableSpans receive no taps; the transparent highlight
        // hides the tint otherwise drawn while a link is pressed.
        tvTerminos.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerminos.setHighlightColor(Color.TRANSPARENT);

        // Each field gets its own NameInputFIlter instance, and setting the array replaces any
        // filters the layout declared.
        etNombre.setFilters(new InputFilter[]{new NameInputFIlter()});
        etApellidos.setFilters(new InputFilter[]{new NameInputFIlter()});
    }

    /**
     * setSupportActionBar must come first, because the getSupportActionBar calls that hide the
     * title and show the up arrow need that toolbar installed.
     */
    void generarToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    public String formatearURL(String url) {
        String urlFormateada = null;
        if (!TextUtils.isEmpty(url)) {
            if (!url.trim().startsWith("http://") && !url.trim().startsWith("https://")) {
                urlFormateada = "http://" + url.trim();
            } else {
                urlFormateada = url;
            }
        }
        return urlFormateada;
    }

    @OnClick(R.id.btnAceptarAfiliacion)
    void validar() {
        boolean aceptar = true;
        tilNombre.setError(null);
        tilApellido.setError(null);
        tilDocumento.setError(null);
        String nombre = etNombre.getText().toString().trim();
        String apellidos = etApellidos.getText().toString().trim();
        String documento = etDocumento.getText().toString().trim();
        if (TextUtils.isEmpty(nombre)) {
            aceptar = false;
            tilNombre.setError(getString(R.string.afiliacion_nombre));
        } else if (nombre.length() < 3) {
            aceptar = false;
            tilNombre.setError(getString(R.string.afiliacion_nombre_min_length));
        }
        if (TextUtils.isEmpty(apellidos)) {
            aceptar = false;
            tilApellido.setError(getString(R.string.afiliacion_apellidos));
        } else if (apellidos.length() < 3) {
            aceptar = false;
            tilApellido.setError(getString(R.string.afiliacion_apellidos_min_length));
        }
        if (TextUtils.isEmpty(documento)) {
            aceptar = false;
            tilDocumento.setError(getString(R.string.afiliacion_dni));
        } else {
            // The rule is chosen by spinner index, not by label; for example, index 1 with "12345"
            // fails the CE minimum of 6.
            switch (materialSpinner.getSelectedIndex()) {
                case DNI:
                    if (documento.length() < 8) {
                        aceptar = false;
                        tilDocumento.setError("DNI inválido");
                    }
                    break;
                case CE:
                    if (documento.length() > 12 || documento.length() < 6) {
                        aceptar = false;
                        tilDocumento.setError("CE inválido");
                    }
                    break;
                case PASAPORTE:
                    if (documento.length() > 12 || documento.length() < 6) {
                        aceptar = false;
                        tilDocumento.setError("Pasaporte inválido");
                    }
                    break;
                case RUC:
                    if (documento.length() < 11) {
                        aceptar = false;
                        tilDocumento.setError("RUC inválido");
                    }
                    break;
                default:
                    if (documento.length() < 15) {
                        aceptar = false;
                        tilDocumento.setError("Documento inválido");
                    }
                    break;
            }
        }
        // The checkbox has no inline error slot, so the missing acceptance is reported with a
        // toast.
        if (!chbTerminos.isChecked()) {
            aceptar = false;
            Toast.makeText(this, "Debe aceptar los términos y condiciones y la política de privacidad", Toast.LENGTH_SHORT).show();
        }
        if (aceptar) {
            // The phone is set to an empty string and acceptance to 1, since the checkbox was
            // already verified; the stored document type is the spinner's label text, not its
            // index.
            AfiliacionUsuario usuario = new AfiliacionUsuario();
            usuario.setUsuarioNombre(nombre);
            usuario.setUsuarioApellido(apellidos);
            usuario.setUsuarioCelular("");
            usuario.setTipoDocumento(documentos[materialSpinner.getSelectedIndex()]);
            usuario.setUsuarioDocumento(documento);
            usuario.setAceptoTerminos(1);
            aceptar(usuario);
        }
    }

    /**
     * Starts the next screen with the bean as an extra; this activity is not finished, so back
     * returns to the filled form.
     */
    void aceptar(AfiliacionUsuario afiliacionUsuario) {
        Intent intent = new Intent(this, AfiliacionUsuarioActivity.class);
        intent.putExtra(afiliacionExtra, afiliacionUsuario);
        startActivity(intent);
    }
}
