package utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks an address up with Geocoder off the main thread. The handler gets what 1 with "address",
 * "lat" and "long" in the data, or what 0 when the address is not found.
 */
public class GeoCodingLocation {

    public void getAddressFromLocation(final String locationAddress, final Context context, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = Message.obtain(handler, 0);
                try {
                    List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(locationAddress, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("address", locationAddress);
                        bundle.putDouble("lat", addresses.get(0).getLatitude());
                        bundle.putDouble("long", addresses.get(0).getLongitude());
                        message.what = 1;
                        message.setData(bundle);
                    }
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                message.sendToTarget();
            }
        }.start();
    }
}
