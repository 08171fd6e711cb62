/*
 * Answers the one broadcast action it recognizes by building a fixed SAMessageData message and
 * handing its bytes to SharedInfoMessageSender. onReceive only filters on the action and calls
 * sendSupportAppBackgroundUpdateMessage, which holds all message construction; every other action
 * is ignored.
 */
package com.samsung.wearable.hostmanager.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.hostmanager.sharedInfo.SharedInfoMessageSender

class ExternalRequestReceiver : BroadcastReceiver() {
    private val TAG = ExternalRequestReceiver::class.java.simpleName
    private val ACTION_CHECK_SUPPORT_BACKGROUND_UPDATE =
        "com.samsung.android.watchmanager.ACTION_CHECK_SUPPORT_BACKGROUND_UPDATE"
    private val MSG_PLUGIN_BACKGROUND_UPDATE_SUPPORTED = 3.toByte()
    private val PARAM_SUPPORT_BACKGROUND_APP_UPDATE = 13.toByte()

    private fun sendSupportAppBackgroundUpdateMessage() {
        Log.i(TAG, "sendSupportAppBackgroundUpdateMessage")
        // Format and type are 0, the ID is MSG_PLUGIN_BACKGROUND_UPDATE_SUPPORTED (3), and one
        // parameter keyed 13 carries the byte 0, so the same bytes are sent on every call.
        val builder = SAMessageData.Builder()
            .setMessageFormat(0.toByte())
            .setMessageType(0.toByte())
            .setMessageID(MSG_PLUGIN_BACKGROUND_UPDATE_SUPPORTED)
            .addParam(PARAM_SUPPORT_BACKGROUND_APP_UPDATE, 0.toByte())
        val saMessageData = builder.build()
        Log.d(TAG, "isSupportAppBackgroundUpdate sending byte $saMessageData")
        SharedInfoMessageSender.sendMessage(saMessageData.bytes)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (ACTION_CHECK_SUPPORT_BACKGROUND_UPDATE == action) {
            Log.i(TAG, "ACTION_CHECK_SUPPORT_BACKGROUND_UPDATE received")
            sendSupportAppBackgroundUpdateMessage()
        }
    }
}
