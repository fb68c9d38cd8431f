/*
 * Fetches the event list from the remote API, stores it through the content provider, and then
 * stops itself. Starting the service runs onCreate, which builds the preference store, and then
 * onStart, which issues the request on an RxJava io thread. A non-empty list goes to a background
 * task that updates each known event by id and bulk-inserts the rest. An empty or null list, like
 * a finished task, records eventDataSyncTime and notifies observers of the event URI. Every path,
 * including a failed request, sets the sync flag, posts a RefreshEventsEvent on the EventBus and
 * stops the service.
 */
package com.obrotia.app.clubbers.ui.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.Html;

import com.obrotia.app.clubbers.ui.eventbus.RefreshEventsEvent;
import com.obrotia.app.clubbers.ui.model.EventData;
import com.obrotia.app.clubbers.ui.model.response.EventListResponse;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.util.AppUtils;
import com.obrotia.app.clubbers.ui.util.PreferenceManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class SyncEventDataService extends Service {

    private PreferenceManager preferenceManager;
    /**
     * Set to true just before each call to checkAndStopItSelf, so that method's check passes on
     * every path that reaches it.
     */
    private boolean isSyncEvents = false;

    public SyncEventDataService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferenceManager = new PreferenceManager(getApplicationContext());
    }

    /**
     * The default onStartCommand calls this method, so each start request triggers a new fetch,
     * even while an earlier one is still running.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        fetchEventsData();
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
     * With no observeOn, both callbacks run on the io thread the request used. On failure
     * eventDataSyncTime keeps its previous value.
     */
    private void fetchEventsData() {
        AppUtils.getApi(getApplication()).getEventList().subscribeOn(Schedulers.io()).subscribe((EventListResponse response) -> {
            syncEventToDatabase(response);
        }, (Throwable throwable) -> {
            throwable.printStackTrace();
            isSyncEvents = true;
            checkAndStopItSelf();
        });
    }

    private void syncEventToDatabase(List<EventData> eventList) {

        // With nothing to write, the time is recorded and observers are notified at once, without
        // starting the task.
        if (eventList == null || eventList.isEmpty()) {
            preferenceManager.saveLong("eventDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Event.CONTENT_URI, null);
            isSyncEvents = true;
            checkAndStopItSelf();
        } else {
            new InsertOrUpdateEventAsyncTask().execute(eventList);
        }
    }

    /**
     * Notifies EventBus subscribers with a RefreshEventsEvent, then stops the service.
     */
    private void checkAndStopItSelf() {
        if (isSyncEvents) {
            EventBus.getDefault().post(new RefreshEventsEvent());
            stopSelf();
        }
    }

    /**
     * Runs the provider writes in doInBackground; onPostExecute runs on the main thread once every
     * row has been written.
     */
    class InsertOrUpdateEventAsyncTask extends AsyncTask<List<EventData>, List<EventData>, Void> {

        @Override
        protected Void doInBackground(List<EventData>... params) {

            final ArrayList<ContentValues> allContentValues = new ArrayList<ContentValues>();

            for (EventData eventData : params[0]) {

                ContentValues values = new ContentValues();
                values.put("eventId", eventData.getEventId());
                // Name, DJs and venue address go through Html.fromHtml, so the stored text has
                // markup removed and entities decoded.
                values.put("eventName", Html.fromHtml(eventData.getEventName()).toString());
                values.put("eventImage", eventData.getEventImage());
                values.put("thumbImage", eventData.getThumbImage());
                values.put("eventDate", eventData.getEventDate());
                values.put("djs", Html.fromHtml(eventData.getDjs()).toString());
                values.put("eventTime", eventData.getEventTime());
                values.put("eventUrl", eventData.getEventUrl());
                values.put("venueAddress", Html.fromHtml(eventData.getVenueAddress()).toString());
                values.put("venuePhone", eventData.getVenuePhone());
                values.put("ticketPrice", eventData.getTicketPrice());

                final StringBuilder where = new StringBuilder("eventId");
                where.append(" = ?");
                // Each event is updated first, matched on eventId, and the returned row count
                // shows whether it is already stored. For example, with three events of which two
                // are stored, two updates return 1 and the third returns 0, so only the third is
                // queued for insert.
                int number = getContentResolver()
                        .update(Imps.Event.CONTENT_URI_UPDATE, values, where.toString(), new String[]{String
                                .valueOf(eventData.getEventId())});

                // Events not already stored are inserted in one batch below
                if (number == 0) {
                    allContentValues.add(values);
                }
            }

            // bulkInsert is called even when the array is empty, as when every event was already
            // stored.
            ContentValues[] contentValues = new ContentValues[allContentValues.size()];
            allContentValues.toArray(contentValues);
            getContentResolver().bulkInsert(Imps.Event.CONTENT_URI_INSERT, contentValues);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The timestamp is saved only after all writes finish, so it marks a completed sync.
            preferenceManager.saveLong("eventDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Event.CONTENT_URI, null);
            isSyncEvents = true;
            checkAndStopItSelf();
        }
    }
}
