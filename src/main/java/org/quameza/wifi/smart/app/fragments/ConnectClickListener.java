/*
 * Forwards debounced clicks on the connect button to BoosterFragment.connectToWifi, which turns
 * Wi-Fi on and opens the system settings.
 */
package org.quameza.wifi.smart.app.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConnectClickListener extends DebouncingOnClickListener {
  final BoosterFragment$$ViewBinder binder;
  final BoosterFragment fragment;

  ConnectClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.connectToWifi(view);
  }
}
