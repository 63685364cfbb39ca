/*
 * Plots signal history from a ScanHistory as a line chart, with one colored series for each
 * network the user has enabled in AppPrefs. The host, cast to ScanManagerProvider in onAttach,
 * supplies the history for the picker. Through ChartWifiProvider it also supplies the WifiManager
 * that WifiWarningView uses to show a warning in place of the chart. showData rebuilds the whole
 * chart on each call. The pick-networks button opens a multi-choice dialog whose
 * ChartMultiChoiceListener receives the network keys.
 */
package org.quameza.wifi.smart.app.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Map;

import org.quameza.wifi.smart.app.R;
import org.quameza.wifi.smart.app.scan.AppPrefs;
import org.quameza.wifi.smart.app.scan.NetworkSeries;
import org.quameza.wifi.smart.app.scan.ScanHistory;
import org.quameza.wifi.smart.app.scan.ViewUtils;
import org.quameza.wifi.smart.app.scan.WifiWarningView;

public class ChartFragment extends Fragment {

    @Bind(R.id.chart) LineChart mChart;
    @Bind(R.id.chart_connected_layout) RelativeLayout mChartLayout;
    /**
     * Set in onAttach and null after onDetach; ChartWifiProvider reads it at each call rather than
     * keeping its own copy.
     */
    ScanManagerProvider chartHost;
    /**
     * Per-network enabled flags, looked up by the ScanHistory entry keys; both buildDataSets and
     * the picker read them.
     */
    AppPrefs networkSelection;
    private WifiWarningView warningView;
    /**
     * Twelve series colors, handed out in order; pickColor wraps back to the start past the end.
     */
    private int[] chartColors = new int[] {
            Color.parseColor("#6639b6"), Color.parseColor("#8ac249"),
            Color.parseColor("#f34235"), Color.parseColor("#2095f2"),
            Color.parseColor("#feea3a"), Color.parseColor("#00bbd3"),
            Color.parseColor("#785447"), Color.parseColor("#ccdb38"),
            Color.parseColor("#3e50b4"), Color.parseColor("#fec006"),
            Color.parseColor("#e81d62"), Color.parseColor("#fe9700")
    };

    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    public ChartFragment() { }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        ButterKnife.bind(this, view);
        networkSelection = new AppPrefs(getContext());
        // Created together with the view, so it exists before onResume calls checkWifiState on it.
        warningView = new WifiWarningView(view, mChartLayout, new ChartWifiProvider(this));
        setupChart();
        return view;
    }


    private void setupChart() {
        mChart.getLegend().setWordWrapEnabled(true);
        mChart.setDescription("");
        // Taps and drags never highlight points, and only the left axis draws labels and grid
        // lines.
        mChart.setHighlightPerTapEnabled(false);
        mChart.setHighlightPerDragEnabled(false);

        int textColor = ViewUtils.getColorCompat(R.color.textSecondary, getContext());
        mChart.getAxisLeft().setTextColor(textColor);
        mChart.getXAxis().setTextColor(textColor);

        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);

        mChart.getAxisRight().setDrawLabels(false);
        mChart.getAxisLeft().setValueFormatter(new ChartAxisFormatter(this));
    }


    public void showData(ScanHistory scanHistory) {
        // Clears the no-networks state before drawing new data.
        warningView.setNoNetworks(false);
        try {
            // The timestamps become the x-axis labels shared by every series.
            LineData data = new LineData(scanHistory.getTimestamps(), buildDataSets(scanHistory));
            mChart.setData(data);
            mChart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.log("error2");
            Crashlytics.logException(e);
        }
    }


    /**
     * Returns a raw ArrayList holding one LineDataSet per enabled network.
     */
    private ArrayList buildDataSets(ScanHistory scanHistory) {
        ArrayList dataSets = new ArrayList<>();

        // Only enabled series advance the index, so shown series take consecutive colors. With A
        // disabled and B and C enabled, B gets color 0 and C gets color 1.
        int colorIndex = 0;
        for (Map.Entry<String, NetworkSeries> entry : scanHistory.getEntries()) {
            // Every entry is refreshed, including ones that will not be drawn.
            scanHistory.refreshEntry(entry);
            if (networkSelection.isNetworkEnabled(entry.getKey())) {
                dataSets.add(createDataSet(entry.getValue(), colorIndex++));
            }
        }

        // Called once per build, after all entries are handled, so each showData call counts as
        // one scan.
        scanHistory.incrementScanCount();

        return dataSets;
    }


    private LineDataSet createDataSet(NetworkSeries series, int colorIndex) {
        // Uses the series points with its SSID as the legend label; values and point circles are
        // hidden so only the lines show.
        LineDataSet dataSet = new LineDataSet(series.entries, series.ssid);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setColor(pickColor(colorIndex));

        return dataSet;
    }


    private int pickColor(int ix) {
        // Repeated subtraction works like ix modulo 12 for non-negative ix: index 13 gives color
        // 1, and so does 25.
        while (ix >= chartColors.length) {
            ix -= chartColors.length;
        }

        return chartColors[ix];
    }


    @OnClick(R.id.btn_pick_networks)
    public void onBtnPickNetworksClick(View btn) {
        // Lists every network in the history, enabled or not, and pre-checks the enabled ones.
        ScanHistory scanHistory = chartHost.getScanHistory();

        // Parallel arrays: position i of ssids and networkKeys comes from the same entry, in
        // getEntries order. They assume getEntries yields exactly size() entries.
        ArrayList<Integer> selectedIndexes = new ArrayList<>();
        String[] ssids = new String[scanHistory.size()];
        String[] networkKeys = new String[scanHistory.size()];
        int i = 0;
        for (Map.Entry<String, NetworkSeries> entry : scanHistory.getEntries()) {
            ssids[i] = entry.getValue().ssid;
            networkKeys[i] = entry.getKey();

            if (networkSelection.isNetworkEnabled(entry.getKey())) {
                selectedIndexes.add(i);
            }

            i++;
        }

        showNetworkPicker(ssids, networkKeys, selectedIndexes);
    }

    private void showNetworkPicker(
            String[] ssids,
            final String[] networkKeys,
            ArrayList<Integer> selectedIndexes)
    {
        // The listener gets networkKeys to map the chosen positions back to entry keys.
        new MaterialDialog.Builder(getContext())
                .title(R.string.dlg_pick_networks_title)
                .items(ssids)
                .itemsCallbackMultiChoice(
                        selectedIndexes.toArray(new Integer[selectedIndexes.size()]),
                        new ChartMultiChoiceListener(this, networkKeys))
                .positiveText(R.string.dlg_ok)
                .show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Relies on warningView having been created in onCreateView.
        warningView.checkWifiState(getActivity());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ScanManagerProvider.
        chartHost = (ScanManagerProvider) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        chartHost = null;
    }

}
