/*
 * Opens screens of the package named by GlobalConstants.PACKAGE_NAME_UNIFIED_HOST_MANAGER. Each
 * public method starts from the shared intent built by getstartUHMIntent, adds at most one extra
 * naming the wanted screen, and starts it. A missing activity is only logged, so callers get no
 * error back.
 */
package com.samsung.wearable.bandplugin.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.samsung.wearable.hostmanager.aidl.GlobalConstants;

public abstract class tUHMUtilities {

    private static String TAG = "tUHMUtilities";

    private static Intent getstartUHMIntent(boolean Connstatus) {
        Intent it = new Intent();
        it.setPackage(GlobalConstants.PACKAGE_NAME_UNIFIED_HOST_MANAGER);
        // connstatus carries the caller's connection state unchanged, while isFromPlugin is always
        // true.
        it.putExtra("connstatus", Connstatus);
        it.putExtra("isFromPlugin", true);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context, such as a
        // service or the application context.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return it;
    }

    public static void startManageDevicesActivity(Context context, boolean connStatus) {
        Log.i(TAG, "startManageDevicesActivity(" + connStatus + ")");
        Intent it = getstartUHMIntent(connStatus);
        it.putExtra("isManageDevice", true);

        try {
            context.startActivity(it);
        } catch (ActivityNotFoundException exe) {
            Log.e(TAG,
                    "can not find activity, intent[" + it + "]");
        }
    }

    public static void startNewDeviceActivity(Context context, boolean connStatus) {
        Log.i(TAG, "startNewDeviceActivity(" + connStatus + ")");
        // Sends the base intent with no extra screen flag.
        Intent it = getstartUHMIntent(connStatus);
        try {
            context.startActivity(it);
        } catch (ActivityNotFoundException exe) {
            Log.e(TAG,
                    "can not find activity, intent[" + it + "]");
        }
    }

    public static void startUpdateModuleActivity(Context context, boolean connStatus) {
        Log.i(TAG, "startUpdateModuleActivity(" + connStatus + ")");
        Intent it = getstartUHMIntent(connStatus);
        it.putExtra("isFromUpdateNotification", true);
        try {
            context.startActivity(it); 
        } catch (ActivityNotFoundException exe) {
            Log.e(TAG,
                    "can not find activity, intent[" + it + "]");
        }
    }

}
