/*
 * Repeats Wi-Fi scans at a fixed interval and delivers each result list to a callback. start
 * checks location permission and then registers the results receiver and triggers a scan. Each
 * broadcast then delivers results and posts PeriodicScanTask after intervalMs, and that task
 * starts the next scan. The receiver and the task read wifiManager, handler and scanTask directly,
 * and stop or releaseWifiManager breaks the loop.
 */
package org.quameza.wifi.smart.app.scan;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

/**
 * Automatically schedules Wi-Fi scans and provides their results via a callback
 */
public class WifiScanner {
    /**
     * Toggles across calls when permission is missing. The first start sets it and asks for
     * permission, the next start only clears it without scanning, and a third call checks again.
     */
    private boolean starting = false;

    final Handler handler = new Handler();
    final Runnable scanTask = new PeriodicScanTask(this);

    final long intervalMs;
    final ScanCallback listener;

    private final BroadcastReceiver resultsReceiver = new ScanResultsReceiver(this);

    /**
     * Null until start or registerAndScan obtains it. After releaseWifiManager the receiver and
     * task do nothing.
     */
    WifiManager wifiManager = null;

    public WifiScanner(long intervalMs, ScanCallback listener) {
        this.intervalMs = intervalMs;
        this.listener = listener;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    public void start(AppCompatActivity activity) {
        if (this.wifiManager == null) {
            this.wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        }
        if (!this.starting) {
            this.starting = true;
            if (PermissionHelper.ensureLocationPermission(activity)) {
                registerAndScan(activity);
                this.starting = false;
            }
        } else {
            this.starting = false;
        }
    }

    /**
     * Registers for scan broadcasts before starting the scan so its result is not missed. With
     * Wi-Fi disabled no scan starts and no broadcast arrives, so the periodic loop does not begin.
     */
    public void registerAndScan(AppCompatActivity activity) {
        if (this.wifiManager == null) {
            this.wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        }

        activity.registerReceiver(this.resultsReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (this.wifiManager.isWifiEnabled()) {
            this.wifiManager.startScan();
        }
    }

    public void stop(AppCompatActivity activity) {
        // Unregisters only when location permission is held. Errors such as a receiver that was
        // never registered are logged rather than thrown.
        if (PermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            try {
                activity.unregisterReceiver(this.resultsReceiver);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        // Drops a scan already posted, so no further scan starts after stop.
        this.handler.removeCallbacks(this.scanTask);
    }

    public void releaseWifiManager() {
        this.wifiManager = null;
    }
}
