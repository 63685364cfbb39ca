/*
 * Animation update listener that copies each animated integer into the detail screen's donut
 * progress view, so the signal ring moves smoothly.
 */
package org.quameza.wifi.smart.app;

import android.animation.ValueAnimator;

class DonutAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final WifiDetailActivity activity;

    DonutAnimatorListener(WifiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.mDonut.setProgress((int) animation.getAnimatedValue());
    }
}
