/*
 * Screen states: networks listed, none found, WiFi off, and location permission refused.
 */
package org.quameza.wifi.smart.app.scan;

enum WarningState {NETWORKS_AVAILABLE, NO_NETWORKS, WIFI_DISABLED, PERMISSION_DENIED}
