/*
 * Reports whether a client package is installed and enabled, and reads its state from a content
 * provider. isAvailable gates getStatusDescription, which then calls getState and turns the
 * numeric state into a localized string. getState maps the provider's status string to 0, 1 or 2
 * in two steps, first to an index and then to a state, with 2 as the result for a null context or
 * any exception.
 */
package com.samsung.android.weather.infrastructure.content.rubin;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.samsung.android.weather.infrastructure.R;
import com.samsung.android.weather.infrastructure.content.account.SamsungAccountQueryHelper;
import com.samsung.android.weather.infrastructure.debug.SLog;

public class CustomizationServiceHelper {
   public static boolean isAvailable(Context context) {
      PackageManager pm = context.getPackageManager();
      boolean isRegisteredPackage = false;
      boolean isEnabledOnSystem = false;
      boolean isInstalled = false;

      try {
         // Throws NameNotFoundException when the package is absent; that is logged and isInstalled
         // stays false.
         pm.getPackageInfo("com.samsung.android.rubin.app", 0);
         isInstalled = true;
      } catch (PackageManager.NameNotFoundException e) {
         SLog.e("", "" + e.getLocalizedMessage());
      }

      if (isInstalled) {
         int setting = pm.getApplicationEnabledSetting("com.samsung.android.rubin.app");
         // 1 and 0 are PackageManager's ENABLED and DEFAULT enabled-states; any disabled setting
         // counts as not available.
         isEnabledOnSystem = setting == 1 || setting == 0;
      }

      if (isInstalled && isEnabledOnSystem) {
         isRegisteredPackage = true;
      }

      return isRegisteredPackage;
   }

   public static int getState(Context context) {
      byte rubinState = 2;
      if (context == null) {
         return 2;
      } else {
         try {
            ContentResolver resolver = context.getContentResolver();
            Bundle result = resolver.call(CustomizationServiceConstant.AUTHORITY_URI, "getRubinState", context.getPackageName(), (Bundle)null);
            // A null result throws here, and a null status string makes the switch below throw;
            // both end in the catch, giving 2.
            String currentRubinState = result.getString("currentRubinState");
            byte stateIndex;
            switch(currentRubinState) {
            case "USER_NOT_ENABLE_RUBIN_IN_DEVICE":
               stateIndex = 2;
               break;
            case "ACCOUNT_NOT_SIGNED_IN":
               stateIndex = 0;
               break;
            case "USER_NOT_CONSENT_TO_COLLECT_DATA":
               stateIndex = 1;
               break;
            case "CRITICAL_UPDATE_NEEDED":
               stateIndex = 3;
               break;
            case "OK":
               stateIndex = 4;
               break;
            default:
               stateIndex = -1;
               break;
            }

            // Not signed in or no consent map to 2 and a device-level disable to 1; critical
            // update, OK and unknown strings fall to default.
            switch(stateIndex) {
            case 0:
            case 1:
               rubinState = 2;
               break;
            case 2:
               rubinState = 1;
               break;
            default:
               rubinState = 0;
               boolean icsUse = result.getBoolean("isEnabledInSupportedApps");
               // A missing key reads as false, so for example "OK" without
               // isEnabledInSupportedApps set yields 1, not 0.
               if (!icsUse) {
                  rubinState = 1;
               }
            }
         } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
            rubinState = 2;
         }

         return rubinState;
      }
   }

   public static String getStatusDescription(Context context) {
      String sDetail = null;
      if (isAvailable(context)) {
         int rubinState = getState(context);
         String email;
         if (0 == rubinState) {
            email = SamsungAccountQueryHelper.getAccountName(context);
            // Avoids the text "null" appearing in the formatted string.
            if (email == null) {
               email = "";
            }
            sDetail = String.format(context.getString(R.string.signed_in_as), email);
         } else if (1 == rubinState) {
            sDetail = context.getString(R.string.paused);
         } else {
            sDetail = context.getString(R.string.not_in_use);
         }
      }

      // Null when the package is not available.
      return sDetail;
   }
}
