// Stand-in for Twitter's com.twitter.sdk.android.tweetcomposer.ComposerActivity (the tweet composer
// library is not available here). A plain composer screen that posts nothing: Tweet broadcasts the
// upload-success action and closes, Cancel just closes.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ComposerActivity extends Activity {
    private static final String UPLOAD_SUCCESS = "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tw__activity_composer);

        findViewById(R.id.tw__post_tweet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UPLOAD_SUCCESS);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                finish();
            }
        });
        findViewById(R.id.tw__composer_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * No session is required here, unlike the library's Builder, whose createIntent throws
         * when no TwitterSession was set.
         */
        public Intent createIntent() {
            return new Intent(context, ComposerActivity.class);
        }
    }
}
