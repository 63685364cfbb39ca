/*
 * Shows WiFi scan results as RecyclerView rows, strongest signal first, and reports a tapped row's
 * ScanResult to a ScanResultListener. setResults takes the list and the current connection, sorts
 * the list with a NetworkComparator that reads and fills this adapter's signalCache, then tells
 * the RecyclerView to redraw. Each ViewHolder keeps a reference back to the adapter, so while
 * filling a row it can reach the context, vendor lookup, listener and connection info. A row shows
 * the SSID with its security type, BSSID, vendor, frequency and channel, a signal percentage and a
 * connected marker.
 */
package org.quameza.wifi.smart.app.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.quameza.wifi.smart.app.R;
import org.quameza.wifi.smart.app.fragments.ScanResultListener;
import org.quameza.wifi.smart.app.scan.AppPrefs;
import org.quameza.wifi.smart.app.scan.ViewUtils;
import org.quameza.wifi.smart.app.scan.WifiUtils;

public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.ViewHolder> {
  /* ---------------------------------------------------------------------
   *
   * Members
   *
   * ---------------------------------------------------------------------*/

  private List results;
  /**
   * Used for the string resources that format the frequency line.
   */
  final Context context;
  final ScanResultListener listener;
  /**
   * Raw map written only by NetworkComparator, holding Integer levels under keys built by its
   * buildCacheKey.
   */
  final HashMap signalCache;
  final AppPrefs vendorLookup;

  /**
   * Set by setResults and read by each ViewHolder when it binds.
   */
  WifiInfo connectedInfo;
  private final Comparator comparator = new NetworkComparator(this);

  /* ---------------------------------------------------------------------
   *
   * Constructor
   *
   * ---------------------------------------------------------------------*/

  public NetworkAdapter(Context context, ScanResultListener listener) {
    super();
    this.context = context;
    this.listener = listener;
    this.results = new ArrayList();

    // remembers the first seen signal level of each network, used for sorting
    this.signalCache = new HashMap();
    this.vendorLookup = new AppPrefs(this.context);

  }

  /* ---------------------------------------------------------------------
   *
   * Public API
   *
   * ---------------------------------------------------------------------*/

  public void setResults(List results, WifiInfo connectedInfo) {
    // The list is kept by reference and sorted in place, so the caller's list changes order too;
    // it must hold only ScanResult objects, since onBindViewHolder casts each item.
    this.results = results;
    this.connectedInfo = connectedInfo;

    // sort the data on the signal, strongest first
    Collections.sort(this.results, comparator);

    // Redraws every row, since sorting can move any item.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return results.size();
  }

  /* ---------------------------------------------------------------------
   *
   * Adapter methods
   *
   * ---------------------------------------------------------------------*/

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated without attaching, because the RecyclerView attaches the row itself.
    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.network_list_item, parent, false);
    return new ViewHolder(this, view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    ScanResult result = (ScanResult)results.get(position);
    holder.bind(result);
  }

  /* ---------------------------------------------------------------------
    *
    * Internal classes
    *
    * ---------------------------------------------------------------------*/

  public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final NetworkAdapter adapter;
    private ScanResult scanResult;

    public ViewHolder(NetworkAdapter adapter, View v) {
      super(v);

      this.adapter = adapter;

      ButterKnife.bind(this, v);

      // handle click events
      v.setOnClickListener(this);
    }

    public void bind(ScanResult scanResult) {
      // Remembers the result so onClick reports the one currently shown; rows are reused, so each
      // call overwrites every view.
      this.scanResult = scanResult;

      mTxTitle.setText(getTitle(scanResult));
      mTxText1.setText(scanResult.BSSID);
      mTxText2.setText(getVendorName(scanResult));
      mTxText3.setText(getFrequencyText(scanResult));
      ViewUtils.setVisible(mImgConnected, isConnected(scanResult));
      updateSignal(scanResult);
    }

    private boolean isConnected(ScanResult scanResult) {

      // A row counts as connected only when both SSID and BSSID match the connection info, whose
      // SSID comes in quotes. A null connectedInfo marks nothing.
      if(adapter.connectedInfo != null &&
          adapter.connectedInfo.getSSID().equals("\"" + scanResult.SSID + "\"") &&
          adapter.connectedInfo.getBSSID().equals(scanResult.BSSID)) {
        return true;
      }

      return false;
    }

    private String getTitle(ScanResult scanResult) {
      String capabilities = WifiUtils.getSecurityType(scanResult.capabilities);
      String format = "%s  [%s]";
      // e.g. SSID "Home" with capabilities containing PSK gives "Home  [WPA/WPA2 PSK]".
      return String.format(format, scanResult.SSID, capabilities);
    }

    private String getVendorName(ScanResult scanResult) {
      String vendorName =  adapter.vendorLookup.getRouterVendor(scanResult.BSSID);
      // An unknown vendor shows as an empty line, which also clears text left from the result this
      // reused row showed before.
      return (vendorName != null) ? vendorName : "";
    }

    private String getFrequencyText(ScanResult scanResult) {
      // e.g. 2437 MHz gives 2.437 and channel 6, so the format with a channel is used; a frequency
      // missing from the channel table gives 0 and the plain format.
      float ghz = scanResult.frequency/1000.0f;
      final int channel = WifiUtils.getChannelFromFrequency(scanResult.frequency);

      if(channel > 0) {
        String format = adapter.context.getString(R.string.network_freq_with_channel);
        return String.format(format, ghz, channel);
      }
      else {
        return String.format(adapter.context.getString(R.string.network_freq), ghz);
      }
    }

    private void updateSignal(ScanResult scanResult) {
      // update the signal
      int signal = WifiUtils.getSignalPercent(scanResult.level);
      mTxWifiStrength.setText(String.valueOf(signal));
      mDonut.setProgress(signal);
    }

    @Override
    public void onClick(View v) {
      // Reports the result from the latest bind call.
      adapter.listener.onScanResult(scanResult);
    }

    /**
     * These are filled by ButterKnife.bind in the constructor through this holder's ViewBinder,
     * which assigns them directly and so needs them non-private.
     */
    @Bind(R.id.title) TextView mTxTitle;
    @Bind(R.id.text1) TextView mTxText1;
    @Bind(R.id.text2) TextView mTxText2;
    @Bind(R.id.text3) TextView mTxText3;
    @Bind(R.id.wifi_strength) TextView mTxWifiStrength;
    @Bind(R.id.donut_progress) DonutProgress mDonut;
    @Bind(R.id.img_connected) ImageView mImgConnected;
  }
}
