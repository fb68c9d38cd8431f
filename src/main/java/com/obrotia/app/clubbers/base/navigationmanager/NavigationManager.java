package com.obrotia.app.clubbers.base.navigationmanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.activity.BaseActivity;
import com.obrotia.app.clubbers.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Proxy to handle backstack for BaseActivity.
 */
public class NavigationManager {
    /** Reference to the activity */
    protected BaseActivity mActivity;

    /** Fragment manager */
    protected FragmentManager mFragmentManager;

    /** Back stack */
    private final Stack<NavigationState> mBackStack = new Stack<NavigationState>();

    /** Content layout's id */
    private int mContentId = R.id.content;

    /**
     * Default constructor
     * @param activity
     * @param contentId in xml
     */
    public NavigationManager(BaseActivity activity, int contentId) {
        mActivity = activity;
        // Taken once here. After destroy() both references are null.
        mFragmentManager = mActivity.getSupportFragmentManager();
        mContentId = contentId;
    }

    /**
     * Get the reference to the activity
     * @return BaseActivity
     */
    public BaseActivity getActivity() {
        return mActivity;
    }

    /**
     * Launch Google Play Store entry given a package name of the app
     * @param appPackageName package name of the app
     */
    public static void openGooglePlay(Context context, String appPackageName) {
        // Starts without a new task, so the context should be an Activity.
        openGooglePlay(context, appPackageName, false);
    }

    /**
     * Launch Google Play Store entry given a package name of the app
     * @param appPackageName package name of the app
     */
    public static void openGooglePlay(Context context, String appPackageName, boolean isNewTask) {
        if (context == null) {
            return;
        }
        try {
            // The market scheme opens the Play Store app. Without one, the web listing opens
            // instead.
            Intent intentInGoogle = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName));
            if (isNewTask) {
                intentInGoogle.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intentInGoogle);
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void gotoOtherApp(Context context, String packageName) {
        // The package must be installed and have a launcher activity.
        Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(LaunchIntent);
    }

    public static void gotoWebApp(String webUrl, Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        context.startActivity(intent);
    }

    public static void sendData(Context context, String data) {
        // Sends plain text to whichever app handles ACTION_SEND, without a chooser.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, data);
        context.startActivity(intent);
    }

    /**
     * Is the back stack empty?
     * @return true if the back stack is empty. Otherwise, false
     */
    public boolean isBackStackEmpty() {
        return mBackStack.isEmpty();
    }

    /**
     * If the app in root or not
     * @return
     */
    public boolean isRoot() {
        // True with one entry or none, so the first opened layout counts as the root.
        return mBackStack.size() <= 1;
    }

    /**
     * Pop the current state off the stack
     */
    public void popBackStack() {
        // Skipped entirely once the activity reports saved state, so both stacks are left
        // unchanged together.
        if (mActivity != null && !mActivity.isStateSaved()) {
            // showDialog adds a fragment back stack entry without a NavigationState, so while its
            // dialog is there only the dialog is popped.
            if (!mBackStack.isEmpty() && mFragmentManager.findFragmentByTag("dialog") == null) {
                mBackStack.pop();
            }
            mFragmentManager.popBackStack();
        }
    }

    /**
     * Show the dialog
     * @param fragment
     */
    public void showDialog(DialogFragment fragment) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Any earlier dialog is removed in the same transaction, so only one shows. The back stack
        // entry lets Back dismiss it.
        Fragment prev = mFragmentManager.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        fragment.show(ft, "dialog");
    }

    /**
     * Open a new layout
     * @param fragment
     */
    public void openItem(int layoutType, Fragment fragment, boolean isDestroyPreviousFragment,
                         boolean isReplacePreviousFragment, int animationIn, int animationOut) {

        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (animationIn > 0 || animationOut > 0) {
            // The arguments are enter, exit, pop enter and pop exit. Only enter and pop exit are
            // set, and 0 means no animation.
            ft.setCustomAnimations(animationIn, 0, 0, animationOut);
        }

        if (isReplacePreviousFragment) {
            ft.replace(mContentId, fragment);
        } else {
            ft.add(mContentId, fragment);
        }

        if (isDestroyPreviousFragment) {
            // Replaces the top entry. For example, [A, B] plus C becomes [A, C]. This does nothing
            // while state is saved.
            popBackStack();
        }

        final NavigationState navigationState = new NavigationState(layoutType);
        ft.addToBackStack(navigationState.backStackName);
        // Each push pairs with one fragment back stack entry added by this transaction.
        mBackStack.push(navigationState);
        ft.commit();
    }

    /**
     * Open new layout
     * @param layoutType
     * @param fragment
     * @param isDestroyPreviousFragment
     * @param isReplacePreviousFragment
     */
    public void openItem(int layoutType, Fragment fragment, boolean isDestroyPreviousFragment,
                         boolean isReplacePreviousFragment) {
        openItem(layoutType, fragment, isDestroyPreviousFragment, isReplacePreviousFragment, 0, 0);
    }

    /**
     * Serialize
     * @param saveState
     */
    public void serialize(Bundle saveState) {
        // An empty stack writes nothing, so deserialize then returns false.
        if (mBackStack == null || mBackStack.isEmpty()) {
            return;
        }
        saveState.putParcelableArrayList("nm_state",
                new ArrayList<NavigationState>(mBackStack));
    }

    /**
     * Reprocess the state that was persisted previously.
     * @param saveInstanceState
     * @return boolean : restore state or not
     */
    public boolean deserialize(Bundle saveInstanceState) {
        @SuppressWarnings({"unchecked", "cast"})
        ArrayList<NavigationState> states = saveInstanceState
                .getParcelableArrayList("nm_state");
        if (states == null || states.size() == 0) {
            return false;
        } else {
            // The list is in bottom-to-top order, so pushing in sequence rebuilds the same stack.
            // Entries are appended to any already present.
            for (NavigationState state : states) {
                mBackStack.push(state);
            }
            return true;
        }
    }

    /**
     * If there is no more entry of layout
     * @return
     */
    public boolean isEmpty() {
        return mBackStack.isEmpty();
    }

    /**
     * Get current layout type
     * @return
     */
    public int getCurrentLayoutType() {
        // Returns -1 when nothing is open.
        return mBackStack.isEmpty() ? -1 : mBackStack.peek().layoutType;
    }

    /**
     * Get current fragment
     * @return
     */
    public BaseFragment getCurrentFragment() {
        // Whatever fragment occupies the content container, cast to BaseFragment. Null when the
        // container is empty.
        return (BaseFragment) mFragmentManager.findFragmentById(mContentId);
    }

    /**
     * Go back to previous fragment
     * @param isForceGoBack : even when fragment override goBack method, not call it
     * @return boolean : can go back or not
     */
    public boolean goBack(boolean isForceGoBack) {
        if (!isEmpty()) {
            //ensure the back stack is still not empty
            BaseFragment fragment = getCurrentFragment();
            // The current fragment gets the first chance to consume Back unless this is forced.
            if (!isForceGoBack && fragment.goBack()) {
                return true;
            }
        }
        // The root layout is never popped. Returning false leaves Back to the activity.
        if (!isRoot()) {
            popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Go back to previous fragment
     * @return boolean : can go back or not.  True if the listener has consumed the event, false otherwise.
     */
    public boolean goBack() {
        return goBack(false);
    }

    /**
     * Back to the first root fragment
     */
    public void backToRoot() {
        if (!isRoot()) {
            // Goback to first fragment
            for (int i = mBackStack.size() - 1; i >= 1; i--) {
                popBackStack();
            }
        }
    }

    /**
     * Remove all the reference
     */
    public void destroy() {
        // Afterwards popBackStack does nothing, since it checks mActivity.
        mActivity = null;
        mFragmentManager = null;
    }

}
