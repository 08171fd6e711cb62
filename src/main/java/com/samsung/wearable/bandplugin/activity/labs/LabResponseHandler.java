/*
 * Routes incoming Message objects to an OnUiChangeListener. handleMessage picks a Bundle key from
 * msg.what, reads an int under it and calls the listener only when that int is positive. What
 * 10000 passes the value on to onLabVisibilityChange, while 10002 and 10003 only trigger
 * onCameraControllerStatusChange. A missing key reads as 0, so such messages are dropped, as are
 * all other what codes.
 */
package com.samsung.wearable.bandplugin.activity.labs;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class LabResponseHandler extends Handler {
    private static final String TAG = "LabResponseHandler";

    /**
     * May be null, in which case handleMessage ignores every message.
     */
    private final OnUiChangeListener onUiChangeListener;

    public LabResponseHandler(OnUiChangeListener labUiController) {
        onUiChangeListener = labUiController;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.i(TAG, "handleMessage ");
        // Every case overwrites this before checking it, so the initial -1 is never tested.
        int capability = -1;

        if (onUiChangeListener == null) {
            return;
        }

        switch(msg.what) {

            case 10000:
                // Example: ccCapability 1 reaches onLabVisibilityChange(1), while 0 or a missing
                // key is filtered out below.
                capability = msg.getData().getInt("ccCapability", 0);
                Log.i(TAG, "handleMessage message = JSON_MESSAGE_RESPONSE_LAB_CC_CAPABILITY_INFO_FROM_WEARABLE"
                        + " capability = " + capability);
                if (capability > 0)
                    onUiChangeListener.onLabVisibilityChange(capability);
                break;
            case 10002:
                capability = msg.getData().getInt("ccStatus", 0);
                Log.i(TAG, "handleMessage message = JSON_MESSAGE_RESPONSE_LAB_CC_STATUS_CHANGED_FROM_WEARABLE"
                        + " capability = " + capability);
                if (capability > 0)
                    onUiChangeListener.onCameraControllerStatusChange();
                break;
            case 10003:
                capability = msg.getData().getInt("ccVisibility", 0);
                Log.i(TAG, "handleMessage message = JSON_MESSAGE_RESPONSE_LAB_CC_STATUS_CHANGED_FROM_WEARABLE"
                        + " capability = " + capability);
                if (capability > 0)
                    onUiChangeListener.onCameraControllerStatusChange();
                break;
        }
    }
}
