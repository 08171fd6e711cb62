/*
 * Receives the start time, end time and interval index chosen in the hand-wash dialogs.
 */
package com.samsung.wearable.bandplugin.activity.handwash;

public interface IHandWashUiHelperCallback {
    void updateStartTime(int hour, int minute);
    void updateEndTime(int hour, int minute);
    void updateInterval(int index);
}
