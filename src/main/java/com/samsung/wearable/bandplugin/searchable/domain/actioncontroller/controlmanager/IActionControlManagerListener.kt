/*
 * Callback that a control manager uses to push typed updates to a controller.
 */
package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.controlmanager

interface IActionControlManagerListener<T> {
    fun onControlManagerUpdate(data: T)
}
