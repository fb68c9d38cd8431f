/*
 * Launches the app with synced data and checks the screens by clicking views and reading their
 * text. It covers the main list with its towns, clubs and favourites, the slideshow caption, the
 * side menu and back handling, the no-connection dialog, a town page's six category lists, the
 * category filter dialog and the town guide. Row checks go through assertRows, which waits until
 * the RecyclerView's laid-out rows carry exactly the expected titles. Screens are identified by
 * the class of current(), and dialogs through ShadowDialog.getLatestDialog, so openFilter
 * remembers the previous latest dialog to notice a new one.
 */
package com.obrotia.app.clubbers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.obrotia.app.clubbers.base.navigationmanager.NavigationManager;
import com.obrotia.app.clubbers.ui.dialog.CategoriesDialog;
import com.obrotia.app.clubbers.ui.dialog.ConnectionErrorDialog;
import com.obrotia.app.clubbers.ui.fragment.EventsFragment;
import com.obrotia.app.clubbers.ui.fragment.EveryThingInTownFragment;
import com.obrotia.app.clubbers.ui.fragment.MainListingPageFragment;
import com.obrotia.app.clubbers.ui.fragment.MainTownFragment;
import com.obrotia.app.clubbers.ui.fragment.MainTownPageFragment;
import com.obrotia.app.clubbers.ui.fragment.MapFragment;
import com.obrotia.app.clubbers.ui.fragment.NewsFragment;
import com.obrotia.app.clubbers.ui.fragment.TownGuideFragment;
import com.obrotia.app.clubbers.ui.fragment.UsefulInfoFragment;
import com.obrotia.app.clubbers.ui.provider.Imps;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen (lists, slideshow, side menu, no-connection notice), a town's page, its six
 * category lists with their filter, and the town's guide.
 */
public class TownScreensTest extends AppTestCase {

    @Test
    public void mainScreenShowsTownsClubsAndFavouritesAndTheirRowsOpenTheListing() {
        launchSynced();
        RecyclerView list = view(R.id.main_town_recycler_view);
        // The main list starts on towns; the clubs and favourites menu items refill the same
        // RecyclerView.
        assertRows(list, "Old Town", "West Bay", "North Cove");

        click(view(R.id.menu_item_clubs));
        assertRows(list, "Harbour Club", "Lighthouse Lounge", "Sunset Terrace", "Cave Club", "Pine Beach Club");
        // Rows count from 0, so row 3 is Cave Club.
        clickRow(list, 3);
        assertListingShows("Cave Club");
        // Marks Cave Club as a favourite, so the favourites list afterwards holds just that club.
        click(view(R.id.btn_fav));
        click(view(R.id.btn_back));

        click(view(R.id.menu_item_fav));
        assertRows(list, "Cave Club");
        clickRow(list, 0);
        assertListingShows("Cave Club");
    }

    @Test
    public void slideshowCaptionFollowsItsImage() {
        launchSynced();
        SliderLayout slider = view(R.id.flipper_town);
        // Captions are indexed by slider position, and the slider's current position picks the
        // expected pair.
        String[] townTitles = {"Dalt Vila, Ibiza Town", "Ibiza Sunsets", "Doors to Es Vedra",
                "The stunning Cala d’Hort Beach", "San Antonio"};
        String[] townDescriptions = {"A beautiful Old City to explore", "A experience you must enjoy!",
                "Beautiful Artwork near Cala Llentia", "With beautiful views of the magical Es Vedra",
                "Something for everyone"};
        // Five turns pass every page and wrap round; the slideshow also turns by itself, so the
        // caption is checked against the page shown
        for (int turn = 0; turn < 5; turn++) {
            // false moves without the smooth animation, so the page changes at once.
            slider.moveNextPosition(false);
            idle();
            int shown = slider.getCurrentPosition();
            assertEquals(townTitles[shown], text(R.id.txt_town_title));
            assertEquals(townDescriptions[shown], text(R.id.txt_town_description));
        }

        // Switching to clubs swaps the slideshow's pages, so the caption must now come from the
        // club titles.
        click(view(R.id.menu_item_clubs));
        String[] clubTitles = {"Ushuaia Beach Hotel & Tower", "Pacha", "Amnesia Nightclub", "Privilege Ibiza", "Es Paradis"};
        slider.moveNextPosition(false);
        idle();
        assertEquals(clubTitles[slider.getCurrentPosition()], text(R.id.txt_town_title));
    }

    @Test
    public void slideshowTurnsAgainWhenTheAppComesBack() {
        launchSynced();
        SliderLayout slider = view(R.id.flipper_town);
        // Pausing and stopping, then restarting and resuming, stands for leaving the app and
        // coming back. The wait then needs the slideshow to turn by itself.
        controller.pause().stop();
        controller.restart().resume();
        idle();
        int shown = slider.getCurrentPosition();
        waitFor(() -> slider.getCurrentPosition() != shown);
    }

    @Test
    public void backOverADialogClosesOnlyTheDialog() {
        launchSynced();
        click(view(R.id.menu_item_events));
        NavigationManager navigation = activity.getNavigationManager();
        int events = navigation.getCurrentLayoutType();
        // A plain DialogFragment is shown over the events screen. The first goBack must remove
        // only this dialog and report true, leaving the layout type and fragment unchanged.
        navigation.showDialog(new DialogFragment());
        idle();

        assertTrue(navigation.goBack());
        idle();
        assertEquals(events, navigation.getCurrentLayoutType());
        assertTrue(current() instanceof EventsFragment);
        // The second goBack then leaves events for the main screen.
        assertTrue(navigation.goBack());
        idle();
        assertTrue(current() instanceof MainTownFragment);
    }

    @Test
    public void sideMenuItemsOpenTheirScreensAndBackClosesTheMenu() {
        launchSynced();
        // Each side menu item id is paired with the fragment class it must open. Back returns to
        // the main screen each time, so every item starts from there.
        Object[][] items = {
                {R.id.menu_item_events, EventsFragment.class},
                {R.id.menu_item_map, MapFragment.class},
                {R.id.menu_item_useful_info, UsefulInfoFragment.class},
                {R.id.menu_item_news, NewsFragment.class}};
        for (Object[] item : items) {
            click(view(R.id.btn_menu));
            click(view((Integer) item[0]));
            assertEquals(item[1], current().getClass());
            click(view(R.id.btn_back));
            assertTrue(current() instanceof MainTownFragment);
        }

        DrawerLayout drawer = view(R.id.drawer_layout);
        click(view(R.id.btn_menu));
        // The drawer opens by animation, which advances only as frames are drawn, so the test uses
        // drawFramesUntil rather than idle.
        drawFramesUntil(() -> drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open must close the drawer and not finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        drawFramesUntil(() -> !drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappingTheShownListInTheSideMenuClosesTheMenu() {
        launchSynced();
        DrawerLayout drawer = view(R.id.drawer_layout);
        click(view(R.id.btn_menu));
        drawFramesUntil(() -> drawer.isDrawerOpen(GravityCompat.START));

        // menu_item_cities is the list already shown, so tapping it only closes the menu.
        click(view(R.id.menu_item_cities));
        drawFramesUntil(() -> !drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void withoutConnectionTheMainScreenShowsTheNoConnectionNotice() {
        // A null active network tells the app there is no connection before launch.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launchSynced();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof ConnectionErrorDialog);
        assertTrue(notice.isShowing());
        // With no connection, the main list gets no adapter.
        assertNull(((RecyclerView) view(R.id.main_town_recycler_view)).getAdapter());
        click(notice.findViewById(R.id.dialog_button));
        assertFalse(notice.isShowing());
    }

    @Test
    public void aTownRowOpensThatTownsPage() {
        launchSynced();
        // Row 1 is West Bay.
        clickRow(view(R.id.main_town_recycler_view), 1);
        assertTrue(current() instanceof MainTownPageFragment);
        // The page fills its text after it opens, so the test waits for a title.
        waitFor(() -> !text(R.id.txt_town_title).isEmpty());
        assertEquals("West Bay", text(R.id.txt_town_title));
        assertEquals("Sunsets and promenade", text(R.id.txt_town_description));
    }

    @Test
    public void eachCategoryListShowsTheTownsRowsAndOpensTheirListing() {
        launchSynced();
        clickRow(view(R.id.main_town_recycler_view), 1);
        // Each entry holds the town page button, the list title it must show, and West Bay's rows
        // in that category.
        Object[][] lists = {
                {R.id.btn_town_clubs, "Clubs", new String[]{"Sunset Terrace", "Cave Club"}},
                {R.id.btn_town_places, "Places", new String[]{"Bay View Apartments"}},
                {R.id.btn_town_restaurants, "Restaurants", new String[]{"Bay Grill"}},
                {R.id.btn_town_shopping, "Shopping", new String[]{"Bay Surf Shop"}},
                {R.id.btn_town_things, "Things to do", new String[]{"Glass Bottom Boat"}},
                {R.id.btn_town_just_in_case, "Just in case", new String[]{"Local Police"}}};
        for (Object[] entry : lists) {
            String[] rows = (String[]) entry[2];
            click(view((Integer) entry[0]));
            assertTrue(current() instanceof EveryThingInTownFragment);
            assertEquals(entry[1], text(R.id.main_title));
            RecyclerView list = view(R.id.every_things_in_town_list);
            assertRows(list, rows);

            // Opens the last row; the two backs then return from the listing to the list and from
            // the list to the town page.
            clickRow(list, rows.length - 1);
            assertListingShows(rows[rows.length - 1]);
            click(view(R.id.btn_back));
            click(view(R.id.btn_back));
            assertTrue(current() instanceof MainTownPageFragment);
        }
    }

    @Test
    public void categoryFilterNarrowsTheListAndShowAllRestoresIt() {
        launchSynced();
        // Row 0 is Old Town.
        clickRow(view(R.id.main_town_recycler_view), 0);

        click(view(R.id.btn_town_restaurants));
        RecyclerView list = view(R.id.every_things_in_town_list);
        String[] all = {"Fisherman's Table", "Old Town Tapas", "Harbour Pizza", "Market Tapas Bar"};
        assertRows(list, all);
        Dialog filter = openFilter();
        assertEquals("Filter Type of Restaurants", ((TextView) filter.findViewById(R.id.dialog_title)).getText().toString());
        // The filter dialog lists the restaurant categories, type 4, each prefixed with a bullet.
        assertRows(filter.findViewById(R.id.category_list), "• Seafood", "• Tapas", "• Pizza");
        pickCategory(filter, "• Tapas");
        assertRows(list, "Old Town Tapas", "Market Tapas Bar");
        // Reopening the filter must show the picked category checked and the others unchecked.
        filter = openFilter();
        assertTrue(categoryRow(filter, "• Tapas").isChecked());
        assertFalse(categoryRow(filter, "• Pizza").isChecked());
        pickCategory(filter, "• Pizza");
        assertRows(list, "Harbour Pizza");
        // Show all clears the filter and restores the full list.
        click(openFilter().findViewById(R.id.category_show_all));
        assertRows(list, all);
        click(view(R.id.btn_back));

        click(view(R.id.btn_town_shopping));
        list = view(R.id.every_things_in_town_list);
        pickCategory(openFilter(), "• Fashion");
        assertRows(list, "Harbour Boutique", "Linen House");
        click(openFilter().findViewById(R.id.category_show_all));
        assertRows(list, "Harbour Boutique", "Old Town Market", "Craft Corner", "Linen House");
        click(view(R.id.btn_back));

        click(view(R.id.btn_town_things));
        list = view(R.id.every_things_in_town_list);
        pickCategory(openFilter(), "• Sights");
        assertRows(list, "Castle Walls");
        click(openFilter().findViewById(R.id.category_show_all));
        assertRows(list, "Long Beach", "Sunset Boat Trip", "Castle Walls");
    }

    @Test
    public void townGuideShowsTheTownsTextAndGallery() {
        launchSynced();
        clickRow(view(R.id.main_town_recycler_view), 0);
        click(view(R.id.btn_town_guide));
        assertTrue(current() instanceof TownGuideFragment);
        waitFor(() -> !text(R.id.txt_town_overview).isEmpty());
        assertEquals("Old Town", text(R.id.main_title));
        assertEquals("The island's main town: a busy harbour, a walled old quarter and most of the late bars. "
                + "Ferries leave from the port.", text(R.id.txt_town_overview));

        // Opening the guide fetches the gallery into the town; coming back shows it
        waitFor(() -> count(Imps.Town.CONTENT_URI, "townId = 1 AND imageGallery <> ''") == 1);
        click(view(R.id.btn_back));
        click(view(R.id.btn_town_guide));
        // The reopened guide reads the stored gallery; Old Town's gallery holds 3 images.
        AdapterViewFlipper gallery = view(R.id.flipper_town_gallery);
        waitFor(() -> gallery.getAdapter() != null);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals(3, gallery.getAdapter().getCount());
    }

    /** The drawer slides as frames are drawn: draws the screen frame by frame as the phone does. */
    private void drawFramesUntil(BooleanSupplier condition) {
        // Draws into an offscreen bitmap the size of the window.
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // At most 40 frames of 50 ms each give the condition 2 seconds of looper time. The final
        // assertion fails if the condition still does not hold.
        for (int frame = 0; frame < 40 && !condition.getAsBoolean(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Reads only the rows the RecyclerView has laid out as children, not every adapter item.
     */
    private List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.every_thing_title);
            // Listing rows carry every_thing_title, while the filter dialog's rows have
            // category_name instead.
            titles.add((title != null ? title : (TextView) row.findViewById(R.id.category_name)).getText().toString());
        }
        return titles;
    }

    /** Waits for the list to show exactly these rows, in order. */
    private void assertRows(RecyclerView list, String... expected) {
        List<String> rows = Arrays.asList(expected);
        try {
            // If waitFor gives up with an AssertionError, assertEquals repeats the comparison so
            // the failure message shows both lists.
            waitFor(() -> rowTitles(list).equals(rows));
        } catch (AssertionError timedOut) {
            assertEquals(rows, rowTitles(list));
        }
    }

    private void assertListingShows(String name) {
        assertTrue(current() instanceof MainListingPageFragment);
        waitFor(() -> !text(R.id.every_thing_title).isEmpty());
        assertEquals(name, text(R.id.every_thing_title));
    }

    private Dialog openFilter() {
        // Remembering the previous latest dialog lets the wait tell a newly opened filter from one
        // opened before.
        Dialog before = ShadowDialog.getLatestDialog();
        click(view(R.id.btn_filter));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CategoriesDialog);
        return dialog;
    }

    private CheckedTextView categoryRow(Dialog filter, String name) {
        RecyclerView categories = filter.findViewById(R.id.category_list);
        // Finds the row by its position among the laid-out children, the same index used to fetch
        // the view.
        int index = rowTitles(categories).indexOf(name);
        assertTrue(name, index >= 0);
        return categories.getChildAt(index).findViewById(R.id.category_name);
    }

    private void pickCategory(Dialog filter, String name) {
        RecyclerView categories = filter.findViewById(R.id.category_list);
        click(categories.getChildAt(rowTitles(categories).indexOf(name)));
        // Picking a category must close the filter at once.
        assertFalse(filter.isShowing());
    }
}
