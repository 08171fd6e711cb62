/*
 * Implements OnUiChangeListener in two ways: it saves the lab capability as a boolean shared
 * preference, and it marks lab menu entry 0 as enabled for the device id captured at construction.
 */
package com.samsung.wearable.bandplugin.activity.labs;

import android.content.Context;
import android.util.Log;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;

public class LabUiChangeController implements OnUiChangeListener {
    private static final String TAG = "LabUiChangeController";
    private Context mContext;
    /**
     * Captured once in the constructor and not refreshed afterwards.
     */
    private String mDeviceId = null;

    public LabUiChangeController(Context context) {
        mContext = context;
        mDeviceId = HostManagerUtils.getCurrentDeviceID(mContext);
    }

    @Override
    public void onLabVisibilityChange(int capabiltyInfo) {
        Log.i(TAG, "onCameraControllerVisibilityChange: " + "Visibility = " + capabiltyInfo);
        // Only exactly 1 stores true, and any other value, such as 2, stores false under
        // ccCapability in ccpref.
        if (capabiltyInfo == 1) {
            HostManagerUtils.putPrefBoolean(mContext, "ccpref",
                                            "ccCapability", true);
        } else {
            HostManagerUtils.putPrefBoolean(mContext, "ccpref",
                                            "ccCapability", false);
        }
    }

    @Override
    public void onCameraControllerStatusChange() {
        Log.i(TAG, "onCameraControllerStatusChange");
        // Always writes true, since the method takes no status value.
        HostManagerInterface.getInstance().setLabsMenuStatus(mDeviceId, 0, true);
    }
}
