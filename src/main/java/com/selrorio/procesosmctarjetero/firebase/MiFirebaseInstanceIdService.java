/*
 * Receives Firebase instance-ID token refreshes, reads the current token and saves it in private
 * shared preferences under FIREBASE_TOKEN, so other code can read it back with PREF_NAME and that
 * key.
 */
package com.selrorio.procesosmctarjetero.firebase;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MiFirebaseInstanceIdService extends FirebaseInstanceIdService {
    private SharedPreferences prefs;
    public static final String PREF_NAME = "FirebasePrefs";
    public static final String FIREBASE_TOKEN = "FirebaseToken";
    public static final String TAG = "NOTICICAS";

    @Override
    public void onTokenRefresh(){
        super.onTokenRefresh();

        String token = FirebaseInstanceId.getInstance().getToken();

        prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);

        SharedPreferences.Editor prefEditor = prefs.edit();
        // If the token is null, putString removes the key instead of storing a value.
        prefEditor.putString(FIREBASE_TOKEN, token );
        prefEditor.commit();

        Log.d(TAG, "Token" + token);

    }
}
