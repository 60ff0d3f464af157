/*
 * Shows the device's data as a QR code. onCreate builds an EquipoQR from the id, model and version
 * stored in LogonPrefs, the fixed system value "1" and the manufacturer, then hides the content
 * layout. The first onStart serializes it to JSON and hands it to QRAsyncTask with a progress
 * dialog, the image view and the layout, to draw a 500 by 500 QR code. Tapping the image opens
 * MainActivity and closes this screen.
 */
package com.selrorio.procesosmctarjetero;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorio.procesosmctarjetero.model.pojo.EquipoQR;
import com.selrorio.procesosmctarjetero.util.QRAsyncTask;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RegistroQRActivity extends AppCompatActivity {
    @Bind(R.id.content_registro_qr)
    RelativeLayout layout;
    @Bind(R.id.ivQRRegistro)
    ImageView ivQR;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    EquipoQR equipoQR;
    SharedPreferences logonPrefs;
    ProgressDialog progress;

    /**
     * onStart runs again each time the screen returns to the foreground; this counter limits QR
     * generation to the first run.
     */
    int provisionalCounter = 0;
    int QRcodeWidth = 500;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro_qr);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        logonPrefs = getSharedPreferences("LogonPrefs", MODE_PRIVATE);
        String mobile_id = logonPrefs.getString("mobileId", "");
        String mobile_model = logonPrefs.getString("mobileModel", "");
        String mobile_tipo = logonPrefs.getString("mobileVersion", "");
        String mobile_so = "1";
        String mobileMarca = Build.MANUFACTURER;


        equipoQR = new EquipoQR(mobile_id, mobile_model, mobile_tipo, mobile_so);
        equipoQR.setMarca(mobileMarca);

        // The content starts hidden, and the same layout is handed to QRAsyncTask in onStart.
        layout.setVisibility(RelativeLayout.INVISIBLE);
    }

    @OnClick(R.id.ivQRRegistro)
    void leerQR(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (provisionalCounter < 1) {
            Gson gson = new Gson();
            String jsonRQ = gson.toJson(equipoQR);
            progress = ProgressDialog.show(this, "Generando QR", "Espere unos segundos mientras generamos su código QR", true);
            // Width and height both use QRcodeWidth, giving a square code; execute receives an
            // empty string as its argument.
            QRAsyncTask qrTask = new QRAsyncTask(progress, this, jsonRQ, ivQR, QRcodeWidth, QRcodeWidth, layout, true, BarcodeFormat.QR_CODE);
            qrTask.execute("");
            provisionalCounter++;
        }
    }
}
