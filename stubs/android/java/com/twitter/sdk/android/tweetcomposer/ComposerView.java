// Stand-in for Twitter's com.twitter.sdk.android.tweetcomposer.ComposerView (the tweet composer
// library is not available here). A plain vertical layout holding the composer's text box and
// buttons.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ComposerView extends LinearLayout {

    public ComposerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
