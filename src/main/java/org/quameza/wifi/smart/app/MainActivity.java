/*
 * Main screen that owns a Wi-Fi scanner and a tabbed pager, and routes each batch of scan results
 * to the network list and chart pages. onCreate builds the scan history, scanner, drawer and
 * pager. onResume and onPause start and stop scanning, and onStop releases the Wi-Fi manager.
 * Picking a single network may first show an interstitial ad, and AdClosedListener opens the
 * detail screen after it; otherwise the detail screen opens directly. Back presses close the
 * drawer, then step left through the tabs, then exit on a quick second press or offer the rating
 * dialog.
 */
package org.quameza.wifi.smart.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import org.quameza.wifi.smart.app.adapters.MainPagerAdapter;
import org.quameza.wifi.smart.app.fragments.NetworkListFragment;
import org.quameza.wifi.smart.app.fragments.ScanManagerProvider;
import org.quameza.wifi.smart.app.fragments.ScanResultListener;
import org.quameza.wifi.smart.app.scan.AdManager;
import org.quameza.wifi.smart.app.scan.AppActions;
import org.quameza.wifi.smart.app.scan.AppPrefs;
import org.quameza.wifi.smart.app.scan.ScanCallback;
import org.quameza.wifi.smart.app.scan.ScanHistory;
import org.quameza.wifi.smart.app.scan.WifiScanner;

public class MainActivity extends AppCompatActivity implements ScanCallback,
        ScanManagerProvider, ScanResultListener {
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @Bind(R.id.navigation_view)
    NavigationView mNavView;
    /**
     * Package-private so AdClosedListener can reload it after an interstitial closes.
     */
    AdManager adManager;
    private WifiScanner scanner;
    private MainPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ScanHistory scanHistory;
    /**
     * Becomes true once the detail hint snackbar has been shown, so the hint appears at most once
     * per activity instance.
     */
    private boolean detailHintShown;
    /**
     * Time of the last back press that showed the exit toast. With the initial zero, the first
     * press's gap is the whole current clock value, far above 2500 ms, so it never counts as a
     * double press.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started before the layout and views are set up, so failures in the
        // remaining setup can be reported.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        // Binding must come after setContentView because the bound views come from that layout.
        ButterKnife.bind(this);

        scanHistory = new ScanHistory();
        scanner = new WifiScanner(700, this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupDrawer(toolbar);
        // The pager and tabs must exist before scanning starts in onResume, since onScanResults
        // reads the tab layout and the pager adapter.
        setupViewPager();

        detailHintShown = false;
        adManager = new AdManager(this);
    }

    /**
     * Sets up the navigation drawer, its header and the drawer toggle.
     */
    private void setupDrawer(Toolbar toolbar) {

        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavView = (NavigationView) findViewById(R.id.navigation_view);
        mNavView.inflateHeaderView(R.layout.drawer_header);
        mNavView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawer,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerToggle.syncState();
    }

    /**
     * Handle the navigation drawer item selection. This method will return a
     * boolean indicating whether the menu should be automatically closed after
     * the selection.
     *
     * @param action the action to handle
     * @return true to close the navigation drawer, false to leave it open
     */
    boolean handleMenuAction(int action) {
        switch (action) {
            case R.id.action_ads:
                adManager.showInterstitial(this, true);
                break;
            case R.id.action_license:
                AppActions.showLicenses(this);
                break;
            case R.id.action_about:
                AppActions.showAboutDialog(this);
                break;
            // Rating and feedback return false and leave the drawer open; every other id, unknown
            // ones included, falls through to true and closes it.
            case R.id.action_rating:
                AppActions.rateApp(this);
                return false;
            case R.id.action_feedback:
                AppActions.sendFeedback(this);
                return false;
        }
        return true; // close the drawer after the selection
    }

    /**
     * Initializes the view pager and tab layout with swipeable fragments.
     */
    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.container);
        // Keeps up to four pages on each side of the current one alive, so fragments on other tabs
        // are not destroyed while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new MainPagerAdapter(this, viewPager.getId());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Linking the tabs to the pager makes tab positions equal page indexes, which
        // onScanResults and onBackPressed rely on.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_recommended_apps) {
            adManager.showInterstitial(this, true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onScanResults(List<ScanResult> results) {
        // Tab position 1 is treated as the list page and 2 as the chart page; each update is told
        // whether its page is the selected one.
        final int selectedPage = tabLayout.getSelectedTabPosition();
        updateListFragment(results, selectedPage == 1);
        updateChartFragment(results, selectedPage == 2);
    }

    private void updateListFragment(List<ScanResult> results, boolean visible) {
        final NetworkListFragment listFragment = pagerAdapter.getNetworkListFragment();
        // The list refreshes when its tab is selected, or when it is still empty so the first scan
        // fills it even off screen. Example: on tab 0 with 5 networks listed, a new scan is
        // skipped; with 0 listed, it is shown.
        if (listFragment != null && (visible ||
                listFragment.getNetworkCount() == 0)) {

            pagerAdapter.getNetworkListFragment().showNetworks(results);
            // The hint only shows when the list is actually on screen, and only the first time.
            if (!detailHintShown && visible) {
                detailHintShown = true;
                Snackbar.make(viewPager, R.string.network_detail_info, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    private void updateChartFragment(List<ScanResult> results, boolean visible) {
        final boolean shouldUpdate = pagerAdapter.getChartFragment() != null && visible;
        // Every scan is recorded, whether or not the chart is drawn; the flag is true whenever the
        // chart fragment is missing or its tab is not selected.
        scanHistory.recordScan(results, !shouldUpdate);
        if (shouldUpdate) {
            pagerAdapter.getChartFragment().showData(scanHistory);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; otherwise back moves one tab left, e.g. from 2 to 1, and
        // only on tab 0 does the exit logic run.
        if (mDrawer.isDrawerVisible(mNavView)) {
            mDrawer.closeDrawers();
        } else {
            final int position = tabLayout.getSelectedTabPosition();
            if (position > 0) {
                final TabLayout.Tab prevTab = tabLayout.getTabAt(position - 1);
                if (prevTab != null) {
                    prevTab.select();
                }
            } else {
                handleBackPress();
            }
        }
    }

    /**
     * Handles the logic related to when the back button was pressed. The app
     * exits when the back button is pressed twice in a short time. Otherwise the
     * rating dialog or a toast is displayed.
     */
    private void handleBackPress() {
        final long currentTimeMillis = System.currentTimeMillis();
        final long timePassed = currentTimeMillis - lastBackPressTime;

        // Example: the toast at t=10000 ms stores that time; a press at 11500 gives 1500 ≤ 2500
        // and exits, while one at 13000 gives 3000 and prompts again. The rating branch does not
        // update lastBackPressTime, so the press after the dialog cannot count as a double press.
        if (timePassed <= 2500L) {
            // exit
            super.onBackPressed();
        } else if (AppPrefs.shouldShowRateDialog(this)) {
            showRatingDialog();
        } else { // show back button prompt again
            Toast.makeText(this, R.string.toast_back_again_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTimeMillis;
        }
    }

    /**
     * Shows a rating dialog for the app.
     */
    private void showRatingDialog() {
        // Only the positive button leaves the activity running; the negative button and cancelling
        // both finish it.
        new MaterialDialog.Builder(this).iconRes(R.drawable.ic_star_48dp)
                .title(R.string.dlg_rating_title).content(R.string.dlg_rating_text)
                .positiveText(R.string.dlg_ration_btn_pos).negativeText(R.string.dlg_ration_btn_neg)
                .onPositive(new RateClickListener(this))
                .onNegative(new CloseAppClickListener(this))
                .cancelListener(new CancelListener(this)).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning runs only while the activity is in the foreground; onPause stops it again.
        scanner.start(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanner.stop(this);
    }

    @Override
    protected void onStop() {
        // The Wi-Fi manager is released here, after scanning stopped in onPause and before the
        // superclass call.
        scanner.releaseWifiManager();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Scanning is re-registered only for request code 137 when the first permission was
        // granted; a denial or an empty result array does nothing.
        if (requestCode == 137 &&
                grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scanner.registerAndScan(this);
        }
    }

    @Override
    public void onScanResult(ScanResult result) {
        // The ad is shown only if it is loaded and the preferences allow it; otherwise the detail
        // screen opens at once, so an unloaded ad never blocks the user.
        if (adManager.isInterstitialLoaded(this) && AppPrefs.shouldShowInterstitial(this)) {
            final InterstitialAd interstitial = adManager.getInterstitial();
            interstitial.setAdListener(new AdClosedListener(this, result));
            interstitial.show();
        } else {
            openWifiDetail(result);
        }
    }

    /**
     * Opens the WifiDetail activity to use the specified ScanResult.
     *
     * @param result the result to use
     */
    final void openWifiDetail(ScanResult result) {
        final Intent intent = new Intent(this, WifiDetailActivity.class);
        // The key must match the one WifiDetailActivity reads in onCreate and saves in
        // onSaveInstanceState.
        intent.putExtra("wifi_detail_scan_result", result);
        startActivity(intent);
    }

    @Override
    public WifiManager getWifiManager() {
        return scanner.getWifiManager();
    }

    @Override
    public ScanHistory getScanHistory() {
        return scanHistory;
    }

    @Override
    public void refreshConnection() {
        // For a provider refresh request this only shows an interstitial, passing false where the
        // menu actions pass true.
        adManager.showInterstitial(this, false);
    }

    @Override
    public void registerReceiverSafely(BroadcastReceiver receiver, IntentFilter filter) {
        // Registration errors are printed and sent to Crashlytics instead of propagating, so a
        // failed register does not crash the activity.
        try {
            registerReceiver(receiver, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void unregisterReceiverSafely(BroadcastReceiver receiver) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is caught and reported like registration errors.
            unregisterReceiver(receiver);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public Context getAppContext() {
        // The activity itself serves as the context for fragments asking the provider.
        return this;
    }
}
