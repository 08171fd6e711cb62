/*
 * Helpers for a watch-face photo picker that turn URIs returned by gallery apps into usable image
 * URIs, decode them into bitmaps and write bitmaps back out. updateUri resolves a picked URI
 * first. getCorrectlyOrientedImage then decodes it at reduced size and rotates it by the media
 * store's orientation. saveBitmapToUri compresses the result through an interruptible stream.
 * Other helpers delete cached gallery files for a favorite, name a cache copy by the content's
 * MD5, check size limits and format byte counts, and the object holds no mutable state.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.watchface.helper.customize.InterruptableOutputStream
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.sharedlib.SharedFileUtil

import fileutils.UriFileUtils

import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.text.DecimalFormat

import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

private const val TAG = "BandFaceUserImagePickerUtils"

object BandFaceUserImagePickerUtils {
    /**
     * Matched exactly and case-sensitively by checkValidImageFileType, so "JPG" or "image/jpeg"
     * would not match.
     */
    private val validImageTypes = arrayListOf(
        "jpeg", "jpg", "jpe", "png", "gif", "heic"
    )

    /**
     * Logs and swallows IOException so a close inside a finally block cannot replace the caller's
     * result; null is ignored.
     */
    private fun closeSilently(c: Closeable?) {
        if (c == null) return
        try {
            c.close()
        } catch (e: IOException) {
            BFLOG.e(TAG, "close fail!")
        }
    }

    /**
     * Returns -1 when the query yields no cursor or anything but exactly one row, otherwise the
     * stored rotation in degrees, such as 90 or 270.
     */
    private fun getOrientation(context: Context, photoUri: Uri): Int {
        var result = -1

        context.contentResolver.query(
            photoUri,
            arrayOf(MediaStore.Images.ImageColumns.ORIENTATION),
            null,
            null,
            null
        )?.let {
            if (it.count != 1) {
                it.close()
                return -1
            }
            it.moveToFirst()
            result = it.getInt(0)
            it.close()
        }
        return result
    }

    /**
     * Reads the "_data" column of the first row. A failed query returns null, and any read failure
     * returns whatever was read so far. The cursor is always closed in finally, and a missing
     * column makes getColumnIndex return -1, which lands in the catch.
     */
    @SuppressLint("Range")
    private fun getPathFromUri(uri: Uri, c: Context): String? {
        var result: String? = null
        val cursor: Cursor?
        try {
            cursor = c.contentResolver.query(uri, null, null, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        if (cursor == null) {
            return null
        }
        try {
            // The moveToNext result is not checked; on an empty cursor getString throws and the
            // catch returns null.
            cursor.moveToNext()
            result = cursor.getString(cursor.getColumnIndex("_data"))
            BFLOG.w(TAG, "path : $result")
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return result
        } finally {
            cursor.close()
        }
    }

    /**
     * Scans from startIndex + 22 for the first '/' and returns its index, or -1 if there is none
     * or the start is already past the end.
     */
    private fun getURIEndIndex(str: String, startIndex: Int): Int {
        val strLength = str.length
        val lastIndex = startIndex + 22
        BFLOG.w(TAG, "getURIEndIndex() - lastIndex : $lastIndex, strLength : $strLength")
        for (idx in lastIndex until strLength) {
            val cc = str[idx]
            if ("/".contains("" + cc)) return idx
        }
        return -1
    }

    private fun saveBitmapToOutputStream(
        bitmap: Bitmap,
        os: OutputStream?,
        type: Bitmap.CompressFormat
    ): Boolean {
        BFLOG.w(TAG, "saveBitmapToOutputStream()")
        // Stays null only when os was null, so a null stream reports false.
        var result: Boolean? = null
        val stream: InterruptableOutputStream? = if (os != null) InterruptableOutputStream(os) else null
        if (stream != null) {
            result = bitmap.compress(type, 100, stream)
        }
        if (result != null) {
            closeSilently(stream)
            return result
        }
        BFLOG.e(TAG, "Bitmap write error!")
        closeSilently(stream)
        return false
    }

    fun checkValidImageFileType(mimeType: String): Boolean {
        return validImageTypes.contains(mimeType)
    }

    /**
     * For each background name, deletes folder path plus the name with its image extension, then
     * the folder's "myphoto_resource.zip". A null list deletes nothing, an empty list still
     * deletes the zip, and delete results are only logged.
     */
    fun clearCachedBGData(context: Context?, favoriteId: Int, bgList: ArrayList<String>?) {
        BFLOG.w(TAG, "clearCachedBGData favoriteId: $favoriteId, bgList: $bgList")
        if (bgList != null) {
            val photoGalleryFolderPath: String = BandFaceSharedUtil.getMyPhotoGalleryFolderPath(
                context, favoriteId
            )
            if (bgList.size > 0) {
                for (i in bgList.indices) {
                    BFLOG.w(TAG, "clearCachedBGData bg Name : " + bgList[i])
                    val path = photoGalleryFolderPath + BandFaceUtils.getImageFileNameWithExtension(
                        bgList[i]
                    )
                    val isSuccess = SharedFileUtil.deleteFile(path)
                    BFLOG.d(TAG, "clearCachedBGData()  deleted: $isSuccess : $path")
                }
            }
            val path = photoGalleryFolderPath + "myphoto_resource.zip"
            val isSuccess = SharedFileUtil.deleteFile(path)
            BFLOG.d(TAG, "clearCachedBGData()  deleted: $isSuccess : $path")
        }
    }

    fun createMD5Uri(uri: Uri?, context: Context?): Uri? {
        BFLOG.d(TAG, "createMD5Uri: uri: $uri, context: $context")
        // The content is copied to a temp file only to hash it, so the same image always maps to
        // the same cache PNG name.
        val tmpFile = uri?.let { UriFileUtils.copyToTempFile(uri) }
        val md5FileName = if (tmpFile != null) with(BandFaceSharedUtil) { tmpFile.md5() } else null
        val fileName = context?.externalCacheDir.toString() + "/" + md5FileName + ".png"
        val f = File(fileName)
        // createNewFile can throw IOException, which propagates to the caller.
        if (!f.exists()) f.createNewFile()
        val md5Uri = Uri.fromFile(f)
        // With a null uri nothing is copied, yet a file URI is still returned.
        if (uri != null) {
            BandFaceUtils.copyUriToUri(context, uri, md5Uri)
        }
        BFLOG.d(TAG, "createMD5Uri: md5FileName: $md5FileName, "
                + "md5Uri: $md5Uri tempFile: $tmpFile")
        tmpFile?.delete()
        return md5Uri
    }

    /**
     * Makes two passes over the stream: a bounds-only decode reads the size, then a reopened
     * stream is decoded with inSampleSize when either side exceeds 1024. Only
     * FileNotFoundException is caught, so other IOExceptions propagate.
     */
    @Throws(IOException::class)
    fun getCorrectlyOrientedImage(context: Context, photoUri: Uri?): Bitmap? {
        BFLOG.w(TAG, "getCorrectlyOrientedImage() uri: $photoUri")
        if (photoUri != null) {
            try {
                var `is` = context.contentResolver.openInputStream(photoUri)
                var dbo = BitmapFactory.Options()
                dbo.inJustDecodeBounds = true
                if (`is` != null) {
                    BitmapFactory.decodeStream(`is`, null, dbo)
                    `is`.close()
                }
                var outWidth = dbo.outWidth
                var outHeight = dbo.outHeight
                val orientation = getOrientation(context, photoUri)
                if (orientation == 90 || orientation == 270) {
                    val tmpWidth = outWidth
                    outWidth = outHeight
                    outHeight = tmpWidth
                }

                // The stream is reopened because the bounds pass consumed and closed the first
                // one.
                var srcBitmap: Bitmap?
                `is` = context.contentResolver.openInputStream(photoUri)
                // The ratio is truncated. For example, 4000x3000 gives 3.906 and requests
                // inSampleSize 3, while 1500x800 gives 1.46 and requests 1, meaning no reduction.
                if (outWidth > 1024 || outHeight > 1024) {
                    val ratio = max(outWidth / 1024f, outHeight / 1024f)
                    dbo = BitmapFactory.Options()
                    dbo.inSampleSize = ratio.toInt()
                    srcBitmap = BitmapFactory.decodeStream(`is`, null, dbo)
                } else {
                    srcBitmap = if (`is` != null) {
                        BitmapFactory.decodeStream(`is`)
                    } else {
                        null
                    }
                }

                `is`?.close()

                // A -1 from getOrientation and a 0 both skip rotation; filtering smooths the
                // rotated copy.
                if (orientation > 0) {
                    val matrix = Matrix()
                    matrix.postRotate(orientation.toFloat())

                    srcBitmap = srcBitmap?.let {
                        Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                    }
                }
                BFLOG.w(TAG, "getCorrectlyOrientedImage() srcBitmap size: "
                        + "${srcBitmap?.let {
                    srcBitmap.allocationByteCount }}")
                return srcBitmap
            } catch (e: FileNotFoundException) {
                BFLOG.e(TAG, "cannot write output " + e.message)
            }
        }
        BFLOG.w(TAG, "getCorrectlyOrientedImage() srcBitmap is null")
        return null
    }

    /**
     * Returns true only when the descriptor length exceeds 2,048,000 bytes. A null descriptor or
     * an unknown length of -1 gives false, and FileNotFoundException from opening propagates.
     */
    @Throws(FileNotFoundException::class)
    fun isLargeGifImage(contentPath: String, context: Context): Boolean {
        val uri = Uri.fromFile(File(contentPath))

        BFLOG.w(TAG, "setShareViaImageList - uri : $uri")
        val afd = context.contentResolver.openAssetFileDescriptor(uri, "r")
        if (afd != null) {
            val length = afd.length
            BFLOG.w(TAG, "setShareViaImageList - length : $length")
            closeSilently(afd)
            if (length > 2048 * 1000) {
                return true
            }
        }
        return false
    }

    /**
     * The unit is picked by truncating log base 1024 of the size. For example, 1,536,000 gives
     * 2.05, so 2 is used, which prints "1.465 MB", and 1023 prints "1,023 B".
     */
    fun readableFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.###").format(
            size / 1024.0.pow(digitGroups.toDouble())
        ).toString() + " " + units[digitGroups]
    }

    /**
     * Closes the underlying stream in finally even though the helper already closed its wrapper. A
     * null stream or FileNotFoundException yields false.
     */
    fun saveBitmapToUri(
        context: Context,
        bitmap: Bitmap,
        uri: Uri,
        type: Bitmap.CompressFormat
    ): Boolean {
        BFLOG.w(TAG, "saveBitmapToUri(): uri: $uri")
        try {
            val os = context.contentResolver.openOutputStream(uri)
            try {

                return saveBitmapToOutputStream(bitmap, os, type)
            } finally {
                closeSilently(os)
            }
        } catch (e: FileNotFoundException) {
            BFLOG.e(TAG, "cannot write output " + e.message)
        }
        return false
    }

    /**
     * Always produces a filtered 256 by 402 copy, whatever the input's aspect ratio.
     */
    fun scaleBitmap(input: Bitmap, maxBytes: Long): Bitmap {
        return Bitmap.createScaledBitmap(input, 256, 402, true)
    }

    /**
     * The quantity 7 both selects the plural form and fills its placeholder; needToFinish is
     * passed on to showMessage.
     */
    fun showMaximumBGExceedMessage(activity: Activity, needToFinish: Boolean) {
        BFLOG.d(TAG, "showMaximumBGExceedMessage() activity: $activity "
                + "needToFinish: $needToFinish")
        val quantity: String = activity.resources.getQuantityString(
            R.plurals.colorbackgound_max_toast_plural, 7,
            7
        )
        BandFaceUtils.showMessage(activity, quantity, Toast.LENGTH_SHORT, needToFinish)
    }

    /**
     * This method creates a eligible URI based on each gallery application
     */
    @Suppress("SameParameterValue")
    fun updateUri(context: Context?, dataUri: Uri): Uri? {
        BFLOG.d(TAG, "updateUri dataUri : $dataUri")
        var newUri: Uri? = dataUri
        val embeddedPath: String
        val endIndex: Int
        val path: String?
        if (dataUri.toString().contains("content://media/")) {
            return dataUri
        }
        if (BandFaceUtils.isGooglePhoto(dataUri = dataUri)) {
            BFLOG.d(TAG, "google photo")
            return BandFaceUtils.getImageUrlWithAuthority(context!!, dataUri)

        } else if (dataUri.toString().contains("com.miui.gallery.open")) {
            BFLOG.d(TAG, "MI photo")

        } else {
            BFLOG.d(TAG, "other photo application")
        }

        // An encoded ':' or '/' marks a provider URI whose file path must be looked up through the
        // "_data" column.
        if (dataUri.toString().contains("%3A") || dataUri.toString().contains("%2F")) {
            BFLOG.d(TAG, "updateUri - It needs to make URI")
            val convertedUri = getPathFromUri(
                uri = dataUri,
                c = context!!,
            )
            val madeUri = if (convertedUri != null) {
                BandFaceUtils.makeImageNewUri(convertedUri, context)!!
            } else {
                Uri.EMPTY
            }

            // Uri.EMPTY converts to "", so this branch covers the case where no path was found.
            if (madeUri.toString() == "") {
                BFLOG.w(TAG, "newUri is null or empty")
                path = dataUri.path
                BFLOG.w(TAG, "unusablePath : $path")
                // The media path is cut from "external/" up to the first '/' found past the offset
                // that getURIEndIndex skips. It is then set under authority "media" while keeping
                // the original scheme.
                val pathStartIndex = path!!.indexOf("external/")
                endIndex = getURIEndIndex(path, pathStartIndex)
                BFLOG.w(TAG, "startIndex : $pathStartIndex, endIndex : $endIndex")

                embeddedPath = path.substring(pathStartIndex, endIndex)
                BFLOG.w(TAG, "embeddedPath : $embeddedPath")
                val newBuilder = dataUri.buildUpon()
                newBuilder.path(embeddedPath)
                newBuilder.authority("media")
                newUri = newBuilder.build()
            } else {
                newUri = madeUri
            }
            BFLOG.w(TAG, "newUri : $newUri")
        } else {
            BFLOG.d(TAG, "updateUri - have file:///")
            // Otherwise the URI is treated as a plain file URI, and its path is passed to
            // makeImageNewUri. If that returns null, the original dataUri is kept.
            val goodUri = Uri.parse(dataUri.toString())
            BFLOG.d(TAG, "updateUri - have file:/// path: " + goodUri.path
                    + " context: " + context)
            val goodPath = goodUri.path
            if (goodPath != null && context != null) {
                newUri = BandFaceUtils.makeImageNewUri(goodPath, context) ?: dataUri
                BFLOG.i(TAG, "newUri : $newUri")
            }
        }
        return newUri
    }
}
