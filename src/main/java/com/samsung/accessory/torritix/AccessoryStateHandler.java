package com.samsung.accessory.torritix;

import com.samsung.accessory.torritix.controller.ConsumerInfo;

/**
 * Moves the accessory's info through the update library's states.
 */
public class AccessoryStateHandler {
    /** The accessory has finished an update, and its result is now to be reported. */
    public void setStateForReportUpdateResult(ConsumerInfo consumerInfo) {
        consumerInfo.setStatus(AccessoryState.UPDATE_TO_REPORTING.getValue());
    }
}
