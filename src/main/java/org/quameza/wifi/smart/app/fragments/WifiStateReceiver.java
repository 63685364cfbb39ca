/*
 * Passes every broadcast it is registered for straight to the booster fragment, ignoring the
 * intent, so the fragment re-reads the connection itself.
 */
package org.quameza.wifi.smart.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//Refreshes the booster's connection display on each network state change
class WifiStateReceiver extends BroadcastReceiver {
  final BoosterFragment fragment;

  WifiStateReceiver(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    fragment.updateConnectionState();
  }
}
