/*
 * Covers the booster page. It shows the current connection and follows changes through its 1.5 s
 * poll and through network state broadcasts. A boost runs on a timer behind a progress dialog. The
 * page's WifiStateReceiver is registered only while the activity is resumed. Tests seed the
 * connection with connect before launch and read page 0.
 */
package org.quameza.wifi.smart.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class BoosterTest extends AppTest {
    private static String title(MaterialDialog dialog) {
        return dialog.getTitleView().getText().toString();
    }

    @Test
    public void boosterShowsTheConnectionAndFollowsIt() throws Exception {
        connect("Home", "00:00:0c:00:00:01", -40);
        launch();
        View booster = page(0);
        assertEquals(View.VISIBLE, booster.findViewById(R.id.layout_connected).getVisibility());
        assertEquals(View.GONE, booster.findViewById(R.id.layout_not_connected).getVisibility());
        // The SSID keeps the quotes the connection info carries. At -40 dBm both the text and the
        // donut progress read 100.
        assertEquals("\"Home\"", text(booster, R.id.current_network));
        assertEquals("100", text(booster, R.id.wifi_strength));
        assertEquals(100, ((DonutProgress) booster.findViewById(R.id.donut_progress)).getProgress());

        RecyclerView rows = (RecyclerView) booster.findViewById(R.id.recycler_view);
        // The rows come in a fixed order, filled from the values connect set: signal, IP, device
        // MAC, link speed and router BSSID.
        assertRows(rows, new String[][] {{"Signal", "-40 dBm"}, {"IP address", "192.168.0.1"},
                {"Device MAC", "02:00:00:00:00:01"}, {"Link speed", "72 Mbps"},
                {"Router MAC", "00:00:0c:00:00:01"}});

        // the poll every 1.5 s
        connect("Home", "00:00:0c:00:00:01", -70);
        // One 1.5 s idle covers a poll, after which -70 dBm shows as 50 and in the signal row.
        idle(1500);
        assertEquals("50", text(booster, R.id.wifi_strength));
        assertEquals("-70 dBm", text(row(rows, 0), R.id.text));

        // a network state change
        wifi.setConnectionInfo(null);
        // The null connection plus this broadcast reaches the fragment through WifiStateReceiver,
        // which switches it to the not-connected layout within 100 ms, well before the next poll.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        idle(100);
        assertEquals(View.GONE, booster.findViewById(R.id.layout_connected).getVisibility());
        assertEquals(View.VISIBLE, booster.findViewById(R.id.layout_not_connected).getVisibility());
    }

    /**
     * Connects, launches and presses boost, then returns the progress dialog so tests can watch or
     * cancel it.
     */
    private MaterialDialog boost() throws Exception {
        connect("Home", "00:00:0c:00:00:01", -40);
        launch();
        page(0).findViewById(R.id.btn_boost).performClick();
        idle(100);
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Boosting", title(progress));
        return progress;
    }

    @Test
    public void boostEndsBoostedAfterRefreshingTheConnection() throws Exception {
        MaterialDialog progress = boost();
        assertTrue(progress.isShowing());

        // 1.5 s in, there is one Ads log entry and no toast, and the boost is still running.
        idle(1500);
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        assertEquals(0, ShadowToast.shownToastCount());

        // By 19.5 s in all, the progress dialog has closed and the result dialog says Boosted.
        idle(18000);
        assertFalse(progress.isShowing());
        assertEquals("Boosted", title((MaterialDialog) ShadowDialog.getLatestDialog()));
    }

    @Test
    public void cancelEndsTheBoostNotBoosted() throws Exception {
        // Cancel replaces the progress dialog with Not boosted at once.
        boost().getActionButton(DialogAction.NEGATIVE).performClick();
        idle(100);
        MaterialDialog result = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Not boosted", title(result));

        // Twenty more seconds bring no newer dialog, so the cancelled boost never goes on to show
        // Boosted.
        idle(20000);
        assertEquals(result, ShadowDialog.getLatestDialog());
    }

    private long stateReceivers() {
        // Counts the receivers registered on the application whose class is WifiStateReceiver. It
        // matches by simple name because that class is package-private in another package.
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver.getClass().getSimpleName().equals("WifiStateReceiver")).count();
    }

    @Test
    public void leavingDuringABoostReleasesTheStateReceiverAndBoostStillRuns() throws Exception {
        boost();
        // Pausing unregisters the receiver even while a boost runs. After the boost ends and
        // another pause and resume, there is exactly one receiver, not two.
        controller.pause();
        assertEquals(0, stateReceivers());
        controller.resume();
        idle(20000);
        controller.pause().resume();
        assertEquals(1, stateReceivers());

        // a press that arrives after the activity stopped and released the Wi-Fi manager
        controller.pause().stop();
        page(0).findViewById(R.id.btn_boost).performClick();
        idle(100);
        assertEquals("Boosting", title((MaterialDialog) ShadowDialog.getLatestDialog()));
    }

    @Test
    public void connectEnablesWifiAndOpensItsSettings() {
        // With Wi-Fi off before launch there is no connection, so the page opens on the
        // not-connected layout with its connect button.
        wifiManager.setWifiEnabled(false);
        launch();
        View booster = page(0);
        assertEquals(View.VISIBLE, booster.findViewById(R.id.layout_not_connected).getVisibility());
        booster.findViewById(R.id.btn_connect).performClick();
        idle(100);
        assertTrue(wifiManager.isWifiEnabled());
        // One press both turns Wi-Fi on and starts the system Wi-Fi settings screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
