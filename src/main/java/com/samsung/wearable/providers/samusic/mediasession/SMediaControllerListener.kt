/*
 * Callbacks for media session changes: playback state, metadata, queue, queue title, extras and
 * audio info. Every method has an empty default body, so implementers override only what they
 * need.
 */
package com.samsung.wearable.providers.samusic.mediasession

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle

interface SMediaControllerListener {
    fun onPlaybackStateChanged(state: PlaybackState) {}
    fun onMetadataChanged(metadata: MediaMetadata) {}
    /**
     * The queue may arrive as null.
     */
    fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) {}
    fun onQueueTitleChanged(title: String) {}
    fun onExtrasChanged(extras: Bundle?) {}
    fun onAudioInfoChanged(info: MediaController.PlaybackInfo) {}
}
