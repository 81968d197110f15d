/*
 * Reports whether the device has an active network that is also connected.
 */
package com.telnera.wifidetails;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network (as when a test sets it to null) yields false instead of a null
        // dereference.
        return networkInfo != null && networkInfo.isConnected();
    }
}
