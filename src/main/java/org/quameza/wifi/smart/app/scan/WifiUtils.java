/*
 * Turns raw WiFi scan values into display forms: a security label from a capabilities string, a 0
 * to 100 signal figure from a dBm level, and a channel number from a frequency in MHz. The methods
 * are static and keep no state.
 */
package org.quameza.wifi.smart.app.scan;

/**
 * Utility functions for converting WiFi parameters to human readable format.
 */
public class WifiUtils {

  private static final String[] SECURITY_TYPES = {"WEP", "PSK", "EAP" };

  public static String getSecurityType(String capabilities) {
    String type = "Open";
    if(capabilities != null) {
      // Scans from the end, so EAP wins over PSK and PSK over WEP; e.g. "[WPA2-PSK-CCMP][ESS]"
      // gives PSK. Null or no match keeps "Open".
      for(int i = SECURITY_TYPES.length-1; i >= 0; i--) {
        if (capabilities.contains(SECURITY_TYPES[i])) {
          type = SECURITY_TYPES[i];
          break;
        }
      }
    }

    return getSecurityLabel(type);
  }

  public static String getSecurityLabel(String type) {
    switch (type) {
      case "Open":
        return "Open";
      case "WEP":
        return "WEP";
      case "PSK":
        return "WPA/WPA2 PSK";
      case "EAP":
        return "Enterprise(802.1x)";
      default:
        // Reached only for strings other than the four types, which getSecurityType never passes.
        return "Unknown";
    }
  }

  public static int getSignalPercent(int level) {
    final float p = (100.f / 60.0f);
    // Maps -100 dBm to 0 and adds about 1.67 points per dBm above it: -70 gives 50, and -30 gives
    // 116 before ViewUtils.clamp is given the bounds 0 and 100.
    return ViewUtils.clamp((int)(p * (100 + level)), 0, 100);
  }

  public static int getChannelFromFrequency(int freq) {
    switch(freq) {
      case 2412: return 1;
      case 2417: return 2;
      case 2422: return 3;
      case 2427: return 4;
      case 2432: return 5;
      case 2437: return 6;
      case 2442: return 7;
      case 2447: return 8;
      case 2452: return 9;
      case 2457: return 10;
      case 2462: return 11;
      case 2467: return 12;
      case 2472: return 13;
      case 2484: return 14;
      case 5180: return 36;
      case 5200: return 40;
      case 5220: return 44;
      case 5240: return 48;
      case 5260: return 52;
      case 5280: return 56;
      case 5300: return 60;
      case 5320: return 64;
      case 5500: return 100;
      case 5520: return 104;
      case 5540: return 108;
      case 5560: return 112;
      case 5580: return 116;
      case 5600: return 120;
      case 5620: return 124;
      case 5640: return 128;
      case 5660: return 132;
      case 5680: return 136;
      case 5700: return 140;
      case 5745: return 149;
      case 5765: return 153;
      case 5785: return 157;
      case 5805: return 161;
      case 5825: return 165;
      case 3660: return 132;
      case 3665: return 133;
      case 3670: return 134;
      case 3680: return 136;
      case 3685: return 137;
      case 3690: return 138;
    }

    // Frequencies not listed give 0, which callers treat as no channel. A channel number can come
    // from two frequencies, e.g. 132 from both 5660 and 3660.
    return 0;
  }
}
