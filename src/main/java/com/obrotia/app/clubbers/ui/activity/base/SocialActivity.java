/*
 * Routes all Facebook results through one CallbackManager. onCreate initializes the SDK if needed,
 * creates the manager and registers a login callback, and onActivityResult forwards every result
 * to it. Both login methods start the same read-permission login, so their outcome reaches
 * onLoginFacebookSuccess or onLoginFacebookFailure; the share dialog registers its own callback
 * per call. The tweet composer is started separately as a plain activity.
 */
package com.obrotia.app.clubbers.ui.activity.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

/**
 * Facebook login and link sharing, and the tweet composer. Subclasses act on the outcomes through
 * the hooks below.
 */
public abstract class SocialActivity extends AppBaseActivity {

    /**
     * Hands the Facebook screens' results to the login and share callbacks.
     */
    private CallbackManager mCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK must be initialized before CallbackManager and LoginManager are used below.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        mCallbackManager = CallbackManager.Factory.create();
        // LoginManager is a singleton; registering here ties its login results to this activity's
        // CallbackManager.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                onLoginFacebookSuccess();
            }

            @Override
            public void onCancel() {
                // A cancelled login is reported as a failure carrying
                // FacebookOperationCanceledException, so subclasses can tell it apart from an
                // error by type.
                onLoginFacebookFailure(new FacebookOperationCanceledException());
            }

            @Override
            public void onError(FacebookException error) {
                onLoginFacebookFailure(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook screens report back through onActivityResult, so without this forwarding
        // neither the login nor the share callbacks would fire.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    protected abstract void onLoginFacebookSuccess();

    protected void onLoginFacebookFailure(FacebookException exception) {
        // Nothing common to do; subclasses tell the user
    }

    protected abstract void onShareFacebookSuccess();

    protected abstract void onShareFacebookFailed();

    /**
     * True when no one is logged in to Facebook or the login has expired.
     */
    public boolean checkFacebookNotLogin() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A null token means no login has happened.
        return accessToken == null || accessToken.isExpired();
    }

    public void loginFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    /**
     * Logs in the same way; the subclass shares once the login succeeds.
     */
    public void loginToShareFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    public void showShareFacebook(String url) {
        ShareDialog shareDialog = new ShareDialog(this);
        // A new dialog and callback are made on each call, all registered on the same
        // CallbackManager.
        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                onShareFacebookSuccess();
            }

            @Override
            public void onCancel() {
                // The user chose not to share: nothing to report
            }

            @Override
            public void onError(FacebookException error) {
                onShareFacebookFailed();
            }
        });
        // The url becomes the shared content's link. A cancel reaches neither subclass hook.
        shareDialog.show(new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build());
    }

    /**
     * Opens the tweet composer with the app's Play-Store link.
     */
    public void loginToShareTwitter() {
        // For a package named a.b the link ends in ?id=a.b.
        String appUrl = String.format("https://play.google.com/store/apps/details?id=%s", getPackageName());
        CustomComposerActivity.CustomBuilder builder = new CustomComposerActivity.CustomBuilder(this);
        builder.setTwitterText("Get the app: " + appUrl);
        startActivity(builder.createIntent());
    }
}
