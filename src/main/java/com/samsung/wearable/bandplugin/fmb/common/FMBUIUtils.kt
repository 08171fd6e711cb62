/*
 * Small helpers that look up the first registry record for a device id and show a short message.
 * The message is a toast or a snackbar, depending on the Android version.
 */
package com.samsung.wearable.bandplugin.fmb.common

import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import registry.DeviceDatabase
import registry.DeviceRecord

class FMBUIUtils {
    fun getDeviceByDeviceIdRegistryData(deviceId: String?, context: Context?): DeviceRecord? {
        var deviceDTO: DeviceRecord? = null
        // A null deviceId returns null without querying the database.
        deviceId?.let {
            val deviceDatabase = DeviceDatabase()
            val deviceRecordsList = deviceDatabase.queryDevicesByDeviceId(deviceId, context)
            if(!deviceRecordsList.isNullOrEmpty() && deviceRecordsList.size > 0){
                deviceDTO = deviceRecordsList.get(0)
            }
        }
        return deviceDTO
    }

    fun showMessage(context: Context?, message: String) {
        if(context == null){
            return
        }
        // API level R and below use a Toast, and newer levels use a Snackbar on the activity's
        // content view. Either way the context must be an Activity, or the cast throws.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            Toast.makeText(context as Activity, message, Toast.LENGTH_SHORT).show()
        } else {
            Snackbar.make(
                (context as Activity).findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}
