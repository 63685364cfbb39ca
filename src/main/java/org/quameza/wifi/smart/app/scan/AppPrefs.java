/*
 * Stores per-network visibility flags, router vendor names and a few UI counters in one private
 * SharedPreferences file. Two in-memory maps sit in front of the file, so each network flag and
 * each vendor is read from storage at most once per instance. Vendor names missing from storage
 * are fetched over HTTP through MacVendorClient, and the reply arrives later through
 * VendorLookupHandler, which calls saveRouterVendor. Static methods work on the same file without
 * an instance.
 */
package org.quameza.wifi.smart.app.scan;

import android.content.Context;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AppPrefs {
    private final Context context;
    /**
     * Maps a network key to its Boolean enabled flag and mirrors what has been read or written.
     */
    private final HashMap networkEnabledCache;
    /**
     * Maps a MAC address to a vendor name, or to the pending marker while a lookup is in flight.
     */
    private final HashMap routerVendorCache;

    public AppPrefs(Context context) {
        this.context = context;
        this.networkEnabledCache = new HashMap(); // HashMap<String, Boolean>
        this.routerVendorCache = new HashMap(); // HashMap<String, String>
    }

    /**
     * Returns null for a null or empty MAC, for a lookup still pending, and on the first call for
     * a MAC not yet stored. That first call starts the asynchronous lookup, so the name appears
     * only on a later call, after the response has been saved.
     */
    public String getRouterVendor(String macAddress) {
        String vendor = null;

        if (macAddress != null && !macAddress.isEmpty()) {
            if (this.routerVendorCache.containsKey(macAddress)) {
                vendor = (String) this.routerVendorCache.get(macAddress);
                if (vendor.equals("@-*@*#")) { // placeholder for a MAC whose lookup was already started
                    vendor = null;
                }
            } else {
                vendor = prefs().getString("router_mac_" + macAddress, null);
                if (vendor == null) {
                    try {
                        MacVendorClient.lookup(macAddress + ".json", null, new VendorLookupHandler(this, macAddress));
                        // The marker is cached only after lookup() returns without throwing, so a
                        // call that throws is retried next time. Once cached, a lookup that never
                        // succeeds leaves the MAC returning null for the rest of this instance's
                        // life.
                        this.routerVendorCache.put(macAddress, "@-*@*#");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            }
        }

        return vendor;
    }

    /**
     * An unknown network key defaults to enabled, and that default is written to prefs. Each key is
     * read from prefs at most once per instance.
     */
    public boolean isNetworkEnabled(String networkKey) {
        boolean enabled = true;

        if (this.networkEnabledCache.containsKey(networkKey)) {
            enabled = (Boolean) this.networkEnabledCache.get(networkKey);
        } else {
            SharedPreferences prefs = prefs();
            String key = "network_" + networkKey;

            if (prefs.contains(key)) {
                enabled = prefs.getBoolean(key, true);
            } else {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean(key, true);
                edit.apply();
            }

            // The default written to prefs is cached as well, so later calls for this key never
            // touch storage.
            this.networkEnabledCache.put(networkKey, enabled);
        }

        return enabled;
    }

    /**
     * selectIndexes are positions in networkKeys. Every listed key is written. Example: [a,b,c]
     * with [0,2] gives a and c on, b off. Keys not in the array keep their values.
     */
    public void setNetworksEnabled(String[] networkKeys, Integer[] selectIndexes) {
        // contains(i) autoboxes i and compares it by equals against the Integer elements, one
        // linear scan for each key.
        List<Integer> indexList = new ArrayList<Integer>(Arrays.asList(selectIndexes));

        SharedPreferences.Editor edit = prefs().edit();
        for (int i = 0 ; i < networkKeys.length; i++) {
            boolean checked = indexList.contains(i);
            edit.putBoolean("network_" + networkKeys[i], checked);

            // Keeps the cache in step so isNetworkEnabled returns the new value without reading
            // prefs again.
            this.networkEnabledCache.put(networkKeys[i], checked);
        }
        edit.apply();
    }

    private SharedPreferences prefs() {
        return getPrefs(this.context);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("wifi_booster_analyzer_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Writes through to prefs when a context exists, and always replaces the pending marker in the
     * cache with the real name.
     */
    void saveRouterVendor(String macAddress, String vendor) {
        if (this.context != null) {
            SharedPreferences prefs = prefs();
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("router_mac_" + macAddress, vendor);
            edit.apply();
        }

        this.routerVendorCache.put(macAddress, vendor);
    }

    /**
     * Returns true until disableRateDialog has stored false.
     */
    public static boolean shouldShowRateDialog(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean("rate_dialog_confirmed", true);
    }

    public static void disableRateDialog(Context context) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("rate_dialog_confirmed", false);
        edit.apply();
    }

    /**
     * Steps the stored counter through 1, 2, 3 and then back to 1, returning true only on 1.
     * Tracing from an empty store: 0→1 gives true, 1→2 false, 2→3 false, then 3 is reset to 0 and
     * becomes 1, true again.
     */
    public static boolean shouldShowInterstitial(Context context) {
        SharedPreferences prefs = getPrefs(context);

        int interstitialCount = prefs.getInt("interstitial_ad_index", 0);
        interstitialCount = interstitialCount == 3 ? 0 : interstitialCount;
        interstitialCount++;

        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("interstitial_ad_index", interstitialCount);
        edit.apply();

        return interstitialCount == 1; // show only once every 3 requests
    }
}
