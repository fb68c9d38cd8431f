/*
 * Base fragment that reaches the hosting BaseActivity's navigation manager and keeps an ordered
 * list of pending actions that other code can add, remove, clear and read.
 */
package com.obrotia.app.clubbers.base.fragment;

import android.support.v4.app.Fragment;

import com.obrotia.app.clubbers.base.action.PendingAction;
import com.obrotia.app.clubbers.base.activity.BaseActivity;
import com.obrotia.app.clubbers.base.navigationmanager.NavigationManager;

import java.util.ArrayList;

public class BaseFragment<T extends NavigationManager> extends Fragment {

    private ArrayList<PendingAction> mPendingActions;

    public BaseFragment() {
        mPendingActions = new ArrayList<PendingAction>();
    }

    public boolean goBack() {
        return false;
    }

    @SuppressWarnings("unchecked")
    public BaseActivity<T> getBaseActivity() {
        return (BaseActivity<T>) getActivity();
    }

    public T getNavigationManager() {
        BaseActivity<T> baseActivity = getBaseActivity();
        // Null when the fragment is not attached to an activity.
        return baseActivity == null ? null : baseActivity.getNavigationManager();
    }

    public void addPendingAction(PendingAction pendingAction) {
        // Removing an equal entry first moves a re-added action to the end instead of storing it
        // twice.
        if (mPendingActions.contains(pendingAction))
            mPendingActions.remove(pendingAction);
        mPendingActions.add(pendingAction);
    }

    public void removePendingAction(int actionId, PendingAction pendingAction) {
        mPendingActions.remove(pendingAction);
    }

    public void clearPendingActions() {
        mPendingActions.clear();
    }

    /**
     * Returns the live list, so changes by the caller affect this fragment.
     */
    public ArrayList<PendingAction> getPendingActions() {
        return mPendingActions;
    }
}
