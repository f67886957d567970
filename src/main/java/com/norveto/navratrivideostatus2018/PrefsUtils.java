package com.norveto.navratrivideostatus2018;

import android.content.Context;

/**
 * Int values with a caller's default, kept beside those of Preferences. AdUtils keeps its
 * interstitial countdown here.
 */
public class PrefsUtils {

    public static int getInt(Context context, String key, int defaultValue) {
        return Preferences.get(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        Preferences.setPreference_int(context, key, value);
    }
}
