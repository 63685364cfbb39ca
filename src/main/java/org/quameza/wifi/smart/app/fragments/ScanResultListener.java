/*
 * A host contract that adds a callback for a single Wi-Fi scan result on top of WifiHost.
 */
package org.quameza.wifi.smart.app.fragments;

import android.net.wifi.ScanResult;

public interface ScanResultListener extends WifiHost
{
    void onScanResult(ScanResult scanResult);
}
