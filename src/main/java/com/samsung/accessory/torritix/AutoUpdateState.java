/*
 * Maps each auto-update setting to a fixed int for storage. getStateByValue turns an unknown int,
 * such as 5, into NEVER.
 */
package com.samsung.accessory.torritix;

public enum AutoUpdateState {
    NEVER(0),
    WIFI_ONLY(1),
    WIFI_AND_MOBILE(2);

    private final int autoUpdateState;


    private AutoUpdateState(int autoUpdateState) {
        this.autoUpdateState = autoUpdateState;
    }

    public static AutoUpdateState getStateByValue(int state) {
        for (AutoUpdateState autoUpdateState : values()) {
            if (autoUpdateState.getValue() == state) {
                return autoUpdateState;
            }
        }
        return NEVER;
    }

    public int getValue() {
        return this.autoUpdateState;
    }
}
