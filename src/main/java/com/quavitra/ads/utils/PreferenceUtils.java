/*
 * Every call looks the preferences up by NAME in private mode. Writes use apply(), which updates
 * memory at once and saves to disk in the background, so a read right after a write sees the new
 * value.
 */
package com.quavitra.ads.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for every key, so the "pref" and "setting" names reach the same values.
 */
public class PreferenceUtils {
    public static final String NAME = "gad_prefs";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static long getPrefLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    /**
     * Pairs with getPrefLong; App keeps launch_count with these two.
     */
    public static void setSettingLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
