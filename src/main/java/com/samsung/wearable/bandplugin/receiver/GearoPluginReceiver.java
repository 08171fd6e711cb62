/*
 * When a package is removed, deletes that package's cached notification icon file if one exists.
 */
package com.samsung.wearable.bandplugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.samsung.wearable.bandplugin.activity.notification.util.NotificationIconUtil;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.notification.util.Utils;

import java.io.File;

public class GearoPluginReceiver extends BroadcastReceiver {

    private static final String TAG = GearoPluginReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                Uri data = intent.getData();
                if (data != null) {
                    // For a "package:" data URI, the scheme-specific part is the package name.
                    String packageName = data.getSchemeSpecificPart();
                    Log.i(TAG, "onReceive ACTION_PACKAGE_REMOVED called pkg :" + packageName);
                    // Defaults to 0; when Utils.isSamsungDevice() is true it comes from EXTRA_UID,
                    // which is also 0 if absent, and getAppIconName uses it to find the file.
                    int userId = 0;
                    if (Utils.isSamsungDevice()) {
                        userId = intent.getIntExtra(Intent.EXTRA_UID, 0);
                    }
                    String filename = NotificationIconUtil.getAppIconName(context, packageName, userId);
                    File mfile = new File(filename);
                    // Deletion is tried only when the file exists, and its result is only logged.
                    if (mfile.exists()) {
                        Log.d(TAG, "Cache file delete result : " + mfile.delete());
                    }
                }
            }
        }
    }
}
