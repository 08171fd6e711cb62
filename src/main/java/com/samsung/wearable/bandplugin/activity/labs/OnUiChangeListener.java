/*
 * Callback contract between the message handler and the controller that applies lab state changes.
 */
package com.samsung.wearable.bandplugin.activity.labs;

public interface OnUiChangeListener {
    void onLabVisibilityChange(int flagStatus);

    void onCameraControllerStatusChange();
}
