/*
 * Orders ScanResults by signal level, strongest first, using the level first seen for each network
 * instead of its current one. Levels live in the owning adapter's signalCache under an
 * "SSID@BSSID-frequency" key. Rows therefore keep a stable order across scans while their readings
 * change.
 */
package org.quameza.wifi.smart.app.adapters;

import android.net.wifi.ScanResult;

import java.util.Comparator;

class NetworkComparator implements Comparator {
    final NetworkAdapter adapter;

    NetworkComparator(NetworkAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareBySignal((ScanResult)o1, (ScanResult)o2);
    }

    public int compareBySignal(ScanResult lhs, ScanResult rhs) {
        int lhsSignal = this.getCachedSignal(lhs);
        int rhsSignal = this.getCachedSignal(rhs);
        // Negated to sort descending: -50 against -70 compares as 1 and becomes -1, so -50 comes
        // first.
        return Integer.valueOf(lhsSignal).compareTo(Integer.valueOf(rhsSignal)) * -1;
    }

    private int getCachedSignal(ScanResult scanResult) {
        String key = this.buildCacheKey(scanResult);
        Integer value = (Integer)this.adapter.signalCache.get(key);
        if(value == null) {
            // Stored only on the first sight of a key; later calls return this value even when the
            // level has changed.
            this.adapter.signalCache.put(key, scanResult.level);
            value = scanResult.level;
        }

        return value;
    }

    private String buildCacheKey(ScanResult result) {
        String format = "%s@%s-%d";
        return String.format(format, result.SSID, result.BSSID, result.frequency);
    }
}
