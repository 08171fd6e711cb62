/*
 * Four view states: loading, failure, update available, or already latest.
 */
package com.samsung.wearable.bandplugin.activity.setting;

enum AboutGalaxyWearableViewState {
    // activity's view state
    LOADING,
    FAILED,
    HAS_UPDATE,
    LATEST
}
