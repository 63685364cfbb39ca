/*
 * Checks the List page. Scan results are shown strongest first, with security, frequency, channel
 * and signal, and the connected network is marked. Warnings replace the list when a scan finds
 * nothing, Wi-Fi is off or location permission is missing. shows searches a view tree for visible
 * text anywhere in the window. Wi-Fi and permission changes show on the next pause and resume,
 * which is why the tests cycle the controller.
 */
package org.quameza.wifi.smart.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;

public class NetworkListTest extends AppTest {
    /**
     * Depth-first search for a TextView whose text equals text. A match counts only if isShown,
     * meaning it and all its ancestors are visible. A hidden match returns false, and the search
     * of its parent's other children goes on.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.isShown();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void listShowsScanResultsWithTheConnectedMarkAndTheHint() throws Exception {
        connect("Home", "00:00:0c:00:00:01", -50);
        scanResults(network("Cafe", "00:00:0c:00:00:02", "[WPA2-PSK-CCMP][ESS]", -80, 5180),
                network("Home", "00:00:0c:00:00:01", "[ESS]", -50, 2437));
        launch();
        selectTab(1);
        idle(700);
        RecyclerView list = (RecyclerView) page(1).findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        // Home is first at -50 dBm, ahead of Cafe at -80, though the scan listed Cafe first.
        View home = row(list, 0);
        // The title is the SSID, two spaces and the bracketed security label; [ESS] alone reads as
        // Open.
        assertEquals("Home  [Open]", text(home, R.id.title));
        assertEquals("00:00:0c:00:00:01", text(home, R.id.text1));
        // 2437 MHz shows as 2.437 GHz on channel (2437 - 2407) / 5 = 6. -50 dBm is 50 of the 60 dB
        // range, 83.3 percent, shown as 83.
        assertEquals("2.437 GHz, channel 6", text(home, R.id.text3));
        assertEquals("83", text(home, R.id.wifi_strength));
        assertEquals(83, ((DonutProgress) home.findViewById(R.id.donut_progress)).getProgress());
        // The connected mark shows on the connected network's row and is gone on the others.
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_connected).getVisibility());

        View cafe = row(list, 1);
        assertEquals("Cafe  [WPA/WPA2 PSK]", text(cafe, R.id.title));
        assertEquals("5.180 GHz, channel 36", text(cafe, R.id.text3));
        assertEquals(View.GONE, cafe.findViewById(R.id.img_connected).getVisibility());

        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.network_detail_info)));
    }

    @Test
    public void warningsForNoNetworksWifiOffAndNoPermission() {
        launch();
        selectTab(1);
        View list = page(1);
        // With no scan results seeded, the broadcast gives an empty list, so the warning takes its
        // place with no button.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(100);
        assertEquals(View.GONE, list.findViewById(R.id.recycler_view).getVisibility());
        assertEquals("No networks found", text(list, R.id.wifiWarning_text));
        assertEquals(View.GONE, list.findViewById(R.id.wifiWarning_button).getVisibility());

        wifiManager.setWifiEnabled(false);
        // The page re-checks Wi-Fi state on resume, so a pause and resume brings in the off state.
        controller.pause().resume();
        idle(100);
        assertEquals("Wi-Fi is off", text(list, R.id.wifiWarning_text));
        assertEquals("Enable", text(list, R.id.wifiWarning_button));
        list.findViewById(R.id.wifiWarning_button).performClick();
        assertTrue(wifiManager.isWifiEnabled());
        // The button label changes on the click itself, before any state broadcast arrives.
        assertEquals("Enabling…", text(list, R.id.wifiWarning_button));

        org.robolectric.Shadows.shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        controller.pause().resume();
        idle(100);
        // With permission denied the page warns about it and offers no button.
        assertEquals("The location permission is needed to scan for networks", text(list, R.id.wifiWarning_text));
        assertEquals(View.GONE, list.findViewById(R.id.wifiWarning_button).getVisibility());
    }
}
