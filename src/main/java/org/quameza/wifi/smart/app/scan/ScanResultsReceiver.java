/*
 * Receives the system's scan-results broadcast, passes the results to the scanner's callback and
 * posts the next periodic scan, which keeps the scanning loop going.
 */
package org.quameza.wifi.smart.app.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

class ScanResultsReceiver extends BroadcastReceiver {
    final WifiScanner scanner;

    ScanResultsReceiver(WifiScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.scanner.wifiManager != null) {
            List<ScanResult> scanResults = this.scanner.wifiManager.getScanResults();
            // A null result list is replaced by an empty one, so the callback never receives null.
            // Once the manager has been released, nothing is delivered and no further scan is
            // scheduled.
            this.scanner.listener.onScanResults(scanResults == null ? new ArrayList<ScanResult>() : scanResults);

            // Schedule the next scan
            this.scanner.handler.postDelayed(this.scanner.scanTask, this.scanner.intervalMs);
        }
    }
}
