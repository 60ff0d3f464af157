/*
 * Stand-in for Google Maps (play-services-maps), because the real library is not served in a
 * usable form here: it is served only from 17.0.0, built on androidx, whose SupportMapFragment is
 * no support-library Fragment. Only the members the
 * app calls; no map is drawn.
 * The map keeps its markers, camera and listeners. Camera moves land at once (no animation). An
 * info window is the view the InfoWindowAdapter returns (getInfoWindow, then getInfoContents) or,
 * without one, a default view with the marker's title and snippet; it is shown in the fragment's
 * FrameLayout, one at a time.
 *
 * Test hooks (not in the real API): getMarkers() lists the markers on the map; clickMarker(marker)
 * taps a marker as the renderer would: the OnMarkerClickListener first, and when there is none or
 * it returns false, the default (show the info window, center the camera on the marker).
 * showInfoWindow(marker) and isInfoWindowShown(marker) are what Marker calls.
 */
package com.google.android.gms.maps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final FrameLayout container;
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private Marker infoWindowMarker;
    private View infoWindowView;

    GoogleMap(FrameLayout container) {
        this.container = container;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker and the info window; listeners and adapter stay set. */
    public void clear() {
        hideInfoWindow();
        markers.clear();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Test hook: the markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Test hook: a user's tap on a marker of this map. */
    public void clickMarker(Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    /** Called by Marker.showInfoWindow. */
    public void showInfoWindow(Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        hideInfoWindow();
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null) {
            view = defaultInfoWindow(marker);
        }
        if (view == null) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoWindowMarker = marker;
        infoWindowView = view;
    }

    /** Called by Marker.isInfoWindowShown. */
    public boolean isInfoWindowShown(Marker marker) {
        return marker == infoWindowMarker;
    }

    private void hideInfoWindow() {
        if (infoWindowView != null) {
            container.removeView(infoWindowView);
        }
        infoWindowView = null;
        infoWindowMarker = null;
    }

    /** The title and, when set, the snippet; null when the marker has no title, as in the real map. */
    private View defaultInfoWindow(Marker marker) {
        if (marker.getTitle() == null) {
            return null;
        }
        LinearLayout window = new LinearLayout(container.getContext());
        window.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(container.getContext());
        title.setText(marker.getTitle());
        window.addView(title);
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(container.getContext());
            snippet.setText(marker.getSnippet());
            window.addView(snippet);
        }
        return window;
    }
}
