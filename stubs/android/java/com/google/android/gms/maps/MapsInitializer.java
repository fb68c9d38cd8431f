// Stand-in for Google Maps' com.google.android.gms.maps.MapsInitializer (the library is not
// available here). There is nothing to initialise.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
