/*
 * Stand-in for Google Play services' interstitial ad (an ad service, not rebuilt here): a load
 * succeeds at once and tells the listener; show() logs, uses up the loaded ad and tells the
 * listener that the ad opened and then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener;
    private String adUnitId;
    private boolean loaded;

    /**
     * The context is ignored here.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Always false here, while Google's ad reports true during a load.
     */
    public boolean isLoading() {
        return false;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "interstitial shown: " + adUnitId);
        AdListener shown = listener;
        if (shown != null) {
            shown.onAdOpened();
            shown.onAdClosed();
        }
    }
}
