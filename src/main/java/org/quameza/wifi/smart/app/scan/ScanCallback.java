package org.quameza.wifi.smart.app.scan;

import java.util.List;

/**
 * From ScanResultsReceiver the list is never null; it is empty when the system returns none.
 */
public interface ScanCallback {
    void onScanResults(List results);
}
