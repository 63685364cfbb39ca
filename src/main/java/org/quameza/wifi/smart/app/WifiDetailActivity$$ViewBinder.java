/*
 * View binder for WifiDetailActivity: bind resolves six required views by id from the source and
 * casts each into its target field. These are the donut progress view, its surrounding layout, the
 * details list, the percentage and dBm labels and the network-lost label. unbind nulls the same
 * six fields, so the activity holds no views after teardown.
 */
package org.quameza.wifi.smart.app;

import butterknife.ButterKnife;

public class WifiDetailActivity$$ViewBinder implements ButterKnife.ViewBinder<WifiDetailActivity> {

  @Override
  public void bind(ButterKnife.Finder finder, WifiDetailActivity target, Object source) {
    // Each lookup passes a description of the field, so a missing or wrongly typed view fails with
    // a message naming that field.
    target.mDonut = finder.castView(finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'"), R.id.donut_progress, "field 'mDonut'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mTxPercentage = finder.castView(finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxPercentage'"), R.id.wifi_strength, "field 'mTxPercentage'");
    target.mTxDBm = finder.castView(finder.findRequiredView(source, R.id.wifi_strength_dbm, "field 'mTxDBm'"), R.id.wifi_strength_dbm, "field 'mTxDBm'");
    target.mTxNetworkLost = finder.castView(finder.findRequiredView(source, R.id.network_lost, "field 'mTxNetworkLost'"), R.id.network_lost, "field 'mTxNetworkLost'");
    target.mDonutLayout = finder.castView(finder.findRequiredView(source, R.id.donut_layout, "field 'mDonutLayout'"), R.id.donut_layout, "field 'mDonutLayout'");
  }

  @Override
  public void unbind(WifiDetailActivity target) {
    target.mDonut = null;
    target.mRecyclerView = null;
    target.mTxPercentage = null;
    target.mTxDBm = null;
    target.mTxNetworkLost = null;
    target.mDonutLayout = null;
  }
}
