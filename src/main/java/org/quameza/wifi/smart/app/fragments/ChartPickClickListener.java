/*
 * Forwards clicks on the pick-networks button to ChartFragment.onBtnPickNetworksClick, after the
 * debouncing base class has filtered out rapid repeat clicks.
 */
package org.quameza.wifi.smart.app.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChartPickClickListener extends DebouncingOnClickListener {
  final ChartFragment$$ViewBinder binder;
  final ChartFragment fragment;

  ChartPickClickListener(ChartFragment$$ViewBinder binder, ChartFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onBtnPickNetworksClick(view);
  }
}
