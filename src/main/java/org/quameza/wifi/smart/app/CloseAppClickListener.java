/*
 * MaterialDialog button callback that finishes the main activity; the rating dialog attaches it to
 * its negative button, so declining closes the app.
 */
package org.quameza.wifi.smart.app;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CloseAppClickListener implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    CloseAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.finish();
    }
}
