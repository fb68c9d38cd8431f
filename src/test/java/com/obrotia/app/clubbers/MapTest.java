/*
 * Robolectric tests of the map screen, reached from the side menu, from a listing's direction
 * button and from its auto-navigation button. Expected pins are built from the stub server's JSON
 * data files, and expected route lengths are fetched from the same stub server's directions
 * endpoint, so the tests follow the stub data rather than fixed numbers. The user's position is
 * injected through the shadow LocationManager. The location permission is answered by calling the
 * activity's result callback directly. The tests cover pins, routes, info windows, permission
 * refusal and grant, and disabled location providers.
 */
package com.obrotia.app.clubbers;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.obrotia.app.clubbers.base.view.recycler.ClickableHolder;
import com.obrotia.app.clubbers.ui.adapter.ClubCursorAdapter;
import com.obrotia.app.clubbers.ui.dialog.ConfirmOpenSettingsDialog;
import com.obrotia.app.clubbers.ui.dialog.RequestPermissionDialog;
import com.obrotia.app.clubbers.ui.fragment.MainListingPageFragment;
import com.obrotia.app.clubbers.ui.model.ClubData;
import com.obrotia.app.clubbers.ui.fragment.MainTownFragment;
import com.obrotia.app.clubbers.ui.fragment.MapFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapTest extends AppTestCase {
    /**
     * TABS, DATA and PREFIXES are parallel arrays indexed by tab: entry i pairs a tab button with
     * its stub data file and with the key prefix its JSON items use, as in club_name or club_lat.
     */
    private static final int[] TABS = {R.id.map_first_tab, R.id.map_second_tab, R.id.map_third_tab,
            R.id.map_four_tab, R.id.map_five_tab};
    private static final String[] DATA = {"sa_all_places", "sa_all_clubs", "sa_all_shoppings",
            "sa_all_restaurants", "sa_all_things"};
    private static final String[] PREFIXES = {"place", "club", "shopping", "restaurant", "thing"};

    @Test
    public void sideMenuMapShowsEachTabsCategoryPinsAtTheirCoordinates() throws Exception {
        openMapFromSideMenu();
        assertEquals(View.VISIBLE, view(R.id.map_tab_bar).getVisibility());

        // Pin icons in the same tab order as TABS.
        int[] pins = {R.drawable.ic_place_pin, R.drawable.ic_club_pin, R.drawable.ic_shopping_pin,
                R.drawable.ic_restaurant_pin, R.drawable.ic_thing_pin};
        assertPins(DATA[0], PREFIXES[0], pins[0]); // the places tab is the first shown
        for (int tab = 1; tab < TABS.length; tab++) {
            click(view(TABS[tab]));
            assertPins(DATA[tab], PREFIXES[tab], pins[tab]);
        }
    }

    @Test
    public void tappingAPinWithAKnownLocationDrawsTheRouteAndShowsDistanceNameTownAndPhoneOnEveryTab() throws Exception {
        openMapFromSideMenu();
        LatLng here = giveLocation(38.9000, 1.4100);

        // A single fix, given before the loop, serves every tab's route.
        for (int tab = 0; tab < TABS.length; tab++) {
            click(view(TABS[tab]));
            // The last item of each tab's data file is used, so a pin has to be found by its title
            // and not by its position in the marker list.
            JSONObject item = lastItem(DATA[tab]);
            String prefix = PREFIXES[tab];
            waitFor(() -> map().getMarkers().size() > 0);
            Marker pin = marker(item.getString(prefix + "_name"));
            map().clickMarker(pin);
            waitFor(() -> view(R.id.map_direction_layout).getVisibility() == View.VISIBLE);

            // Exactly one polyline is expected: the route drawn for the tapped pin.
            assertEquals(1, map().getPolylines().size());
            assertEquals(String.valueOf(routeLength(here, pin.getPosition())), text(R.id.map_direction_distance));
            assertEquals(item.getString(prefix + "_name"), text(R.id.map_place_name));
            // The town shown is looked up by the item's town_id in the towns data file, not read
            // from the item itself.
            assertEquals(townName(item.getInt("town_id")), text(R.id.map_place_town));
            assertEquals(item.getString(prefix + "_phone"), text(R.id.map_place_phone));
        }
    }

    @Test
    public void aPinsInfoWindowOpensItsListingOnEveryTab() throws Exception {
        openMapFromSideMenu();
        for (int tab = 0; tab < TABS.length; tab++) {
            click(view(TABS[tab]));
            String name = lastItem(DATA[tab]).getString(PREFIXES[tab] + "_name");
            waitFor(() -> map().getMarkers().size() > 0);
            Marker pin = marker(name);
            map().clickMarker(pin);
            map().clickInfoWindow(pin);
            idle();

            assertTrue(current() instanceof MainListingPageFragment);
            waitFor(() -> text(R.id.every_thing_title).equals(name));
            click(view(R.id.btn_back));
            // Back from the listing must land on the map again, or the next tab's click would not
            // find the tab bar.
            assertTrue(current() instanceof MapFragment);
        }
    }

    @Test
    public void directionButtonOfAListingShowsItsOnePinAndATapRoutesToIt() throws Exception {
        openClubListing("Harbour Club");
        click(view(R.id.btn_direction));
        assertTrue(current() instanceof MapFragment);
        // A listing's map hides the tab bar and shows only that listing's pin.
        assertEquals(View.GONE, view(R.id.map_tab_bar).getVisibility());

        LatLng club = new LatLng(38.9110, 1.4380);
        assertEquals(1, map().getMarkers().size());
        Marker pin = map().getMarkers().get(0);
        assertEquals("Harbour Club", pin.getTitle());
        assertEquals(club, pin.getPosition());
        assertEquals(R.drawable.ic_club_pin, pin.getIcon().getResourceId());
        // The camera starts centred on the club.
        assertEquals(club, map().getCameraPosition().target);

        LatLng here = giveLocation(38.9000, 1.4100);
        map().clickMarker(pin);
        waitFor(() -> view(R.id.map_direction_layout).getVisibility() == View.VISIBLE);
        assertEquals(1, map().getPolylines().size());
        assertEquals(String.valueOf(routeLength(here, club)), text(R.id.map_direction_distance));
        assertEquals("Harbour Club", text(R.id.map_place_name));
        assertEquals("Old Town", text(R.id.map_place_town));
        assertEquals("+34 600 000 101", text(R.id.map_place_phone));
    }

    @Test
    public void autoNavigationRecentresAndReroutesOnEachNewLocation() throws Exception {
        openClubListing("Harbour Club");
        click(view(R.id.btn_auto_navi));
        assertTrue(current() instanceof MapFragment);
        LatLng club = new LatLng(38.9110, 1.4380);

        for (LatLng here : new LatLng[]{new LatLng(38.9000, 1.4100), new LatLng(38.8800, 1.4000)}) {
            // The expected length is fetched before the fix is given, so the waitFor below
            // compares against a fixed value.
            int length = routeLength(here, club);
            giveLocation(here.latitude, here.longitude);
            // Each new fix must move the camera to the user at once, before the route is redrawn.
            assertEquals(here, map().getCameraPosition().target);
            waitFor(() -> text(R.id.map_direction_distance).equals(String.valueOf(length)));
            // Still one polyline and one marker after the second fix, so the old route was
            // replaced rather than added to.
            assertEquals(1, map().getPolylines().size());
            assertEquals(1, map().getMarkers().size());
            assertEquals("Harbour Club", text(R.id.map_place_name));
        }
    }

    @Test
    public void refusingTheLocationPermissionTakesTheMapAway() {
        launchSynced();
        click(view(R.id.menu_item_map));
        answerLocationPermission(PackageManager.PERMISSION_DENIED);
        // A denied answer takes the user back to the main town screen.
        assertTrue(current() instanceof MainTownFragment);
    }

    @Test
    public void grantingTheLocationPermissionWhenAskedLetsAPinTapRoute() throws Exception {
        launchSynced();
        click(view(R.id.menu_item_map));
        // The shadow grant comes before the answer, so any permission check the app makes after
        // the result also sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answerLocationPermission(PackageManager.PERMISSION_GRANTED);
        assertTrue(current() instanceof MapFragment);

        waitFor(() -> map().getMarkers().size() > 0);
        LatLng here = giveLocation(38.9000, 1.4100);
        Marker pin = map().getMarkers().get(0);
        map().clickMarker(pin);
        waitFor(() -> view(R.id.map_direction_layout).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(routeLength(here, pin.getPosition())), text(R.id.map_direction_distance));
    }

    @Test
    public void theMapShowsTheUsersLocationOnlyOnceThePermissionIsGranted() {
        launchSynced();
        // Denied up front, so the map first opens without the my-location layer.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(view(R.id.menu_item_map));
        assertFalse(map().isMyLocationEnabled());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answerLocationPermission(PackageManager.PERMISSION_GRANTED);
        assertTrue(map().isMyLocationEnabled());
    }

    @Test
    public void withLocationOffTheMapPromptsForTheLocationSettingsAndRoutesOnceLocationComesBack() throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both GPS and network providers off, the app treats location as disabled.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        // auto-navigation asks at once
        openClubListing("Harbour Club");
        click(view(R.id.btn_auto_navi));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ConfirmOpenSettingsDialog && prompt.isShowing());
        click(prompt.findViewById(R.id.dialog_button_settings));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Two backs leave the map and the listing before the side menu is used.
        click(view(R.id.btn_back));
        click(view(R.id.btn_back));

        // the map of everything asks when a pin is tapped
        click(view(R.id.menu_item_map));
        waitFor(() -> map().getMarkers().size() > 0);
        Marker pin = map().getMarkers().get(0);
        map().clickMarker(pin);
        Dialog again = ShadowDialog.getLatestDialog();
        // A new prompt instance, not the earlier one shown again.
        assertTrue(again != prompt && again instanceof ConfirmOpenSettingsDialog && again.isShowing());
        click(again.findViewById(R.id.dialog_button_settings));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // back from the settings with location on: the first fix recentres and routes to the pin
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Cycling the activity through pause and resume stands for the return from the settings
        // screen, now with GPS enabled.
        controller.pause().resume();
        idle();
        LatLng here = giveLocation(38.9000, 1.4100);
        assertEquals(here, map().getCameraPosition().target);
        waitFor(() -> view(R.id.map_direction_layout).getVisibility() == View.VISIBLE);
        // The route goes to the pin tapped before location was turned on.
        assertEquals(String.valueOf(routeLength(here, pin.getPosition())), text(R.id.map_direction_distance));
    }

    // ---------------------------------------------------------------------------------------

    private void openMapFromSideMenu() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launchSynced();
        click(view(R.id.menu_item_map));
        assertTrue(current() instanceof MapFragment);
    }

    /** Opens a club's listing page as a user would: main screen, Clubs tab, the club's row. */
    private void openClubListing(String name) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launchSynced();
        click(view(R.id.menu_item_clubs));
        RecyclerView list = view(R.id.main_town_recycler_view);
        waitFor(() -> list.getAdapter() instanceof ClubCursorAdapter && list.getChildCount() > 0);
        // The loop stops as soon as a click has opened the listing. Rows are matched by the
        // ClubData held by their view holder, and only attached rows are searched.
        for (int i = 0; i < list.getChildCount() && !(current() instanceof MainListingPageFragment); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((ClubData) ((ClickableHolder<?>) list.getChildViewHolder(row)).getData()).getClubName())) {
                click(row);
            }
        }
        // Fails here when no laid-out row carries the name.
        assertTrue(current() instanceof MainListingPageFragment);
        // Waits for the loaders as well as the title, so the page's data is complete before a map
        // button is pressed.
        waitFor(() -> text(R.id.every_thing_title).equals(name) && !current().getLoaderManager().hasRunningLoaders());
    }

    /** Accepts the map's permission notice and gives the user's answer to Android's request. */
    private void answerLocationPermission(int answer) {
        // The app's own notice dialog comes first; its OK button makes the system permission
        // request.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof RequestPermissionDialog && notice.isShowing());
        click(notice.findViewById(R.id.dialog_button_ok));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
        // Robolectric shows no system permission dialog, so the answer is passed to the activity's
        // callback with the recorded request code 0.
        activity.onRequestPermissionsResult(0, request.requestedPermissions, new int[]{answer});
        idle();
    }

    private GoogleMap map() {
        // Throws ClassCastException when the current screen is not the map.
        return ((MapFragment) current()).getMap();
    }

    private Marker marker(String title) {
        // Returns the first marker with that title, or fails the test.
        for (Marker marker : map().getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        throw new AssertionError("no pin " + title);
    }

    /** Hands a fix to Android's LocationManager on every provider and lets the map take it. */
    private LatLng giveLocation(double lat, double lon) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // The fix carries the current time.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        // Idles so the map's location listeners can run before the caller asserts.
        idle();
        return new LatLng(lat, lon);
    }

    /** The route length the directions server gives for the two points (sum of its steps). */
    private int routeLength(LatLng from, LatLng to) throws Exception {
        // Requests the same directions query from the stub server and takes the length from its
        // XML reply.
        URL url = new URL(server.getBaseUrl() + "directions?origin=" + from.latitude + "," + from.longitude
                + "&destination=" + to.latitude + "," + to.longitude + "&mode=driving");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            NodeList steps = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("step");
            int sum = 0;
            // Adds the value inside each step's direct distance child. Steps with values 1200 and
            // 350 give 1550, which the screen should show as "1550".
            for (int i = 0; i < steps.getLength(); i++) {
                org.w3c.dom.Element step = (org.w3c.dom.Element) steps.item(i);
                NodeList children = step.getChildNodes();
                for (int j = 0; j < children.getLength(); j++) {
                    if ("distance".equals(children.item(j).getNodeName())) {
                        sum += Integer.parseInt(((org.w3c.dom.Element) children.item(j))
                                .getElementsByTagName("value").item(0).getTextContent().trim());
                    }
                }
            }
            return sum;
        } finally {
            // Disconnects even when parsing fails.
            connection.disconnect();
        }
    }

    private static JSONArray data(String file) throws Exception {
        // The path is relative to the test's working directory and the file is read as UTF-8.
        return new JSONArray(new String(Files.readAllBytes(
                new File("stubs/server/data/api/" + file + ".json").toPath()), StandardCharsets.UTF_8));
    }

    private static JSONObject lastItem(String file) throws Exception {
        JSONArray items = data(file);
        // An empty data file makes getJSONObject(-1) throw, so each file used needs at least one
        // item.
        return items.getJSONObject(items.length() - 1);
    }

    private static String townName(int townId) throws Exception {
        JSONArray towns = data("sa_towns_list");
        for (int i = 0; i < towns.length(); i++) {
            // The first town with a matching town_id wins; an unknown id fails the test.
            if (towns.getJSONObject(i).getInt("town_id") == townId) {
                return towns.getJSONObject(i).getString("town_name");
            }
        }
        throw new AssertionError("no town " + townId);
    }

    /** The map shows exactly the data file's items of one category, with the category's pin. */
    private void assertPins(String dataFile, String prefix, int pin) throws Exception {
        JSONArray items = data(dataFile);
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Coordinates are parsed from their JSON strings with Double.valueOf so their text
            // matches a marker's double; "38.9110" becomes 38.911, as in the marker's text.
            expected.add(item.getString(prefix + "_name") + "@" + Double.valueOf(item.getString(prefix + "_lat"))
                    + "," + Double.valueOf(item.getString(prefix + "_lon")) + "#" + pin);
        }
        // Waits until the marker count equals the number of items, since the pins are added after
        // the tab click.
        waitFor(() -> map().getMarkers().size() == expected.size());
        List<String> shown = new ArrayList<>();
        for (Marker marker : map().getMarkers()) {
            shown.add(marker.getTitle() + "@" + marker.getPosition().latitude + "," + marker.getPosition().longitude
                    + "#" + marker.getIcon().getResourceId());
        }
        // Both lists are sorted because marker order need not follow file order. Comparing whole
        // lists makes missing, extra or duplicate pins, wrong coordinates or a wrong icon fail.
        Collections.sort(expected);
        Collections.sort(shown);
        assertEquals(expected, shown);
    }
}
