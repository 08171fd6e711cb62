/*
 * Holds ring-state codes returned by FindUtils.getRingStatus; RINGING_STATE evaluates to 4.
 */
package com.samsung.wearable.providers.find.utils

interface RingState {
    companion object {
        const val STOPPED_STATE = 2

        const val RINGING_STATE = STOPPED_STATE + 2
    }
}
