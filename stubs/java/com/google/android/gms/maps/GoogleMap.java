/*
 * Stand-in for Google Maps' GoogleMap (stubs/, not the real library, which renders map tiles):
 * it draws nothing and keeps the map type, the camera's last target and zoom, and the markers
 * added. The map-loaded callback is called on the main thread once the map is up.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private int mapType;
    private CameraUpdate camera;
    private final List<MarkerOptions> markers = new ArrayList<>();

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    /** The camera's last update, in place of the real map's drawn view. */
    public CameraUpdate getCamera() {
        return camera;
    }

    /** The markers added, in place of the real map's drawn markers. */
    public List<MarkerOptions> getMarkers() {
        return markers;
    }
}
