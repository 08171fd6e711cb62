/*
 * Restore step that asks the listener to add image files to a band face, checks the reply, then
 * copies the images into the restore folder. restore() derives srcPath from the first image.
 * compare() matches the reply's names against the requested full paths. isNeedsPostWork() does the
 * copy. Because srcPath is shared, restore must run before the other two.
 */
package com.samsung.wearable.hostmanager.bandface.bnr.worker.queueworker

import com.samsung.wearable.hostmanager.bandface.bnr.RestoreRequestListener
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.SharedFileUtil

class AddImagesWorker(
    bandFaceId:Int=254,
    samplerId:Int = 0,
    private val images: List<String> = emptyList(),
    restorePath: String = "",
    request: RestoreRequestListener? = null
): RestoreWorker(bandFaceId, samplerId,request) {
    private var srcPath: String = ""
    private var destPath: String = restorePath
    /**
     * compare succeeds only when this holds as many entries as images does.
     */
    private var addedList = ArrayList<String>()
    private val TAG = "AddImagesWorker"

    private fun restoreFile() {
        BFLOG.d(TAG, "restoreFile $images")
        SharedFileUtil.mkdirsIfIsNotExist(destPath)
        images.forEach {
            BFLOG.d(TAG, "restoreFile $it")
            // The target keeps the path below srcPath: with srcPath "/x/img/" and image
            // "/x/img/a.png", the copy goes to destPath + "a.png".
            SharedFileUtil.copyFile(it, destPath + it.removePrefix(srcPath))
        }
    }

    override fun compare(respond: RestoreWorker): Boolean {
        val res = respond as AddImagesWorker

        BFLOG.d(TAG, "requested image ${if (images.isNotEmpty()) images[0] else "null"}")
        BFLOG.d(TAG, "responded image ${if (res.images.isNotEmpty()) res.images[0] else "null"}")

        res.images.forEach {
            val contains = images.contains(srcPath + it)
            if (contains) addedList.add(it)
        }
        BFLOG.d(TAG, "remain images size ${images.size}")
        BFLOG.d(TAG, "addedList.size ${addedList.size}")
        val result = images.size == addedList.size
        BFLOG.d(TAG, "compare result $result")
        return result
    }

    override fun isNeedsPostWork(respond: RestoreWorker): Boolean {
        restoreFile()
        return super.isNeedsPostWork(respond)
    }

    override fun restore() {
        BFLOG.d(TAG, "restore")
        request?.let {
            BFLOG.d(TAG, "requested image ${images[0]}")
            // Keeps everything up to and including the last slash, so "/x/img/a.png" gives
            // "/x/img/"; a path without a slash gives an empty prefix.
            srcPath = images[0].substring(0, images[0].lastIndexOf('/') + 1)
            it.addImages(bandFaceId, images)
        }
    }
}
