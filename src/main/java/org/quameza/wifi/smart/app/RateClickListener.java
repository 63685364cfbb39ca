/*
 * Positive-button callback for the rating dialog: it calls AppPrefs.disableRateDialog and then
 * AppActions.rateApp for the main activity.
 */
package org.quameza.wifi.smart.app;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.quameza.wifi.smart.app.scan.AppActions;
import org.quameza.wifi.smart.app.scan.AppPrefs;

class RateClickListener implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog,
                        @NonNull DialogAction which) {
        // The preference call runs first, so it has already happened even if launching the rating
        // action throws.
        AppPrefs.disableRateDialog(activity);
        AppActions.rateApp(activity);
    }
}
