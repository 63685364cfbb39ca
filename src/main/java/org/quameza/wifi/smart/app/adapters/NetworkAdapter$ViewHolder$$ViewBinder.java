/*
 * Fills the seven view fields of a NetworkAdapter.ViewHolder from its row layout and clears them
 * again. bind looks up each id in source through the ButterKnife Finder and casts the view to the
 * field's type; unbind sets every field back to null. The ids and field names here must stay in
 * step with the @Bind annotations on the holder.
 */
package org.quameza.wifi.smart.app.adapters;

import butterknife.ButterKnife;

import org.quameza.wifi.smart.app.R;

public class NetworkAdapter$ViewHolder$$ViewBinder<T extends NetworkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails, naming the quoted field, when the layout lacks this id, so a
		// missing view shows up at bind time instead of as a later null.
		target.mTxTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTxTitle'"),
				R.id.title, "field 'mTxTitle'");
		target.mTxText1 = finder.castView(finder.findRequiredView(source, R.id.text1, "field 'mTxText1'"),
				R.id.text1, "field 'mTxText1'");
		target.mTxText2 = finder.castView(finder.findRequiredView(source, R.id.text2, "field 'mTxText2'"),
				R.id.text2, "field 'mTxText2'");
		target.mTxText3 = finder.castView(finder.findRequiredView(source, R.id.text3, "field 'mTxText3'"),
				R.id.text3, "field 'mTxText3'");
		target.mTxWifiStrength = finder.castView(finder.findRequiredView(source, R.id.wifi_strength,
				"field 'mTxWifiStrength'"), R.id.wifi_strength, "field 'mTxWifiStrength'");
		target.mDonut = finder.castView(finder.findRequiredView(source, R.id.donut_progress,
				"field 'mDonut'"), R.id.donut_progress, "field 'mDonut'");
		target.mImgConnected = finder.castView(finder.findRequiredView(source, R.id.img_connected,
				"field 'mImgConnected'"), R.id.img_connected, "field 'mImgConnected'");
	}

	@Override public void unbind(T target) {
		target.mTxTitle = null;
		target.mTxText1 = null;
		target.mTxText2 = null;
		target.mTxText3 = null;
		target.mTxWifiStrength = null;
		target.mDonut = null;
		target.mImgConnected = null;
	}
}
