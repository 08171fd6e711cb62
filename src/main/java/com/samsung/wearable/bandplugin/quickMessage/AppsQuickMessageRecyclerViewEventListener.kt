/*
 * Callback contract for editing a row or toggling its selection, both by row position.
 */
package com.samsung.wearable.bandplugin.quickMessage

interface AppsQuickMessageRecyclerViewEventListener {
    fun onItemEdit(position: Int)

    fun onItemSelected(status:Boolean, position: Int)
}
