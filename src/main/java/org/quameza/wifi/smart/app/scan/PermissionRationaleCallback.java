/*
 * Runs the deferred permission request when the rationale dialog's positive button is pressed,
 * carrying the activity, permission and request code from the call that opened the dialog.
 */
package org.quameza.wifi.smart.app.scan;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PermissionRationaleCallback implements MaterialDialog.SingleButtonCallback {
    final Activity activity;
    final String permission;
    final int requestCode;

    PermissionRationaleCallback(Activity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        PermissionHelper.requestPermission(this.activity, this.permission, this.requestCode);
    }
}
