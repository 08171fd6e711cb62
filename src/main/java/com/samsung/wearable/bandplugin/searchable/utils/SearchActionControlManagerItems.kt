/*
 * Names two control managers used by search: auto backup and brightness.
 */
package com.samsung.wearable.bandplugin.searchable.utils

enum class SearchActionControlManagerItems {
    AUTO_BACK_UP_CONTROL_MANAGER,
    BRIGHTNESS_CONTROL_MANAGER
}
