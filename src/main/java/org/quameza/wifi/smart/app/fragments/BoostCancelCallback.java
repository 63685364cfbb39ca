/*
 * Handles the negative button of the boost progress dialog by ending the boost as failed;
 * finishBoost then clears the dialog and cancels the pending timeout.
 */
package org.quameza.wifi.smart.app.fragments;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;

class BoostCancelCallback implements SingleButtonCallback {

  final BoosterFragment fragment;

  BoostCancelCallback(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
    fragment.finishBoost(false);
  }
}
