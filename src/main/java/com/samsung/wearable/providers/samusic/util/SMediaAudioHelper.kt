package com.samsung.wearable.providers.samusic.util

import android.content.Context
import android.content.res.Resources
import android.database.ContentObserver
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.session.MediaController
import android.os.Handler
import android.provider.Settings
import android.util.Log

import com.samsung.wearable.providers.samusic.data.device.SMediaCapabilityFeatureData
import com.samsung.wearable.providers.samusic.data.device.SMediaVolumeData
import com.samsung.wearable.providers.samusic.message.SMediaMessageContracts

/**
 * Reads and changes the media volume for the band: through the active session's controller when
 * there is one, else on the music stream. Volume setting changes are reported to the listener.
 */
class SMediaAudioHelper(private val context: Context, private val handler: Handler) {
    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaAudioHelper."
        private val HEADSET_TYPES = setOf(
            AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_USB_HEADSET
        )
    }

    private val audioManager: AudioManager? by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

    private var listener: SMediaSystemListener? = null

    private val volumeObserver = object : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            listener?.onVolumeSettingsChanged()
        }
    }

    fun start(systemListener: SMediaSystemListener) {
        if (listener == null) {
            context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver)
        }
        listener = systemListener
    }

    fun stop() {
        if (listener != null) {
            context.contentResolver.unregisterContentObserver(volumeObserver)
        }
        listener = null
    }

    private fun maxVolume(controller: MediaController?): Int =
        controller?.playbackInfo?.maxVolume ?: (audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0)

    /** The safe-volume index of the platform's config; above it the phone warns about hearing. */
    fun getVolumeCapabilities(controller: MediaController?): SMediaCapabilityFeatureData {
        val max = maxVolume(controller)
        val res = Resources.getSystem()
        val id = res.getIdentifier("config_safe_media_volume_index", "integer", "android")
        val warning = if (id != 0) res.getInteger(id).coerceAtMost(max) else max
        return SMediaCapabilityFeatureData(maxVolume = max, warningVolume = warning)
    }

    fun getVolumeState(controller: MediaController?): SMediaVolumeData {
        val volume = controller?.playbackInfo?.currentVolume
            ?: (audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0)
        val headset = audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            ?.any { it.type in HEADSET_TYPES } ?: false
        return SMediaVolumeData(volume = volume, headsetConnected = headset)
    }

    /**
     * control is one of the volume control codes of SMediaMessageContracts; value is the volume
     * to set for musicVolumeControlSet and unused otherwise.
     */
    fun controlVolume(controller: MediaController?, control: Byte, value: Byte) {
        val direction = when (control) {
            SMediaMessageContracts.musicVolumeControlUp -> AudioManager.ADJUST_RAISE
            SMediaMessageContracts.musicVolumeControlDown -> AudioManager.ADJUST_LOWER
            SMediaMessageContracts.musicVolumeControlMuteOn -> AudioManager.ADJUST_MUTE
            SMediaMessageContracts.musicVolumeControlMuteOff -> AudioManager.ADJUST_UNMUTE
            SMediaMessageContracts.musicVolumeControlSet -> null
            else -> {
                Log.w(TAG, LOG_HEADER + "controlVolume(): unknown control $control")
                return
            }
        }
        if (direction == null) {
            val volume = value.toInt().coerceIn(0, maxVolume(controller))
            if (controller != null) controller.setVolumeTo(volume, 0)
            else audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        } else {
            if (controller != null) controller.adjustVolume(direction, 0)
            else audioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0)
        }
    }
}
