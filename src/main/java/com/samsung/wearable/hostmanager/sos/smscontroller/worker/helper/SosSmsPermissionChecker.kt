/*
 * Reports whether the app lacks SEND_SMS.
 */
package com.samsung.wearable.hostmanager.sos.smscontroller.worker.helper

import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat

class SosSmsPermissionChecker(val context: Context?) {
    fun isNotGranted(): Boolean {
        // A null context leaves permissionState null, and null never equals PERMISSION_GRANTED, so
        // the permission counts as not granted.
        val permissionState = context?.let {
            ContextCompat.checkSelfPermission(it, "android.permission.SEND_SMS")
        }

        return permissionState != PERMISSION_GRANTED
    }
}
