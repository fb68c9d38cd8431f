/*
 * Robolectric tests that walk the app from its start to a club's, hotel's or favourite's listing
 * page and check what that page shows and what its buttons start: call, mail and web intents,
 * favourite toggling, the sharing dialog's three routes, booking pages, the map and the club
 * events calendar. Most tests start from launchSynced and then drive the UI through the helpers
 * inherited from AppTestCase. Results are read from Robolectric shadows: the last started intent,
 * the latest dialog, a drawable's source resource and a web view's last URL. The private helpers
 * at the top and bottom let each test open a page and read its state in one call.
 */
package com.obrotia.app.clubbers;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.obrotia.app.clubbers.ui.activity.base.CustomComposerActivity;
import com.obrotia.app.clubbers.ui.dialog.CannotConnectToServerDialog;
import com.obrotia.app.clubbers.ui.dialog.SharingDialog;
import com.obrotia.app.clubbers.ui.dialog.SharingErrorDialog;
import com.obrotia.app.clubbers.ui.fragment.ClubEventsFragment;
import com.obrotia.app.clubbers.ui.fragment.ExternalWebDetailsFragment;
import com.obrotia.app.clubbers.ui.fragment.MainListingPageFragment;
import com.obrotia.app.clubbers.ui.fragment.MainTownFragment;
import com.obrotia.app.clubbers.ui.fragment.MainTownPageFragment;
import com.obrotia.app.clubbers.ui.fragment.MapFragment;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.service.SyncClubDataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListingPageTest extends AppTestCase {

    /** Waits until the listing page shows the given name. */
    private void waitForListing(String name) {
        // Checking the screen type before waiting makes a wrong screen fail here, before any
        // polling on a title view that may not exist.
        assertTrue(current() instanceof MainListingPageFragment);
        waitFor(() -> name.equals(text(R.id.every_thing_title)));
    }

    /** From the app's start on synced data, opens the Harbour Club's page from the Clubs tab. */
    private void openHarbourClub() {
        launchSynced();
        click(view(R.id.menu_item_clubs));
        clickRow(view(R.id.main_town_recycler_view), 0);
        waitForListing("Harbour Club");
    }

    /**
     * Returns the resource id the favourite icon's drawable was built from. Tests compare it with
     * ic_heart and ic_heart_disable, because the icon is the only sign of the favourite state that
     * the page shows.
     */
    private int heart() {
        return shadowOf(((ImageView) view(R.id.iv_favorites)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens the sharing dialog, presses one of its buttons and checks that the press dismissed it.
     * Callers then read whatever the button started from the activity's shadow.
     */
    private void share(int buttonId) {
        click(view(R.id.btn_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SharingDialog);
        click(dialog.findViewById(buttonId));
        assertFalse(dialog.isShowing());
    }

    private List<String> titles(RecyclerView list) {
        // Idles first so the recycler has bound its rows. Only attached children are read, so rows
        // scrolled out of view are not in the result.
        idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.every_thing_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void aClubsPageShowsItsDetailsAndFeatures() {
        openHarbourClub();
        assertEquals("Since 1985", text(R.id.txt_town_description));
        assertEquals("Open-air club on the harbour front. Open every day in season.", text(R.id.every_thing_overview));
        assertEquals("1 Quay Street, Old Town", text(R.id.every_thing_address));
        assertEquals("+34 600 000 101", text(R.id.every_thing_phone));
        GridView features = view(R.id.grid_key_features);
        assertEquals(3, features.getChildCount());
        // Child 1 is the second of the three feature cells, so this also checks the order in which
        // features are laid out.
        assertEquals("VIP area", ((TextView) features.getChildAt(1).findViewById(R.id.tv_feature)).getText().toString());
    }

    @Test
    public void callEmailAndWebSiteStartTheirIntentsWithTheListingsValues() {
        openHarbourClub();
        click(view(R.id.btn_phone_call));
        // getNextStartedActivity pops intents in the order they were started, so each click's
        // intent must be read before the next click.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+34 600 000 101", call.getData().toString());

        click(view(R.id.every_thing_email));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Email goes out through a chooser, so the mail intent itself is the chooser's
        // EXTRA_INTENT extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"info@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        click(view(R.id.every_thing_website));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.example.com/harbour-club", web.getData().toString());
    }

    @Test
    public void theHeartAddsTheListingToTheFavouritesAndRemovesItAgain() {
        openHarbourClub();
        assertEquals(R.drawable.ic_heart_disable, heart());
        click(view(R.id.btn_fav));
        // The icon changes only once the favourite has been stored, so the test polls rather than
        // asserting straight after the click.
        waitFor(() -> heart() == R.drawable.ic_heart);
        click(view(R.id.btn_fav));
        waitFor(() -> heart() == R.drawable.ic_heart_disable);
    }

    @Test
    public void aFavouriteIsListedOnTheMainScreenAndCanBeRemovedFromItsOwnPage() {
        openHarbourClub();
        click(view(R.id.btn_fav));
        waitFor(() -> heart() == R.drawable.ic_heart);
        click(view(R.id.btn_back));
        click(view(R.id.menu_item_fav));
        RecyclerView list = view(R.id.main_town_recycler_view);
        waitFor(() -> titles(list).contains("Harbour Club"));
        // A count of 1 shows that the club is the only favourite and that the single tap added no
        // duplicate.
        assertEquals(1, list.getAdapter().getItemCount());

        clickRow(view(R.id.main_town_recycler_view), 0);
        waitForListing("Harbour Club");
        assertEquals(R.drawable.ic_heart, heart());
        click(view(R.id.btn_fav));
        waitFor(() -> heart() == R.drawable.ic_heart_disable);

        click(view(R.id.btn_back));
        assertTrue(current() instanceof MainTownFragment);
        // The list reference taken before opening the page is polled, and its count must fall to 0
        // without the favourites tab being opened again.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void emailShareStartsTheMailChooserWithTheAppsLink() {
        openHarbourClub();
        share(R.id.dialog_button_email);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.obrotia.app.clubbers",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookShareLogsInFirstAndOnlyAFailedLoginShowsTheSharingError() {
        openHarbourClub();
        share(R.id.dialog_button_facebook);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());
        // A cancelled login must not be reported as a sharing error; the assertion that follows
        // checks that no error dialog appeared.
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SharingErrorDialog);

        share(R.id.dialog_button_facebook);
        login = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());
        // an OK result carrying no login result is a failed login to the SDK
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        idle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof SharingErrorDialog);
        assertTrue(error.isShowing());
    }

    @Test
    public void twitterShareOpensTheComposerHoldingTheText() {
        openHarbourClub();
        share(R.id.dialog_button_twitter);
        Intent compose = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomComposerActivity.class.getName(), compose.getComponent().getClassName());
        // The shadow only records the intent and does not start the composer, so the test builds
        // the composer activity from that intent to read its prefilled text.
        CustomComposerActivity composer = Robolectric.buildActivity(CustomComposerActivity.class, compose).setup().get();
        assertEquals("Get the app: https://play.google.com/store/apps/details?id=com.obrotia.app.clubbers",
                ((EditText) composer.findViewById(R.id.tw__edit_tweet)).getText().toString());
    }

    @Test
    public void aPlacesBookingOpensTheBookingPageWithItsLink() {
        launchSynced();
        // On the main screen the first row opens a town page, not a listing; that town's places
        // list then leads to the hotel.
        clickRow(view(R.id.main_town_recycler_view), 0);
        assertTrue(current() instanceof MainTownPageFragment);
        click(view(R.id.btn_town_places));
        clickRow(view(R.id.every_things_in_town_list), 0);
        waitForListing("Harbour Hotel");
        // The booking section is visible on a place's page, which is what makes the booking button
        // below reachable.
        assertEquals(View.VISIBLE, view(R.id.ll_make_booking).getVisibility());

        click(view(R.id.btn_make_booking));
        assertTrue(current() instanceof ExternalWebDetailsFragment);
        assertEquals("Harbour Hotel", text(R.id.main_title));
        WebView web = view(R.id.web_view);
        // The shadow web view records the URL it was asked to load, so the booking link is checked
        // without any page loading.
        assertEquals("https://www.example.com/book?place=20&nights=2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aFavouritePlaceSavedWithoutItsTownOpensItsBooking() {
        launchSynced();
        // a favourite saved without its town: its page looks the town up through the place
        ContentValues favourite = new ContentValues();
        // Place id 20 is the same number that appears as place=20 in the expected booking link
        // below.
        favourite.put("favoriteId", 20);
        favourite.put("townId", 0);
        favourite.put("favoriteName", "Harbour Hotel");
        favourite.put("favoriteType", 3);
        app.getContentResolver().insert(Imps.Favorite.CONTENT_URI_INSERT, favourite);
        click(view(R.id.menu_item_fav));
        clickRow(view(R.id.main_town_recycler_view), 0);
        waitForListing("Harbour Hotel");
        // The button is pressed only after the page's loaders have finished, so the town lookup
        // through the place has completed.
        waitFor(() -> !current().getLoaderManager().hasRunningLoaders());

        click(view(R.id.btn_make_booking));
        assertTrue(current() instanceof ExternalWebDetailsFragment);
        WebView web = view(R.id.web_view);
        assertEquals("https://www.example.com/book?place=20&nights=2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aClubWhoseTownIsNotSyncedYetOpensAndLeadsToTheMap() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Plain launch rather than launchSynced; only SyncClubDataService's started work is run,
        // and the test then navigates to the main town screen directly.
        launch();
        runStartedServices(SyncClubDataService.class);
        activity.getNavigationManager().gotoMainTownFragment();
        idle();
        click(view(R.id.menu_item_clubs));
        clickRow(view(R.id.main_town_recycler_view), 0);
        waitForListing("Harbour Club");
        waitFor(() -> !current().getLoaderManager().hasRunningLoaders());

        click(view(R.id.btn_direction));
        assertTrue(current() instanceof MapFragment);
        // Back returns from the map to the listing, so the same page's second map button can be
        // tried.
        click(view(R.id.btn_back));
        click(view(R.id.btn_auto_navi));
        assertTrue(current() instanceof MapFragment);
    }

    @Test
    public void aClubsEventTicketShowsThatClubsEventsOnTheCalendar() {
        openHarbourClub();
        // The event ticket section must be visible on the club's page before its button is
        // pressed.
        assertEquals(View.VISIBLE, view(R.id.ll_event_ticket).getVisibility());
        click(view(R.id.btn_event_ticket));
        assertTrue(current() instanceof ClubEventsFragment);

        GridView days = view(com.renratix.library.R.id.calendar_view);
        // the club's events are on the 5th and 12th of this month; other clubs' on the 19th and 26th
        waitFor(() -> marked(days, 5));
        assertTrue(marked(days, 12));
        assertFalse(marked(days, 19));
        assertFalse(marked(days, 26));

        View twelfth = cell(days, 12);
        // performItemClick takes an adapter position, so the child index is shifted by the first
        // visible position; with first visible 0 and the 12th as child 16, position 16 is clicked.
        days.performItemClick(twelfth, days.indexOfChild(twelfth) + days.getFirstVisiblePosition(), 0);
        idle();
        RecyclerView events = view(R.id.rv_events_list);
        assertEquals(1, events.getAdapter().getItemCount());
        assertEquals("Harbour Nights", ((TextView) events.getChildAt(0).findViewById(R.id.event_name)).getText().toString());
    }

    @Test
    public void aClubWithoutEventsSaysSo() {
        launchSynced();
        // Club id 99 is opened straight through the navigation manager, and the page must end up
        // showing its no-event view.
        activity.getNavigationManager().gotoClubEventsFragment(99);
        idle();
        // The latest dialog just after navigation is taken as the loading dialog; once it hides,
        // the fetch has finished and the empty state can be checked.
        Dialog hud = ShadowDialog.getLatestDialog();
        waitFor(() -> !hud.isShowing());
        assertEquals(View.VISIBLE, view(R.id.no_event).getVisibility());
    }

    @Test
    public void aFailedEventFetchIsReported() {
        // commit writes the preference synchronously, so the app already sees the failing base URL
        // when it launches on the next line.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("api_base_url", server.getBaseUrl() + "down/").commit();
        launch();
        activity.getNavigationManager().gotoClubEventsFragment(10);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CannotConnectToServerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Whether the calendar's cell for the given day of the shown month shows an event mark. */
    private boolean marked(GridView days, int day) {
        View cell = cell(days, day);
        // A cell that is not laid out yet counts as unmarked, so waitFor on this simply keeps
        // polling until the calendar draws.
        return cell != null && cell.findViewById(com.renratix.library.R.id.calendar_day_event).getVisibility() == View.VISIBLE;
    }

    /** The calendar's cell for the given day of the shown month, or null before it is laid out. */
    private View cell(GridView days, int day) {
        // Cells are matched by the text of their day number and the first match is returned; only
        // attached children are searched.
        for (int i = 0; i < days.getChildCount(); i++) {
            View child = days.getChildAt(i);
            TextView number = child.findViewById(com.renratix.library.R.id.calendar_day_number);
            if (String.valueOf(day).equals(number.getText().toString())) {
                return child;
            }
        }
        return null;
    }
}
