/*
 * Receives whether a hand-wash data sync succeeded, as a boolean.
 */
package com.samsung.wearable.bandplugin.activity.handwash;

public interface IHandWashHMAckCallback {
    void onHandWashDataSyncAck(boolean result);
}
