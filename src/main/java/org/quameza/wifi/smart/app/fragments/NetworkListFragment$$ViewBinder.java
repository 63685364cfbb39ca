/*
 * Looks up the recycler view by id and stores it in the fragment's field, failing with the quoted
 * field name if the layout lacks it; unbind clears the field again.
 */
package org.quameza.wifi.smart.app.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.quameza.wifi.smart.app.R;

public class NetworkListFragment$$ViewBinder implements ViewBinder<NetworkListFragment> {
  @Override public void bind(Finder finder, final NetworkListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(NetworkListFragment target) {
    target.mRecyclerView = null;
  }
}
