package com.samsung.wearable.bandplugin.activity.setting.textinput;

import android.os.Build;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory;

public class SAMiniMsgUtils
{
  public static boolean isSamsungDevice()
  {
    // The manufacturer is compared ignoring case.
    return (Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG"));
  }

  public static boolean isTablet()
  {
    // Returns false when the property is missing or does not contain "tablet".
    String s = SystemPropertyFactory.getAndroidSystemProperty().get("ro.build.characteristics");
    if (s != null && s.contains("tablet")) {
      return true;
    }
    return false;
  }

  /**
   * Expects a hex string with a "0x" prefix. Integer.decode throws NumberFormatException on
   * anything else. A code point above 0xFFFF gives a surrogate pair, e.g. "0x1F600" gives 0xD83D
   * followed by 0xDE00.
   */
  public static String unicodeToUTF16(String tmpCodePoint)
  {
    int codePoint = Integer.decode(tmpCodePoint);
    int HI_BEGIN_RANGE = 0xD800;
    int prefix = 0xfc00;
    int prev_plane = 0x01;
    int plane = 0x1f0000;
    int LO_BEGIN_RANGE = 0xDC00;
    int postfix = 0x3ff;
    String lo = "";
    String hi = "";
    String result = "";
    if (codePoint > 0xFFFF) {

      //Note : a code point above 0xFFFF needs a surrogate pair
      lo = "0x" + Integer.toHexString(LO_BEGIN_RANGE | (postfix & codePoint));
      hi = "0x" + Integer.toHexString(HI_BEGIN_RANGE | ((prefix & codePoint) >> 10)
          | ((((plane & codePoint) >> 16) - prev_plane) << 6));
      result += String.valueOf((char) (Integer.decode(hi).intValue())) + (char) Integer.decode(lo).intValue();
    } else {
      result += (char) codePoint;
    }
    return result;
  }
}
