/*
 * Checks runtime permissions and requests them when missing, showing an explanatory dialog first
 * when the platform says the user should see one. The check returns at once, and the grant arrives
 * later through the activity's permission result callback.
 */
package org.quameza.wifi.smart.app.scan;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import org.quameza.wifi.smart.app.R;

public class PermissionHelper {
    /**
     * Requests coarse location under request code 137. The activity's onRequestPermissionsResult
     * receives that code.
     */
    public static boolean ensureLocationPermission(Activity activity) {
        return ensurePermission(activity,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            137,
            R.string.dlg_permLocation_title,
            R.string.dlg_permLocation_text);
    }

    /**
     * Before API 23 permissions are granted at install time, so the result is always true there.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns only whether the permission is already held. When it returns false, a request or
     * rationale dialog has been started, and the caller must act again once the result arrives.
     */
    public static boolean ensurePermission(Activity activity, final String permission, final int requestCode, @StringRes int titleRes, @StringRes int textRes) {
        boolean hasLocationPermission = hasPermission(activity, permission);

        if (!hasLocationPermission) {
            // True when the user has denied the permission before without asking not to be asked
            // again. The system request is then made only after the dialog's positive button.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                new MaterialDialog.Builder(activity)
                    .theme(Theme.LIGHT)
                    .title(titleRes)
                    .content(textRes)
                    .positiveText(R.string.dlg_ok)
                    .onPositive(new PermissionRationaleCallback(activity, permission, requestCode))
                    .show();
            } else {
                requestPermission(activity, permission, requestCode);
            }
        }

        return hasLocationPermission;
    }

    static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(
            activity,
            new String [] { permission },
            requestCode);
    }
}
