/*
 * Main-thread handler that forwards notification-setting changes reported by the band to the
 * DataRepository singleton. For message codes 90001 to 90007 it passes the code and an on/off
 * flag, provided the repository has been created; otherwise it only logs. Every other code is
 * logged and ignored.
 */
package com.samsung.wearable.bandplugin.activity.notification.handler

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.samsung.wearable.bandplugin.activity.notification.repository.DataRepository
import com.samsung.wearable.providers.notification.log.NSLog

class NotiBandMessageHandler : Handler(Looper.getMainLooper()) {

    companion object {
        private const val TAG: String = "BandMessageHandler"
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        NSLog.i(TAG, "NotiBandMessageHandler.handleMessage: ${msg.what}")
        when (msg.what) {
            90001,
            90002,
            90003,
            90004,
            90005,
            90006,
            90007 -> {
                if (DataRepository.getInstance().isCreated()) {
                    // The flag is true only when NOTI_SETTINGS is exactly 1: a value of 1 gives
                    // true, while 0, 2 or a missing key (which getInt reads as 0) give false.
                    DataRepository.getInstance().handleSettingsStatusChangedFromBand(msg.what, msg.data.getInt("NOTI_SETTINGS") == 1)
                } else {
                    NSLog.i(TAG, "NotiBandMessageHandler.handleMessage: DataRepository is not created")
                }
            }
        }
    }
}
