package com.obrotia.app.clubbers.ui.fragment.base;

import com.obrotia.app.clubbers.base.fragment.MapFragment;
import com.obrotia.app.clubbers.ui.activity.MainActivity;

/**
 * AppMapFragment.java class is a base of all map fragment in this application.
 *
 */

public abstract class AppMapFragment extends MapFragment {

    /**
     * Throws ClassCastException unless the host is MainActivity, and returns null when detached.
     */
    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

}
