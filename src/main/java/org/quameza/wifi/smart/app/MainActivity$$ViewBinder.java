/*
 * View binder for MainActivity: bind finds the drawer layout and navigation view in the source,
 * fails if either is missing, and casts them into the target's fields; unbind clears both
 * references.
 */
package org.quameza.wifi.smart.app;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder implements ButterKnife.ViewBinder<MainActivity> {

  @Override
  public void bind(ButterKnife.Finder finder, MainActivity target, Object source) {
    target.mDrawer = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'"), R.id.drawer_layout, "field 'mDrawer'");
    target.mNavView = finder.castView(finder.findRequiredView(source, R.id.navigation_view, "field 'mNavView'"), R.id.navigation_view, "field 'mNavView'");
  }

  @Override
  public void unbind(MainActivity target) {
    target.mDrawer = null;
    target.mNavView = null;
  }
}
