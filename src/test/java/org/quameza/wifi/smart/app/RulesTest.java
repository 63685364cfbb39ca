/*
 * Unit checks of the rules behind the screens, each built directly without launching MainActivity.
 * They cover security labels, channel numbers and the dBm to percent scale. They also cover
 * AppPrefs' interstitial cadence and per-network switches, how ScanHistory turns scans into chart
 * series, how NetworkAdapter orders networks and which warning WifiWarningView puts first.
 */
package org.quameza.wifi.smart.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.quameza.wifi.smart.app.adapters.NetworkAdapter;
import org.quameza.wifi.smart.app.scan.AppPrefs;
import org.quameza.wifi.smart.app.scan.NetworkSeries;
import org.quameza.wifi.smart.app.scan.ScanHistory;
import org.quameza.wifi.smart.app.scan.WifiUtils;
import org.quameza.wifi.smart.app.scan.WifiWarningView;
import org.robolectric.Robolectric;

/** The rules that the jobs rest on. */
public class RulesTest extends AppTest {
    @Test
    public void securityLabelsPreferEnterpriseThenPskThenWep() {
        // Enterprise wins over PSK and WEP whatever their order, and PSK wins over WEP. Matching
        // is case sensitive, so lower-case wpa-psk is ignored and the string reads as Open, as
        // null does.
        assertEquals("Enterprise(802.1x)", WifiUtils.getSecurityType("[WPA-PSK][WPA2-EAP][WEP]"));
        assertEquals("WPA/WPA2 PSK", WifiUtils.getSecurityType("[WEP][WPA2-PSK-CCMP]"));
        assertEquals("WEP", WifiUtils.getSecurityType("[WEP][ESS]"));
        assertEquals("Open", WifiUtils.getSecurityType("[ESS][wpa-psk]"));
        assertEquals("Open", WifiUtils.getSecurityType(null));
        assertEquals("Unknown", WifiUtils.getSecurityLabel("SAE"));
    }

    @Test
    public void channelsFollowTheThreeBands() {
        // The asserted channels fit (f - 2407) / 5 on 2.4 GHz with 2484 as 14, (f - 5000) / 5 on 5
        // GHz, and (f - 3000) / 5 for 3660. 2400 lies below channel 1 and gives 0.
        assertEquals(1, WifiUtils.getChannelFromFrequency(2412));
        assertEquals(14, WifiUtils.getChannelFromFrequency(2484));
        assertEquals(165, WifiUtils.getChannelFromFrequency(5825));
        assertEquals(132, WifiUtils.getChannelFromFrequency(5660));
        assertEquals(132, WifiUtils.getChannelFromFrequency(3660));
        assertEquals(0, WifiUtils.getChannelFromFrequency(2400));
    }

    @Test
    public void signalPercentMapsMinus100To40DbmAndClamps() {
        // Linear from -100 dBm at 0 to -40 at 100, a 60 dB span, so -70 gives 30 * 100 / 60 = 50;
        // values outside the span clamp to 0 or 100.
        assertEquals(0, WifiUtils.getSignalPercent(-100));
        assertEquals(0, WifiUtils.getSignalPercent(-120));
        assertEquals(50, WifiUtils.getSignalPercent(-70));
        assertEquals(100, WifiUtils.getSignalPercent(-40));
        assertEquals(100, WifiUtils.getSignalPercent(-20));
    }

    @Test
    public void interstitialShowsOnceEveryThreeRequests() {
        // The counter lives in the app's prefs, which start empty in each test, so the first
        // request shows and then every third.
        boolean[] expected = {true, false, false, true, false, false, true};
        for (boolean shown : expected) {
            assertEquals(shown, AppPrefs.shouldShowInterstitial(app));
        }
    }

    @Test
    public void networksAreEnabledUntilTheSelectionLeavesThemOut() {
        AppPrefs prefs = new AppPrefs(app);
        // Asking about an unknown network stores it as enabled, so its key exists afterwards.
        assertTrue(prefs.isNetworkEnabled("x@1"));
        assertTrue(app.getSharedPreferences("wifi_booster_analyzer_prefs", 0).contains("network_x@1"));

        // Names and selected indices line up by position: indices 0 and 2 keep a and c, and b is
        // switched off. x@1, not in the list, stays as it was, and a new AppPrefs reads the same
        // stored values.
        prefs.setNetworksEnabled(new String[] {"a", "b", "c"}, new Integer[] {0, 2});
        assertTrue(prefs.isNetworkEnabled("a"));
        assertFalse(prefs.isNetworkEnabled("b"));
        assertTrue(prefs.isNetworkEnabled("c"));
        assertTrue(prefs.isNetworkEnabled("x@1"));
        assertFalse(new AppPrefs(app).isNetworkEnabled("b"));
    }

    /**
     * Collects each entry's value and checks that the entries sit at x indices 0, 1, 2 with no
     * gaps.
     */
    private static List<Float> values(NetworkSeries series) {
        List<Float> values = new ArrayList<>();
        for (Object entry : series.entries) {
            values.add(((Entry) entry).getVal());
            assertEquals(values.size() - 1, ((Entry) entry).getXIndex());
        }
        return values;
    }

    @Test
    public void historyKeepsOneClampedSamplePerScanAndZeroFillsMissedNetworks() {
        ScanHistory history = new ScanHistory();
        ScanResult home = network("Home", "b1", "", -70, 2412);
        // Only one sample per network per scan is kept: Home's -70 gives 30 and the -20 in the
        // same scan leaves no mark. Samples are clamped to -100..-40 dBm and shifted by 100, so
        // Cafe's -105 gives 0 and Home's -30 next scan gives 60.
        history.recordScan(Arrays.asList(home, network("Home", "b1", "", -20, 2412),
                network("Cafe", "b2", "", -105, 2412)), true);
        history.recordScan(Arrays.asList(network("Home", "b1", "", -30, 2412)), true);
        // without the flag the scan index stays, so the next batch writes to the same index
        history.recordScan(Arrays.asList(network("New", "b3", "", -60, 2412)), false);
        // Both of the last two scans write index 2, so Home, absent there, gets a 0 and New keeps
        // a single entry.
        history.recordScan(Arrays.asList(network("New", "b3", "", -50, 2412)), true);

        assertEquals(3, history.size());
        // Three networks, but one timestamp per call, four in all, whether or not the index moved
        // on.
        assertEquals(4, history.getTimestamps().size());
        for (Map.Entry<String, NetworkSeries> entry : history.getEntries()) {
            switch (entry.getKey()) {
                case "Home@b1": assertEquals(Arrays.asList(30f, 60f, 0f), values(entry.getValue())); break;
                case "Cafe@b2": assertEquals(Arrays.asList(0f, 0f, 0f), values(entry.getValue())); break;
                default:
                    assertEquals("New@b3", entry.getKey());
                    assertEquals(2, entry.getValue().getLastIndex());
                    assertEquals(1, entry.getValue().entries.size());
            }
        }
    }

    @Test
    public void listOrderFollowsTheFirstLevelSeen() {
        // setResults sorts the caller's list in place, as the same-object check below shows.
        NetworkAdapter adapter = new NetworkAdapter(app, null);
        ScanResult weak = network("Weak", "b1", "", -80, 2412);
        ScanResult strong = network("Strong", "b2", "", -50, 2412);
        List<ScanResult> results = new ArrayList<>(Arrays.asList(weak, strong));
        adapter.setResults(results, null);
        assertSame(strong, results.get(0));

        results = new ArrayList<>(Arrays.asList(network("Strong", "b2", "", -90, 2412),
                network("Weak", "b1", "", -40, 2412), network("Strong", "b2", "", -60, 5180)));
        // Each network keeps the level it was first seen at, keyed by BSSID and frequency, so
        // later levels do not reorder it.
        adapter.setResults(results, null);
        // Strong keeps -50 and Weak -80; Strong on another frequency is a new network at -60
        assertEquals(Arrays.asList("b2-2412", "b2-5180", "b1-2412"), Arrays.asList(
                results.get(0).BSSID + "-" + results.get(0).frequency,
                results.get(1).BSSID + "-" + results.get(1).frequency,
                results.get(2).BSSID + "-" + results.get(2).frequency));
    }

    @Test
    public void aMissingPermissionWarnsBeforeWifiOffAndResultsBringTheContentBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment_network_list, null);
        View content = root.findViewById(R.id.recycler_view);
        WifiWarningView warning = new WifiWarningView(root, content, () -> wifiManager);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        wifiManager.setWifiEnabled(false);
        // Permission is checked before Wi-Fi state: both are off here, and the permission warning
        // shows while the content hides.
        warning.checkWifiState(activity);
        assertEquals("The location permission is needed to scan for networks", text(root, R.id.wifiWarning_text));
        assertEquals(View.GONE, content.getVisibility());

        // false means results arrived, so the content comes back and the whole warning layout
        // hides.
        warning.setNoNetworks(false);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layout_wifi_warning).getVisibility());
    }
}
