/*
 * Keeps a static reference to itself, reachable through getInstance, and sets up the image loader
 * at start. Each Retrofit client is built lazily from a stored address or the resource default,
 * then cached for the life of the process.
 */
package com.obrotia.app.clubbers.ui;

import android.app.Application;
import android.preference.PreferenceManager;

import com.obrotia.app.clubbers.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Application singleton holding the Retrofit instances of the two servers.
 */
public class MainApplication extends Application {
    private static MainApplication sInstance;

    private Retrofit mRetrofit;
    private Retrofit mRSSRetrofit;

    public static MainApplication getInstance() {
        // Null until onCreate has run.
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Must be ready before any screen displays an image.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Retrofit for ClubbersApi (JSON). Built on first use, so the server address setting is read
     * then.
     */
    public synchronized Retrofit getRetrofit() {
        // synchronized makes concurrent first calls build one instance. Once built, the address is
        // not read again, so a changed setting takes effect only in a new process. Retrofit
        // requires the base URL to end with a slash.
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(getSetting("api_base_url", R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    /**
     * Retrofit for RSSApi (XML feeds), built on first use like getRetrofit.
     */
    public synchronized Retrofit getRSSRetrofit() {
        if (mRSSRetrofit == null) {
            // SimpleXml converts the XML feed bodies, and the RxJava adapter lets API methods
            // return observables.
            mRSSRetrofit = new Retrofit.Builder()
                    .baseUrl(getSetting("rss_base_url", R.string.rss_base_url))
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return mRSSRetrofit;
    }

    /**
     * A server address: the stored setting under key, else the resource default.
     */
    private String getSetting(String key, int defaultRes) {
        // getString returns the stored value when the key exists, else the resource string.
        return PreferenceManager.getDefaultSharedPreferences(this).getString(key, getString(defaultRes));
    }
}
