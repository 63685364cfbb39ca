/*
 * Checks the Signals page: one chart line per network picked in the Pick networks dialog, with
 * colours given out in order. The left axis labels stored values as dBm, and a Wi-Fi off warning
 * takes the chart's place. Leaving a network out of the picker stores false under its
 * network_<SSID>@<BSSID> key in the app's prefs.
 */
package org.quameza.wifi.smart.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChartTest extends AppTest {
    @Test
    public void signalsDrawOneLinePerPickedNetwork() {
        scanResults(network("Home", "00:00:0c:00:00:01", "[ESS]", -50, 2437),
                network("Cafe", "00:00:0c:00:00:02", "[ESS]", -80, 2412));
        launch();
        selectTab(2);
        // 1.5 s of idle lets the page's scan update run before the chart is read.
        idle(1500);
        LineChart chart = (LineChart) page(2).findViewById(R.id.chart);
        LineData data = chart.getData();
        assertEquals(2, data.getDataSets().size());
        assertEquals(Color.parseColor("#6639b6"), data.getDataSets().get(0).getColor());
        assertEquals(Color.parseColor("#8ac249"), data.getDataSets().get(1).getColor());
        // The axis shows a stored value minus 100, so 60 reads as -40 dBm.
        assertEquals("-40", chart.getAxisLeft().getFormattedLabel(60f));

        page(2).findViewById(R.id.btn_pick_networks).performClick();
        idle(100);
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Pick networks", picker.getTitleView().getText().toString());
        // Both networks start picked; keeping only index 1 hides the other.
        assertEquals(2, picker.getSelectedIndices().length);
        picker.setSelectedIndices(new Integer[] {1});
        picker.getActionButton(DialogAction.POSITIVE).performClick();
        idle(800);

        data = chart.getData();
        assertEquals(1, data.getDataSets().size());
        // Which network sits at index 1 depends on the picker's order, so the hidden one is
        // whichever line the chart left out.
        String hidden = data.getDataSets().get(0).getLabel().equals("Home")
                ? "Cafe@00:00:0c:00:00:02" : "Home@00:00:0c:00:00:01";
        assertFalse(app.getSharedPreferences("wifi_booster_analyzer_prefs", 0).getBoolean("network_" + hidden, true));
    }

    @Test
    public void signalsShowTheWifiOffWarning() {
        wifiManager.setWifiEnabled(false);
        launch();
        selectTab(2);
        assertEquals(View.GONE, page(2).findViewById(R.id.chart_connected_layout).getVisibility());
        assertEquals("Wi-Fi is off", text(page(2), R.id.wifiWarning_text));
    }
}
