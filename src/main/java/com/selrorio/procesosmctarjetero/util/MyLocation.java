package com.selrorio.procesosmctarjetero.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Gets one location fix from LocationManager and hands it to a LocationResult on the main thread.
 * It listens to the GPS and network providers that are enabled; the first fix from either wins and
 * both listeners are removed. If none arrives within TIEMPO_ESPERA, the newest last known location
 * of those providers is delivered instead, when there is one. Without location permission or with
 * both providers off, nothing is delivered.
 */
public class MyLocation {

    private static final String TAG = "MyLocation";
    private static final long TIEMPO_ESPERA = 20000;

    private LocationManager locationManager;
    private LocationResult locationResult;
    private Handler handler;
    private boolean gpsHabilitado;
    private boolean redHabilitada;
    private boolean entregado;

    public void getLocation(Context context, LocationResult result) {
        locationResult = result;
        entregado = false;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }

        gpsHabilitado = estaHabilitado(LocationManager.GPS_PROVIDER);
        redHabilitada = estaHabilitado(LocationManager.NETWORK_PROVIDER);
        if (!gpsHabilitado && !redHabilitada) {
            return;
        }

        handler = new Handler(Looper.getMainLooper());
        try {
            if (gpsHabilitado) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                        listenerGps, Looper.getMainLooper());
            }
            if (redHabilitada) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
                        listenerRed, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.e(TAG, "Sin permiso de localizacion", e);
            detener();
            return;
        }
        handler.postDelayed(ultimaConocida, TIEMPO_ESPERA);
    }

    private boolean estaHabilitado(String proveedor) {
        try {
            return locationManager.isProviderEnabled(proveedor);
        } catch (Exception e) {
            return false;
        }
    }

    private final LocationListener listenerGps = new Escucha();
    private final LocationListener listenerRed = new Escucha();

    private class Escucha implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            entregar(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * Runs when no fix arrived in time: delivers the newest last known location, if any.
     */
    private final Runnable ultimaConocida = new Runnable() {
        @Override
        public void run() {
            Location gps = null;
            Location red = null;
            try {
                if (gpsHabilitado) {
                    gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (redHabilitada) {
                    red = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } catch (SecurityException e) {
                Log.e(TAG, "Sin permiso de localizacion", e);
            }

            Location mejor;
            if (gps != null && red != null) {
                mejor = gps.getTime() >= red.getTime() ? gps : red;
            } else {
                mejor = gps != null ? gps : red;
            }

            if (mejor != null) {
                entregar(mejor);
            } else {
                detener();
            }
        }
    };

    private void entregar(Location location) {
        if (entregado) {
            return;
        }
        entregado = true;
        detener();
        locationResult.gotLocation(location);
    }

    private void detener() {
        if (handler != null) {
            handler.removeCallbacks(ultimaConocida);
        }
        locationManager.removeUpdates(listenerGps);
        locationManager.removeUpdates(listenerRed);
    }

    /**
     * Receives the fix, on the main thread.
     */
    public static abstract class LocationResult {
        public abstract void gotLocation(Location location);
    }
}
