// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdateFactory (the library is not
// available here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                return position;
            }
        };
    }

    /**
     * Centers the camera on the bounds and keeps the zoom: the stand-in map has no tiles to fit.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        // Never throws, while the library throws IllegalStateException when the map has not been
        // laid out yet; the padding is ignored.
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                return new CameraPosition(bounds.getCenter(), current.zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    private static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                float zoom = Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, current.zoom + amount));
                return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
            }
        };
    }
}
