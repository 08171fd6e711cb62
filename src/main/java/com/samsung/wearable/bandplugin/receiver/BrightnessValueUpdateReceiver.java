/*
 * Handles two card-refresh broadcasts by storing their "isRequired" flag as the current device's
 * brightness setting and then broadcasting CARD_REFRESH. After FOTA, the flag is always stored and
 * the refresh always sent. For CARD_REFRESH_IS_REQUIRED, both happen only when the flag differs
 * from the stored value. Device type 220 and a missing device id end handling early.
 */
package com.samsung.wearable.bandplugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.samsung.wearable.bandplugin.util.HostManagerUtils;

public class BrightnessValueUpdateReceiver extends BroadcastReceiver {
    private final String TAG = BrightnessValueUpdateReceiver.class.getSimpleName();
    /**
     * Set at the start of each onReceive before setBrightnessValueInPlugin reads them, so that
     * method relies on being called from within onReceive.
     */
    private Context mContext;
    private String mDeviceID;

    /**
     * Writes "isAvailable" into a preferences file whose name getSharedPrefFileNameWithDeviceId
     * derives from the device id; apply makes the write asynchronous.
     */
    private void setBrightnessValueInPlugin(boolean isRequired) {
        SharedPreferences brightnessPref = mContext.getSharedPreferences(HostManagerUtils.getSharedPrefFileNameWithDeviceId(
                mDeviceID, "brighnessFeature"), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = brightnessPref.edit();
        prefEditor.putBoolean("isAvailable", isRequired);
        prefEditor.apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "BrightnessValueUpdateReceiver onReceive :: ");
        mContext = context;
        mDeviceID = HostManagerUtils.getCurrentDeviceID(context);
        int deviceType = HostManagerUtils.getDeviceTypeInt(context);
        Log.d(TAG, "onReceive: device type: " + deviceType);
        // Moden devices need no card refresh
        if (deviceType == 220) {
            Log.d(TAG, "onReceive: no need to send broadcast for moden");
            return;
        }

        // Checked after the device-type return; without a current device id, nothing is stored or
        // sent.
        if (mDeviceID == null || intent == null)
            return;

        Intent mintent = new Intent();
        mintent.setAction("com.samsung.android.modenplugin.CARD_REFRESH");
        // A missing extra reads as false.
        final boolean isBrightnessRequired = intent.getBooleanExtra(
                "isRequired", false);
        if (intent.getAction().equals("com.samsung.android.modenplugin.CARD_REFRESH_AFTER_FOTA")) {
            Log.d(TAG, "onReceive CARD_REFRESH_AFTER_FOTA_ACTION :: " + isBrightnessRequired);
            setBrightnessValueInPlugin(isBrightnessRequired);
            context.sendBroadcast(mintent);
        } else if (intent.getAction().equals("com.samsung.android.modenplugin.CARD_REFRESH_IS_REQUIRED")) {
            Log.d(TAG, "onReceive CARD_REFRESH_IS_REQUIRED  :: " + isBrightnessRequired);
            // If the stored value is true and the incoming flag is true, nothing is stored and no
            // refresh is sent.
            if (isBrightnessRequired != HostManagerUtils.getBrightnessValueFromPlugin(context, mDeviceID)) {
                setBrightnessValueInPlugin(isBrightnessRequired);
                context.sendBroadcast(mintent);
            }
        }
    }
}
