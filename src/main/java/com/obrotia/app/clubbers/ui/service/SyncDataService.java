/*
 * Refreshes three RSS feeds (news, events and offers) into the RSS content provider in one
 * IntentService run. onHandleIntent starts the three requests on the RxJava io scheduler, then
 * waits on the service's monitor. Each request ends in its own synchronized finish method, whether
 * it succeeded, returned no items or failed. That method saves a per-feed sync time, sets the
 * feed's flag and calls checkAndStopItSelf. Once all three flags are set, checkAndStopItSelf wakes
 * the handler, posts a RefreshLastestNewsEvent and stops the service. A feed with items has its
 * rows replaced by type.
 */
package com.obrotia.app.clubbers.ui.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;

import com.obrotia.app.clubbers.ui.eventbus.RefreshLastestNewsEvent;
import com.obrotia.app.clubbers.ui.model.RSSItemData;
import com.obrotia.app.clubbers.ui.model.response.xml.Rss;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.util.AppUtils;
import com.obrotia.app.clubbers.ui.util.PreferenceManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class SyncDataService extends IntentService {

  /**
   * The three flags are written only inside synchronized methods and read under the same monitor,
   * so the wait loop and checkAndStopItSelf see each other's writes.
   */
  private boolean isSyncNews = false;

  private boolean isSyncEvents = false;

  private boolean isSyncOffers = false;

  private PreferenceManager preferenceManager;

  public SyncDataService() {
    super("SyncDataService");
  }

  @Override public void onCreate() {
    super.onCreate();
    preferenceManager = new PreferenceManager(getApplicationContext());
  }

  /**
   * The three requests start without waiting on each other and may finish in any order. The
   * handler returns, and so lets the service stop, only once all three have reported.
   */
  @Override protected void onHandleIntent(Intent intent) {
    fetchRSSNewsData();
    fetchRSSEventsData();
    fetchRSSOffersData();
    // wait releases the monitor so the finish methods, which lock the same object, can run. The
    // loop rechecks all three flags after every wake-up.
    synchronized (this) {
      while (!(isSyncNews && isSyncEvents && isSyncOffers)) {
        try {
          wait();
        } catch (InterruptedException e) {
          // An interrupt ends the handler without waiting for the feeds that have not reported.
          return;
        }
      }
    }
  }

  /*Fetch News data*/
  private void fetchRSSNewsData() {
    AppUtils.getRSSApi(getApplication())
        .getRSSNews()
        .subscribeOn(Schedulers.io())
        .subscribe((Rss response) -> {
          // Rows are written before the feed is marked finished, so its flag is never set while
          // its data is still pending.
          List<RSSItemData> rssItemsList = response.getChannel().getItems();
          if (rssItemsList != null && !rssItemsList.isEmpty()) {
            syncRSSToDatabase(rssItemsList, RSSItemData.TYPE_NEWS);
            finishFetchRSSNewsData();
          } else {
            // With no items, stored rows of this type are left as they are, but observers are
            // still told and the feed counts as finished.
            getContentResolver().notifyChange(Imps.RSS.CONTENT_URI, null);
            finishFetchRSSNewsData();
          }
        }, throwable -> {
          // Unlike the club sync, a failure here also saves a new sync time and sets the flag, so
          // one failing feed still lets the other two complete the run.
          throwable.printStackTrace();
          finishFetchRSSNewsData();
        });
  }

  /**
   * Synchronizing on the service makes the flag write and the all-done check happen under the
   * monitor the handler waits on.
   */
  private synchronized void finishFetchRSSNewsData() {
    preferenceManager.saveLong("rssNewsDataSyncTime",
        System.currentTimeMillis());
    isSyncNews = true;
    checkAndStopItSelf();
  }

  /*Fetch Events data*/
  private void fetchRSSEventsData() {
    AppUtils.getRSSApi(getApplication())
        .getRSSEvents()
        .subscribeOn(Schedulers.io())
        .subscribe((Rss response) -> {
          List<RSSItemData> rssItemsList = response.getChannel().getItems();
          if (rssItemsList != null && !rssItemsList.isEmpty()) {
            syncRSSToDatabase(rssItemsList, RSSItemData.TYPE_EVENTS);
            finishRSSEventsData();
          } else {
            getContentResolver().notifyChange(Imps.RSS.CONTENT_URI, null);
            finishRSSEventsData();
          }
        }, throwable -> {
          throwable.printStackTrace();
          finishRSSEventsData();
        });
  }

  private synchronized void finishRSSEventsData() {
    preferenceManager.saveLong("rssEventsDataSyncTime",
        System.currentTimeMillis());
    isSyncEvents = true;
    checkAndStopItSelf();
  }

  /*Fetch Offers data*/
  private void fetchRSSOffersData() {
    AppUtils.getRSSApi(getApplication())
        .getRSSOffers()
        .subscribeOn(Schedulers.io())
        .subscribe((Rss response) -> {
            List<RSSItemData> rssItemsList = response.getChannel().getItems();
            if (rssItemsList != null && !rssItemsList.isEmpty()) {
              syncRSSToDatabase(rssItemsList, RSSItemData.TYPE_OFFERS);
              finishRSSOffersData();
            } else {
              getContentResolver().notifyChange(Imps.RSS.CONTENT_URI, null);
              finishRSSOffersData();
            }
        }, throwable -> {
          throwable.printStackTrace();
          finishRSSOffersData();
        });
  }

  private synchronized void finishRSSOffersData() {
    preferenceManager.saveLong("rssOffersDataSyncTime",
        System.currentTimeMillis());
    isSyncOffers = true;
    checkAndStopItSelf();
  }

  /**
   * First deletes every row of the given rssType, so an item dropped from the feed does not
   * survive the refresh.
   */
  private void syncRSSToDatabase(List<RSSItemData> rssItemsList, int rssType) {
    ArrayList<ContentValues> valuesToInsert = new ArrayList<>();
    StringBuilder whereDelete = new StringBuilder();
    whereDelete.append("rssType").append(" = ?");

    getContentResolver().delete(Imps.RSS.CONTENT_URI_DELETE, whereDelete.toString(),
        new String[] { String.valueOf(rssType) });

    for (RSSItemData rssItem : rssItemsList) {
      ContentValues values = new ContentValues();
      values.put("__sql_insert_or_replace__", true);
      values.put("rssTitle", rssItem.getTitle());
      values.put("rssLink", rssItem.getLink());
      values.put("rssDescription", rssItem.getDescription());
      values.put("rssDate", rssItem.getPubDate());
      values.put("rssImage", rssItem.getImageUrl());
      values.put("rssType", rssType);
      //Update data
      StringBuilder whereSelect = new StringBuilder();
      // Items are matched by link and type. An item that matches no row is queued for the single
      // bulkInsert after the loop.
      whereSelect.append("rssLink").append(" = ? AND ").append("rssType")
          .append(" = ?");
      int updateResult = getContentResolver().update(Imps.RSS.CONTENT_URI_UPDATE, values,
          whereSelect.toString(), new String[] {  rssItem.getLink(), String.valueOf(rssType) }
      );
      if (updateResult == 0) {
        valuesToInsert.add(values);
      }
    }
    // The queued rows are inserted in one call, then one change notification covers the whole
    // feed.
    ContentValues[] contentValues = new ContentValues[valuesToInsert.size()];
    valuesToInsert.toArray(contentValues);
    getContentResolver().bulkInsert(Imps.RSS.CONTENT_URI_INSERT, contentValues);
    getContentResolver().notifyChange(Imps.RSS.CONTENT_URI, null);
  }

  /**
   * Reached from each finish method while it holds the monitor. The test passes only once the last
   * of the three flags has been set.
   */
  private synchronized void checkAndStopItSelf() {
    if (isSyncNews && isSyncEvents && isSyncOffers) {
      // notifyAll lets onHandleIntent leave its wait loop and return.
      notifyAll();
      // Posted on the default EventBus from the io thread that finished last.
      EventBus.getDefault().post(new RefreshLastestNewsEvent());
      stopSelf();
    }
  }
}
