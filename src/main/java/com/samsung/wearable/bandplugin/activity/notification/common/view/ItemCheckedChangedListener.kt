/*
 * Callback interface that reports a new checked state as one Boolean.
 */
package com.samsung.wearable.bandplugin.activity.notification.common.view

interface ItemCheckedChangedListener {
    fun onCheckedChanged(checked: Boolean)
}
