/*
 * Checks the main activity's scanning by counting the timestamps in its scan history. There is one
 * scan at launch, the next scan is scheduled once results arrive, and none follows a pause.
 * Scanning waits on the coarse-location permission, which is asked for with code 137 either at
 * once or after a rationale dialog. Each test sets the scan results, launches, then moves the
 * clock with idle before it counts.
 */
package org.quameza.wifi.smart.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class ScanningTest extends AppTest {
    /**
     * Counting timestamps rather than results lets each test assert how many scans have run,
     * whatever they found.
     */
    private int scans() {
        return activity.getScanHistory().getTimestamps().size();
    }

    @Test
    public void resultsScheduleTheNextScanUntilPause() {
        scanResults(network("Home", "00:00:0c:00:00:01", "[ESS]", -50, 2437));
        launch();
        assertEquals(1, scans());
        // The second scan has not come after 500 ms but has after 800 ms, so the delay that
        // results schedule must fall inside that window or this test fails.
        idle(500);
        assertEquals(1, scans());
        idle(300);
        assertEquals(2, scans());

        // No scan fires in 3000 ms after the pause, so the scan scheduled before it does not run
        // later.
        controller.pause();
        idle(3000);
        assertEquals(2, scans());
    }

    @Test
    public void permissionIsRequestedWithCode137AndOnlyAGrantScans() {
        // With the permission denied before launch, the activity asks for it instead of scanning,
        // so no scan is counted yet.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        scanResults(network("Home", "00:00:0c:00:00:01", "[ESS]", -50, 2437));
        launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(137, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        assertEquals(0, scans());

        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
        // None of these may start scanning: a denial, an empty result array and a grant under a
        // request code other than 137.
        activity.onRequestPermissionsResult(137, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(137, permissions, new int[0]);
        activity.onRequestPermissionsResult(1, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        idle(100);
        assertEquals(0, scans());

        // The grant is set on the shadow before the code 137 result arrives, so a permission check
        // inside the callback also passes; then exactly one scan runs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(137, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        idle(100);
        assertEquals(1, scans());
    }

    @Test
    public void rationaleDialogLeadsToTheRequest() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // A denied permission with the rationale flag on makes launch show the Location permission
        // dialog first and request nothing yet.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_COARSE_LOCATION, true);
        launch();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Location permission", dialog.getTitleView().getText().toString());
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());

        // Only the positive button's click makes the request with code 137, and it also dismisses
        // the dialog.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle(100);
        assertEquals(137, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(!dialog.isShowing());
    }
}
