/*
 * Supplies the Wi-Fi manager by delegating each request to the host of the network list fragment.
 */
package org.quameza.wifi.smart.app.fragments;

import android.net.wifi.WifiManager;

import org.quameza.wifi.smart.app.scan.WifiProvider;

class WifiManagerProvider implements WifiProvider
{
    final NetworkListFragment networkListFragment;

    WifiManagerProvider(NetworkListFragment networkListFragment)
    {
        this.networkListFragment = networkListFragment;
    }

    @Override
    public WifiManager getWifiManager()
    {
        // The host is read on every call, not cached, so it must be set before this is used.
        return networkListFragment.host.getWifiManager();
    }
}
