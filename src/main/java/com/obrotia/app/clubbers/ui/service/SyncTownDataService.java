/*
 * Fetches the town list from the remote API, stores it through the content provider, and then
 * stops itself. onStart first reads the stored townDataSyncTime. With no stored time, or when
 * Utils.isSyncData returns false for it, the request is issued on an RxJava io thread; otherwise
 * the service stops without fetching. A non-empty list goes to a background task that updates each
 * known town by id and bulk-inserts the rest, while an empty or null list records the sync time
 * directly. Stopping posts no EventBus event.
 */
package com.obrotia.app.clubbers.ui.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obrotia.app.clubbers.base.common.utility.Utils;
import com.obrotia.app.clubbers.ui.model.TownData;
import com.obrotia.app.clubbers.ui.model.response.TownListResponse;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.util.AppUtils;
import com.obrotia.app.clubbers.ui.util.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class SyncTownDataService extends Service {

    private PreferenceManager preferenceManager;
    /**
     * Set to true just before each call to checkAndStopItSelf, so that method's check passes on
     * every path that reaches it.
     */
    private boolean isSyncTowns = false;

    public SyncTownDataService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferenceManager = new PreferenceManager(getApplicationContext());
    }

    @Override
    public void onStart(Intent intent, int startId) {

        // containsKey guarantees a stored value, so the -1L fallback passed to getLong is not the
        // value read on this branch.
        if (preferenceManager.containsKey("townDataSyncTime")) {
            if (!Utils.isSyncData(preferenceManager.getLong("townDataSyncTime", -1L))) {
                fetchTownsData();
            } else {
                // Skipping the fetch leaves townDataSyncTime unchanged, so the next start tests
                // the same stored time again.
                isSyncTowns = true;
                checkAndStopItSelf();
            }
        } else {
            fetchTownsData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * With no observeOn, both callbacks run on the io thread. On failure townDataSyncTime keeps
     * its previous value, so the next start decides from that older time or, with none stored,
     * fetches again.
     */
    private void fetchTownsData() {
        AppUtils.getApi(getApplication()).getTownsList().subscribeOn(Schedulers.io()).subscribe((TownListResponse response) -> {
            syncTownsToDatabase(response);
        }, (Throwable throwable) -> {
            throwable.printStackTrace();
            isSyncTowns = true;
            checkAndStopItSelf();
        });
    }

    private void syncTownsToDatabase(List<TownData> townDataList) {

        // With nothing to write, the time is recorded and observers are notified at once, without
        // starting the task.
        if (townDataList == null || townDataList.isEmpty()) {
            preferenceManager.saveLong("townDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Town.CONTENT_URI, null);
            isSyncTowns = true;
            checkAndStopItSelf();
        } else {
            new InsertOrUpdateTownAsyncTask().execute(townDataList);
        }
    }

    /**
     * Stops the service without any broadcast; observers of Imps.Town.CONTENT_URI learn of changes
     * through notifyChange.
     */
    private void checkAndStopItSelf() {
        if (isSyncTowns) {
            stopSelf();
        }
    }

    /**
     * Runs the provider writes in doInBackground; onPostExecute runs on the main thread after
     * every row has been written.
     */
    class InsertOrUpdateTownAsyncTask extends AsyncTask<List<TownData>, List<TownData>, Void> {

        @Override
        protected Void doInBackground(List<TownData>... params) {

            final ArrayList<ContentValues> allContentValues = new ArrayList<ContentValues>();

            for (TownData townData : params[0]) {

                ContentValues values = new ContentValues();
                values.put("townId", townData.getTownId());
                // Town text fields are stored as received, with no HTML decoding.
                values.put("townName", townData.getTownName());
                values.put("townImage", townData.getTownImage());
                values.put("thumbImage", townData.getThumbImage());
                values.put("townDescription", townData.getTownDescription());
                values.put("shortOverview", townData.getShortOverview());
                values.put("fullOverview", townData.getFullOverview());
                values.put("townHeaderTitle", townData.getTownHeaderTitle());
                values.put("townHeaderDetail", townData.getTownHeaderDetail());

                final StringBuilder where = new StringBuilder("townId");
                where.append(" = ?");
                // Each town is updated first, matched on townId, and the row count shows whether
                // it is already stored. For example, with towns 5 and 9 where only 5 is stored,
                // the update for 5 returns 1 and the one for 9 returns 0, so only town 9 is queued
                // for insert.
                int number = getContentResolver()
                        .update(Imps.Town.CONTENT_URI_UPDATE, values, where.toString(), new String[]{String
                                .valueOf(townData.getTownId())});

                // Towns not already stored are inserted in one batch below
                if (number == 0) {
                    allContentValues.add(values);
                }
            }

            // bulkInsert is called even when the array is empty, as when every town was already
            // stored.
            ContentValues[] contentValues = new ContentValues[allContentValues.size()];
            allContentValues.toArray(contentValues);
            getContentResolver().bulkInsert(Imps.Town.CONTENT_URI_INSERT, contentValues);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The timestamp is saved only after all writes finish, and it is the value onStart
            // tests on the next start.
            preferenceManager.saveLong("townDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Town.CONTENT_URI, null);
            isSyncTowns = true;
            checkAndStopItSelf();
        }
    }
}
