/*
 * Takes a photo with the camera app and then hands it to a crop screen through the listener. On
 * SDK levels up to and including Q, the capture target is a MediaStore entry. Above Q, it is a
 * temp file in a public Pictures album, registered by a media scan whose content Uri becomes the
 * target. Calls must come in order: setContext, then launchCamera, then handleCameraResult on the
 * same SDK branch. The result handlers read photoUri or cameraPhotoPath, which only the launch
 * step sets. Each result handler copies the capture into a new external cache file and requests
 * one crop item.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.helper

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.watchface.data.model.customize.CropDataItem
import com.samsung.wearable.bandplugin.watchface.userimagepicker.constant.USER_IMAGE_PICKER_EXTENSION_JPEG
import com.samsung.wearable.bandplugin.watchface.userimagepicker.constant.USER_IMAGE_PICKER_EXTENSION_PNG
import com.samsung.wearable.bandplugin.watchface.userimagepicker.constant.USER_IMAGE_PICKER_NAME_PREFIX
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

private const val TAG = "BandFaceUserImagePickerCameraHelper"

/**
 * The listener receives one crop request per successful capture result.
 */
class BandFaceUserImagePickerCameraHelper(var listener: BandFaceUserImagePickerCropHelperListener) {

    private var context: Context? = null
    /**
     * Holds the capture target between launch and result. Above Q, the scan callback replaces the
     * parsed file Uri with a content Uri.
     */
    private var photoUri: Uri? = null
    var photoFile: String? = null
    /**
     * Set at launch to the capture location, then overwritten with the cache copy path when the
     * result is handled.
     */
    var photoPath: String? = null
    /**
     * Remains the capture location after the result step overwrites photoPath. Rotation and the
     * post-Q scan read it.
     */
    var cameraPhotoPath: String? = null
    var cameraPhotoUri: Uri? = null

    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * Inserts a JPEG row into external MediaStore images, named for example
     * "MyPhotoImage_1000.jpg" when the current millis is 1000. Returns null when no context is set
     * or the insert yields no Uri.
     */
    private fun createImageUri(): Uri? {
        val values = ContentValues()
        values.put(
            MediaStore.Images.Media.DISPLAY_NAME,
            "MyPhotoImage_" + System.currentTimeMillis() + USER_IMAGE_PICKER_EXTENSION_JPEG
        )
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        BFLOG.d(
            TAG, "createImageUri: $values"
        )
        val contentResolver = context?.contentResolver
        return contentResolver?.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        )
    }

    /**
     * Returns Pictures/<album name>. It returns null when the directory can neither be made nor
     * found, and also when external storage is not mounted, because storageDir stays null.
     */
    private fun getAlbumDir(): File? {
        var storageDir: File? = null
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            storageDir = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ), getAlbumName()!!
            )
            // mkdirs also returns false when the directory already exists, so exists() separates
            // that case from a real failure.
            if (!storageDir.mkdirs()) {
                if (!storageDir.exists()) {
                    BFLOG.d(
                        TAG, "failed to create directory")
                    return null
                }
            }
        } else {
            BFLOG.e(
                TAG, "External storage is not mounted READ/WRITE.")
        }
        return storageDir
    }

    private fun getAlbumName(): String? {
            return context?.getString(R.string.samsung_gear)
    }

    /**
     * Rotate the image captured by camera
     */
    private fun rotateCapturedImage() {

        /**
         * For loading the Bitmap resource efficiently
         */
        val mResizeBitmapFactor = 2

        BFLOG.d(TAG, "rotateCapturedImage")
        try {
            // An empty path means no capture was recorded, so the file is left untouched.
            if (cameraPhotoPath!!.isEmpty()) {
                return
            }
            val file = File(cameraPhotoPath!!)
            // These are the standard EXIF orientation values: 6, 3 and 8 need 90, 180 and 270
            // degree turns. Any other value, including the default 1, keeps 0.
            val orientation =
                ExifInterface(file.path).getAttributeInt("Orientation", 1)
            val degree: Int = when (orientation) {
                6 -> 90
                3 -> 180
                8 -> 270
                else -> 0
            }
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())
            val bmpFactoryOption = BitmapFactory.Options()
            // A sample size of 2 halves each side, so a 4000x3000 capture is rewritten at
            // 2000x1500.
            bmpFactoryOption.inSampleSize = mResizeBitmapFactor
            val fIn = FileInputStream(file)
            val bitmap = fIn.use { BitmapFactory.decodeStream(it, null, bmpFactoryOption) }
                ?: return
            var rotatedBitmap: Bitmap? = null
            // With degree 0 the matrix is the identity, so only the downscaled copy is written
            // back.
            rotatedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
            val fOut: FileOutputStream?
            fOut = try {
                // Opening the stream truncates the capture, so the rotated image replaces it in
                // place.
                FileOutputStream(file.path)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            try {
                // Compress to 95% JPEG quality
                rotatedBitmap?.compress(Bitmap.CompressFormat.JPEG, 95, fOut)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                fOut?.close()
            }
            return
        } catch (e: IOException) {
            e.printStackTrace()
            BFLOG.e(TAG, "-- Error in setting image")
        } catch (oom: OutOfMemoryError) {
            BFLOG.e(TAG, "-- OOM Error in setting image")
        }
    }

    fun launchCamera(targetUi: Fragment, requestCode: Int) {
        // SDK Q itself takes the MediaStore path, and handleCameraResult must split on the same
        // test.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            launchCameraBelowQOS(targetUi, requestCode)
        } else {
            launchCameraAfterQOS(targetUi, requestCode)
        }
    }

    fun handleCameraResult(cropRequestCode: Int) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            handleCameraResultBeforeQOS(cropRequestCode)
        } else {
            handleCameraResultAfterQOS(cropRequestCode)
        }
    }

    private fun launchCameraBelowQOS(targetUi: Fragment, requestCode: Int) {
        BFLOG.d(
            TAG, "launchCameraBelowQOS requestCode: $requestCode"
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If the insert fails, photoUri stays null and no camera is launched.
        photoUri = createImageUri()
        BFLOG.d(
            TAG,
            "launchCameraBelowQOS() - photoUri : $photoUri, intent: ${intent.data}"
        )

        if (null != photoUri) {
            // This is the content Uri's path component, not a file-system path.
            photoPath = photoUri!!.path
            setCameraPhotoUri(photoPath, photoUri)
            try {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                targetUi.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                BFLOG.e(
                    TAG, "launchCameraBelowQOS() exception e:$e"
                )
            }
        }
    }

    private fun launchCameraAfterQOS(targetUi: Fragment, requestCode: Int) {
        try {
            BFLOG.d(
                TAG, "launchCameraAfterQOS() starting activity"
            )
            val dataDirectory = getAlbumDir()
            val fileName =
                USER_IMAGE_PICKER_NAME_PREFIX + System.currentTimeMillis()
            // createTempFile puts random digits between the prefix and ".jpg". When dataDirectory
            // is null, Java uses its default temp directory.
            val realFile = File.createTempFile(fileName, ".jpg", dataDirectory)
            photoPath = realFile.absoluteFile.path

            photoUri = Uri.parse(realFile.absoluteFile.path)

            // Start the camera once the new file has been scanned
            MediaScannerConnection.scanFile(
                context, arrayOf<String?>(photoUri!!.path), null,
                MediaScannerConnection.OnScanCompletedListener { path, uri ->
                    BFLOG.i(
                        TAG,
                        "launchCameraAfterQOS:onScanCompleted() - uri : $uri, path : $photoPath"
                    )
                    // The camera starts from the scan callback, so the surrounding try does not
                    // catch exceptions raised here.
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // photoPath keeps the real file path, so rotation and the result scan work on
                    // a file while the camera writes through the scanned content Uri.
                    photoUri = uri
                    setCameraPhotoUri(photoPath, photoUri)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    targetUi.startActivityForResult(intent, requestCode)
                })
        } catch (e: Exception) {
            BFLOG.e(
                TAG, "launchCameraAfterQOS() exception e:$e"
            )
        }
    }

    private fun handleCameraResultBeforeQOS(cropRequestCode: Int) {
        // The cache copy gets a fresh name, and photoPath now points into externalCacheDir rather
        // than at the capture.
        photoFile = BandFaceUtils.getNewGalleryFileName(0)
        photoPath = "${context?.externalCacheDir}/${photoFile}"
        BFLOG.w(TAG, "handleCameraResultBeforeQOS() - mPhotoFile : $photoFile, mPhotoPath : $photoPath, " +
            "cameraPhotoUri : $cameraPhotoUri, cropRequestCode : $cropRequestCode")
        // This local shadows the photoFile field. It is created empty so the copy has an existing
        // target.
        val photoFile = File(photoPath.toString())
        if (!photoFile.exists()) {
            photoFile.createNewFile()
        }

        // Launch Band Face Crop Activity
        val outputUri = Uri.fromFile(photoFile)
        BFLOG.d(TAG, "handleCameraResultBeforeQOS() - outputUri : $outputUri")
        photoUri?.let {
            // The crop item pairs the original capture as input with the cache file as output. Its
            // unsupported count is 0 because exactly one image is passed.
            BandFaceUtils.copyUriToUri(context, it, outputUri)
            val cropDataItemList = CropDataItem(it, outputUri, USER_IMAGE_PICKER_EXTENSION_PNG, false)
            listener.onRequestLaunchCropActivity(arrayListOf(cropDataItemList), cropRequestCode, 0)
        } ?: BFLOG.e(TAG, "handleCameraResultBeforeQOS() - Uri null")
    }

    private fun handleCameraResultAfterQOS(cropRequestCode: Int) {
        try {
            // Rotation runs before the scan and copy, so the cache file receives the corrected
            // image.
            rotateCapturedImage()
            photoFile = BandFaceUtils.getNewGalleryFileName(0)
            photoPath = "${context?.externalCacheDir}/${photoFile}"
            BFLOG.w(TAG, "handleCameraResultAfterQOS: - mPhotoFile : " +
                    "$photoFile, mPhotoPath : $photoPath, cameraPhoto : $cameraPhotoUri, " +
                    "cropRequestCode : $cropRequestCode")
            val photoFile = File(photoPath.toString())

            if (!photoFile.exists()) {
                photoFile.createNewFile()
            }
            // Scanning cameraPhotoPath yields the content Uri used as the copy source and the crop
            // input.
            MediaScannerConnection.scanFile(
                context, arrayOf(cameraPhotoPath), null,
                MediaScannerConnection.OnScanCompletedListener { _, inputUri ->
                    BFLOG.i(TAG, "handleCameraResultAfterQOS: onScanCompleted() ${inputUri.path}")

                    // Launch Band Face Crop Activity after first scanning the image
                    val outputUri = Uri.fromFile(photoFile)
                    BandFaceUtils.copyUriToUri(context, inputUri, outputUri)
                    BFLOG.d(TAG, "handleCameraResultAfterQOS: - outputUri : $outputUri")
                    val cropDataItemList = CropDataItem(inputUri, outputUri, USER_IMAGE_PICKER_EXTENSION_PNG, false)
                    listener.onRequestLaunchCropActivity(arrayListOf(cropDataItemList), cropRequestCode, 0)
                })
        } catch (e: Exception) {
            // Only failures before the scan callback are logged here. Failures inside the callback
            // happen later, outside this try.
            BFLOG.e(TAG, """
                    ${e.message}
                    ${BandFaceUtils.getStackTrace(e)}
                    """.trimIndent());
        }
    }

    /**
     * Both values are set together so that the path and the Uri always describe the same capture.
     */
    private fun setCameraPhotoUri(path: String?, uri: Uri?) {
        cameraPhotoPath = path
        cameraPhotoUri = uri
    }
}
