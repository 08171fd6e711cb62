/*
 * Callbacks notified when battery data or stored database contents update.
 */
package com.samsung.wearable.bandplugin.maininfo.devicedashboard

interface IDeviceInfo {
    interface Battery {
        fun onDataUpdated()
    }
    interface Contents {
        fun onDBUpdated()
    }
}
