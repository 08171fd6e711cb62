/*
 * Builds timer packets with TimerPacketConstructor and sends them to the connected peer through
 * the accessory SDK's SAMessage. The peer agent and SAMessage are companion fields shared by all
 * instances; the three-argument constructor or setAgent must set the peer before anything is sent.
 * Boolean flags reach the packets as 1 or 0 through compareTo(false). Each public send method
 * catches and logs its own exceptions, including the NullPointerException that sendMsg throws when
 * no peer is set.
 */
package com.samsung.wearable.providers.satimer

import com.samsung.android.sdk.accessory.SAMessage
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.providers.satimer.Utils.SAHostManager
import com.samsung.wearable.providers.satimer.Utils.TLog
import com.samsung.wearable.providers.satimer.Utils.TimerPacketConstructor

import java.io.IOException

class SATimerPacketSender {

    /**
     * When this is null, initTimerData sends nothing and start alerts are skipped.
     */
    var mHostManager: SAHostManager? = null

    constructor() {}

    constructor(saMessage: SAMessage, peerAgent: SAPeerAgent, hostManager: SAHostManager) {
        mSAMessage = saMessage
        mPeerAgent = peerAgent
        mHostManager = hostManager
    }

    /**
     * Null or empty data is logged and not sent. The log shows the SAMessage.send result as text,
     * which is "null" when mSAMessage is null.
     */
    private fun sendMsg(data: ByteArray?) {
        TLog.d(TAG, "SAAgentInterface.send")

        if (data == null || data.size == 0) {
            TLog.e(TAG, "No data to send: ")
        } else {
            // When the peer reports feature 0 as disabled, the packet is dropped without a log.
            if (mPeerAgent!!.isFeatureEnabled(0)) {
                try {
                    TLog.d(TAG, " sent status : " + mSAMessage?.send(mPeerAgent, data).toString() + " agent " + mPeerAgent!!.getPeerId())
                } catch (e: IOException) {
                    TLog.e(TAG, "Error on send: " + e.message)
                }

                TLog.d(TAG, "sending packet : " + data.size)
            }
        }
    }

    /**
     * Replaces the peer for every instance, because the field lives in the companion object.
     */
    fun setAgent(saPeerAgent: SAPeerAgent) {
        mPeerAgent = saPeerAgent
    }

    /**
     * Sends the current notification setting once, and sends nothing when there is no host
     * manager.
     */
    fun initTimerData() {
        mHostManager?.isTimerNotificationEnabled()?.let { sendMessageTimerNotificationSettingRequest(it) }
    }

    fun sendMessageTimerNotificationSettingRequest(isTimerNotificationEnabled: Boolean) {
        // compareTo(false) yields 1 for true and 0 for false; that integer is what the packet
        // carries.
        TLog.w(TAG, "sendMessageTimerNotificationSettingRequest isEnabled " + isTimerNotificationEnabled.compareTo(false))
        try {
            sendMsg(TimerPacketConstructor.createTimerNotificationSettingPacket(isTimerNotificationEnabled.compareTo(false)))
        } catch (e: Exception) {
            TLog.e(TAG, "sendMessageTimerNotificationSettingRequest send error: " + e.message)
            e.printStackTrace()
        }

    }

    fun sendMessageClockPackageInfoRequest(isClockPackageInstalled: Boolean) {
        TLog.w(TAG, "sendMessageClockPackageInfoRequest")
        try {
            sendMsg(TimerPacketConstructor.createClockPackageInfoPacket(isClockPackageInstalled.compareTo(false)))
        } catch (e: Exception) {
            TLog.e(TAG, "sendMessageClockPackageInfoRequest send error: " + e.message)
            e.printStackTrace()
        }

    }

    /**
     * Sent only when the host manager reports notifications as enabled; a missing host manager or
     * a false setting skips the packet.
     */
    fun sendMessageStartTimerAlertInfoRequest(inputMillis: Long, ongoingTimerName : String?, currentTime : Long, completedTimers : Int) {
        TLog.i(TAG, "sendMessageStartTimerAlertInfoRequest")
        try {
            if (mHostManager?.isTimerNotificationEnabled() == true) {
                sendMsg(TimerPacketConstructor.createAlertStartPacket(inputMillis, ongoingTimerName, currentTime, completedTimers))
            }
        } catch (e: Exception) {
            TLog.e(TAG, "sendMessageStartTimerAlertInfoRequest send error: " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Unlike the start alert, stop is sent whatever the notification setting is.
     */
    fun sendMessageStopTimerAlertInfoRequest() {
        TLog.i(TAG, "sendMessageStopTimerAlertInfoRequest")
        try {
            sendMsg(TimerPacketConstructor.createAlertStopPacket())
        } catch (e: Exception) {
            TLog.e(TAG, "sendMessageStopTimerAlertInfoRequest send error: " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Mute is also sent regardless of the notification setting.
     */
    fun sendMessageMuteTimerAlertInfoRequest() {
        TLog.i(TAG, "sendMessageMuteTimerAlertInfoRequest")
        try {
            sendMsg(TimerPacketConstructor.createAlertMutePacket())
        } catch (e: Exception) {
            TLog.e(TAG, "sendMessageMuteTimerAlertInfoRequest send error: " + e.message)
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "SATimerPacketSender"
        /**
         * Shared by all instances, so the most recent constructor call or setAgent decides where
         * every packet goes.
         */
        var mPeerAgent: SAPeerAgent? = null
        var mSAMessage: SAMessage? = null
    }
}
