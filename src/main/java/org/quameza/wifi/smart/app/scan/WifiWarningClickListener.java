/*
 * Handles the warning button. When a provider exists, it asks the provider's WifiManager to turn
 * WiFi on, then switches the button text to the enabling message.
 */
package org.quameza.wifi.smart.app.scan;

import android.view.View;

import org.quameza.wifi.smart.app.R;

class WifiWarningClickListener implements View.OnClickListener {
  final WifiWarningView warningView;

  WifiWarningClickListener(WifiWarningView parentView){
    this.warningView = parentView;
  }

  @Override
  public void onClick(View v) {
    if(warningView.wifiProvider != null){
      warningView.wifiProvider.getWifiManager().setWifiEnabled(true);
    }

    warningView.actionButton.setText(R.string.wifiWarning_wifiOff_btn_enabling);
  }
}
