package com.selrorio.procesosmctarjetero.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selrorio.procesosmctarjetero.MapsActivity;
import com.selrorio.procesosmctarjetero.R;
import com.selrorio.procesosmctarjetero.view.views.FragmentCallback;

/**
 * Locales tab. Its content is the map of nearby points of sale, which MapsActivity shows: the map
 * opens when the tab is chosen, and the button opens it again on return. MainActivity hands it
 * "afiliacionArgs" like every tab, but the map needs none of it: MapsActivity reads no extras and
 * takes the device id from LogonPrefs.
 */
public class PuntosVentaFragment extends Fragment {

    Button btnVerMapa;

    private FragmentCallback callback;

    @Override
    public void onAttach(Context context) {
        // The host activity must implement FragmentCallback, or this cast throws
        // ClassCastException on attach.
        this.callback = (FragmentCallback) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when the tab has just been chosen; a fragment restored after the host was
        // recreated does not open the map again.
        if (savedInstanceState == null) {
            abrirMapa();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_puntos_venta, container, false);

        btnVerMapa = (Button) rootView.findViewById(R.id.btnVerMapa);
        btnVerMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abrirMapa();
            }
        });

        return rootView;
    }

    /**
     * The host callback runs before the map activity starts, as in the other tabs.
     */
    void abrirMapa() {
        callback.doCallback();
        startActivity(new Intent(getActivity(), MapsActivity.class));
    }
}
