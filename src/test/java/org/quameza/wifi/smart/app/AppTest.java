/*
 * Shared base for the Robolectric tests. Each test starts with a reset app, Wi-Fi enabled and
 * coarse location granted. It then calls launch to build MainActivity through its lifecycle.
 * Posted work and frames run only when idle moves the clock, so the helpers that change state
 * (launch, selectTab, settle) idle before returning. connect and scanResults seed the shadow
 * WifiManager that the app reads. page, text, row and assertRows then read what the fragments
 * show.
 */
package org.quameza.wifi.smart.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;

import macvendor.MacVendorServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/** Shared set-up: the app starts as Android would, with Wi-Fi on and the location permission. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected WifiManager wifiManager;
    /**
     * The shadow of wifiManager, through which tests seed scan results and the current connection.
     */
    protected ShadowWifiManager wifi;
    /**
     * Set only by launch. Tests send pause, resume and stop through it, and activity is the
     * instance it built.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /**
     * Static and checked for null below, so the server is started at most once while this field
     * holds it.
     */
    private static MacVendorServer vendorServer;

    /** Every test's vendor lookups go to the stand-in server on loopback, which answers at once. */
    @BeforeClass
    public static void startVendorServer() throws Exception {
        if (vendorServer == null) {
            // Port 0 lets the system pick a free port. start returns the port it bound, which goes
            // into the base URL held in the macvendor.url system property.
            vendorServer = new MacVendorServer(0, MacVendorServer.REGISTRY);
            System.setProperty("macvendor.url", "http://127.0.0.1:" + vendorServer.start() + "/api/v2/");
        }
    }

    @Before
    public void setUpApp() throws Exception {
        // The design library keeps the showing snackbar in a singleton across tests.
        Field snackbars = Class.forName("android.support.design.widget.SnackbarManager")
                .getDeclaredField("sSnackbarManager");
        snackbars.setAccessible(true);
        // Setting the static field to null drops whatever manager an earlier test left, so each
        // test starts with no snackbar held.
        snackbars.set(null, null);
        // With the Choreographer paused, frame callbacks wait for the clock to move, so animations
        // advance only through idle.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // Granted before every test so scanning works; tests that need the permission warning deny
        // it again after launch.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi = shadowOf(wifiManager);
        // Wi-Fi starts on; tests of the off state turn it off before launch, or before a pause and
        // resume.
        wifiManager.setWifiEnabled(true);
    }

    protected MainActivity launch() {
        // setup drives the activity through create, start and resume; the short idle then runs the
        // work those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(100);
        return activity;
    }

    /** Moves the clock on frame by frame, so that animations run. */
    protected static void idle(long ms) {
        // Splits ms into 17 ms steps, about one 60 Hz frame, with a shorter last step: idle(100)
        // runs five steps of 17 ms and one of 15 ms.
        for (long step; ms > 0; ms -= step) {
            step = Math.min(ms, 17);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    /**
     * caps is the raw capabilities string such as "[ESS]" or "[WPA2-PSK-CCMP][ESS]", level is in
     * dBm and freq in MHz.
     */
    protected static ScanResult network(String ssid, String bssid, String caps, int level, int freq) {
        return ShadowScanResult.newInstance(ssid, bssid, caps, level, freq);
    }

    protected void scanResults(ScanResult... results) {
        // Replaces the whole list the manager reports; the app sees it the next time it reads scan
        // results.
        wifi.setScanResults(Arrays.asList(results));
    }

    protected WifiInfo connect(String ssid, String bssid, int rssi) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        shadow.setSSID(ssid);
        shadow.setBSSID(bssid);
        shadow.setRssi(rssi);
        shadow.setMacAddress("02:00:00:00:00:01");
        shadow.setLinkSpeed(72);
        shadow.setInetAddress(InetAddress.getByName("192.168.0.1"));
        wifi.setConnectionInfo(info);
        return info;
    }

    protected void selectTab(int position) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // Lets the tab change and the pager's page switch run before the caller reads the page.
        idle(100);
    }

    /** Runs the drawer's slide to its end: Robolectric draws nothing, so nothing else scrolls it. */
    protected static void settle(View drawer) {
        // 40 frames of 17 ms, 680 ms in all, give the drawer's open or close slide time to finish.
        for (int frame = 0; frame < 40; frame++) {
            idle(17);
            drawer.computeScroll();
        }
    }

    /** The root view of the pager's page at position. */
    protected View page(int position) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<container
        // id>:<position>. A page the pager has not created yet has no fragment here, and the call
        // throws instead of returning null.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
    }

    protected static String text(View root, int id) {
        // Compares the shown text as a plain String, so spans or styling play no part.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The RecyclerView row bound for adapter position, after a layout pass. */
    protected static View row(RecyclerView list, int position) {
        // An exact 1080 by 4000 pass makes the RecyclerView bind and place its rows without a
        // window drawing it, which is tall enough for the few rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // A position that was not laid out gives no view holder, and the call throws rather than
        // returning null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's rows, each a {title, text} pair, in order and no more. */
    protected static void assertRows(RecyclerView list, String[][] expected) {
        // The count is checked first, so extra or missing rows fail before any row is read.
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            // Each row call repeats the measure and layout pass, so title and text are read from
            // freshly laid-out rows.
            assertEquals(expected[i][0], text(row(list, i), R.id.title));
            assertEquals(expected[i][1], text(row(list, i), R.id.text));
        }
    }
}
