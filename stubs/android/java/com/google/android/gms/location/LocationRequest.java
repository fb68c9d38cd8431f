// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest (the library
// is not available here). Only the number of updates and the smallest displacement are acted on;
// the intervals and the priority are kept but not applied.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int mNumUpdates = Integer.MAX_VALUE;
    long mInterval;
    long mFastestInterval;
    float mSmallestDisplacement;
    int mPriority;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * Zero or negative counts are accepted, unlike the library, which throws
     * IllegalArgumentException; such a request stops after one update.
     */
    public LocationRequest setNumUpdates(int numUpdates) {
        mNumUpdates = numUpdates;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        mFastestInterval = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        mSmallestDisplacement = meters;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }
}
