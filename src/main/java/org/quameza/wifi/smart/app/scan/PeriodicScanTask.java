/*
 * Starts one Wi-Fi scan when run, posted on a delay by the results receiver so scans repeat; it
 * does nothing after the manager has been released.
 */
package org.quameza.wifi.smart.app.scan;

class PeriodicScanTask implements Runnable {
    final WifiScanner scanner;

    PeriodicScanTask(WifiScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        if (this.scanner.wifiManager != null) {
            this.scanner.wifiManager.startScan();
        }
    }
}
