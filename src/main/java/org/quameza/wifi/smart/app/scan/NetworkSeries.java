/*
 * Holds one network's signal samples as chart entries, each pairing a level with the x index of
 * the scan that produced it, and checks against the owning history whether the current scan has
 * been recorded.
 */
package org.quameza.wifi.smart.app.scan;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class NetworkSeries {
    public final String ssid;
    public final ArrayList entries;

    final ScanHistory history;

    public NetworkSeries(ScanHistory history, String ssid, float level, int xIndex) {
        this.history = history;
        this.ssid = ssid;
        this.entries = new ArrayList();
        addSample(level, xIndex);
    }

    public void addSample(float point, int xIndex) {
        this.entries.add(new Entry(point, xIndex));
    }

    /**
     * The constructor always adds one sample, so the list is never empty here.
     */
    public int getLastIndex() {
        return ((Entry) this.entries.get(this.entries.size() - 1)).getXIndex();
    }

    /**
     * True when the newest sample's x index equals the history's current scan count.
     */
    public boolean isUpdatedThisScan() {
        return getLastIndex() == this.history.scanCount;
    }
}
