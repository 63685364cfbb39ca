/*
 * Drawer item listener that passes the item id to MainActivity.handleMenuAction and closes the
 * drawer only when that returns true; it always reports the selection as handled.
 */
package org.quameza.wifi.smart.app;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    NavigationItemListener(
            MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if (activity.handleMenuAction(menuItem.getItemId())) {
            activity.mDrawer.closeDrawers();
        }
        return true;
    }
}
