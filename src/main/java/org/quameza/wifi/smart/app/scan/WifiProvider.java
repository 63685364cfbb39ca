package org.quameza.wifi.smart.app.scan;

import android.net.wifi.WifiManager;

/**
 * An object that provides a WifiManager instance.
 */
public interface WifiProvider {

  /**
   * Callers use isWifiEnabled and setWifiEnabled on the result without a null check.
   */
  WifiManager getWifiManager();
}
