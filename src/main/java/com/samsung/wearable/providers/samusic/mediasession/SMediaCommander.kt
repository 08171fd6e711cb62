/*
 * Routes remote media key requests to local media sessions and tracks whether a reply should be
 * awaited. handleControlRequest and handleAppSelectRequest move the work onto an IO coroutine.
 * handleRemoteControl then uses decideUseCase to choose between the requested app's
 * MediaController, the active controller and the audio fallback in audioResponse.
 * sessionListenerImpl keeps the active controller and the controller list current. Playback and
 * metadata changes arrive through controllerListenerImpl and go to verifyWaitingController, which
 * lets appResponse end a pending wait. start passes the listener to both response helpers, and
 * stop detaches them.
 */
package com.samsung.wearable.providers.samusic.mediasession

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import com.samsung.wearable.providers.samusic.message.SMediaMessageContracts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SMediaCommander(private val context: Context) {

    private val appResponse: SMediaAppResponse by lazy { SMediaAppResponse("") }
    private val audioResponse: SMediaAudioResponse by lazy { SMediaAudioResponse(context) }

    /**
     * Written from the session callbacks and read from the IO coroutines that handle requests.
     */
    private var activeController: MediaController? = null
    /**
     * setControllers replaces the whole list with a fresh ArrayList instead of editing it in
     * place, so a reader holding the old reference keeps a consistent snapshot.
     */
    @Volatile
    private var mediaControllers: ArrayList<MediaController> = arrayListOf()

    private var responseListener: SMediaResponseListener? = null

    /**
     * A target app with no matching controller is handled like no target at all. For example,
     * appId "x" with no controller and an active app "y" gives NO_TARGET_AND_ACTIVE.
     */
    private fun decideUseCase(appId: String, mediaController: MediaController?, activeAppId: String): Int {
        return if (appId.isEmpty()) {
            if (activeAppId.isEmpty()) NO_TARGET_AND_NO_ACTIVE else NO_TARGET_AND_ACTIVE
        } else {
            if (mediaController == null) {
                if (activeAppId.isEmpty()) NO_TARGET_AND_NO_ACTIVE else NO_TARGET_AND_ACTIVE
            } else {
                TARGET_AND_NO_NEED_ACTIVE
            }
        }
    }

    /**
     * Requests whose key code maps to NO_KEYCODE, or whose action maps to -1, are dropped before
     * any lookup. appSelect only affects the NO_TARGET_AND_ACTIVE branch.
     */
    private fun handleRemoteControl(appId: String, keyCode: Int, keyAction: Int, appSelect: Boolean = false) {
        if (keyCode == NO_KEYCODE || keyAction == -1)
            return

        val mediaController = SMediaSessionUtils.findController(appId, mediaControllers)

        when (decideUseCase(appId, mediaController, SMediaSessionUtils.packageName(activeController))) {
            // target is not set and active is not set, send event to other
            NO_TARGET_AND_NO_ACTIVE -> sendKeyToOther(keyCode, keyAction)

            // target is not set but active is set, send event to active MediaController unless an app was selected
            NO_TARGET_AND_ACTIVE ->
                if (appSelect)
                    // No key is dispatched here; at most a response wait is started for appId.
                    sendKeyToNoController(appId, keyCode, keyAction)
                else
                    sendKeyToController(activeController, keyCode, keyAction)

            // target is set and its MediaController was found
            TARGET_AND_NO_NEED_ACTIVE -> sendKeyToController(mediaController, keyCode, keyAction)
        }
    }

    /**
     * Only ACTION_DOWN can start a wait. A matching up event returns false, so a press and release
     * pair starts at most one wait.
     */
    private fun needToWaitResponse(keyCode: Int, keyAction: Int) : Boolean {
        return if (keyAction == KeyEvent.ACTION_DOWN)
                SMediaSessionUtils.waitResponse(keyCode)
            else
                false
    }

    /**
     * Controllers flagged by invalidController are skipped. A wait starts only after a successful
     * dispatch.
     */
    private fun sendKeyToController(mediaController: MediaController?, keyCode: Int, keyAction: Int) {
        mediaController?.run {
            val packageName = packageName
            if (SMediaSessionUtils.invalidController(packageName)) return
            if (keyCode == NO_KEYCODE) return

            val sent = sendMediaButtonEvent(this, keyCode, keyAction)

            if (sent && needToWaitResponse(keyCode, keyAction))
                appResponse.startWaiting(packageName)

            Log.i(TAG, "${LOG_HEADER}sendKeyToController($packageName, $keyCode, $keyAction): [$sent]")
        }
    }

    private fun sendKeyToNoController(appId: String, keyCode: Int, keyAction: Int) {
        if (needToWaitResponse(keyCode, keyAction))
            appResponse.startWaiting(appId)

        Log.i(TAG, "${LOG_HEADER}sendKeyToNoController($appId, $keyCode, $keyAction)")
    }

    /**
     * Used when there is neither a target controller nor an active one; audioResponse decides how
     * the key is delivered.
     */
    private fun sendKeyToOther(keyCode: Int, keyAction: Int) {
        if (keyCode == NO_KEYCODE) return

        audioResponse.sendKey(keyCode, keyAction, needToWaitResponse(keyCode, keyAction))
    }

    /**
     * Any exception from dispatch counts as not sent, so the caller starts no wait for it.
     */
    private fun sendMediaButtonEvent(mediaController: MediaController, keyCode: Int, keyAction: Int): Boolean {
        return try {
            mediaController.dispatchMediaButtonEvent(KeyEvent(keyAction, keyCode))
        } catch (ex: Exception) {
            Log.e(TAG, "${LOG_HEADER}sendMediaButtonEvent(${mediaController.packageName}, $keyCode, $keyAction): $ex")
            false
        }
    }

    /**
     * A null list keeps the previous controllers, which lets onActiveControllerSet change only the
     * active one.
     */
    private fun setControllers(active: MediaController?, controllers: List<MediaController>?) {
        activeController = active

        controllers?.let {
            mediaControllers = ArrayList(it)
        }
    }

    /**
     * Uses the given state first, then the active controller's own state. It returns silently when
     * there is no active controller.
     */
    private fun verifyWaitingController(playbackState: PlaybackState?) {
        val controller = activeController ?: return
        val state = playbackState ?: controller.playbackState ?: run {
            Log.i(TAG, "${LOG_HEADER}verifyWaitingController(): PlaybackState is null")
            return
        }

        appResponse.checkToStopWaiting(SMediaSessionUtils.packageName(activeController), state.state)
    }

    /**
     * Always sends PLAY_PAUSE with appSelect set. Each call launches in its own scope, so two
     * quick requests may run concurrently and in either order.
     */
    fun handleAppSelectRequest(appId: String, keyAction: String) {
        CoroutineScope(Dispatchers.IO).launch {
            Log.i(TAG, "${LOG_HEADER}handleAppSelectRequest($appId)")

            handleRemoteControl(appId, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, SMediaMessageContracts.toKeyAction(keyAction), true)
        }
    }

    /**
     * The string key code and action are converted by SMediaMessageContracts. Unknown values then
     * fail the guard in handleRemoteControl.
     */
    fun handleControlRequest(appId: String, keyCode: String, keyAction: String) {
        CoroutineScope(Dispatchers.IO).launch {
            Log.i(TAG, "${LOG_HEADER}handleControlRequest($appId, $keyCode, $keyAction)")

            handleRemoteControl(appId, SMediaMessageContracts.toKeyCode(keyCode), SMediaMessageContracts.toKeyAction(keyAction), false)
        }
    }

    /**
     * A listener must be supplied here before either helper can report responses.
     */
    fun start(listener: SMediaResponseListener) {
        responseListener = listener

        responseListener?.let {
            appResponse.start(it)
            audioResponse.start(it)
        }
    }

    /**
     * Clears the listener after both helpers have stopped. A later start can attach a new one.
     */
    fun stop() {
        appResponse.stop()
        audioResponse.stop()
        responseListener = null
    }

    val sessionListenerImpl = object : SMediaSessionListener {
        // After the controller set changes, both pending-wait checks are repeated, because the app
        // being waited on may have become active or may have gone.
        override fun onActiveSessionsChanged(mediaController: MediaController?, controllers: List<MediaController>) {
            setControllers(mediaController, controllers)
            verifyWaitingController(null)
            audioResponse.checkToStopWaiting()
        }
        override fun onActiveControllerInfoNeeded(controller: MediaController?) {
            super.onActiveControllerInfoNeeded(controller)
        }
        override fun onActiveControllerSet(controller: MediaController?, changed: Boolean) {
            setControllers(controller, null)
        }
    }

    val controllerListenerImpl = object : SMediaControllerListener {
        override fun onExtrasChanged(extras: Bundle?) {
            super.onExtrasChanged(extras)
        }
        override fun onMetadataChanged(metadata: MediaMetadata) {
            // Metadata carries no playback state, so the active controller's current state is read
            // instead.
            verifyWaitingController(null)
        }
        override fun onPlaybackStateChanged(state: PlaybackState) {
            verifyWaitingController(state)
        }
        override fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) {
            super.onQueueChanged(queue)
        }
        override fun onQueueTitleChanged(queueTitle: String) {
            super.onQueueTitleChanged(queueTitle)
        }
        override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) {
            super.onAudioInfoChanged(info)
        }
    }

    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaCommander."
        /**
         * Equal to KeyEvent.KEYCODE_UNKNOWN; it marks a request that carries no usable key.
         */
        private const val NO_KEYCODE = 0

        /**
         * The three results of decideUseCase, consumed only by the when in handleRemoteControl.
         */
        private const val NO_TARGET_AND_NO_ACTIVE = 0
        private const val NO_TARGET_AND_ACTIVE = 1
        private const val TARGET_AND_NO_NEED_ACTIVE = 2
    }
}
