/*
 * Handles the MAC vendor lookup's JSON array reply by storing the first entry's company name
 * through AppPrefs. When that fails, nothing is saved and the MAC stays marked as pending.
 */
package org.quameza.wifi.smart.app.scan;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;

class VendorLookupHandler extends JsonHttpResponseHandler {
    final AppPrefs prefs;
    private final String macAddress;

    public VendorLookupHandler(AppPrefs prefs, String macAddress) {
        this.prefs = prefs;
        this.macAddress = macAddress;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        if (response != null) {
            try {
                // An empty array or a first element without company throws JSONException, which is
                // only printed.
                String companyName = response.getJSONObject(0).getString("company");
                this.prefs.saveRouterVendor(this.macAddress, companyName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
