/*
 * Sends a toolbar navigation click to the activity's back handling.
 */
package org.quameza.wifi.smart.app.scan;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final AppCompatActivity activity;

    BackClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
