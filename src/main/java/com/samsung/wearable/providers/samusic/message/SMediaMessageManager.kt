/*
 * Turns media-session updates (metadata, playback state, queue, volume, capability and app info)
 * into messages for one connected accessory peer, and hands them to a per-peer SMediaNodeHelper.
 * start() must come before a peer is added: setPeerAgent with action 1 creates the helper, but
 * starts it only if start() has already stored a listener. stop() drops the listener, stops and
 * clears the helper, and resets the validator. Most senders first check that the node is alive,
 * and several ask SMediaMessageValidator whether the data differs from what was last sent. While
 * the node is alive but in AOD, metadata is built by makeMetadataOnAOD without an album art file,
 * and queue sends are skipped. Every public sender catches and logs its own exception, so a
 * failure never reaches the caller.
 */
package com.samsung.wearable.providers.samusic.message

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.util.Log
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.providers.samusic.data.device.SMediaCapabilityFeatureData
import com.samsung.wearable.providers.samusic.data.device.SMediaVolumeData
import com.samsung.wearable.providers.samusic.util.SMediaFileHelper

class SMediaMessageManager(private val context: Context) {
    private val messageBuilder = SMediaMessageBuilder()
    private val messageValidator = SMediaMessageValidator()

    /**
     * Null until a peer is added with action 1, and again after stop(); while null, every call
     * through it does nothing.
     */
    private var nodeHelper: SMediaNodeHelper? = null
    /**
     * Set by start() and cleared by stop(); a new helper is started only when this is non-null.
     */
    private var resultListener: SMediaMessageListener? = null

    /**
     * Returns false when no helper exists; message only labels the log line.
     */
    private fun activeConnection(message: String = ""): Boolean {
        val connected = nodeHelper?.alive() ?: false
        if (!connected) Log.i(TAG, "${LOG_HEADER}activeConnection($message): inactive")
        return connected
    }

    /**
     * Returns true only when the helper reports alive-but-AOD, and logs in that case only.
     */
    private fun aodConnection(message: String = ""): Boolean {
        val connected = nodeHelper?.aliveButAOD() ?: false
        if (connected) Log.i(TAG, "${LOG_HEADER}aodConnection($message): AOD mode.")
        return connected
    }

    private fun sendAlbumArtFile(fileName: String, image: Bitmap) = nodeHelper?.sendAlbumArtFile(fileName, image)

    private fun sendAppIconFile(fileName: String) = nodeHelper?.sendAppIconFile(fileName)

    /**
     * request is the state value read from the helper; errors in building or sending are logged
     * here rather than thrown.
     */
    private fun sendMediaChangedResponse(request: Int) {
        try {
            messageBuilder.makeMediaChanged(request).toMessageData()?.let {
                sendMessage(it)
            }
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}setMediaChanged($request): $e")
        }
    }

    /**
     * Yields null when there is no helper; callers ignore the result.
     */
    private fun sendMessage(message: ByteArray) = nodeHelper?.sendMessage(message)

    private fun sendQueueFile(fileName: String) {
        nodeHelper?.sendQueueFile(fileName)
    }

    /**
     * Reports the helper's current allowed state back to the peer, then cancels pending file
     * handling, which the helper does only while the node is alive.
     */
    fun handleOnAllowedChanged(nodeId: String) {
        nodeHelper?.let { helper ->
            sendMediaChangedResponse(helper.readState(nodeId))
            helper.cancelToHandleFiles(nodeId)

            // After reset every *Changed check returns true on its next call, so the first update
            // of each kind is sent in full once the node comes back.
            if (!helper.alive(nodeId)) messageValidator.reset()
        }
    }

    /**
     * Sent without a connection or validator check.
     */
    fun sendAppCountChanged(result: Boolean, appId: String) {
        try {
            messageBuilder.makeAppCountChanged(result, appId).toMessageData()?.let {
                sendMessage(it)
            }
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}sendAppCountChanged(): $e")
        }
    }

    fun sendAppInfo(appId: String, appTitle: String, appIcon: String) {
        if (!activeConnection("sendAppInfo")) return

        try {
            messageBuilder.makeAppInfo(appId, appTitle, appIcon).toMessageData()?.let {
                sendMessage(it)

                // The icon file follows the info message, and only when the message data is
                // non-null and an icon name is given.
                if (appIcon.isNotEmpty()) sendAppIconFile(appIcon)
            }
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}sendAppInfo(): $e")
        }
    }

    fun sendAppResponse() {
        try {
            messageBuilder.makeAppResponse().toMessageData()?.let {
                sendMessage(it)
            }
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}sendAppResponse(): $e")
        }
    }

    fun sendCapabilityFeature(capabilityData: SMediaCapabilityFeatureData) {
        if (!activeConnection("sendCapabilityFeature")) return

        try {
            // The validator stores the new data only when it reports a change, so an unchanged
            // capability is dropped here without any log.
            if (messageValidator.capabilityChanged(capabilityData)) {
                capabilityData.toMessageData()?.let {
                    sendMessage(it)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}sendCapabilityFeature(): $e")
        }
    }

    fun sendMetadata(metadata: MediaMetadata, appId: String) {
        if (!activeConnection("sendMetadata")) return

        try {
            // The AOD branch never sends an album art file.
            if (aodConnection("sendMetadata")) {
                val metadataInfo = messageBuilder.makeMetadataOnAOD(metadata, appId)
                // Both branches share the same metadata cache, so an AOD record is compared
                // against whatever was last stored, including a full record.
                if (messageValidator.metadataChanged(metadataInfo)) {
                    metadataInfo.toMessageData()?.let {
                        sendMessage(it)
                    }
                }
            } else {
                val metadataInfo = messageBuilder.makeMetadata(metadata, appId)
                if (messageValidator.metadataChanged(metadataInfo)) {
                    metadataInfo.toMessageData()?.let {
                        sendMessage(it)

                        // The album art file goes after the metadata message, and only when both a
                        // name and a bitmap are present.
                        if (metadataInfo.albumArtName.isNotEmpty() && metadataInfo.albumArt != null) {
                            sendAlbumArtFile(metadataInfo.albumArtName, metadataInfo.albumArt)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}sendMetadata($appId): $e")
        }
    }

    fun sendPlaybackState(playbackState: PlaybackState, appId: String) {
        if (!activeConnection("sendPlaybackState")) return

        try {
            val playbackStateData = messageBuilder.makePlaybackState(playbackState, appId)
            // State, position, active item and app id are compared, so a position change alone
            // causes a send.
            if (messageValidator.playbackStateChanged(playbackStateData)) {
                playbackStateData.toMessageData()?.let {
                    sendMessage(it)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}sendPlaybackState($appId): $e")
        }
    }

    fun sendQueue(queue: MutableList<MediaSession.QueueItem>, queueTitle: String, appId: String) {
        if (!activeConnection("sendQueue")) return
        // In AOD the validator is never consulted, so the next non-AOD call compares against the
        // last queue actually accepted.
        if (aodConnection("sendQueue")) return

        try {
            val queueData = messageBuilder.makeQueue(queue, queueTitle, appId)
            if (messageValidator.queueChanged(queueData)) {
                queueData.toMessageData()?.let {
                    sendMessage(it)

                    // The queue file is written from toLargeSAMessageData and sent only when the
                    // name is non-empty and makeQueueFile returns true; the validator cache has
                    // already been updated even if writing fails.
                    if (queueData.queueFileName.isNotEmpty() &&
                        SMediaFileHelper.makeQueueFile(
                            context, queueData.queueFileName,
                            queueData.toLargeSAMessageData()
                        )
                    ) {
                        sendQueueFile(queueData.queueFileName)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}sendQueue(${queue.size}, $appId): $e")
        }
    }

    /**
     * No validator check here, so every call on an active, non-AOD connection sends a message.
     */
    fun sendQueueInfo(queueCount: Int, queueTitle: String, appId: String) {
        if (!activeConnection("sendQueueInfo")) return
        if (aodConnection("sendQueueInfo")) return

        try {
            messageBuilder.makeQueueInfo(queueCount, queueTitle, appId).toMessageData()?.let {
                sendMessage(it)
            }
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}sendQueueInfo($queueCount, $appId): $e")
        }
    }

    fun sendVolume(volume: SMediaVolumeData) {
        if (!activeConnection("sendVolume")) return

        try {
            if (messageValidator.volumeChanged(volume)) {
                volume.toMessageData()?.let {
                    sendMessage(it)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}sendVolume(): $e")
        }
    }

    /**
     * Forwarded to the helper; ignored when no peer has been added.
     */
    fun setMediaChanged(nodeId: String, request: Int, timeOut: Int) {
        nodeHelper?.setMediaChangedRequest(nodeId, request, timeOut)
    }

    /**
     * Action 1 builds a helper only for a non-null peer. Action 2 reports connection loss only
     * when no peer accompanies the close, and leaves the helper in place. Action 3 only logs, and
     * any other value is ignored.
     */
    fun setPeerAgent(agent: SAAgentV2, peerAgent: SAPeerAgent?, peerAgentAction: Int) {
        when (peerAgentAction) {
            // add
            1 -> {
                if (peerAgent != null) {
                    Log.i(TAG, "${LOG_HEADER}setPeerAgent(${peerAgent.peerId}): Now start to add")

                    nodeHelper = SMediaNodeHelper(
                        context, agent,
                        peerAgent
                    )
                    // Without a prior start() the helper exists but is never started.
                    resultListener?.let { result ->
                        nodeHelper?.start(result)
                    }
                }
            }
            // close
            2 -> {
                if (peerAgent == null) resultListener?.onConnectionLost("")

                Log.i(TAG, "${LOG_HEADER}setPeerAgent(): close")
            }
            // update
            3 -> {
                if (peerAgent != null)
                    Log.i(TAG, "${LOG_HEADER}setPeerAgent(${peerAgent.peerId}): update is called")
            }
        }
    }

    /**
     * Working folders are prepared here, before any queue file can be written by sendQueue.
     */
    fun start(listener: SMediaMessageListener) {
        resultListener = listener

        SMediaFileHelper.makeWorkingFolders(context)
    }

    /**
     * The listener is cleared first, then the helper is stopped and dropped, and the caches are
     * emptied so a later session starts without comparisons against old data.
     */
    fun stop() {
        resultListener = null

        nodeHelper?.stop()
        nodeHelper = null

        messageValidator.reset()
    }

    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaMessageManager."
    }
}
