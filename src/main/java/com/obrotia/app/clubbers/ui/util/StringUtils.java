/*
 * Static helpers for blank checks, for null-safe trimming, and for packing a String array into one
 * newline-joined string and back.
 */
package com.obrotia.app.clubbers.ui.util;

import android.text.TextUtils;

/**
 * Null-safe string helpers.
 */
public class StringUtils {

    /**
     * Joins array items. A line break cannot occur inside a URL.
     */
    private static final String ARRAY_SEPARATOR = "\n";

    /**
     * Whitespace-only text counts as blank: "  " is blank, while " a " is not.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Returns "" for null.
     */
    public static String trim(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * Inverse of convertStringToArray; null stays null.
     */
    public static String convertArrayToString(String[] array) {
        return array == null ? null : TextUtils.join(ARRAY_SEPARATOR, array);
    }

    /**
     * The argument must not be null. split drops trailing empty items, so {"a", ""} packs to "a\n"
     * and comes back as {"a"}.
     */
    public static String[] convertStringToArray(String str) {
        return str.split(ARRAY_SEPARATOR);
    }
}
