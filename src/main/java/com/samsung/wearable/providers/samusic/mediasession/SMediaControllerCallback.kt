/*
 * Adapts platform MediaController.Callback events into SMediaControllerListener calls, logging
 * each one with the package name set through setPackageName. Null extras, metadata, playback state
 * and queue title are dropped and never reach the listener, while a null queue is still forwarded.
 */
package com.samsung.wearable.providers.samusic.mediasession

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.util.Log

class SMediaControllerCallback(private val controllerListener: SMediaControllerListener): MediaController.Callback() {
  companion object {
    private const val LOG_HEADER = "SMediaControllerCallback."
    private const val TAG: String = "smedia"
  }

  /**
   * Empty until setPackageName is called, and used only in log lines.
   */
  private var packageName: String = ""

  override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) {
    super.onAudioInfoChanged(info)
    info?.apply {
      Log.i(TAG, LOG_HEADER + "onAudioInfoChanged($packageName): $info")
      controllerListener.onAudioInfoChanged(info)
    }
  }

  override fun onExtrasChanged(extras: Bundle?) {
		super.onExtrasChanged(extras)
    extras?.apply {
      Log.i(TAG, LOG_HEADER + "onExtrasChanged($packageName)")
      controllerListener.onExtrasChanged(this)
    }
  }

  override fun onMetadataChanged(metadata: MediaMetadata?) {
		super.onMetadataChanged(metadata)
    metadata?.apply {
      Log.i(TAG, LOG_HEADER + "onMetadataChanged($packageName)")
      controllerListener.onMetadataChanged(this)
    }
  }

  override fun onPlaybackStateChanged(state: PlaybackState?) {
		super.onPlaybackStateChanged(state)
    state?.apply {
      Log.i(TAG, LOG_HEADER + "OnPlaybackStateChanged($packageName)")
      controllerListener.onPlaybackStateChanged(this)
    }
  }

  override fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) {
		super.onQueueChanged(queue)
    // A null queue is logged as size 0 and passed on as null, so the listener must handle null.
    Log.i(TAG, LOG_HEADER + "onQueueChanged($packageName): [${queue?.size ?: 0}]")
    controllerListener.onQueueChanged(queue)
  }

  override fun onQueueTitleChanged(title: CharSequence?) {
		super.onQueueTitleChanged(title)
    title?.apply {
      Log.i(TAG, LOG_HEADER + "onQueueTitleChanged($packageName): $this")
      // The CharSequence title is converted to a String because the listener takes String.
      controllerListener.onQueueTitleChanged(this.toString())
    }
  }

  fun setPackageName(name: String) {
    packageName = name
  }
}
