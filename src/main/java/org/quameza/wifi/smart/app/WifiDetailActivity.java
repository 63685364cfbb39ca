/*
 * Detail screen for one Wi-Fi network, received as a ScanResult under the key
 * wifi_detail_scan_result. onCreate restores the result, puts its SSID in the toolbar title, fills
 * the info list and draws the signal. While the screen is in the foreground its own scanner
 * delivers batches to onScanResults. That method finds the same network by BSSID and SSID and
 * refreshes the signal donut, or shows the network-lost label if the network is absent.
 */
package org.quameza.wifi.smart.app;

import android.animation.ValueAnimator;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.List;

import org.quameza.wifi.smart.app.adapters.NetworkInfoAdapter;
import org.quameza.wifi.smart.app.scan.DividerDecoration;
import org.quameza.wifi.smart.app.scan.ScanCallback;
import org.quameza.wifi.smart.app.scan.ViewUtils;
import org.quameza.wifi.smart.app.scan.WifiScanner;
import org.quameza.wifi.smart.app.scan.WifiUtils;

public class WifiDetailActivity extends AppCompatActivity implements ScanCallback {

    private ScanResult scanResult;
    private WifiScanner scanner;

    @Bind(R.id.donut_progress)
    DonutProgress mDonut;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.wifi_strength)
    TextView mTxPercentage;
    @Bind(R.id.wifi_strength_dbm)
    TextView mTxDBm;
    @Bind(R.id.network_lost)
    TextView mTxNetworkLost;
    @Bind(R.id.donut_layout)
    RelativeLayout mDonutLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_detail);

        // The intent extra takes precedence; the saved instance state is only the fallback.
        scanResult = getIntent().getParcelableExtra("wifi_detail_scan_result");
        if (scanResult == null) {
            scanResult = savedInstanceState.getParcelable("wifi_detail_scan_result");
            if (scanResult == null) {
                finish();
            }
        }

        // Binding must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);

        ViewUtils.setupToolbar(this, R.id.toolbar, true, R.string.activity_wifi_detail_subtitle);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(scanResult.SSID);
        }

        scanner = new WifiScanner(400, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration(this, null));
        mRecyclerView.setAdapter(new NetworkInfoAdapter(this, scanResult));
        // The first draw animates from the donut's current progress to the stored network's
        // strength.
        updateSignalDisplay(scanResult);
    }

    /**
     * Updates the TextView and progress of donut from the provided result
     *
     * @param scanResult the result of a previous scan
     */
    private void updateSignalDisplay(ScanResult scanResult) {
        // Example: a level of -60 shows "-60 dBm", while the percentage label and the donut use
        // WifiUtils.getSignalPercent of the same level.
        mTxDBm.setText(String.format("%d dBm", scanResult.level));
        final int signalStrength = WifiUtils.getSignalPercent(scanResult.level);
        mTxPercentage.setText(String.valueOf(signalStrength));

        // Animates for 200 ms from the donut's current value, so each new scan eases the ring
        // toward the new percent instead of jumping.
        final ValueAnimator animator = ValueAnimator.ofInt(mDonut.getProgress(), signalStrength);
        animator.setDuration(200);
        animator.addUpdateListener(new DonutAnimatorListener(this));
        animator.start();
    }

    @Override
    public void onScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            // A match needs both BSSID and SSID equal to the original. The first match shows the
            // donut with fresh signal data; no match shows the network-lost label.
            if (result.BSSID.equals(scanResult.BSSID) && result.SSID.equals(scanResult.SSID)) {
                setConnectedState(true);
                updateSignalDisplay(result);
                return;
            }
        }
        setConnectedState(false);
    }

    private void setConnectedState(boolean state) {
        ViewUtils.setVisible(mDonutLayout, state);
        ViewUtils.setVisible(mTxNetworkLost, !state);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanner.start(this);
        // Until a scan arrives, the connected state follows whether Wi-Fi is enabled, so with the
        // radio off the network-lost label shows immediately.
        setConnectedState(scanner.getWifiManager().isWifiEnabled());
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanner.stop(this);
    }

    @Override
    protected void onStop() {
        scanner.releaseWifiManager();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This saves the original result, not the latest scan, because the scanResult field is
        // only assigned in onCreate.
        outState.putParcelable("wifi_detail_scan_result", scanResult);
        super.onSaveInstanceState(outState);
    }
}
