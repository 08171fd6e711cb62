/*
 * Returns the platform SmsManager: on API 31 (S) and later it is fetched as a system service, and
 * on older releases the deprecated static default is used.
 */
package com.samsung.wearable.hostmanager.sos.smscontroller.worker.helper

import android.content.Context
import android.os.Build
import android.telephony.SmsManager

object SmsManagerCompat {
    fun getDefault(context: Context): SmsManager {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(SmsManager::class.java)
        } else {
            @Suppress("DEPRECATION")
            SmsManager.getDefault()
        }
    }
}
