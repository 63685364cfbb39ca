/*
 * Lists what BoosterFragment needs from its activity: the WifiManager, registering and removing
 * receivers, a connection refresh after boosting, and an application context fallback.
 */
package org.quameza.wifi.smart.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

public interface WifiHost {

    WifiManager getWifiManager();

    void registerReceiverSafely(BroadcastReceiver receiver, IntentFilter filter);

    void unregisterReceiverSafely(BroadcastReceiver wifiReceiver);

    void refreshConnection();

    Context getAppContext();
}
