/*
 * Shows a banner ad in the activity and keeps one interstitial ad loaded, reloaded and shown on
 * demand. The constructor finds the banner view and starts its load, then creates the interstitial
 * and starts its first load. Each interstitial is given a close listener that calls back into this
 * manager to load the next ad once one is dismissed. Ad loading is asynchronous, so a check made
 * right after a load starts usually reports nothing loaded yet.
 */
package org.quameza.wifi.smart.app.scan;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.quameza.wifi.smart.app.R;

/**
 * Sets up the banner ad and provides utilities to load/reload/show the interstitial ad.
 */
public class AdManager {
    /**
     * Holds the single interstitial that all methods share. It is replaced only when found null,
     * and is otherwise reused and reloaded in place.
     */
    private InterstitialAd interstitial;

    public AdManager(Activity activity) {
        setupBanner(activity);
        ensureInterstitial(activity);
    }

    /**
     * Also starts a load when none is pending, so a later check can succeed. A fresh instance
     * created here has only begun loading, so it normally returns false.
     */
    public boolean isInterstitialLoaded(Context ctx) {
        if (interstitial == null) {
            ensureInterstitial(ctx);
        } else if (!interstitial.isLoaded() && !interstitial.isLoading()) {
            interstitial.loadAd(buildAdRequest());
        }
        return interstitial.isLoaded();
    }

    public InterstitialAd getInterstitial() {
        return interstitial;
    }

    private void setupBanner(Activity activity) {
        AdView adView = (AdView) activity.findViewById(R.id.ad_view);
        // The banner stays in whatever visibility the layout gives it until its listener sees a
        // successful load.
        adView.setAdListener(new BannerLoadListener(this, adView));
        adView.loadAd(buildAdRequest());
    }

    private void ensureInterstitial(Context ctx) {
        interstitial = newInterstitial(ctx, createCloseListener());
    }

    final void reloadInterstitial() {
        interstitial.loadAd(buildAdRequest());
    }

    /**
     * Loads again and also installs a new close listener in place of the existing one.
     */
    public void reload() {
        reloadInterstitial();

        interstitial.setAdListener(createCloseListener());
    }

    private AdListener createCloseListener() {
        return new AdClosedListener(this);
    }

    /**
     * Shows the ad only if it has already loaded. Otherwise it starts a load unless one is
     * running, and with showLoadError a toast tells the user the ad is not ready.
     */
    public void showInterstitial(Context ctx, boolean showLoadError) {
        if (interstitial == null) {
            ensureInterstitial(ctx);
        }
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            if (!interstitial.isLoading()) {
                reloadInterstitial();
            }
            if (showLoadError) {
                Toast.makeText(ctx, R.string.ad_interstitial_not_loaded, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Returns an instance whose first load has already been started, with the listener attached
     * before that load.
     */
    public static InterstitialAd newInterstitial(Context ctx, AdListener listener) {
        InterstitialAd interstitial = new InterstitialAd(ctx);
        interstitial.setAdUnitId(ctx.getString(R.string.ad_interstitial_id));
        interstitial.setAdListener(listener);
        interstitial.loadAd(buildAdRequest());
        return interstitial;
    }
}
