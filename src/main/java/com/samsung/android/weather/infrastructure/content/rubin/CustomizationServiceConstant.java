/*
 * Holds the fixed names used to query a content provider for a service state: the authority and
 * call method, the result bundle keys, the status strings the result may carry, a settings action
 * and package name, page values and numeric state codes. CustomizationServiceHelper compares
 * against the same status strings as literals and returns numbers matching STATE.
 */
package com.samsung.android.weather.infrastructure.content.rubin;

import android.net.Uri;

public class CustomizationServiceConstant {
   public static final String METHOD_GET_RUBIN_STATE = "getRubinState";
   public static final String AUTHORITY = "com.samsung.android.rubin.state";
   /**
    * Built from the same authority string as AUTHORITY; CustomizationServiceHelper.getState passes
    * it to ContentResolver.call.
    */
   public static final Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.rubin.state");
   public static final String BUNDLE_CURRENT_RUBIN_STATE = "currentRubinState";
   public static final String BUNDLE_IS_ICS_ACCEPTED_IN_SA = "isIcsAcceptedInSamsungAccount";
   public static final String BUNDLE_IS_ENABLED_IN_SUPPORTED_APPS = "isEnabledInSupportedApps";
   public static final String BUNDLE_IS_ICS_ENABLED_ON_DEVICE = "isIcsEnabledOnDevice";
   public static final String BUNDLE_IS_CRITICAL_UPDATE_NEEDED = "isCriticalUpdateNeeded";
   public static final String BUNDLE_SI_EVENT = "event";
   public static final String BUNDLE_SI_LOCATION = "location";
   public static final String BUNDLE_SI_URL = "url";
   public static final String BUNDLE_SI_HISTORY_OF_CALL = "call";
   public static final String BUNDLE_SI_RELATIONSHIP = "relationship";
   public static final String BUNDLE_SI_SEARCH_KEYWORD = "keyword";
   /**
    * Possible values of the currentRubinState bundle entry.
    */
   public static final String ACCOUNT_NOT_SIGNED_IN = "ACCOUNT_NOT_SIGNED_IN";
   public static final String USER_NOT_CONSENT_TO_COLLECT_DATA = "USER_NOT_CONSENT_TO_COLLECT_DATA";
   public static final String USER_NOT_ENABLE_RUBIN_IN_DEVICE = "USER_NOT_ENABLE_RUBIN_IN_DEVICE";
   public static final String OK = "OK";
   public static final String CRITICAL_UPDATE_NEEDED = "CRITICAL_UPDATE_NEEDED";
   public static final String RUBIN_DEEPLINK_ACTION = "com.samsung.android.rubin.CS_SETTINGS";
   public static final String RUBIN_CLIENT_PACKAGE = "com.samsung.android.rubin.app";
   /**
    * Each page value is a distinct bit: 1, 2 and 4.
    */
   public static final int TARGET_PAGE_MAIN = 1;
   public static final int TARGET_PAGE_APPS = 2;
   public static final int TARGET_PAGE_SI = 4;

   /**
    * Codes returned by CustomizationServiceHelper.getState, where UNUSED (2) is also its result on
    * any failure.
    */
   public static class STATE {
      public static final int ON = 0;
      public static final int PAUSE = 1;
      public static final int UNUSED = 2;
   }
}
