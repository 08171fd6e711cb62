package com.samsung.wearable.bandplugin.activity.quickpanel.util

object QuickPanelUIConstant {
    const val LABEL_AVAILABLE_ITEM = "available_item"

    /**
     * The minimum number of quick panel items that should be in the current flow.
     */
    const val MIN_CURRENT_ITEM_COUNT = 3
}
