/*
 * Maps each tips button action to the Int id stored in page arguments.
 */
package com.samsung.wearable.bandplugin.activity.tipsandusermanual

enum class TipsActions(val actionId: Int) {
    OPEN_SOS_MENU(0),
    OPEN_SHEALTH_TARGET(1),
    OPEN_SHEALTH_ADVANCED_MEASUREMENT(2),
}
