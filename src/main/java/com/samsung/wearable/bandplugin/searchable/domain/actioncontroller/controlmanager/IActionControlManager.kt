/*
 * Lifecycle and listener contract that ActionControlManager drives through onCreate and onDestroy.
 */
package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.controlmanager

interface IActionControlManager {
    fun register()

    fun unregister()

    fun setManagerListener(listener: IActionControlManagerListener<*>)

    fun removeManagerListener()
}
