// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor (the library is not
// available here). Keeps the drawable resource id or the bitmap a marker icon was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int mResourceId;
    private final Bitmap mBitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        mResourceId = resourceId;
        mBitmap = bitmap;
    }

    /**
     * The drawable id given to BitmapDescriptorFactory.fromResource, or 0.
     */
    public int getResourceId() {
        return mResourceId;
    }

    /**
     * The bitmap given to BitmapDescriptorFactory.fromBitmap, or null.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }
}
