/*
 * Interstitial ad listener: when the ad is dismissed it reloads the activity's ad, then opens the
 * detail screen for the network the user tapped.
 */
package org.quameza.wifi.smart.app;

import android.net.wifi.ScanResult;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final MainActivity activity;
    final ScanResult scanResult;

    AdClosedListener(MainActivity activity, ScanResult result) {
        this.activity = activity;
        this.scanResult = result;
    }

    @Override
    public void onAdClosed() {
        activity.adManager.reload();
        activity.openWifiDetail(scanResult);
    }
}
