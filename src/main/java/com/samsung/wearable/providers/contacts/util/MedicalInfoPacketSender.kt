package com.samsung.wearable.providers.contacts.util

import com.samsung.android.sdk.accessory.SAMessage
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.providers.contacts.model.MedicalInfoItem

import java.io.IOException

/**
 *  Sends medical information to the accessory
 */
class MedicalInfoPacketSender(
    private val saMessage: SAMessage?,
    var saPeerAgent: SAPeerAgent?
) {

    companion object {
        private const val TAG = "MedicalInfoPacketSender"
    }

    init
    {
        MLog.i(TAG, "initializing MedicalInfoPacketSender")
    }

    /*
        Sends the sync data with the medical information items to accessory
     */
    fun sendAllSyncMedicalInfoItem(medicalInfo : MedicalInfoItem){
        MLog.i(TAG, "sendAllSyncMedicalInfoItem")
        // Errors from building or sending are logged and never rethrown, so an observer callback
        // that calls this keeps running.
        try {
            sendMsg(MedicalInfoPacketConstructor.createMedicalInfoPacket(medicalInfo))
        }
        catch (e:Exception){
            MLog.e(TAG, "sendAllSyncMedicalInfoItem send error: "+e.message)
            e.printStackTrace()
        }
    }

    /*
        Sends the packet to the peer agent over the message channel
     */
    fun sendMsg(data: ByteArray?) {
        MLog.i(TAG, "SAAgentInterface.send")
        // A null or empty packet is logged and dropped, and nothing reaches the peer.
        if (data == null || data.isEmpty()) {
            MLog.e(TAG, "No data to send: ")

        } else {
            // feature 0 must be enabled on the peer before sending
            if (saMessage != null && saPeerAgent != null && saPeerAgent!!.isFeatureEnabled(0)) {
                // Only IOException is caught here. Other exceptions go to the caller, and
                // sendAllSyncMedicalInfoItem logs them.
                try {
                    val status = saMessage.send(saPeerAgent!!, data)
                    MLog.i(TAG, " sent status : $status" + " agent " + saPeerAgent!!.peerId)
                } catch (e: IOException) {
                    MLog.e(TAG, "Error on send: " + e.message)
                }
                MLog.i(TAG, "sending packet : " + data.size)
            }
        }
    }

    /*
        to set the peer agent to send data to
     */
    fun setAgent(saPeerAgent: SAPeerAgent?)
    {
        MLog.i(TAG, "set saPeerAgent")
        this.saPeerAgent = saPeerAgent
    }


}
