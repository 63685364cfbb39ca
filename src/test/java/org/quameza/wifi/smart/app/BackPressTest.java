/*
 * Checks what the back key does in MainActivity. It first closes an open drawer, then moves the
 * selected tab one step left. On the first tab it either shows the rating dialog or, once rating
 * is turned off, asks for a second press within a time window before finishing.
 */
package org.quameza.wifi.smart.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.quameza.wifi.smart.app.scan.AppPrefs;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

// MainActivity times the presses with System.currentTimeMillis, which follows the test's clock
// only in classes that Robolectric instruments.
@Config(instrumentedPackages = "org.quameza.wifi.smart.app.MainActivity")
public class BackPressTest extends AppTest {
    /**
     * Runs after AppTest's set-up and moves the clock a day forward, so every press time the
     * activity records is far from zero.
     */
    @Before
    public void setClockPastTheEpoch() {
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
    }

    /**
     * Launches on the first tab with no drawer open and the rating dialog still on, so one press
     * opens it. Called twice in one test, it launches a fresh activity each time.
     */
    private MaterialDialog backToRatingDialog() {
        launch();
        activity.onBackPressed();
        idle(100);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate this app", dialog.getTitleView().getText().toString());
        return dialog;
    }

    @Test
    public void backClosesTheDrawerThenStepsTabsLeft() {
        launch();
        selectTab(2);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        activity.onBackPressed();
        settle(drawer);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        assertEquals(2, tabs.getSelectedTabPosition());

        activity.onBackPressed();
        assertEquals(1, tabs.getSelectedTabPosition());
        activity.onBackPressed();
        assertEquals(0, tabs.getSelectedTabPosition());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStoreAndTurnsTheDialogOff() {
        backToRatingDialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle(100);
        assertEquals("market://details?id=org.quameza.wifi.smart.app",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Rating stores the dialog as off, so later first-tab presses go to the exit toast
        // instead.
        assertFalse(AppPrefs.shouldShowRateDialog(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void declineAndCancelFinish() {
        backToRatingDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
        // Declining finishes without turning the dialog off, which is why the next launch shows it
        // again.
        assertTrue(AppPrefs.shouldShowRateDialog(activity));

        backToRatingDialog().cancel();
        idle(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterRatingTwoPressesWithinTheWindowExit() {
        AppPrefs.disableRateDialog(app);
        launch();
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // 3000 ms is past the exit window, so this press counts as a new first press and shows a
        // second toast. 2500 ms later is still inside the window, so the third press finishes; the
        // window is over 2.5 s and no more than about 3 s.
        idle(3000);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        idle(2500);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
