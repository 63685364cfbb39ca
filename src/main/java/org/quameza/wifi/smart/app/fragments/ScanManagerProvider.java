/*
 * A host contract that adds access to the scan history on top of WifiHost.
 */
package org.quameza.wifi.smart.app.fragments;

import org.quameza.wifi.smart.app.scan.ScanHistory;

public interface ScanManagerProvider extends WifiHost
{
    ScanHistory getScanHistory();
}
