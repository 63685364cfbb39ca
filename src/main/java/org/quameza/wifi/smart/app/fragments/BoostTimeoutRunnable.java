package org.quameza.wifi.smart.app.fragments;

//Ends the boost as successful once the boost delay has passed
class BoostTimeoutRunnable implements Runnable {
  final BoosterFragment fragment;

  BoostTimeoutRunnable(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // finishBoost removes this task, so it fires only if the boost has not already ended.
    fragment.finishBoost(true);
  }
}
