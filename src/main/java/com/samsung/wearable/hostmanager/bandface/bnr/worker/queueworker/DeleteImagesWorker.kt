/*
 * Restore step that asks the listener to delete images from a band face and, once the reply
 * arrives, also removes the first replied image from the gallery folder. compare() checks only
 * that the first requested and first replied names are equal; an empty reply counts as a mismatch.
 */
package com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker

import com.samsung.wearable.hostmanager.bandface.bnr.RestoreRequestListener
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.SharedFileUtil

class DeleteImagesWorker(
    bandFaceId: Int = 254,
    samplerId: Int = 0,
    private val images: List<String> = emptyList(),
    galleryPath: String = "",
    request: RestoreRequestListener? = null
) : RestoreWorker(bandFaceId, samplerId, request) {
    private val TAG = "DeleteImagesworker"
    private var destPath: String = galleryPath

    override fun compare(respond: RestoreWorker): Boolean {
        respond as DeleteImagesWorker
        return if (respond.images.isNotEmpty()) images[0] == respond.images[0]
        else false
    }

    override fun isNeedsPostWork(respond: RestoreWorker): Boolean {
        respond as DeleteImagesWorker
        // The file path is destPath joined with the replied name, so names are taken as relative
        // to the gallery folder.
        return if (respond.images.isNotEmpty()) {
            BFLOG.d(TAG, "onPostWork delete image ${respond.images[0]}")
            // True when the file could not be deleted
            !SharedFileUtil.deleteFile(destPath + respond.images[0])
        } else {
            // With an empty reply the base class returns false, so no post work follows.
            BFLOG.e(TAG, "onPostWork delete image Failed, image not exist")
            super.isNeedsPostWork(respond)
        }
    }

    override fun restore() {
        BFLOG.d(TAG, "restore")
        request?.deleteImages(bandFaceId, images)
    }
}
