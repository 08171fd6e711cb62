/*
 * Tracks the media sessions that MediaSessionManager exposes for this app's component, picks one
 * as the active controller, and relays session and controller events to listeners registered under
 * string keys. start() registers an active-sessions listener and makes the first pick; each later
 * session change runs findActiveController again, which swaps controller callbacks and notifies
 * the session listeners. There are two modes, fixed once per instance: on Android 11 or lower on a
 * device SMediaDeviceHelper accepts, the first session is taken and only it gets the shared
 * callback; otherwise SMediaSessionUtils chooses among all sessions, every session gets its own
 * cached callback, and each playback change triggers a fresh pick. All framework callbacks are
 * delivered on mainHandler, and activeController plus the callback maps are the state shared
 * between those paths.
 */
package com.samsung.wearable.providers.samusic.mediasession

import android.content.ComponentName
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log

import com.samsung.wearable.providers.samusic.util.SMediaDeviceHelper

import java.util.concurrent.ConcurrentHashMap

class SMediaSessionHelper(private val context: Context, private val mainHandler: Handler) {

    /**
     * Only setActiveController and releaseActiveController change this; every getActive* method
     * reads it at the moment it is called.
     */
    var activeController: MediaController? = null
        private set

    /**
     * Becomes true only once startMediaSessionHelper has obtained a session manager, and false
     * again after any stopMediaSessionHelper call.
     */
    private var helperStarted = false

    /**
     * Chooses the mode: true means the first session is active and one shared callback follows it;
     * false means per-package callbacks plus a re-pick on every playback change.
     */
    private val zeroIndexIsActive by lazy {
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.R && SMediaDeviceHelper.samsungDevice()
    }

    /**
     *  Use MediaSessionManager to retrieve current Media Sessions
     *  Create 1 sessionManager and reuse
     */
    private val sessionManager by lazy {
        // Every use goes through ?., so when the service is missing nothing is registered and
        // start() reports false.
        context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager?
    }

    /** Component used when listening for and querying the active sessions
     */
    private val componentName: ComponentName by lazy {
        SMediaDeviceHelper.getComponentName(context)
    }

    /**
     * Keyed by the caller's key, so adding again with the same key replaces the listener;
     * concurrent maps let a listener be added while another thread is iterating over them.
     */
    private val sessionListeners by lazy {
        ConcurrentHashMap<String, SMediaSessionListener>()
    }

    private val controllerListeners by lazy {
        ConcurrentHashMap<String, SMediaControllerListener>()
    }

    /**
     * The shared callback, used only in first-session mode, where it is moved from one active
     * controller to the next.
     */
    private val controllerCallback by lazy {
        SMediaControllerCallback(controllerListenerImpl)
    }

    /**
     * The controllers that per-package callbacks were registered on, kept so that
     * releaseControllerCallbacks can unregister them later.
     */
    private val currentMediaControllers by lazy {
        ConcurrentHashMap<String, MediaController>()
    }

    /**
     * One callback per package, kept across releases so re-registering does not create duplicates;
     * only stopMediaSessionHelper empties it.
     */
    private val controllerCallbacks by lazy {
        ConcurrentHashMap<String, SMediaControllerCallback>()
    }

    private val sessionListenerImpl by lazy {
        object: MediaSessionManager.OnActiveSessionsChangedListener {
            /**
             * A null list is ignored; an empty list still re-picks, and the pick queries the
             * manager again instead of using the list passed in.
             */
            override fun onActiveSessionsChanged(controllers: MutableList<MediaController>?) {
                Log.i(TAG, "${LOG_HEADER}OnActiveSessionsChanged(${controllers?.size ?: 0})")
                controllers?.let {
                    findActiveController()
                    notifyOnActiveSessionsChanged()
                }
            }
        }
    }

    /**
     * The same object backs the shared callback and every per-package callback, and it passes each
     * event to all controller listeners.
     */
    private val controllerListenerImpl by lazy {
        object: SMediaControllerListener {
            override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) {
                controllerListeners.forEach {
                    it.value.onAudioInfoChanged(info)
                }
            }

            override fun onExtrasChanged(extras: Bundle?) {
                controllerListeners.forEach {
                    it.value.onExtrasChanged(extras)
                }
            }

            override fun onMetadataChanged(metadata: MediaMetadata) {
                controllerListeners.forEach {
                    it.value.onMetadataChanged(metadata)
                }
            }

            override fun onPlaybackStateChanged(state: PlaybackState) {
                // In multi-session mode a playback change can move which session counts as active;
                // close=false only reassigns activeController, leaving callbacks in place, and the
                // set notification goes out before this state reaches listeners.
                if(!zeroIndexIsActive) {
                    findActiveController(false, false)
                }

                controllerListeners.forEach {
                    it.value.onPlaybackStateChanged(state)
                }
            }

            override fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) {
                controllerListeners.forEach {
                    it.value.onQueueChanged(queue)
                }
            }

            override fun onQueueTitleChanged(title: String) {
                controllerListeners.forEach {
                    it.value.onQueueTitleChanged(title)
                }
            }
        }
    }

    /**
     * Only empties the listener maps; callbacks stay registered unless stopMediaSessionHelper ran
     * first, as it does in stop().
     */
    private fun closeAllListeners() {
        sessionListeners.clear()
        controllerListeners.clear()
    }

    private fun notifyOnActiveControllerInfoNeeded() {
        sessionListeners.forEach {
            it.value.onActiveControllerInfoNeeded(activeController)
        }
    }

    private fun notifyOnActiveControllerSet(changed: Boolean) {
        sessionListeners.forEach {
            it.value.onActiveControllerSet(activeController, changed)
        }
    }

    internal fun notifyOnActiveSessionsChanged() {
        sessionListeners.forEach {
            // getMediaControllers runs once per listener, so each listener gets a fresh query of
            // the manager.
            it.value.onActiveSessionsChanged(activeController, getMediaControllers())
        }
    }

    private fun registerControllerCallback() {
        // The package name is set even when activeController is null, in which case nothing is
        // registered.
        controllerCallback.setPackageName(getActivePackageName())
        activeController?.registerCallback(controllerCallback, mainHandler)
    }

    /** Create and register callbacks on all MediaControllers
     */
    private fun registerControllerCallbacks(controllers: List<MediaController>) {
        // Keyed by package, so two sessions of one package share a single callback, and the map
        // keeps the later controller.
        for(controller in controllers) {
            val pkg = controller.packageName

            // Possible that the new SessionCallback would be created and registered multiple times
            //  Create a 1 cache of SessionCallbacks
            if(controllerCallbacks[pkg] == null) {
                val callback = SMediaControllerCallback(controllerListenerImpl).also {
                    it.setPackageName(pkg)
                }
                controllerCallbacks[pkg] = callback
                controller.registerCallback(callback, mainHandler)
            } else {
                controllerCallbacks[pkg]?.let {
                    it.setPackageName(pkg)
                    controller.registerCallback(it, mainHandler)
                }
            }

            currentMediaControllers[pkg] = controller
        }
    }

    /**
     * Returns the old package name so setActiveController can compare it with the new one. In
     * multi-session mode without close, the callbacks stay registered and only the reference is
     * cleared.
     */
    private fun releaseActiveController(close: Boolean): String {
        val pkg = getActivePackageName()

        if(zeroIndexIsActive) {
            releaseControllerCallback()
        } else if(close) {
            releaseControllerCallbacks()
        }

        activeController = null
        return pkg
    }

    private fun releaseControllerCallback() {
        activeController?.let { activeSession ->
            activeSession.unregisterCallback(controllerCallback)
            controllerCallback.setPackageName("")
        }
    }

    private fun releaseControllerCallbacks() {
        currentMediaControllers.forEach { (pkg, controller) ->
            controllerCallbacks[pkg]?.let { controllerCallback ->
                controller.unregisterCallback(controllerCallback)
                controllerCallback.setPackageName("")
            }
        }
        // The callbacks themselves stay cached in controllerCallbacks for the next registration
        // pass.
        currentMediaControllers.clear()
    }

    /** Remove the Active Session changed callback
     */
    private fun removeActiveSessionChangedCallback() {
        sessionManager?.removeOnActiveSessionsChangedListener(sessionListenerImpl)
    }

    /**
     * Returns true when the active package name changes, for example "a" to "b" gives true and "a"
     * to "a" gives false. When the pick is null or rejected, both names are "" and the current
     * controller and its callbacks stay as they are.
     */
    private fun setActiveController(controllers: List<MediaController>, close: Boolean): Boolean {
        val previousPackage: String
        val currentPackage: String

        if(controllers.isEmpty()) {
            previousPackage = releaseActiveController(close)
            currentPackage  = ""
        } else {
            // findActivePosition may return null, which the check below handles.
            val controller = when(zeroIndexIsActive) {
                true  -> controllers[0]
                false -> SMediaSessionUtils.findActivePosition(controllers)
            }

            if(controller != null && !SMediaSessionUtils.invalidController(controller.packageName)) {
                // The release runs before the assignment so that getActivePackageName inside it
                // still reads the old controller.
                previousPackage           = releaseActiveController(close)
                this.activeController     = controller

                if(zeroIndexIsActive) {
                    registerControllerCallback()
                } else if(close) {
                    registerControllerCallbacks(controllers)
                }

                currentPackage = getActivePackageName()
            } else {
                previousPackage = ""
                currentPackage = ""
            }
        }

        Log.i(TAG, "${LOG_HEADER}setActiveController($close): '${previousPackage}' -> '${currentPackage}'")
        return previousPackage != currentPackage
    }

    /** Add an OnActiveSessionsChangedListener to stop/start MediaControllers whenever active player is changed
     */
    private fun startMediaSessionHelper() {
        sessionManager?.let { manager ->
            manager.addOnActiveSessionsChangedListener(sessionListenerImpl, componentName, mainHandler)
            // Makes the first pick right away so listeners have state before any session change
            // arrives.
            findActiveController()
            notifyOnActiveSessionsChanged()
            helperStarted = true
        }

        Log.i(TAG, "${LOG_HEADER}startMediaSessionHelper()")
    }

    private fun stopMediaSessionHelper() {
        removeActiveSessionChangedCallback()
        // The release must come before the cache is cleared, because releaseControllerCallbacks
        // looks up each callback in controllerCallbacks.
        releaseActiveController(true)
        controllerCallbacks.clear()
        helperStarted = false

        Log.i(TAG, "${LOG_HEADER}stopMediaSessionHelper()")
    }

    /**
     * Passing no controller listener leaves any earlier controller listener under the same key in
     * place.
     */
    fun addListener(key: String,
                    sessionChangedListener: SMediaSessionListener,
                    controllerCallbackListener: SMediaControllerListener? = null) {
        sessionListeners[key] = sessionChangedListener
        controllerCallbackListener?.let { controllerListeners[key] = controllerCallbackListener }
    }

    /** Picks the active controller from the current sessions and notifies the session listeners
     */
    fun findActiveController(close: Boolean = true,
                             sendInfoAfterFound: Boolean = false): Boolean {

        // With sendInfoAfterFound, listeners get onActiveControllerInfoNeeded; otherwise they get
        // onActiveControllerSet, where a close pass always reports changed=true, so only
        // close=false passes report the real comparison.
        val changed = setActiveController(getMediaControllers(), close)
        if(sendInfoAfterFound) {
            notifyOnActiveControllerInfoNeeded()
        } else {
            notifyOnActiveControllerSet(if(close) true else changed)
        }

        return changed
    }

    /**
     * These getters all read the current activeController each time they are called.
     */
    fun getActiveMediaMetadata() = SMediaSessionUtils.mediaMetaData(activeController)

    fun getActivePackageName() = SMediaSessionUtils.packageName(activeController)

    fun getActivePlaybackState() = SMediaSessionUtils.playbackState(activeController)

    fun getActiveQueue() = SMediaSessionUtils.queue(activeController)

    fun getActiveQueueTitle() = SMediaSessionUtils.queueTitle(activeController)

    fun getMediaControllers(): List<MediaController> {
        return try {
            // A missing manager and any thrown exception both give an empty list, which
            // setActiveController treats as no sessions and releases the active controller.
            sessionManager?.getActiveSessions(componentName) ?: emptyList<MediaController>()
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}getMediaControllers(): $e")
            emptyList()
        }
    }

    /**
     * Applies the same rejection rule that setActiveController uses, but to any given id, not to
     * the active controller.
     */
    fun invalidActiveController(appId: String): Boolean {
        return SMediaSessionUtils.invalidController(appId)
    }

    fun sessionServiceStarted(): Boolean {
        if(!helperStarted) {
            Log.i(TAG, "${LOG_HEADER}sessionServiceStarted(): not started")
        }

        return helperStarted
    }

    /** SkipToSelectedQueueItem
     */
    fun skipToQueueItem(queueId: String) {
        // Acts on whichever controller is active at call time.
        SMediaSessionUtils.skipToSelectedQueueItem(activeController, queueId)
    }

    fun start(): Boolean {
        if(SMediaDeviceHelper.serviceEnabled(context)) {
            // When already started this does nothing; otherwise it stops first to drop leftover
            // registrations and cached callbacks, then starts.
            if(!helperStarted) {
                stopMediaSessionHelper()
                startMediaSessionHelper()
            }
        } else {
            // A disabled service stops the helper but keeps the registered listeners, unlike
            // stop().
            stopMediaSessionHelper()
        }

        Log.i(TAG, "${LOG_HEADER}start(): [${helperStarted}]")
        return helperStarted
    }

    fun stop() {
        stopMediaSessionHelper()
        closeAllListeners()

        Log.i(TAG, "${LOG_HEADER}stop()")
    }

    companion object {
        private const val LOG_HEADER = "SMediaSessionHelper."
        private const val TAG = "smedia"
    }
}
