package com.samsung.wearable.hostmanager.searchable.entity.settingsandtips

/**
 * T is the value type that doAction accepts and getData returns.
 */
interface IActionController<T> {
    fun setActionControlUpdateListener(onActionControlListener: OnActionControlListener)
    fun doAction(value: T)
    fun getData(): T
}
