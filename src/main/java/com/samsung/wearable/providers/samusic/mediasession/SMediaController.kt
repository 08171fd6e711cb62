/*
 * Links the phone's media sessions to a connected peer device. It wires listener objects into a
 * message manager, an audio helper, an app manager, a commander and a session helper, then turns
 * session, controller, volume and app-count events into messages the message manager sends to the
 * peer. Incoming bytes enter through onMessageReceived, which drops them until the session helper
 * reports its service started. They are then decoded and dispatched by the low byte of the message
 * id to one request handler. start registers every listener before the session helper begins, and
 * stop runs when the connection is lost.
 */
package com.samsung.wearable.providers.samusic.mediasession

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.providers.samusic.data.app.SMediaAppData
import com.samsung.wearable.providers.samusic.message.SMediaMessageContracts
import com.samsung.wearable.providers.samusic.message.SMediaMessageListener
import com.samsung.wearable.providers.samusic.message.SMediaMessageManager
import com.samsung.wearable.providers.samusic.message.SMediaPacketInfo
import com.samsung.wearable.providers.samusic.util.SMediaAudioHelper
import com.samsung.wearable.providers.samusic.util.SMediaSystemListener

class SMediaController(private val appContext: Context) {
  companion object {
    private const val LOG_HEADER = "SMediaController."
    private const val TAG: String = "smedia"
  }

  /**
   * Set only by start and stop and read only for logging; the message gate in onMessageReceived
   * relies on sessionHelper.sessionServiceStarted instead.
   */
  private var serviceStarted: Boolean = false

  /**
   * One main-looper handler is shared by the audio helper and the session helper.
   */
  private val mainHandler: Handler = Handler(Looper.getMainLooper())
  /**
   * Lazy, so each component is built on first access, which is start() for all of them.
   */
  private val messageManager: SMediaMessageManager by lazy { SMediaMessageManager(appContext) }
  private val audioHelper: SMediaAudioHelper by lazy { SMediaAudioHelper(appContext, mainHandler) }
  private val mediaAppManager: SMediaAppManager by lazy { SMediaAppManager(appContext) }
  private val mediaCommander: SMediaCommander by lazy { SMediaCommander(appContext) }
  private val sessionHelper: SMediaSessionHelper by lazy { SMediaSessionHelper(appContext, mainHandler) }

  // SMediaSessionListener implementation /////////////////////
  private val sessionListenerImpl: SMediaSessionListener = object : SMediaSessionListener {
    // A null controller gives an empty package name; that, or a package rejected by
    // invalidActiveController, sends an all-empty snapshot instead of real media info.
    override fun onActiveControllerInfoNeeded(active: MediaController?) {
      val activePackage = active?.packageName ?: ""
      Log.i(TAG, LOG_HEADER + "onActiveControllerInfoNeeded($activePackage)")

      if (activePackage.isEmpty() || sessionHelper.invalidActiveController(activePackage)) {
        sendEmptyMediaInfo()
      } else {
        sendActiveMediaInfo()
      }
    }

    // Unlike onActiveControllerInfoNeeded, no validity check is made here, and the changed flag
    // does not affect what is sent.
    override fun onActiveControllerSet(active: MediaController?, changed: Boolean) {
      val activePackage = active?.packageName ?: ""
      Log.i(TAG, LOG_HEADER + "onActiveControllerSet($activePackage, $changed)")
      sendActiveMediaInfo()
    }
  }

  // SMediaControllerListener implementation ///////////////////////
  private val controllerListenerImpl: SMediaControllerListener = object : SMediaControllerListener {
    override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) {
      sendVolume()
    }

    // currently do nothing
    override fun onExtrasChanged(extras: Bundle?) {
    }

    override fun onMetadataChanged(metadata: MediaMetadata) {
      sendMetadata()
    }

    override fun onPlaybackStateChanged(state: PlaybackState) {
      sendPlaybackState()
    }

    override fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) {
      sendQueueInfo()
    }

    // The new title is passed explicitly so sendQueueInfo uses it rather than re-reading the title
    // from the session helper.
    override fun onQueueTitleChanged(title: String) {
      sendQueueInfo(true, title)
    }
  }

  // SMediaAppDataListener IMPLEMENTATION /////////////////////
  private val appDataListenerImpl: SMediaAppDataListener = object : SMediaAppDataListener {
    // remained as empty
    override fun onAppListChanged() {
      ;
    }

    override fun onAppCountChanged(appLoaded: Boolean) {
      sendAppCountChanged(appLoaded)
    }
  }

  // SMediaResponseListener IMPLEMENTATION //////////////////////
  private val responseListenerImpl: SMediaResponseListener = object : SMediaResponseListener {
    override fun onAppChangedOnWaiting(nodeId: String, appId: String?) {
      Log.i(TAG, LOG_HEADER + "onAppChangedOnWaiting($nodeId, $appId)")
      sessionHelper.findActiveController()
    }

    // The peer's media info is cleared first, then the app response is sent, and only then is a
    // new active controller searched for.
    override fun onNoAppResponse(nodeId: String, appId: String) {
      Log.i(TAG, LOG_HEADER + "onNoAppResponse($nodeId, $appId)")

      // clear media info
      sendEmptyMediaInfo()
      messageManager.sendAppResponse()
      sessionHelper.findActiveController()
    }
  }

  // SMediaMessageListener IMPLEMENTATION ////////////////////////////
  private val messageListenerImpl: SMediaMessageListener = object : SMediaMessageListener {
    // Order matters: the allowed state is updated before the controller search, and the app count
    // is taken last, with the forced flag true, over the controllers the session helper then
    // holds.
    override fun onAllowedUpdated(nodeId: String) {
      Log.i(TAG, LOG_HEADER + "onAllowedUpdated($nodeId)")

      messageManager.handleOnAllowedChanged(nodeId)
      sessionHelper.findActiveController()
      mediaAppManager.countApps(true, sessionHelper.getMediaControllers())
    }

    override fun onCallFindPeerAgents() {
      ;
    }

    // Tears every component down; the next onDeviceConnectionStateChanged starts them again.
    override fun onConnectionLost(nodeId: String) {
      Log.i(TAG, LOG_HEADER + "onConnectionLost($nodeId)")
      stop()
    }

    override fun onPlaybackStateRequested(nodeId: String) {
      ;
    }

    override fun onReceiveSAPMessage(nodeId: String, bytes: ByteArray) {
      // Routed through the public entry point so the same session-started gate applies to peer
      // messages.
      bytes?.apply { onMessageReceived(nodeId, this) }
    }
  }

  // SMediaSystemListener implementation //////////////////////////
  private val systemListenerImpl: SMediaSystemListener = object : SMediaSystemListener {
    override fun onVolumeSettingsChanged() {
      sendVolume()
    }
  }

  //////////////////////////////////////////////////////////////////////

  private fun handleReceivedMessage(nodeId: String, message: ByteArray) {
    // Messages without a node id are dropped without a log.
    if (nodeId.isEmpty()) { return }

    try {
      val data: SAMessageData = SAMessageData.createFromByteArray(message, SMediaPacketInfo)
      val messageId: Int = data.messageID
      // dispatch by the packet id (low byte of the message id)
      when (messageId and 0xFF) {
        1 -> setMediaChangedRequest(nodeId, data)
        2 -> sendMetadata()
        3 -> sendPlaybackState()
        4 -> sendRemoteControl(data)
        5 -> sendCapabilityFeature()
        6 -> sendVolume()
        7 -> sendVolumeControl(data)
        8 -> sendAppInfo(data)
        9 -> sendQueue(data)
        16 -> sendSkipToItem(data)
        else -> Log.e(TAG, LOG_HEADER + "handleReceivedMessage($messageId): Undefined")
      }
    } catch (e: Exception) {
      // Catches decode failures from createFromByteArray; most handlers also catch their own
      // errors, so one bad request never escapes this method.
      Log.e(TAG, LOG_HEADER + "handleReceivedMessage($nodeId): $e")
    }
  }

  /**
   * Uses the same order as sendEmptyMediaInfo: metadata, playback state, volume, then queue info.
   */
  private fun sendActiveMediaInfo() {
    sendMetadata()
    sendPlaybackState()
    sendVolume()
    sendQueueInfo()
  }

  private fun sendAppCountChanged(appLoaded: Boolean) {
    messageManager.sendAppCountChanged(appLoaded, sessionHelper.getActivePackageName())
  }

  /**
   * Parameter 1 holds the requested package; an unknown package yields null app data, and no reply
   * is sent.
   */
  private fun sendAppInfo(data: SAMessageData) {
    try {
      val appPackage: String = data.getParamStringValue(1)
      Log.i(TAG, LOG_HEADER + "sendAppInfo($appPackage)" + " in app info request.")
      val appData: SMediaAppData? = mediaAppManager.getAppData(appPackage)
      appData?.apply {
        Log.i(TAG, LOG_HEADER + "sendAppInfo($appPackage): send '$title'.")
        messageManager.sendAppInfo(id, title, icon)
      }
    } catch (e: Exception) {
      Log.e(TAG, LOG_HEADER + "sendAppInfo(): $e")
    }
  }

  private fun sendCapabilityFeature() {
    messageManager.sendCapabilityFeature(audioHelper.getVolumeCapabilities(sessionHelper.activeController))
  }

  /**
   * Volume has no empty variant, so the real volume state of the active controller is still sent
   * here.
   */
  private fun sendEmptyMediaInfo() {
    sendMetadata(false)
    sendPlaybackState(false)
    sendVolume()
    sendQueueInfo(false)
  }

  /**
   * With false, an empty MediaMetadata and an empty package name are sent, which clears the peer's
   * view of the track.
   */
  private fun sendMetadata(validator: Boolean = true) {
    if (validator) {
      messageManager.sendMetadata(sessionHelper.getActiveMediaMetadata(), sessionHelper.getActivePackageName())
    } else {
      messageManager.sendMetadata(MediaMetadata.Builder().build(), "")
    }
  }

  private fun sendPlaybackState(validator: Boolean = true) {
    if (validator) {
      messageManager.sendPlaybackState(sessionHelper.getActivePlaybackState(), sessionHelper.getActivePackageName())
    } else {
      messageManager.sendPlaybackState(PlaybackState.Builder().build(), "")
    }
  }

  /**
   * The queue is sent only when the requested package equals the active one and that package is
   * non-empty; a mismatch gets no reply.
   */
  private fun sendQueue(data: SAMessageData) {
    try {
      val appPackage: String? = data.getParamStringValue(1)
      Log.i(TAG, LOG_HEADER + "sendQueue($appPackage)")
      val activePackage: String = sessionHelper.getActivePackageName()
      if (activePackage.isNotEmpty() && activePackage == appPackage) {
        messageManager.sendQueue(sessionHelper.getActiveQueue().toMutableList(), sessionHelper.getActiveQueueTitle(), activePackage)
      }
    } catch (e: Exception) {
      Log.e(TAG, LOG_HEADER + "sendQueue(): $e")
    }
  }

  /**
   * An empty queueTitle falls back to the session's queue title. With valid false, a zero count
   * and empty strings are sent.
   */
  private fun sendQueueInfo(valid: Boolean = true, queueTitle: String = "") {
    Log.i(TAG, LOG_HEADER + "sendQueueInfo($valid, $queueTitle)")
    if (valid) {
      messageManager.sendQueueInfo(
        sessionHelper.getActiveQueue().size,
        if (queueTitle.isNotEmpty()) queueTitle else sessionHelper.getActiveQueueTitle(),
        sessionHelper.getActivePackageName())
    } else {
      messageManager.sendQueueInfo(0, "", "")
    }
  }

  private fun sendRemoteControl(data: SAMessageData) {
    try {
      // Parameter 1 is the key code and parameter 2 the key action, both mapped by
      // SMediaMessageContracts. An empty result from either mapping means no command is issued.
      val keyCode = SMediaMessageContracts.toKeyCode(data.getParamByteValue(1))
      val keyAction = SMediaMessageContracts.toKeyAction(data.getParamByteValue(2))
      Log.i(TAG, LOG_HEADER + "sendRemoteControl(): '$keyCode', '$keyAction'")

      if (keyCode.isNotEmpty() && keyAction.isNotEmpty()) {
        mediaCommander.handleControlRequest(sessionHelper.getActivePackageName(), keyCode, keyAction)
      }
    } catch (e: Exception) {
      Log.e(TAG, LOG_HEADER + "sendRemoteControl(): $e")
    }
  }

  private fun sendSkipToItem(data: SAMessageData) {
    try {
      val packageName = data.getParamStringValue(1)
      val itemId = data.getParamStringValue(2)
      Log.i(TAG, LOG_HEADER + "sendSkipToItem($packageName, $itemId)")

      val activePackageName = sessionHelper.getActivePackageName()
      // Skipping is limited to the active package, as with the queue request.
      if (activePackageName.isNotEmpty() && (activePackageName == packageName)) {
        sessionHelper.skipToQueueItem(itemId)
      }
    } catch (e: Exception) {
      Log.e(TAG, LOG_HEADER + "sendSkipToItem(): $e")
    }
  }

  private fun sendVolume() {
    messageManager.sendVolume(audioHelper.getVolumeState(sessionHelper.activeController))
  }

  private fun sendVolumeControl(data: SAMessageData) {
    try {
      // Both raw bytes go unchanged to the audio helper, applied to the current active controller.
      val control = data.getParamByteValue(1)
      val direction = data.getParamByteValue(2)
      Log.i(TAG, LOG_HEADER + "sendVolumeControl(): '$control', '$direction'")
      audioHelper.controlVolume(sessionHelper.activeController, control, direction)
    } catch (e: Exception) {
      Log.e(TAG, LOG_HEADER + "sendVolumeControl(): $e")
    }
  }

  private fun setMediaChangedRequest(nodeId: String, data: SAMessageData) {
    try {
      val changedType = data.getParamByteValue(1)
      Log.i(TAG, LOG_HEADER + "setMediaChangedRequest($nodeId, $changedType)")
      // The change type byte is passed as an Int, with the last argument fixed at 0.
      messageManager.setMediaChanged(nodeId, changedType.toInt(), 0)
    } catch (e: Exception) {
      Log.e(TAG, LOG_HEADER + "setMediaChangedRequest($nodeId): $e")
    }
  }

  fun onDeviceConnectionStateChanged(
    agent: SAAgentV2,
    peerAgent: SAPeerAgent?,
    peerAgentAction: Int
  ) {
    Log.i(TAG, LOG_HEADER + "onDeviceConnectionStateChanged(): [$serviceStarted]")
    // start runs on every connection-state change, before the peer agent is handed over. Each
    // component's start is therefore called again on repeated changes.
    start()
    messageManager.setPeerAgent(agent, peerAgent, peerAgentAction)
  }

  fun onMessageReceived(nodeId: String, bytes: ByteArray?) {
    // Messages are ignored until the session service is up, and null payloads are ignored as well.
    if (!sessionHelper.sessionServiceStarted() || (bytes == null)) { return }
    handleReceivedMessage(nodeId, bytes)
  }

  ///////////////////////////////////////////////////////////////////////////
  fun start() {
    Log.i(TAG, LOG_HEADER + "start(): [$serviceStarted]")

    // Each component gets its listener before the session helper is configured, since that
    // helper's callbacks lead into these components.
    messageManager.start(messageListenerImpl)
    audioHelper.start(systemListenerImpl)
    mediaAppManager.start(appDataListenerImpl)
    mediaCommander.start(responseListenerImpl)

    sessionHelper.apply {
      // Listeners are keyed by class simple name. The app manager registers only a session
      // listener, while the commander and this class register both session and controller
      // listeners, all before sessionHelper.start().
      addListener(SMediaAppManager::class.java.simpleName, mediaAppManager.sessionListenerImpl)
      addListener(SMediaCommander::class.java.simpleName, mediaCommander.sessionListenerImpl, mediaCommander.controllerListenerImpl)
      addListener(SMediaController::class.java.simpleName, sessionListenerImpl, controllerListenerImpl)
      start()
    }

    serviceStarted = true
  }

  fun stop() {
    // The message manager stops first, so no further peer messages are sent while the other
    // components shut down.
    messageManager.stop()
    sessionHelper.stop()
    mediaCommander.stop()
    mediaAppManager.stop()
    audioHelper.stop()

    serviceStarted = false
    Log.i(TAG, LOG_HEADER + "stop(): [$serviceStarted]")
  }
}
