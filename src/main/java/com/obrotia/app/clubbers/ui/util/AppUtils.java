/*
 * Builds Retrofit service proxies from the two Retrofit instances that MainApplication holds. The
 * Application passed in must be a MainApplication, or the cast throws ClassCastException.
 */
package com.obrotia.app.clubbers.ui.util;

import android.app.Application;

import com.obrotia.app.clubbers.ui.MainApplication;
import com.obrotia.app.clubbers.ui.http.ClubbersApi;
import com.obrotia.app.clubbers.ui.http.RSSApi;

/**
 * The Retrofit services, built from MainApplication.
 */
public class AppUtils {

    public static ClubbersApi getApi(Application application) {
        // Retrofit.create returns a new proxy on every call, so callers that need one instance
        // should keep the result.
        return ((MainApplication) application).getRetrofit().create(ClubbersApi.class);
    }

    public static RSSApi getRSSApi(Application application) {
        return ((MainApplication) application).getRSSRetrofit().create(RSSApi.class);
    }
}
