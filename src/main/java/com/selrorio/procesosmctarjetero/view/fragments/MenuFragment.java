/*
 * Shows the signed-in user's profile menu: a version label, name, surname, email, document, two
 * switches for promotions and news, and rows that open other screens. The host passes an
 * AfiliacionAlta through setArguments; onCreateView fills the labels from it, builds a
 * PerfilRequest and, when online, shows a spinner and asks APIPerfilPresenter for the profile one
 * second later. The presenter answers through the PerfilView methods: onPerfilObtenido fills the
 * fields and only then attaches the switch listeners, and the failure callbacks close the spinner
 * and show an alert. Toggling a switch opens a four-box PIN dialog whose OK sends the switch
 * values and PIN; cancelling puts the switches back.
 */
package com.selrorio.procesosmctarjetero.view.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.AgregarTarjetaActivity;
import com.selrorio.procesosmctarjetero.AgregarTelefonoActivity;
import com.selrorio.procesosmctarjetero.BorrarCuentaActivity;
import com.selrorio.procesosmctarjetero.CambiarClaveActivity;
import com.selrorio.procesosmctarjetero.EditarPerfilActivity;
import com.selrorio.procesosmctarjetero.EquiposActivity;
import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.ListarTarjetasActivity;
import com.selrorio.procesosmctarjetero.PresentacionActivity;
import com.selrorio.procesosmctarjetero.R;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.dto.EditarPerfilRequest;
import com.selrorio.procesosmctarjetero.model.dto.PerfilRequest;
import com.selrorio.procesosmctarjetero.model.dto.PerfilResponse;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;
import com.selrorio.procesosmctarjetero.model.pojo.IntentCode;
import com.selrorio.procesosmctarjetero.presenter.APIPerfilPresenter;
import com.selrorio.procesosmctarjetero.presenter.PerfilPresenter;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.util.KeyboardManager;
import com.selrorio.procesosmctarjetero.view.views.FragmentCallback;
import com.selrorio.procesosmctarjetero.view.views.PerfilView;

public class MenuFragment extends Fragment implements PerfilView
{
    @Bind(R.id.tvVersion) TextView tvVersion;
    @Bind(R.id.tvNombre) TextView tvNombre;
    @Bind(R.id.tvApellido) TextView tvApellido;
    @Bind(R.id.tvEmail) TextView tvEmail;
    @Bind(R.id.tvDNI) TextView tvDNI;
    @Bind(R.id.swPromociones) SwitchCompat swPromociones;
    @Bind(R.id.swNovedades) SwitchCompat swNovedades;
    @Bind(R.id.ibEditarCorreo) ImageButton ibEditarCorreo;

    /**
     * Built by iniciarProgress, shown before each delayed presenter call and dismissed at the
     * start of every PerfilView callback.
     */
    ProgressDialog progressDialog;
    ConnectionChecker connectionChecker;
    /**
     * Created in onCreateView only when afiliacionAlta is present, with this fragment as its view,
     * so results come back through onPerfilObtenido, onPerfilEditado, onPerfilFallido and
     * onErrorComunicación.
     */
    PerfilPresenter perfilPresenter;
    PerfilRequest perfilRequest;
    PerfilResponse perfilResponse;
    /**
     * Shared edit state: onPerfilObtenido stores the request and response in it, onEditarPerfil
     * adds the switch values and PIN, the name and surname editors receive it as "usuario", and
     * the PIN dialog's cancel paths read its promocion and novedades to reset the switches.
     */
    EditarPerfilRequest editarPerfilRequest;

    private AfiliacionAlta afiliacionAlta;
    Bundle bundle;
    private FragmentCallback callback;

    /**
     * Text of each PIN box, copied when the PIN dialog's OK is pressed and joined in order into
     * the clave; mostrarPINDialog empties them each time it opens.
     */
    String mPIN1Text="";
    String mPIN2Text="";
    String mPIN3Text="";
    String mPIN4Text="";
    /**
     * Gate for the switch listeners: true lets a change open the PIN dialog. The cancel paths set
     * it false just before setting the switches back, so that programmatic change does not reopen
     * the dialog, and the listener that fires sets it true again.
     */
    private boolean mRequesting = true;

   @Override
    public void onAttach(Context context) {
        // The host must implement FragmentCallback; any other host makes this cast throw
        // ClassCastException when the fragment is attached.
        this.callback = (FragmentCallback) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_menu,container,false);
        // Binds the fields and click handlers through MenuFragment$$ViewBinder; every field use
        // below depends on this running first.
        ButterKnife.bind(this,rootView);

        editarPerfilRequest= new EditarPerfilRequest();
        ibEditarCorreo.setVisibility(View.INVISIBLE);
        iniciarProgress();
        connectionChecker = new ConnectionChecker();
        try
        {
            // Example: versionName "1.2" and a merchant code resource of "0045" give "v.1.2-45",
            // since parseLong drops leading zeros. The resource must parse as a long; the catch
            // below handles only a missing package.
            String version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            Long merchCode= Long.parseLong( getResources().getString(R.string.app_merchant_code));
            tvVersion.setText("v."+version+"-"+merchCode);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // afiliacionAlta comes from setArguments, so the arguments must be set before the view is
        // created; without them the error dialog below is shown.
        if(afiliacionAlta!=null)
        {
            String nombre= afiliacionAlta.getUsuarioNombre();
            String apellidos=afiliacionAlta.getUsuarioApellido();
            String email=afiliacionAlta.getUsuarioEmail();

            tvNombre.setText(nombre);
            tvApellido.setText(apellidos);
            tvEmail.setText(email);

            // Credentials come from the affiliation; date and time are stamped here, at view
            // creation, not when the delayed call runs a second later.
            perfilRequest= new PerfilRequest();
            perfilRequest.setApiKey(afiliacionAlta.getApiKey());
            perfilRequest.setApiLogin(afiliacionAlta.getApiLogin());
            perfilRequest.setUsuario(afiliacionAlta.getUsuario());
            perfilRequest.setUsuarioToken(afiliacionAlta.getToken());
            perfilRequest.setMobilId(afiliacionAlta.getIdMobil());
            perfilRequest.setMobilToken(afiliacionAlta.getTokenMobil());
            perfilRequest.setModoAcceso(getString(R.string.entry_mode_app));
            perfilRequest.setMerchantCode(afiliacionAlta.getMerchantCode());
            perfilRequest.setFecha(FechaHora.aaaammdd());
            perfilRequest.setHora(FechaHora.hhmmss());

            perfilPresenter = new APIPerfilPresenter(this, getActivity());

            // Offline, only an alert is shown: no fetch runs, the labels keep the affiliation
            // values and the switches never get listeners, because setUpSwitches runs only from
            // onPerfilObtenido.
            if (connectionChecker.checkConnection(getActivity()))
            {
                progressDialog.show();
                //MIENTRAS ESTE EL DIALOGO CORRE obtenerPerfil Luego de un tiempo
                Handler handler = new Handler();
                // The Handler is created on the main thread, so the fetch runs there after 1000 ms
                // while the spinner is already visible.
                handler.postDelayed(new Runnable() {
                    //Canal de conexion con la API
                    public void run() {
                        perfilPresenter.obtenerPerfil(perfilRequest);
                    }
                }, 1000);
            }
            else
            {
                AlertDialog.Builder builder = new AlertDialog
                        .Builder(getActivity())
                        .setTitle("Sin conegixión a internet")
                        .setMessage(R.string.no_connection_message)
                        .setPositiveButton("OK", null);
                builder.show();
            }
        }
        else if (getActivity() != null && !getActivity().isFinishing())
        {
            // No affiliation: a dialog that cannot be cancelled, whose OK closes the host
            // activity; it is skipped when the activity is missing or already finishing.
            AlertDialog.Builder builder = new AlertDialog
                    .Builder(getActivity())
                    .setMessage("Ocurrió un error al intentar obtener tu infomración de usuario")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            getActivity().finish();
                        }
                    }
                    )
                    .setCancelable(false);
            builder.show();
        }
        return  rootView;
    }

    /**
     * Attaches both switch listeners. It is called from onPerfilObtenido after the switches were
     * set from the response, so those initial setChecked calls do not open the PIN dialog.
     */
    void setUpSwitches()
    {
        swPromociones.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A user toggle arrives with mRequesting true and opens the PIN dialog; a reset
                // from a cancel path arrives with false and only re-arms the flag.
                if(mRequesting)
                {
                    mostrarPINDialog();
                }
                mRequesting = true;
            }
        });

        swNovedades.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(mRequesting)
                {
                    mostrarPINDialog();
                }
                mRequesting = true;

            }
        });
    }

   //DEFINIR DIALOGO DE CARGANDO
    void iniciarProgress()
    {
        // Indeterminate and not cancellable, so back and outside touches leave it up; only the
        // dismiss calls in the PerfilView callbacks close it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    /**
     * Sends the profile edit after the PIN dialog's OK. Switches are encoded as "1" or "0" and the
     * clave joins the four boxes, so "1","2","3","4" gives "1234" and an empty box makes it
     * shorter. The values go into editarPerfilRequest before the connection check, so it holds
     * them even when offline.
     */
    public void onEditarPerfil()
    {
        KeyboardManager.ocultarTeclado(getActivity());

        //COLOCA LOS VALORES DE LOS SWITCHS EN EL editarPerfilRequest
        editarPerfilRequest.setFecha(FechaHora.aaaammdd());
        editarPerfilRequest.setHora(FechaHora.hhmmss());
        editarPerfilRequest.setPromocion(swPromociones.isChecked() ? "1" : "0");
        editarPerfilRequest.setNovedades(swNovedades.isChecked() ? "1" : "0");
        editarPerfilRequest.setClave(mPIN1Text+mPIN2Text+mPIN3Text+mPIN4Text);

        //Verifica conexion a internet e invoca la edicion de perfil
        if (connectionChecker.checkConnection(getActivity()))
        {
            progressDialog.show();
            //MIENTRAS ESTE EL DIALOGO CORRE editarPerfil Luego de un tiempo
            Handler handler = new Handler();
            // The reply reaches onPerfilEditado, which only dismisses the spinner; the switches
            // keep the user's values and editarPerfilRequest keeps what was sent.
            handler.postDelayed(new Runnable(){
                public void run(){
                    perfilPresenter.editarPerfil(editarPerfilRequest);
                }
            },1000);

        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog
                    .Builder(getActivity())
                    .setTitle("Sin conexión a internet")
                    .setMessage(R.string.no_connection_message)
                    .setPositiveButton("OK", null);
            builder.show();
        }
    }

    /**
     * The AfiliacionAlta is captured here rather than read in onCreateView. A null Bundle leaves
     * afiliacionAlta at its previous value. The base class keeps the arguments too, so that a
     * fragment the system recreates gets them back through this same method.
     */
    @Override
    public void setArguments(Bundle args)
    {
        super.setArguments(args);
        bundle = args;
        // An args Bundle without "afiliacionArgs" sets afiliacionAlta to null, which sends
        // onCreateView to its error dialog.
        if(args!=null)
            afiliacionAlta = (AfiliacionAlta) bundle.get("afiliacionArgs");
    }

    /**
     * doCallback runs before the editor starts. The name and surname handlers send the same
     * editarPerfilRequest as "usuario"; only the "editaPerfil" code differs, EDITA_NOMBRE here and
     * EDITA_APELLIDO below.
     */
    @OnClick({R.id.ibEditarNombre,R.id.lnEditNombre})
    void onEditarNombre()
    {
        callback.doCallback();
        Intent editarIntent = new Intent(getActivity(), EditarPerfilActivity.class);
        editarIntent.putExtra("usuario",editarPerfilRequest  );
        editarIntent.putExtra("editaPerfil", IntentCode.EDITA_NOMBRE);
        startActivity(editarIntent);
    }

    @OnClick({R.id.ibEditarApellido, R.id.lnEditApellidos})
    void onEditarApellidos()
    {
        callback.doCallback();
        Intent editarIntent = new Intent(getActivity(), EditarPerfilActivity.class);
        editarIntent.putExtra("usuario", editarPerfilRequest);
        editarIntent.putExtra("editaPerfil", IntentCode.EDITA_APELLIDO);
        startActivity(editarIntent);
    }

    @OnClick({R.id.ibAgregarTarjeta,R.id.lnAgregarTarjeta})
    void onAgregarTarjeta(View v)
    {
        callback.doCallback();
        Intent agregarTarjetaIntent = new Intent(getActivity(),AgregarTarjetaActivity.class);
        startActivity(agregarTarjetaIntent);
    }

    /**
     * Asks for confirmation first; "Cancelar" only closes the dialog, and doCallback runs only on
     * confirm.
     */
    @OnClick(R.id.lnCerrarSesion)
    void onCerrarSesion(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("Cerrar Sesión")
                .setMessage("¿Desea cerrar su sesión?")
                .setPositiveButton("Cerrar Sesión", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        callback.doCallback();
                        // Clears the "logueado" flag in "mainPrefs", written in the background by
                        // apply; the entry screen then opens with FLAG_ACTIVITY_CLEAR_TOP, which
                        // closes activities above an existing PresentacionActivity in the task,
                        // before the host finishes.
                        SharedPreferences mainPrefs = getActivity().getSharedPreferences("mainPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mainPrefs.edit();
                        editor.putBoolean("logueado", false);
                        editor.apply();
                        Intent cerrarSesionIntent = new Intent(getActivity(), PresentacionActivity.class);
                        cerrarSesionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(cerrarSesionIntent);
                        getActivity().finish();
                    }
                }).setNegativeButton("Cancelar", null);
        builder.show();
    }

    /**
     * The account deletion screen gets the whole affiliation as "usuario", while cambiarPIN below
     * passes it as "afiliacionAlta".
     */
    @OnClick(R.id.lnBorrarCuenta)
    void onBorrarCuenta(View v)
    {
        callback.doCallback();
        Intent borrarIntent = new Intent(getActivity(), BorrarCuentaActivity.class);
        borrarIntent.putExtra("usuario", afiliacionAlta);
        startActivity(borrarIntent);
    }

    @OnClick({R.id.ibListaTarjetas,R.id.lnListarTarjetas})
    void onListasTarjetas(View v)
    {
        callback.doCallback();
        startActivity(new Intent(getActivity(), ListarTarjetasActivity.class));
    }

    @OnClick({R.id.tvAgregarCelular,R.id.ibTelefono})
    void onAgregarTelefono()
    {
        callback.doCallback();
        startActivity(new Intent(getActivity(), AgregarTelefonoActivity.class));
    }

    @OnClick(R.id.ibListaEquipos)
    void onListarEquipos()
    {
        callback.doCallback();
        startActivity(new Intent(getActivity(), EquiposActivity.class));
    }

    @OnClick({R.id.ibCambioPIN,R.id.lnCambioPIN})
    void cambiarPIN()
    {
        callback.doCallback();
        Intent cambiarIntent = new Intent(getActivity(),CambiarClaveActivity.class);
        cambiarIntent.putExtra("afiliacionAlta",afiliacionAlta);
        startActivity(cambiarIntent);
    }

    //Se llama cuando se obtine perfil
    @Override
    public void onPerfilObtenido(PerfilResponse response)
    {
        progressDialog.dismiss();

         // Storing both request and response lets later edits and the editor screens carry the
         // full profile.
         perfilResponse= response;
        editarPerfilRequest.setPerfilRequest(perfilRequest);
        editarPerfilRequest.setPerfilResponse(perfilResponse);

        tvNombre.setText(response.getNombres());
        tvApellido.setText(response.getApellidos());
        // Example: type "DNI" and number "12345678" show as "DNI :12345678".
        tvDNI.setText(response.getTipoDocumento() + " :" + response.getDocumento());

        // Only "1" turns a switch on; any other value leaves it as it already is, not forced off.
        // No listener is attached yet, so these calls do not open the PIN dialog.
        if(response.getNovedades().equals("1"))
            swNovedades.setChecked(true);

        if(response.getPromocion().equals("1"))
            swPromociones.setChecked(true);

        // Runs on every successful fetch, replacing any listeners set earlier.
        setUpSwitches();
    }

    @Override
    public void onPerfilEditado(SimpleResponse simpleResponse)
    {
        // The SimpleResponse is not read; success or not, only the spinner is closed.
        progressDialog.dismiss();
    }

    @Override
    public void onErrorComunicación() {

        // The spinner is closed before the activity check, so it goes away even when no alert can
        // be shown.
        progressDialog.dismiss();
        // The reply can come after the screen is gone (its activity recreated or closed); there is
        // no activity to show the dialog on then.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        AlertDialog.Builder builder = new AlertDialog
                .Builder(getActivity())
                .setTitle(R.string.communication_error_title)
                .setMessage(R.string.communication_error)
                .setPositiveButton("OK", null);
        builder.show();

    }

    @Override
    public void onPerfilFallido(String titulo, String detalle, String codigoRespuesta)
    {
        progressDialog.dismiss();
        if (getActivity() != null && !getActivity().isFinishing())
        {
            // Code "UB" logs the user out, the same way the close-session action does: the entry
            // screen opens and the host closes only when OK is pressed, and the dialog cannot be
            // cancelled, so OK is the only way out.
            if(codigoRespuesta.equals("UB"))
            {
                // The flag is cleared as soon as the code arrives, before the user presses OK; the
                // intent is final so the OK listener can use it.
                SharedPreferences mainPrefs = getActivity().getSharedPreferences("mainPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mainPrefs.edit();
                editor.putBoolean("logueado", false);
                editor.apply();
                final Intent cerrarSesionIntent = new Intent(getActivity(), PresentacionActivity.class);
                cerrarSesionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                AlertDialog.Builder builder = new AlertDialog
                        .Builder(getActivity())
                        .setTitle(titulo).setMessage(detalle)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(cerrarSesionIntent);
                                getActivity().finish();
                            }
                        }).setCancelable(false);
                builder.show();
            }
            else
            {
                // Any other code gets a plain dismissable alert and the user stays on this screen.
                AlertDialog.Builder builder = new AlertDialog
                        .Builder(getActivity())
                        .setTitle(titulo)
                        .setMessage(detalle)
                        .setPositiveButton(android.R.string.ok, null);
                builder.show();
            }
        }
    }

    /**
     * Asks for the PIN after a switch change. OK copies the boxes and calls onEditarPerfil;
     * CANCELAR, or a cancel by back key or outside touch, puts the switches back to the values in
     * editarPerfilRequest; every close then hides the keyboard.
     */
    void mostrarPINDialog()
    {
        // Held in a final local so the dialog listeners use the activity from when the dialog
        // opened.
        final Activity activity= this.getActivity();
        //AQUI SE INFLA LA VISTA DEL DIALOGO DE INGRESO DEL PIN
        View v= LayoutInflater.from(getActivity()).inflate(R.layout.pin_dialog,null);
        // The digits are cleared before the dialog is shown. Backing out of the dialog puts the
        // switches back as CANCELAR does.
        mPIN1Text="";mPIN2Text="";mPIN3Text="";mPIN4Text="";

        final EditText etPIN1=(EditText) v.findViewById(R.id.PIN1);
        final EditText etPIN2=(EditText) v.findViewById(R.id.PIN2);
        final EditText etPIN3=(EditText) v.findViewById(R.id.PIN3);
        final EditText etPIN4=(EditText) v.findViewById(R.id.PIN4);

        setPINLIstener(etPIN1,etPIN2,etPIN3,etPIN4);

        AlertDialog.Builder builder= new AlertDialog.Builder(getActivity());
        builder.setView(v);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPIN1Text = etPIN1.getText().toString();
                mPIN2Text = etPIN2.getText().toString();
                mPIN3Text = etPIN3.getText().toString();
                mPIN4Text = etPIN4.getText().toString();
                onEditarPerfil();
            }
        });

        builder.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: promotions was "0" and the user turned it on. Here mRequesting goes
                // false, setChecked(false) fires that switch's listener, which skips the dialog
                // and sets the flag true again; news already matches its value, so its listener
                // does not fire.
                mRequesting = false;
                swPromociones.setChecked(editarPerfilRequest.getPromocion().equals("1"));
                swNovedades.setChecked(editarPerfilRequest.getNovedades().equals("1"));
                KeyboardManager.ocultarTeclado(activity);
            }
        });

        // Runs for the back key or a touch outside; button clicks dismiss without cancelling, so
        // this and CANCELAR never both run.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mRequesting = false;
                swPromociones.setChecked(editarPerfilRequest.getPromocion().equals("1"));
                swNovedades.setChecked(editarPerfilRequest.getNovedades().equals("1"));
            }
        });

        //Dialog OnDismiss
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // onDismiss follows every close, OK included. The keyboard is hidden from
                // whichever view of the activity has focus; with no focused view nothing is done.
                View view = activity.getCurrentFocus();

                if (view != null)
                {
                    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        builder.show();
    }

    /**
     * Empties the four boxes in order; each setText runs that box's watcher, whose own react flag
     * decides whether it reacts.
     */
    void limpiarCampos(EditText PIN1 , EditText PIN2, EditText PIN3, EditText PIN4)
    {
        PIN1.setText("");
        PIN2.setText("");
        PIN3.setText("");
        PIN4.setText("");
    }

    /**
     * Each box masks its input and, once it holds text, moves focus on: PIN1 to PIN2, PIN2 to
     * PIN3, PIN3 and PIN4 to PIN4. Emptying any box clears all four and returns focus to PIN1.
     * Touches on PIN2 to PIN4 are consumed and send focus to PIN1, so typing starts in the first
     * box.
     */
    @SuppressLint("ClickableViewAccessibility")
    void setPINLIstener(final EditText PIN1 , final EditText PIN2, final EditText PIN3, final EditText PIN4)
    {

        PIN1.addTextChangedListener(new TextWatcher()
        {
            // Guards only this watcher against the clearing it starts itself. The other boxes'
            // watchers still run when limpiarCampos empties them, but each turns its own flag off
            // before clearing, so the nested clearing ends.
            boolean react=true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
                // The password mask is set before every change, so each digit shows masked as soon
                // as it is typed.
                PIN1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                // Length after the change: one or more characters moves focus forward, zero means
                // the box was erased.
                Integer textlength= PIN1.getText().length();
                if(react) {
                    if (textlength >= 1) {
                        PIN2.requestFocus();
                        PIN2.requestFocus();

                    } else if (textlength == 0) {
                        // react is false while the clear runs, so PIN1's own setText("") inside
                        // limpiarCampos is ignored here; it is set true again afterwards.
                        react = false;
                        limpiarCampos(PIN1, PIN2, PIN3, PIN4);
                        PIN1.requestFocus();

                        react = true;
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        PIN2.addTextChangedListener(new TextWatcher()
        {
            boolean react=true;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
                PIN2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                Integer textlength= PIN2.getText().length();
                if(react)
                {
                    if (textlength >= 1) {
                        // Focus ends on PIN3, the second request overriding the first.
                        PIN1.requestFocus();
                        PIN3.requestFocus();
                    }
                    else if (textlength == 0)
                    {
                        react=false;
                        limpiarCampos(PIN1, PIN2, PIN3, PIN4);
                        PIN1.requestFocus();
                        react = true;
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        PIN3.addTextChangedListener(new TextWatcher()
        {
            boolean react=true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
                PIN3.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                Integer textlength= PIN3.getText().length();
                if(react) {
                    if (textlength >= 1) {
                        PIN2.requestFocus();
                        PIN4.requestFocus();

                    } else if (textlength == 0) {
                        react = false;
                        limpiarCampos(PIN1, PIN2, PIN3, PIN4);
                        PIN1.requestFocus();

                        react = true;
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        PIN4.addTextChangedListener(new TextWatcher()
        {
            boolean react=true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
                PIN4.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                Integer textlength= PIN4.getText().length();
                if(react) {
                    if (textlength >= 1) {
                        // PIN4 is the last box, so focus stays on it; pressing OK then submits.
                        PIN3.requestFocus();
                        PIN4.requestFocus();

                    }
                    else if (textlength == 0) {
                        react = false;
                        limpiarCampos(PIN1, PIN2, PIN3, PIN4);
                        PIN1.requestFocus();
                        react = true;
                    }
                }

            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        PIN2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                PIN1.requestFocus();

                // Returning true consumes the touch, so PIN2's own touch handling is skipped and
                // only the focus move to PIN1 takes effect.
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
