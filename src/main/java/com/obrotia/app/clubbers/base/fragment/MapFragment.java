/*
 * Abstract base for fragments that show a Google map in a MapView, adding camera, zoom and marker
 * helpers on top of LocationFragment. Lifecycle callbacks are forwarded to the MapView, and its
 * state is saved as a nested bundle that is handed back to its onCreate. getMap fetches the
 * GoogleMap lazily and caches it until the view or fragment is destroyed. The camera, marker and
 * zoom-button methods all go through getMap and do nothing, or return null, when no map is
 * available. The cameraMoved flag decides whether a camera move applies the preset zoom or keeps
 * the map's current one.
 */
package com.obrotia.app.clubbers.base.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.common.log.HLog;
import com.obrotia.app.clubbers.base.navigationmanager.NavigationManager;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Standard map fragment
 */
public abstract class MapFragment extends LocationFragment {
    /**
     * Read once per instance as mZoom's starting value, so changing it only affects fragments
     * created afterwards.
     */
    public static float ZOOM_DEFAULT = 10f;
    @InjectView(R.id.map_view)
    protected MapView mMapView;

    @InjectView(R.id.error_view)
    protected View mErrorView;

    @InjectView(R.id.button_zoom_container)
    protected View mButtonZoomContainer;
    /**
     * Filled by getMap and cleared in onDestroyView and onDestroy, so the next getMap fetches it
     * again.
     */
    private GoogleMap mMap;
    /**
     * Zoom applied by moveCameraToLocation; setZoom changes it.
     */
    private float mZoom = ZOOM_DEFAULT;
    /**
     * While this is false, every camera move uses mZoom. It is set by a camera move or a zoom
     * button, and cleared with the view so a recreated map starts from mZoom again.
     */
    private boolean cameraMoved;

    /**
     * The MapView gets onCreate here with the nested bundle that onSaveInstanceState stored, or
     * null on a fresh start.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // For map
        Bundle mapViewSaveState = savedInstanceState != null ? savedInstanceState
                .getBundle("mapViewSaveState") : null;
        if (mMapView != null) {
            mMapView.onCreate(mapViewSaveState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HLog.d("onDestroy: " + this.getClass().getSimpleName());
        mMap = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view goes with the view. The next view has a new MapView, so the cached map is
        // dropped and refetched lazily.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mMap = null;
        cameraMoved = false;
        HLog.i("onDestroyView: " + this.getClass().getSimpleName());
    }

    /**
     * Forwards the low-memory signal to the map view.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * Besides pausing the map view, this calls the inherited stopLocationUpdates on every pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        stopLocationUpdates();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The copy starts with outState's current entries; the map view adds its own, and the
        // whole copy is stored under the key onViewCreated reads.
        Bundle mapViewSaveState = new Bundle(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(mapViewSaveState);
            outState.putBundle("mapViewSaveState", mapViewSaveState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The error view stays hidden unless Play services are unavailable; tapping it opens their
        // store page through onClickErrorMapView.
        if (!isGMSAvailable()) {
            // Show the error view
            mErrorView.setVisibility(View.VISIBLE);

        }
    }

    @Nullable
    public GoogleMap getMap() {
        // Without an activity there is no context to initialize the maps library, so null is
        // returned and nothing is cached.
        Context context = getActivity();
        if (context == null) {
            return null;
        }
        if (mMap == null) {
            HLog.w("MAP is NULL at fragment: " + this.getClass().getSimpleName() + "and start initializing");
            MapsInitializer.initialize(context);
            // If this still yields null, mMap stays null and the next call tries again.
            mMap = mMapView.getMap();
            if (mMap != null) {
                // The my-location layer needs the location permission, asked for at run time
                // from Android M; until then it stays off.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mMap.setMyLocationEnabled(true);
                }
                // The fragment's own plus and minus buttons replace the built-in zoom controls,
                // which are turned off.
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
                mMap.getUiSettings().setZoomControlsEnabled(false);
            }
        }
        return mMap;
    }

    /**
     * Only stored; the camera does not move until the next moveCameraToLocation.
     */
    public void setZoom(final float zoom) {
        mZoom = zoom;
    }

    /**
     * Move the camera to the given location
     */
    public void moveCameraToLocation(LatLng latLng, boolean isAnimation, boolean withZoom) {
        // Does nothing when Play services are unavailable or no map can be fetched.
        if (isGMSAvailable()) {
            final GoogleMap map = getMap();

            HLog.i(this.getClass().getSimpleName() + " move camera to location: " + latLng + ", map: " + map);
            if (map != null) {
                // Keep the current zoom unless a zoom change is requested
                float zoom = mZoom;
                // Example: mZoom is 10 and the user has zoomed to 14 with the buttons, so
                // cameraMoved is true. With withZoom false the camera keeps 14; with true it jumps
                // back to 10. The first move after the view is created always uses 10.
                if (!withZoom && cameraMoved) {
                    zoom = map.getCameraPosition().zoom;
                }
                // Bearing and tilt are reset to zero on every move, whatever they were.
                CameraPosition.Builder cameraPositionBuilder = new CameraPosition.Builder().target(latLng)
                        .bearing(0)
                        .tilt(0)
                        .zoom(zoom);
                CameraPosition cameraPosition = cameraPositionBuilder.build();
                if (isAnimation) {
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                } else {
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
                cameraMoved = true;
            }
        }
    }

    /**
     * Never forces the preset zoom, so after the first move the current zoom is kept.
     */
    public void moveCameraToLocation(LatLng latLng, boolean isAnimation) {
        moveCameraToLocation(latLng, isAnimation, false);
    }

    public void moveCameraToLocation(LatLng latLng) {
        moveCameraToLocation(latLng, true);
    }


    /**
     * The box is built from the two corner points, so their order does not matter; the padding is
     * kept free on each side. This update needs a map view that has been laid out. cameraMoved is
     * not set here.
     */
    public void zoomToBound(double lat1, double lon1, double lat2, double lon2, boolean isAnimate,
                            int paddingInPixel) {

        GoogleMap map = getMap();
        if (map != null) {
            LatLngBounds bounds = LatLngBounds.builder()
                    .include(new LatLng(lat1, lon1))
                    .include(new LatLng(lat2, lon2))
                    .build();
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, paddingInPixel);
            if (isAnimate) {
                map.animateCamera(update);
            } else {
                map.moveCamera(update);
            }
        }
    }

    /**
     * Add marker
     *
     * @param drawableId any drawable
     */
    public <T> T addMarkerToMap(double lat, double lng, int drawableId, String description, String snippet) {
        // The caller chooses T, but the object returned is always a Marker, so T must be Marker or
        // a supertype.
        GoogleMap map = getMap();
        if (map == null) {
            return null;
        }
        MarkerOptions markerOpt = new MarkerOptions().position(new LatLng(lat, lng));
        // A zero id keeps the default marker icon; a null or empty title or snippet is left unset.
        if (drawableId != 0) {
            markerOpt.icon(BitmapDescriptorFactory.fromResource(drawableId));
        }
        if (!TextUtils.isEmpty(description)) {
            markerOpt.title(description);
        }
        if (!TextUtils.isEmpty(snippet)) {
            markerOpt.snippet(snippet);
        }
        Marker mapMarker = map.addMarker(markerOpt);
        return (T) mapMarker;
    }

    /**
     * Same as the drawable variant, but a null bitmap keeps the default icon.
     */
    public <T> T addMarkerToMap(double lat, double lng, Bitmap markerBitmap, String description, String snippet) {
        GoogleMap map = getMap();
        if (map == null) {
            return null;
        }
        MarkerOptions markerOpt = new MarkerOptions().position(new LatLng(lat, lng));
        if (markerBitmap != null) {
            markerOpt.icon(BitmapDescriptorFactory.fromBitmap(markerBitmap));
        }
        if (!TextUtils.isEmpty(description)) {
            markerOpt.title(description);
        }
        if (!TextUtils.isEmpty(snippet)) {
            markerOpt.snippet(snippet);
        }
        Marker mapMarker = map.addMarker(markerOpt);
        return (T) mapMarker;
    }

    /**
     * Returns the point at the camera's center, or null with no map.
     */
    public LatLng getCenterOfMap() {
        GoogleMap map = getMap();
        if (map == null) {
            return null;
        }
        CameraPosition cameraPosition = map.getCameraPosition();
        return cameraPosition.target;
    }

    @OnClick(R.id.button_plus)
    protected void zoomIn(View v) {
        GoogleMap map = getMap();
        // Steps one zoom level with no animation. Without a map the tap does nothing.
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.zoomIn());
            // Keeps this zoom for later moveCameraToLocation calls that do not ask for the preset
            // zoom.
            cameraMoved = true;
        }
    }

    /**
     * Mirrors zoomIn: one level out, no animation, and cameraMoved is set.
     */
    @OnClick(R.id.button_minus)
    protected void zoomOut(View v) {
        GoogleMap map = getMap();
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.zoomOut());
            cameraMoved = true;
        }
    }

    public void setZoomButtonVisible(boolean visible) {
        // GONE also removes the container from layout; the views must already be bound.
        mButtonZoomContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.error_view)
    void onClickErrorMapView() {
        // Opens the store entry for Google Play services.
        NavigationManager.openGooglePlay(getActivity(), "com.google.android.gms");
    }

    /**
     * Null until the views are bound and again after they are reset.
     */
    public MapView getMapView() {
        return mMapView;
    }
}
