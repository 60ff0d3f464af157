package com.selrorio.procesosmctarjetero;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Logged-out root. The splash and every logout open it without extras; from here the user goes
 * to LoginActivity or to sign-up, which starts at AfiliacionPersonalesActivity.
 */
public class PresentacionActivity extends AppCompatActivity {

    Button btnLogin;
    Button btnAfiliacion;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presentacion);

        btnLogin = (Button) findViewById(R.id.btnPresentacionLogin);
        btnAfiliacion = (Button) findViewById(R.id.btnPresentacionAfiliacion);

        // This screen stays below the one it opens, so Back returns here.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PresentacionActivity.this, LoginActivity.class));
            }
        });

        btnAfiliacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PresentacionActivity.this, AfiliacionPersonalesActivity.class));
            }
        });
    }
}
