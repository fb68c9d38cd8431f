/*
 * Thin helpers over a support LoaderManager that start, restart or destroy a loader by id, passing
 * null arguments when starting.
 */
package com.obrotia.app.clubbers.base.common.utility;

import android.database.Cursor;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

public class LoaderUtils {
    /**
     * Start loader, if loader is started, restart.
     */
    static public void startLoaderIfNeeded(LoaderManager loaderManager, int loaderId, LoaderManager.LoaderCallbacks<Cursor> callback) {
        // initLoader is used only when no loader with this id exists yet; an existing one is
        // restarted so it reloads with the given callback.
        Loader loader = loaderManager.getLoader(loaderId);
        if (loader == null) {
            loaderManager.initLoader(loaderId, null, callback);
        } else {
            loaderManager.restartLoader(loaderId, null, callback);
        }

    }

    /**
     * start the newest loader (even if the loader was started).
     */
    static public void forceStartLoader(LoaderManager loaderManager, int loaderId, LoaderManager.LoaderCallbacks callback) {
        // Always restarts, discarding any existing loader with this id.
        loaderManager.restartLoader(loaderId, null, callback);
    }


    /**
     * remove current loader.
     */
    static public void removeLoader(LoaderManager loaderManager, int loaderId) {
        loaderManager.destroyLoader(loaderId);
    }
}
