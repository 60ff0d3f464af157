/*
 * Stand-in for Firebase's FirebaseInstanceId: a plain class, because the real library is not
 * served in a usable form here (firebase-iid only from 19.0.0, without FirebaseInstanceIdService).
 * It holds only what the app calls: getInstance() and
 * getToken(). The token is made once from a random UUID and kept on the device in the app's
 * SharedPreferences; no server is asked. It needs the app context, which
 * FirebaseInitProvider hands over at the app's start and FirebaseInstanceIdService when it is created.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    static final String PREF_NAME = "com.google.firebase.iid.standin";
    static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;
    private static Context appContext;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Called by FirebaseInitProvider.onCreate and FirebaseInstanceIdService.onCreate. True while
     * this device has no token yet, i.e. the next getToken() makes a new one.
     */
    public static synchronized boolean setContext(Context context) {
        appContext = context.getApplicationContext();
        return !appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).contains(KEY_TOKEN);
    }

    /**
     * The device's token, made on the first call and the same on every later one. Null while no
     * context has been handed over, as the real one is null while no token is available yet.
     */
    public synchronized String getToken() {
        if (appContext == null) {
            return null;
        }
        SharedPreferences prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }
}
