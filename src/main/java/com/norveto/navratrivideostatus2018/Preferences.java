package com.norveto.navratrivideostatus2018;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept across launches in the app's default SharedPreferences. An unset key reads as "",
 * false or 0.
 */
public class Preferences {

    static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPreference(Context context, String key) {
        return get(context).getString(key, "");
    }

    public static void setPreference(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static boolean getPreference_boolean(Context context, String key) {
        return get(context).getBoolean(key, false);
    }

    public static void setPreference_boolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static int getPreference_int(Context context, String key) {
        return get(context).getInt(key, 0);
    }

    public static void setPreference_int(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }
}
