/*
 * Picks which of several media controllers counts as the active one, and wraps reads from a
 * controller so they never return null. findActivePosition takes a lone controller outright, else
 * asks findPlayingItem, then findNonPlayingItem, each of which keeps the controller with the
 * newest lastPositionUpdateTime. The getters fall back to one shared empty metadata, playback
 * state, queue or string when the controller is null, has no value, or throws.
 */
package com.samsung.wearable.providers.samusic.mediasession

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.util.Log
import android.view.KeyEvent

import com.samsung.wearable.providers.samusic.data.app.SMediaAppDataManager

object SMediaSessionUtils {
    private const val LOG_HEADER = "SMediaSessionUtils."
    private const val TAG = "smedia"

    /**
     * Shared empty fallbacks returned by the getters below, so callers never receive null.
     */
    private val emptyMetadata : MediaMetadata = MediaMetadata.Builder().build()
    private val emptyPlaybackState : PlaybackState = PlaybackState.Builder().build()
    private val emptyQueue : List<MediaSession.QueueItem> = emptyList()

    /**
     * Returns the index of the newest non-playing controller that has both a playback state and
     * metadata, or -1. latestTime starts at 0 and the test is strict, so a time of 0 never wins
     * and ties keep the earlier index: paused at 200 and stopped at 200 gives the first.
     */
    private fun findNonPlayingItem(controllers: List<MediaController>): Int {
        var position = -1
        var latestTime : Long = 0

        for ((index, controller) in controllers.withIndex()) {
            val state = controller.playbackState
            if (state != null && controller.metadata != null) {
                if (state.state != PlaybackState.STATE_PLAYING) {
                    if (latestTime < state.lastPositionUpdateTime) {
                        latestTime = state.lastPositionUpdateTime
                        position = index
                    }
                }
            }
        }
        return position
    }

    /**
     * Like findNonPlayingItem, but only STATE_PLAYING counts and metadata is not required; each
     * controller is logged first.
     */
    private fun findPlayingItem(controllers: List<MediaController>): Int {
        var position = -1
        var latestTime: Long = 0

        for ((index, controller) in controllers.withIndex()) {
            val s1 = controller.playbackState?.state ?: "null"
            val s2 = controller.playbackState?.lastPositionUpdateTime ?: "null"
            val s3 = if (controller.metadata != null) {
                "m"
            } else {
                "n"
            }
            Log.i(TAG, "${LOG_HEADER}findPlayingItem($index): [$s1][$s2][$s3], [${controller.packageName}]")

            val state = controller.playbackState
            if (state != null) {
                if (state.state == PlaybackState.STATE_PLAYING) {
                    if (latestTime <  state.lastPositionUpdateTime) {
                        latestTime = state.lastPositionUpdateTime
                        position = index
                    }
                }
            }
        }
        return position
    }

    /**
     * True only for a non-empty all-digit string; a digit string too long for a Long still passes,
     * and its toLong then throws into the catch of skipToSelectedQueueItem.
     */
    private fun longTypedExtra(id: String?) : Boolean {
        if (id.isNullOrEmpty()) {
            return false
        }
        for (c in id) {
            if (!c.isDigit()) {
                return false
            }
        }
        return true
    }

    /**
     * A lone controller is chosen whatever its state. Otherwise, for [paused at 500, playing at
     * 100, playing at 300] the result is index 2, since any playing controller beats a paused one
     * before times are compared. An empty list falls through both scans and gives null.
     */
    fun findActivePosition(controllers: List<MediaController>): MediaController? {
        var position = -1

        if (controllers.size == 1) {
            position = 0
        }

        if (position == -1) {
            position =  findPlayingItem(controllers)
        }

        if (position == -1) {
            position =  findNonPlayingItem(controllers)
        }

        Log.i(TAG, "${LOG_HEADER}findActivePosition(): [$position]")

        return if (position > -1) {
            controllers[position]
        } else {
            null
        }
    }

    /**
     * An empty appId returns null without scanning; otherwise the first controller whose package
     * name matches.
     */
    fun findController(appId: String, controllers: List<MediaController>): MediaController? {
        if (appId.isEmpty()) {
            return null
        }
        return controllers.find {
            appId == it.packageName
        }
    }

    /**
     * Delegates to SMediaAppDataManager.blocked and logs only the blocked ids.
     */
    fun invalidController(appId: String): Boolean {
        val blocked = SMediaAppDataManager.blocked(appId)
        if (blocked) {
            Log.i(TAG, "${LOG_HEADER}invalidController($appId)")
        }
        return blocked
    }

    fun mediaMetaData(controller: MediaController?): MediaMetadata {
        return try {
            controller?.metadata ?: emptyMetadata
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}mediaMetaData(): $e")
            emptyMetadata
        }
    }

    fun packageName(controller: MediaController?): String {
        return try {
            controller?.packageName ?: ""
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}packageName(): $e")
            ""
        }
    }


    fun playbackState(controller: MediaController?): PlaybackState {
        return try {
            controller?.playbackState ?: emptyPlaybackState
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}playbackState(): $e")
            emptyPlaybackState
        }
    }


    fun queue(controller: MediaController?): List<MediaSession.QueueItem> {
        return try {
            controller?.queue ?: emptyQueue
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}queueTitle(): $e")
            emptyQueue
        }
    }

    /**
     * The CharSequence title becomes a String; a null controller, no title or an exception gives
     * an empty string.
     */
    fun queueTitle(controller: MediaController?): String {
        return try {
            controller?.queueTitle?.toString() ?: ""
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}queueTitle(): $e")
            ""
        }
    }


    /**
     * Non-numeric ids are logged and skipped, a null controller does nothing, and exceptions are
     * logged rather than thrown.
     */
    fun skipToSelectedQueueItem(controller: MediaController?, queueId: String) {
        try {
            if (longTypedExtra(queueId)) {
                controller?.transportControls?.skipToQueueItem(queueId.toLong())
            } else {
                Log.i(TAG, "${LOG_HEADER}skipToSelectedQueueItem($queueId): No number string")
            }
        } catch (e: Exception) {
            Log.e(TAG, "${LOG_HEADER}skipToSelectedQueueItem($queueId): $e")
        }
    }

    /**
     * True for the play, pause, play-pause, stop, next and previous key codes; false for any other
     * code.
     */
    fun waitResponse(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_STOP,
            KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS
                ->  true
            else -> false
        }
    }

}
