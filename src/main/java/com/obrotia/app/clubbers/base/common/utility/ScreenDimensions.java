/*
 * Reads the screen height from DeviceUtils.getScreenSize on each call, using the context given at
 * construction.
 */
package com.obrotia.app.clubbers.base.common.utility;

import android.content.Context;

/**
 * Screen dimensions in pixels.
 */
public class ScreenDimensions {
    private final Context mContext;

    public ScreenDimensions(Context context) {
        mContext = context;
    }

    public int getHeight() {
        return DeviceUtils.getScreenSize(mContext).y;
    }
}
