package com.samsung.wearable.bandplugin.maininfo.drawer.settings

import android.content.Context

import registry.DeviceDatabase

internal object DrawerSettingsModel {
    private val TAG = "[Drawer]" + DrawerSettingsModel::class.java.simpleName

    // Return whether should I show Manage devices menu or not
    fun decideManageDevicesVisibility(context: Context?): Boolean {
        // The menu appears only when more than one device is stored; one device or none hides it.
        val allDeviceList = DeviceDatabase().getDeviceList(context)
        return allDeviceList.size > 1
    }
}
