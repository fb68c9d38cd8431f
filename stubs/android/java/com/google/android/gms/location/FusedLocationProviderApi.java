// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi (the
// library is not available here). Hands on to Android's own LocationManager, reached through the
// client's context: updates are requested from every enabled provider except the passive one and
// delivered on the main thread.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private final Map<LocationListener, Transport> mTransports = new HashMap<>();

    FusedLocationProviderApi() {
    }

    /**
     * The client's connection state is not checked, while the library throws IllegalStateException
     * for a client that is not connected yet; the minimum time between updates is always 0.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        LocationManager manager = getLocationManager(client);
        Transport transport = new Transport(manager, listener, request.mNumUpdates);
        mTransports.put(listener, transport);
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, 0, request.mSmallestDisplacement, transport,
                        Looper.getMainLooper());
            }
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Transport transport = mTransports.remove(listener);
        if (transport != null) {
            transport.mManager.removeUpdates(transport);
        }
    }

    /**
     * The most recent last known location of the enabled providers, or null when none has one.
     */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = getLocationManager(client);
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // The newest fix by timestamp wins, and the passive provider's fix counts too.
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    private static LocationManager getLocationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private final class Transport implements android.location.LocationListener {
        final LocationManager mManager;
        final LocationListener mListener;
        int mRemaining;

        Transport(LocationManager manager, LocationListener listener, int numUpdates) {
            mManager = manager;
            mListener = listener;
            mRemaining = numUpdates;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (mTransports.get(mListener) != this) {
                return;
            }
            // The request ends once it has delivered its number of updates.
            if (--mRemaining <= 0) {
                mTransports.remove(mListener);
                mManager.removeUpdates(this);
            }
            mListener.onLocationChanged(location);
        }
    }
}
