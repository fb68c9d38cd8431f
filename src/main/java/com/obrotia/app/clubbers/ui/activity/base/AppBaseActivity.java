/*
 * Supplies the shared base activity with a new AppNavigationManager, built around this activity,
 * each time instanceNavigationManager is called.
 */
package com.obrotia.app.clubbers.ui.activity.base;

import com.obrotia.app.clubbers.base.activity.BaseActivity;
import com.obrotia.app.clubbers.ui.AppNavigationManager;

public class AppBaseActivity extends BaseActivity<AppNavigationManager> {

    @Override
    public AppNavigationManager instanceNavigationManager() {
        return new AppNavigationManager(this);
    }

}
