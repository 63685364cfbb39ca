/*
 * Checks what a plain launch builds. There is a toolbar title and a drawer with one header and
 * five items ending in Feedback. There are four titled tabs whose pages all exist, a visible
 * banner and log lines under the tag checked last. The recommended apps menu item then logs one
 * Ads entry.
 */
package org.quameza.wifi.smart.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LaunchTest extends AppTest {
    @Test
    public void launchShowsToolbarDrawerTabsAndBanner() {
        launch();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());

        NavigationView nav = (NavigationView) activity.findViewById(R.id.navigation_view);
        assertEquals(1, nav.getHeaderCount());
        assertEquals(5, nav.getMenu().size());
        assertEquals("Feedback", nav.getMenu().getItem(4).getTitle().toString());

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        String[] titles = {"Booster", "List", "Signals", "Our apps"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            // page throws when a fragment is missing, so this also checks that all four pages were
            // created at launch, not only the visible one.
            assertTrue(page(i) != null);
        }

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view).getVisibility());
        assertFalse(ShadowLog.getLogsForTag("Fabric").isEmpty());
    }

    @Test
    public void recommendedAppsMenuShowsInterstitial() {
        launch();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_recommended_apps));
        // clickMenuItem returning true means the activity handled the item, and it logs exactly
        // one Ads entry.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }
}
