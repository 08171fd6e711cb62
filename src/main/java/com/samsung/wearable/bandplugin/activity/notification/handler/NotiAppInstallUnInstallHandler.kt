/*
 * Main-thread handler that reacts to package install and uninstall messages. Only messages whose
 * what is 90008 are looked at. For event types 0, 1 or 2 it asks the DataRepository singleton to
 * handle the event, but only once that repository has been created; every other message or event
 * type is ignored.
 */
package com.samsung.wearable.bandplugin.activity.notification.handler

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.samsung.wearable.bandplugin.activity.notification.repository.DataRepository
import com.samsung.wearable.providers.notification.log.NSLog

class NotiAppInstallUnInstallHandler : Handler(Looper.getMainLooper()) {
    companion object {
        private const val TAG: String = "NotiAppInstallUnInstallHandler"
    }
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        if (msg.what != 90008) {
            return
        }

        // Bundle.getInt yields 0 when the key is absent, and 0 falls into the handled range below.
        val eventType = msg.data.getInt("eventType")
        val packageName = msg.data.getString("packageName")
        NSLog.i(TAG, "NotiAppInstallUnInstallHandler.handleMessage:: packageName: $packageName, eventType $eventType")

        // package added, changed or removed
        when(eventType) {
            0,
            1,
            2 -> {
                // Events that arrive before the repository is created are dropped rather than
                // queued.
                if (!DataRepository.getInstance().isCreated()) {
                    return
                }
                DataRepository.getInstance().handleAppInstallUninstallEvent()
            }
        }
    }
}
