/*
 * Applies a fixed set of tone and color adjustments to a source bitmap and places the result
 * inside a larger, padded output bitmap. initPhotoFilter must run first with a non-null bitmap. It
 * caches the pixels, size and offsets, and allocates outBitmap. Until then, applyEffect fails on
 * the uninitialized lateinit fields. Each applyEffect call filters the cached source pixels again
 * and overwrites the same outBitmap, so the result reflects only the latest levels.
 */
package app.photofilter

import android.graphics.Bitmap
import com.samsung.wearable.bandplugin.watchface.helper.customize.FilterData
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import imagefilter.ImageFilter

class PhotoFilter : ImageFilter() {

    private var width = 0
    private var height = 0

    /**
     * Top-left position of the filtered image inside outBitmap, in bitmap pixels.
     */
    private var offsetX = 0f
    private var offsetY = 0f

    /**
     * Source pixels, read once in initPhotoFilter and reused by every applyEffect call.
     */
    private lateinit var intArray: IntArray
    private lateinit var outBitmap: Bitmap

    fun applyEffect(filterDataList: ArrayList<FilterData>): Bitmap {
        BFLOG.w("PhotoFilter", "applyEffect()")

        val dstPixel = IntArray(width * height)

        // Levels are read by FilterType ordinal, so the list needs at least seven entries in that
        // order. Each level is shifted by 100, so a level of -20 becomes 80 and 0 becomes 100,
        // which matches the fixed 100 arguments below.
        val brightness: Int = filterDataList[PhotoFilterConfig.FilterType.BRIGHTNESS.ordinal].level + 100
        val exposure: Int = filterDataList[PhotoFilterConfig.FilterType.EXPOSURE.ordinal].level + 100
        val contrast: Int = filterDataList[PhotoFilterConfig.FilterType.CONTRAST.ordinal].level + 100
        val saturation: Int = filterDataList[PhotoFilterConfig.FilterType.SATURATION.ordinal].level + 100
        val highlights: Int = filterDataList[PhotoFilterConfig.FilterType.HIGHLIGHTS.ordinal].level + 100
        val shadows: Int = filterDataList[PhotoFilterConfig.FilterType.SHADOWS.ordinal].level + 100
        val tint: Int = filterDataList[PhotoFilterConfig.FilterType.TINT.ordinal].level + 100

        applyFilter(
            intArray, dstPixel, width, height, null,
            brightness, exposure, contrast,
            saturation, 100, 100,
            tint, highlights, shadows, true
        )

        // setPixels throws if the offset region exceeds outBitmap. The error is only logged, and
        // outBitmap is returned with its previous content.
        try {
            outBitmap.setPixels(dstPixel, 0, width, offsetX.toInt(), offsetY.toInt(), width, height)
        } catch (e: Exception) {
            BFLOG.e("PhotoFilter", "applyEffect() :: Exception : $e")
        }

        return outBitmap
    }

    fun initPhotoFilter(srcBitmap: Bitmap?, canvasWidth: Int, canvasHeight: Int, drawingMargin: Float) {
        BFLOG.w("PhotoFilter", "initPhotoFilter()")

        if (srcBitmap != null) {
            width = srcBitmap.width
            height = srcBitmap.height

            // Scale between canvas and bitmap, taken from the shorter side of the bitmap
            val ratio = if (width >= height) {
                canvasHeight.toFloat() / height
            } else {
                canvasWidth.toFloat() / width
            }

            // Example with a 400x400 canvas, a 200x100 bitmap and a margin of 20: ratio = 400/100
            // = 4, offsetX = 380/4 = 95 and offsetY = 100.
            offsetX = (canvasWidth.toFloat() - drawingMargin) / ratio
            offsetY = canvasHeight.toFloat() / ratio

            // A null srcBitmap skips all of this and leaves earlier state, or none, in place.
            intArray = IntArray(width * height)
            srcBitmap.getPixels(intArray, 0, width, 0, 0, width, height)

            // Pads both sides by the offset. In the example this gives 390x300, so the 200x100
            // image at (95,100) fits.
            outBitmap = Bitmap.createBitmap(
                (width + offsetX * 2).toInt(),
                (height + offsetY * 2).toInt(),
                Bitmap.Config.ARGB_8888
            )
        }
    }

}
