/*
 * Opens the library's tweet composer screen with its text already filled in. CustomBuilder holds
 * the text and overrides createIntent. That override keeps the library's intent, points it at this
 * subclass and adds the text as the "twitterText" extra. onCreate lets the library build its
 * screen first, then copies that extra into the composer's edit field.
 */
package com.obrotia.app.clubbers.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.obrotia.app.clubbers.R;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.twitter.sdk.android.tweetcomposer.ComposerView;

public class CustomComposerActivity extends ComposerActivity{
    private EditText tweetEditView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // This lookup has to come after super.onCreate, because the composer view exists only
            // once the library has set up its layout.
            tweetEditView = (EditText) ((ComposerView) findViewById(R.id.tw__composer_view)).findViewById(R.id.tw__edit_tweet);
            String twitterText = getIntent().getStringExtra("twitterText");
            tweetEditView.setText(twitterText);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builder that can carry extra text. setTwitterText must be called before createIntent, or the
     * extra is sent as null.
     */
    public static class CustomBuilder extends ComposerActivity.Builder{
        private Context context;
        private String twitterText;
        public CustomBuilder(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public Intent createIntent() {
            Intent intent =  super.createIntent();
            // The target class is swapped while the extras the library already put on the intent
            // are kept, so this subclass is launched instead of the stock composer.
            intent.setClass(context, CustomComposerActivity.class);
            intent.putExtra("twitterText", twitterText);
            return intent;
        }

        public CustomBuilder setTwitterText(String twitterText){
            this.twitterText = twitterText;
            return this;
        }
    }
}
