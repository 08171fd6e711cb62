/*
 * Converts platform media objects (MediaMetadata, PlaybackState and queue items) into this
 * module's message data objects. It keeps no state between calls. Null strings become empty
 * strings, and text is shortened with SMediaConstants.cutToMaxLength. File names for album art and
 * queues are hashed from the content plus the current time, so repeated calls for the same track
 * give different names. makeMetadataOnAOD is the variant that leaves out album art.
 */
package com.samsung.wearable.providers.samusic.message

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import com.samsung.wearable.providers.notification.util.CommonUtil
import com.samsung.wearable.providers.samusic.data.app.SMediaAppCountData
import com.samsung.wearable.providers.samusic.data.app.SMediaAppInfoData
import com.samsung.wearable.providers.samusic.data.app.SMediaAppResponseData
import com.samsung.wearable.providers.samusic.data.session.SMediaChangedData
import com.samsung.wearable.providers.samusic.data.session.SMediaMetadata
import com.samsung.wearable.providers.samusic.data.session.SMediaPlaybackState
import com.samsung.wearable.providers.samusic.data.session.SMediaQueueData
import com.samsung.wearable.providers.samusic.data.session.SMediaQueueInfoData
import com.samsung.wearable.providers.samusic.data.session.SMediaQueueItem
import com.samsung.wearable.providers.samusic.util.SMediaConstants
import com.samsung.wearable.providers.samusic.util.SMediaImageHelper

class SMediaMessageBuilder {

    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaMessageBuilder."
    }

    fun makeAppCountChanged(
        result: Boolean,
        appId: String,
    ) : SMediaAppCountData {
        return SMediaAppCountData(
            result = result,
            appId = appId
        )
    }

    fun makeAppInfo(
        appId: String,
        appTitle: String,
        appIcon: String
    ) : SMediaAppInfoData {
        return SMediaAppInfoData(
            appId = appId,
            appTitle = appTitle,
            appIcon = appIcon
        )
    }

    fun makeAppResponse(
    ) : SMediaAppResponseData {
        return SMediaAppResponseData()
    }

    fun makeMediaChanged(
        changedRequest: Int
    ) : SMediaChangedData {
        return SMediaChangedData(
            changedRequest = changedRequest
        )
    }

    fun makeMetadata(
        metadata: MediaMetadata,
        appId: String
    ) : SMediaMetadata {

        // A missing title becomes "" rather than null.
        val title = stringForJSON(metadata.getString(MediaMetadata.METADATA_KEY_TITLE))

        val artist = artistForJSON(metadata)

        val bitmap = scaledAlbumArt(metadata)

        // The art file name is empty exactly when no bitmap was found, so receivers can use an
        // empty name to mean "no art".
        val fileName = if (bitmap == null) {
            ""
        } else {
            // The hash uses the full title and artist; they are shortened only afterwards for the
            // data object.
            makeAlbumArtFileName(
                appId = appId,
                artist = artist,
                title = title
            )
        }
        return SMediaMetadata(
            duration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION),
            title = SMediaConstants.cutToMaxLength(title),
            artist = SMediaConstants.cutToMaxLength(artist),
            appId = appId,
            albumArtName = fileName,
            albumArt = bitmap
        )
    }

    /**
     * Reads no bitmap and does no scaling, so it always sends an empty art name and a null bitmap.
     */
    fun makeMetadataOnAOD(
        metadata: MediaMetadata,
        appId: String
    ) : SMediaMetadata {

        val title = stringForJSON(metadata.getString(MediaMetadata.METADATA_KEY_TITLE))

        val artist = artistForJSON(metadata)

        return SMediaMetadata(
            duration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION),
            title = SMediaConstants.cutToMaxLength(title),
            artist = SMediaConstants.cutToMaxLength(artist),
            appId = appId,
            albumArtName = "",
            albumArt = null
        )
    }

    fun makePlaybackState(
        playbackState: PlaybackState,
        appId: String
    ) : SMediaPlaybackState {
        return SMediaPlaybackState(
            state = playbackState.state,
            position = playbackState.position,
            activeItemId = playbackState.activeQueueItemId,
            appId = appId
        )
    }

    fun makeQueue(
        queue: List<MediaSession.QueueItem>,
        queueTitle: String,
        appId: String
    ) : SMediaQueueData {
        // An empty queue gives count 0, file name "" and an empty item list. The file name is
        // hashed from the uncut queueTitle.
        return SMediaQueueData(
            appId = appId,
            queueTitle = SMediaConstants.cutToMaxLength(queueTitle),
            queueCount = queue.size,
            queueFileName = if (queue.isNotEmpty()) {
                makeQueueFileName(
                    appId = appId,
                    queueTitle = queueTitle
                )
            } else {
                ""
            },
            queueItems = if (queue.isNotEmpty()) makeQueueData(queue) else emptyList()
        )
    }

    /**
     * The count comes from the caller and is not derived from any queue.
     */
    fun makeQueueInfo(
        queueCount: Int,
        queueTitle: String,
        appId: String
    ) : SMediaQueueInfoData {
        return SMediaQueueInfoData(
            appId = appId,
            queueTitle = SMediaConstants.cutToMaxLength(queueTitle),
            queueCount = queueCount
        )
    }

    /**
     * Uses ARTIST if it is non-null, otherwise DISPLAY_SUBTITLE, otherwise "". A non-null empty
     * artist is kept and does not fall back.
     */
    private fun artistForJSON(metadata: MediaMetadata): String {
        return metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)?.let { artist ->
            stringForJSON(artist)
        } ?: run {
            stringForJSON(metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE))
        }
    }

    private fun makeAlbumArtFileName(
        appId: String,
        artist: String,
        title: String
    ) : String {
        // For example, appId "a", artist "b" and title "c" give "a_b_c_<millis>" before hashing,
        // so the same track yields a new name on every call.
        val nameContentRaw = "${appId}_${artist}_${title}_${System.currentTimeMillis()}"
        val nameContent = CommonUtil.generateHash(nameContentRaw.toByteArray())

        val fileName = "$nameContent.art"

        return fileName
    }

    /**
     * Items keep the order of the session queue, one output item per input item.
     */
    private fun makeQueueData(queue: List<MediaSession.QueueItem>): List<SMediaQueueItem> {
        val queueData = mutableListOf<SMediaQueueItem>()

        queue.forEach { queueItem ->

            queueData.add(makeQueueItemData(queueItem))

        }
        return queueData
    }

    private fun makeQueueFileName(
        appId: String,
        queueTitle: String
    ) : String {
        // Same scheme as the album art name without the artist, with ".que" instead of ".art".
        val nameContentRaw = "${appId}_${queueTitle}_${System.currentTimeMillis()}"
        val nameContent = CommonUtil.generateHash(nameContentRaw.toByteArray())

        val fileName = "$nameContent.que"

        return fileName
    }

    private fun makeQueueItemData(queueItem: MediaSession.QueueItem): SMediaQueueItem {

        return SMediaQueueItem(
            id = queueItem.queueId.toString(),
            title = SMediaConstants.cutToMaxLength(stringForJSON(queueItem.description.title?.toString())),
            subTitle = SMediaConstants.cutToMaxLength(stringForJSON(queueItem.description.subtitle?.toString()))
        )
    }

    private fun scaledAlbumArt(metadata: MediaMetadata): Bitmap? {
        // Prefers ALBUM_ART and falls back to ART. If both are absent, null is passed to the
        // scaler.
        val art = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART) ?:
            metadata.getBitmap(MediaMetadata.METADATA_KEY_ART)
        return SMediaImageHelper.getScaledAlbumArtBitmap(art, false)
    }

    private fun stringForJSON(data: String?) : String = data ?: ""
}
