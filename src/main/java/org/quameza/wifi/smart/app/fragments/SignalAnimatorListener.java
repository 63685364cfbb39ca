/*
 * Moves BoosterFragment's donut through each frame of the signal animation; the Integer cast holds
 * because showSignalStrength builds the animator with ValueAnimator.ofInt.
 */
package org.quameza.wifi.smart.app.fragments;

import android.animation.ValueAnimator;

//Applies each animated value to the donut progress
class SignalAnimatorListener
    implements ValueAnimator.AnimatorUpdateListener {
  final BoosterFragment fragment;

  SignalAnimatorListener(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    fragment.mDonut.setProgress((Integer)animator.getAnimatedValue());
  }
}
