/*
 * Helpers for view touch targets and layout choices. applyTouchDelegate widens a child's hit area
 * by dp margins, such as the shared 22 dp default, turning each into pixels with convertDptoPixel
 * after the parent has laid out. It sets the click listener whether or not a delegate can be
 * installed. The separator and app-bar checks read the current locale and display metrics
 * directly.
 */
package com.samsung.wearable.bandplugin.commonui

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.Log
import android.view.TouchDelegate
import android.view.View
import com.samsung.wearable.bandplugin.R
import java.util.Locale

object UIUtil {

    /**
     * Shared 22 dp margin on every side, converted to pixels only when a delegate is applied.
     */
    private val commonTdAreaValues = TDExtendedArea(22, 22, 22, 22)

    @JvmStatic
    fun getCommonTdAreaValues() = commonTdAreaValues
    const val TAG = "UiUtils"

    @JvmStatic
    fun applyTouchDelegate(
        context: Context,
        child: View,
        tdExtendedArea: TDExtendedArea,
        clickListener: View.OnClickListener?
    ) {
        // The delegate has to live on the parent, so a child whose parent is not a View only gets
        // its click listener.
        val target = child.parent as? View
        if (target != null) {

            // Posting waits until after layout so getHitRect returns the child's real bounds
            // rather than an empty rect; a parent holds one delegate, so this replaces any earlier
            // one.
            target.post {
                val touchDelegateArea = Rect()
                child.getHitRect(touchDelegateArea)

                touchDelegateArea.top -=
                    convertDptoPixel(context, tdExtendedArea.top)//expand touch delegate area
                touchDelegateArea.bottom +=
                    convertDptoPixel(context, tdExtendedArea.bottom)//expand touch delegate area
                touchDelegateArea.left -= convertDptoPixel(context, tdExtendedArea.left)
                touchDelegateArea.right += convertDptoPixel(context, tdExtendedArea.right)

                target.touchDelegate = TouchDelegate(touchDelegateArea, child)
            }
        }
        child.setOnClickListener(clickListener)
    }

    private fun convertDptoPixel(context: Context, dp: Int): Int {
        val scale: Float = context.resources.displayMetrics.density
        // Rounds to the nearest pixel, e.g. 22 dp at density 2.75 gives 60.5 + 0.5 = 61 px.
        return (dp * scale + 0.5f).toInt()
    }

    fun getBulletSeparator(context: Context?): String {
        val separator: String = context?.let {
            // Japanese uses the comma string and other languages use the dot string; a null
            // context falls back to a bullet padded with two spaces on each side.
            if (Locale.getDefault().getLanguage()
                    .equals(Locale.JAPANESE.language)
            ) it.getString(R.string.comma) else it.getString(
                R.string.dot
            )
        } ?: run {
            "  " + "\u2022" + "  "
        }
        return separator
    }

    fun isExpandableAppBar(activity: Activity): Boolean {
        val screenHeightPix = activity.resources.getDisplayMetrics().heightPixels
        val dpi = activity.getResources().getDisplayMetrics().densityDpi
        // Converts height to dp by dividing by dpi/160, e.g. 2400 px at 480 dpi gives 800, which
        // passes the 639 threshold.
        val range = screenHeightPix / (dpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

        Log.i(
            TAG,
            "isExpandableAppBar() - screenHeight : " + screenHeightPix + " , range : " + range
        )
        return range >= 639f
    }
}
