/*
 * Checks for an active network and keeps an API key string in a mutable static field.
 */
package com.sky.adproduct.Model;

import android.content.Context;
import android.net.ConnectivityManager;

public class InternetConnection {
    public static boolean checkConnection(Context context) {
        // Any non-null active network info counts as connected.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;

    }
    public static String API_KEY = "YOUR_API_KEY";



}
