/*
 * Keeps the last value of each message kind that was reported as changed, and decides whether new
 * data differs in the fields it compares. Each *Changed method returns true on its first call
 * after construction or reset(). It stores the new value only when it returns true, so identical
 * data is filtered out until some compared field changes. A field that no method compares never
 * causes a send by itself.
 */
package com.samsung.wearable.providers.samusic.message

import android.util.Log
import com.samsung.wearable.providers.samusic.data.app.SMediaAppInfoData
import com.samsung.wearable.providers.samusic.data.device.SMediaCapabilityFeatureData
import com.samsung.wearable.providers.samusic.data.device.SMediaVolumeData
import com.samsung.wearable.providers.samusic.data.session.SMediaMetadata
import com.samsung.wearable.providers.samusic.data.session.SMediaPlaybackState
import com.samsung.wearable.providers.samusic.data.session.SMediaQueueData
import com.samsung.wearable.providers.samusic.data.session.SMediaQueueInfoData
import com.samsung.wearable.providers.samusic.util.SMediaImageHelper

class SMediaMessageValidator {
    private var prevAppInfo: SMediaAppInfoData? = null
    private var prevCapability: SMediaCapabilityFeatureData? = null
    private var prevMetadata: SMediaMetadata? = null
    private var prevPlaybackState: SMediaPlaybackState? = null
    private var prevQueue: SMediaQueueData? = null
    private var prevQueueInfo: SMediaQueueInfoData? = null
    private var prevVolume: SMediaVolumeData? = null

    /**
     * Compares id, title and icon name.
     */
    fun appInfoChanged(newData: SMediaAppInfoData): Boolean {
        val result = prevAppInfo?.let {
            (it.appId != newData.appId) || (it.appTitle != newData.appTitle) ||
                    (it.appIcon != newData.appIcon)
        } ?: true

        if (result) prevAppInfo = newData

        return result
    }

    /**
     * Only maxVolume and warningVolume are compared; other capability fields never count as a
     * change.
     */
    fun capabilityChanged(newData: SMediaCapabilityFeatureData): Boolean {
        val result =
            prevCapability?.let { (it.maxVolume != newData.maxVolume) || (it.warningVolume != newData.warningVolume) }
                ?: true

        if (result) prevCapability = newData

        return result
    }

    /**
     * Checks in three stages, and each later stage runs only when the earlier ones found no
     * change: the scalar fields, then an album art name appearing, then the image contents.
     */
    fun metadataChanged(newData: SMediaMetadata): Boolean {
        prevMetadata?.let {
            var result = (it.duration != newData.duration) ||
                    (it.title != newData.title) ||
                    (it.artist != newData.artist) ||
                    (it.appId != newData.appId)

            // Example: duration, title, artist and app id are unchanged, the stored name is empty
            // and the new one is not, so the result is true. A name going from non-empty to empty
            // is not caught here; only the image check can catch it.
            if (!result && it.albumArtName.isEmpty() && newData.albumArtName.isNotEmpty()) {
                result = true
                Log.i(TAG, "${LOG_HEADER}metadataChanged(): album art name is made")
            }

            // The image comparison is delegated to SMediaImageHelper.albumArtsIdentical, which
            // receives both bitmaps, either of which may be null.
            if (!result && !SMediaImageHelper.albumArtsIdentical(it.albumArt, newData.albumArt)) {
                result = true
                Log.i(TAG, "${LOG_HEADER}metadataChanged(): album art data is changed")
            }

            if (result) {
                prevMetadata = newData
                return true
            } else {
                return false
            }
        } ?: run {
            prevMetadata = newData
            return true
        }
    }

    /**
     * Example: the same state, item and app with position 1000 and then 2000 returns true, so
     * every position update passes.
     */
    fun playbackStateChanged(newData: SMediaPlaybackState): Boolean {
        val result = prevPlaybackState?.let {
            (it.state != newData.state) || (it.position != newData.position) ||
                    (it.activeItemId != newData.activeItemId) || (it.appId != newData.appId)
        } ?: true

        if (result) prevPlaybackState = newData

        return result
    }

    /**
     * queueItems is compared with its type's equals, so a reordered or edited list counts as a
     * change.
     */
    fun queueChanged(newData: SMediaQueueData): Boolean {
        val result = prevQueue?.let {
            (it.appId != newData.appId) || (it.queueCount != newData.queueCount) ||
                    (it.queueTitle != newData.queueTitle) || (it.queueItems != newData.queueItems)
        } ?: true

        if (result) prevQueue = newData

        return result
    }

    /**
     * Compares app id, count and title, but not the items.
     */
    fun queueInfoChanged(newData: SMediaQueueInfoData): Boolean {
        val result = prevQueueInfo?.let {
            (it.appId != newData.appId) || (it.queueCount != newData.queueCount) ||
                    (it.queueTitle != newData.queueTitle)
        } ?: true

        if (result) prevQueueInfo = newData

        return result
    }

    /**
     * Clears all seven caches, so each next check of every kind returns true.
     */
    fun reset() {
        prevMetadata = null
        prevPlaybackState = null
        prevCapability = null
        prevVolume = null
        prevAppInfo = null
        prevQueueInfo = null
        prevQueue = null

        Log.i(TAG, "${LOG_HEADER}reset()")
    }

    /**
     * Both the volume level and the headset connection flag count.
     */
    fun volumeChanged(newData: SMediaVolumeData): Boolean {
        val result = prevVolume?.let {
            (it.volume != newData.volume) || (it.headsetConnected != newData.headsetConnected)
        } ?: true

        if (result) prevVolume = newData

        return result
    }

    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaMessageValidator."
    }

}
