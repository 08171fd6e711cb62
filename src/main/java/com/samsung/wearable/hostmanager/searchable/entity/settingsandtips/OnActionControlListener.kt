/*
 * Callback contract that passes a control's updated value as a boolean.
 */
package com.samsung.wearable.hostmanager.searchable.entity.settingsandtips

interface OnActionControlListener {
    fun onControlUpdate(value: Boolean)
}
