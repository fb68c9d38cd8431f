/*
 * Reads app, OS, hardware, locale and screen details from the Android platform and joins some of
 * them into a single device string. Most getters wrap one Build field or settings lookup in a try
 * block, log any exception through HLog and return null in that case. buildDeviceInfo combines the
 * others: it calls getVersion with a Context, then joins the OS tag, SDK level, device code,
 * model, manufacturer and app version with a separator.
 */
package com.obrotia.app.clubbers.base.common.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.obrotia.app.clubbers.base.common.log.HLog;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {

    /**
     * Immutable pair of the version name and integer version code read from the app's PackageInfo.
     */
    public static class AppVersion {
        private String versionName;
        private int versionCode;

        public AppVersion(String versionName, int versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }

    public static String OS = "Android";


    /**
     * Looks up this app's own package through the PackageManager; if the package name is not found
     * it prints the stack trace and returns null rather than an AppVersion.
     */
    public static AppVersion getVersion(Context mContext) {
        AppVersion appVersion = null;
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            appVersion = new AppVersion(pInfo.versionName, pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    /**
     * An example of a "SDK version" value is Build.VERSION_CODES.FROYO.
     * @return value of The user-visible SDK version of the framework.
     */
    public static int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOSName() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Like the getters below, returns null instead of throwing when reading the Build field fails,
     * so callers may see null, which string concatenation in buildDeviceInfo renders as the text
     * null.
     */
    public static String getDeviceCode() {
        String deviceCode = null;
        try {
            deviceCode = Build.DEVICE;
        } catch (Exception ex) {
            HLog.e("getDeviceCode error: " + ex.toString());
        }
        return deviceCode;

    }

    public static String getDeviceModel() {
        String deviceModel = null;
        try {
            deviceModel = Build.MODEL;
        } catch (Exception ex) {
            HLog.e("getDeviceModel error: " + ex.toString());
        }
        return deviceModel;

    }

    public static String getDeviceSerial() {
        String serialNumber = null;
        try {
            serialNumber = Build.SERIAL;
        } catch (Exception ex) {
            HLog.e("getDeviceSerial error: " + ex.toString());
        }
        return serialNumber;

    }

    public static String getDeviceDisplay() {
        String deviceDisplay = null;
        try {
            deviceDisplay = Build.DISPLAY;
        }  catch (Exception ex) {
            HLog.e("getDeviceDisplay error: " + ex.toString());
        }
        return deviceDisplay;

    }

    public static String getDeviceManufacturer() {
        String deviceManufacturer = null;
        try {
            deviceManufacturer = Build.MANUFACTURER;
        } catch (Exception ex) {
            HLog.e("getDeviceDisplay error: " + ex.toString());
        }
        return deviceManufacturer;

    }

    public static String getDeviceId() {
        String deviceId = null;
        try {
            deviceId = Build.ID;
        } catch (Exception ex) {
            HLog.e("getDeviceInfo error: " + ex.toString());
        }
        return deviceId;

    }

    public static String getDeviceProduct() {
        String deviceProductName = null;
        try {
            deviceProductName = Build.PRODUCT;
        } catch (Exception ex) {
            HLog.e("getDeviceProduct error: " + ex.toString());
        }

        return deviceProductName;
    }

    public static String getSystemLanguage() {
        String language = null;
        try {
            // Gives the language name in the default locale's display language, for example
            // English for an English locale, not a code such as en.
            language = Locale.getDefault().getDisplayLanguage();
        } catch (Exception ex) {
            HLog.e("getSystemLanguage error: " + ex.toString());
        }

        return language;
    }

    public static String getTimezone() {
        String timezone = null;
        try {
            TimeZone tz = TimeZone.getDefault();
            // false selects the standard-time name even while daylight time is in effect; SHORT
            // asks for the abbreviated form.
            timezone =  tz.getDisplayName(false, TimeZone.SHORT);
        } catch (Exception ex) {
            HLog.e("getTimezone error: " + ex.toString());
        }
        return timezone;
    }

    public static Point getScreenSize(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        Point point = new Point();
        // From API 13 the display fills the supplied Point; older levels fall back to the separate
        // width and height getters and replace the Point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(point);
        } else {
            point = new Point(display.getWidth(), display.getHeight());
        }

        return point;
    }

    public static String getAndroidId(Context context) {
        // Placeholder returned only if the settings lookup throws; a lookup that returns normally
        // replaces it, even with null.
        String id = "android_id";
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            HLog.e("getAndroidId error: " + ex.toString());
        }
        return id;
    }

    public static String buildDeviceInfo(Context context) {
        return buildDeviceInfo(context,"*");
    }

    public static String buildDeviceInfo(Context context, String separateChar) {
        // A null or empty separator falls back to *, so both overloads produce the same format by
        // default.
        if (TextUtils.isEmpty(separateChar))
            separateChar = "*";

        AppVersion appVersion = DeviceUtils.getVersion(context);
        // Example with separator *, SDK 23, version name 1.2 and code 12:
        // Android*23*device*model*manufacturer*1.2*12.
        return OS + separateChar + DeviceUtils.getOSVersion() + separateChar + DeviceUtils.getDeviceCode() + separateChar +
                DeviceUtils.getDeviceModel() + separateChar + DeviceUtils.getDeviceManufacturer() + separateChar +
                appVersion.getVersionName() + separateChar + appVersion.getVersionCode();
    }
}
