package com.selrorio.procesosmctarjetero.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Checks whether the device has a network connection before a server call and tells the user when
 * it has none. Screens use an instance (checkConnection, showNoConnectionMessage); MapsActivity
 * uses the static pair.
 */
public class ConnectionChecker {

    /**
     * True when there is an active network that is connected or connecting.
     */
    public boolean checkConnection(Context context) {
        return hasInternetConnection(context);
    }

    /**
     * Shows message in a Snackbar anchored on view, with an OK action that closes it.
     */
    public void showNoConnectionMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    public static boolean hasInternetConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Shows message in a dialog with an OK button. context must be an activity with an AppCompat
     * theme.
     */
    public static void showConnectionAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle("Sin conexión a internet")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
