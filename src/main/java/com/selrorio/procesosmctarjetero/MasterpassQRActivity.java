package com.selrorio.procesosmctarjetero;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.selrorio.procesosmctarjetero.model.beans.TarjetaUsuario;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Collections;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Scans a QR code with the camera for the card chosen in PagarFragment ("tarjeta"). A scanned
 * code leads to the payment of that card in PagarActivity, with the same "tarjeta" extra, and
 * closes this screen. Without camera permission the screen closes.
 */
public class MasterpassQRActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private static final int REQUEST_CAMERA = 0;
    private static final String[] PERMISOS = {Manifest.permission.CAMERA};

    ZXingScannerView scannerView;

    private TarjetaUsuario tarjeta;

    /**
     * True between startCamera and stopCamera, so a granted permission and the following
     * onResume do not start the camera twice.
     */
    private boolean camaraIniciada = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        scannerView.setFormats(Collections.singletonList(BarcodeFormat.QR_CODE));
        setContentView(scannerView);

        tarjeta = (TarjetaUsuario) getIntent().getSerializableExtra("tarjeta");
        // Without a card there is nothing to pay with.
        if (tarjeta == null) {
            finish();
            return;
        }

        pedirPermisos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tienePermiso()) {
            iniciarCamara();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
        camaraIniciada = false;
    }

    boolean tienePermiso() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    void iniciarCamara() {
        if (!camaraIniciada) {
            scannerView.setResultHandler(this);
            scannerView.startCamera();
            camaraIniciada = true;
        }
    }

    /**
     * Asks for the camera as MapsActivity asks for the location: after an explanation when the
     * user has refused before, at once otherwise. The answer arrives in onRequestPermissionsResult.
     */
    void pedirPermisos() {
        if (!tienePermiso()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setMessage("Para poder leer el código QR se requiere que otorgue permiso de acceso a su cámara.")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(MasterpassQRActivity.this, PERMISOS, REQUEST_CAMERA);
                            }
                        })
                        .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                permisoDenegado();
                            }
                        });
                builder.show();
            } else {
                ActivityCompat.requestPermissions(this, PERMISOS, REQUEST_CAMERA);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                // An empty grantResults counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    iniciarCamara();
                } else {
                    permisoDenegado();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * The scanner cannot work without the camera, so the screen closes.
     */
    void permisoDenegado() {
        Toast.makeText(this, "Se ha denegado el permiso de acceso a su cámara", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void handleResult(Result resultado) {
        String contenido = resultado != null ? resultado.getText() : null;

        // An empty read keeps the scanner going.
        if (contenido == null || contenido.equals("")) {
            scannerView.resumeCameraPreview(this);
            return;
        }

        Log.d("MASTERPASS_QR", contenido);

        Intent pagarIntent = new Intent(this, PagarActivity.class);
        pagarIntent.putExtra("tarjeta", tarjeta);
        startActivity(pagarIntent);
        finish();
    }
}
