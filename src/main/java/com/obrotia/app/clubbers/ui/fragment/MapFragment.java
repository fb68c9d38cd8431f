/*
 * Shows a Google map in one of three modes chosen by the fragment arguments: a single destination
 * with its route (DIRECTION), a route that follows the user's location (AUTONAVI), or every item
 * of the selected category with tab switching (SHOW_ALL). onCreate reads the arguments and starts
 * loading the town list; onViewCreated sets up the map, markers and tabs, and category loaders
 * feed markers into mapMarkers. A marker click turns the tapped item into the shared direction
 * object and asks GoogleDirection for a driving route from the current location, whose reply draws
 * the polyline and fills the info panel. Location updates and the fine-location permission flow
 * build on the base map fragment's location support.
 */
package com.obrotia.app.clubbers.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.common.MicroOrmFactory;
import com.obrotia.app.clubbers.base.common.utility.LoaderUtils;
import com.obrotia.app.clubbers.ui.dialog.ConfirmOpenSettingsDialog;
import com.obrotia.app.clubbers.ui.dialog.RequestPermissionDialog;
import com.obrotia.app.clubbers.ui.eventbus.AccessLocationPermissionEvent;
import com.obrotia.app.clubbers.ui.fragment.base.AppMapFragment;
import com.obrotia.app.clubbers.ui.model.ClubData;
import com.obrotia.app.clubbers.ui.model.DirectionData;
import com.obrotia.app.clubbers.ui.model.ObjectData;
import com.obrotia.app.clubbers.ui.model.PlaceData;
import com.obrotia.app.clubbers.ui.model.RestaurantData;
import com.obrotia.app.clubbers.ui.model.ShoppingData;
import com.obrotia.app.clubbers.ui.model.ThingData;
import com.obrotia.app.clubbers.ui.model.TownData;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renratix.library.utils.GoogleDirection;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

/**
 * Acts as its own marker-click listener and as the cursor-loader callback for both the town list
 * and the five category lists, telling them apart by loader id.
 */
public class MapFragment extends AppMapFragment
                        implements GoogleMap.OnMarkerClickListener,
                                    LoaderManager.LoaderCallbacks<Cursor>{
    /**
     * Mode codes passed to newInstance and kept in MAPVIEW_TYPE; initMapView, initMakers,
     * onMarkerClick, addDirectionToMap and onLocationChanged all branch on them.
     */
    public static final int MAPVIEW_TYPE_DIRECTION      = 1;
    public static final int MAPVIEW_TYPE_AUTONAVI       = 2;
    public static final int MAPVIEW_TYPE_SHOW_ALL       = 3;


    @InjectView(R.id.map_direction_layout) LinearLayout mMapDirectionLayout;
    @InjectView(R.id.map_tab_bar) RadioGroup mMapTabBar;
    @InjectView(R.id.map_direction_distance) TextView mMapPlaceDistance;
    @InjectView(R.id.map_place_name) TextView mMapPlaceName;
    @InjectView(R.id.map_place_town) TextView mMapPlaceTown;
    @InjectView(R.id.map_place_phone) TextView mMapPlacePhone;

    /**
     * Request code for the location-settings screen opened from the confirm dialog.
     */
    public static final int OPEN_SETTING_ACTIVITY_REQUEST       = 8000;
    /**
     * Zoom used for every camera move here: to the destination, to the fixed SHOW_ALL centre and
     * to the current location.
     */
    private static final float MAP_ZOOM = 13.2f;
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    /**
     * Created in initMapView; its response listener draws the routes that addDirectionToMap
     * requests.
     */
    private GoogleDirection googleDirection;
    /**
     * Maps each marker added in SHOW_ALL mode to the data object it came from, so onMarkerClick
     * can cast it back according to the selected tab. initMakers replaces it with an empty map on
     * every reload.
     */
    private Map<Marker,Object> mapMarkers;
    /**
     * Filled by loader id 1, started in onCreate, and searched in onMarkerClick to turn a town id
     * into a town name.
     */
    private List<TownData> townsList;

    /**
     * Read from the arguments in onCreate; with no arguments it stays 0, which matches no case, so
     * no camera move and no markers are set up.
     */
    private int MAPVIEW_TYPE;
    /**
     * Snapshot of whether GPS and network location were enabled at the last initLocationManager
     * call; a change in the settings is not seen until that method runs again.
     */
    private boolean isGPS;
    private boolean isNetwork;

    /**
     * Identifies the item behind the last tapped marker; recreated on every marker click and read
     * by the info-window listener to open its listing page.
     */
    private ObjectData mInfoWindowData;

    public static final int TAB_PLACE           = 1;
    public static final int TAB_CLUB            = 2;
    public static final int TAB_SHOPPING        = 3;
    public static final int TAB_RESTAURANT      = 4;
    public static final int TAB_THING           = 5;

    /**
     * Current category tab. initTabBar restores its radio button, initMakers picks the loader by
     * it, onMarkerClick chooses its cast by it and onLoadFinished drops results of other tabs.
     * Starts at TAB_PLACE.
     */
    private int TAB_SELECTED = TAB_PLACE;

    /**
     * Set when a route was wanted but no location provider was on; makes the next
     * onLocationChanged centre the camera and draw the route once, after which it is cleared.
     */
    private boolean isShowAutoNavi = false;

    /**
     * Destination to show. Comes from the arguments in DIRECTION and AUTONAVI modes; in SHOW_ALL
     * it is rebuilt from whichever marker was tapped. The route listener and onLocationChanged
     * read whatever it holds at that moment.
     */
    private DirectionData direction;
    //runtime location permission request
    private static final int REQUEST_PERMISSION_ACCESS_FINE_LOCATION = 0;
    /**
     * Set before the first permission request and never cleared here, so startLocationUpdates
     * shows the request dialog at most once per fragment instance.
     */
    private boolean isShowRequestPermissionDialog = false;

    public MapFragment() {
        // Required empty public constructor
    }

    /**
     * The two argument keys must match those read in onCreate; a null direction leaves DIRECTION
     * and AUTONAVI modes without a marker, route or panel.
     */
    public static MapFragment newInstance(int mapViewType, DirectionData direction){
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putInt("key_mapview_type", mapViewType);
        args.putParcelable("key_en_direction", direction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so an AccessLocationPermissionEvent reaches
        // onEvent only while the fragment is started; the register and unregister calls must stay
        // paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            MAPVIEW_TYPE = getArguments().getInt("key_mapview_type");
            direction = getArguments().getParcelable("key_en_direction");
        }

        // Starts loading the town list (loader id 1) as early as possible because onMarkerClick
        // needs townsList for the town-name lookup.
        LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 1, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not applied;
        // ButterKnife.inject then fills the @InjectView fields and wires the back button through
        // MapFragment$$ViewInjector.
        View view = inflater.inflate(R.layout.fragment_map, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only once the view and its injected fields exist, since initMapView touches
        // mMapTabBar and the panel views.
        initMapView();
    }
    /**
     * init maps view
     */
    private void initMapView(){
        initMap();
        initMakers();
        initTabBar();

        // AUTONAVI has no case here; its camera is moved by onLocationChanged once a fix arrives.
        // SHOW_ALL reveals the tab bar and centres on a fixed point at MAP_ZOOM.
        switch (MAPVIEW_TYPE){
            case MAPVIEW_TYPE_DIRECTION:
                if(direction != null){
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(direction.directionLat, direction.directionLon))
                            .zoom(MAP_ZOOM)
                            .build();
                    getMap().animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
                break;
            case MAPVIEW_TYPE_SHOW_ALL:
                mMapTabBar.setVisibility(View.VISIBLE);
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(38.90653, 1.42051))
                        .zoom(MAP_ZOOM)
                        .build();
                getMap().animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                break;
        }

        //google map direction
        googleDirection = new GoogleDirection(getMainActivity());

        // The listener reads the direction field when the reply arrives, not when the request was
        // sent, so a later marker click decides which name, town and phone fill the panel.
        googleDirection.setOnDirectionResponseListener(new GoogleDirection.OnDirectionResponseListener() {
            @Override
            public void onResponse(String status, Document doc, GoogleDirection gd) {
                // Replies whose status does not end in OK are ignored: no polyline is drawn and
                // the panel stays hidden.
                if (status.endsWith("OK")) {
                    getMap().addPolyline(gd.getPolyline(doc, 8, Color.parseColor("#009cda")));
                    if (direction != null) {
                        // Route length is the sum of all distance values in the reply, shown as a
                        // plain number; for example values 1200 and 850 give the text 2050.
                        int distanceSUM = 0;
                        for (int distance : googleDirection.getDistanceValue(doc)) {
                            distanceSUM += distance;
                        }
                        mMapPlaceDistance.setText(String.valueOf(distanceSUM));
                        mMapPlaceName.setText(direction.directionName);
                        mMapPlaceTown.setText(direction.directionTownName);
                        mMapPlacePhone.setText(direction.directionPhoneNumber);
                        mMapDirectionLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        initLocationManager();

        // In AUTONAVI mode, when neither GPS nor network location is enabled, the user is offered
        // the location settings straight away, since this mode only acts on location fixes.
        if(!isGPS && !isNetwork && MAPVIEW_TYPE == MAPVIEW_TYPE_AUTONAVI){
            getMainActivity().showConfirmOpenSettingsDialog(onButtonClickListener);
        }
    }

    @Override
    protected void startLocationUpdates() {
        // From Android 6.0 the permission is granted at run time and must be checked; below that
        // it is granted at install, so updates start directly. When it is missing, the request
        // flow starts instead and onEvent starts the updates once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //check permission
            if(ActivityCompat.checkSelfPermission(getMainActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                super.startLocationUpdates();
            }else{
                if(!isShowRequestPermissionDialog){
                    isShowRequestPermissionDialog = true;
                    requestAccessLocationPermission();
                }
            }
        }else{
            super.startLocationUpdates();
        }
    }

    private void requestAccessLocationPermission(){
        // Both branches show an explanation dialog and, on OK, request the same permission with
        // REQUEST_PERMISSION_ACCESS_FINE_LOCATION; they differ only in the message, chosen by
        // whether the system asks for a rationale, as it does after an earlier denial.
        if(ActivityCompat.shouldShowRequestPermissionRationale(getMainActivity(), Manifest.permission.ACCESS_FINE_LOCATION)){
            getMainActivity().showRequestPermissionDialog("Location access is required to display your location the map.", new RequestPermissionDialog.OnButtonClickListener() {
                @Override
                public void onButtonOkClicked() {
                    ActivityCompat.requestPermissions(getMainActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_ACCESS_FINE_LOCATION);
                }
            });
        }else{
            getMainActivity().showRequestPermissionDialog("Permission is not available. Requesting location permission.", new RequestPermissionDialog.OnButtonClickListener() {
                @Override
                public void onButtonOkClicked() {
                    ActivityCompat.requestPermissions(getMainActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_ACCESS_FINE_LOCATION);
                }
            });
        }
    }

    /**
     * init Tab Bar if need
     */
    private void initTabBar(){
        // Selects the button for TAB_SELECTED before the listener below is attached, so this
        // initial check does not clear the map or start a second load.
        switch (TAB_SELECTED){
            case TAB_PLACE:
                mMapTabBar.check(R.id.map_first_tab);
                break;
            case TAB_CLUB:
                mMapTabBar.check(R.id.map_second_tab);
                break;
            case TAB_SHOPPING:
                mMapTabBar.check(R.id.map_third_tab);
                break;
            case TAB_RESTAURANT:
                mMapTabBar.check(R.id.map_four_tab);
                break;
            case TAB_THING:
                mMapTabBar.check(R.id.map_five_tab);
                break;
        }
        mMapTabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id leaves TAB_SELECTED unchanged, yet the map is still cleared and
                // markers reloaded for the previous tab.
                switch (checkedId){
                    case R.id.map_first_tab:
                        TAB_SELECTED = TAB_PLACE;
                        break;
                    case R.id.map_second_tab:
                        TAB_SELECTED = TAB_CLUB;
                        break;
                    case R.id.map_third_tab:
                        TAB_SELECTED = TAB_SHOPPING;
                        break;
                    case R.id.map_four_tab:
                        TAB_SELECTED = TAB_RESTAURANT;
                        break;
                    case R.id.map_five_tab:
                        TAB_SELECTED = TAB_THING;
                        break;
                }
                // Clearing the map removes every marker and any route polyline, and the route
                // panel is hidden because it described an item of the old tab; initMakers then
                // starts the loader for the new tab.
                if (getMap() != null) {
                    getMap().clear();
                    mMapDirectionLayout.setVisibility(View.GONE);
                    initMakers();
                }
            }
        });
    }
    /**
     * init default google Maps
     */
    private void initMap(){
        getMap().setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Without the location permission the layer is turned on once it is granted.
        if (ActivityCompat.checkSelfPermission(getMainActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getMap().setMyLocationEnabled(true);
        }
        getMap().getUiSettings().setCompassEnabled(false);
        getMap().getUiSettings().setZoomControlsEnabled(false);
        getMap().getUiSettings().setMyLocationButtonEnabled(true);
        getMap().getUiSettings().setMapToolbarEnabled(false);
        // Marker taps go to onMarkerClick and info-window taps to mOnInfoWindowClickListener,
        // which is already set because field initializers run before this method.
        getMap().setOnMarkerClickListener(this);
        getMap().setOnInfoWindowClickListener(mOnInfoWindowClickListener);
        //setup my location button default gravity
        int locationButtonId = Integer.parseInt("2");
        View locationButton = getMapView().findViewById(locationButtonId);
        if(locationButton != null){
            if (locationButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                // position on right bottom
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

                // 10 dp converted to pixels for the current screen density, for example 20 px at a
                // density of 2.0.
                final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

                params.setMargins(margin, margin, margin, margin);
            }
        }
    }
    /**
     * init google location service
     */
    private void initLocationManager(){
        // Only reads the provider switches and requests no updates; addDirectionToMap calls it
        // again to refresh the flags before deciding whether to prompt.
        LocationManager locationManager = (LocationManager) getMainActivity().getSystemService(Context.LOCATION_SERVICE);
        isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

    }
    /**
     * init markers on map
     */
    private void initMakers(){
        // DIRECTION and AUTONAVI draw the single destination marker from the direction field;
        // SHOW_ALL instead starts the selected tab's loader and lets onLoadFinished add the
        // markers.
        switch (MAPVIEW_TYPE){
            case MAPVIEW_TYPE_DIRECTION:
            case MAPVIEW_TYPE_AUTONAVI:
                if(direction != null){
                    MarkerOptions marker = new MarkerOptions()
                            .position(new LatLng(direction.directionLat,direction.directionLon))
                            .title(direction.directionName);
                    int imageId = -1;
                    // The type code picks the pin, for example 2 gives the club pin and 8 the
                    // favorites pin; any other code leaves imageId at -1 and no marker is added.
                    switch (direction.directionType){
                        case 3:
                            imageId = R.drawable.ic_place_pin;
                            break;
                        case 2:
                            imageId = R.drawable.ic_club_pin;
                            break;
                        case 4:
                            imageId = R.drawable.ic_restaurant_pin;
                            break;
                        case 5:
                            imageId = R.drawable.ic_shopping_pin;
                            break;
                        case 6:
                            imageId = R.drawable.ic_thing_pin;
                            break;
                        case 8:
                            imageId = R.drawable.ic_favorites_pin;
                            break;

                    }

                    if(imageId != -1){
                        marker.icon(BitmapDescriptorFactory.fromResource(imageId));
                        getMap().addMarker(marker);
                    }
                }
                break;
            case MAPVIEW_TYPE_SHOW_ALL:
                // A fresh map for every reload, so entries for markers already removed by
                // getMap().clear() do not linger.
                mapMarkers = new HashMap<>();
                // Loader ids per tab: 40 place, 10 club, 20 shopping, 30 restaurant, 50 thing,
                // matching the content URIs chosen in onCreateLoader.
                switch (TAB_SELECTED){
                    case TAB_PLACE:
                        LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 40, this);
                        break;
                    case TAB_CLUB:
                        LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 10, this);
                        break;
                    case TAB_SHOPPING:
                        LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 20, this);
                        break;
                    case TAB_RESTAURANT:
                        LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 30, this);
                        break;
                    case TAB_THING:
                        LoaderUtils.startLoaderIfNeeded(getLoaderManager(), 50, this);
                        break;
                }
                break;
        }
    }

    @Override
    protected boolean supportLocationService() {
        return true;
    }

    @Override
    protected int getNumUpdate() {
        // AUTONAVI follows every fix; the other modes need one.
        return MAPVIEW_TYPE == MAPVIEW_TYPE_AUTONAVI ? Integer.MAX_VALUE : super.getNumUpdate();
    }

    /**
     * Opens the listing page for the item behind the last tapped marker, and only in SHOW_ALL
     * mode, where mInfoWindowData carries real ids; in the other modes it stays an empty
     * ObjectData.
     */
    private GoogleMap.OnInfoWindowClickListener mOnInfoWindowClickListener = new GoogleMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            if(mInfoWindowData != null && MAPVIEW_TYPE == MAPVIEW_TYPE_SHOW_ALL){
                getNavigationManager().gotoMainListingPageFragment(mInfoWindowData);
            }
        }
    };
    /**
     * Marker on Map Action Listener
     * @param marker {@link Marker}
     *               marker has been clicked
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // A new ObjectData on every tap, so the info-window listener never opens an item from an
        // earlier marker. In AUTONAVI mode the tap does nothing further.
        mInfoWindowData = new ObjectData();
        if(MAPVIEW_TYPE != MAPVIEW_TYPE_AUTONAVI){
            LatLng markerPos = marker.getPosition();
            //show place info dialog
            if(MAPVIEW_TYPE == MAPVIEW_TYPE_SHOW_ALL){
                // direction is cleared and rebuilt from the tapped item, replacing any earlier
                // destination. The cast below relies on mapMarkers holding only items of the
                // current tab, which holds because the map and mapMarkers are both reset on every
                // tab change.
                direction = null;
                Object objData = mapMarkers.get(marker);
                switch (TAB_SELECTED){
                    case TAB_PLACE:
                        PlaceData placeData = (PlaceData) objData;
                        //set data for marker info window
                        mInfoWindowData.setTownId(placeData.getTownId());
                        mInfoWindowData.setObjectId(placeData.getPlaceId());
                        // Object type codes: 3 place, 2 club, 5 shopping, 4 restaurant, 6 thing,
                        // the same codes initMapMarker uses to pick pins.
                        mInfoWindowData.setObjectType(3);

                        if(direction == null) direction = new DirectionData();
                        direction.directionName = placeData.getPlaceName();
                        // Linear search of townsList, filled by loader id 1, for the item's town
                        // id; if no town matches, directionTownName keeps the value the new
                        // DirectionData started with.
                        for(TownData town: townsList){
                            if(town.getTownId() == placeData.getTownId()){
                                direction.directionTownName = town.getTownName();
                                break;
                            }
                        }
                        direction.directionPhoneNumber = placeData.getPlacePhone();
                        direction.directionLat = markerPos.latitude;
                        direction.directionLon = markerPos.longitude;
                        direction.directionType = 3;
                        break;
                    case TAB_CLUB:
                        ClubData clubData = (ClubData) objData;
                        //set data for marker info window
                        mInfoWindowData.setTownId(clubData.getTownId());
                        mInfoWindowData.setObjectId(clubData.getClubId());
                        mInfoWindowData.setObjectType(2);

                        if(direction == null) direction = new DirectionData();
                        direction.directionName = clubData.getClubName();
                        for(TownData town: townsList){
                            if(town.getTownId() == clubData.getTownId()){
                                direction.directionTownName = town.getTownName();
                                break;
                            }
                        }
                        direction.directionPhoneNumber = clubData.getClubPhone();
                        direction.directionLat = markerPos.latitude;
                        direction.directionLon = markerPos.longitude;
                        direction.directionType = 2;
                        break;
                    case TAB_SHOPPING:
                        ShoppingData shoppingData = (ShoppingData)objData;
                        //set data for marker info window
                        mInfoWindowData.setTownId(shoppingData.getTownId());
                        mInfoWindowData.setObjectId(shoppingData.getShoppingId());
                        mInfoWindowData.setObjectType(5);

                        if(direction == null) direction = new DirectionData();
                        direction.directionName = shoppingData.getShoppingName();
                        for(TownData town : townsList){
                            if(town.getTownId() == shoppingData.getTownId()){
                                direction.directionTownName = town.getTownName();
                                break;
                            }
                        }
                        direction.directionPhoneNumber = shoppingData.getShoppingPhone();
                        direction.directionLat = markerPos.latitude;
                        direction.directionLon = markerPos.longitude;
                        direction.directionType = 5;
                        break;
                    case TAB_RESTAURANT:
                        RestaurantData restaurantData = (RestaurantData)objData;
                        //set data for marker info window
                        mInfoWindowData.setTownId(restaurantData.getTownId());
                        mInfoWindowData.setObjectId(restaurantData.getRestaurantId());
                        mInfoWindowData.setObjectType(4);

                        if(direction == null) direction = new DirectionData();
                        direction.directionName = restaurantData.getRestaurantName();
                        for(TownData town : townsList){
                            if(town.getTownId() == restaurantData.getTownId()){
                                direction.directionTownName = town.getTownName();
                                break;
                            }
                        }
                        direction.directionPhoneNumber = restaurantData.getRestaurantPhone();
                        direction.directionLat = markerPos.latitude;
                        direction.directionLon = markerPos.longitude;
                        direction.directionType = 4;
                        break;
                    case TAB_THING:
                        ThingData thingData = (ThingData)objData;
                        //set data for marker info window
                        mInfoWindowData.setTownId(thingData.getTownId());
                        mInfoWindowData.setObjectId(thingData.getThingId());
                        mInfoWindowData.setObjectType(6);

                        if(direction == null) direction = new DirectionData();
                        direction.directionName = thingData.getThingName();
                        for(TownData town: townsList){
                            if(town.getTownId() == thingData.getTownId()){
                                direction.directionTownName = town.getTownName();
                                break;
                            }
                        }

                        direction.directionPhoneNumber = thingData.getThingPhone();
                        direction.directionLat = markerPos.latitude;
                        direction.directionLon = markerPos.longitude;
                        direction.directionType = 8;
                        break;


                }
            }
            // The panel stays hidden until the route reply fills it with the new data. In
            // DIRECTION mode direction stays the one from the arguments and only the route target
            // is the tapped marker's position.
            mMapDirectionLayout.setVisibility(View.GONE);
            addDirectionToMap(markerPos);
        }
        // Returning false lets the map apply its default marker behaviour, moving the camera to
        // the marker and opening its info window.
        return false;
    }
    /**
     * request a driving route from the current location and draw it on the map
     * @param toPos target LatLng position
     */
    private void addDirectionToMap(LatLng toPos){
        // With a known location the map is cleared to drop the previous route, markers are redrawn
        // by initMakers and a driving route is requested; the listener set in initMapView handles
        // the reply.
        if(getCurrentLocation() != null){

            getMap().clear();
            initMakers();
            googleDirection.request(getCurrentLocation(),toPos, "driving");

        }else if (MAPVIEW_TYPE != MAPVIEW_TYPE_AUTONAVI){
            // Without a location outside AUTONAVI: if both providers are off, the user is sent to
            // settings and isShowAutoNavi makes the next fix draw the route; if a provider is on,
            // nothing happens until a later tap after a fix has arrived.
            initLocationManager();
            if(!isGPS && !isNetwork){
                isShowAutoNavi = true;
                showConfirmOpenGPS();
            }

        }
    }

    private void showConfirmOpenGPS(){
        getMainActivity().showConfirmOpenSettingsDialog(onButtonClickListener);
    }
    /**
     * add marker to map
     * @param lat Latitude
     * @param lon Longitude
     * @param name Object Name
     * @param type Type of {@link ObjectData}
     * @return {@link Marker}
     *         Marker object has been added
     */
    private Marker initMapMarker(double lat, double lon, String name, int type){
        // Returns null when the type code has no pin, and then nothing is added to the map; the
        // SHOW_ALL list methods pass only 3, 2, 5, 4 or 6.
        Marker markerObject = null;
        MarkerOptions marker = new MarkerOptions()
                .position(new LatLng(lat,lon))
                        .title(name);
        int imageId = -1;
        switch (type){
            case 3:
                imageId = R.drawable.ic_place_pin;
                break;
            case 2:
                imageId = R.drawable.ic_club_pin;
                break;
            case 4:
                imageId = R.drawable.ic_restaurant_pin;
                break;
            case 5:
                imageId = R.drawable.ic_shopping_pin;
                break;
            case 6:
                imageId = R.drawable.ic_thing_pin;
                break;
        }
        if(imageId != -1){
            marker.icon(BitmapDescriptorFactory.fromResource(imageId));
            markerObject = getMap().addMarker(marker);
        }
        return markerObject;
    }

    /////////////////////////
    // Loader Callback  //////////
    /////////////////////////

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Each id queries the whole table behind one Imps content URI, with no projection, filter
        // or sort order; an id not listed here returns null.
        CursorLoader cursorLoader = null;
        switch (id){
            case 1:
                cursorLoader = new CursorLoader(getActivity(), Imps.Town.CONTENT_URI,null, null, null, null);
                break;
            case 40:
                cursorLoader = new CursorLoader(getActivity(), Imps.Place.CONTENT_URI, null, null, null, null);
                break;
            case 10:
                cursorLoader = new CursorLoader(getActivity(), Imps.Club.CONTENT_URI, null, null, null, null);
                break;
            case 30:
                cursorLoader = new CursorLoader(getActivity(), Imps.Restaurant.CONTENT_URI, null, null, null, null);
                break;
            case 20:
                cursorLoader = new CursorLoader(getActivity(), Imps.Shopping.CONTENT_URI, null, null, null, null);
                break;
            case 50:
                cursorLoader = new CursorLoader(getActivity(), Imps.Thing.CONTENT_URI, null, null, null, null);
                break;

        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int idLoader = loader.getId();
        // Puts the cursor on its first row before MicroOrm turns it into a list.
        data.moveToFirst();

        // The town list is always kept. Category results count only while their tab is still
        // selected: if the user switches from clubs to shopping before loader 10 finishes, its
        // result arrives with TAB_SELECTED equal to TAB_SHOPPING and is dropped.
        switch (idLoader){
            case 1:
                townsList = MicroOrmFactory.orm().listFromCursor(data, TownData.class);
                break;
            case 40:
                if(TAB_SELECTED == TAB_PLACE) initPlacesList(MicroOrmFactory.orm().listFromCursor(data, PlaceData.class));
                break;
            case 10:
                if(TAB_SELECTED == TAB_CLUB) initClubsList(MicroOrmFactory.orm().listFromCursor(data, ClubData.class));
                break;
            case 20:
                if(TAB_SELECTED == TAB_SHOPPING) initShoppingsList(MicroOrmFactory.orm().listFromCursor(data, ShoppingData.class));
                break;
            case 50:
                if(TAB_SELECTED == TAB_THING) initThingsList(MicroOrmFactory.orm().listFromCursor(data, ThingData.class));
                break;
            case 30:
                if(TAB_SELECTED == TAB_RESTAURANT) initRestaurantsList(MicroOrmFactory.orm().listFromCursor(data, RestaurantData.class));
                break;

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
    /**
     * show Settings open GPS Action Listener
     */
    private ConfirmOpenSettingsDialog.OnButtonClickListener onButtonClickListener = new ConfirmOpenSettingsDialog.OnButtonClickListener() {

        @Override
        public void onButtonClicked(int buttonId) {
            // Any button id opens the system location settings, with OPEN_SETTING_ACTIVITY_REQUEST
            // as the request code.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, OPEN_SETTING_ACTIVITY_REQUEST);
        }
    };

    /**
     * ButterKnife Action Listeners
     */
    @OnClick(R.id.btn_back)
    void onClickButtonBack(){
        // Wired to btn_back by MapFragment$$ViewInjector, which wraps it in a debouncing click
        // listener.
        getNavigationManager().goBack(true);
    }

    /////////////
    //Install Data
    /////////////
    /**
     * Init Places list
     * @param placesList {@link List<PlaceData>}
     *  all List {@link com.obrotia.app.clubbers.ui.model.PlaceData} exists in the database
     */
    private void initPlacesList(List<PlaceData> placesList){
        // Each place gets a place pin (type 3) and is stored under its marker for onMarkerClick; a
        // null or empty list adds nothing.
        if(placesList != null && !placesList.isEmpty()){
            for(PlaceData place: placesList){
                Marker mapMarker = initMapMarker(Double.valueOf(place.getPlaceLat()),
                        Double.valueOf(place.getPlaceLon()),
                        place.getPlaceName(),
                        3);

                mapMarkers.put(mapMarker, place);
            }
        }
    }
    /**
     * Init Clubs list
     * @param clubsList {@link List<ClubData>}
     *  all List {@link com.obrotia.app.clubbers.ui.model.ClubData} exists in the database
     */
    private void initClubsList(List<ClubData> clubsList){
        // Same as initPlacesList, with club pins (type 2).
        if(clubsList != null && !clubsList.isEmpty()){
            for (ClubData club : clubsList){
                Marker mapMarker  = initMapMarker(
                                        Double.valueOf(club.getClubLat()),
                                        Double.valueOf(club.getClubLon()),
                                        club.getClubName(),
                                        2);

                mapMarkers.put(mapMarker, club);
            }
        }
    }
    /**
     * Init Shoppings list
     * @param shoppingsList {@link List<ShoppingData>}
     *  all List {@link com.obrotia.app.clubbers.ui.model.ShoppingData} exists in the database
     */
    private void initShoppingsList(List<ShoppingData> shoppingsList){
        // Same as initPlacesList, with shopping pins (type 5).
        if(shoppingsList != null && !shoppingsList.isEmpty()){
            for (ShoppingData shopping: shoppingsList){
                Marker mapMarker = initMapMarker(
                        Double.valueOf(shopping.getShoppingLat()),
                        Double.valueOf(shopping.getShoppingLon()),
                        shopping.getShoppingName(),
                        5);

                mapMarkers.put(mapMarker, shopping);
            }
        }
    }
    /**
     * Init Restaurants list
     * @param restaurantsList {@link List<RestaurantData>}
     *  all List {@link com.obrotia.app.clubbers.ui.model.RestaurantData} exists in the database
     */
    private void initRestaurantsList(List<RestaurantData> restaurantsList){
        // Same as initPlacesList, with restaurant pins (type 4).
        if(restaurantsList != null && !restaurantsList.isEmpty()){
            for (RestaurantData restaurant: restaurantsList){
                Marker mapMarker  =initMapMarker(
                                        Double.valueOf(restaurant.getRestaurantLat()),
                                        Double.valueOf(restaurant.getRestaurantLon()),
                                        restaurant.getRestaurantName(),
                                        4);

                mapMarkers.put(mapMarker, restaurant);
            }
        }
    }
    /**
     * Init Things list
     * @param thingsList {@link List<ThingData>}
     *  all List {@link com.obrotia.app.clubbers.ui.model.ThingData} exists in the database
     */
    private void initThingsList(List<ThingData> thingsList){
        // Same as initPlacesList, with thing pins (type 6).
        if(thingsList != null && !thingsList.isEmpty()){
            for (ThingData thing : thingsList) {
                Marker mapMarker =  initMapMarker(
                                        Double.valueOf(thing.getThingLat()),
                                        Double.valueOf(thing.getThingLon()),
                                        thing.getThingName(),
                                        6);

                mapMarkers.put(mapMarker, thing);
            }
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);

        // Runs on every fix in AUTONAVI mode, or once after addDirectionToMap had to wait for
        // location providers: the camera follows the user and the route to direction is drawn
        // again. Resetting isShowAutoNavi limits the second case to a single fix.
        if(getCurrentLocation() != null && (MAPVIEW_TYPE == MAPVIEW_TYPE_AUTONAVI || isShowAutoNavi)){
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(getCurrentLocation())
                    .zoom(MAP_ZOOM)
                    .build();
            getMap().animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            // addDirectionToMap clears the map first, so each fix replaces the previous route
            // instead of stacking polylines.
            if(direction != null){

                LatLng selectedLocation = new LatLng(direction.directionLat, direction.directionLon);
                addDirectionToMap(selectedLocation);
            }

            isShowAutoNavi = false;

        }
    }
    //Event bus
    public void onEvent(AccessLocationPermissionEvent event){
        //permission granted
        if (event.grantResults.length == 1 && event.grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Granted: the location layer that initMap skipped is turned on and updates start
            // through super, bypassing this class's permission check. Any other result, including
            // an empty array, leaves the screen through goBack.
            getMap().setMyLocationEnabled(true);
            super.startLocationUpdates();
        } else {
            // Permission denied
            getNavigationManager().goBack(true);
        }
    }
}
