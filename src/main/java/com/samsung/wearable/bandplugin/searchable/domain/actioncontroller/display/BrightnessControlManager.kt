/*
 * Turns brightness observation on the band on and off. register sends "observeBrightnessValue" as
 * "true" and unregister sends it as "false", both through settingSync in the "displaySetting"
 * group. The listener methods only log; the listener passed in is neither stored nor called, and
 * the class holds no state.
 */
package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.display

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.controlmanager.IActionControlManager
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.controlmanager.IActionControlManagerListener
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

class BrightnessControlManager : IActionControlManager {

    override fun setManagerListener(listener: IActionControlManagerListener<*>) {
        SearchLog.d(TAG, "setManagerListener() enter")
    }

    override fun removeManagerListener() {
        SearchLog.d(TAG, "removeManagerListener() enter")
    }

    override fun register() {
        SearchLog.d(TAG, "register() enter")
        // Sent on every call; nothing here tracks whether observation is already on, so repeated
        // register calls repeat the request.
        HostManagerInterface.getInstance().settingSync(
            11,
            "observeBrightnessValue",
            "displaySetting",
            true.toString()
        )
    }

    override fun unregister() {
        SearchLog.d(TAG, "unregister() enter")
        HostManagerInterface.getInstance().settingSync(
            11,
            "observeBrightnessValue",
            "displaySetting",
            false.toString()
        )
    }

    companion object {
        private const val TAG = "BrightnessControlManager"
    }
}
