package com.samsung.accessory.torritix;

import com.samsung.accessory.torritix.controller.ConsumerInfo;

/**
 * Keeps the accessory's update state and writes it into the accessory's info.
 */
public class AccessoryStateHandler {
    private AccessoryState state = AccessoryState.IDLE;

    public AccessoryState getState() {
        return state;
    }

    public void setState(AccessoryState state) {
        this.state = state;
    }

    /** The update is over and its result goes out next: the info carries that state. */
    public void setStateForReportUpdateResult(ConsumerInfo consumerInfo) {
        state = AccessoryState.UPDATE_TO_REPORTING;
        consumerInfo.setStatus(state.getValue());
    }
}
