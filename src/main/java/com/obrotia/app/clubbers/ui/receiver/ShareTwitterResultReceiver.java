/*
 * Logs the action of every broadcast it receives under the "TUNT" tag, and logs a second line when
 * the action is the tweet composer's upload-success action.
 */
package com.obrotia.app.clubbers.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrotia.app.clubbers.base.common.log.HLog;

/**
 * Logs the broadcasts sent by the Twitter tweet composer.
 */
public class ShareTwitterResultReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    HLog.e("TUNT", "ShareTwitterResultReceiver onReceive 0" + " " + intent.getAction());
    if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
      HLog.e("TUNT", "ShareTwitterResultReceiver onReceive 1");
    }
  }
}
