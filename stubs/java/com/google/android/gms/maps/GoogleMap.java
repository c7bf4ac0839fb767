package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for play-services maps' GoogleMap (a renderer, not served here): it draws nothing and
 * keeps the markers, polylines, style, traffic switch and camera it is given.
 */
public class GoogleMap {
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public MapStyleOptions style;
    public boolean trafficEnabled;
    public CameraUpdate camera;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Keeps the style when it is a JSON array of style rules, as the real map needs. */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            new JSONArray(style.json);
        } catch (JSONException e) {
            return false;
        }
        this.style = style;
        return true;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /** Nothing is left to load, so the callback runs at once. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        callback.onMapLoaded();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update) {
        // Takes effect at once, unlike the real map's animation.
        camera = update;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
