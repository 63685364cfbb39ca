/*
 * Shows the current Wi-Fi connection with its SSID, a signal percentage on a donut and a detail
 * list, and runs a "boost" that asks the WifiManager to reassociate. While the fragment is resumed
 * and not boosting, a Handler reposts PollRunnable every 1500 ms to read the RSSI and animate the
 * donut; onStop clears the polling flag and removes the task. A boost shows a modal dialog and
 * schedules BoostTimeoutRunnable. Either the timeout (success) or the dialog's cancel button
 * (failure) calls finishBoost, which dismisses the dialog and shows the result. The host activity,
 * cast in onAttach, supplies the WifiManager, receiver registration and a fallback context.
 */
package org.quameza.wifi.smart.app.fragments;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.quameza.wifi.smart.app.R;
import org.quameza.wifi.smart.app.adapters.NetworkInfoAdapter;
import org.quameza.wifi.smart.app.scan.DividerDecoration;
import org.quameza.wifi.smart.app.scan.ViewUtils;
import org.quameza.wifi.smart.app.scan.WifiUtils;

public class BoosterFragment extends Fragment {

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.current_network) TextView mTxCurrentNetwork;
    @Bind(R.id.wifi_strength) TextView mTxWifiStrength;
    @Bind(R.id.donut_progress) DonutProgress mDonut;
    @Bind(R.id.img_no_wifi) ImageView mImgNoWifi;
    @Bind(R.id.layout_connected) LinearLayout mLayoutConnected;
    @Bind(R.id.layout_not_connected) LinearLayout mLayoutNotConnected;

    /**
     * Set in onAttach and cleared in onDetach, so code running outside that window sees null;
     * currentWifiInfo and boost check for it.
     */
    WifiHost host;

    /**
     * PollRunnable reads this before each poll, so clearing it ends the repost chain even when a
     * run is already queued.
     */
    boolean polling;
    /**
     * Bound to the looper of the thread that constructs the fragment; both the poll and the
     * boost-timeout tasks run on it, so removeCallbacks here can cancel them.
     */
    final Handler handler = new Handler();
    /**
     * The same instances are posted and later removed, which removeCallbacks needs because it
     * matches runnables by reference.
     */
    private final Runnable pollTask = new PollRunnable(this);
    private final Runnable boostTimeoutTask = new BoostTimeoutRunnable(this);

    /**
     * Non-null while a boost is in progress. onResume skips its refresh and polling while it is
     * set.
     */
    MaterialDialog dialog;
    private NetworkInfoAdapter adapter;
    private final BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

    public static BoosterFragment newInstance() {
        return new BoosterFragment();
    }

    public BoosterFragment() { }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_booster, container, false);
        ButterKnife.bind(this, view);
        initRecycler();
        return view;
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        mRecyclerView.addItemDecoration(new DividerDecoration(getSafeContext(), null));

        adapter = new NetworkInfoAdapter();
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Returns whether a connection with an SSID and an IP address exists, and switches the
     * connected and not-connected layouts to match. Only when connected are the list, the SSID
     * text and the donut filled in, and the donut is then set without animation.
     */
    final boolean updateConnectionState() {
        WifiInfo info = currentWifiInfo();
        boolean connected = info != null;
        setConnectedVisibility(connected);
        if (connected) {
            adapter.setWifiInfo(getSafeContext(), info);
            mTxCurrentNetwork.setText(info.getSSID());
            showSignalStrength(info.getRssi(), false);
        }
        return connected;
    }

    final void pollSignal() {
        WifiInfo info = currentWifiInfo();

        // With no connection the fallback reading is still shown and passed to the adapter, so the
        // donut moves away from the last value instead of freezing on it.
        int signal = info == null ? -100 : info.getRssi();
        showSignalStrength(signal, true);
        adapter.updateSignal(signal);
    }


    private void showSignalStrength(final int signalStrength, boolean animate) {
        // The label shows the new percent at once while the donut animates there. For example,
        // going from 40 to 70, the donut passes through the values in between over 300 ms while
        // the text already reads 70.
        int percent = WifiUtils.getSignalPercent(signalStrength);

        if (animate) {
            ValueAnimator animator = ValueAnimator.ofInt(mDonut.getProgress(), percent);
            animator.setDuration(300);
            animator.addUpdateListener(new SignalAnimatorListener(this));
            animator.start();
        } else {
            mDonut.setProgress(percent);
        }

        mTxWifiStrength.setText(String.valueOf(percent));
    }

    final WifiInfo currentWifiInfo() {
        // Null before attach and after detach, and also whenever getActiveConnection rejects the
        // info.
        return host == null ? null : getActiveConnection(host.getWifiManager());
    }

    // Returns the connection info only when it has an SSID and an IP address
    public static WifiInfo getActiveConnection(WifiManager manager) {
        WifiInfo result = null;
        if (manager != null) {
            WifiInfo info = manager.getConnectionInfo();
            // All three checks must pass. For example, an info with a non-empty SSID but IP
            // address 0 yields null, and so does one with an empty SSID.
            boolean connected = info != null &&
                    info.getSSID() != null &&
                    !info.getSSID().isEmpty() &&
                    info.getIpAddress() != 0;
            result = connected ? info : null;
        }

        return result;
    }

    /**
     * The two groups are always set opposite to each other, so exactly one of the connected or
     * not-connected sets is visible.
     */
    private void setConnectedVisibility(boolean connected) {
        ViewUtils.setVisible(mLayoutConnected, connected);
        ViewUtils.setVisible(mRecyclerView, connected);
        ViewUtils.setVisible(mLayoutNotConnected, !connected);
        ViewUtils.setVisible(mImgNoWifi, !connected);
    }

    @OnClick(R.id.btn_boost)
    public void boost(View btn) {
        // showBoostDialog sets dialog, which makes onResume skip refresh and polling until
        // finishBoost clears it again.
        showBoostDialog();

        // If nothing cancels first, BoostTimeoutRunnable ends the boost as successful after 19500
        // ms. finishBoost removes this callback when the user cancels.
        handler.postDelayed(boostTimeoutTask, 19500);

        if (host != null) {
            WifiManager manager = host.getWifiManager();
            if (manager != null) {
                // reassociate asks the system to reconnect to the current access point even if
                // already connected.
                manager.reassociate();
            }

            // Posted on a separate Handler, so neither finishBoost nor onStop removes it; 1500 ms
            // later it asks the host to refresh the connection.
            new Handler().postDelayed(new ConnectionRefreshRunnable(this), 1500);
        }
    }

    private void showBoostDialog() {
        // Not cancelable by back press or outside taps, so the negative button and the timeout are
        // the only ways to end it.
        dialog = new MaterialDialog.Builder(getSafeContext())
                .title(R.string.dlg_boost_title)
                .content(R.string.dlg_boost_text)
                .progress(true, 0)
                .cancelable(false)
                .negativeText(R.string.dlg_cancel)
                .onNegative(new BoostCancelCallback(this))
                .build();
        dialog.show();
    }

    /**
     * Does nothing when no boost is running, so however often it is called per boost, only one
     * result dialog appears.
     */
    final void finishBoost(boolean success) {
        if (dialog != null) {
            // Any exception from dismiss is logged and ignored. The finally block still clears
            // dialog, so onResume goes back to its refresh and polling.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dialog = null;
            }

            // On the cancel path this keeps the timeout from firing later for a boost that has
            // already ended.
            handler.removeCallbacks(boostTimeoutTask);
            new MaterialDialog.Builder(getSafeContext())
                    .iconRes(success ? R.drawable.ic_check_black_48dp
                            : R.drawable.ic_cancel_black_48dp)
                    .title(success ? R.string.dlg_boosted_title : R.string.dlg_not_boosted_title)
                    .content(success ? R.string.dlg_boosted_text : R.string.dlg_not_boosted_text)
                    .positiveText(R.string.dlg_ok)
                    .show();
        }
    }

    private Context getSafeContext() {
        // Falls back to the host's application context when getContext returns null.
        return getContext() == null ? host.getAppContext() : getContext();
    }


    @OnClick(R.id.btn_connect)
    public void connectToWifi(View btn) {
        // Turns Wi-Fi on if a manager is available, then opens the system Wi-Fi settings screen in
        // either case.
        WifiManager manager = host.getWifiManager();
        if (manager != null) {
            manager.setWifiEnabled(true);
        }

        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on every resume, as onPause always unregisters it. While the
        // boost dialog is open, resuming skips the refresh and polling.
        host.registerReceiverSafely(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        if (dialog == null) {
            updateConnectionState();
            polling = true;
            handler.postDelayed(pollTask, 1500);
        }
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume; polling keeps running until onStop.
        host.unregisterReceiverSafely(wifiReceiver);
        super.onPause();
    }

    @Override
    public void onStop() {
        // Clearing the flag and removing the queued task together stop polling, whether or not a
        // run is pending.
        polling = false;
        handler.removeCallbacks(pollTask);
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must implement WifiHost, or this cast throws ClassCastException.
        host = (WifiHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

}
