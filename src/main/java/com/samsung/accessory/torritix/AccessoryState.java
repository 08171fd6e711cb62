package com.samsung.accessory.torritix;

/**
 * Where the accessory stands in an update, as stored in its info's status and sent with a result.
 */
public enum AccessoryState {
    IDLE(0),
    UPDATE_TO_REPORTING(1);

    private final int value;

    AccessoryState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
