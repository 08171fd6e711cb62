package com.samsung.wearable.bandplugin.quickMessage

import android.content.Context

/**
 * The adapter implements this too, forwarding each call to its own listener.
 */
interface QuickMessageRecyclerViewEventListener {
    val context: Context
    val customResponseStatus : Boolean

    /**
     * Handler for add item
     */
    fun onItemAdd()

    /**
     * Handler for click edit item
     */
    fun onItemEdit(position: Int)
}
