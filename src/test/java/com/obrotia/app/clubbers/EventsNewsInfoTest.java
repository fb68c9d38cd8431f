/*
 * Tests three screens reached from the side menu. Events covers the month grid, its marked days,
 * paging by month or, with the grid hidden, by day, and a day's expandable event rows. News covers
 * three feed tabs and opening an article in the in-app web screen; Useful info covers taxi, bus
 * and ferry tabs with calls and links. Expected grids are computed here from the current date and
 * compared with what the screen lays out. The view-reading helpers see only laid-out children, so
 * most of them idle first.
 */
package com.obrotia.app.clubbers;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.obrotia.app.clubbers.ui.eventbus.RefreshLastestNewsEvent;
import com.obrotia.app.clubbers.ui.fragment.EventsFragment;
import com.obrotia.app.clubbers.ui.fragment.ExternalWebDetailsFragment;
import com.obrotia.app.clubbers.ui.fragment.NewsFragment;
import com.obrotia.app.clubbers.ui.fragment.UsefulInfoFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The events calendar, the news feeds and the useful info, opened from the side menu. The stand-in
 * server has events on the 5th, 12th (two), 19th and 26th (two) of the current month. A phone-sized
 * screen, so that the whole month grid and the day's event rows are laid out.
 */
@Config(qualifiers = "w360dp-h780dp")
public class EventsNewsInfoTest extends AppTestCase {

    /**
     * Atomic because onEvent runs on the posting background thread while waitFor reads the count
     * on the test thread.
     */
    private final AtomicInteger feedSyncs = new AtomicInteger();

    /** Counts finished syncs of the three feeds (posted on a background thread). */
    public void onEvent(RefreshLastestNewsEvent event) {
        feedSyncs.incrementAndGet();
    }

    // ---- events

    /**
     * Opens Events on the data the launch synced and waits for the screen's list to load. The
     * screen's own re-sync is left queued: when it lands it resets the list to today (run in the
     * first test).
     */
    private void openEvents() {
        launchSynced();
        click(view(R.id.menu_item_events));
        // A non-empty marker list is the sign used here that the events have reached the grid.
        waitFor(() -> !markedDays().isEmpty());
    }

    private GridView grid() {
        return view(R.id.calendar_view);
    }

    /** The texts of the grid's cells, "" for the empty cells before the first. */
    private List<String> cells() {
        idle();
        GridView grid = grid();
        // Requiring every cell to be a laid-out child makes child i cell i, which tapDay relies
        // on.
        assertEquals(grid.getAdapter().getCount(), grid.getChildCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i).findViewById(R.id.calendar_day_number)).getText().toString());
        }
        return texts;
    }

    private List<String> markedDays() {
        idle();
        List<String> days = new ArrayList<>();
        GridView grid = grid();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Only visible markers are read, in grid order. A day with two events has one marker
            // and appears once, as with the 12th and the 26th.
            if (cell.findViewById(R.id.calendar_day_event).getVisibility() == View.VISIBLE) {
                days.add(((TextView) cell.findViewById(R.id.calendar_day_number)).getText().toString());
            }
        }
        return days;
    }

    /** What a month's grid shows: a blank per weekday before the first (weeks start on Sunday), then the days. */
    private static List<String> monthCells(Calendar month) {
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        List<String> texts = new ArrayList<>();
        // Counts from Calendar.SUNDAY (1) up to the first's DAY_OF_WEEK, exclusive. A month
        // starting on Thursday (5) gets four blanks, the same count CalendarAdapter.refreshDays
        // derives.
        for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
            texts.add("");
        }
        for (int day = 1; day <= first.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            texts.add(String.valueOf(day));
        }
        return texts;
    }

    /** The current month moved by the given number of months (on its first day). */
    private static Calendar month(int offset) {
        Calendar month = Calendar.getInstance();
        // Setting day 1 before adding months keeps the result on the first. Starting from the
        // 31st, the add would clamp to a shorter month's last day.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, offset);
        return month;
    }

    private static String title(Calendar day) {
        // Day without a leading zero, full month name and four-digit year in the default locale,
        // the form the calendar title is compared in.
        return new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(day.getTime());
    }

    private String calendarTitle() {
        return ((TextView) view(R.id.tvCalendarTitle)).getText().toString();
    }

    private void tapDay(int day) {
        GridView grid = grid();
        // A day missing from the month gives index -1.
        int position = cells().indexOf(String.valueOf(day));
        // The id passed is the position, matching CalendarAdapter.getItemId.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    private RecyclerView eventList() {
        return view(R.id.rv_events_list);
    }

    private List<String> eventNames() {
        idle();
        List<String> names = new ArrayList<>();
        RecyclerView list = eventList();
        // Only rows laid out as children are named, in display order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.event_name)).getText().toString());
        }
        return names;
    }

    private View eventRow(int position) {
        idle();
        // The row must already be laid out; its holder is null otherwise.
        return eventList().findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean noEventsShown() {
        // Both are required: the no-events view visible and no rows left over from an earlier day.
        return view(R.id.no_event).getVisibility() == View.VISIBLE && eventNames().isEmpty();
    }

    @Test
    public void eventsCalendarMarksTheDaysWithEvents() {
        launchSynced();
        click(view(R.id.menu_item_events));
        assertTrue(current() instanceof EventsFragment);
        Dialog hud = ShadowDialog.getLatestDialog();
        // The dialog must still be up while the screen's services are queued and not yet run.
        assertTrue(hud.isShowing());

        // Runs the services queued by opening the screen, which launchSynced's earlier run never
        // saw.
        runStartedServices();
        waitFor(() -> !markedDays().isEmpty());

        assertFalse(hud.isShowing());
        assertEquals(monthCells(month(0)), cells());
        // Seven events fall on four days, so there are four marks.
        assertEquals(Arrays.asList("5", "12", "19", "26"), markedDays());
    }

    @Test
    public void loadingIndicatorHidesWhenTheSyncEndsWhileTheAppIsAway() {
        // Registered before the launch so the launch's own feed sync is counted.
        EventBus.getDefault().register(this);
        launchSynced();
        waitFor(() -> feedSyncs.get() == 1); // the launch's feed sync
        for (int item : new int[]{R.id.menu_item_events, R.id.menu_item_news}) {
            click(view(item));
            Dialog hud = ShadowDialog.getLatestDialog();
            assertTrue(hud.isShowing());

            // Paused and stopped first, so the syncs end while the activity is in the background.
            controller.pause().stop();
            runStartedServices();
            // For Events the count is already 1, since opening that screen adds no feed sync; for
            // News the screen's sync makes it 2. runStartedServices has already waited for the
            // services themselves to stop.
            waitFor(() -> feedSyncs.get() == (item == R.id.menu_item_news ? 2 : 1));
            controller.restart().resume();
            idle();
            // After restart and resume the dialog must be gone, although the sync ended while the
            // screen was away.
            assertFalse(hud.isShowing());
            // Back to the main screen, which holds the next menu item.
            click(view(R.id.btn_back));
        }
    }

    @Test
    public void tappingADayListsItsEventsOrSaysThereAreNone() {
        openEvents();

        tapDay(12);
        Calendar twelfth = month(0);
        twelfth.set(Calendar.DAY_OF_MONTH, 12);
        assertEquals(title(twelfth), calendarTitle());
        // The 12th has two events, listed in this order.
        assertEquals(Arrays.asList("Sunset Sessions", "Harbour Nights"), eventNames());
        assertEquals(View.GONE, view(R.id.no_event).getVisibility());

        // The 13th has no event, so the rows empty and the no-events view shows.
        tapDay(13);
        assertTrue(noEventsShown());
    }

    @Test
    public void withNoEventsSyncedTheCalendarSaysThereAreNone() {
        // Only launch, with no service run, so the database holds no events; the main screen is
        // opened directly.
        launch();
        activity.getNavigationManager().gotoMainTownFragment();
        idle();
        click(view(R.id.menu_item_events));
        // With no events no day is ever marked, so the wait is for the screen's loaders to finish
        // instead.
        waitFor(() -> !current().getLoaderManager().hasRunningLoaders());
        assertTrue(noEventsShown());
    }

    @Test
    public void previousAndNextPageTheMonthGrid() {
        openEvents();

        click(view(R.id.btnPrevious));
        assertEquals(monthCells(month(-1)), cells());
        // The server data has events only in the current month, so neighbouring months show no
        // marks.
        assertTrue(markedDays().isEmpty());

        // Two steps forward from the previous month reach the next one.
        click(view(R.id.btnNext));
        click(view(R.id.btnNext));
        assertEquals(monthCells(month(1)), cells());
        assertTrue(markedDays().isEmpty());

        click(view(R.id.btnPrevious));
        assertEquals(monthCells(month(0)), cells());
        // Paging back to the current month brings its marks back.
        assertEquals(Arrays.asList("5", "12", "19", "26"), markedDays());
    }

    @Test
    public void hidingTheGridMakesPreviousAndNextStepByDay() {
        openEvents();
        // The 4th, the day before the first event.
        tapDay(4);

        click(view(R.id.btnShowHideCalendar));
        assertEquals(View.GONE, grid().getVisibility());
        // With the grid hidden, next moves one day, to the 5th, not one month.
        click(view(R.id.btnNext));
        Calendar fifth = month(0);
        fifth.set(Calendar.DAY_OF_MONTH, 5);
        assertEquals(title(fifth), calendarTitle());
        assertEquals(Arrays.asList("Opening Party"), eventNames());

        click(view(R.id.btnShowHideCalendar));
        assertEquals(View.VISIBLE, grid().getVisibility());
        // The grid shown again is still the current month, since the day step stayed inside it.
        assertEquals(monthCells(month(0)), cells());
    }

    @Test
    public void steppingADayOverTheFirstOfTheMonthTakesTheGridAlong() {
        openEvents();
        // The 1st, so one step back crosses into the previous month.
        tapDay(1);
        click(view(R.id.btnShowHideCalendar));

        click(view(R.id.btnPrevious));
        Calendar lastOfPrevious = month(0);
        // month(0) is the 1st, so one day less is the last day of the previous month.
        lastOfPrevious.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(title(lastOfPrevious), calendarTitle());
        assertTrue(noEventsShown());
        click(view(R.id.btnShowHideCalendar));
        // The grid followed the selected day into the previous month.
        assertEquals(monthCells(month(-1)), cells());

        click(view(R.id.btnShowHideCalendar));
        click(view(R.id.btnNext));
        // One step forward from that last day lands on the 1st, which is month(0).
        assertEquals(title(month(0)), calendarTitle());
        click(view(R.id.btnShowHideCalendar));
        assertEquals(monthCells(month(0)), cells());
    }

    @Test
    public void anEventRowExpandsToShowItsDetails() {
        openEvents();
        tapDay(12);
        // Row 0 of the 12th is Sunset Sessions.
        View row = eventRow(0);
        View details = row.findViewById(R.id.layout_event_details);
        assertEquals(View.GONE, details.getVisibility());

        // Tapping the row's header expands it; the collapse control below hides the details again.
        click(row.findViewById(R.id.ll_event));
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("19:00", ((TextView) row.findViewById(R.id.event_time)).getText().toString());
        assertEquals("Sunset Terrace, Promenade 12, West Bay", ((TextView) row.findViewById(R.id.venue_address)).getText().toString());
        assertEquals("+34 600 000 103", ((TextView) row.findViewById(R.id.venue_phone)).getText().toString());
        assertEquals("20 EUR", ((TextView) row.findViewById(R.id.ticket_price)).getText().toString());

        click(row.findViewById(R.id.event_expand_collapse));
        assertEquals(View.GONE, details.getVisibility());
    }

    @Test
    public void buyTicketOpensTheTicketPageInsideTheApp() {
        openEvents();
        tapDay(12);
        // Row 1 of the 12th has no ticket link, so its button is hidden.
        assertEquals(View.GONE, eventRow(1).findViewById(R.id.btn_buy_ticket).getVisibility()); // Harbour Nights: no ticket link

        tapDay(5);
        View row = eventRow(0);
        click(row.findViewById(R.id.ll_event));
        click(row.findViewById(R.id.btn_buy_ticket));

        // The ticket page opens in the app's own web screen, titled with the event name.
        assertTrue(current() instanceof ExternalWebDetailsFragment);
        assertEquals("Opening Party", ((TextView) view(R.id.main_title)).getText().toString());
        assertEquals("https://www.example.com/tickets?event=100&qty=1", shadowOf((WebView) view(R.id.web_view)).getLastLoadedUrl());
    }

    // ---- news

    /**
     * Opens News and waits until both the launch's and the screen's syncs have written the three
     * feeds. A tab reads the database when it is chosen.
     */
    private void openNewsSynced() {
        EventBus.getDefault().register(this);
        launchSynced();
        click(view(R.id.menu_item_news));
        assertTrue(current() instanceof NewsFragment);
        // Runs the screen's queued sync; together with the launch's sync, that makes two finished
        // feed syncs.
        runStartedServices();
        waitFor(() -> feedSyncs.get() == 2);
    }

    private RecyclerView newsList() {
        return view(R.id.rv_news);
    }

    private List<String> newsTitles() {
        RecyclerView list = newsList();
        // Waits for the chosen tab's rows; only laid-out rows are read.
        waitFor(() -> list.getChildCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.ne_item_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void newsEventsAndOffersTabsListTheirFeeds() {
        openNewsSynced();

        click(view(R.id.ne_second_tab));
        assertEquals(Arrays.asList("Opening week", "Sunset Sessions line-up"), newsTitles());

        click(view(R.id.ne_third_tab));
        assertEquals(Arrays.asList("Two for one at Cave Club", "Boat trip discount"), newsTitles());

        click(view(R.id.ne_first_tab));
        assertEquals(Arrays.asList("Night bus runs again", "New terrace at the harbour", "Beach flags"), newsTitles());
        View first = newsList().getChildAt(0);
        assertEquals("The N1 night bus between West Bay and Old Town runs every hour again.",
                ((TextView) first.findViewById(R.id.ne_item_body_description)).getText().toString());
    }

    @Test
    public void aRowOrReadMoreOpensTheArticleInsideTheApp() {
        openNewsSynced();
        click(view(R.id.ne_second_tab));
        // Called only to wait until the tab's rows are laid out.
        newsTitles();

        click(newsList().findViewHolderForAdapterPosition(0).itemView);
        assertTrue(current() instanceof ExternalWebDetailsFragment);
        // A row tap opens the article in the web screen, titled with the tab's name.
        assertEquals("Events", ((TextView) view(R.id.main_title)).getText().toString());
        assertEquals("https://www.example.com/events/opening-week", shadowOf((WebView) view(R.id.web_view)).getLastLoadedUrl());

        click(view(R.id.btn_back));
        // The read-more link of row 1 opens that row's article.
        click(newsList().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ne_item_readmore));
        assertTrue(current() instanceof ExternalWebDetailsFragment);
        assertEquals("https://www.example.com/events/sunset-sessions", shadowOf((WebView) view(R.id.web_view)).getLastLoadedUrl());
    }

    // ---- useful info

    private RecyclerView openUsefulInfo(int tab) {
        launchSynced();
        click(view(R.id.menu_item_useful_info));
        assertTrue(current() instanceof UsefulInfoFragment);
        RecyclerView list = view(R.id.rv_useful_info);
        // The first tab shows on opening; for another tab, the first tab's rows are awaited before
        // switching.
        if (tab != R.id.ui_first_tab) {
            waitFor(() -> list.getChildCount() > 0);
            click(view(tab));
        }
        // Waits until every item is laid out, so child i is item i in the checks.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void taxisShowTheInfoAndTheCompaniesAndATapCallsOne() {
        RecyclerView list = openUsefulInfo(R.id.ui_first_tab);

        assertEquals("Taxis run day and night. Fares are metered; a ride across the island costs about 40 EUR.",
                text(list.getChildAt(0), R.id.tv_taxi_info));
        // One header and three companies.
        assertEquals(4, list.getChildCount());
        assertEquals("Old Town Radio Taxi - +34 600 000 701", text(list.getChildAt(1), R.id.tv_name_phone));
        assertEquals("North Cove Cabs - +34 600 000 703", text(list.getChildAt(3), R.id.tv_name_phone));

        // Position 2 is the second company.
        click(list.findViewHolderForAdapterPosition(2).itemView);
        Intent call = shadowOf(activity).getNextStartedActivity();
        // A call intent with a tel: URI made from the listed number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+34 600 000 702", call.getDataString());
    }

    @Test
    public void busesShowTheInfoAndTheRoutes() {
        RecyclerView list = openUsefulInfo(R.id.ui_second_tab);

        assertEquals("Buses leave from the Old Town bus station. Single tickets are bought on board.",
                text(list.getChildAt(0), R.id.tv_bus_info));
        // One header and three routes.
        assertEquals(4, list.getChildCount());
        assertEquals("L3 Old Town - West Bay", text(list.getChildAt(1), R.id.tv_route_name));
        assertEquals("Every 30 min, 07:00-23:30", text(list.getChildAt(1), R.id.tv_route_times));
        assertEquals("N1 West Bay - Old Town (night)", text(list.getChildAt(3), R.id.tv_route_name));
        assertEquals("Every hour, 00:00-06:00", text(list.getChildAt(3), R.id.tv_route_times));
    }

    private void tapLink(TextView text, int index) {
        // Takes the ClickableSpans of the whole text in the order getSpans returns them; onClick
        // is called directly, with no touch event.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[index].onClick(text);
        idle();
    }

    @Test
    public void ferriesShowTheInfoAndItsLinkOpensTheFerryPage() {
        RecyclerView list = openUsefulInfo(R.id.ui_third_tab);
        View header = list.getChildAt(0);
        assertEquals("Ferries to the small island leave from the Old Town harbour, about 30 minutes each way.",
                text(header, R.id.tv_ferry_info));

        // Index 0 leaves the screen unchanged.
        tapLink(header.findViewById(R.id.tv_ferry_url), 0); // the bold "Ferry times" is no link
        assertTrue(current() instanceof UsefulInfoFragment);
        tapLink(header.findViewById(R.id.tv_ferry_url), 1);
        assertTrue(current() instanceof ExternalWebDetailsFragment);
        assertEquals("Ferries", ((TextView) view(R.id.main_title)).getText().toString());
        assertEquals("https://www.example.com/ferries", shadowOf((WebView) view(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aFerryCompanyCanBeCalledOrBookedOnline() {
        RecyclerView list = openUsefulInfo(R.id.ui_third_tab);
        // One header and two companies, so child 2 is the second company.
        assertEquals(3, list.getChildCount());
        View fastCat = list.getChildAt(2);
        assertEquals("Fast Cat", text(fastCat, R.id.tv_name));
        assertEquals("+34 600 000 802", text(fastCat, R.id.tv_phone));
        assertEquals("Fast boats every 40 minutes in summer.", text(fastCat, R.id.tv_about));
        assertEquals("Book online: https://www.example.com/ferries/fast-cat", text(fastCat, R.id.tv_url));

        click(fastCat.findViewById(R.id.iv_phone));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+34 600 000 802", call.getDataString());

        // The URL text holds one link, which opens the company page in the web screen titled with
        // the company's name.
        tapLink(fastCat.findViewById(R.id.tv_url), 0);
        assertTrue(current() instanceof ExternalWebDetailsFragment);
        assertEquals("Fast Cat", ((TextView) view(R.id.main_title)).getText().toString());
        assertEquals("https://www.example.com/ferries/fast-cat", shadowOf((WebView) view(R.id.web_view)).getLastLoadedUrl());
    }
}
