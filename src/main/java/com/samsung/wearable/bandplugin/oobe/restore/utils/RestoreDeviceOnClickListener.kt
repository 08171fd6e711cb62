/*
 * Callback that reports the list position of a clicked device row.
 */
package com.samsung.wearable.bandplugin.oobe.restore.utils

interface RestoreDeviceOnClickListener {
    fun restoreDeviceOnClickListener(position: Int)
}
