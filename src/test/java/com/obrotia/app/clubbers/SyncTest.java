/*
 * Drives MainActivity through launch, runs the sync services it started, and reads their results
 * back with ContentResolver queries on the Imps URIs, comparing them against the data the test
 * server serves. The tests share the default SharedPreferences, whose sync-time keys, registration
 * id and sent flag show what each sync or registration did. The column helper turns a query into
 * one column's values in the order the provider returns them. runStarted fails a test unless
 * launch started every service class it names, so each test calls launch before runStarted.
 */
package com.obrotia.app.clubbers;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.obrotia.app.clubbers.base.common.utility.Utils;
import com.obrotia.app.clubbers.ui.dialog.NotificationNewDataDialog;
import com.obrotia.app.clubbers.ui.dialog.RequestPermissionDialog;
import com.obrotia.app.clubbers.ui.fragment.MainTownFragment;
import com.obrotia.app.clubbers.ui.model.EventData;
import com.obrotia.app.clubbers.ui.model.RSSItemData;
import com.obrotia.app.clubbers.ui.provider.ClubberDB;
import com.obrotia.app.clubbers.ui.provider.ClubberDBHelper;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.service.SyncClubDataService;
import com.obrotia.app.clubbers.ui.service.SyncDataService;
import com.obrotia.app.clubbers.ui.service.SyncEventDataService;
import com.obrotia.app.clubbers.ui.service.SyncOtherDataService;
import com.obrotia.app.clubbers.ui.service.SyncTownDataService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The syncs MainActivity starts, read back through ClubberProvider, its push registration and the
 * push message, and the provider's URIs.
 */
public class SyncTest extends AppTestCase {

    /**
     * Sync-time keys named for the other-data kinds: categories, shops, restaurants, places,
     * things and just-in-cases. Each test appends the keys of the further syncs it runs.
     */
    private static final String[] OTHER_SYNC_TIMES = {"shoppingCategoriesDataSyncTime",
            "restaurantCategoriesDataSyncTime", "thingCategoriesDataSyncTime", "shoppingDataSyncTime",
            "restaurantDataSyncTime", "placeDataSyncTime", "thingDataSyncTime", "justInCaseDataSyncTime"};

    private SharedPreferences prefs;

    @Before
    public void readPreferences() {
        // This is the default preferences file, where the code under test keeps its sync times and
        // push registration state, so the assertions read exactly what the app wrote.
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void startSyncsTheTowns() {
        launch();
        // runStarted also asserts that launch started this service, so a service missing from the
        // start path fails here rather than leaving the tables empty.
        runStarted(SyncTownDataService.class);
        // column reads every value with getString, so numeric ids compare as strings, in the
        // provider's order.
        assertEquals(asList("1", "2", "3"), column(Imps.Town.CONTENT_URI, "townId"));
        assertEquals(asList("Old Town", "West Bay", "North Cove"), column(Imps.Town.CONTENT_URI, "townName"));
    }

    @Test
    public void startSyncsTheClubs() {
        launch();
        runStarted(SyncClubDataService.class);
        assertEquals(asList("10", "11", "12", "13", "14"), column(Imps.Club.CONTENT_URI, "clubId"));
        // Index 2 is the third club, id 12.
        assertEquals("Sunset Terrace", column(Imps.Club.CONTENT_URI, "clubName").get(2));
    }

    @Test
    public void startSyncsTheCategoriesShopsRestaurantsPlacesThingsAndJustInCases() {
        launch();
        runStarted(SyncOtherDataService.class);
        // category(n) appends a type number to the category URI: 4 holds restaurant categories, 5
        // shopping and 6 things.
        assertEquals(asList("Seafood", "Tapas", "Pizza"), column(category(4), "categoryName"));
        assertEquals(asList("Fashion", "Markets", "Souvenirs"), column(category(5), "categoryName"));
        assertEquals(asList("Beaches", "Boat trips", "Sights"), column(category(6), "categoryName"));
        assertEquals(asList("40", "41", "42", "43", "44"), column(Imps.Shopping.CONTENT_URI, "shoppingId"));
        assertEquals(asList("30", "31", "32", "33", "34", "35"), column(Imps.Restaurant.CONTENT_URI, "restaurantId"));
        assertEquals(asList("20", "21", "22"), column(Imps.Place.CONTENT_URI, "placeId"));
        assertEquals(asList("50", "51", "52", "53", "54"), column(Imps.Thing.CONTENT_URI, "thingId"));
        assertEquals(asList("60", "61", "62", "63"), column(Imps.JustInCase.CONTENT_URI, "justInCaseId"));
    }

    @Test
    public void startSyncsTheEvents() {
        launch();
        runStarted(SyncEventDataService.class);
        assertEquals(asList("100", "101", "102", "103", "104", "105"), column(Imps.Event.CONTENT_URI, "eventId"));
        assertEquals("DJ Faro & Friends", column(Imps.Event.CONTENT_URI, "djs").get(2));
    }

    @Test
    public void startSyncsTheNewsEventsAndOffersFeedsUnderTheirTypes() {
        launch();
        runStarted(SyncDataService.class);
        // rss(n) selects feed items by type: 1 for news, 2 for events and 3 for offers, as the
        // test name and titles pair them.
        assertEquals(asList("Night bus runs again", "New terrace at the harbour", "Beach flags"), column(rss(1), "rssTitle"));
        assertEquals(asList("Opening week", "Sunset Sessions line-up"), column(rss(2), "rssTitle"));
        assertEquals(asList("Two for one at Cave Club", "Boat trip discount"), column(rss(3), "rssTitle"));
        // The stored image link must be absolute: the server's base URL followed by
        // images/club.png.
        assertEquals(server.getBaseUrl() + "images/club.png", column(rss(3), "rssImage").get(0));
    }

    @Test
    public void aBatchWriteThatFailsOnAnItemEndsItsTransaction() {
        launch();
        ClubberDB db = activity.getDB();
        // An empty RSSItemData makes addRSSs throw IllegalArgumentException, and an empty
        // EventData makes addEvents throw NullPointerException. After each, the writable database
        // must report no open transaction, so the batch methods have to end their transaction even
        // when an item fails.
        assertThrows(IllegalArgumentException.class, () -> db.addRSSs(asList(new RSSItemData()), RSSItemData.TYPE_NEWS));
        assertFalse(ClubberDBHelper.getInstance(app).getWritableDatabase().inTransaction());
        assertThrows(NullPointerException.class, () -> db.addEvents(asList(new EventData())));
        assertFalse(ClubberDBHelper.getInstance(app).getWritableDatabase().inTransaction());
    }

    @Test
    public void startRegistersForPushAndHandsTheRegistrationIdToTheServer() {
        launch();
        // Registration completes asynchronously after launch, so the test waits for the sent flag
        // before checking the server's device tokens.
        waitFor(() -> prefs.getBoolean("send_gcm_registration_id", false));
        String registrationId = prefs.getString("registration_id", "");
        assertFalse(registrationId.isEmpty());
        assertTrue(server.getDeviceTokens().contains(registrationId));
    }

    @Test
    public void aStoredRegistrationIdNotYetSentIsSentOnTheNextStart() {
        // Seeds an id under the present app version with no sent flag. Launch must send this id
        // and, as the last assertion shows, keep it rather than register a new one.
        int version = Utils.getAppVersion(app);
        prefs.edit().putString("registration_id", "gcm-stored-id").putInt("appVersion", version).commit();
        launch();
        waitFor(() -> prefs.getBoolean("send_gcm_registration_id", false));
        assertTrue(server.getDeviceTokens().contains("gcm-stored-id"));
        assertEquals("gcm-stored-id", prefs.getString("registration_id", ""));
    }

    @Test
    public void withoutTheReceivePermissionStartAsksForItAndRegistersOnceGranted() {
        String receive = "com.google.android.c2dm.permission.RECEIVE";
        // With RECEIVE denied, launch shows RequestPermissionDialog instead of registering.
        shadowOf(app).denyPermissions(receive);
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RequestPermissionDialog);
        assertEquals("Permission is not available. Requesting permission to receive notices of new data.",
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());

        click(dialog.findViewById(R.id.dialog_button_ok));
        // Robolectric records a permission request but never answers it. The test therefore grants
        // the permission and delivers the result itself, using the recorded request code and
        // permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(asList(receive), asList(request.requestedPermissions));

        shadowOf(app).grantPermissions(receive);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> prefs.getBoolean("send_gcm_registration_id", false));
        assertTrue(server.getDeviceTokens().contains(prefs.getString("registration_id", "")));
    }

    @Test
    public void aPushMessageShowsTheNewDataDialogOnTheMainScreen() {
        launch();
        // The push dialog is checked on the main town screen; the assertion below makes sure the
        // dialog was not already showing before the broadcast.
        activity.getNavigationManager().gotoMainTownFragment();
        idle();
        assertTrue(current() instanceof MainTownFragment);
        assertFalse(ShadowDialog.getLatestDialog() instanceof NotificationNewDataDialog);

        // The receive action, the app's package as category, and setPackage aim the broadcast at
        // this app's push receiver only. The intent carries no extras.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName());
        app.sendBroadcast(push);
        idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof NotificationNewDataDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFinishedSyncSkipsTheNextStartsFetchUntilItsTimeIsStale() {
        // The first run stores a fresh time for each of these syncs, which Utils.isSyncData
        // accepts.
        launch();
        runStarted(SyncTownDataService.class, SyncClubDataService.class, SyncOtherDataService.class);
        List<String> keys = new ArrayList<>(asList(OTHER_SYNC_TIMES));
        keys.addAll(asList("townDataSyncTime", "clubDataSyncTime"));
        for (String key : keys) {
            assertTrue(key, Utils.isSyncData(prefs.getLong(key, 0)));
        }

        // Mark the stored rows, let the club sync time go stale and start again
        Uri[] updates = {Imps.Town.CONTENT_URI_UPDATE, Imps.Club.CONTENT_URI_UPDATE, Imps.Shopping.CONTENT_URI_UPDATE,
                Imps.Restaurant.CONTENT_URI_UPDATE, Imps.Place.CONTENT_URI_UPDATE, Imps.Thing.CONTENT_URI_UPDATE,
                Imps.JustInCase.CONTENT_URI_UPDATE};
        // Every town, club, shop, restaurant, place, thing and just-in-case row gets its
        // thumbImage marked, and every category its name. Any sync that fetches again overwrites
        // the mark, which shows up below.
        ContentValues marked = new ContentValues();
        marked.put("thumbImage", "marked");
        for (Uri update : updates) {
            app.getContentResolver().update(update, marked, null, null);
        }
        ContentValues markedCategory = new ContentValues();
        markedCategory.put("categoryName", "marked");
        app.getContentResolver().update(Imps.Category.CONTENT_URI_UPDATE, markedCategory, null, null);
        // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms puts the club sync two days back. The refetched
        // thumbnails show the club sync treats this as stale, while the other syncs stay fresh.
        prefs.edit().putLong("clubDataSyncTime", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L).commit();
        launch();
        runStarted(SyncTownDataService.class, SyncClubDataService.class, SyncOtherDataService.class);

        Set<String> clubThumbs = new HashSet<>(column(Imps.Club.CONTENT_URI, "thumbImage"));
        // A set holding only the server's club image means every club row was rewritten by the
        // refetch.
        assertEquals(new HashSet<>(asList(server.getBaseUrl() + "images/club.png")), clubThumbs);
        Set<String> others = new HashSet<>();
        for (Uri list : new Uri[]{Imps.Town.CONTENT_URI, Imps.Shopping.CONTENT_URI, Imps.Restaurant.CONTENT_URI,
                Imps.Place.CONTENT_URI, Imps.Thing.CONTENT_URI, Imps.JustInCase.CONTENT_URI}) {
            others.addAll(column(list, "thumbImage"));
        }
        for (int type = 4; type <= 6; type++) {
            others.addAll(column(category(type), "categoryName"));
        }
        // A set of just marked means no row outside the clubs was rewritten, so the fresh syncs
        // skipped their fetch.
        assertEquals(new HashSet<>(asList("marked")), others);
    }

    @Test
    public void failedRequestsWriteNothingAndCountNothingAsSyncedOrSent() {
        // The app takes its API base URL from this preference; pointing it at the server's offline
        // path makes every request fail.
        prefs.edit().putString("api_base_url", server.getBaseUrl() + "offline/").commit();
        launch();
        runStarted(SyncTownDataService.class, SyncClubDataService.class, SyncOtherDataService.class,
                SyncEventDataService.class);

        // The summed row count across these tables must be 0: a failed sync writes no partial
        // data.
        assertEquals(0, count(Imps.Town.CONTENT_URI, null) + count(Imps.Club.CONTENT_URI, null)
                + count(category(4), null) + count(Imps.Restaurant.CONTENT_URI, null)
                + count(Imps.JustInCase.CONTENT_URI, null) + count(Imps.Event.CONTENT_URI, null));
        List<String> keys = new ArrayList<>(asList(OTHER_SYNC_TIMES));
        keys.addAll(asList("townDataSyncTime", "clubDataSyncTime", "eventDataSyncTime"));
        for (String key : keys) {
            // The test checks contains rather than the value, because a failed sync must not store
            // its time at all.
            assertFalse(key, prefs.contains(key));
        }
        // Passing true as the default to getBoolean makes the assertion fail unless the app stored
        // false itself, recording the failed send.
        waitFor(() -> prefs.contains("send_gcm_registration_id"));
        assertFalse(prefs.getBoolean("send_gcm_registration_id", true));
    }

    @Test
    public void providerUrisSelectTheirRows() {
        launch();
        runStartedServices();

        // Appending town id 2 to the by-town-id URI selects the single town West Bay.
        assertEquals(asList("West Bay"), column(ContentUris.withAppendedId(Imps.Town.CONTENT_URI_TOWN_BY_TOWN_ID, 2), "townName"));
        // getContentUriByTownId(1) limits each list to town 1's rows, for example clubs 10 and 11.
        assertEquals(asList("10", "11"), column(Imps.Club.getContentUriByTownId(1), "clubId"));
        assertEquals(asList("30", "31", "32", "33"), column(Imps.Restaurant.getContentUriByTownId(1), "restaurantId"));
        assertEquals(asList("40", "41", "42", "43"), column(Imps.Shopping.getContentUriByTownId(1), "shoppingId"));
        assertEquals(asList("21"), column(Imps.Place.getContentUriByTownId(2), "placeId"));
        assertEquals(asList("53"), column(Imps.Thing.getContentUriByTownId(3), "thingId"));
        assertEquals(asList("60", "61"), column(Imps.JustInCase.getContentUriByTownId(1), "justInCaseId"));
        // The just-in-case list also has a URI that takes the town id appended; town 3 has only
        // row 63.
        assertEquals(asList("63"), column(ContentUris.withAppendedId(Imps.JustInCase.CONTENT_URI_JUST_IN_CASES_BY_TOWN_ID, 3), "justInCaseId"));

        String townAndCategory = "townId = ? AND categoryId = ?";
        // These URIs take town and category through the selection arguments: town 1 with category
        // 2 gives restaurants 31 and 33.
        assertEquals(asList("31", "33"), column(Imps.Restaurant.CONTENT_URI_BY_TOWN_ID_AND_CATEGORY_ID, "restaurantId", townAndCategory, "1", "2"));
        assertEquals(asList("40", "43"), column(Imps.Shopping.CONTENT_URI_BY_TOWN_ID_AND_CATEGORY_ID, "shoppingId", townAndCategory, "1", "4"));
        assertEquals(asList("54"), column(Imps.Thing.CONTENT_URI_BY_TOWN_ID_AND_CATEGORY_ID, "thingId", townAndCategory, "2", "8"));

        // Thing categories are ids 7 to 9, so category 8 in the thing query above is one of them.
        assertEquals(asList("7", "8", "9"), column(category(6), "categoryId"));
        assertEquals(asList("Opening week", "Sunset Sessions line-up"), column(rss(2), "rssTitle"));
    }

    // Helpers

    private static Uri category(int type) {
        // Category and RSS lists are chosen by a type number appended as the last path segment.
        return ContentUris.withAppendedId(Imps.Category.CONTENT_URI, type);
    }

    private static Uri rss(int type) {
        return ContentUris.withAppendedId(Imps.RSS.CONTENT_URI, type);
    }

    /** The column's values of the rows the provider returns for the URI, in stored order. */
    private List<String> column(Uri uri, String column, String selection, String... args) {
        List<String> values = new ArrayList<>();
        // An empty argument list is passed as null selectionArgs. try-with-resources closes the
        // cursor even when reading it throws.
        try (Cursor cursor = app.getContentResolver().query(uri, null, selection, args.length == 0 ? null : args, null)) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException for a column the cursor
                // lacks, so a misspelled column fails the test.
                values.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }
        return values;
    }

    private List<String> column(Uri uri, String column) {
        // With no selection arguments, the varargs array is empty, so column passes null.
        return column(uri, column, null);
    }

    /** Runs those of the services MainActivity started that are of the given classes; each must have been started. */
    private void runStarted(Class<?>... serviceClasses) {
        // runStartedServices returns the class names of the services it ran, and each requested
        // class must be among them.
        Set<String> run = runStartedServices(serviceClasses);
        for (Class<?> serviceClass : serviceClasses) {
            assertTrue("not started: " + serviceClass.getName(), run.contains(serviceClass.getName()));
        }
    }
}
