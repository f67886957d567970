package com.norveto.navratrivideostatus2018;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Connection checks, the loading dialog and the once-a-day check that decides whether
 * VideoActivity fetches the list or builds it from the saved "response".
 */
public class CommonUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Without a connection, shows a dialog that says so and returns false.
     */
    public static boolean isNetworkAvailableWithDialog(Context context) {
        if (isNetworkAvailable(context)) {
            return true;
        }
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
        return false;
    }

    /**
     * Shows a loading spinner and returns it, for the caller to dismiss.
     */
    public static Dialog createDialog(Activity activity) {
        return ProgressDialog.show(activity, null, "Loading...", true, false);
    }

    /**
     * Sets "callApi" false on the first launch of a day, so the list is fetched, and true on later
     * launches that day, so the saved list is used. Today's date is saved as "date".
     */
    public static void getCurrentdateForcheckUpdate(Context context) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Preferences.setPreference_boolean(context, "callApi", today.equals(Preferences.getPreference(context, "date")));
        Preferences.setPreference(context, "date", today);
    }
}
