/*
 * Lets WifiWarningView reach the WifiManager through the chart fragment's current host, which is
 * looked up on every call.
 */
package org.quameza.wifi.smart.app.fragments;

import android.net.wifi.WifiManager;

import org.quameza.wifi.smart.app.scan.WifiProvider;

class ChartWifiProvider implements WifiProvider {
    final ChartFragment fragment;

    ChartWifiProvider(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WifiManager getWifiManager() {
        return fragment.chartHost.getWifiManager();
    }
}
