/*
 * Switches a screen between its content and a warning panel. No state is stored: each call to
 * setNoNetworks or checkWifiState works out a WarningState. updateState then shows either the
 * content or the panel. For warnings, updateAction picks the message and decides whether the
 * enable-WiFi button appears. The button's WifiWarningClickListener reads actionButton and
 * wifiProvider directly, which is why those two fields are package-private.
 */
package org.quameza.wifi.smart.app.scan;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.quameza.wifi.smart.app.R;

/**
 * Wrapper around the warning layout
 * Determines what state we are in base on permissions and UI state
 * and displays the appropriate warning text & CTA
 */

public class WifiWarningView {
  /* ---------------------------------------------------------------------
   *
   * Members
   *
   * ---------------------------------------------------------------------*/

  private final LinearLayout layout;
  final Button actionButton;
  private final TextView warningText;
  private final View contentView;
  WifiProvider wifiProvider;

  /* ---------------------------------------------------------------------
   *
   * Constructor
   *
   * ---------------------------------------------------------------------*/
  public WifiWarningView(View warningLayout, View contentView, WifiProvider wifiProvider){
    this.layout = (LinearLayout) warningLayout.findViewById(R.id.layout_wifi_warning);

    this.warningText = (TextView) warningLayout.findViewById(R.id.wifiWarning_text);

    this.actionButton = (Button) warningLayout.findViewById(R.id.wifiWarning_button);
    actionButton.setOnClickListener(new WifiWarningClickListener(this));

    this.contentView = contentView;

    this.wifiProvider = wifiProvider;
    // Starts with the content visible and the panel hidden until a caller reports a problem.
    updateState(WarningState.NETWORKS_AVAILABLE);
  }

  /* ---------------------------------------------------------------------
   *
   * Private API
   *
   * ---------------------------------------------------------------------*/
  private void updateState(WarningState newState){
    boolean networksAvailable = newState == WarningState.NETWORKS_AVAILABLE;
    ViewUtils.setVisible(contentView, networksAvailable);
    ViewUtils.setVisible(layout, !networksAvailable);
    // While the panel is hidden, its text and button keep whatever they showed last.
    if(!networksAvailable){
      updateAction(newState);
    }
  }

  private void updateAction(WarningState warningState){
    // Only the WiFi-off state offers an action; the other warnings show text alone.
    boolean actionAvailable = warningState == WarningState.WIFI_DISABLED;

    ViewUtils.setVisible(actionButton, actionAvailable);

    if(actionAvailable){
      actionButton.setText(R.string.wifiWarning_wifiOff_btn_enable);
      warningText.setText(R.string.wifiWarning_wifiOff_text);
    }
    else{
      int textResId = (warningState == WarningState.PERMISSION_DENIED) ?
          R.string.wifiWarning_permission_denied_text :
          R.string.wifiWarning_noNetworks_text;

      warningText.setText(textResId);
    }
  }

  /* ---------------------------------------------------------------------
   *
   * Public API
   *
   * ---------------------------------------------------------------------*/
  public void setNoNetworks(boolean noNetworks){
    // Passing false returns to the content view even if a permission or WiFi warning was showing.
    WarningState newState = noNetworks ? WarningState.NO_NETWORKS : WarningState.NETWORKS_AVAILABLE;
    updateState(newState);
  }

  public void checkWifiState(Activity activity){
    boolean hasLocationPermission = PermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    // Missing location permission is checked first and wins over disabled WiFi.
    if(!hasLocationPermission){
      updateState(WarningState.PERMISSION_DENIED);
    }
    else if(wifiProvider != null && !wifiProvider.getWifiManager().isWifiEnabled()){
      updateState(WarningState.WIFI_DISABLED);
    }
  }
}
