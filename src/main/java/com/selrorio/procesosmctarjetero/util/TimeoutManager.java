/*
 * Runs an inactivity countdown whose length in seconds comes from appTimeout in LogonPrefs. When
 * it ends, logueado in mainPrefs is set false and PresentacionActivity is started. init must run
 * before startTimer, stopTimer or restartTimer, which do nothing while the timer is null.
 */
package com.selrorio.procesosmctarjetero.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import com.selrorio.procesosmctarjetero.PresentacionActivity;

import java.io.Serializable;

public class TimeoutManager implements Serializable{

    private Context mContext;
    private SharedPreferences preferencesLogin, preferencesGlobal;
    CountDownTimer timer;
    private int SEGUNDOS;

    public TimeoutManager(Context context){

        mContext = context;
        preferencesLogin = mContext.getSharedPreferences("LogonPrefs", Context.MODE_PRIVATE);
        preferencesGlobal = mContext.getSharedPreferences("mainPrefs", Context.MODE_PRIVATE);
        // A missing key gives 1 second. A value of 0 disables the timeout, since init then never
        // creates the timer.
        SEGUNDOS = preferencesLogin.getInt("appTimeout", 1);
        Log.d("SEGUNDOS_TIMER", SEGUNDOS+"");

    }

    public void init(){

        if(SEGUNDOS == 0) {
            return;
        }
        // 300 stored seconds become a 300000 ms countdown. onTick is empty, so the 1000 ms
        // interval has no effect.
        timer = new CountDownTimer(SEGUNDOS * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                SharedPreferences.Editor editor = preferencesGlobal.edit();
                editor.putBoolean("logueado", false);
                editor.apply();
                Intent intent = new Intent(mContext, PresentacionActivity.class);
                // NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP drops
                // activities above an existing PresentacionActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
            }
        };

    }

    public void startTimer(){
        if(timer!=null) {
            timer.start();
        }
    }
    public void stopTimer(){
        if(timer!=null){
            timer.cancel();
        }

    }
    public void restartTimer(){
        stopTimer();
        startTimer();
    }
}
