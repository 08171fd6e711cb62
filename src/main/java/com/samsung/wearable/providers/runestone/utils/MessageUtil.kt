/*
 * Builds and sends the broadcasts that report connection, sleep and wearing status to one fixed
 * package. Each public method checks the context and puts a type string and an integer status into
 * a new Intent, adding the device id for connection messages. It then hands the Intent to
 * sendMessageToRunestoneApp, which sets the shared action and target package before broadcasting.
 */
package com.samsung.wearable.providers.runestone.utils

import android.content.Context
import android.content.Intent

object MessageUtil {
    const val EXTRA_KEY_TYPE = "type"
    const val EXTRA_KEY_STATUS = "status"
    const val EXTRA_KEY_DATA = "data"
    /**
     * These are the on and off status values; wearing messages do not use them and pass the
     * received state through unchanged.
     */
    const val EXTRA_VALUE_ON = 1
    const val EXTRA_VALUE_OFF = 0
    const val EXTRA_TYPE_VALUE_CONNECTION = "connection"
    const val EXTRA_TYPE_VALUE_SLEEP_STATUS = "sleep_status"
    const val EXTRA_TYPE_VALUE_WEARING = "wearing"

    private const val TAG = "MessageUtil"
    private const val RUBIN_PACKAGE_NAME = "com.samsung.android.rubin.app"

    /**
     * Setting the package makes the broadcast explicit, so only that package receives it; any
     * action a caller sets is overwritten here.
     */
    private fun sendMessageToRunestoneApp(context: Context, intent: Intent) {
        intent.action = "com.samsung.android.runestone.BAND_DATA"
        intent.setPackage(RUBIN_PACKAGE_NAME)
        context.sendBroadcast(intent)
    }

    /**
     * A null context is logged and the message is dropped; btAddress is sent under EXTRA_KEY_DATA.
     */
    fun sendConnectionStatusMessageToRunestoneApp(
        context: Context?,
        status: Int,
        btAddress: String
    ) {
        if (context == null) {
            RstLog.e(TAG, "sendConnectionStatusMessageToRunestoneApp: context is null")
            return
        }

        val intent = Intent()
        intent.putExtra(EXTRA_KEY_TYPE, EXTRA_TYPE_VALUE_CONNECTION)
        intent.putExtra(EXTRA_KEY_STATUS, status)
        intent.putExtra(EXTRA_KEY_DATA, btAddress)
        sendMessageToRunestoneApp(context, intent)
        RstLog.i("sendConnectionStatusMessageToRunestoneApp : $status")
    }

    fun sendSleepMessageToRunestoneApp(context: Context?, status: Int) {
        if (context == null) {
            RstLog.e(TAG, "sendSleepMessageToRunestoneApp: context is null")
            return
        }

        val intent = Intent()
        intent.putExtra(EXTRA_KEY_TYPE, EXTRA_TYPE_VALUE_SLEEP_STATUS)
        intent.putExtra(EXTRA_KEY_STATUS, status)
        sendMessageToRunestoneApp(context, intent)
        RstLog.i("sendSleepMessageToRunestoneApp : $status")
    }

    fun sendWearingStatusToRunestoneApp(context: Context?, status: Int) {
        if (context == null) {
            RstLog.e(TAG, "sendWearingStatusToRunestoneApp: context is null")
            return
        }

        val intent = Intent()
        intent.putExtra(EXTRA_KEY_TYPE, EXTRA_TYPE_VALUE_WEARING)
        intent.putExtra(EXTRA_KEY_STATUS, status)
        sendMessageToRunestoneApp(context, intent)
        RstLog.i("sendWearingStatusToRunestoneApp : $status")
    }
}
