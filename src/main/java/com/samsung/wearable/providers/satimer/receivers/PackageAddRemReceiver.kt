/*
 * Listens for package broadcasts and acts only when the package URI names the clock package. An
 * uninstall makes the sender report the clock as absent. An add builds a new connection provider
 * from the app-wide context and starts the timer agent again. The receiver keeps no state beyond
 * the sender it was given.
 */
package com.samsung.wearable.providers.satimer.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.wearable.providers.connection.WearableConnectionProvider
import com.samsung.wearable.providers.satimer.SATimerPacketSender
import com.samsung.wearable.providers.satimer.Utils.TLog
import com.samsung.wearable.providers.utils.CommonUtils

/**
 * Reports clock package removals to the satimer peer through the sender passed in at construction,
 * and asks for the timer agent again when the clock package is added.
 */
class PackageAddRemReceiver internal constructor(private val saTimerPacketSender: SATimerPacketSender) :
    BroadcastReceiver() {

    companion object {
        private const val TAG = "PackageAddRemReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {

        // TextUtils.isEmpty treats both a null and an empty action as missing, so nothing below
        // runs for either.
        if (TextUtils.isEmpty(intent.action)) {
            TLog.i(TAG, "Intent or action is null")
            return
        }

        val action = intent.action
        TLog.i(TAG, "onReceive action = $action")

        if (action == Intent.ACTION_PACKAGE_REMOVED) {
            val extras = intent.extras
            if (extras != null) {
                // During an app update, Android sends REMOVED with EXTRA_REPLACING true before
                // ADDED, so only a real uninstall sends false; a missing extra defaults to false
                // and counts as an uninstall.
                val isReplacing = extras.getBoolean(Intent.EXTRA_REPLACING, false)
                if (!isReplacing) {
                    if (intent.data?.schemeSpecificPart == "com.sec.android.app.clockpackage") {
                        TLog.i(TAG, "ClockPackage removed")
                        saTimerPacketSender.sendMessageClockPackageInfoRequest(false)
                    }
                }
            }
        } else if (action == Intent.ACTION_PACKAGE_ADDED &&
            intent.data?.schemeSpecificPart == "com.sec.android.app.clockpackage"
        ) {
            TLog.i(TAG, "ClockPackage added")
            // This branch does not check EXTRA_REPLACING, so an update of the clock package also
            // runs agent initialisation again.
            WearableConnectionProvider(CommonUtils.applicationContext!!).initSATimerProviderAgent()
        }
    }
}
