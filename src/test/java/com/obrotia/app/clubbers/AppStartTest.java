/*
 * Checks the app's first screens end to end: dragging the splash up into the main screen, the back
 * button and back key between screens and out of the app, and the progress dialog shown while a
 * screen loads. Each test starts from a fresh launch set up by AppTestCase.
 */
package com.obrotia.app.clubbers;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.obrotia.app.clubbers.ui.fragment.EventsFragment;
import com.obrotia.app.clubbers.ui.fragment.MainTownFragment;
import com.obrotia.app.clubbers.ui.fragment.StartFragment;
import com.obrotia.app.clubbers.ui.fragment.UsefulInfoFragment;
import com.renratix.library.widget.ProgressHUD;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestCase {

    @Test
    public void startShowsTheSplashAndDraggingItOpensTheMainScreen() {
        launch();
        assertTrue(current() instanceof StartFragment);
        ImageView splash = view(R.id.start_image_view);
        // The drag is sent only once the splash image has been set.
        waitFor(() -> splash.getDrawable() != null);

        View slideUp = view(R.id.slide_up_layout);
        float x = slideUp.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // One gesture sharing down time t: down at 90% of the height, a move to 50% after 50 ms,
        // then up at 10% after 100 ms. That is an upward drag over 80% of the layout.
        slideUp.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, slideUp.getHeight() * 0.9f, 0));
        slideUp.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, slideUp.getHeight() * 0.5f, 0));
        slideUp.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, slideUp.getHeight() * 0.1f, 0));
        // Runs the work the gesture posted before checking which screen is current.
        idle();

        assertTrue(current() instanceof MainTownFragment);
    }

    @Test
    public void backButtonAndBackKeyReturnToTheScreenBelowAndBackOnTheMainScreenLeaves() {
        launchSynced();
        click(view(R.id.menu_item_events));
        assertTrue(current() instanceof EventsFragment);
        click(view(R.id.btn_back));
        assertTrue(current() instanceof MainTownFragment);

        click(view(R.id.menu_item_events));
        assertTrue(current() instanceof EventsFragment);
        // The key goes straight to the activity's onKeyDown rather than through the window; idle
        // then runs the navigation it posted.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(current() instanceof MainTownFragment);
        assertFalse(activity.isFinishing());

        // On the main screen a second back finishes the activity, which is checked without idling.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingIndicatorShowsWhileAScreenLoadsAndHidesAfter() {
        launchSynced();
        click(view(R.id.menu_item_useful_info));
        assertTrue(current() instanceof UsefulInfoFragment);
        // The dialog is read straight after the click, before waitFor lets the loading finish.
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud instanceof ProgressHUD);
        assertTrue(ShadowDialog.getShownDialogs().contains(hud));
        waitFor(() -> ((RecyclerView) view(R.id.rv_useful_info)).getAdapter() != null);
        assertFalse(hud.isShowing());
    }
}
