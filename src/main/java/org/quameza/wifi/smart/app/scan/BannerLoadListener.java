/*
 * Makes the banner view visible once its ad has loaded, so no empty ad space is shown before that.
 */
package org.quameza.wifi.smart.app.scan;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class BannerLoadListener extends AdListener {
    final AdManager manager;
    final AdView adView;

    BannerLoadListener(AdManager manager, AdView adView) {
        this.manager = manager;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }
}
