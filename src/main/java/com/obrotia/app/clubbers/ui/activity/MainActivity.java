/*
 * Hosts the app's fragments and sets up shared state when created. It builds the API client and
 * default font, starts each data sync service that is not already running, opens the local
 * database, and works out list and menu sizes once, caching them in preferences. It then starts
 * push registration and hands control to the navigation manager's start fragment. Push setup goes
 * initGCM, then either registerInBackground or sendRegistrationIdToBackend, with the server's
 * answer stored so a confirmed ID is not sent again. Fragments use the dialog helpers, size
 * getters, getDB and getPreferenceManager, while Facebook login and share results arrive through
 * the SocialActivity callbacks.
 */
package com.obrotia.app.clubbers.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import com.obrotia.app.clubbers.R;
import com.obrotia.app.clubbers.base.common.log.HLog;
import com.obrotia.app.clubbers.base.common.utility.ScreenDimensions;
import com.obrotia.app.clubbers.base.common.utility.Utils;
import com.obrotia.app.clubbers.ui.AppNavigationManager;
import com.obrotia.app.clubbers.ui.MainApplication;
import com.obrotia.app.clubbers.ui.activity.base.SocialActivity;
import com.obrotia.app.clubbers.ui.dialog.CannotConnectToServerDialog;
import com.obrotia.app.clubbers.ui.dialog.ConfirmOpenSettingsDialog;
import com.obrotia.app.clubbers.ui.dialog.ConnectionErrorDialog;
import com.obrotia.app.clubbers.ui.dialog.NotificationNewDataDialog;
import com.obrotia.app.clubbers.ui.dialog.RequestPermissionDialog;
import com.obrotia.app.clubbers.ui.dialog.SharingDialog;
import com.obrotia.app.clubbers.ui.dialog.SharingErrorDialog;
import com.obrotia.app.clubbers.ui.eventbus.AccessLocationPermissionEvent;
import com.obrotia.app.clubbers.ui.fragment.MainTownFragment;
import com.obrotia.app.clubbers.ui.http.ClubbersApi;
import com.obrotia.app.clubbers.ui.model.FacebookAction;
import com.obrotia.app.clubbers.ui.model.request.RegisterDeviceRequestParams;
import com.obrotia.app.clubbers.ui.provider.ClubberDB;
import com.obrotia.app.clubbers.ui.provider.Imps;
import com.obrotia.app.clubbers.ui.service.SyncClubDataService;
import com.obrotia.app.clubbers.ui.service.SyncDataService;
import com.obrotia.app.clubbers.ui.service.SyncEventDataService;
import com.obrotia.app.clubbers.ui.service.SyncOtherDataService;
import com.obrotia.app.clubbers.ui.service.SyncTownDataService;
import com.obrotia.app.clubbers.ui.util.AppUtils;
import com.obrotia.app.clubbers.ui.util.PreferenceManager;
import com.obrotia.app.clubbers.ui.util.StringUtils;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.renratix.library.widget.ProgressHUD;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Pause, resume and Back key events are passed on to whichever fragment the navigation manager
 * currently holds.
 */
public class MainActivity extends SocialActivity {
    public static final String EXTRA_MESSAGE = "message";
    public static final String PROPERTY_REG_ID = "registration_id";
    public static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code handed to the Play Services error dialog that checkPlayServices shows.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final String SEND_GCM_REGISTRATION_ID = "send_gcm_registration_id";

    /**
     * Request codes compared in onRequestPermissionsResult to tell the location result from the
     * message-receive result.
     */
    private static final int REQUEST_PERMISSION_ACCESS_FINE_LOCATION = 0;
    private static final int REQUEST_PERMISSION_C2DM_RECEIVE = 1;

    public String SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * -1 means not yet computed; onCreate first loads saved values and computes any that are still
     * -1.
     */
    public int headerImageHeight = -1;
    public int listItemHeight = -1;
    public int menuItemDimen = -1;

    /**
     * Becomes true only after the server answers "ok" to registerDevice, and is kept in
     * preferences under SEND_GCM_REGISTRATION_ID.
     */
    public boolean isSendGCMRegisterIDToServer = false;
    /**
     * Khởi tạo kết nối tới webservice
     */
    private ClubbersApi clubbersApi;

    /**
     * Tiến trình load dữ liệu hiển thị lên giao diện người dùng
     */
    private ProgressHUD mLoadingDialog;

    private PreferenceManager mPreferenceManager;

    private ClubberDB mDB;

    /**
     * Records which flow started a pending Facebook login (0 plain login, 1 login to share) so
     * onLoginFacebookSuccess can finish it; it is kept across recreation under "facebook_action".
     */
    private FacebookAction mFacebookAction;

    /**
     * Dùng để đăng ký tin nhắn nhận push notification từ GCM
     */
    private GoogleCloudMessaging gcm;
    /**
     * Written on the main thread by initGCM and on a background thread by registerInBackground.
     */
    private String regid;
    public String appUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clubbersApi = getRetrofit().create(ClubbersApi.class);

        HLog.enableLog(false);

        // Sets the app-wide default font; it only takes effect because attachBaseContext wraps the
        // context with Calligraphy.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
            .setDefaultFontPath(getString(R.string.custom_font))
            .setFontAttrId(R.attr.fontPath)
            .build());

        // Store page link for this package, used as the content shared once a share-login
        // succeeds.
        appUrl = String.format("https://play.google.com/store/apps/details?id=%s",getPackageName());

        setContentView(R.layout.activity_main);
        // Restores a pending Facebook action so a login result that arrives after recreation still
        // knows which flow to finish.
        if (savedInstanceState != null) {
            mFacebookAction = savedInstanceState.getParcelable("facebook_action");
        }

        /**
         * Đoạn code dùng để kiểm tra và đồng bộ dữ liệu cục bộ với server
         */
        if (!Utils.isServiceRunning(this, SyncTownDataService.class)) {
            // Each of the five sync services is started only when not already running, so
            // recreating the activity does not start it twice.
            Intent syncTownIntent = new Intent(this, SyncTownDataService.class);
            startService(syncTownIntent);
        }
        if (!Utils.isServiceRunning(this, SyncClubDataService.class)) {
            Intent syncClubIntent = new Intent(this, SyncClubDataService.class);
            startService(syncClubIntent);
        }

        if (!Utils.isServiceRunning(this, SyncOtherDataService.class)) {
            Intent syncOtherIntent = new Intent(this, SyncOtherDataService.class);
            startService(syncOtherIntent);
        }

        if (!Utils.isServiceRunning(this, SyncDataService.class)) {
            Intent syncIntent = new Intent (this, SyncDataService.class);
            startService(syncIntent);
        }

        if (!Utils.isServiceRunning(this, SyncEventDataService.class)) {
            Intent syncEventIntent = new Intent(this, SyncEventDataService.class);
            startService(syncEventIntent);
        }
        /**
         * End đoạn code đồng bộ dữ liệu
         */

        mDB = new ClubberDB(this).open();

        mPreferenceManager = new PreferenceManager(this);

        // Values saved on an earlier launch; -1 is returned when nothing has been saved yet.
        menuItemDimen = mPreferenceManager.getInt("key_menu_item_dimen", -1);
        headerImageHeight = mPreferenceManager.getInt("key_header_image_height", -1);
        listItemHeight = mPreferenceManager.getInt("key_list_item_height", -1);

        ScreenDimensions screenDimensions = new ScreenDimensions(MainActivity.this);
        if (menuItemDimen == -1) {
            // Splits the screen height, less 7 scaled-density units, into 8 rows; scaledDensity is
            // cut to an int before multiplying. Example: height 1920 and density 3.0 give (1920 -
            // 21) / 8 = 237.
            menuItemDimen = (screenDimensions.getHeight() - (int) Utils.getDisplayMetrics(MainActivity.this).scaledDensity * 7) / 8;
        }
        if (headerImageHeight == -1) {
            // Header spans three menu rows plus 2 density units: 237 * 3 + 6 = 717 in the example,
            // saved for later launches.
            headerImageHeight = menuItemDimen * 3 + (int) Utils.getDisplayMetrics(MainActivity.this).scaledDensity * 2;
            mPreferenceManager.saveInt("key_header_image_height", headerImageHeight);
        }
        if (listItemHeight == -1) {
            // Fits five list rows under the header: (1920 - (717 + 15)) / 5 = 237 in the example.
            listItemHeight = (screenDimensions.getHeight() - (headerImageHeight + (int) Utils.getDisplayMetrics(MainActivity.this).scaledDensity * 5)) / 5;
            mPreferenceManager.saveInt("key_list_item_height", listItemHeight);
        }

        isSendGCMRegisterIDToServer = mPreferenceManager.getBoolean(SEND_GCM_REGISTRATION_ID, false);

        // From API 23 the receive permission must be checked at run time; on older versions it is
        // granted at install, so registration starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            HLog.e("DEV", "checkPermission " + checkSelfPermission("com.google.android.c2dm.permission.RECEIVE"));
            if (checkSelfPermission("com.google.android.c2dm.permission.RECEIVE")
                != PackageManager.PERMISSION_GRANTED) {
                requestC2dmReceivePermission();
            } else {
                initGCM();
            }
        } else {
            initGCM();
        }

        // Navigation starts whatever happens with push setup, since the permission dialog and
        // registration finish later.
        getNavigationManager().gotoStartFragment();
    }

    /**
     * Both branches show the same kind of dialog and make the same request when OK is tapped; only
     * the message depends on whether the system asks for a rationale.
     */
    private void requestC2dmReceivePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
            "com.google.android.c2dm.permission.RECEIVE")) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
                showRequestPermissionDialog(
                    "Receiving messages is required to get notices of new data.",
                    new RequestPermissionDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonOkClicked() {
                            // The answer comes back to onRequestPermissionsResult, which starts
                            // initGCM only if the permission was granted.
                            ActivityCompat.requestPermissions(MainActivity.this,
                                new String[]{"com.google.android.c2dm.permission.RECEIVE"},
                                REQUEST_PERMISSION_C2DM_RECEIVE);
                        }
                    });
        } else {
            showRequestPermissionDialog(
                "Permission is not available. Requesting permission to receive notices of new data.",
                new RequestPermissionDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonOkClicked() {
                        ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{"com.google.android.c2dm.permission.RECEIVE"},
                            REQUEST_PERMISSION_C2DM_RECEIVE);
                    }
                });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only saved while a login is pending, since the action is cleared once it is handled.
        if (mFacebookAction != null) {
            outState.putParcelable("facebook_action", mFacebookAction);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the default font set in onCreate to
        // inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public AppNavigationManager instanceNavigationManager() {
        // Creates the navigation manager bound to this activity for the base class to use.
        return new AppNavigationManager(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the lifecycle event on to the visible fragment after the activity's own handling.
        getNavigationManager().getCurrentFragment().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNavigationManager().getCurrentFragment().onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        boolean handled = false;
        // Back on MainTownFragment goes to the fragment's OnKeyDown instead of the default
        // handling, and handled stays false in that branch; other keys and fragments use the
        // superclass result.
        if (getNavigationManager().getCurrentFragment() instanceof MainTownFragment && keyCode == KeyEvent.KEYCODE_BACK) {
            ((MainTownFragment) getNavigationManager().getCurrentFragment()).OnKeyDown(keyCode);
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void initGCM() {
            // Check device for Play Services APK. If check succeeds, proceed with
            //  GCM registration.
            if (checkPlayServices()) {
                // Nothing below runs when Play Services is missing, so the device stays
                // unregistered until a later start.
                gcm = GoogleCloudMessaging.getInstance(MainActivity.this);
                // Empty when no ID is stored or when it was stored under a different app version.
                regid = getRegistrationId();

                // A fresh registration also sends the new ID; a stored ID is sent again only while
                // the server has not yet confirmed it.
                if (regid.isEmpty()) {
                    registerInBackground();
                } else if (!isSendGCMRegisterIDToServer) {
                    sendRegistrationIdToBackend(regid);
                }
            }
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If result is empty, the app needs to register.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    public String getRegistrationId() {
        String registrationId = mPreferenceManager.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = mPreferenceManager.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        // Android versionCodes are positive, so a missing stored version (Integer.MIN_VALUE)
        // always counts as a mismatch.
        int currentVersion = Utils.getAppVersion(getApplicationContext());
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    public boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            // Recoverable errors show the Play Services fix dialog, but false is still returned,
            // so registration is skipped for this launch.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                    PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */
    private void registerInBackground() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                    }
                    // Blocking network call, which is why it runs inside doInBackground.
                    regid = gcm.register(SENDER_ID);

                    // The send is started on its own task and the ID is stored whatever the send's
                    // result; a failed send is retried by initGCM on a later start because the
                    // confirmation flag stays false.
                    sendRegistrationIdToBackend(regid);

                    storeRegistrationId(regid);
                } catch (IOException ex) {
                    // Registration failed; nothing is stored, so it is tried again on the next start.
                }
                return null;
            }
        }.execute();
    }

    /**
     * Sends the registration ID to the backend so it can push messages to this device.
     */
    private void sendRegistrationIdToBackend(String regId) {
        // Runs the upload on an AsyncTask so the Retrofit call is not made on the caller's thread.
        new SendRegistrationIdAsyncTask().execute(regId);
    }

    /**
     * Stores the versionCode with the ID so getRegistrationId drops the ID after an app update.
     */
    private void storeRegistrationId(String regId) {
        int appVersion = Utils.getAppVersion(this);
        mPreferenceManager.saveString(PROPERTY_REG_ID, regId);
        mPreferenceManager.saveInt(PROPERTY_APP_VERSION, appVersion);
    }

    /**
     * Inner class, so it calls the activity's sendRegistraionId directly.
     */
    class SendRegistrationIdAsyncTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // Expects exactly one argument, the registration ID.
            String registrationId = params[0];
            sendRegistraionId(registrationId);
            return null;
        }
    }

    /**
     * No observeOn is set, so the result handlers run on an io thread rather than the main thread.
     */
    protected void sendRegistraionId(String registrationId) {
         // send đăng ký thiết bị về máy chủ
         RegisterDeviceRequestParams params = new RegisterDeviceRequestParams();
         params.deviceToken = registrationId;
            AppUtils.getApi(getApplication()).registerDevice(params)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // Only a status of "ok" counts as confirmed; any other status saves false.
                    isSendGCMRegisterIDToServer = response.getStatus().equals("ok");
                    mPreferenceManager.saveBoolean(SEND_GCM_REGISTRATION_ID, isSendGCMRegisterIDToServer);
                }, throwable -> {
                    throwable.printStackTrace();
                    // On error the current flag is saved unchanged, so an unconfirmed ID stays
                    // false and is sent again on the next start.
                    mPreferenceManager.saveBoolean(SEND_GCM_REGISTRATION_ID, isSendGCMRegisterIDToServer);
                });
    }

    /**
     * Hiển thị tiến trình load dữ liệu lên giao diện người dùng
     */
    public void showLoadingDialog(String content, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        // Each call replaces the held reference, so hideLoadingDialog can only dismiss the most
        // recent HUD.
        mLoadingDialog = ProgressHUD.show(MainActivity.this, content, cancelable, onCancelListener);
        mLoadingDialog.show();
    }

    /**
     * Ẩn tiến trình hiển thị load dữ liệu lên giao diện người dùng
     */
    public void hideLoadingDialog() {
        // Does nothing when no HUD was ever shown or it is already dismissed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * All these dialog helpers create a new dialog with the ConnectionErrorDialog style, make it
     * non-cancelable, and show it at once.
     */
    public void showConnectionErrorDialog() {
        ConnectionErrorDialog connectionErrorDialog = new ConnectionErrorDialog(MainActivity.this, R.style.ConnectionErrorDialog);
        connectionErrorDialog.setCancelable(false);
        connectionErrorDialog.show();
    }

    public void showCannotConnectToServerDialog() {
        CannotConnectToServerDialog cannotConnectToServerDialog = new CannotConnectToServerDialog(MainActivity.this, R.style.ConnectionErrorDialog);
        cannotConnectToServerDialog.setCancelable(false);
        cannotConnectToServerDialog.show();
    }

    public void showConfirmOpenSettingsDialog(ConfirmOpenSettingsDialog.OnButtonClickListener onButtonClickListener) {
        ConfirmOpenSettingsDialog confirmOpenSettingsDialog = new ConfirmOpenSettingsDialog(MainActivity.this, R.style.ConnectionErrorDialog, onButtonClickListener);
        confirmOpenSettingsDialog.setCancelable(false);
        confirmOpenSettingsDialog.show();
    }

    public void showNotificationNewDataDialog(NotificationNewDataDialog.OnButtonClickListener onButtonClickListener) {
        NotificationNewDataDialog notificationNewDataDialog = new NotificationNewDataDialog(MainActivity.this, R.style.ConnectionErrorDialog, onButtonClickListener);
        notificationNewDataDialog.setCancelable(false);
        notificationNewDataDialog.show();
    }

    public void showSharingDialog(SharingDialog.OnButtonClickListener onButtonClickListener) {
        SharingDialog sharingDialog = new SharingDialog(MainActivity.this, R.style.ConnectionErrorDialog, onButtonClickListener);
        sharingDialog.setCancelable(false);
        sharingDialog.show();
    }

    /**
     * The message is set before show so the dialog opens with the given text.
     */
    public void showRequestPermissionDialog(String content, RequestPermissionDialog.OnButtonClickListener onButtonClickListener) {
        RequestPermissionDialog dialog = new RequestPermissionDialog(MainActivity.this, R.style.ConnectionErrorDialog, onButtonClickListener);
        dialog.setCancelable(false);
        dialog.setMessageContent(content);
        dialog.show();
    }

    public Retrofit getRetrofit() {
        // Shares the Retrofit instance held by the application singleton.
        return MainApplication.getInstance().getRetrofit();
    }

    public PreferenceManager getPreferenceManager() {
        return mPreferenceManager;
    }

    public int getListItemHeight() {
        return listItemHeight;
    }

    public int getHeaderImageHeight() {
        return headerImageHeight;
    }

    public int getMenuItemDimen() {
        return menuItemDimen;
    }

    public ClubberDB getDB() {
        return mDB;
    }

    /**
     * Fetches one town's details on an io thread, writes its gallery into the local Town row,
     * records when it was synced and tells observers. Example: townId 12 updates rows where townId
     * = "12" and saves the time under "townGalleryDataSyncTime12".
     */
    public void loadTownGallery(int townId) {
        AppUtils.getApi(getApplication())
            .getTownDetails(townId)
            .subscribeOn(Schedulers.io())
            .subscribe(response -> {
                final ContentValues values = new ContentValues();
                values.put("townId", response.getTownId());
                // The gallery array is flattened into one string so it fits in a single column.
                values.put("imageGallery",
                    StringUtils.convertArrayToString(response.getImageGallery()));

                StringBuilder where = new StringBuilder();
                where.append("townId");
                where.append(" = ?");

                // When no resolver is available the write, sync time and change notice are all
                // skipped.
                if (getContentResolver() != null) {
                    getContentResolver().update(Imps.Town.CONTENT_URI_UPDATE, values,
                        where.toString(), new String[]{String.valueOf(response.getTownId())});

                    // lưu thời gian đồng bộ
                    getPreferenceManager().saveLong("townGalleryDataSyncTime"+townId, System.currentTimeMillis());
                    // The change is announced on the by-town URI so observers of that URI reload;
                    // the update itself went through the update URI.
                    getContentResolver().notifyChange(Imps.Town.CONTENT_URI_TOWN_BY_TOWN_ID, null);
                }
            }, throwable -> {
                throwable.printStackTrace();
            });
    }

    @Override
    protected void onLoginFacebookSuccess() {
        // Action 1 continues into sharing the store link; action 0 needs nothing more, and either
        // way the pending action is cleared so it runs only once.
        if (mFacebookAction != null) {
            if (mFacebookAction.getAction() != 0) {
                if (mFacebookAction.getAction() == 1) {
                    showShareFacebook(appUrl);
                }
            }
            mFacebookAction = null;
        }
    }

    @Override
    protected void onLoginFacebookFailure(FacebookException exception) {
        super.onLoginFacebookFailure(exception);
        // loginFacebook sets the pending action to 0, so after this retry a later success only
        // logs in.
        if (exception instanceof FacebookAuthorizationException) {
            // không có quyền chia sẻ lên facebook, yêu cầu cấp quyền
            loginFacebook();
        } else if (exception instanceof FacebookOperationCanceledException) {
            // user click cancel dialog, nothing to do
        } else {// các lỗi khác
            SharingErrorDialog sharingErrorDialog = new SharingErrorDialog(MainActivity.this, R.style.ConnectionErrorDialog);
            sharingErrorDialog.show();
        }
    }

    /**
     * Nothing more is needed after a successful share.
     */
    @Override
    protected void onShareFacebookSuccess() {

    }

    @Override
    protected void onShareFacebookFailed() {
        // A failed share shows the same error dialog as a failed login.
        SharingErrorDialog sharingErrorDialog = new SharingErrorDialog(MainActivity.this, R.style.ConnectionErrorDialog);
        sharingErrorDialog.show();
    }

    @Override
    public void loginFacebook() {
        // Marked as plain login before starting, so a later success does not share.
        mFacebookAction = new FacebookAction();
        mFacebookAction.setAction(0);
        super.loginFacebook();
    }

    @Override
    public void loginToShareFacebook() {
        // Marked as a share-login so onLoginFacebookSuccess shares appUrl once the login succeeds.
        mFacebookAction = new FacebookAction();
        mFacebookAction.setAction(1);
        super.loginToShareFacebook();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The location result is posted on EventBus so subscribers get the grant results.
        if (requestCode == REQUEST_PERMISSION_ACCESS_FINE_LOCATION) {
            AccessLocationPermissionEvent event = new AccessLocationPermissionEvent();
            event.grantResults = grantResults;
            EventBus.getDefault().post(event);
        }
        if (requestCode == REQUEST_PERMISSION_C2DM_RECEIVE) {
            // Check if the only required permission has been granted
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Registration starts as soon as the permission is granted; a denial leaves push
                // unregistered until the next start asks again.
                initGCM();
            }
        }
    }
}
