/*
 * Reacts to package-removed broadcasts and ignores updates, where EXTRA_REPLACING is true. When
 * the host manager package itself is removed, it clears the stored connected-wearable keys if
 * their value matches a keyword. It then may launch an uninstall activity and disconnects the
 * connected device of that type. Removal of the one other listed package only disconnects that
 * device.
 */
package com.samsung.wearable.hostmanager.tuhm;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.samsung.wearable.hostmanager.aidl.GlobalConstants;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.service.SAPHolder;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.Log;
import com.samsung.wearable.hostmanager.utils.Settings;

public class PackageReceiver extends BroadcastReceiver {

    private static final String TAG = "HMPackageReceiver";

    /**
     * Returns false when the extra is absent, so a broadcast without EXTRA_REPLACING counts as a
     * full removal.
     */
    private boolean isReplacing(Intent intent) {
        boolean isReplasing = false;
        if (intent.hasExtra(Intent.EXTRA_REPLACING)) {
            isReplasing = intent.getBooleanExtra(Intent.EXTRA_REPLACING,false);
            if (isReplasing) {
                // Package is being updated
                Log.e(TAG, "this package will be replased, skip this package");
            }
        }
        return isReplasing;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        String intentAction = intent.getAction();
        Log.d(TAG, "onReceive:" + intentAction);
        if (intentAction != null && intentAction.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            Uri uri = intent.getData();
            if (uri != null) {
                // For a package: URI the scheme-specific part is the bare package name.
                String pkgName = uri.getSchemeSpecificPart();
                if (isReplacing(intent)) {
                    Log.e(TAG, "This package will be replaced = " + pkgName);
                } else {
                    Log.d(TAG, "ACTION_PACKAGE_REMOVED = " + pkgName);

                    Log.d("CrossConnection", "Package removed : " + pkgName);
                    if (GlobalConstants.PACKAGE_NAME_UNIFIED_HOST_MANAGER.equalsIgnoreCase(pkgName)) {
                        String wearableName = null;
                        try {
                            // This Settings is the app's own utils class; if it throws
                            // SettingNotFoundException, wearableName stays null and the clearing
                            // step below is skipped.
                            wearableName = Settings.System.getString(
                                    context, "connected_wearable");
                        } catch (android.provider.Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Matches the keyword as a substring of the lowercased name, so any casing
                        // passes, while a null or empty value skips every write.
                        if (wearableName != null &&
                                wearableName.length() > 0 &&
                                wearableName.toLowerCase().contains("gear")) {

                            Log.d("CrossConnection", "Gear Manager removed. Write null");
                            // Both keys are first cleared to empty strings in the app's own
                            // settings, then also in the platform Settings.System on devices that
                            // pass the vendor check, where a failed write is only logged.
                            Settings.System.putString(context,
                                    "connected_wearable", "");
                            Settings.System.putString(context,
                                    "connteced_wearable_id", "");

                            if (CommonUtils.isSamsungDevice()) {
                                try {
                                    android.provider.Settings.System.putString(
                                            context.getContentResolver(),
                                            "connected_wearable",
                                            "");
                                    android.provider.Settings.System.putString(
                                            context.getContentResolver(),
                                            "connteced_wearable_id",
                                            "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    com.samsung.wearable.hostmanager.log.Log.d(TAG, "CM::write setting exeption = " + e.toString());
                                }
                            }
                        }

                        // Launches the activity only when the stub package is absent.
                        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver context has no task,
                        // and a missing handler for the action is caught.
                        if (!CommonUtils
                                .isInstalledApplication(context, "com.samsung.android.app.watchmanagerstub")) {
                            Intent activityIntent = new Intent("UHM.UNINSTALLED");
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                context.startActivity(activityIntent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }


                        // Runs whether or not the settings were cleared, disconnecting whatever
                        // device id the factory reports for that type.
                        SAPHolder.disconnectDevice(WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear"));

                    } else if ("com.samsung.android.app.twatchmanager".equalsIgnoreCase(pkgName)) {
                        SAPHolder.disconnectDevice(WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear"));
                    }
                }
            }
        }
    }
}
