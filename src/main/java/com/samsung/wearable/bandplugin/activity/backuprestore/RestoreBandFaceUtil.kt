/*
 * Turns a stored watch face image into forms that can be displayed. It reads the per-device PNG
 * into a Bitmap, wraps a Bitmap in a BitmapDrawable using the resources of the constructor's
 * context, and can crop a Bitmap to a circle. Both loaders report through a callback that takes a
 * success flag and a value, called on the calling thread, with false and null on exception.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.sharedlib.SharedFileUtil
import java.io.File

class RestoreBandFaceUtil(context: Context?) {
    private val TAG = "[RestoreWatchFaceUtil]"
    private val mainContext = context
    /**
     * Draws the source onto a new ARGB_8888 bitmap of the same size, clipped to a circle, so the
     * area outside stays transparent. The centre is ((w-1)/2, (h-1)/2) and the radius is half the
     * shorter side, so 200x100 gives centre (99.5, 49.5) and radius 50.
     */
    fun getCircularCroppedBitmap(bitmap: Bitmap?): Bitmap? {
        var output: Bitmap? = null
        if (bitmap == null) {
            return output
        }
        try {
            val width = bitmap.width
            val height = bitmap.height
            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val path = Path()
            path.addCircle(
                (width.toFloat() - 1) / 2,
                (height.toFloat() - 1) / 2,
                (Math.min(width, height).toFloat()) / 2,
                Path.Direction.CCW
            )
            canvas.clipPath(path)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return output
    }

    fun getImageDrawableByByteString(filePath: String?, deviceID: String, onResult: (Boolean, Any?) -> Unit) {
        try {
            // The file name is the device id followed by "device_active_watchface.png", inside the
            // filePath directory.
            val imageData = SharedFileUtil.getBytesFromFile(File(filePath, deviceID + "device_active_watchface.png"))
            val base64EncodedString = Base64.encodeToString(imageData, Base64.DEFAULT)
            // Encoding to Base64 and decoding back yields the same bytes that were read.
            val imageData1 = Base64.decode(base64EncodedString, Base64.DEFAULT)
            // decodeByteArray returns null for bytes it cannot decode, and that null is still
            // reported with true.
            val imageBitmap = BitmapFactory.decodeByteArray(imageData1, 0, imageData1.size)
            onResult.invoke(true, imageBitmap)
        } catch (e: Exception) {
            BNRLog.i(TAG, "Error: " + e.message)
            onResult.invoke(false, null)
        }
    }

    fun getImageDrawableByBitmap(bitmap: Bitmap, onResult: (Boolean, Any?) -> Unit) {
        BNRLog.i(TAG, "getImageDrawable: bitmap = $bitmap")
        try {
            val apprecoveredfaceDrawabledetails = BitmapDrawable(mainContext?.resources, bitmap)
            onResult.invoke(true, apprecoveredfaceDrawabledetails)
        } catch (e: Exception) {
            BNRLog.i(TAG, "Error: " + e.message)
            onResult.invoke(false, null)
        }
    }
}
