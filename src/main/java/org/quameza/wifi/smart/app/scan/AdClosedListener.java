package org.quameza.wifi.smart.app.scan;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps an interstitial ready for next time by starting a fresh load whenever one is closed.
 */
class AdClosedListener extends AdListener {
    final AdManager manager;

    AdClosedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        // Load the interstitial again for the next time it's used
        manager.reloadInterstitial();
    }
}
