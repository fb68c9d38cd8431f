/*
 * Base class for the app tests. One server per test class serves the data in stubs/server/data,
 * and before each test the app's preferences are pointed at it and a leftover database helper is
 * dropped. Subclasses drive the app with helpers: launch or launchSynced to start it,
 * runStartedServices to carry out queued services, and idle and waitFor to let the main looper and
 * background threads progress. current, view, click and text act on the fragment the navigation
 * manager shows, so they must be called after navigation has settled.
 */
package com.obrotia.app.clubbers;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obrotia.app.clubbers.base.fragment.BaseFragment;
import com.obrotia.app.clubbers.ui.activity.MainActivity;
import com.obrotia.app.clubbers.ui.provider.ClubberDBHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import standin.server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would: MainActivity on Robolectric, its servers played by the stand-in
 * server on its data, and the services MainActivity starts run for real.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Shared by every test of a class: started before the first test and stopped after the last.
     */
    protected static StandInServer server;

    protected Application app;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0, new File("stubs/server/data"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so all three URLs, each derived from the one base URL, are
        // stored before any launch in the test.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("api_base_url", server.getBaseUrl())
                .putString("rss_base_url", server.getBaseUrl() + "rss/")
                .putString("directions_base_url", server.getBaseUrl() + "directions")
                .commit();
        // Granted in the shadow application, so permission checks at run time report these as
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, "com.google.android.c2dm.permission.RECEIVE");
        // The app keeps its database helper in a static that outlives the test's application.
        Field helper = ClubberDBHelper.class.getDeclaredField("sSingleton");
        helper.setAccessible(true);
        // Closing before nulling releases the previous test's database connection instead of
        // leaving it open.
        if (helper.get(null) != null) {
            ((ClubberDBHelper) helper.get(null)).close();
        }
        helper.set(null, null);
    }

    @After
    public void resetSingletons() {
        // These libraries keep static state between tests. The test is unregistered from the
        // default bus because some subclasses register it to count events.
        ImageLoader.getInstance().destroy();
        EventBus.clearCaches();
        EventBus.getDefault().unregister(this);
    }

    /** Starts MainActivity as the launcher does. */
    protected MainActivity launch() {
        // setup takes the activity through create, start and resume until visible; idle then runs
        // what those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /**
     * Runs the services started so far (MainActivity's syncs among them), or only those of the
     * given classes, and waits for them to stop. Returns the class names of the services run.
     */
    protected Set<String> runStartedServices(Class<?>... only) {
        Set<String> wanted = new HashSet<>();
        for (Class<?> serviceClass : only) {
            wanted.add(serviceClass.getName());
        }
        Set<String> run = new HashSet<>();
        Intent intent;
        int startId = 1;
        // getNextStartedService removes each intent from the queue, so intents skipped below are
        // gone for good. Services started while this loop runs are picked up by the same loop.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue; // the Facebook SDK's request to Play services
            }
            String name = intent.getComponent().getClassName();
            if (!wanted.isEmpty() && !wanted.contains(name)) {
                // With no classes given, wanted is empty and every service is run.
                continue;
            }
            try {
                // Each service gets the next start id, counting from 1.
                android.app.Service service = Robolectric.buildService(
                        Class.forName(name).asSubclass(android.app.Service.class), intent)
                        .create().startCommand(0, startId++).get();
                // The service must call stopSelf; one that never does makes waitFor fail at its
                // deadline.
                waitFor(() -> shadowOf(service).isStoppedBySelf());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // A set, so a service started twice is named once.
            run.add(name);
        }
        return run;
    }

    /** Launches the app, lets its syncs fill the database and opens the main screen from the splash. */
    protected void launchSynced() {
        launch();
        runStartedServices();
        // Goes to the main screen directly instead of dragging the splash, as AppStartTest does.
        activity.getNavigationManager().gotoMainTownFragment();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; background threads run meanwhile. */
    protected void waitFor(BooleanSupplier condition) {
        // A ten-second deadline on wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check delivers results that background threads posted to the main
            // looper; the sleep below gives those threads time to run.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition that holds on the
            // last poll still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected int count(Uri uri, String selection, String... args) {
        // No arguments gives null selection args; try-with-resources closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(uri, null, selection, args.length == 0 ? null : args, null)) {
            return cursor.getCount();
        }
    }

    protected BaseFragment current() {
        return activity.getNavigationManager().getCurrentFragment();
    }

    protected <V extends View> V view(int id) {
        // Unchecked cast to the caller's type: a wrong type fails with ClassCastException at the
        // call site, and an unknown id gives null.
        return current().getView().findViewById(id);
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps a row of a list once it is laid out. */
    protected void clickRow(RecyclerView list, int row) {
        // The row's holder is null until the list has laid it out, hence the wait before clicking
        // its item view.
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        click(list.findViewHolderForAdapterPosition(row).itemView);
    }

    /** The text of a TextView of the current screen. */
    protected String text(int id) {
        return text(current().getView(), id);
    }

    /**
     * Takes any parent, such as one list row, so a field is read from that row rather than from
     * the first match on the screen.
     */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
