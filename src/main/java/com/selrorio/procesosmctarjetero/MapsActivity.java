/*
 * Shows the device position on a Google map and surrounds it with nearby points of sale fetched
 * from a presenter. Each resume asks for the map again. Once the map is ready, onMapReady requests
 * location permission and, through MyLocation and iniciarLocalizacion, reaches onLocation, which
 * centers the camera and sends a PuntoVentaRequest to the presenter. The presenter answers through
 * the PuntoVentaView callbacks: onPuntosVentaObtenidos numbers the points and visualizarPuntos
 * redraws every marker. mLocation, mListaPuntos and mPuntoVentaMap are shared between these steps
 * and the marker click and info window callbacks, which find a point by its marker snippet.
 */
package com.selrorio.procesosmctarjetero;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrorio.procesosmctarjetero.model.beans.PuntoVenta;
import com.selrorio.procesosmctarjetero.model.dto.PuntoVentaRequest;
import com.selrorio.procesosmctarjetero.presenter.APIPuntoVentaPresenter;
import com.selrorio.procesosmctarjetero.presenter.PuntoVentaPresenter;
import com.selrorio.procesosmctarjetero.util.ConnectionChecker;
import com.selrorio.procesosmctarjetero.util.MyLocation;
import com.selrorio.procesosmctarjetero.view.views.PuntoVentaView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback, GoogleMap.InfoWindowAdapter, GoogleMap.OnMarkerClickListener, PuntoVentaView, LocationListener {

    /**
     * Set in onCreate with this activity as its view, so results come back through
     * onPuntosVentaObtenidos, onFallo and onErrorComunicacion.
     */
    private PuntoVentaPresenter mPresenter;
    private LocationManager mLocationManager;
    /**
     * Last position used, set by onLocation and iniciarLocalizacion. visualizarPuntos reads it to
     * place the own-position marker, so it must be set before any point list is drawn.
     */
    private Location mLocation;
    private GoogleMap mMap;
    private SupportMapFragment mMapFragment;
    private Marker mPosicionMarker;
    /**
     * Points currently on the map. It is replaced with a fresh list on every redraw, and
     * getInfoContents checks it to decide whether to build a custom window.
     */
    private List<PuntoVenta> mListaPuntos;
    private SharedPreferences mPrefs;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_FINE_LOCATION = 0;
    private static final String[] PERMISOS = {Manifest.permission.ACCESS_FINE_LOCATION};
    String mprovider;
    private static final int mMetros = 20;/* No se está ocupando, cada cuantos metros se hace la peticion*/
    private static final int mTiempoPeticion = 20000;/* No se esta ocupando, cada cuanto tiempo se hace la peticion */
    /**
     * Maps a marker snippet, which is the point's uid as text, to its point, so the info window
     * can find the data behind a tapped marker.
     */
    private Map<String, PuntoVenta> mPuntoVentaMap;
    /**
     * Next uid to hand out. It is never reset, so numbering continues across responses and
     * snippets stay distinct for the life of the activity.
     */
    private int uid = 1;
    private float mZoom = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        mListaPuntos = new ArrayList<>();
        mPuntoVentaMap = new HashMap<>();

        // Of this preferences file, only the mobileId entry is read here, in onLocation.
        mPrefs = getSharedPreferences("LogonPrefs", Context.MODE_PRIVATE);

        mPresenter = new APIPuntoVentaPresenter(this, this);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Only the fragment is looked up here; the map itself is obtained later, in onResume.
        mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every resume, so onMapReady, with its permission check and location lookup, runs
        // again after the user returns from the location settings screen opened by solicitarGPS.
        mMapFragment.getMapAsync(this);
    }

    @Override
    protected void onPause(){
        super.onPause();
        // The updates asked for in iniciarLocalizacion stop while the screen is away; onResume asks
        // for them again through onMapReady.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before anything else because iniciarLocalizacion, onLocation and visualizarPuntos
        // all draw on mMap.
        mMap = googleMap;
        /* Se solicitan permisos de acceso a la locacion */
        pedirPermisos(REQUEST_FINE_LOCATION);

        /* Se instancia la clase MyLocation con el fin de obtener las coordenadas de localizacion */
        MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
            @Override
            public void gotLocation(final Location location) {
                // Any fix MyLocation delivers takes the same path as the last known location, so
                // each one recenters the camera and triggers a new request.
                onLocation(location);

            }
        };
        MyLocation myLocation = new MyLocation();
        // Runs independently of the permission flow above, so onLocation can be reached both from
        // this callback and from iniciarLocalizacion.
        myLocation.getLocation(this, locationResult);
    }

    /**
     * Shared entry point for the permission flow. Without permission it either explains first or
     * asks at once, and the answer arrives in onRequestPermissionsResult. With permission it goes
     * straight to checking the provider. codigo is sent back unchanged as the request code.
     */
    protected void pedirPermisos(final int codigo){
        /* Verificar si se tienen permisos de acceso a la ubicacion */
        int permisoLocalizacion = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (permisoLocalizacion != PackageManager.PERMISSION_GRANTED) {
            // True when the user has refused before. The dialog then asks before requesting again;
            // Cancelar only shows a toast, so nothing else in the flow runs.
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)){
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage("Para poder mostrar esta funcionalidad se requiere que otorgue permiso de acceso a su " +
                        "ubicación.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(MapsActivity.this, PERMISOS, codigo);
                            }
                        }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(MapsActivity.this, "Se ha denegado el permiso de acceso a su ubicación", Toast.LENGTH_LONG).show();
                            }
                        });
                builder.show();
            }
            else{
                ActivityCompat.requestPermissions(this, PERMISOS, codigo);
            }
        }
        else{
            // Same provider check and branch as after a granted request, so both paths end in
            // iniciarLocalizacion or the settings prompt.
            if(isGPSEnabled()){
                iniciarLocalizacion();
            }
            else{
                solicitarGPS();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case REQUEST_FINE_LOCATION:
                // An empty grantResults counts as a denial, which is what Android delivers when
                // the request is interrupted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(isGPSEnabled()){
                        iniciarLocalizacion();
                    }
                    else{
                        solicitarGPS();
                    }
                }
                else{
                    Toast.makeText(this, "Se ha denegado el permiso de acceso a su ubicación", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Other request codes are left to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public boolean isGPSEnabled(){
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Offers to open the system location settings. The result is not handled here; the check runs
     * again through onResume and onMapReady when the user comes back. Cancelar just closes the
     * dialog.
     */
    public void solicitarGPS(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Señal GPS")
                .setMessage("Para poder visualizar los puntos de venta cercanos se requiere que su equipo tenga la función " +
                        "GPS activada.\n¿Desea activarla en este momento?")
                .setPositiveButton("Activar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancelar", null);
        builder.show();
    }

    public void iniciarLocalizacion() {
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // Passing false lets a disabled provider be chosen too, so a provider name may be returned
        // even though no fix arrives from it.
        mprovider = mLocationManager.getBestProvider(criteria, false);


        if (mprovider != null && !mprovider.equals("")) {

            // Location calls need either fine or coarse permission. Without both, the method
            // returns before touching LocationManager or the map.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Null when the provider has no cached fix; then nothing is drawn here and the map
            // waits for MyLocation.
            mLocation = mLocationManager.getLastKnownLocation(mprovider);

            // Asks for updates at most every 15000 ms and only after 1 m of movement, delivered to
            // this activity as its LocationListener.
            mLocationManager.requestLocationUpdates(mprovider, 15000, 1, this);

            if (mLocation != null) {

                LatLng coordenadas = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
                // Zoom 15.5 with the current tilt and bearing kept, so only the target and the
                // zoom change.
                CameraPosition cameraPosition = new CameraPosition(coordenadas,15.5f,mMap.getCameraPosition().tilt, mMap.getCameraPosition().bearing);
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                mPosicionMarker = mMap.addMarker(new MarkerOptions()
                        .position(coordenadas)
                        .title("Mi Ubicación")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location)));

                // Sends the first points request from the cached fix.
                onLocation(mLocation);
            }
        }

        // Also reached when no provider was found. The my-location layer needs fine permission, so
        // without it the permission flow starts over.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            pedirPermisos(REQUEST_FINE_LOCATION);
        }
        else{
            mMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Redraws the whole map. clear() removes every marker, so the own-position marker is added
     * again first, then one marker per point. It must run after onLocation has set mLocation. A
     * null or empty list leaves only the position marker and empty lookup structures.
     */
    public void visualizarPuntos(List<PuntoVenta> listaPuntos){
        mMap.clear();
        LatLng coordenadas = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
        mPosicionMarker = mMap.addMarker(new MarkerOptions()
                .position(coordenadas)
                .title("Mi Ubicación")
                .icon(BitmapDescriptorFactory.fromBitmap(smallMarker(R.drawable.ic_location))));
        // New collections rather than cleared ones, so the lookup always matches exactly the
        // markers drawn by this call.
        mListaPuntos = new ArrayList<>();
        mPuntoVentaMap = new HashMap<>();

        if(listaPuntos != null && !(listaPuntos.isEmpty())){
            mListaPuntos.addAll(listaPuntos);

            for(PuntoVenta puntoVenta : mListaPuntos){

                Location puntoLocation = new Location("");
                puntoLocation.setLatitude(puntoLocation.getLatitude());
                puntoLocation.setLongitude(puntoLocation.getLongitude());

                MarkerOptions marcador = new MarkerOptions();
                marcador.position(new LatLng(puntoVenta.getLatitud(), puntoVenta.getLongitud()));
                marcador.title(puntoVenta.getNombre());
                // Icon codes 1 to 4 choose the pin color, and any other code falls back to the
                // purple pin. The snippet is set only in this branch, so a point with a null or
                // empty icon gets a marker with no snippet and is stored under a null key.
                if(puntoVenta.getIcono() != null && !(puntoVenta.getIcono().equals(""))) {
                    // trim() lets a code with surrounding spaces, such as " 2 ", still match case
                    // "2".
                    switch (puntoVenta.getIcono().trim()) {
                        case "1":
                            marcador.icon(BitmapDescriptorFactory.fromBitmap(smallMarker(R.drawable.ic_pinpurple)))
                                    .snippet(String.valueOf(puntoVenta.getUid()));
                            break;
                        case "2":
                            marcador.icon(BitmapDescriptorFactory.fromBitmap(smallMarker(R.drawable.ic_pinred)))
                                    .snippet(String.valueOf(puntoVenta.getUid()));
                            break;
                        case "3":
                            marcador.icon(BitmapDescriptorFactory.fromBitmap(smallMarker(R.drawable.ic_pinblue)))
                                    .snippet(String.valueOf(puntoVenta.getUid()));
                            break;
                        case "4":
                            marcador.icon(BitmapDescriptorFactory.fromBitmap(smallMarker(R.drawable.ic_pingray)))
                                    .snippet(String.valueOf(puntoVenta.getUid()));
                            break;
                        default:
                            marcador.icon(BitmapDescriptorFactory.fromBitmap(smallMarker(R.drawable.ic_pinpurple)))
                                    .snippet(String.valueOf(puntoVenta.getUid()));
                            break;
                    }
                }
                // Keyed by the snippet, which holds the uid assigned in onPuntosVentaObtenidos;
                // for example, uid 7 gives the key "7".
                mPuntoVentaMap.put(marcador.getSnippet(), puntoVenta);

                mMap.addMarker(marcador);
            }
            // Set only when there were points. The adapter and click listener then stay on mMap
            // for all later markers, including the own-position one.
            mMap.setInfoWindowAdapter(this);
            mMap.setOnMarkerClickListener(this);

        }
    }

    /**
     * Loads a drawable resource and scales it to 70 x 70 pixels without filtering, for use as a
     * marker icon. The resource must be a BitmapDrawable, or the cast fails with
     * ClassCastException.
     */
    public Bitmap smallMarker(int drawable){
        int height = 70;
        int width = 70;
        BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(drawable);
        Bitmap b = bitmapdraw.getBitmap();
        return Bitmap.createScaledBitmap(b, width, height, false);
    }

    /* ========================= Metodos Interface PuntoVentaView ========================*/


    @Override
    public void onPuntosVentaObtenidos(List<PuntoVenta> listaPuntos) {

        Gson gson = new Gson();
        // Logs the whole list serialized as JSON.
        Log.d("Masterpass",  "Puntos de Venta -> " + gson.toJson(listaPuntos));

        // A null or empty response leaves the current markers as they are.
        if(listaPuntos != null && !listaPuntos.isEmpty()){

            // Numbers the points consecutively from the shared counter. For example, a first
            // response of three points gets 1, 2 and 3, and a following response of two gets 4 and
            // 5. These uids become the marker snippets.
            for(PuntoVenta puntoVenta : listaPuntos){
                puntoVenta.setUid(uid);
                uid++;
            }

            visualizarPuntos(listaPuntos);
        }
    }

    @Override
    public void onFallo(String titulo, String mensaje) {

        // Skips the dialog once the activity is finishing, so no dialog is opened on a window that
        // is going away.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(titulo)
                    .setMessage(mensaje)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
            builder.show();
        }
    }

    @Override
    public void onErrorComunicacion() {

        // Same guard as onFallo; the title and message come from string resources.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.communication_error_title))
                    .setMessage(getString(R.string.communication_error))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
            builder.show();
        }
    }

    /* ============================= Metodos LocationListener ===========================*/
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /* ============================= Metodos GoogleMap.InfoWindowAdapter ===========================*/
    @Override
    public View getInfoWindow(Marker marker) {
        // Null tells the map to keep its default frame and ask getInfoContents for the inner
        // content.
        return null;
    }

    /**
     * Builds the punto_venta_popup view for a marker whose snippet is a key. It returns null when
     * no points are loaded or the marker has no snippet, as with the own-position marker, and the
     * map then shows its default title window. A key with no stored point still yields the popup,
     * showing the layout's own texts.
     */
    @Override
    public View getInfoContents(Marker marker) {

        View v = null;
        TextView tvNombre;
        TextView tvCategoria;
        TextView tvDireccion;

        if(mListaPuntos.size() > 0) {
            String key = null;
            key = marker.getSnippet();

            if (key != null) {
                Log.d("KEY_MAP", key);
                PuntoVenta puntoVenta = mPuntoVentaMap.get(key);

                v = getLayoutInflater().inflate(R.layout.punto_venta_popup, null);
                tvNombre = (TextView) v.findViewById(R.id.tvNombre);
                tvCategoria = (TextView) v.findViewById(R.id.tvCategoria);
                tvDireccion = (TextView) v.findViewById(R.id.tvDireccion);

                if (puntoVenta != null) {
                    String nombre = puntoVenta.getNombre();
                    String categoria = "Categoría: " + puntoVenta.getCategoria();
                    String direccion = "Dirección: " + puntoVenta.getDireccion();
                    tvNombre.setText(nombre);
                    tvCategoria.setText(categoria);
                    tvDireccion.setText(direccion);
                }
            }
        }
        return v;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        CameraUpdate center =
                CameraUpdateFactory.newLatLng(new LatLng(marker.getPosition().latitude,
                        marker.getPosition().longitude));
        // Shows the window before moving the camera. Returning true consumes the click, so the
        // map's default handling does not also run.
        marker.showInfoWindow();
        // moveCamera jumps without animation and keeps the current zoom.
        mMap.moveCamera(center);
        return true;
    }

    /* ================================== Metodo de Localizacion ===============================*/
    public void onLocation(Location location) {

        // Stored first because visualizarPuntos later reads mLocation to place the own-position
        // marker.
        mLocation = location;

        Log.d("Location_Changed", "Latitud: " + mLocation.getLatitude() +
                "Longitud: " + mLocation.getLongitude());

        // The center moves instantly, then the zoom to 15.5 is animated.
        CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(mLocation.getLatitude(),
                mLocation.getLongitude()));

        CameraUpdate zoom = CameraUpdateFactory.zoomTo(15.5f);
        mMap.moveCamera(center);
        mMap.animateCamera(zoom);

        // Empty string when no mobileId has been saved.
        String idMobil = mPrefs.getString("mobileId", "");
        String merchantCode = getString(R.string.app_merchant_code);

        PuntoVentaRequest request = new PuntoVentaRequest();
        request.setLongitud(mLocation.getLongitude());
        request.setLatitud(mLocation.getLatitude());
        request.setIdMobil(idMobil);
        request.setMerchantCode(merchantCode);

        // Each location that reaches this method sends one request when a connection exists.
        // Without a connection, an alert explains why no points appear and nothing is requested.
        if(ConnectionChecker.hasInternetConnection(this)) {
            mPresenter.obtenerPuntosVenta(request);
        }
        else{
            ConnectionChecker.showConnectionAlertDialog(this, "Se requiere que posea una conexiòn a internet para poder visualizar los puntos cercanos");
        }
    }
}
