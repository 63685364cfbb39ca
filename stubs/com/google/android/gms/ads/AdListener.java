/*
 * Stand-in for Google Play services' ads (an ad service, not rebuilt here): the events an ad
 * reports to the app.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
