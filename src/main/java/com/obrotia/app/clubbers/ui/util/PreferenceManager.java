/*
 * Thin wrapper over the app's default SharedPreferences, offering typed get and save pairs for
 * int, boolean, String and long. Getters return the supplied default when the key is absent.
 * containsKey tells an absent key apart from one that was saved with the same value as the
 * default.
 */
package com.obrotia.app.clubbers.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store over the default SharedPreferences. Saves commit at once, so other instances
 * read the new value.
 */
public class PreferenceManager {
    private final SharedPreferences mPreferences;

    public PreferenceManager(Context context) {
        // Fully qualified because this class's own name hides
        // android.preference.PreferenceManager.
        mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean containsKey(String key) {
        return mPreferences.contains(key);
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException, so each key must
     * always be saved and read with the same type.
     */
    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        // commit() writes to disk before it returns, on the calling thread; its boolean success
        // result is not passed on to callers.
        mPreferences.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void saveLong(String key, long value) {
        mPreferences.edit().putLong(key, value).commit();
    }
}
