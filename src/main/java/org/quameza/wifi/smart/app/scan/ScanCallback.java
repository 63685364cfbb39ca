/*
 * Receives the list of results from each completed Wi-Fi scan.
 */
package org.quameza.wifi.smart.app.scan;

import android.net.wifi.ScanResult;

import java.util.List;

public interface ScanCallback {
    void onScanResults(List<ScanResult> results);
}
