package com.samsung.wearable.app.watchmanager.plugin.selibrary.telephony;

import android.content.Context;

import com.samsung.android.feature.SemCscFeature;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.telephony.PhoneNumberUtilsInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

/**
 * Phone number matching helpers backed by platform calls and the CSC caller id feature.
 */
public class PhoneNumberUtils implements PhoneNumberUtilsInterface {

  static final int MIN_MATCH = 7;
  /**
   * Tag key: SystemProperty's CscFeature, Digit to match in incoming call
   */
  public static final String TAG_CSCFEATURE_RIL_CALLERIDMATCHINGDIGIT = "CscFeature_RIL_CallerIdMatchingDigit";

  @Override
  public int getLTNContactsMatchLength(Context mContext) {
    final Object[] args = new Object[1];
    args[0] = mContext;
    // Called through reflection; a null result maps to 0 matching digits.
    final Object ret = ReflectUtil.callMethod(
        android.telephony.PhoneNumberUtils.class, "getLTNContactsMatchLength", args);
    return ret == null ? 0 : (Integer) ret;
  }

  /**
  * Get the minimum number of digits to match when comparing phone numbers.
  * Uses the CSC caller id matching digit feature, or 7 if it is not set.
  *
  * @return min match length
  */
  @Override
  public int getMinMatch() {

    SemCscFeature cscFeature = SemCscFeature.getInstance();
    // -1 marks the CSC feature as unset, so the default of seven digits applies.
    if (cscFeature.getInt(TAG_CSCFEATURE_RIL_CALLERIDMATCHINGDIGIT) == -1) {
      return MIN_MATCH;
    }
    // Any other value, including 0, is returned as configured.
    return cscFeature.getInt(TAG_CSCFEATURE_RIL_CALLERIDMATCHINGDIGIT);
  }
}
