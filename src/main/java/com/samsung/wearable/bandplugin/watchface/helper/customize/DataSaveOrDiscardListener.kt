package com.samsung.wearable.bandplugin.watchface.helper.customize

import android.content.Context

/**
 * Told by the customization screen whether a tab's pending changes are kept or dropped.
 */
interface DataSaveOrDiscardListener {
    fun onSaveData(viewContext: Context)

    fun onDiscardData(viewContext: Context)
}
