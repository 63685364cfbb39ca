package org.quameza.wifi.smart.app.scan;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * A single shared AsyncHttpClient serves every lookup. Calls return immediately and the outcome
 * arrives in the handler.
 */
public class MacVendorClient {
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void lookup(String macAddress, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(buildUrl(macAddress), params, responseHandler);
    }

    /**
     * The base is the macvendor.url setting when one is given. The MAC is appended as given, so any
     * suffix such as ".json" comes from the caller.
     */
    private static String buildUrl(String macAddress) {
        return System.getProperty("macvendor.url", "http://www.macvendorlookup.com/api/v2/") + macAddress;
    }
}
