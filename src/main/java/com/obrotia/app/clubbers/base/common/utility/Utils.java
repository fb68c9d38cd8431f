/*
 * Static helpers that each stand alone: they read system services, resources or the clock through
 * their arguments and keep no state of their own.
 */
package com.obrotia.app.clubbers.base.common.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Utils {

    /**
     * Synced data counts as fresh for one day.
     */
    public static final long SYNC_INTERVAL_MILLIS = 24L * 60 * 60 * 1000;

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service. A match is by fully qualified class
        // name, and the first service whose component class equals serviceClass ends the search.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The versionCode of this app.
     */
    public static int getAppVersion(Context context) {
        return DeviceUtils.getVersion(context).getVersionCode();
    }

    public static boolean hasConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, which counts as no
        // connection.
        return info != null && info.isConnected();
    }

    /**
     * Hides the soft keyboard of the focused view, if any.
     */
    public static void hideKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True while data synced at lastSyncMillis is still fresh, so no new fetch is needed.
     */
    public static boolean isSyncData(long lastSyncMillis) {
        // SYNC_INTERVAL_MILLIS is 86,400,000 ms. Data synced 23 hours ago gives true and 25 hours
        // ago gives false; a lastSyncMillis of 0 gives false, so a fetch is needed.
        return System.currentTimeMillis() - lastSyncMillis < SYNC_INTERVAL_MILLIS;
    }

    /**
     * Rounded to whole degrees.
     */
    public static int convertKelvinToCelsius(double kelvin) {
        // Math.round returns a long, cast here to int. 300 K gives 26.85 and so 27; 250 K gives
        // -23.15 and so -23.
        return (int) Math.round(kelvin - 273.15);
    }
}
