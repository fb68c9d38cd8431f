/*
 * Keeps a clock shifted to a reference time given by setCurrentTime, returning device time until
 * then.
 */
package com.obrotia.app.clubbers.base.common.utility;

public class SystemClock {

    /**
     * Long.MAX_VALUE marks no offset set.
     */
    private static long mOffsetTime = Long.MAX_VALUE;

    public static void setCurrentTime(long currentTime) {
        mOffsetTime = currentTime - System.currentTimeMillis();
    }

    public static long getCurrentTimeMillis() {
        return mOffsetTime == Long.MAX_VALUE ? System.currentTimeMillis() : mOffsetTime + System.currentTimeMillis();
    }
}
