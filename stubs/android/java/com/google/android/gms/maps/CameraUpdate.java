// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate (the library is not available
// here). Made by CameraUpdateFactory; turns the map's current camera into the new one.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    abstract CameraPosition apply(CameraPosition current);
}
