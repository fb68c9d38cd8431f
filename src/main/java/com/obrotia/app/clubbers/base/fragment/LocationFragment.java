/*
 * Base fragment that, when a subclass's supportLocationService returns true, fetches the device
 * location through the Google Play services fused provider. onActivityCreated builds the client
 * and a high-accuracy request, onStart connects, onConnected starts updates, and onStop
 * disconnects and cancels the pending timeout. Each start of updates arms a delayed message; a
 * location arriving first is stored and cancels it, otherwise the handler tries the last known
 * location and, failing that, calls onMyLocationNotFound. onResume restarts updates when the
 * client is already connected, clearing the stored location first.
 */
package com.obrotia.app.clubbers.base.fragment;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.obrotia.app.clubbers.base.common.log.HLog;
import com.obrotia.app.clubbers.ui.fragment.base.AppBaseFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.lang.ref.WeakReference;

public abstract class LocationFragment extends AppBaseFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private static final int MSG_MY_LOCATION_NOT_FOUND = 1000;

    /**
     * Delay in milliseconds, 3 seconds, before the fallback to the last known location runs.
     */
    private static final int DELAY_MY_LOCATION_FOUND = 3 * 1000;

    private static final int SMALLEST_DISTANCE = 100; // 100 meters

    private GoogleApiClient mGoogleApiClient;

    private LocationRequest mLocationRequest;

    private Handler mHandler;

    private LatLng mCurrentLocation;
    /**
     * Read only when the request is built in onActivityCreated, so setSmallestDistance must be
     * called before that to take effect.
     */
    private int mSmallestDistance = SMALLEST_DISTANCE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler holds the fragment weakly; it must exist before startCheckMyLocationFound
        // runs.
        mHandler = new LocationCheckerHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && supportLocationService()) {
            HLog.w("startLocationUpdates");
            // Cleared so getCurrentLocation returns null until a fresh fix arrives.
            mCurrentLocation = null;
            startLocationUpdates();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (supportLocationService()) {
            // Create an instance of GoogleAPIClient.
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this);

            builder.addApi(LocationServices.API);
            mGoogleApiClient = builder.build();

            // Asks for getNumUpdate fixes, one by default, at most every 20 s and no faster than
            // every 10 s, only after moving at least the smallest displacement in meters.
            mLocationRequest = LocationRequest.create()
                    .setNumUpdates(getNumUpdate())
                    .setInterval(20 * 1000)        // 20 seconds in milliseconds
                    .setFastestInterval(10 * 1000) // 10 seconds in milliseconds
                    .setSmallestDisplacement(mSmallestDistance)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }

        // Cancelling here stops the fallback from firing after the fragment is stopped.
        stopCheckMyLocationFound();
    }

    protected final void startCheckMyLocationFound() {
        // A plain Handler is used only if onCreate has not run; removing first keeps at most one
        // timeout queued, so a restart pushes the deadline 3 seconds forward.
        if (mHandler == null) mHandler = new Handler();
        mHandler.removeMessages(MSG_MY_LOCATION_NOT_FOUND);
        mHandler.sendEmptyMessageDelayed(MSG_MY_LOCATION_NOT_FOUND, DELAY_MY_LOCATION_FOUND);
    }

    protected final void stopCheckMyLocationFound() {
        if (mHandler != null)
            mHandler.removeMessages(MSG_MY_LOCATION_NOT_FOUND);
    }

    /**
     * Hook for subclasses, called from the handler when no fix and no last known location exist;
     * does nothing by default.
     */
    protected void onMyLocationNotFound() {
    }

    @Override
    public void onConnected(Bundle bundle) {
        HLog.i("MapFragment GoogleClientApi onConnected");

        if (supportLocationService()) {
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        HLog.w("MapFragment GoogleClientApi onConnectionSuspended. Try to reconnecting . . .");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        HLog.e("Map Fragment GoogleClientApi onConnectionFailed: " + connectionResult);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Also reached from the handler with the last known location, so both paths store the fix
        // and cancel the timeout.
        mCurrentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        stopCheckMyLocationFound();
    }

    protected GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    protected void startLocationUpdates() {
        // Needs the client and request built in onActivityCreated and a connected client; both
        // callers here check supportLocationService first.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

        // have to start check location found if don't access an location or receive API
        startCheckMyLocationFound();
    }

    protected void stopLocationUpdates() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    public Location getLastKnownLocation() {
        // Null when the client was never built or is not connected; otherwise whatever the fused
        // provider cached, which may also be null.
        return (mGoogleApiClient != null && mGoogleApiClient.isConnected()) ? LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient) : null;
    }

    protected int getNumUpdate() {
        return 1;
    }

    protected LatLng getCurrentLocation() {
        return mCurrentLocation;
    }

    protected void setSmallestDistance(int meters) {
        mSmallestDistance = meters;
    }

    protected abstract boolean supportLocationService();

    public boolean isGMSAvailable() {
        boolean isGmsAvailable = false;
        Context context = getActivity();
        if (context != null) {
            // SUCCESS and SERVICE_VERSION_UPDATE_REQUIRED count as available; any other code, or
            // no attached activity, gives false.
            int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
            switch (errorCode) {
                case ConnectionResult.SUCCESS:
                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                    isGmsAvailable = true;
                    break;
            }
        }

        return isGmsAvailable;
    }

    /**
     * The weak reference keeps a queued timeout message from holding a destroyed fragment;
     * messages are ignored once the fragment is collected or not added.
     */
    static class LocationCheckerHandler extends Handler {
        private WeakReference<LocationFragment> fragment;

        LocationCheckerHandler(LocationFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LocationFragment fragment = this.fragment.get();
            if (fragment != null && fragment.isAdded()) {
                switch (msg.what) {
                    case MSG_MY_LOCATION_NOT_FOUND:
                        Location lastLocation = fragment.getLastKnownLocation();
                        if (lastLocation != null) {
                            fragment.onLocationChanged(lastLocation);
                        } else {
                            HLog.d("MSG_MY_LOCATION_NOT_FOUND");
                            fragment.onMyLocationNotFound();
                        }
                        break;
                }
            }
        }
    }
}
