/*
 * Builds the chart history of signal levels over repeated Wi-Fi scans, with one series per SSID
 * and BSSID pair and one timestamp per recorded scan. Each scan's x index is scanCount, which
 * NetworkSeries reads to tell whether it already has a sample for the current scan. When a scan is
 * closed, networks not seen in it get a zero sample and the count moves on, so every series has a
 * point at every index from its first appearance.
 */
package org.quameza.wifi.smart.app.scan;

import android.net.wifi.ScanResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScanHistory {
    private final HashMap networks; // Map<String, NetworkSeries>
    private ArrayList timestamps;

    /**
     * Package-visible so NetworkSeries can compare its last x index against it.
     */
    int scanCount = 0;

    public Set<Map.Entry<String, NetworkSeries>> getEntries() {
        //noinspection unchecked
        return networks.entrySet();
    }

    public int size() {
        return networks.size();
    }

    public ScanHistory() {
        this.networks = new HashMap();
        this.timestamps = new ArrayList();
    }

    public ArrayList getTimestamps() {
        return timestamps;
    }

    public void recordScan(List results, boolean fixSignalLevel) {
        //noinspection unchecked
        for (ScanResult result : (List<ScanResult>)results) {
            // Shifts dBm into the range 0 to 60. For example -70 gives 30, -30 gives 70 and is
            // clamped to 60, and -105 gives -5 and is clamped to 0.
            int level = ViewUtils.clamp(result.level + 100, 0, 60);
            int xIndex = this.scanCount;
            // Keying by SSID and BSSID keeps access points that share a name in separate series.
            String key = String.format("%s@%s", result.SSID, result.BSSID);
            NetworkSeries series = (NetworkSeries) this.networks.get(key);
            if (series == null) {
                series = new NetworkSeries(this, result.SSID, level, xIndex);
                this.networks.put(key, series);
            } else if (!series.isUpdatedThisScan()) {
                series.addSample(level, xIndex);
            }
        }
        this.timestamps.add(currentTimeStamp());
        // Without fixSignalLevel nothing is padded and the count stays put. The next call then
        // records at the same x index and skips networks that already have a sample there, while
        // still adding another timestamp.
        if (fixSignalLevel) {
            // Padding must run before the increment, because it writes at the current scanCount.
            refreshAll();
            incrementScanCount();
        }
    }

    public void incrementScanCount() {
        this.scanCount += 1;
    }

    private void refreshAll() {
        //noinspection unchecked
        for (Map.Entry entry : (Set<Map.Entry>)this.networks.entrySet()) {
            refreshEntry(entry);
        }
    }

    public void refreshEntry(Map.Entry entry) {
        NetworkSeries series = (NetworkSeries) entry.getValue();
        if (!series.isUpdatedThisScan()) {
            series.addSample(0, this.scanCount);
        }
    }

    private String currentTimeStamp() {
        Date d = Calendar.getInstance().getTime();
        // Local time of day with no date, so the labels repeat across days.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(d);
    }
}
