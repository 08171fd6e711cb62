package com.samsung.wearable.bandplugin.watchface.userimagepicker.permission

/**
 * The outcome of a permission request made through PermissionHelper.
 */
interface PermissionInterface {
    fun permissionGranted()

    fun permissionDenied()
}
