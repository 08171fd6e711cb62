package com.samsung.wearable.providers.find.utils;

/**
 * Listener for battery level changes.
 */
public interface FindBatteryLevelListener {
    /**
     * Called with the new battery level each time it changes.
     */
    void onBatteryLevelChange(int level);
}
