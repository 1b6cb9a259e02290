/*
 * Sends SDK messages to Android's log under the single tag GAD, at info or error level.
 */
package com.quavitra.ads.utils;

public class Log {
    public static final String TAG = "GAD";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
