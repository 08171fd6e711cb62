/*
 * Bundles three per-peer parts for one accessory peer: allowed-state tracking
 * (SMediaMessageAllowed), file transfer and message sending. start() hands the listener and peer
 * id to the allowed-state part, hands the listener to the message sender, and starts file
 * transfer; stop() stops the three in the same order. The send methods catch and log exceptions,
 * so failures do not leave this class. The nodeId parameters are accepted but not read, since all
 * state comes from the single SMediaMessageAllowed instance.
 */
package com.samsung.wearable.providers.samusic.message

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAPeerAgent

class SMediaNodeHelper(
    context: Context, agent: SAAgentV2, private val saPeerAgent: SAPeerAgent,
) {
    private val messageAllowed = SMediaMessageAllowed()
    private val saFileTransfer = SMediaFileTransfer(context)
    private val saMessage = SMediaSAMessage(agent, saPeerAgent)

    fun alive(nodeId: String = ""): Boolean = messageAllowed.nodeAlive()

    fun aliveButAOD(nodeId: String = ""): Boolean = messageAllowed.nodeAOD()
    /**
     * Cancelling happens only while the node is reported alive.
     */
    fun cancelToHandleFiles(nodeId: String = "") {
        if (alive(nodeId)) saFileTransfer.cancelToHandleFiles()
    }

    fun readState(nodeId: String = ""): Int = messageAllowed.readState()

    fun sendAlbumArtFile(fileName: String, bitmap: Bitmap) {
        try {
            saFileTransfer.sendAlbumArtFile(fileName, bitmap)
        } catch (e: Exception) {
            // The bitmap size is logged with the failure to help relate errors to image size.
            Log.e(TAG, "${LOG_HEADER}sendAlbumArtFile($fileName, ${bitmap.byteCount}): $e")
        }
    }

    fun sendAppIconFile(fileName: String) {
        try {
            saFileTransfer.sendAppIconFile(fileName)
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}sendAppIconFile($fileName): $e")
        }
    }

    fun sendMessage(message: ByteArray) {
        try {
            saMessage.sendMessage(message)
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}sendMessage(): $e")
        }
    }

    fun sendQueueFile(fileName: String) {
        try {
            saFileTransfer.sendQueueFile(fileName)
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}sendQueueFile($fileName): $e")
        }
    }

    /**
     * newRequest and timeOut go straight to the allowed-state handler; nodeId is not used.
     */
    fun setMediaChangedRequest(nodeId: String = "", newRequest: Int, timeOut: Int) {
        messageAllowed.handleAllowedData(newRequest, timeOut)
    }

    fun start(listener: SMediaMessageListener) {
        messageAllowed.start(saPeerAgent.peerId, listener)
        saMessage.start(listener)
        saFileTransfer.start()

        Log.i(TAG, "${LOG_HEADER}start(${saPeerAgent.peerId})")
    }

    fun stop() {
        messageAllowed.stop()
        saMessage.stop()
        saFileTransfer.stop()

        Log.i(TAG, "${LOG_HEADER}stop()")
    }

    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaNodeHelper."
    }
}
