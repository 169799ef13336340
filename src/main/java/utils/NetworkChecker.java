/*
 * Receives connectivity broadcasts, classifies the active network as Wi-Fi, mobile or
 * disconnected, and passes the result on inside the app. The classification is reduced to a
 * boolean and sent through LocalBroadcastManager under the action "NetworkStatus", so only
 * receivers registered with that manager in the same process see it.
 */
package utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class NetworkChecker extends BroadcastReceiver {

    /**
     * Status codes used only inside onReceive; Wi-Fi and mobile both count as available.
     */
    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int DISCONNECTED = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("connection receiver");
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Stays DISCONNECTED when there is no active network or its type is neither Wi-Fi nor
        // mobile, so a network of any other type reports unavailable.
        int status = DISCONNECTED;

        if (activeNetwork != null) {
            // The two checks are separate ifs, but a network has one type, so at most one of them
            // matches.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                status = TYPE_WIFI;
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                status = TYPE_MOBILE;
            }
        }
        boolean isNetAvailable = false;
        String netStatus = "";
        // Wi-Fi and mobile lead to the same outcome; the difference affects only status, not what
        // is broadcast.
        if (status == TYPE_WIFI){
            isNetAvailable = true;
            netStatus = "CONNECTED";
        }else if (status == TYPE_MOBILE){
            isNetAvailable = true;
            netStatus = "CONNECTED";
        }else if (status == DISCONNECTED){
            isNetAvailable = false;
            netStatus = "DISCONNECTED";
        }

        System.out.println("connection receiver status: " + isNetAvailable);

        Log.i("NETWORK STATUS",netStatus);
        Intent nwkIntent = new Intent("NetworkStatus");
        // Receivers read this extra as a boolean: true for Wi-Fi or mobile, false otherwise.
        nwkIntent.putExtra("IsNetAvailable", isNetAvailable);

        LocalBroadcastManager.getInstance(context).sendBroadcast(
                nwkIntent);
    }
}
