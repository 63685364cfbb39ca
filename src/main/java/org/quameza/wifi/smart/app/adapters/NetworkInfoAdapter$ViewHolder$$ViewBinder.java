/*
 * Fills and clears the title and text views of a NetworkInfoAdapter.ViewHolder: bind finds each
 * required id in source and casts it to the field's type, and unbind sets both fields back to
 * null.
 */
package org.quameza.wifi.smart.app.adapters;

import butterknife.ButterKnife;

import org.quameza.wifi.smart.app.R;

public class NetworkInfoAdapter$ViewHolder$$ViewBinder<T extends NetworkInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mTxTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTxTitle'"),
				R.id.title, "field 'mTxTitle'");
		target.mTxText = finder.castView(finder.findRequiredView(source, R.id.text, "field 'mTxText'"),
				R.id.text, "field 'mTxText'");
	}

	@Override public void unbind(T target) {
		target.mTxTitle = null;
		target.mTxText = null;
	}
}
