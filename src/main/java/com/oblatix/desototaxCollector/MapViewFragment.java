/*
 * Shows a Google map and drops a marker at the geocoded position of the address passed in the
 * "Location" argument. When the view is ready, onViewLoaded takes the map from the activity's
 * MapFragment. Once tiles load, it centres the map on the default coordinates at zoom 7, then
 * starts a geocoding lookup in showMarker 300 ms later. The lookup answers through
 * GeocoderHandler. On success that handler animates to the found point at zoom 9 and adds a marker
 * there. slocationAddress is shared state: it carries the requested address in, and is overwritten
 * with the returned address or cleared on failure.
 */
package com.oblatix.desototaxCollector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

import utils.GeoCodingLocation;

@EFragment(R.layout.fragment_mapview)
public class MapViewFragment extends Fragment {

    /**
     * Fallback centre for the first camera move, used before any geocoding result arrives.
     */
    double Lat = 30.414344, Long = -85.236768;
    GoogleMap mGoogleMap;
    Bundle arguments;
    String slocationAddress;
    Handler mapHandler;
    LatLng latLng;

    @AfterViews
    void onViewLoaded() {

        // Arguments may be absent. slocationAddress then stays null and is still handed to the
        // geocoder.
        arguments = getArguments();

        if (arguments != null) {

            slocationAddress = arguments.getString("Location");
        }

        // Bound to the looper of the thread running this lifecycle callback, so the delayed
        // showMarker runs on that same thread.
        mapHandler = new Handler();

        // The map fragment is looked up in the activity's fragment manager, not this fragment's
        // child manager. onDestroyView removes it from that same manager.
        MapFragment mMapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.mapView);
        mGoogleMap = mMapFragment.getMap();

        /** Defines the kind of map to display */
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                // The camera moves only after the map reports it has loaded, and the marker
                // request waits a further 300 ms on top of that.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Lat, Long), 7.0f));

                mapHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showMarker();
                    }
                }, 300);
            }
        });
    }

    private void showMarker() {

        GeoCodingLocation locationAddress = new GeoCodingLocation();
        // The result comes back as a Message to a fresh GeocoderHandler, so camera and marker
        // updates happen in handleMessage rather than here.
        locationAddress.getAddressFromLocation(slocationAddress, getActivity(), new GeocoderHandler());
    }

    private class GeocoderHandler extends Handler {

        double lat, longitude;

        @Override
        public void handleMessage(Message message) {
            // A what of 1 means success, and the bundle then holds the keys address, lat and long.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    slocationAddress = bundle.getString("address");
                    lat = bundle.getDouble("lat");
                    longitude = bundle.getDouble("long");
                    break;
                // Other results clear the address and leave the camera and markers as they are.
                default:
                    slocationAddress = null;
                    return;
            }

            LatLng location = new LatLng(lat, longitude);

            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, longitude), 9));

            mGoogleMap.addMarker(new MarkerOptions().position(location));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The support Fragment's default returns null here, which leads MapViewFragment_ to
        // inflate the layout itself.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Change Textview Header
        SearchFragmentActivity.defaultInstance().mToolbarTitle.setText(getActivity().getResources().getString(R.string.screen_mapview));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the map fragment from the activity's manager so it does not outlive this view.
        // The null check covers the case where it is already gone.
        MapFragment f = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.mapView);
        if (f != null) {
            getActivity().getFragmentManager().beginTransaction().remove(f).commit();
        }
    }
}
