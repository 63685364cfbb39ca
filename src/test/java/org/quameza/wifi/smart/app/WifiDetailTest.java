/*
 * Drives the network detail screen. A tap on a row of the second tab starts it with the scan
 * result as an extra, and an interstitial is logged on the first and fourth taps. The screen shows
 * the network's strength, its maker once looked up, and its rows, and it keeps them when rebuilt
 * from saved state alone. It hides the donut and shows a lost notice when scans no longer hold the
 * network, and it finishes from the toolbar's button. Vendor lookups finish in real time, so one
 * helper polls preferences while idling.
 */
package org.quameza.wifi.smart.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class WifiDetailTest extends AppTest {
    /**
     * WPA2-EAP at -70 dBm on 2412 MHz; the tests expect this to read as strength 50,
     * Enterprise(802.1x) and channel 1.
     */
    private final ScanResult home = network("Home", "00:00:0c:00:00:01", "[WPA2-EAP-CCMP][ESS]", -70, 2412);

    /**
     * setup runs create, start and resume; the 300 ms idle lets posted work run before any view is
     * read.
     */
    private ActivityController<WifiDetailActivity> detail(Intent intent) {
        ActivityController<WifiDetailActivity> controller =
                Robolectric.buildActivity(WifiDetailActivity.class, intent).setup();
        idle(300);
        return controller;
    }

    @Test
    public void tappingARowOpensTheDetailBehindEveryThirdInterstitial() {
        scanResults(home);
        launch();
        selectTab(1);
        View row = row((RecyclerView) page(1).findViewById(R.id.recycler_view), 0);
        // The Ads log count after each tap reads 1, 1, 1, 2. The ad shows on the first tap, skips
        // the next two and shows again on the fourth, while every tap starts the detail screen
        // with the same BSSID.
        for (int tap = 1; tap <= 4; tap++) {
            row.performClick();
            idle(100);
            // getNextStartedActivity takes each started intent off the shadow's queue, so each
            // round reads the intent its own tap started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WifiDetailActivity.class.getName(), started.getComponent().getClassName());
            ScanResult extra = started.getParcelableExtra("wifi_detail_scan_result");
            assertEquals("00:00:0c:00:00:01", extra.BSSID);
            assertEquals(tap < 4 ? 1 : 2, ShadowLog.getLogsForTag("Ads").size());
        }
    }

    @Test
    public void detailShowsTheNetworkAndTracksIt() {
        scanResults(home);
        Intent intent = new Intent(app, WifiDetailActivity.class).putExtra("wifi_detail_scan_result", home);
        ActivityController<WifiDetailActivity> controller = detail(intent);
        WifiDetailActivity screen = controller.get();
        assertEquals("Home", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("50", text(screen.getWindow().getDecorView(), R.id.wifi_strength));
        assertEquals("-70 dBm", text(screen.getWindow().getDecorView(), R.id.wifi_strength_dbm));
        assertEquals(50, screen.mDonut.getProgress());

        // the maker found while the first screen showed; the network comes back from saved state
        waitForVendor();
        Bundle state = new Bundle();
        // The screen goes through pause, save, stop and destroy, and the new one is built from an
        // intent with no extra, so its title and rows can only come from the bundle.
        controller.pause().saveInstanceState(state).stop().destroy();
        screen = Robolectric.buildActivity(WifiDetailActivity.class, new Intent(app, WifiDetailActivity.class))
                .setup(state).get();
        idle(300);
        assertEquals("Home", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        // The Maker row shows the name saved before the rebuild; 2412 MHz reads as 2.412 GHz and
        // channel 1.
        assertRows(screen.mRecyclerView, new String[][] {{"MAC", "00:00:0c:00:00:01"},
                {"Maker", "Cisco Systems, Inc"}, {"Security", "Enterprise(802.1x)"},
                {"Capabilities", "[WPA2-EAP-CCMP][ESS]"}, {"Frequency", "2.412 GHz"}, {"Channel", "1"}});

        // While a scan still holds the tracked BSSID the donut stays visible; 500 ms after a scan
        // without it, the donut is gone and the lost notice shows.
        scanResults(home, network("Cafe", "00:00:0c:00:00:02", "[ESS]", -60, 2437));
        idle(500);
        assertEquals(View.VISIBLE, screen.mDonutLayout.getVisibility());
        scanResults(network("Cafe", "00:00:0c:00:00:02", "[ESS]", -60, 2437));
        idle(500);
        assertEquals(View.GONE, screen.mDonutLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.mTxNetworkLost.getVisibility());

        // The toolbar's navigation icon is an ImageButton child, so clicking every such child
        // presses it; that alone must finish the screen.
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    /**
     * Polls up to 100 rounds of 20 ms idle and 20 ms sleep, about 4 s at most, until the home
     * MAC's maker is saved. It returns quietly on timeout or interrupt, so a missing maker shows
     * up later as a failed Maker row.
     */
    private void waitForVendor() {
        for (int i = 0; i < 100; i++) {
            idle(20);
            if (app.getSharedPreferences("wifi_booster_analyzer_prefs", 0).contains("router_mac_00:00:0c:00:00:01")) {
                return;
            }
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
    }
}
