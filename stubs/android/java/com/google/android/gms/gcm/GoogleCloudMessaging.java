// Stand-in for Google Play services' com.google.android.gms.gcm.GoogleCloudMessaging (the library
// is not available here). Registration contacts no server: it returns a new registration id.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging sInstance;

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleCloudMessaging();
        }
        return sInstance;
    }

    /**
     * The senderId is ignored, and every call makes a fresh random id.
     */
    public String register(String senderId) throws IOException {
        return "gcm-" + UUID.randomUUID().toString();
    }
}
