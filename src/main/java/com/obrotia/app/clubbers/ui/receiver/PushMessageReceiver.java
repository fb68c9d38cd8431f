/*
 * Turns every incoming broadcast into a RefreshDataEvent on the default EventBus. No action or
 * extras are checked, so any intent routed to this receiver triggers a refresh.
 */
package com.obrotia.app.clubbers.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrotia.app.clubbers.ui.eventbus.RefreshDataEvent;

import de.greenrobot.event.EventBus;

/**
 * Receives the push messages the server sends when it has new data.
 */
public class PushMessageReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // Subscribed screens offer to reload; the message itself carries nothing read here.
    EventBus.getDefault().post(new RefreshDataEvent());
  }
}
