/*
 * Dialog cancel listener that finishes the main activity, so cancelling the rating dialog closes
 * the app.
 */
package org.quameza.wifi.smart.app;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    CancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
