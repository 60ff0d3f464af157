/*
 * Stand-in for Google Maps (play-services-maps), because the real library is not served in a
 * usable form here: it is served only from 17.0.0, built on androidx, whose SupportMapFragment is
 * no support-library Fragment. Only the members the
 * app calls; no map is drawn.
 * A camera move, made by CameraUpdateFactory and applied by GoogleMap.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    /** Each one null when this update leaves that part of the camera as it is. */
    private final CameraPosition position;
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(CameraPosition position, LatLng target, Float zoom) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(target != null ? target : current.target,
                zoom != null ? zoom : current.zoom, current.tilt, current.bearing);
    }
}
