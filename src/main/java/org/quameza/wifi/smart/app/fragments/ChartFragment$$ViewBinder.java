/*
 * Binds ChartFragment's chart and its container layout from the inflated view and routes the
 * pick-networks button to onBtnPickNetworksClick; unbind clears both view fields. A missing id
 * makes findRequiredView fail with the quoted field or method name.
 */
package org.quameza.wifi.smart.app.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.quameza.wifi.smart.app.R;

public class ChartFragment$$ViewBinder implements ViewBinder<ChartFragment> {
  @Override public void bind(Finder finder, final ChartFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.chart_connected_layout, "field 'mChartLayout'");
    target.mChartLayout = finder.castView(view, R.id.chart_connected_layout, "field 'mChartLayout'");
    view = finder.findRequiredView(source, R.id.btn_pick_networks, "method 'onBtnPickNetworksClick'");
    view.setOnClickListener(new ChartPickClickListener(this, target));
  }

  @Override public void unbind(ChartFragment target) {
    target.mChart = null;
    target.mChartLayout = null;
  }
}
