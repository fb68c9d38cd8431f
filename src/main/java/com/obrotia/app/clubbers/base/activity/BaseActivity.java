/*
 * Owns the activity's NavigationManager across its whole life. The manager is built and restored
 * from the saved Bundle at the start of onCreate, and written back into the same Bundle on save.
 * It is asked first on every Back press and destroyed with the activity. Subclasses only supply
 * the manager through instanceNavigationManager; the rest of the lifecycle routes through this
 * class.
 */
package com.obrotia.app.clubbers.base.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.obrotia.app.clubbers.base.navigationmanager.NavigationManager;

/**
 * Activity holding a NavigationManager, which keeps its screen stack across recreation and
 * handles Back.
 */
public abstract class BaseActivity<T extends NavigationManager> extends AppCompatActivity {
    private T mNavigationManager;

    /**
     * Builds the navigation manager bound to this activity.
     */
    public abstract T instanceNavigationManager();

    /**
     * Null until onCreate has run, so fragments and other callers must not use it before then.
     */
    public T getNavigationManager() {
        return mNavigationManager;
    }

    /**
     * True once the state is saved, when fragment transactions can no longer be committed.
     */
    public boolean isStateSaved() {
        return getSupportFragmentManager().isStateSaved();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created first, so fragments restored by super.onCreate already find it.
        mNavigationManager = instanceNavigationManager();
        if (savedInstanceState != null) {
            mNavigationManager.deserialize(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Super writes the fragment state first; the manager then adds its own entries to the same
        // Bundle, which onCreate later hands to deserialize.
        super.onSaveInstanceState(outState);
        mNavigationManager.serialize(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down, so it does not depend on key up tracking.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The navigation manager pops both back stacks together. At the root the activity
        // finishes; super.onBackPressed would pop the fragment back stack once more instead.
        if (!mNavigationManager.goBack()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the manager is released last.
        mNavigationManager.destroy();
    }
}
