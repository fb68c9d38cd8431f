/*
 * Downloads the club list and mirrors it into the club content provider, then stops itself.
 * onStart fetches when no "clubDataSyncTime" is stored or Utils.isSyncData rejects the stored one.
 * The request runs on the RxJava io scheduler, and a non-empty result goes to an AsyncTask that
 * updates rows by clubId and bulk-inserts the rest. Every ending path sets isSyncClubs before
 * checkAndStopItSelf, the only caller of stopSelf. Success and an empty result save a new sync
 * time, but an error does not, so the next start fetches again.
 */
package com.obrotia.app.clubbers.ui.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.Html;

import com.obrotia.app.clubbers.base.common.utility.Utils;
import com.obrotia.app.clubbers.ui.model.ClubData;
import com.obrotia.app.clubbers.ui.model.response.ClubListResponse;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.util.AppUtils;
import com.obrotia.app.clubbers.ui.util.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class SyncClubDataService extends Service {

  /**
   * Set on every finishing path just before checkAndStopItSelf, so the check always passes once it
   * is reached.
   */
  private boolean isSyncClubs = false;

  private PreferenceManager preferenceManager;

  @Override public void onCreate() {
    super.onCreate();
    preferenceManager = new PreferenceManager(getApplicationContext());
  }

  /**
   * containsKey is checked first, so the -1 default is never used. A stored time that
   * Utils.isSyncData accepts skips the network and stops the service at once.
   */
  @Override public void onStart(Intent intent, int startId) {
    if (preferenceManager.containsKey("clubDataSyncTime")) {
      if (!Utils.isSyncData(
          preferenceManager.getLong("clubDataSyncTime", -1L))) {
        fetchClubsData();
      } else {
        isSyncClubs = true;
        checkAndStopItSelf();
      }
    } else {
      fetchClubsData();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Nullable @Override public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * The base implementation forwards to onStart, where the sync decision is made.
   */
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    return super.onStartCommand(intent, flags, startId);
  }

  /*Fetch Clubs data*/
  private void fetchClubsData() {
    // With no observeOn, both the success handler and the error handler run on an io thread.
    AppUtils.getApi(getApplication())
        .getAllClubs()
        .subscribeOn(Schedulers.io())
        .subscribe((ClubListResponse response) -> syncClubsToDatabase(response), throwable -> {
          throwable.printStackTrace();
          isSyncClubs = true;
          checkAndStopItSelf();
        });
  }

  /**
   * A null or empty list writes nothing but still saves the sync time and notifies observers, so
   * the club data counts as fresh.
   */
  private void syncClubsToDatabase(List<ClubData> clubList) {
    if (clubList != null && !clubList.isEmpty()) {
      new InsertOrUpdateClubsAsyncTask().execute(clubList);
    } else {
      preferenceManager.saveLong("clubDataSyncTime",
          System.currentTimeMillis());
      getContentResolver().notifyChange(Imps.Club.CONTENT_URI, null);
      isSyncClubs = true;
      checkAndStopItSelf();
    }
  }

  private void checkAndStopItSelf() {
    if (isSyncClubs) stopSelf();
  }

  /**
   * Each club is first tried as an update by clubId, and only clubs that matched no row are queued
   * for one bulkInsert. For example, with clubs 1, 2 and 3 arriving and rows 1 and 3 stored, two
   * updates hit and only club 2 is inserted.
   */
  class InsertOrUpdateClubsAsyncTask extends AsyncTask<List<ClubData>, List<ClubData>, Void> {

    @Override protected Void doInBackground(List<ClubData>... lists) {
      List<ClubData> clubList = lists[0];
      ArrayList<ContentValues> valuesToInsert = new ArrayList<>();
      for (ClubData club : clubList) {
        ContentValues values = new ContentValues();
        values.put("clubId", club.getClubId());
        values.put("townId", club.getTownId());
        // Html.fromHtml turns entities and tags into plain text, so "Rock &amp; Roll" is stored as
        // "Rock & Roll".
        values.put("clubName", Html.fromHtml(club.getClubName()).toString());
        values.put("clubImage", club.getClubImage());
        values.put("thumbImage", club.getThumbImage());
        values.put("clubDescription", club.getClubDescription());
        values.put("clubLat", club.getClubLat());
        values.put("clubLon", club.getClubLon());
        values.put("clubPhone", club.getClubPhone());
        values.put("clubFeatures", club.getClubFeatures());
        values.put("clubAddress", Html.fromHtml(club.getClubAddress()).toString());
        values.put("clubEmail", club.getClubEmail());
        values.put("clubSiteUrl", club.getClubSiteUrl());
        values.put("shortOverview", club.getShortOverview());
        values.put("fullOverview", club.getFullOverview());
        values.put("clubHeaderTitle", Html.fromHtml(club.getClubHeaderTitle()).toString());
        values.put("clubHeaderDetail",
            Html.fromHtml(club.getClubHeaderDetail()).toString());

        //Update data
        StringBuilder whereSelect = new StringBuilder();
        whereSelect.append("clubId").append(" = ?");
        int updateResult = getContentResolver().update(Imps.Club.CONTENT_URI_UPDATE, values,
            whereSelect.toString(), new String[] { String.valueOf(club.getClubId()) }
        );
        if (updateResult == 0) {
          valuesToInsert.add(values);
        }
      }

      // When every club was updated, bulkInsert still runs, with an empty array.
      ContentValues[] contentValues = new ContentValues[valuesToInsert.size()];
      valuesToInsert.toArray(contentValues);
      getContentResolver().bulkInsert(Imps.Club.CONTENT_URI_INSERT, contentValues);
      return null;
    }

    /**
     * Runs only after all updates and the insert have finished, so observers notified here see the
     * complete club data.
     */
    @Override protected void onPostExecute(Void aVoid) {
      preferenceManager.saveLong("clubDataSyncTime",
          System.currentTimeMillis());
      getContentResolver().notifyChange(Imps.Club.CONTENT_URI, null);
      isSyncClubs = true;
      checkAndStopItSelf();
    }
  }
}
