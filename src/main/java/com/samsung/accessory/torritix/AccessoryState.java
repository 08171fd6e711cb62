package com.samsung.accessory.torritix;

/**
 * States of the accessory in the update library's flow, with the value the library stores and
 * reports: after an update, the accessory waits for its result to be reported.
 */
public enum AccessoryState {
    UPDATE_TO_REPORTING(1);

    private final int value;

    AccessoryState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
