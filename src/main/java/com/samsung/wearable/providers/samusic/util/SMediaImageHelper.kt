/*
 * Turns album art and app icons into fixed-size bitmaps or Base64 strings. Album art goes through
 * makeScaledAlbumArt, which scales it against a 256x402 frame, and then through
 * drawScaledBitmapOnCanvas, which places it on a 256x402 RGB_565 bitmap. App icons are flattened
 * by drawableAppIconToBitmap and shrunk by makeScaledAppIcon so the longer side is 32 px. They are
 * then either masked to a circle or compressed and Base64-encoded. Each stage recycles the bitmap
 * it was given once it has produced a new one, so a bitmap passed in must not be used again.
 */
package com.samsung.wearable.providers.samusic.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.Base64
import android.util.Log

import java.io.ByteArrayOutputStream

object SMediaImageHelper {

    private const val LOG_HEADER = "SMediaImageHelper."
    private const val TAG = "smedia"

    /**
     * Compresses into memory and encodes with NO_WRAP, so the result is one line with no line
     * breaks. Any exception is logged and yields an empty string. The source bitmap is not
     * recycled here; the caller owns it.
     */
    private fun bitmapToBase64String(srcBitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int): String {
        var encoded = ""
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            srcBitmap.compress(compressFormat, quality, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            encoded = Base64.encodeToString(byteArray, Base64.NO_WRAP)
        } catch (e: Exception) {
            Log.e(TAG, LOG_HEADER + "bitmapToBase64String(): $e")
        }
        return encoded
    }

    // Crop the circular bitmap from the square app icon bitmap
    private fun circularBitmap(srcBitmap: Bitmap): Bitmap {
        // The circle's radius comes from the width and it is centred on both axes, so a 20x32 icon
        // gets a circle of radius 10 at (10,16) that rounds only the left and right edges. The
        // source bitmap is recycled, and the caller gets the new bitmap.
        val newWidth = srcBitmap.width
        val newHeight = srcBitmap.height
        val targetBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true

        val canvas = Canvas(targetBitmap)
        // Starts from fully transparent pixels so that everything outside the circle stays
        // transparent after SRC_IN.
        canvas.drawARGB(0, 0, 0, 0)
        val radius = newWidth / 2f
        canvas.drawCircle(radius, newHeight / 2f, radius, paint)
        // With SRC_IN, the bitmap drawn next keeps only the pixels where the opaque circle was
        // drawn.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val rect = Rect(0, 0, newWidth, newHeight)

        canvas.drawBitmap(srcBitmap, rect, rect, paint)
        srcBitmap.recycle()
        return targetBitmap
    }

    // Crop the app icon bitmap from the adaptive app icon bitmap
    private fun cropAppIcon(srcBitmap: Bitmap): Bitmap {
        // - space = (2 * width / 3) / 4
        // - start position to crop = space
        // - width to crop = 4 * space
        val srcWidth = srcBitmap.width
        // Integer division decides the crop. A 108 px icon gives space 18 and a 72x72 square
        // starting at (18,18). A 100 px icon gives 16 and 64, leaving 20 px on the right against
        // 16 px on the left.
        val space = srcWidth / 6
        val start = space
        val width = 4 * space
        Log.i(TAG, LOG_HEADER + "cropAppIcon($srcWidth): [$space], [$width]")
        return Bitmap.createBitmap(srcBitmap, start, start, width, width)
    }

    /**
     * Centres only when one side already matches the frame; otherwise the bitmap is drawn at
     * (0,0). A 256x256 input gets offsetH = (402-256)/2 = 73. Offsets go negative for oversized
     * inputs, so a 603x402 stretched image gets offsetW = (256-603)/2 = -173, and only its centre
     * columns land on the frame.
     */
    private fun drawScaledBitmapOnCanvas(srcBitmap: Bitmap): Bitmap {
        var offsetW = 0f
        var offsetH = 0f
        val desiredScaledBitmapWidth = 256
        val desiredScaledBitmapHeight = 402
        if (srcBitmap.height == desiredScaledBitmapHeight) {
            offsetW = ((desiredScaledBitmapWidth - srcBitmap.width) / 2).toFloat()
        } else if (srcBitmap.width == desiredScaledBitmapWidth) {
            offsetH = ((desiredScaledBitmapHeight - srcBitmap.height) / 2).toFloat()
        }
        val targetBitmap = Bitmap.createBitmap(desiredScaledBitmapWidth, desiredScaledBitmapHeight,
                Bitmap.Config.RGB_565)
        Canvas(targetBitmap).drawBitmap(srcBitmap, offsetW, offsetH, null)
        return targetBitmap
    }

    /**
     * Returns null for null and for any drawable type other than these two, and also when drawing
     * throws (for example, when the intrinsic size is not positive).
     */
    private fun drawableAppIconToBitmap(vd: Drawable?): Bitmap? {
        var retBitmap: Bitmap? = null
        try {
            when (vd) {
                is BitmapDrawable -> {
                    // Copies the bitmap so that the later recycle calls in the pipeline never
                    // touch the bitmap the drawable still holds.
                    retBitmap = vd.bitmap.copy(Bitmap.Config.ARGB_8888, false)
                    Log.i(TAG, LOG_HEADER + "drawableAppIconToBitmap(Bitmap): ${retBitmap!!.width}")
                }
                is AdaptiveIconDrawable -> {
                    val backgroundDr: Drawable = vd.background
                    val foregroundDr: Drawable = vd.foreground
                    val drr = arrayOf(backgroundDr, foregroundDr)
                    // Background and foreground are stacked at their intrinsic size and then
                    // cropped to the centre region by cropAppIcon, which leaves the outer part of
                    // the adaptive layers out of the icon.
                    val layerDrawable = LayerDrawable(drr)
                    val width = layerDrawable.intrinsicWidth
                    val height = layerDrawable.intrinsicHeight
                    val srcBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(srcBitmap)
                    layerDrawable.setBounds(0, 0, width, height)
                    layerDrawable.draw(canvas)
                    retBitmap = cropAppIcon(srcBitmap)
                    srcBitmap.recycle()
                    Log.i(TAG, LOG_HEADER + "drawableAppIconToBitmap(Adaptable): ${retBitmap?.width}")
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, LOG_HEADER + "drawableAppIconToBitmap(): $e")
        }
        return retBitmap
    }

    /**
     * Without stretch the image fits the frame: 300x600 becomes 201x402, 800x400 becomes 256x128,
     * and a square becomes 256x256. A tall but wide image such as 500x600 becomes 335x402, which
     * is wider than 256 and is later cropped. With stretch the image fills the frame: a portrait
     * image gets width 256 and a taller height, and any other shape gets height 402 and a wider
     * width.
     */
    private fun makeScaledAlbumArt(srcBitmap: Bitmap?, stretch: Boolean = false): Bitmap? {
        val desiredScaledBitmapWidth = 256
        val desiredScaledBitmapHeight = 402
        if (srcBitmap != null) {
            try {
                val width = srcBitmap.width
                val height = srcBitmap.height
                var xScaleToResize: Int
                var yScaleToResize: Int
                if (stretch) {
                    if (width < height) {
                        xScaleToResize = desiredScaledBitmapWidth
                        yScaleToResize = (height / (width.toFloat() / desiredScaledBitmapWidth)).toInt()
                    } else {
                        yScaleToResize = desiredScaledBitmapHeight
                        xScaleToResize = (width / (height.toFloat() / desiredScaledBitmapHeight)).toInt()
                    }
                } else {
                    if (width < height) {
                        xScaleToResize = (width / (height.toFloat() / desiredScaledBitmapHeight)).toInt()
                        yScaleToResize = desiredScaledBitmapHeight
                    } else if (width > height) {
                        xScaleToResize = desiredScaledBitmapWidth
                        yScaleToResize = (height / (width.toFloat() / desiredScaledBitmapWidth)).toInt()
                    } else {
                        xScaleToResize = desiredScaledBitmapWidth
                        yScaleToResize = desiredScaledBitmapWidth
                    }
                }
                val scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, xScaleToResize, yScaleToResize, true)
                // createScaledBitmap can return the same instance when the size does not change,
                // so the source is recycled only when a new bitmap was made.
                if (scaledBitmap !== srcBitmap) srcBitmap.recycle()
                return scaledBitmap
            } catch (e: Exception) {
                Log.e(TAG, LOG_HEADER + "makeScaledAlbumArt($stretch): $e")
            }
        } else {
            Log.i(TAG, LOG_HEADER + "makeScaledAlbumArt($stretch): no album art in media session.")
            return null
        }
        // Reached only after an exception was caught above.
        Log.i(TAG, LOG_HEADER + "makeScaledAlbumArt($stretch): no scaled album art.")
        return null
    }

    /**
     * The longer side becomes 32 and the shorter side is scaled and truncated, so 72x48 becomes
     * 32x21. If the shorter side truncates to 0, as with 100x1, createScaledBitmap throws, and the
     * method returns null.
     */
    private fun makeScaledAppIcon(srcBitmap: Bitmap?): Bitmap? {
        val desiredScaledBitmapHeightWidth = 32
        if (srcBitmap != null) {
            try {
                val width = srcBitmap.width
                val height = srcBitmap.height
                val xScaleToResize: Int
                val yScaleToResize: Int
                when {
                    width < height -> {
                        xScaleToResize = (desiredScaledBitmapHeightWidth * (width.toFloat()/height)).toInt()
                        yScaleToResize = desiredScaledBitmapHeightWidth
                    }
                    width > height -> {
                        xScaleToResize = desiredScaledBitmapHeightWidth
                        yScaleToResize = (desiredScaledBitmapHeightWidth * (height.toFloat()/width)).toInt()
                    }
                    else -> {
                        xScaleToResize = desiredScaledBitmapHeightWidth
                        yScaleToResize = desiredScaledBitmapHeightWidth
                    }
                }
                val scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, xScaleToResize, yScaleToResize, true)
                if (scaledBitmap !== srcBitmap) srcBitmap.recycle()
                return scaledBitmap
            } catch (e: Exception) {
                Log.e(TAG, LOG_HEADER + "makeScaledAppIcon(): $e")
            }
        }
        return null
    }

    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC FUNCTIONS
    ///////////////////////////////////////////////////////////////////////////

    // Returns true if the two albumArt is identical
    fun albumArtsIdentical(source: Bitmap?, target: Bitmap?): Boolean {
        // sameAs compares dimensions, config and pixels. Two nulls count as identical, and exactly
        // one null does not.
        return if (source != null && target != null) {
            source.sameAs(target)
        } else source == null && target == null
    }

    /**
     * Returns an empty string when the drawable type is unsupported or any stage fails. The scaled
     * bitmap is recycled after encoding, and the drawable's own bitmap is never recycled.
     */
    fun getAppIconString(appIcon: Drawable): String {
        val scaledBitmap = drawableAppIconToBitmap(appIcon)?.let { makeScaledAppIcon(it) }
        return scaledBitmap?.let {
            val srcBitmapString = bitmapToBase64String(it, SMediaConstants.APP_ICON_FORMAT, 50)
            it.recycle()
            srcBitmapString
        } ?: ""
    }

    /**
     * The albumArt argument may be recycled by makeScaledAlbumArt, so callers must not use it
     * afterwards. The result is always 256x402 or null.
     */
    fun getScaledAlbumArtBitmap(albumArt: Bitmap?, stretch: Boolean): Bitmap? {
        var scaledAlbumArt: Bitmap? = null
        val scaledAlbumArtTemp: Bitmap? = makeScaledAlbumArt(albumArt, stretch)
        scaledAlbumArtTemp?.let {
            scaledAlbumArt = drawScaledBitmapOnCanvas(it)
            it.recycle()
        }
        return scaledAlbumArt
    }

    /**
     * Returns a circle-masked icon with a longer side of 32 px, or null. circularBitmap runs
     * outside any try block, so an exception thrown there reaches the caller.
     */
    fun getScaledAppIconBitmap(appIcon: Drawable): Bitmap? {
        val scaledAppIconTemp: Bitmap? = drawableAppIconToBitmap(appIcon)?.let {
            val scaledIcon = makeScaledAppIcon(it)
            scaledIcon?.let { icon ->
                circularBitmap(icon)
            }
        }
        return scaledAppIconTemp
    }
}
