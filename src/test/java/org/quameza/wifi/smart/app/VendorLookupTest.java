/*
 * Checks that rows on the second tab show a router's maker once the vendor lookup answers. A found
 * maker is saved in the app's preferences under router_mac_ followed by the MAC as scanned, and an
 * unknown prefix saves nothing. The lookups finish in real time, so the helper sleeps as well as
 * moving the clock.
 */
package org.quameza.wifi.smart.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

public class VendorLookupTest extends AppTest {
    /** Lets the lookups that the bound rows started finish, and the next scan bind them again. */
    private RecyclerView listAfterLookups(int answers) throws InterruptedException {
        launch();
        selectTab(1);
        SharedPreferences prefs = app.getSharedPreferences("wifi_booster_analyzer_prefs", 0);
        // Polls for up to 200 rounds of a 10 ms sleep and 17 ms of clock until the preferences
        // hold as many entries as answers. An unknown prefix saves nothing, so that case runs all
        // 200 rounds, about 2 s of sleep, before going on.
        for (int i = 0; i < 200 && prefs.getAll().size() < answers; i++) {
            Thread.sleep(10);
            idle(17);
        }
        // The last sleep covers an answer that saves nothing, and 800 ms of clock passes the next
        // scan's delay, which ScanningTest places between 500 and 800 ms.
        Thread.sleep(200);
        idle(800);
        return (RecyclerView) page(1).findViewById(R.id.recycler_view);
    }

    @Test
    public void rowsShowTheVendorThatTheServerFound() throws Exception {
        // The second MAC uses dashes and still finds its maker; the saved key checked below keeps
        // the first MAC exactly as scanned, colons and upper case.
        scanResults(network("Home", "00:00:0C:12:34:56", "[ESS]", -50, 2437),
                network("Cafe", "00-22-72-AB-CD-EF", "[ESS]", -60, 2437));
        RecyclerView list = listAfterLookups(2);
        assertEquals("Cisco Systems, Inc", text(row(list, 0), R.id.text2));
        assertEquals("American Micro-Fuel Device Corp.", text(row(list, 1), R.id.text2));
        assertEquals("Cisco Systems, Inc", app.getSharedPreferences("wifi_booster_analyzer_prefs", 0)
                .getString("router_mac_00:00:0C:12:34:56", null));
    }

    @Test
    public void anUnknownPrefixLeavesTheRowEmptyAndSavesNothing() throws Exception {
        scanResults(network("Home", "02:11:22:33:44:55", "[ESS]", -50, 2437));
        RecyclerView list = listAfterLookups(1);
        assertEquals("", text(row(list, 0), R.id.text2));
        assertFalse(app.getSharedPreferences("wifi_booster_analyzer_prefs", 0)
                .contains("router_mac_02:11:22:33:44:55"));
    }
}
