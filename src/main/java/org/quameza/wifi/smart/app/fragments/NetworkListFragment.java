/*
 * Lists scanned Wi-Fi networks in a RecyclerView and marks the one the device is connected to. The
 * host activity, cast to ScanResultListener in onAttach, is handed to NetworkAdapter and supplies
 * the WifiManager. WifiWarningView switches to its no-networks state when a scan returns an empty
 * list.
 */
package org.quameza.wifi.smart.app.fragments;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import org.quameza.wifi.smart.app.R;
import org.quameza.wifi.smart.app.adapters.NetworkAdapter;
import org.quameza.wifi.smart.app.scan.DividerDecoration;
import org.quameza.wifi.smart.app.scan.WifiWarningView;

public class NetworkListFragment extends Fragment {

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    ScanResultListener host;

    private NetworkAdapter adapter;
    private WifiWarningView warningView;

    public static NetworkListFragment newInstance() {
        return new NetworkListFragment();
    }

    public NetworkListFragment() { }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_network_list, container, false);
        ButterKnife.bind(this, view);
        // onAttach has already run by this point, so the adapter receives the attached host.
        setupRecycler(view.getContext());
        warningView = new WifiWarningView(view, mRecyclerView, new WifiManagerProvider(this));
        return view;
    }

    //Create a new adapter and set it on the recycler
    private void setupRecycler(Context cxt) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(cxt));
        mRecyclerView.addItemDecoration(new DividerDecoration(cxt, null));

        adapter = new NetworkAdapter(cxt, host);
        mRecyclerView.setAdapter(adapter);
    }

    public void showNetworks(List wifiList) {
        // Uses the same SSID-and-IP test as the booster screen, so a connection lacking either
        // marks no row as connected.
        WifiInfo connected = host == null ? null : BoosterFragment.getActiveConnection(host.getWifiManager());
        adapter.setResults(wifiList, connected);
        // An empty list turns the no-networks state on, and any later non-empty list turns it off.
        warningView.setNoNetworks(wifiList.size() == 0);
    }

    //Returns the adapter's item count, or -1 before the adapter exists
    public int getNetworkCount() {
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        warningView.checkWifiState(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ScanResultListener.
        host = (ScanResultListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

}
