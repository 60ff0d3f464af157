/*
 * Shows the user's saved cards as a swipeable slider and starts a QR payment, a regular payment,
 * card editing or card registration from them. setArguments stores an AfiliacionAlta before
 * onCreateView, which uses its credentials to ask the card presenter for the list. onListar fills
 * the ViewPager with the cards plus one empty slide and preselects a favourite, and selection and
 * edit events then arrive through the TarjetaView callbacks. Paying or registering runs
 * sincronizar first, which keeps the destination Intent in globalIntent and asks the purchase
 * presenter to authenticate; onPurchase then starts that stored Intent. The host activity must
 * implement FragmentCallback, which is notified before the other screens open.
 */
package com.selrorio.procesosmctarjetero.view.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.AgregarTarjetaActivity;
import com.selrorio.procesosmctarjetero.EditarTarjetaActivity;
import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.MainActivity;
import com.selrorio.procesosmctarjetero.MasterpassQRActivity;
import com.selrorio.procesosmctarjetero.PagarActivity;
import com.selrorio.procesosmctarjetero.R;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.Color;
import com.selrorio.procesosmctarjetero.model.beans.RegistraCard;
import com.selrorio.procesosmctarjetero.model.beans.TarjetaUsuario;
import com.selrorio.procesosmctarjetero.model.dto.AutenticaPurchaseRequest;
import com.selrorio.procesosmctarjetero.model.dto.ListadoCardRequest;
import com.selrorio.procesosmctarjetero.model.dto.SimpleResponse;
import com.selrorio.procesosmctarjetero.model.pojo.IntentCode;
import com.selrorio.procesosmctarjetero.presenter.APIPurchasePresenter;
import com.selrorio.procesosmctarjetero.presenter.APITarjetaPresenter;
import com.selrorio.procesosmctarjetero.presenter.PurchasePresenter;
import com.selrorio.procesosmctarjetero.presenter.TarjetaPresenter;
import com.selrorio.procesosmctarjetero.view.adapters.TarjetaSlidesAdapter;
import com.selrorio.procesosmctarjetero.view.views.FragmentCallback;
import com.selrorio.procesosmctarjetero.view.views.PurchaseView;
import com.selrorio.procesosmctarjetero.view.views.TarjetaView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PagarFragment extends Fragment implements TarjetaView, PurchaseView {

    View rootView;

    @Bind(R.id.btnMasterPassQR)
    Button btnMasterPassQR;
    @Bind(R.id.tvPromocion)
    TextView tvPromocion;
    @Bind(R.id.tvPowered)
    TextView tvPowered;
    @Bind(R.id.vpSlider)
    ViewPager vpSlider;
    @Bind(R.id.tlSlider)
    TabLayout tlSlider;
    @Bind(R.id.lnPromocion)
    LinearLayout lnPromocion;

    /**
     * The last bundle passed to setArguments; afiliacionAlta is read from it.
     */
    Bundle bundle;

    TarjetaPresenter tarjetaPresenter;

    /**
     * Starts empty so the button handlers can run before any reply. onListar replaces it with the
     * presenter's list plus one empty slide.
     */
    List<TarjetaUsuario> listaTarjetaUsuarios = new ArrayList<>();

    TarjetaSlidesAdapter adapter;

    /**
     * The card that the QR and payment buttons act on. It stays null until onListar finds a
     * favourite or a slide is selected, and while it is null both buttons only show a dialog.
     */
    private TarjetaUsuario tarjetaUsuario;

    PurchasePresenter purchasePresenter;

    /**
     * The cast fails with a ClassCastException when the host context does not implement
     * FragmentCallback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (FragmentCallback) context;
    }

    private FragmentCallback callback;

    private AfiliacionAlta afiliacionAlta;

    /**
     * The destination held between sincronizar and onPurchase. Only the latest intent is kept, so
     * a second request made before the first reply replaces it.
     */
    Intent globalIntent;

    /**
     * Assigned in onCreateView and read by sincronizar, so payment and registration depend on the
     * view having been created.
     */
    SharedPreferences logonPrefs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pagar, container, false);

        ButterKnife.bind(this, rootView);

        tarjetaPresenter = new APITarjetaPresenter(this, getActivity());

        purchasePresenter = new APIPurchasePresenter(this, getActivity());

        // Below API 23 the button's left compound drawable is tinted here through DrawableCompat;
        // from API 23 up this code applies no tint.
        if (Build.VERSION.SDK_INT < 23) {
            Drawable originalIcon = btnMasterPassQR.getCompoundDrawables()[0];
            Drawable tintedIcon = DrawableCompat.wrap(originalIcon);
            DrawableCompat.setTint(tintedIcon, getResources().getColor(R.color.borderless_button_icon_color));
            btnMasterPassQR.setCompoundDrawables(tintedIcon, null, null, null);
        }

        // The promotion text is shown only for a non-empty value. Otherwise the whole promotion
        // row is hidden, and that also happens when no AfiliacionAlta arrived.
        if (afiliacionAlta != null && afiliacionAlta.getTarjetaPromocion() != null && !afiliacionAlta.getTarjetaPromocion().equals("")){
            tvPromocion.setText(afiliacionAlta.getTarjetaPromocion());
        }else{
            lnPromocion.setVisibility(View.GONE);
        }

        logonPrefs = getActivity().getSharedPreferences("LogonPrefs", Context.MODE_PRIVATE);

        String poweredBy = logonPrefs.getString("poweredBY", "");

        // The label changes only when the preference holds a value; with the "" default the
        // layout's own text stays.
        if (!"".equals(poweredBy)){

            String powered = getString(R.string.powered_by) + " " + poweredBy;

            tvPowered.setText(powered);

        }

        // The credentials come from afiliacionAlta. The merchant code fills both merchant fields,
        // and the date and time are taken from FechaHora at this moment.
        ListadoCardRequest request = new ListadoCardRequest();

        if (afiliacionAlta != null) {

            request.setApiKey(afiliacionAlta.getApiKey());

            request.setApiLogin(afiliacionAlta.getApiLogin());

            request.setMerchantCode(afiliacionAlta.getMerchantCode());

            request.setTokenMobil(afiliacionAlta.getTokenMobil());

            request.setIdMobil(afiliacionAlta.getIdMobil());

            request.setUsuario(afiliacionAlta.getUsuario());

            request.setUsuarioToken(afiliacionAlta.getToken());

            request.setTransaccionMerchantCode(afiliacionAlta.getMerchantCode());

            request.setFechaListado(FechaHora.aaaammdd());

            request.setHoraListado(FechaHora.hhmmss());

            tarjetaPresenter.listar(request);

        }else{
            // Without afiliacionAlta no list is requested. A non-cancelable dialog whose OK button
            // finishes the activity is shown instead, and only while the activity is still alive.
            if (getActivity() != null && !getActivity().isFinishing()){

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setMessage("Ocurrió un error al intentar obtener tu infomración de usuario").setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        getActivity().finish();
                                    }
                                }).setCancelable(false);
                builder.show();
            }
        }

        return rootView;
    }

    @OnClick(R.id.btnMasterPassQR)
    void scanear(){
        if (tarjetaUsuario != null) {

            callback.doCallback();

            Intent qrIntent = new Intent(getActivity(), MasterpassQRActivity.class);

            qrIntent.putExtra("tarjeta", tarjetaUsuario);

            startActivity(qrIntent);

        }else{

            String message = "Debe seleccionar una tarjeta";

            // onListar always appends one empty slide, so a size of 1 means no real card. For
            // example, two real cards give a size of 3, and the message only asks the user to pick
            // one.
            if (listaTarjetaUsuarios == null || listaTarjetaUsuarios.size() <= 1){

                message = "Necesita tener al menos una tarjeta para poder realizar un pago";

            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setMessage(message).setPositiveButton("OK", null);
            builder.show();

        }
    }

    @OnClick(R.id.btnPagar)
    void pagar(View view){

        if (tarjetaUsuario != null) {

            Intent pagarIntent = new Intent(getActivity(), PagarActivity.class);

            pagarIntent.putExtra("tarjeta", tarjetaUsuario);

            sincronizar(pagarIntent);


        }else{

            String message = "Debe seleccionar una tarjeta";

            if (listaTarjetaUsuarios == null || listaTarjetaUsuarios.size() <= 1){

                message = "Necesita tener al menos una tarjeta para poder realizar un pago";

            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setMessage(message).setPositiveButton("OK", null);
            builder.show();

        }

    }

    /**
     * Overridden to capture afiliacionAlta as soon as the arguments arrive. onCreateView reads it
     * later without looking at the bundle again. The base class keeps the arguments too, so that a
     * fragment the system recreates gets them back through this same method.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        bundle = args;

        if (bundle != null) {

            // When the key is missing, afiliacionAlta becomes null, and onCreateView treats that
            // as the error case.
            afiliacionAlta = (AfiliacionAlta) bundle.get("afiliacionArgs");

        }
    }

    @Override
    public void onRegistrarTarjeta(RegistraCard registraCard) {

    }

    @Override
    public void onListar(List<TarjetaUsuario> tarjetas, List<Color> colores) {

        // The empty slide below is added to this same list object, so the loop over
        // tarjetas.size() also visits it.
        listaTarjetaUsuarios = tarjetas;

        TarjetaUsuario tarjeta = new TarjetaUsuario();

        int position = -1;

        // The list is stored before this check, but views are not touched, because the reply can
        // arrive after the activity has started finishing.
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }

        if (listaTarjetaUsuarios != null){

            // Empty slide appended after the user's cards
            TarjetaUsuario tarjetaUsuario = new TarjetaUsuario();

            tarjetaUsuario.setVacia(true);

            listaTarjetaUsuarios.add(tarjetaUsuario);

            // The last card with a nonzero isFavorito wins. For example, favourites at indexes 0
            // and 2 give a position of 2; with no favourite, position stays -1.
            for (int i = 0; i < tarjetas.size(); i ++){

                TarjetaUsuario candidata = tarjetas.get(i);

                if (candidata.isFavorito() != 0) {

                    position = i;

                    tarjeta = candidata;

                }

            }

            // Only a found favourite replaces the selection; otherwise any earlier selection, or
            // null, stays.
            if (position > -1){

                this.tarjetaUsuario = tarjeta;

            }


            adapter = new TarjetaSlidesAdapter(getActivity(), listaTarjetaUsuarios, this, position);

            vpSlider.setAdapter(adapter);

            tlSlider.setupWithViewPager(vpSlider, true);

            vpSlider.setClipToPadding(false);

            // With more than one slide the right padding grows from 30 to 80 pixels, and
            // setClipToPadding(false) lets the next slide show beside the current one.
            if (listaTarjetaUsuarios.size() > 1) {

                vpSlider.setPadding(30, 0, 80, 0);

            }else{

                vpSlider.setPadding(30, 0, 30, 0);

            }

            vpSlider.setPageMargin(5);

        }else{

            // For a null list the slider holds only the empty slide and position stays -1, so no
            // card is selected and the buttons report that a card is needed.
            TarjetaUsuario tarjetaUsuario = new TarjetaUsuario();

            tarjetaUsuario.setVacia(true);

            listaTarjetaUsuarios = new ArrayList<>();

            listaTarjetaUsuarios.add(tarjetaUsuario);

            adapter = new TarjetaSlidesAdapter(getActivity(), listaTarjetaUsuarios, this, position);

            vpSlider.setAdapter(adapter);

            tlSlider.setupWithViewPager(vpSlider, true);

        }

    }

    @Override
    public void onFallo(String titulo, String detalle, String codigoRespuesta) {
        // As in onListar, the reply can come after the user has left the screen.
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(titulo).setMessage(detalle).setPositiveButton(android.R.string.ok, null);
        builder.show();

    }

    @Override
    public void onPurchase(Object object) {
        callback.doCallback();
        startActivity(globalIntent);
    }

    @Override
    public void onPurchaseFallido(String errorMessage, String errorCode) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("Fallo al sincronizar tu información").setMessage(errorMessage).setPositiveButton(android.R.string.ok, null);
        builder.show();

    }

    @Override
    public void onErrorComunicacion() {

        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.communication_error_title).setMessage(R.string.communication_error)
                .setPositiveButton(android.R.string.ok, null);
        builder.show();

    }

    @Override
    public void onTarjetaResponse(SimpleResponse simpleResponse) {

    }

    @Override
    public void OnSeleccionTarjeta(TarjetaUsuario tarjetaUsuario, int posicion) {

        adapter.notifyDataSetChanged();

        this.tarjetaUsuario = tarjetaUsuario;

    }

    @Override
    public void onEditar(TarjetaUsuario tarjetaUsuario, int posicion) {

        callback.doCallback();

        Intent editarIntent = new Intent(getActivity(), EditarTarjetaActivity.class);

        editarIntent.putExtra("desde", IntentCode.FROM_MAIN);

        editarIntent.putExtra("tarjeta", tarjetaUsuario);

        startActivity(editarIntent);
    }

    @Override
    public void onFavorito(TarjetaUsuario tarjetaUsuario, int posicion) {

    }

    /**
     * Builds an authentication request with an amount of "0.00" and an empty transaction. The
     * signature comes from the merchant code, transaction, currency, amount and API key. It needs
     * afiliacionAlta and logonPrefs: pagar reaches here only with a selected card, which needs
     * onListar, and onListar runs only after a request made with afiliacionAlta.
     */
    void sincronizar(Intent destination){

        // The transaction language falls back to "ES" when the preference is absent.
        String idioma = logonPrefs.getString("idiomaTransaccion", "ES");

        String monto = "0.00";

        String transaccion = "";

        String transaccionAutogenerado = Calendar.getInstance().getTimeInMillis() + "";

        String fechaTX = FechaHora.aaaammdd();

        String horaTX = FechaHora.hhmmss();

        String signature = MainActivity.generarSignature(afiliacionAlta.getMerchantCode(), transaccion, afiliacionAlta.getMoneda(), monto, afiliacionAlta.getApiKey());

        AutenticaPurchaseRequest request = new AutenticaPurchaseRequest(afiliacionAlta, transaccion, monto, signature, afiliacionAlta.getMerchantCode(), idioma, transaccionAutogenerado, fechaTX, horaTX);

        // Stored before the request goes out, so that onPurchase can start it when the reply
        // arrives.
        globalIntent = destination;

        purchasePresenter.autenticaPurchase(request);

    }

    @Override
    public void onRegistrarCallback() {

        Intent agregarIntent = new Intent(getActivity(), AgregarTarjetaActivity.class);
        sincronizar(agregarIntent);

    }

}
