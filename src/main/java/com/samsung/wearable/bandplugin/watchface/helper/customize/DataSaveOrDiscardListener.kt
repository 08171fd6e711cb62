package com.samsung.wearable.bandplugin.watchface.helper.customize

/**
 * Told by the customization screen whether a tab's pending changes are kept or dropped.
 */
interface DataSaveOrDiscardListener {
    fun onSaveData()

    fun onDiscardData()
}
