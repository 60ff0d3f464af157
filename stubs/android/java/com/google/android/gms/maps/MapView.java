/*
 * Stand-in for Google Maps (play-services-maps), because the real library is not served in a
 * usable form here: it is served only from 17.0.0, built on androidx, whose SupportMapFragment is
 * no support-library Fragment. Only the members the
 * app calls; no map is drawn.
 * Takes the calls the splash makes on a throwaway MapView and does nothing with them.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
