/*
 * Lets a list view look up message entries and report edits, long presses, selection toggles and
 * moves between indices.
 */
package com.samsung.wearable.bandplugin.quickMessage

interface QuickMessageRecyclerViewUpdateListener {

    fun getMessageInfoAtIndex(index: Int): QuickMessageReorderActivity.MessageInfo?
    fun onItemEdit(selectedIndex: Int)
    fun onLongPressDetection()
    fun onMessageSelected(status: Boolean, selectedIndex: Int)
    fun onOrderChanged(from: Int, to: Int)
    fun getMessageInfoListSize(): Int

}
