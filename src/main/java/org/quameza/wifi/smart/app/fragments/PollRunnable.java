package org.quameza.wifi.smart.app.fragments;

//Polls the signal strength every 1500 ms while polling is enabled
class PollRunnable implements Runnable {
  final BoosterFragment fragment;

  PollRunnable(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (fragment.polling) {
      fragment.pollSignal();
      // Re-posts itself only while polling is true, so clearing the flag ends the loop.
      fragment.handler.postDelayed(this, 1500);
    }
  }
}
