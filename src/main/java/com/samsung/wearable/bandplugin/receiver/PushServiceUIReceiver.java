/*
 * Handles one push action by opening MainInfoActivity with extras that ask it to show the
 * HMBackgroundData settings fragment for the device in the "deviceid" extra. Other actions are
 * ignored. When Utilities.DEBUGGABLE() is true, toasts report whether the fragment is opened or
 * the device id is empty.
 */
package com.samsung.wearable.bandplugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.samsung.wearable.bandplugin.activity.setting.HMBackgroundData;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity;
import com.samsung.wearable.hostmanager.log.Log;

public class PushServiceUIReceiver extends BroadcastReceiver {
    public final static String TAG = "[PUSH]" + PushServiceUIReceiver.class.getSimpleName();

    /**
     * Needs a non-empty "deviceid"; null or "" stops here with only a log and, in debuggable
     * builds, a toast.
     */
    private void showBackgroundDataSettingFragment(Context context, Intent intent) {
        final String deviceId = intent.getStringExtra("deviceid");
        if (TextUtils.isEmpty(deviceId)) {
            Log.d(TAG, "onReceive() deviceId is empty, can't go through");
            if (Utilities.DEBUGGABLE()) {
                Toast.makeText(context, "[PUSH] device id is empty", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (Utilities.DEBUGGABLE()) {
            Toast.makeText(context, "[PUSH] show fragment", Toast.LENGTH_SHORT).show();
        }

        final Intent launchBackgroundDataSettingFragment = new Intent(context, MainInfoActivity.class);
        // The fragment is named by its fully qualified class name under "showFragmentInSetting",
        // and the same device id is forwarded.
        launchBackgroundDataSettingFragment.putExtra("showFragmentInSetting", HMBackgroundData.class.getName());
        launchBackgroundDataSettingFragment.putExtra("deviceid", deviceId);
        // NEW_TASK is needed because the activity is started from a receiver's context.
        launchBackgroundDataSettingFragment.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchBackgroundDataSettingFragment);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();
        Log.d(TAG, "onReceive() starts, action : " + action);
        // Any action other than the background-data one falls to the default branch and does
        // nothing.
        switch (action) {
            case "com.samsung.android.gearoplugin.ACTION_BACKGROUND_DATA_SETTINGS":
                showBackgroundDataSettingFragment(context, intent);
                break;
            default:
                break;
        }

    }
}
