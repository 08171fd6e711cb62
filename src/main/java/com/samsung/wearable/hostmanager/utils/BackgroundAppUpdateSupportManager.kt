/*
 * Answers a background-update support query in two steps. First the result and the sender's
 * package name are broadcast to the package given by HMApplication.getTuhmPackageName(), limited
 * to receivers that hold the unified host manager permission. Then a disconnection-alert-mute
 * message is sent to the watch. handleSupportAppBackgroundUpdateResponse is the only public entry
 * point and refreshes mContext on each call. If that context is null, it sends neither the
 * broadcast nor the message.
 */
package com.samsung.wearable.hostmanager.utils

import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.hostmanager.sharedInfo.SharedInfoMessageSender

class  BackgroundAppUpdateSupportManager {

    private val TAG = BackgroundAppUpdateSupportManager::class.java.simpleName
    private val ACTION_RESPONSE_SUPPORT_BACKGROUND_UPDATE: String = "com.samsung.android.watchmanager.ACTION_RESPONSE_SUPPORT_BACKGROUND_UPDATE"
    private val ACCESS_UNIFIED_HOST_MANAGER_PERM = "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER"
    private var mContext: Context? = null
    private val MSG_DISCONNECTION_ALERT_MUTE : Byte = 4
    private val PARAM_DISCONNECTION_REASON : Byte = 14

    private fun sendSilentAppUpdateDisconnectionMessage() {
        // Builds a message with id MSG_DISCONNECTION_ALERT_MUTE and one PARAM_DISCONNECTION_REASON
        // parameter of 0, then hands its serialized bytes to SharedInfoMessageSender.
        val saMessageData = SAMessageData.Builder()
                .setMessageFormat(0)
                .setMessageType(0)
                .setMessageID(MSG_DISCONNECTION_ALERT_MUTE)
                .addParam(PARAM_DISCONNECTION_REASON, 0)
                .build()

        Log.d(TAG, "sendSilentAppUpdateDisconnectionMessage sending byte " + saMessageData)
        SharedInfoMessageSender.sendMessage(saMessageData.bytes)
    }

    /**
     * Broadcast the response to support/not-support background-update.
     * @param isSupport    Provide true if the app support background-update.
     */
    fun handleSupportAppBackgroundUpdateResponse(isSupport: Boolean) {
        // The context is read again on every call rather than cached once, so a context that
        // becomes available later is picked up.
        mContext = HMApplication.getAppContext()
        mContext?.let {
            val uhmBroadcastIntent = Intent(ACTION_RESPONSE_SUPPORT_BACKGROUND_UPDATE)
            uhmBroadcastIntent.putExtra("result", isSupport)
            uhmBroadcastIntent.putExtra("packageName", mContext?.packageName)
            /** set intent package */
            uhmBroadcastIntent.`package` = HMApplication.getTuhmPackageName()
            /** send broadcast to TUHM for support background-update request */
            it.sendBroadcast(uhmBroadcastIntent, ACCESS_UNIFIED_HOST_MANAGER_PERM)
            Log.i(TAG, "broadcast sent: ACTION_RESPONSE_SUPPORT_BACKGROUND_UPDATE")
            /** send silent app update disconnection message */
            sendSilentAppUpdateDisconnectionMessage()
        }
    }
}
