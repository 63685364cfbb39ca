package org.quameza.wifi.smart.app.fragments;

//Asks the host to refresh the connection shortly after a boost
class ConnectionRefreshRunnable implements Runnable {

  final BoosterFragment fragment;

  ConnectionRefreshRunnable(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Reads host at the time it runs, 1500 ms after the boost starts.
    fragment.host.refreshConnection();
  }
}
