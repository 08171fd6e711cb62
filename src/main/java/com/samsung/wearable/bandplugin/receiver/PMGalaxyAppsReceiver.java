/*
 * On its one handled action, builds an ACTION_VIEW intent for a feedback contact-us URI and starts
 * it in a new task. The intent carries a feedback type, the package name from
 * HostManagerApplication, fixed app id and app name strings, and accessory model and build values.
 * The accessory values are read through HostManagerInterface when a current device id exists.
 */
package com.samsung.wearable.bandplugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.constant.GlobalConst;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

public class PMGalaxyAppsReceiver extends BroadcastReceiver {
    private static final String TAG = PMGalaxyAppsReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals("com.samsung.android.gearmanager.startsamsungmembers")) {
            Log.d(TAG, "Receive SamsungMembers Call in from GalaxyApps, start Memebers Activity");

            Intent intentStartSamsungMember = null;
            String packageName = HostManagerApplication.getTuhmPackageName();
            String feedbackType = "";

            Bundle bundle = intent.getExtras();
            // A missing bundle, a missing key or an empty string all fall back to "error"; a type
            // of "bug" passes through unchanged.
            feedbackType = bundle != null ? bundle.getString("feedbackType") : null;
            if (feedbackType == null || feedbackType.equals("")) {
                feedbackType = "error";
            }

            intentStartSamsungMember = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs?actionType=sendFeedback"));
            intentStartSamsungMember.putExtra("feedbackType", feedbackType);
            intentStartSamsungMember.putExtra("packageName", packageName);
            intentStartSamsungMember.putExtra("appId", "YOUR_APP_ID");
            intentStartSamsungMember.putExtra("appName", "Samsung Gear");
            intentStartSamsungMember.putExtra("logAttachDialogVisibility", true);
            // They stay empty when there is no current device id, so both accessory extras are
            // always present.
            String accessoryModelName = "";
            String accessoryBuildNumber = "";

            String btAddress = HostManagerUtils.getCurrentDeviceID(context);
            Log.d(TAG, "getIntentForContactUSURL() - btAddress: " + btAddress);

            // init(context) runs before the two getInfo calls, and both are keyed by the current
            // device id.
            if (btAddress != null) {
                HostManagerInterface hostManagerInterface = HostManagerInterface.getInstance();
                hostManagerInterface.init(context);
                accessoryModelName = hostManagerInterface.getInfo(GlobalConst.GET_MODEL_NUMBER,
                        btAddress);
                accessoryBuildNumber = hostManagerInterface.getInfo(GlobalConst.GET_MODEN_SW_VERSION,
                        btAddress);
            }
            Log.d(TAG, "accessoryModelName: " + accessoryModelName);
            Log.d(TAG, "accessoryBuildNumber: " + accessoryBuildNumber);

            intentStartSamsungMember.putExtra("accessoryModelName", accessoryModelName);
            intentStartSamsungMember.putExtra("accessoryBuildNumber", accessoryBuildNumber);

            // NEW_TASK is needed because a receiver's context is not an activity.
            intentStartSamsungMember.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentStartSamsungMember);
        }
    }
}
