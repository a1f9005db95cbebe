/*
 * Writes an error message and its Throwable to the Android log under tag "Ads".
 */
package adsutil;

import android.util.Log;

public class AdsLog {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
