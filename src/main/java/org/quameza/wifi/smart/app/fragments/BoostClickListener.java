/*
 * Routes clicks on the boost button to BoosterFragment.boost, after the debouncing base class has
 * filtered out rapid repeat clicks.
 */
package org.quameza.wifi.smart.app.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoostClickListener extends DebouncingOnClickListener {
  final BoosterFragment$$ViewBinder binder;
  final BoosterFragment fragment;

  BoostClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.boost(view);
  }
}
