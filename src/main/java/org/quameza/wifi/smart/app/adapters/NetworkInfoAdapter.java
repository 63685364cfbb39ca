/*
 * Shows label and value pairs about a network as RecyclerView rows. Each row is a two-item String
 * array holding a resource title and a value. One constructor fills the rows from a ScanResult,
 * while setWifiInfo replaces them with details of the current connection. updateSignal refreshes
 * just the first row, which holds the signal only after setWifiInfo has filled it.
 */
package org.quameza.wifi.smart.app.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Locale;

import org.quameza.wifi.smart.app.R;
import org.quameza.wifi.smart.app.scan.AppPrefs;
import org.quameza.wifi.smart.app.scan.WifiUtils;

public class NetworkInfoAdapter extends RecyclerView.Adapter<NetworkInfoAdapter.ViewHolder> {
	/* ---------------------------------------------------------------------
	 *
	 * Members
	 *
	 * ---------------------------------------------------------------------*/

	private final ArrayList rows;
	/* ---------------------------------------------------------------------
	*
	* Constructor
	*
	* ---------------------------------------------------------------------*/

	public NetworkInfoAdapter(Context context, ScanResult scanResult) {
    	// Starts from the empty row list made by the no-argument constructor.
    	this();

		addRow(context, R.string.networkInfo_mac, scanResult.BSSID);
		String vendorName =  new AppPrefs(context).getRouterVendor(scanResult.BSSID);

		// The maker row is left out when the vendor lookup returns null, so row positions can
		// differ between networks.
		if(vendorName != null) {
			addRow(context, R.string.networkInfo_maker, vendorName);
		}

		addRow(context, R.string.networkInfo_security, WifiUtils.getSecurityType(scanResult.capabilities));
		addRow(context, R.string.networkInfo_cap, scanResult.capabilities);
		// e.g. 5180 MHz gives "5.180 GHz"; the default locale applies, so the decimal mark may be
		// a comma.
		String freq = String.format("%.3f GHz", scanResult.frequency/1000.0f);
		addRow(context, R.string.networkInfo_freq, freq);

		final int channel = WifiUtils.getChannelFromFrequency(scanResult.frequency);
		// Frequencies not in the channel table give 0 and no channel row.
		if(channel > 0) {
			addRow(context, R.string.networkInfo_channel, String.valueOf(channel));
		}
	}

	public NetworkInfoAdapter() {
    	super();
		rows = new ArrayList();
	}

	/* ---------------------------------------------------------------------
	 *
	 * Public API
	 *
	 * ---------------------------------------------------------------------*/
	public void setWifiInfo(Context context, WifiInfo wifiInfo) {
		// Clearing first makes a repeat call replace the rows instead of appending to them.
		rows.clear();

		// Must stay the first row, since updateSignal rewrites index 0.
		addRow(context, R.string.wifiInfo_signal, String.format("%d dBm", wifiInfo.getRssi()));

    	String ipAddress = formatIpAddress(wifiInfo.getIpAddress());

		if(ipAddress != null) {
			addRow(context, R.string.wifiInfo_ip, ipAddress);
		}

		addRow(context, R.string.wifiInfo_mac_device, wifiInfo.getMacAddress());
		addRow(context, R.string.wifiInfo_linkSpeed, wifiInfo.getLinkSpeed() + " Mbps");
		addRow(context, R.string.wifiInfo_mac_router, wifiInfo.getBSSID());

		notifyDataSetChanged();
	}

	public void updateSignal(int level) {
		// Nothing to update before any rows exist.
		if(rows == null ||  rows.size() == 0) {
			return;
		}

		String[] row = (String[])rows.get(0);
		// Edits the stored array in place and refreshes only that row; e.g. -62 becomes "-62 dBm".
		row[1] = String.format("%d dBm", level);

		notifyItemChanged(0);
	}

	private String formatIpAddress(int ipAddress) {
    	String ipAddressStr = null;

    	try {
    		// The int holds the first octet in its lowest byte, so 0x0100A8C0 gives 192.168.0.1.
    		ipAddressStr = String.format(Locale.getDefault(),"%d.%d.%d.%d", (ipAddress & 0xff),

					(ipAddress >> 8 & 0xff),
					(ipAddress >> 16 & 0xff),
					(ipAddress >> 24 & 0xff));
		} catch (Exception e) {
    		// On failure the error is printed and sent to Crashlytics with the raw value, and null
    		// is returned.
    		e.printStackTrace();
			Crashlytics.getInstance().core.log("error1 " + ipAddress);
    		Crashlytics.logException(e);
    	}

    	return ipAddressStr;
	}

	/* ---------------------------------------------------------------------
	 *
	 * Private stuff
	 *
	 * ---------------------------------------------------------------------*/
	private void addRow(Context context, int titleResId, String text) {
		// Resolves the title now, so rows hold plain strings and binding needs no context.
		String title = context.getString(titleResId);
		rows.add(new String[]{title, text});
	}

	/* ---------------------------------------------------------------------
	 *
	 * Adapter methods
	 *
	 * ---------------------------------------------------------------------*/
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.network_info_item, parent, false);
		return new ViewHolder(this, view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.bindRow((String[])rows.get(position));
	}

	@Override
	public int getItemCount() {
		return rows.size();
	}

	/* ---------------------------------------------------------------------
	 *
	 * Internal classes
	 *
	 * ---------------------------------------------------------------------*/
	public static class ViewHolder extends RecyclerView.ViewHolder {

		final NetworkInfoAdapter adapter;

		@Bind(R.id.title) TextView mTxTitle;
		@Bind(R.id.text) TextView mTxText;

		public ViewHolder(NetworkInfoAdapter adapter, View v) {
			super(v);

			this.adapter = adapter;
			ButterKnife.bind(this, v);
		}

		public void bindRow(String[] item) {
			mTxTitle.setText(item[0]);
			mTxText.setText(item[1]);
		}
	}
}
