/*
 * Stand-in for Firebase's FirebaseInstanceIdService: a plain Android Service, because the real
 * library is not served in a usable form here (firebase-iid only from 19.0.0, without this class).
 * On create it hands its context to FirebaseInstanceId;
 * each start calls onTokenRefresh(), as the real SDK's token event would, then the service stops.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.setContext(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Subclasses read the new token here with FirebaseInstanceId.getInstance().getToken(). */
    public void onTokenRefresh() {
    }
}
