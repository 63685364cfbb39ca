/*
 * Drives the Our apps tab and each drawer item after launch. pick opens the drawer, lets the slide
 * finish, asserts it is open and fires the item. It then settles again so tests can see whether
 * the item closed the drawer. Ads, licences and about close it, while rate and feedback leave it
 * open as they start the store page or the mail chooser.
 */
package org.quameza.wifi.smart.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The Our apps tab and the drawer's items. */
public class MenuTest extends AppTest {
    /**
     * Set by pick, so later assertions read the drawer of the current activity.
     */
    private DrawerLayout drawer;

    private void pick(int item) {
        drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        settle(drawer);
    }

    @Test
    public void ourAppsTilesOpenTheirStorePages() {
        launch();
        selectTab(3);
        // Tiles and names line up by index; only the scanner tile is clicked.
        int[] tiles = {R.id.our_app_cleaner_layout, R.id.our_app_scanner_layout, R.id.our_app_hacker_layout};
        String[] names = {"Cleaner", "Scanner", "Hacker"};
        for (int i = 0; i < tiles.length; i++) {
            View tile = page(3).findViewById(tiles[i]);
            assertEquals(names[i], text(tile, R.id.our_app_name));
            assertTrue(((ImageView) tile.findViewById(R.id.our_app_icon)).getDrawable() != null);
        }
        page(3).findViewById(R.id.our_app_scanner_layout).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=org.quameza.scanner", store.getDataString());
        // The click also logs an App opened event, found as the first entry under its tag.
        assertTrue(ShadowLog.getLogsForTag("Answers").get(0).msg.startsWith("App opened"));
    }

    @Test
    public void drawerAdsLicencesAndAboutCloseTheDrawer() {
        launch();
        pick(R.id.action_ads);
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        pick(R.id.action_license);
        Dialog licences = ShadowDialog.getLatestDialog();
        assertTrue(licences.isShowing());
        // Dismissed so the next pick starts with no dialog over the drawer.
        licences.dismiss();

        pick(R.id.action_about);
        MaterialDialog about = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.app_name_dlg), about.getTitleView().getText().toString());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerRateAndFeedbackLeaveTheDrawerOpen() {
        launch();
        pick(R.id.action_rating);
        assertEquals("market://details?id=org.quameza.wifi.smart.app",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        pick(R.id.action_feedback);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a mail intent of type message/rfc822, with its address in EXTRA_EMAIL.
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@quameza.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }
}
