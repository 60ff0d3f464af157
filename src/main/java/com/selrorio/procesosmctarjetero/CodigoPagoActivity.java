/*
 * Shows a purchase payment code and polls its status until it is approved, denied, voided, expired
 * or cancelled. onCreate reads the purchase from the intent, builds a signed CUPRequest and sends
 * the first status query through the presenter. onCUPResponse then drives the screen by the
 * returned code: the first pending reply starts a countdown that polls on an interval and marks
 * the code expired at zero, and an in-process reply stops it and starts a shorter process timer.
 * The back key, the cancel button and several dialogs route into cancelarCUP, whose reply returns
 * to MainActivity.
 */
package com.selrorio.procesosmctarjetero;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.Libreria.FechaHora;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.AutorizaPurchase;
import com.selrorio.procesosmctarjetero.model.beans.Transaccion;
import com.selrorio.procesosmctarjetero.model.dto.CUPRequest;
import com.selrorio.procesosmctarjetero.model.dto.CancelaCUPRequest;
import com.selrorio.procesosmctarjetero.presenter.APITransaccionPresenter;
import com.selrorio.procesosmctarjetero.presenter.TransaccionPresenter;
import com.selrorio.procesosmctarjetero.util.Signature;
import com.selrorio.procesosmctarjetero.view.views.TransaccionView;
import com.google.gson.Gson;

import java.security.SignatureException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as the presenter's TransaccionView; only the CUP status, cancel, failure and
 * communication-error callbacks do anything here.
 */
public class CodigoPagoActivity extends AppCompatActivity implements TransaccionView
{
    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that call.
     */
    @Bind(R.id.btnCancelar) Button btnCancelar;
    @Bind(R.id.ibListo) ImageButton btnAceptar;
    @Bind(R.id.lnCodigoDatos) LinearLayout lnDatos;
    @Bind(R.id.lnPagoRealizado) LinearLayout lnResultado;
    @Bind(R.id.codigo_pago_layout) LinearLayout rootLayout;

    @Bind(R.id.tvMonto) TextView tvMonto;
    @Bind(R.id.tvCodigo) TextView tvCodigo;
    @Bind(R.id.tvExpira) TextView tvExpiracion;
    @Bind(R.id.tvMontoRealizado) TextView tvMontoRealizado;
    @Bind(R.id.tvOpcionLabel)TextView tvOpcionLabel;
    @Bind(R.id.tvNegocio) TextView tvNegocio;
    @Bind(R.id.tvPagoRealizado) TextView tvPagoRealizado;
    @Bind(R.id.tvListoLabel) TextView tvListoLabel;
    @Bind(R.id.tvInfo) TextView tvInfo;
    @Bind(R.id.ivBarras) ImageView ivBarras;
    @Bind(R.id.spinCarga)ProgressBar progressBar;

    /**
     * Assigned only when the pagarOTP extra is present; every status poll and cancel request goes
     * through it.
     */
    TransaccionPresenter presenter;

    /**
     * Two-character status codes matched against the reply code in onCUPResponse and against
     * estadoCUP in onBackPressed.
     */
    public static final  String CUP_PENDIENTE = "00";
    public static final  String CUP_EN_PROCESO = "01";
    public static final  String CUP_APROBADO = "02";
    public static final  String CUP_ANULADO = "03";
    public static final  String CUP_VENCIDO = "04";
    public static final  String CUP_DENEGADO = "05";

    /**
     * Set when the countdown ends, or when the user cancels through back while in process. It
     * turns the next pending or in-process response into the expiry dialog, and makes the cancel
     * request send flag 2 instead of 1.
     */
    boolean expirado = false;
    /**
     * Guards that make each timer get built and started at most once, however many pending or
     * in-process replies arrive.
     */
    boolean startTimer = true;
    boolean startTimerProceso= true;
    /**
     * Purchase taken from the pagarOTP extra; it supplies the amount, code, currency and ids used
     * for display and for the signature.
     */
    AutorizaPurchase autorizaPurchase;

    /**
     * Static, so the value computed in onCreate is also what cancelarCUP sends.
     */
    private static  String TRANSACTION_SIGNATURE = "";
    /**
     * These durations are static and mutable, so a value parsed for one payment code stays set for
     * later instances in the same process. MINUTOS is overwritten by every onCreate given a code.
     */
    public static int MINUTOS = 5;
    public static int SEGUNDOS = 0;
    /**
     * Poll interval in seconds for the countdown; onCreate replaces it with the ConsultasTimer
     * preference.
     */
    public static int LAPSO_SEGUNDOS = 5;

    /**
     * Process timer length: 1 minute and 0 seconds gives (1*60+0)*1000 = 60000 ms.
     */
    public static int MINUTOS_PROCESO = 1;
    public static int SEGUNDOS_PROCESO = 0;
    public static int LAPSO_SEGUNDOS_PROCESO = 5;

    Gson gson;

    /**
     * Login data (with the affiliation JSON), logon settings (with the language) and purchase
     * settings (with the poll interval).
     */
    SharedPreferences autenticaPrefs;
    SharedPreferences logonPrefs;
    SharedPreferences purchasePrefs;
    ProgressDialog progressDialog;
    /**
     * Last status code received; it stays null until the first reply, and onBackPressed depends on
     * that.
     */
    String estadoCUP;
    /**
     * Built once in onCreate and resent unchanged by every poll, including the one made on expiry.
     */
    CUPRequest request;
    CountDownTimer countDownTimer;
    CountDownTimer countDownTimerProceso;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wrapping the base context lets Calligraphy apply its custom fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Only the "pagarOTP" extra starts the flow. Without it no presenter is created, and the
     * cancel path reaches a null request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codigo_pago);
        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        gson = new Gson();

        autenticaPrefs = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        logonPrefs = getSharedPreferences("LogonPrefs", MODE_PRIVATE);
        purchasePrefs = getSharedPreferences("AutenticaPurchasePrefs", MODE_PRIVATE);
        String afiliacionJSON = autenticaPrefs.getString("datosAfiliaUsuario", "");
        // The affiliation data gives the API login, API key and mobile token needed for the
        // signature below.
        AfiliacionAlta afiliacionAlta = gson.fromJson(afiliacionJSON, AfiliacionAlta.class);

        Intent intent = getIntent();

        // The barcode, option label and merchant views are hidden for this payment-code flow.
        ivBarras.setVisibility(View.GONE);
        tvOpcionLabel.setVisibility(View.GONE);
        tvNegocio.setVisibility(View.GONE);

        if(intent.hasExtra("pagarOTP"))
        {
            //pago con codigo
            presenter = new APITransaccionPresenter(this, this);

            autorizaPurchase = (AutorizaPurchase) intent.getSerializableExtra("pagarOTP");
            // The same formatted amount is shown both in the code panel and in the result panel
            // revealed later.
            tvMonto.setText(autorizaPurchase.obtenerMontoFormato());
            tvMontoRealizado.setText(autorizaPurchase.obtenerMontoFormato());
            tvCodigo.setText(autorizaPurchase.getNumeroOTP());

            // A minutes string of "3" gives MINUTOS 3, so the countdown lasts 180000 ms; an empty
            // string falls back to 5, and a non-numeric one makes parseInt throw.
            MINUTOS = autorizaPurchase != null && !autorizaPurchase.getMinutosExpiracionOTP().isEmpty() ?
                                Integer.parseInt(autorizaPurchase.getMinutosExpiracionOTP()): 5;

            // Both intervals come from the same preference, default "10"; the value must be
            // positive, since the timers take it as a modulo divisor.
            LAPSO_SEGUNDOS = Integer.parseInt(purchasePrefs.getString("ConsultasTimer", "10"));
            LAPSO_SEGUNDOS_PROCESO = Integer.parseInt(purchasePrefs.getString("ConsultasTimer", "10"));

            // Signs the request fields; see generarSignature for how the parts are combined.
            TRANSACTION_SIGNATURE = generarSignature(afiliacionAlta.getApiLogin(), afiliacionAlta.getApiKey(),
                                              getResources().getString(R.string.app_merchant_code),
                                              autorizaPurchase.getMoneda(),  autorizaPurchase.getMonto(),
                                              autorizaPurchase.getNumeroOTP(),  autorizaPurchase.getUsuarioToken(),
                                              afiliacionAlta.getTokenMobil(), autorizaPurchase.getTransaccionId());
            request = new CUPRequest();
            request.setSignature(TRANSACTION_SIGNATURE);
            request.setIdioma(logonPrefs.getString("idiomaTransaccion","ES"));
            request.setMerchantCode(getResources().getString(R.string.app_merchant_code));
            // Date and time are captured once here; cancelarCUP sends its own.
            request.setFecha(FechaHora.aaaammdd());
            request.setHora(FechaHora.hhmmss());
            // This first query does not start any timer; the countdown only begins when its reply
            // comes back pending.
            presenter.consultaCUP(request);

        }
    }

    private void comenzarTimer()
    {
        Log.d("TIMER", "Comenzamos el timer");
        // Duration in milliseconds with a one-second tick: MINUTOS 5 and SEGUNDOS 0 give 300000
        // ms.
        countDownTimer = new CountDownTimer( (MINUTOS*60+SEGUNDOS) * 1000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {

                // Both parts wrap at 60: with 299500 ms left, toMinutes gives 4 and toSeconds
                // gives 299, and 299 % 60 is 59, so the text reads 04:59.
                tvExpiracion.setText(String.format(Locale.getDefault(), "El código expirará en %02d:%02d seg",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                // Polls when the seconds part of the remaining time is a multiple of the interval:
                // with LAPSO_SEGUNDOS 10 and 290 s left, 290 % 60 = 50 and 50 % 10 = 0, so it
                // polls; at 285 s it does not.
                if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 % LAPSO_SEGUNDOS == 0)
                    presenter.consultaCUP( request );
            }

            @Override
            public void onFinish()
            {
                tvExpiracion.setText("El código expirará en 00:00 seg");
                // At zero the code is treated as expired and polled once more, so the last status
                // decides which dialog follows.
                codigoExpirado();
            }
        };
        countDownTimer.start();
    }

    private void comenzarTimerProceso()
    {
        // Same tick scheme as the countdown, but the process timer only polls and shows no time
        // left.
        countDownTimerProceso = new CountDownTimer( (MINUTOS_PROCESO*60+SEGUNDOS_PROCESO) * 1000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 % LAPSO_SEGUNDOS_PROCESO == 0)
                    presenter.consultaCUP( request );
            }

            // If the process time runs out without a final status, the same expiry path as the
            // countdown runs.
            @Override
            public void onFinish() { codigoExpirado();}

        };
        countDownTimerProceso.start();
    }

    void codigoExpirado()
    {
        Log.d("CODIGO_EXPIRADO", "EXPIRO EL TIMER" );
        // The flag is set before the poll, so a pending or in-process reply to it shows the expiry
        // dialog, and a later cancel sends flag 2.
        expirado = true;
        presenter.consultaCUP( request );
    }

    @OnClick(R.id.btnCancelar)
    void cancelar(View v)
    {
        // Asks for confirmation first; Yes cancels the code, and No, having no listener, only
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.cancelar_pago_alert_title)
                .setMessage(R.string.cancelar_pago_alert_message)
                .setPositiveButton(R.string.opcion_si, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { cancelarCUP(); }
                })
                .setNegativeButton(R.string.opcion_no, null);
        builder.create().show();
    }

    @OnClick(R.id.ibListo)
    void finalizar(View v)
    {
        // Timers are stopped before leaving so no further polls run for this code; if MainActivity
        // is already in the task, CLEAR_TOP closes this screen above it.
        if (countDownTimer != null) countDownTimer.cancel();
        if (countDownTimerProceso != null) countDownTimerProceso.cancel();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("numeroTab", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    void cancelarCUP()
    {
        // Shown until onCancelaCUPResponse dismisses it; that callback assumes this dialog was
        // created here.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Procesando...");
        progressDialog.show();

        // Stopping both timers keeps new polls from starting while the cancel request is pending.
        if(countDownTimer!=null)
            countDownTimer.cancel();

        if(countDownTimerProceso!=null)
            countDownTimerProceso.cancel();

        CancelaCUPRequest cancelaRequest = new CancelaCUPRequest();
        cancelaRequest.setSignature(TRANSACTION_SIGNATURE);
        // Language and merchant code are copied from the request built in onCreate, so that
        // request must exist here.
        cancelaRequest.setIdioma(request.getIdioma());
        cancelaRequest.setMerchantCode(request.getMerchantCode());
        cancelaRequest.setFechaCancela(FechaHora.aaaammdd());
        cancelaRequest.setHoraCancela(FechaHora.hhmmss());

        // Flag 2 when the code has expired or the user cancelled while in process, flag 1 for an
        // ordinary cancel of a pending code.
        if (expirado) cancelaRequest.setFlag(2);
        else cancelaRequest.setFlag(1);

        presenter.cancelaCUP( cancelaRequest );
    }

    private String generarSignature(String apiLogin, String apiKey, String merchantCode, String moneda,
                                    String monto, String otp, String usuarioToken, String mobilToken, String idTransaccion)
    {
        // The nine values are joined in this fixed order with no separators; any change in order
        // or content changes the signature.
        String message = apiLogin + apiKey + merchantCode + moneda + monto + otp + usuarioToken + mobilToken + idTransaccion;
        String hash = "";

        try
        {
            // The API key is both part of the message and the HMAC key.
            hash = Signature.calculateRFC2104HMAC(message, apiKey);
        }
        catch (SignatureException e) { e.printStackTrace(); }
        return hash;
    }

    /**
     * No-op: this screen does not show transaction lists or details.
     */
    @Override
    public void onSeleccionTransaccion(Transaccion transaccion, int position) { }

    @Override
    public void onObtenerHistorial(List<Transaccion> transacciones) { }

    @Override
    public void onObtenerDetalle(Transaccion transaccion) { }

    @Override
    public void onFallo(String response)
    {
        // The failure ends the screen, so polling stops here.
        if(countDownTimer!=null)
            countDownTimer.cancel();

        if(countDownTimerProceso!=null)
            countDownTimerProceso.cancel();

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.consulta_cup_fallo_ttle)
                .setMessage(response)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // OK returns to MainActivity, clearing the activities above it, and
                        // finishes this screen.
                        Intent intent = new Intent(CodigoPagoActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .setCancelable(false);
        builder.show();
    }

    @Override
    public void onBackPressed()
    {
        // With no reply yet, back behaves normally and no cancel is offered.
        if(estadoCUP != null)
        {
            switch (estadoCUP)
            {
                // For a pending code, back asks to cancel it, with flag 1 unless the code has
                // already expired.
                case CUP_PENDIENTE:
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle(R.string.cancelar_pago_alert_title)
                            .setMessage(R.string.cancelar_pago_alert_message)
                            .setPositiveButton(R.string.opcion_si, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which) { cancelarCUP(); }
                            })
                            .setNegativeButton(R.string.opcion_no, null);
                    builder.show();
                    break;
                case CUP_EN_PROCESO:
                    // Choosing Yes marks the code expired, so the cancel request sends flag 2;
                    // choosing No leaves the payment in process.
                    AlertDialog.Builder builderProceso = new AlertDialog.Builder(this)
                            .setTitle(R.string.cancelar_pago_alert_title)
                            .setMessage(R.string.cancelar_pago_alert_message)
                            .setPositiveButton(R.string.opcion_si, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {expirado = true; cancelarCUP();}
                            })
                            .setNegativeButton(R.string.opcion_no, null);
                    builderProceso.show();
                    break;

                // Any final status (approved, voided, expired, denied or unknown) lets back leave
                // the screen normally.
                default:
                    super.onBackPressed();
                    break;
            }
        }
        else
        {
            super.onBackPressed();
        }

    }

    @Override
    public void onCUPResponse(CUPRequest response)
    {
        // Stored before the switch so the back key follows the latest status; the switch needs a
        // non-null code, since switching on a null string throws.
        estadoCUP = response.getCodigoRespuesta();

        switch (response.getCodigoRespuesta())
        {
            case CUP_PENDIENTE:

                // Only the first pending reply starts the countdown; later pending replies come
                // from its own polls.
                if (startTimer)
                {
                    comenzarTimer();
                    startTimer = false;
                }

                // A pending reply after expiry shows a non-cancelable dialog whose OK cancels the
                // code, with flag 2.
                if(expirado)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle(R.string.cup_vencido_title)
                            .setMessage(R.string.cup_vencido_message)
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    cancelarCUP();
                                }
                            });
                    builder.show();
                }
                break;

            case CUP_EN_PROCESO:

                // Moving to in process stops the countdown for good; from here on only the process
                // timer polls.
                if(countDownTimer!=null)
                    countDownTimer.cancel();

                if (startTimerProceso)
                {
                    comenzarTimerProceso();
                    startTimerProceso= false;
                }
                // The spinner replaces the expiry text and the cancel button; back can still
                // cancel through onBackPressed.
                progressBar.setVisibility(View.VISIBLE);
                tvExpiracion.setVisibility(View.GONE);
                btnCancelar.setVisibility(View.GONE);
                if(expirado)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle(R.string.cup_vencido_title)
                            .setMessage(R.string.cup_vencido_message)
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    cancelarCUP();
                                }
                            });
                    builder.show();
                }
                break;

            // Approval stops both timers and swaps the code panel for the result panel as laid
            // out.
            case CUP_APROBADO:
                if(countDownTimer!=null)
                    countDownTimer.cancel();

                if(countDownTimerProceso!=null)
                    countDownTimerProceso.cancel();

                lnDatos.setVisibility(View.GONE);
                lnResultado.setVisibility(View.VISIBLE);
                break;

            // A voided code stops polling and shows a non-cancelable dialog whose OK returns to
            // MainActivity and finishes this screen.
            case CUP_ANULADO:
                if(countDownTimer!=null)
                    countDownTimer.cancel();

                if(countDownTimerProceso!=null)
                    countDownTimerProceso.cancel();

                AlertDialog.Builder builderAnulado = new AlertDialog.Builder(this)
                        .setTitle(R.string.transaccion_anulada_title)
                        .setMessage(R.string.transaccion_anulada_message)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Intent intent = new Intent(CodigoPagoActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setCancelable(false);
                builderAnulado.show();
                break;

            // An expired status from the server ends the flow like a void, without sending a
            // cancel request.
            case CUP_VENCIDO:
                if(countDownTimer!=null)
                    countDownTimer.cancel();

                if(countDownTimerProceso!=null)
                    countDownTimerProceso.cancel();

                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle(R.string.codigo_pago_vencido)
                        .setMessage(R.string.codigo_pago_vencido_message)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Intent intent = new Intent(CodigoPagoActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setCancelable(false);
                builder.show();

                break;

            // Denial reuses the result panel, changing its text, icon and background before
            // revealing it.
            case CUP_DENEGADO:
                if(countDownTimer!=null)
                    countDownTimer.cancel();

                if(countDownTimerProceso!=null)
                    countDownTimerProceso.cancel();

                lnDatos.setVisibility(View.GONE);
                tvPagoRealizado.setText("Pago\nDenegado");
                tvListoLabel.setText("Denegado");
                btnAceptar.setImageResource(R.drawable.ic_nook);
                rootLayout.setBackground(getResources().getDrawable(R.drawable.codigo_pago_denegado_bg));
                lnResultado.setVisibility(View.VISIBLE);
                break;

            // Any other code stops polling and shows an error dialog whose OK sends a cancel
            // request, with flag 1 or 2 depending on expirado.
            default:

                if(countDownTimer!=null)
                    countDownTimer.cancel();

                if(countDownTimerProceso!=null)
                    countDownTimerProceso.cancel();

                AlertDialog.Builder builderError = new AlertDialog.Builder(this)
                        .setTitle(R.string.consulta_cup_fallo_ttle)
                        .setMessage(R.string.consulta_cup_fallo_message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                cancelarCUP();
                            }
                        });
                builderError.show();

                break;
        }
    }

    @Override
    public void onCancelaCUPResponse(CUPRequest response)
    {
        // Dismisses the dialog created in cancelarCUP before showing the outcome.
        progressDialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Cancelar")
                .setMessage("Su Código de compra ha sido cancelado.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // OK returns to MainActivity on tab 0; this screen does not call finish
                        // here and relies on CLEAR_TOP.
                        Intent intent = new Intent(CodigoPagoActivity.this, MainActivity.class);
                        intent.putExtra("numeroTab", 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                })
                .setCancelable(false);
        builder.show();
    }

    @Override
    public void onErrorComunicacion() {
        // The error ends the screen, so polling stops here and no poll adds another dialog.
        if(countDownTimer!=null)
            countDownTimer.cancel();

        if(countDownTimerProceso!=null)
            countDownTimerProceso.cancel();

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.communication_error_title)
                .setMessage(getString(R.string.communication_error))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK returns to MainActivity with CLEAR_TOP; unlike onFallo, finish is not
                        // called here.
                        Intent intent = new Intent(CodigoPagoActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                })
                .setCancelable(false);
        builder.show();
    }
}
