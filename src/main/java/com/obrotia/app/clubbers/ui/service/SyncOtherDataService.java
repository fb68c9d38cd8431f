/*
 * Keeps eight locally stored data sets in step with the API, running as a started, unbound
 * service: three category groups plus shopping, restaurant, place, thing and just-in-case records.
 * Each start reads a per-set timestamp from preferences and, based on Utils.isSyncData, either
 * skips that set or fetches it on the RxJava io scheduler. A non-empty response goes to an
 * AsyncTask that updates rows by id through the content provider, bulk-inserts the rows no update
 * matched, then saves the timestamp and notifies observers. Empty or null responses save the
 * timestamp without writing, and errors only mark the set finished. Eight volatile flags record
 * which sets are finished, and checkAndStopItSelf stops the service once all of them are true.
 */
package com.obrotia.app.clubbers.ui.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obrotia.app.clubbers.base.common.utility.Utils;
import com.obrotia.app.clubbers.ui.model.CategoryData;
import com.obrotia.app.clubbers.ui.model.JustInCaseData;
import com.obrotia.app.clubbers.ui.model.PlaceData;
import com.obrotia.app.clubbers.ui.model.RestaurantData;
import com.obrotia.app.clubbers.ui.model.ShoppingData;
import com.obrotia.app.clubbers.ui.model.ThingData;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.util.AppUtils;
import com.obrotia.app.clubbers.ui.util.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Work begins in onStart, which the default onStartCommand calls. Every fetch and write is
 * asynchronous, so the service stays alive until the last completion path sets its flag.
 */
public class SyncOtherDataService extends Service {

    /**
     * Reads and writes the eight *SyncTime keys. It is created in onCreate, so it exists before
     * any onStart call uses it.
     */
    private PreferenceManager preferenceManager;
    /**
     * One flag per data set. Each flag becomes true when its set was skipped as recent, written,
     * found empty, or failed. The flags start false and are only ever assigned true. They are
     * volatile because Rx callbacks write them off the main thread, onPostExecute writes them on
     * it, and checkAndStopItSelf reads them from both.
     */
    private volatile boolean isSyncShoppingCategories = false;
    private volatile boolean isSyncRestaurantCategories = false;
    private volatile boolean isSyncThingCategories = false;
    private volatile boolean isSyncShoppings = false;
    private volatile boolean isSyncRestaurants = false;
    private volatile boolean isSyncPlaces = false;
    private volatile boolean isSyncThings = false;
    private volatile boolean isSyncJustInCases = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per service instance, before any onStart call, because every branch of
        // onStart reads from it.
        preferenceManager = new PreferenceManager(getApplicationContext());
    }

    /**
     * Runs the same decision for each of the eight sets in a fixed order. If the set's key exists
     * and Utils.isSyncData accepts the stored time, the set is finished at once. If the key exists
     * but the time is rejected, or the key is absent, a fetch starts. Fetches return immediately,
     * so this method ends before any data arrives. If all eight sets are skipped, the eighth
     * checkAndStopItSelf call stops the service from here.
     */
    @Override
    public void onStart(Intent intent, int startId) {

        // The -1L default is not reached on this path, because containsKey has just confirmed the
        // key exists. A first run with no stored key takes the else branch and fetches directly.
        if (preferenceManager.containsKey("shoppingCategoriesDataSyncTime")) {
            if (!Utils.isSyncData(preferenceManager.getLong("shoppingCategoriesDataSyncTime", -1L))) {
                fetchShoppingCategoriesData();
            } else {
                // The set must still be marked finished and checked when nothing is fetched.
                // Without this, a skipped set would keep the all-eight condition false and the
                // service would never stop itself.
                isSyncShoppingCategories = true;
                checkAndStopItSelf();
            }
        } else {
            // No stored time, as on a first run, always forces a fetch.
            fetchShoppingCategoriesData();
        }

        // Restaurant categories repeat the same pattern with their own key and flag. One set can
        // therefore be refetched while the others are skipped.
        if (preferenceManager.containsKey("restaurantCategoriesDataSyncTime")) {
            if (!Utils.isSyncData(preferenceManager.getLong("restaurantCategoriesDataSyncTime", -1L))) {
                fetchRestaurantCategoriesData();
            } else {
                isSyncRestaurantCategories = true;
                checkAndStopItSelf();
            }
        } else {
            fetchRestaurantCategoriesData();
        }

        if (preferenceManager.containsKey("thingCategoriesDataSyncTime")) {
            if (!Utils.isSyncData(preferenceManager.getLong("thingCategoriesDataSyncTime", -1L))) {
                fetchThingCategoriesData();
            } else {
                isSyncThingCategories = true;
                checkAndStopItSelf();
            }
        } else {
            fetchThingCategoriesData();
        }

        // The record sets follow the same key, flag and fetch pattern as the category sets above.
        if (preferenceManager.containsKey("shoppingDataSyncTime")) {
            if (!Utils.isSyncData(preferenceManager.getLong("shoppingDataSyncTime", -1L))) {
                fetchShoppingsData();
            } else {
                isSyncShoppings = true;
                checkAndStopItSelf();
            }
        } else {
            fetchShoppingsData();
        }

        if (preferenceManager.containsKey("restaurantDataSyncTime")) {
            if (!Utils.isSyncData(preferenceManager.getLong("restaurantDataSyncTime", -1L))) {
                fetchRestaurantsData();
            } else {
                isSyncRestaurants = true;
                checkAndStopItSelf();
            }
        } else {
            fetchRestaurantsData();
        }

        if (preferenceManager.containsKey("placeDataSyncTime")) {
            if (!Utils.isSyncData(preferenceManager.getLong("placeDataSyncTime", -1L))) {
                fetchPlacesData();
            } else {
                isSyncPlaces = true;
                checkAndStopItSelf();
            }
        } else {
            fetchPlacesData();
        }

        if (preferenceManager.containsKey("thingDataSyncTime")) {
            if (!Utils.isSyncData(preferenceManager.getLong("thingDataSyncTime", -1L))) {
                fetchThingsData();
            } else {
                isSyncThings = true;
                checkAndStopItSelf();
            }
        } else {
            fetchThingsData();
        }

        // This is the last of the eight checks. If every earlier set was skipped and this one is
        // too, the checkAndStopItSelf below is the call that stops the service.
        if (preferenceManager.containsKey("justInCaseDataSyncTime")) {
            if (!Utils.isSyncData(preferenceManager.getLong("justInCaseDataSyncTime", -1L))) {
                fetchJustInCasesData();
            } else {
                isSyncJustInCases = true;
                checkAndStopItSelf();
            }
        } else {
            fetchJustInCasesData();
        }

    }

    /**
     * Adds nothing to the default teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning null makes the service start-only; clients cannot bind to it.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Keeps the platform default. Service.onStartCommand's base implementation calls onStart,
     * where this service does its work, and returns the default restart mode.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Requests shopping categories and subscribes on Schedulers.io(). There is no observeOn, so
     * the callbacks are not moved to the main thread. On success the list goes to
     * syncShoppingCategoriesToDatabase. On error the trace is printed and the set is marked
     * finished without saving a timestamp, so the next start decides again from the old stored
     * value or its absence.
     */
    private void fetchShoppingCategoriesData() {
        AppUtils.getApi(getApplication())
                .getShoppingCategories()
                .subscribeOn(Schedulers.io())
                .subscribe(response ->
                                syncShoppingCategoriesToDatabase(response),
                        throwable -> {
                            throwable.printStackTrace();
                            // The flag must be set even on failure. Otherwise one network error
                            // would keep the service running indefinitely.
                            isSyncShoppingCategories = true;
                            checkAndStopItSelf();
                        });
    }

    /**
     * Same flow as fetchShoppingCategoriesData for the restaurant category set, with its own flag
     * and handler.
     */
    private void fetchRestaurantCategoriesData() {
        AppUtils.getApi(getApplication())
                .getRestaurantCategories()
                .subscribeOn(Schedulers.io())
                .subscribe(response ->
                                syncRestaurantCategoriesToDatabase(response),
                        throwable -> {
                            throwable.printStackTrace();
                            isSyncRestaurantCategories = true;
                            checkAndStopItSelf();
                        });
    }

    /**
     * Same flow for the thing category set.
     */
    private void fetchThingCategoriesData() {
        AppUtils.getApi(getApplication())
                .getThingCategories()
                .subscribeOn(Schedulers.io())
                .subscribe(response ->
                                syncThingCategoriesToDatabase(response),
                        throwable -> {
                            throwable.printStackTrace();
                            isSyncThingCategories = true;
                            checkAndStopItSelf();
                        });
    }

    /**
     * Fetches all shopping records. On failure it leaves shoppingDataSyncTime unchanged and only
     * sets isSyncShoppings.
     */
    private void fetchShoppingsData() {
        AppUtils.getApi(getApplication())
                .getAllShoppings()
                .subscribeOn(Schedulers.io())
                .subscribe(response ->
                                syncShoppingsToDatabase(response),
                        throwable -> {
                            throwable.printStackTrace();
                            isSyncShoppings = true;
                            checkAndStopItSelf();
                        });
    }

    /**
     * Fetches all restaurant records with the same success and failure handling.
     */
    private void fetchRestaurantsData() {
        AppUtils.getApi(getApplication())
                .getAllRestaurants()
                .subscribeOn(Schedulers.io())
                .subscribe(response ->
                                syncRestaurantsToDatabase(response),
                        throwable -> {
                            throwable.printStackTrace();
                            isSyncRestaurants = true;
                            checkAndStopItSelf();
                        });
    }

    /**
     * Fetches all place records with the same success and failure handling.
     */
    private void fetchPlacesData() {
        AppUtils.getApi(getApplication())
                .getAllPlaces()
                .subscribeOn(Schedulers.io())
                .subscribe(response ->
                                syncPlacesToDatabase(response),
                        throwable -> {
                            throwable.printStackTrace();
                            isSyncPlaces = true;
                            checkAndStopItSelf();
                        });
    }

    /**
     * Fetches all thing records with the same success and failure handling.
     */
    private void fetchThingsData() {
        AppUtils.getApi(getApplication())
                .getAllThings()
                .subscribeOn(Schedulers.io())
                .subscribe(response ->
                                syncThingsToDatabase(response),
                        throwable -> {
                            throwable.printStackTrace();
                            isSyncThings = true;
                            checkAndStopItSelf();
                        });
    }

    /**
     * Fetches all just-in-case records with the same success and failure handling.
     */
    private void fetchJustInCasesData() {
        AppUtils.getApi(getApplication())
                .getAllJustincases()
                .subscribeOn(Schedulers.io())
                .subscribe(response ->
                                syncJustInCasesToDatabase(response),
                        throwable -> {
                            throwable.printStackTrace();
                            isSyncJustInCases = true;
                            checkAndStopItSelf();
                        });
    }

    /**
     * A non-empty list goes to an AsyncTask, whose onPostExecute later saves the time and sets the
     * flag. A null or empty list skips all database work but still records the current time as a
     * completed sync and notifies Category observers. Stored category rows are left as they are in
     * that case, because nothing in this service deletes rows.
     */
    private void syncShoppingCategoriesToDatabase(List<CategoryData> categoryList) {
        if (categoryList != null && !categoryList.isEmpty()) {
            new InsertOrUpdateShoppingCategoriesAsyncTask().execute(categoryList);
        } else {
            preferenceManager.saveLong("shoppingCategoriesDataSyncTime", System.currentTimeMillis());
            // Passing a null observer to notifyChange means no registered observer is excluded.
            // Every observer on the category URI is told to reload.
            getContentResolver().notifyChange(Imps.Category.CONTENT_URI, null);
            isSyncShoppingCategories = true;
            checkAndStopItSelf();
        }
    }

    /**
     * Restaurant-category variant. It writes the same shared Category URI and only its own
     * timestamp key.
     */
    private void syncRestaurantCategoriesToDatabase(List<CategoryData> categoryList) {
        if (categoryList != null && !categoryList.isEmpty()) {
            new InsertOrUpdateRestaurantCategoriesAsyncTask().execute(categoryList);
        } else {
            preferenceManager.saveLong("restaurantCategoriesDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Category.CONTENT_URI, null);
            isSyncRestaurantCategories = true;
            checkAndStopItSelf();
        }
    }

    /**
     * Thing-category variant. All three category sets notify the same Category URI.
     */
    private void syncThingCategoriesToDatabase(List<CategoryData> categoryList) {
        if (categoryList != null && !categoryList.isEmpty()) {
            new InsertOrUpdateThingCategoriesAsyncTask().execute(categoryList);
        } else {
            preferenceManager.saveLong("thingCategoriesDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Category.CONTENT_URI, null);
            isSyncThingCategories = true;
            checkAndStopItSelf();
        }
    }

    /**
     * A null or empty shopping list still counts as a completed sync and updates
     * shoppingDataSyncTime.
     */
    private void syncShoppingsToDatabase(List<ShoppingData> shoppingList) {
        if (shoppingList != null && !shoppingList.isEmpty()) {
            new InsertOrUpdateShoppingsAsyncTask().execute(shoppingList);
        } else {
            preferenceManager.saveLong("shoppingDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Shopping.CONTENT_URI, null);
            isSyncShoppings = true;
            checkAndStopItSelf();
        }
    }

    /**
     * Restaurant records take the same path against the Restaurant URI.
     */
    private void syncRestaurantsToDatabase(List<RestaurantData> restaurantList) {
        if (restaurantList != null && !restaurantList.isEmpty()) {
            new InsertOrUpdateRestaurantsAsyncTask().execute(restaurantList);
        } else {
            preferenceManager.saveLong("restaurantDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Restaurant.CONTENT_URI, null);
            isSyncRestaurants = true;
            checkAndStopItSelf();
        }
    }

    /**
     * Place records take the same path against the Place URI.
     */
    private void syncPlacesToDatabase(List<PlaceData> placeList) {
        if (placeList != null && !placeList.isEmpty()) {
            new InsertOrUpdatePlacesAsyncTask().execute(placeList);
        } else {
            preferenceManager.saveLong("placeDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Place.CONTENT_URI, null);
            isSyncPlaces = true;
            checkAndStopItSelf();
        }
    }

    /**
     * Thing records take the same path against the Thing URI.
     */
    private void syncThingsToDatabase(List<ThingData> thingList) {
        if (thingList != null && !thingList.isEmpty()) {
            new InsertOrUpdateThingsAsyncTask().execute(thingList);
        } else {
            preferenceManager.saveLong("thingDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Thing.CONTENT_URI, null);
            isSyncThings = true;
            checkAndStopItSelf();
        }
    }

    /**
     * Just-in-case records take the same path against the JustInCase URI.
     */
    private void syncJustInCasesToDatabase(List<JustInCaseData> justInCaseList) {
        if (justInCaseList != null && !justInCaseList.isEmpty()) {
            new InsertOrUpdateJustInCasesAsyncTask().execute(justInCaseList);
        } else {
            preferenceManager.saveLong("justInCaseDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.JustInCase.CONTENT_URI, null);
            isSyncJustInCases = true;
            checkAndStopItSelf();
        }
    }

    // Stops the service once every data set has been synced or has failed
    private void checkAndStopItSelf() {
        // Every completion path of every set calls this method, so the last of the eight to finish
        // is the one that stops the service. It can be reached from background threads and from
        // the main thread.
        if (isSyncShoppings && isSyncRestaurants && isSyncPlaces && isSyncThings && isSyncJustInCases && isSyncShoppingCategories && isSyncRestaurantCategories && isSyncThingCategories) {
            stopSelf();
        }
    }

    /**
     * Upserts shopping categories, type 5, into the category table shared with the other two
     * category sets. It runs one update per item, then a single bulk insert. doInBackground runs
     * on a worker thread. onPostExecute runs on the main thread after it returns, so the
     * timestamp, notification and flag always follow the writes.
     */
    class InsertOrUpdateShoppingCategoriesAsyncTask extends AsyncTask<List<CategoryData>, List<CategoryData>, Void> {
        @Override
        protected Void doInBackground(List<CategoryData>... params) {
            // Holds the rows no update matched, so they can be written together in one bulkInsert
            // call.
            ArrayList<ContentValues> valuesToInsert = new ArrayList<>();

            // Only params[0] is read; the task is executed with exactly one list.
            for (CategoryData category : params[0]) {
                ContentValues values = new ContentValues();
                values.put("categoryId", category.getCategoryId());
                values.put("categoryName", category.getCategoryName());
                // ordering receives the same value as categoryId.
                values.put("ordering", category.getCategoryId());
                // category type 5: shopping
                values.put("type", 5);

                // Builds the selection "categoryId = ? AND type = ?". The type term matters
                // because the three category sets share one table. Without it, shopping category 7
                // would also overwrite restaurant or thing category 7.
                StringBuilder selection = new StringBuilder();
                selection.append("categoryId");
                selection.append(" = ? AND ");
                selection.append("type");
                selection.append(" = ?");

                // The row count from update is what distinguishes an existing row from a new one.
                // Example: ids 1, 2 and 3 arrive and only 1 is stored with type 5. The updates
                // return 1, 0 and 0, so rows 2 and 3 are queued for insert.
                int rowsAffected = getContentResolver().update(
                        Imps.Category.CONTENT_URI_UPDATE
                        , values
                        , selection.toString()
                        , new String[]{
                                String.valueOf(category.getCategoryId())
                                , String.valueOf(5)});

                // rows that did not exist yet are inserted in bulk afterwards
                if (rowsAffected == 0) {
                    valuesToInsert.add(values);
                }
            }

            // The array is sized from the queue. When every item matched an update, it is empty
            // and bulkInsert is still called with zero rows.
            ContentValues[] toInsert = new ContentValues[valuesToInsert.size()];
            valuesToInsert.toArray(toInsert);
            getContentResolver().bulkInsert(Imps.Category.CONTENT_URI_INSERT, toInsert);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The timestamp is saved only after every update and insert has run. If the task never
            // reaches this point, the previous time stays in place.
            preferenceManager.saveLong("shoppingCategoriesDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Category.CONTENT_URI, null);
            isSyncShoppingCategories = true;
            checkAndStopItSelf();
        }
    }

    /**
     * Same upsert as the shopping-category task, but with category type 4. The type in the values
     * and in the selection arguments must agree, or matched rows would have their type changed.
     */
    class InsertOrUpdateRestaurantCategoriesAsyncTask extends AsyncTask<List<CategoryData>, List<CategoryData>, Void> {
        @Override
        protected Void doInBackground(List<CategoryData>... params) {
            ArrayList<ContentValues> valuesToInsert = new ArrayList<>();

            for (CategoryData category : params[0]) {
                ContentValues values = new ContentValues();
                values.put("categoryId", category.getCategoryId());
                values.put("categoryName", category.getCategoryName());
                values.put("ordering", category.getCategoryId());
                // category type 4: restaurant
                values.put("type", 4);

                StringBuilder selection = new StringBuilder();
                selection.append("categoryId");
                selection.append(" = ? AND ");
                selection.append("type");
                selection.append(" = ?");

                // The selection argument 4 scopes the match. For example, restaurant category 12
                // matches only categoryId = 12 AND type = 4, leaving shopping or thing category 12
                // untouched.
                int rowsAffected = getContentResolver().update(
                        Imps.Category.CONTENT_URI_UPDATE
                        , values
                        , selection.toString()
                        , new String[]{
                             String.valueOf(category.getCategoryId())
                            , String.valueOf(4)});


                // Unmatched restaurant categories are queued with type 4 already set, so the next
                // sync finds them through the same selection.
                if (rowsAffected == 0) {
                    valuesToInsert.add(values);
                }
            }

            // One bulk insert per run, possibly with zero rows.
            ContentValues[] toInsert = new ContentValues[valuesToInsert.size()];
            valuesToInsert.toArray(toInsert);
            getContentResolver().bulkInsert(Imps.Category.CONTENT_URI_INSERT, toInsert);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Records the restaurant-category sync time only after this task's writes are done.
            preferenceManager.saveLong("restaurantCategoriesDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Category.CONTENT_URI, null);
            isSyncRestaurantCategories = true;
            checkAndStopItSelf();
        }
    }

    /**
     * Same upsert for thing categories, using category type 6 in both the values and the
     * selection.
     */
    class InsertOrUpdateThingCategoriesAsyncTask extends AsyncTask<List<CategoryData>, List<CategoryData>, Void> {
        @Override
        protected Void doInBackground(List<CategoryData>... params) {
            ArrayList<ContentValues> valuesToInsert = new ArrayList<>();

            for (CategoryData category : params[0]) {
                ContentValues values = new ContentValues();
                values.put("categoryId", category.getCategoryId());
                values.put("categoryName", category.getCategoryName());
                values.put("ordering", category.getCategoryId());
                // category type 6: thing
                values.put("type", 6);

                StringBuilder selection = new StringBuilder();
                selection.append("categoryId");
                selection.append(" = ? AND ");
                selection.append("type");
                selection.append(" = ?");

                // The selection arguments use 6, matching the type put into the values above.
                int rowsAffected = getContentResolver().update(
                        Imps.Category.CONTENT_URI_UPDATE
                        , values
                        , selection.toString()
                        , new String[]{
                                String.valueOf(category.getCategoryId())
                                , String.valueOf(6)});

                // Unmatched thing categories are queued for the bulk insert below.
                if (rowsAffected == 0) {
                    valuesToInsert.add(values);
                }
            }

            ContentValues[] toInsert = new ContentValues[valuesToInsert.size()];
            valuesToInsert.toArray(toInsert);
            getContentResolver().bulkInsert(Imps.Category.CONTENT_URI_INSERT, toInsert);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Saves the thing-category time and notifies the same Category URI as the other two
            // category sets.
            preferenceManager.saveLong("thingCategoriesDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Category.CONTENT_URI, null);
            isSyncThingCategories = true;
            checkAndStopItSelf();
        }
    }

    /**
     * Upserts shopping records. The match is on shoppingId alone, because in this service only
     * this task writes through the Shopping URIs. No type column is needed.
     */
    class InsertOrUpdateShoppingsAsyncTask extends AsyncTask<List<ShoppingData>, List<ShoppingData>, Void> {
        @Override
        protected Void doInBackground(List<ShoppingData>... params) {
            ArrayList<ContentValues> valuesToInsert = new ArrayList<>();

            for (ShoppingData shopping : params[0]) {
                ContentValues values = new ContentValues();
                // The id goes into the row itself. A row bulk-inserted now is then matched by the
                // shoppingId update on the next sync instead of being inserted again.
                values.put("shoppingId", shopping.getShoppingId());
                values.put("townId", shopping.getTownId());
                values.put("categoryId", shopping.getCategoryId());
                values.put("shoppingName", shopping.getShoppingName());
                values.put("shoppingImage", shopping.getShoppingImage());
                values.put("thumbImage", shopping.getThumbImage());
                values.put("shoppingDescription", shopping.getShoppingDescription());
                values.put("shoppingLat", shopping.getShoppingLat());
                values.put("shoppingLon", shopping.getShoppingLon());
                values.put("shoppingPhone", shopping.getShoppingPhone());
                values.put("shoppingFeatures", shopping.getShoppingFeatures());
                values.put("shoppingAddress", shopping.getShoppingAddress());
                values.put("shoppingEmail", shopping.getShoppingEmail());
                values.put("shoppingSiteUrl", shopping.getShoppingSiteUrl());
                values.put("shortOverview", shopping.getShortOverview());
                values.put("fullOverview", shopping.getFullOverview());
                values.put("shoppingHeaderTitle", shopping.getShoppingHeaderTitle());
                values.put("shoppingHeaderDetail", shopping.getShoppingHeaderDetail());

                StringBuilder selection = new StringBuilder();
                selection.append("shoppingId");
                selection.append(" = ?");

                // Every column is overwritten on a match. Any 0 result queues the full values for
                // insert.
                int rowsAffected = getContentResolver().update(Imps.Shopping.CONTENT_URI_UPDATE, values, selection.toString(), new String[]{String.valueOf(shopping.getShoppingId())});
                if (rowsAffected == 0) {
                    valuesToInsert.add(values);
                }
            }

            ContentValues[] toInsert = new ContentValues[valuesToInsert.size()];
            valuesToInsert.toArray(toInsert);
            // Inserts all new shopping rows in one provider call after the loop.
            getContentResolver().bulkInsert(Imps.Shopping.CONTENT_URI_INSERT, toInsert);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Saves shoppingDataSyncTime and notifies Shopping observers once the writes have
            // finished.
            preferenceManager.saveLong("shoppingDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Shopping.CONTENT_URI, null);
            isSyncShoppings = true;
            checkAndStopItSelf();
        }
    }

    /**
     * Upserts restaurant records keyed by restaurantId, with the same column layout as shopping
     * records under restaurant-prefixed names.
     */
    class InsertOrUpdateRestaurantsAsyncTask extends AsyncTask<List<RestaurantData>, List<RestaurantData>, Void> {
        @Override
        protected Void doInBackground(List<RestaurantData>... params) {
            ArrayList<ContentValues> valuesToInsert = new ArrayList<>();

            for (RestaurantData restaurant : params[0]) {
                ContentValues values = new ContentValues();
                values.put("restaurantId", restaurant.getRestaurantId());
                values.put("townId", restaurant.getTownId());
                values.put("categoryId", restaurant.getCategoryId());
                values.put("restaurantName", restaurant.getRestaurantName());
                values.put("restaurantImage", restaurant.getRestaurantImage());
                values.put("thumbImage", restaurant.getThumbImage());
                values.put("restaurantDescription", restaurant.getRestaurantDescription());
                values.put("restaurantLat", restaurant.getRestaurantLat());
                values.put("restaurantLon", restaurant.getRestaurantLon());
                values.put("restaurantPhone", restaurant.getRestaurantPhone());
                values.put("restaurantFeatures", restaurant.getRestaurantFeatures());
                values.put("restaurantAddress", restaurant.getRestaurantAddress());
                values.put("restaurantEmail", restaurant.getRestaurantEmail());
                values.put("restaurantSiteUrl", restaurant.getRestaurantSiteUrl());
                values.put("shortOverview", restaurant.getShortOverview());
                values.put("fullOverview", restaurant.getFullOverview());
                values.put("restaurantHeaderTitle", restaurant.getRestaurantHeaderTitle());
                values.put("restaurantHeaderDetail", restaurant.getRestaurantHeaderDetail());

                StringBuilder selection = new StringBuilder();
                selection.append("restaurantId");
                selection.append(" = ?");

                // Update by restaurantId. A count of 0 means the restaurant is new locally.
                int rowsAffected = getContentResolver().update(Imps.Restaurant.CONTENT_URI_UPDATE, values, selection.toString(), new String[]{String.valueOf(restaurant.getRestaurantId())});


                if (rowsAffected == 0) {
                    valuesToInsert.add(values);
                }
            }

            ContentValues[] toInsert = new ContentValues[valuesToInsert.size()];
            valuesToInsert.toArray(toInsert);
            // Bulk-inserts the restaurants that no update matched.
            getContentResolver().bulkInsert(Imps.Restaurant.CONTENT_URI_INSERT, toInsert);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Saves restaurantDataSyncTime only after the writes complete.
            preferenceManager.saveLong("restaurantDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Restaurant.CONTENT_URI, null);
            isSyncRestaurants = true;
            checkAndStopItSelf();
        }
    }

    /**
     * Upserts place records keyed by placeId. Unlike the shopping, restaurant and thing records,
     * places carry no categoryId and add placeBookingUrl.
     */
    class InsertOrUpdatePlacesAsyncTask extends AsyncTask<List<PlaceData>, List<PlaceData>, Void> {
        @Override
        protected Void doInBackground(List<PlaceData>... params) {
            ArrayList<ContentValues> valuesToInsert = new ArrayList<>();

            for (PlaceData place : params[0]) {
                ContentValues values = new ContentValues();
                values.put("placeId", place.getPlaceId());
                values.put("townId", place.getTownId());
                values.put("placeName", place.getPlaceName());
                values.put("placeImage", place.getPlaceImage());
                values.put("thumbImage", place.getThumbImage());
                values.put("placeDescription", place.getPlaceDescription());
                values.put("placeLat", place.getPlaceLat());
                values.put("placeLon", place.getPlaceLon());
                values.put("placePhone", place.getPlacePhone());
                values.put("placeFeatures", place.getPlaceFeatures());
                values.put("placeAddress", place.getPlaceAddress());
                values.put("placeEmail", place.getPlaceEmail());
                values.put("placeSiteUrl", place.getPlaceSiteUrl());
                // placeBookingUrl is the one column that only place rows write.
                values.put("placeBookingUrl", place.getPlaceBookingUrl());
                values.put("shortOverview", place.getShortOverview());
                values.put("fullOverview", place.getFullOverview());
                values.put("placeHeaderTitle", place.getPlaceHeaderTitle());
                values.put("placeHeaderDetail", place.getPlaceHeaderDetail());

                StringBuilder selection = new StringBuilder();
                selection.append("placeId");
                selection.append(" = ?");

                // Update by placeId. Unmatched places are queued for the bulk insert.
                int rowsAffected = getContentResolver().update(Imps.Place.CONTENT_URI_UPDATE, values, selection.toString(), new String[]{String.valueOf(place.getPlaceId())});


                if (rowsAffected == 0) {
                    valuesToInsert.add(values);
                }
            }

            ContentValues[] toInsert = new ContentValues[valuesToInsert.size()];
            valuesToInsert.toArray(toInsert);
            // Inserts all new places in one call.
            getContentResolver().bulkInsert(Imps.Place.CONTENT_URI_INSERT, toInsert);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Saves placeDataSyncTime and notifies Place observers after the writes.
            preferenceManager.saveLong("placeDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Place.CONTENT_URI, null);
            isSyncPlaces = true;
            checkAndStopItSelf();
        }
    }

    /**
     * Upserts thing records keyed by thingId, with categoryId included as in shopping and
     * restaurant rows.
     */
    class InsertOrUpdateThingsAsyncTask extends AsyncTask<List<ThingData>, List<ThingData>, Void> {
        @Override
        protected Void doInBackground(List<ThingData>... params) {
            ArrayList<ContentValues> valuesToInsert = new ArrayList<>();

            for (ThingData thing : params[0]) {
                ContentValues values = new ContentValues();
                values.put("thingId", thing.getThingId());
                values.put("townId", thing.getTownId());
                values.put("categoryId", thing.getCategoryId());
                values.put("thingName", thing.getThingName());
                values.put("thingImage", thing.getThingImage());
                values.put("thumbImage", thing.getThumbImage());
                values.put("thingDescription", thing.getThingDescription());
                values.put("thingLat", thing.getThingLat());
                values.put("thingLon", thing.getThingLon());
                values.put("thingPhone", thing.getThingPhone());
                values.put("thingFeatures", thing.getThingFeatures());
                values.put("thingAddress", thing.getThingAddress());
                values.put("thingEmail", thing.getThingEmail());
                values.put("thingSiteUrl", thing.getThingSiteUrl());
                values.put("shortOverview", thing.getShortOverview());
                values.put("fullOverview", thing.getFullOverview());
                values.put("thingHeaderTitle", thing.getThingHeaderTitle());
                values.put("thingHeaderDetail", thing.getThingHeaderDetail());

                StringBuilder selection = new StringBuilder();
                selection.append("thingId");
                selection.append(" = ?");

                // Update by thingId. A count of 0 queues the row for insert.
                int rowsAffected = getContentResolver().update(Imps.Thing.CONTENT_URI_UPDATE, values, selection.toString(), new String[]{String.valueOf(thing.getThingId())});


                if (rowsAffected == 0) {
                    valuesToInsert.add(values);
                }
            }

            ContentValues[] toInsert = new ContentValues[valuesToInsert.size()];
            valuesToInsert.toArray(toInsert);
            // Inserts all new things in one call.
            getContentResolver().bulkInsert(Imps.Thing.CONTENT_URI_INSERT, toInsert);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Saves thingDataSyncTime and notifies Thing observers after the writes.
            preferenceManager.saveLong("thingDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.Thing.CONTENT_URI, null);
            isSyncThings = true;
            checkAndStopItSelf();
        }
    }

    /**
     * Upserts just-in-case records keyed by justInCaseId. Like places, these rows have no
     * categoryId.
     */
    class InsertOrUpdateJustInCasesAsyncTask extends AsyncTask<List<JustInCaseData>, List<JustInCaseData>, Void> {
        @Override
        protected Void doInBackground(List<JustInCaseData>... params) {
            ArrayList<ContentValues> valuesToInsert = new ArrayList<>();

            for (JustInCaseData justInCase : params[0]) {
                ContentValues values = new ContentValues();
                // The getters use the Justincase spelling while the ContentValues keys use
                // justInCase. The keys, not the getter names, are the column names written.
                values.put("justInCaseId", justInCase.getJustincaseId());
                values.put("townId", justInCase.getTownId());
                values.put("justInCaseName", justInCase.getJustincaseName());
                values.put("justInCaseImage", justInCase.getJustincaseImage());
                values.put("thumbImage", justInCase.getThumbImage());
                values.put("justInCaseDescription", justInCase.getJustincaseDescription());
                values.put("justInCaseLat", justInCase.getJustincaseLat());
                values.put("justInCaseLon", justInCase.getJustincaseLon());
                values.put("justInCasePhone", justInCase.getJustincasePhone());
                values.put("justInCaseFeatures", justInCase.getJustincaseFeatures());
                values.put("justInCaseAddress", justInCase.getJustincaseAddress());
                values.put("justInCaseEmail", justInCase.getJustincaseEmail());
                values.put("justInCaseSiteUrl", justInCase.getJustincaseSiteUrl());
                values.put("shortOverview", justInCase.getShortOverview());
                values.put("fullOverview", justInCase.getFullOverview());
                values.put("justInCaseHeaderTitle", justInCase.getJustincaseHeaderTitle());
                values.put("justInCaseHeaderDetail", justInCase.getJustincaseHeaderDetail());

                StringBuilder selection = new StringBuilder();
                selection.append("justInCaseId");
                selection.append(" = ?");

                // The selection uses the justInCaseId column, with the value taken from
                // getJustincaseId.
                int rowsAffected = getContentResolver().update(Imps.JustInCase.CONTENT_URI_UPDATE, values, selection.toString(), new String[]{String.valueOf(justInCase.getJustincaseId())});
                if (rowsAffected == 0) {
                    valuesToInsert.add(values);
                }
            }

            ContentValues[] toInsert = new ContentValues[valuesToInsert.size()];
            valuesToInsert.toArray(toInsert);
            // Inserts all new just-in-case rows in one call.
            getContentResolver().bulkInsert(Imps.JustInCase.CONTENT_URI_INSERT, toInsert);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Saves justInCaseDataSyncTime and notifies JustInCase observers after the writes.
            preferenceManager.saveLong("justInCaseDataSyncTime", System.currentTimeMillis());
            getContentResolver().notifyChange(Imps.JustInCase.CONTENT_URI, null);

            // Setting this flag may complete the eight and stop the service through
            // checkAndStopItSelf.
            isSyncJustInCases = true;
            checkAndStopItSelf();
        }
    }
}
