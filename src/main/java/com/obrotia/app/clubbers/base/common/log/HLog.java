/*
 * Every method checks one shared static flag before forwarding to android.util.Log, so
 * enableLog(false) silences all of them at once. The one-argument forms pass the fixed tag.
 */
package com.obrotia.app.clubbers.base.common.log;

import android.util.Log;

/**
 * Wrapper over android.util.Log that can be switched off. One-argument forms use TAG.
 */
public class HLog {
    private static final String TAG = "HLog";

    /**
     * Starts true, so logging is on until enableLog(false) is called.
     */
    private static boolean sEnabled = true;

    public static void enableLog(boolean enabled) {
        sEnabled = enabled;
    }

    public static void e(String tag, String msg) {
        if (sEnabled) {
            Log.e(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void w(String msg) {
        if (sEnabled) {
            Log.w(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (sEnabled) {
            Log.d(TAG, msg);
        }
    }
}
