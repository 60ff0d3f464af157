/*
 * Lets the user restyle, rename, favorite or delete one saved card, with each change confirmed by
 * a four-box PIN. onCreate reads the card from the "tarjeta" extra and the affiliation credentials
 * from LoginPrefs, fills the card preview and wires the PIN boxes. Color taps change only tarjeta
 * and the preview. editar validates the alias and the PIN, then builds an EditaCardRequest from
 * tarjeta, the credentials and the form and hands it to the presenter. Delete goes through a PIN
 * check and a confirmation dialog before eliminar builds an EliminaCardRequest; outcomes return
 * through the TarjetaView callbacks, which show dialogs and navigate, with DESTINO choosing the
 * screen after a delete.
 */
package com.selrorio.procesosmctarjetero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.Color;
import com.selrorio.procesosmctarjetero.model.beans.RegistraCard;
import com.selrorio.procesosmctarjetero.model.beans.TarjetaUsuario;
import com.selrorio.procesosmctarjetero.model.dto.EditaCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.EliminaCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;
import com.selrorio.procesosmctarjetero.presenter.APITarjetaPresenter;
import com.selrorio.procesosmctarjetero.presenter.TarjetaPresenter;
import com.selrorio.procesosmctarjetero.util.ColorTarjeta;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.util.KeyboardManager;
import com.selrorio.procesosmctarjetero.util.LogosTarjeta;
import com.selrorio.procesosmctarjetero.view.views.TarjetaView;
import com.google.gson.Gson;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements TarjetaView so the presenter can report results back. Only the edit, delete-response,
 * failure and communication-error callbacks act; onListar, onRegistrarCallback,
 * onRegistrarTarjeta, OnSeleccionTarjeta and onFavorito are empty.
 */
public class EditarTarjetaActivity extends AppCompatActivity implements TarjetaView {

    /**
     * These are filled by ButterKnife.bind in onCreate and nulled by the binder's unbind, so they
     * are null before binding.
     */
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.rlDatosTarjeta) RelativeLayout rlDatosTarjeta;
    @Bind(R.id.btnEliminar) Button btnEliminar;
    @Bind(R.id.swFavorita) SwitchCompat swFavorita;
    @Bind(R.id.btnColor1) Button btnColor1;
    @Bind(R.id.btnColor2) Button btnColor2;
    @Bind(R.id.btnColor3) Button btnColor3;
    @Bind(R.id.btnColor4) Button btnColor4;
    @Bind(R.id.btnColor5) Button btnColor5;
    @Bind(R.id.btnColor6) Button btnColor6;
    @Bind(R.id.layoutColor1) RelativeLayout layoutColor1;
    @Bind(R.id.layoutColor2) RelativeLayout layoutColor2;
    @Bind(R.id.layoutColor3) RelativeLayout layoutColor3;
    @Bind(R.id.layoutColor4) RelativeLayout layoutColor4;
    @Bind(R.id.layoutColor5) RelativeLayout layoutColor5;
    @Bind(R.id.layoutColor6) RelativeLayout layoutColor6;
    /**
     * Four PIN boxes. Their texts are joined in order to form the clave sent with both edit and
     * delete requests.
     */
    @Bind(R.id.PIN1) EditText PIN1;
    @Bind(R.id.PIN2) EditText PIN2;
    @Bind(R.id.PIN3) EditText PIN3;
    @Bind(R.id.PIN4) EditText PIN4;
    @Bind(R.id.tvNegocio) TextView tvNegocio;
    @Bind(R.id.tvTarjetaNumero) TextView tvNumero;
    @Bind(R.id.tvTarjetaUso) TextView tvUso;
    @Bind(R.id.tvTarjetaFecha) TextView tvFecha;
    @Bind(R.id.tvTarjetaHabiente) TextView tvNombre;
    @Bind(R.id.tilAlias)TextInputLayout tilAlias;
    @Bind(R.id.etAlias) EditText etAlias;
    @Bind(R.id.ivTarjetaLogo) ImageView ivLogo;

    View rootview;
    Gson gson;
    /**
     * Records where the user came from, read from the "desde" extra. After a delete, 1 returns to
     * ListarTarjetasActivity; 2 or any other value, including the default 0, goes to MainActivity.
     */
    int DESTINO=0;
    /**
     * The card being edited. It starts as an empty TarjetaUsuario and is replaced by the "tarjeta"
     * extra when present. cambiarColor writes its color, and both requests read from it.
     */
    TarjetaUsuario tarjeta;
    TarjetaPresenter presenter;
    /**
     * Parsed from the JSON stored under datosAfiliaUsuario in LoginPrefs. Its api login, key,
     * merchant code, user and token are copied into every request.
     */
    AfiliacionAlta afiliacionAlta;

    ColorTarjeta color;
    LogosTarjeta logo;
    ConnectionChecker connectionChecker;


    SharedPreferences purchasePrefs;
    SharedPreferences autenticaPrefs;
    SharedPreferences logonPrefs;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_tarjeta);
        // Must follow setContentView so that the required views exist to be bound.
        ButterKnife.bind(this);
        tarjeta = new TarjetaUsuario();
        connectionChecker = new ConnectionChecker();
        gson = new Gson();

        generarToolbar();

        presenter = new APITarjetaPresenter(this,this);

        Intent tarjetaIntent = getIntent();
        purchasePrefs = getSharedPreferences("AutenticaPurchasePrefs", Context.MODE_PRIVATE);
        autenticaPrefs = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        logonPrefs = getSharedPreferences("LogonPrefs",Context.MODE_PRIVATE);

        String afiliaJSON = autenticaPrefs.getString("datosAfiliaUsuario","");
        afiliacionAlta = gson.fromJson(afiliaJSON,AfiliacionAlta.class);

        color = new ColorTarjeta();
        logo= new LogosTarjeta();

        // Without this extra, the preview keeps its layout defaults and tarjeta stays empty.
        if(tarjetaIntent.hasExtra("tarjeta")){
            tarjeta = (TarjetaUsuario) tarjetaIntent.getSerializableExtra("tarjeta");
            rlDatosTarjeta.setBackground(getResources().getDrawable(color.obtenerColor(Integer.valueOf(tarjeta.getColor()))));
            tvNegocio.setText(getResources().getString(R.string.nombre_negocio));
            tvUso.setText(tarjeta.getUso());
            tvNumero.setText(tarjeta.insertarEspacios(tarjeta.getNumero()," ",4));
            ivLogo.setImageResource(logo.obtenerLogo(tarjeta.getMarca()));
            // The alias box starts with the card's uso text, so saving without touching it resends
            // the current value.
            etAlias.setText(tarjeta.getUso());
            // An empty fecha hides the date with INVISIBLE, which keeps its space in the layout
            // instead of showing a blank date.
            if(!tarjeta.getFecha().equals("")){
                tvFecha.setText(tarjeta.formatearFecha());
            }
            else{tvFecha.setVisibility(View.INVISIBLE);}
            tvNombre.setText(tarjeta.getDuenio());
            // Any nonzero isFavorito value checks the switch; zero leaves it at the layout
            // default.
            if(!(tarjeta.isFavorito()==0)){
                swFavorita.setChecked(true);
            }
        }
        if(tarjetaIntent.hasExtra("desde")) {
            DESTINO = tarjetaIntent.getIntExtra("desde", 0);
        }

        // Wired last, after every PIN view has been bound.
        setPINLIstener(PIN1,PIN2,PIN3,PIN4);
    }

    private void generarToolbar() {
        setSupportActionBar(toolbar);
        // The up arrow shown here is handled as home in onOptionsItemSelected, and the empty title
        // leaves the card preview as the only heading.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    /**
     * Clearing all six rings first leaves only the tapped one highlighted. Example: tapping
     * btnColor3 sets the card color to 3, repaints the preview with color.obtenerColor(3) and puts
     * circular_border on layoutColor3. Only tarjeta and the screen change here; nothing is sent
     * until editar.
     */
    @OnClick({R.id.btnColor1,R.id.btnColor2,R.id.btnColor3,R.id.btnColor4,R.id.btnColor5,R.id.btnColor6}) void cambiarColor(View view ){
        layoutColor1.setBackground(null);
        layoutColor2.setBackground(null);
        layoutColor3.setBackground(null);
        layoutColor4.setBackground(null);
        layoutColor5.setBackground(null);
        layoutColor6.setBackground(null);

        switch (view.getId()){
            case R.id.btnColor1: tarjeta.setColor(1);
                rlDatosTarjeta.setBackground(getResources().getDrawable(color.obtenerColor(Integer.valueOf(tarjeta.getColor()))));
                layoutColor1.setBackground(getResources().getDrawable(R.drawable.circular_border));
                break;
            case R.id.btnColor2: tarjeta.setColor(2);
                rlDatosTarjeta.setBackground(getResources().getDrawable(color.obtenerColor(Integer.valueOf(tarjeta.getColor()))));
                layoutColor2.setBackground(getResources().getDrawable(R.drawable.circular_border));
                break;
            case R.id.btnColor3: tarjeta.setColor(3);
                rlDatosTarjeta.setBackground(getResources().getDrawable(color.obtenerColor(Integer.valueOf(tarjeta.getColor()))));
                layoutColor3.setBackground(getResources().getDrawable(R.drawable.circular_border));
                break;
            case R.id.btnColor4: tarjeta.setColor(4);
                rlDatosTarjeta.setBackground(getResources().getDrawable(color.obtenerColor(Integer.valueOf(tarjeta.getColor()))));
                layoutColor4.setBackground(getResources().getDrawable(R.drawable.circular_border));
                break;
            case R.id.btnColor5: tarjeta.setColor(5);
                rlDatosTarjeta.setBackground(getResources().getDrawable(color.obtenerColor(Integer.valueOf(tarjeta.getColor()))));
                layoutColor5.setBackground(getResources().getDrawable(R.drawable.circular_border));
                break;
            case R.id.btnColor6: tarjeta.setColor(6);
                rlDatosTarjeta.setBackground(getResources().getDrawable(color.obtenerColor(Integer.valueOf(tarjeta.getColor()))));
                layoutColor6.setBackground(getResources().getDrawable(R.drawable.circular_border));
                break;
            default:
                break;
        }
    }

    /**
     * The alias and PIN checks run independently, so the alias error and a PIN toast can show at
     * the same time. The PIN chain stops at the first empty box, so at most one toast appears.
     */
    @OnClick(R.id.btnEditar) void editar(View view){
        rootview = view;
        boolean isValid = true;
        String alias = etAlias.getText().toString();
        // Clears an error left by a previous attempt before checking again.
        tilAlias.setError(null);

        KeyboardManager keyboardManager = new KeyboardManager();
        // The keyboard is hidden on every tap, whether or not the form turns out valid.
        keyboardManager.hideKeyboard(this);

        String codigoPrimero="";
        String codigoSegundo="";
        String codigoTercero="";
        String codigoCuarto="";

        codigoPrimero=PIN1.getText().toString();
        codigoSegundo=PIN2.getText().toString();
        codigoTercero=PIN3.getText().toString();
        codigoCuarto=PIN4.getText().toString();


        if(TextUtils.isEmpty(alias)){
            isValid=false;
            tilAlias.setError("Debe ingresar un alias para su tarjeta");
        }
        if(TextUtils.isEmpty(codigoPrimero)){
            isValid=false;
            Toast.makeText(this,"Ingresar PIN",Toast.LENGTH_LONG).show();
        }else if(TextUtils.isEmpty(codigoSegundo)){
            isValid=false;
            Toast.makeText(this,"Ingresar PIN",Toast.LENGTH_LONG).show();
        }else if(TextUtils.isEmpty(codigoTercero)){
            isValid=false;
            Toast.makeText(this,"Ingresar PIN",Toast.LENGTH_LONG).show();
        }else if(TextUtils.isEmpty(codigoCuarto)){
            isValid=false;
            Toast.makeText(this,"Ingresar PIN",Toast.LENGTH_LONG).show();
        }
        if(isValid){
            // When offline, nothing is sent and the message is anchored to the tapped view.
            if (connectionChecker.checkConnection(EditarTarjetaActivity.this)) {
                // Seeded from tarjeta, which carries any color picked through cambiarColor. The
                // lines below set the credentials and the edited fields.
                EditaCardRequest editar = new EditaCardRequest(tarjeta);
                editar.setApiLogin(afiliacionAlta.getApiLogin());
                editar.setApiKey(afiliacionAlta.getApiKey());

                editar.setMerchantCode(afiliacionAlta.getMerchantCode());
                editar.setModoAcceso(getResources().getString(R.string.entry_mode_app));
                // Both merchant code fields get the same value from the stored affiliation.
                editar.setTransMerchantCode(afiliacionAlta.getMerchantCode());
                editar.setUsuario(afiliacionAlta.getUsuario());
                editar.setUsuarioToken(afiliacionAlta.getToken());

                // The boxes are joined in order; for example, 4, 0, 7 and 1 give "4071".
                editar.setClave(codigoPrimero+codigoSegundo+codigoTercero+codigoCuarto);
                // The switch state is sent as 1 when checked and 0 otherwise.
                editar.setIsFavorito(swFavorita.isChecked()?1:0);
                // Date and time are taken through FechaHora at the moment of sending.
                editar.setFecha(FechaHora.aaaammdd());
                editar.setHora(FechaHora.hhmmss());
                editar.setAlias(alias);


                // This activity reacts to the outcome through its TarjetaView callbacks.
                presenter.editar(editar);
            } else {
                connectionChecker.showNoConnectionMessage(view, getResources().getString(R.string.no_connection_message));
            }
        }


    }

    /**
     * Unlike editar, this checks only the PIN, not the alias. Nothing is sent until the user
     * confirms in the dialog.
     */
    @OnClick(R.id.btnEliminar) void confirmarEliminacion(final View view){
        // Read once and held as finals, so the dialog callback uses the PIN exactly as it was when
        // delete was tapped.
        final String codigoPrimero = PIN1.getText().toString();
        final String codigoSegundo = PIN2.getText().toString();
        final String codigoTercero = PIN3.getText().toString();
        final String codigoCuarto = PIN4.getText().toString();

        if (TextUtils.isEmpty(codigoPrimero)) {
            Toast.makeText(this, "Ingresar PIN", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(codigoSegundo)) {
            Toast.makeText(this, "Ingresar PIN", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(codigoTercero)) {
            Toast.makeText(this, "Ingresar PIN", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(codigoCuarto)) {
            Toast.makeText(this, "Ingresar PIN", Toast.LENGTH_LONG).show();
        }
        else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("Eliminar tarjeta")
                    .setMessage("¿Está seguro que desea eliminar esta tarjeta?")
                    .setPositiveButton("Sí", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            eliminar(codigoPrimero, codigoSegundo, codigoTercero, codigoCuarto);

                        }

                    }).setNegativeButton("No",null);

            builder.show();
        }
    }

    /**
     * Builds the delete request from the stored affiliation credentials and the joined PIN. The
     * card is identified only by tarjeta's token, and alias, favorite and color are not included.
     */
    public void eliminar(String codigoPrimero, String codigoSegundo, String codigoTercero, String codigoCuarto){
        EliminaCardRequest request = new EliminaCardRequest();
        request.setApiLogin(afiliacionAlta.getApiLogin());
        request.setApiKey(afiliacionAlta.getApiKey());
        request.setMerchantCode(afiliacionAlta.getMerchantCode());
        request.setTransMerchantCode(afiliacionAlta.getMerchantCode());
        request.setUsuario(afiliacionAlta.getUsuario());
        request.setClave(codigoPrimero+codigoSegundo+codigoTercero+codigoCuarto);
        request.setUsuarioToken(afiliacionAlta.getToken());
        // The language comes from LogonPrefs and defaults to "ES" when none was saved.
        request.setTransaccionIdioma(logonPrefs.getString("idiomaTransaccion", "ES"));
        request.setTarjetaToken(tarjeta.getToken());
        request.setFecha(FechaHora.aaaammdd());
        request.setHora(FechaHora.hhmmss());

        // The dialog in onTarjetaResponse then reports the card as deleted.
        presenter.eliminar(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home is the toolbar up arrow enabled in generarToolbar and behaves like the back button.
        // Any other item falls through to the default handling, and its result is returned.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onListar(List<TarjetaUsuario> tarjetas, List<Color> colores) {

    }

    @Override
    public void onFallo(String titulo, String detalle, String codigoRespuesta) {
        // A "UB" code marks the user as logged out in mainPrefs right away, before the dialog is
        // dismissed. OK then opens PresentacionActivity.
        if(codigoRespuesta.equals("UB")) {
            SharedPreferences mainPrefs = getSharedPreferences("mainPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putBoolean("logueado", false);
            // apply writes to disk asynchronously, but the in-memory value is updated at once.
            editor.apply();
            final Intent cerrarSesionIntent = new Intent(this, PresentacionActivity.class);

            // CLEAR_TOP removes any activities above PresentacionActivity when it is already in
            // the task.
            cerrarSesionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(titulo)
                    .setMessage(detalle)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(cerrarSesionIntent);
                        }
                    }).setCancelable(false);
            builder.show();

        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(titulo)
                    .setMessage(detalle)
                    .setPositiveButton(android.R.string.ok, null);
            builder.show();
        }
    }

    @Override
    public void onRegistrarCallback() {

    }

    @Override
    public void onRegistrarTarjeta(RegistraCard registraCard) {

    }

    @Override
    public void onErrorComunicacion() {
        // Uses the app's own string resources, since there is no server text to show.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.communication_error_title)
                .setMessage(R.string.communication_error)
                .setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    @Override
    public void onTarjetaResponse(SimpleResponse response) {
        Intent eliminarIntent;
        // Example: opened with "desde" set to 1, the OK button returns to ListarTarjetasActivity;
        // without the extra, DESTINO stays 0 and the default case picks MainActivity.
        switch (DESTINO){
            case 1: eliminarIntent= new Intent(this, ListarTarjetasActivity.class);
                break;
            case 2: eliminarIntent= new Intent(this, MainActivity.class);
                break;
           default: eliminarIntent= new Intent(this, MainActivity.class);
                break;
        }
        // The OK listener below captures this copy.
        final Intent finalEliminarIntent = eliminarIntent;
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Tarjeta eliminada")
                .setMessage("Tu tarjeta ha sido eliminada")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The flag is added only when OK is pressed. finish then closes this
                        // screen, so back does not return to the deleted card.
                        finalEliminarIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(finalEliminarIntent);
                        finish();
                    }
                }).setCancelable(false);
        builder.show();
    }

    @Override
    public void OnSeleccionTarjeta(TarjetaUsuario tarjetaUsuario, int position) {

    }

    @Override
    public void onEditar(TarjetaUsuario tarjetaUsuario, int position) {
        // Shown after an edit. OK goes to MainActivity with CLEAR_TOP, and the dialog cannot be
        // cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.editar_tarjeta_title)
                .setMessage(R.string.editar_tarjeta_message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent editarIntent= new Intent(EditarTarjetaActivity.this, MainActivity.class);
                        editarIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(editarIntent);
                    }
                }).setCancelable(false);
        builder.show();

    }

    @Override
    public void onFavorito(TarjetaUsuario tarjetaUsuario, int position) {

    }

    /**
     * Empties all four PIN boxes. Each setText fires that box's watcher, which is why the caller
     * turns its own react flag off first.
     */
    void limpiarCampos(EditText PIN1,EditText PIN2,EditText PIN3,EditText PIN4){
        PIN1.setText("");
        PIN2.setText("");
        PIN3.setText("");
        PIN4.setText("");
    }

    // Each digit masks its field and moves focus forward; clearing a field resets all four.
    @SuppressLint("ClickableViewAccessibility")
    void setPINLIstener(final EditText PIN1,final EditText PIN2,final EditText PIN3,final EditText PIN4){
        // react belongs to this watcher alone. It stops this watcher from reacting to the clearing
        // it starts itself and is restored once the boxes are empty.
        PIN1.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Masking is set before each change, so even the first character is shown hidden.
                PIN1.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {



                // The length is read from the field rather than from the change arguments, so a
                // paste of several characters also counts as filled.
                Integer textlength = PIN1.getText().length();

                if (react) {

                    // Any text moves focus to PIN2. An emptied field, such as a deleted digit,
                    // clears all four boxes and restarts at PIN1.
                    if (textlength >= 1) {

                        PIN2.requestFocus();
                        PIN2.requestFocus();



                    } else if (textlength == 0) {
                        react=false;
                        limpiarCampos(PIN1,PIN2,PIN3,PIN4);
                        PIN1.requestFocus();
                        react=true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        // Same pattern as PIN1's watcher, moving forward to PIN3.
        PIN2.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                PIN2.setTransformationMethod(PasswordTransformationMethod.getInstance());


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {



                Integer textlength = PIN2.getText().length();

                if (react) {

                    if (textlength >= 1) {

                        PIN1.requestFocus();
                        // The later request wins, so focus ends on PIN3.
                        PIN3.requestFocus();



                    } else if (textlength == 0) {
                        react=false;
                        limpiarCampos(PIN1,PIN2,PIN3,PIN4);
                        PIN1.requestFocus();
                        react=true;
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        // Same pattern again, moving forward to PIN4.
        PIN3.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                PIN3.setTransformationMethod(PasswordTransformationMethod.getInstance());


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                Integer textlength = PIN3.getText().length();

                if (react) {

                    if (textlength >= 1) {

                        PIN2.requestFocus();
                        PIN4.requestFocus();



                    } else if (textlength == 0) {
                        react=false;
                        limpiarCampos(PIN1,PIN2,PIN3,PIN4);
                        PIN1.requestFocus();
                        react=true;
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        // Same pattern for the last box; clearing it also resets all four.
        PIN4.addTextChangedListener(new TextWatcher() {
            boolean react = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                PIN4.setTransformationMethod(PasswordTransformationMethod.getInstance());


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                Integer textlength = PIN4.getText().length();

                if (react) {

                    if (textlength >= 1) {

                        PIN3.requestFocus();
                        // PIN4 is the last box, so focus ends on it.
                        PIN4.requestFocus();



                    } else if (textlength == 0) {
                        react=false;
                        limpiarCampos(PIN1,PIN2,PIN3,PIN4);
                        PIN1.requestFocus();
                        react=true;
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        // Returning true consumes the touch, so tapping PIN2, PIN3 or PIN4 never focuses that box;
        // focus jumps to PIN1, and entry always starts at the first box. PIN1 has no such listener
        // and takes touches normally.
        PIN2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PIN1.requestFocus();
                return true;
            }
        });

        PIN3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PIN1.requestFocus();
                return true;
            }
        });

        PIN4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PIN1.requestFocus();
                return true;
            }
        });



    }
}
