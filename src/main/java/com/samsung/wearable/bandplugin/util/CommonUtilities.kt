/*
 * Provides stateless helpers for locale and layout-direction checks, enlarging a view's touch
 * area, resolving strings through the application context, reading the model name extra from an
 * Intent and building button content descriptions.
 */
package com.samsung.wearable.bandplugin.util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.R
import java.util.Locale

object CommonUtilities {
    private const val TAG = "CommonUtilities"
    fun isKoreanLocale(): Boolean {
        return Locale.getDefault().language.startsWith("ko")
    }

    /**
     * Posts first to the parent and then to the target, so the hit rect is read after a layout
     * pass, and then installs a TouchDelegate on the parent. A parent holds one delegate, so a
     * later call for another child of the same parent replaces this one. With hit rect left 10 and
     * right 50, leftOffset 4 and rightOffset 6, LTR gives 6..56 and RTL gives 4..54, because the
     * two horizontal offsets swap sides.
     */
    fun expandTouchArea(targetView: View, leftOffset: Int,
                        topOffset: Int, rightOffset: Int,
                        bottomOffset: Int, isRTL: Boolean = false) {
        val parent = targetView.parent
        if (parent == null) {
            Log.e(TAG, "expandTouchArea:: parent is null")
            return
        } else {
            (parent as View).post {
                targetView.post {
                    Rect().apply {
                        targetView.getHitRect(this)
                        Log.i(TAG, "expandTouchArea:: hitRect $this" +
                                " leftOffset $leftOffset topOffset $topOffset" +
                                " rightOffset $rightOffset bottomOffset " +
                                bottomOffset)
                        if (isRTL) {
                            this.left -= rightOffset
                            this.right += leftOffset
                        } else {
                            this.left -= leftOffset
                            this.right += rightOffset
                        }
                        this.top -= topOffset
                        this.bottom += bottomOffset
                        parent.touchDelegate = TouchDelegate(this, targetView)
                    }
                }
            }
        }
    }


    /**
     * Resolves strings against the application context, so the result follows the application's
     * configuration rather than any activity's.
     */
    fun getString(resourceId: Int): String {
        return HostManagerApplication.getAppContext().getString(resourceId)
    }

    /**
     * Returns null when the "gear_model_name" extra is absent.
     */
    fun getModelNameFromIntent(intent: Intent): String? {
        return if (intent.hasExtra("gear_model_name")) {
            intent.getStringExtra("gear_model_name")
        } else {
            null
        }
    }

    /**
     * Concatenates the text, the sub-text and the localized "button" string with no separator
     * between them.
     */
    fun getButtonTypeContentDescription(text: String, subText: String): String {
        return text + subText + getString(R.string.button)
    }


    fun isRTL(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val config: Configuration = context.resources.configuration
        return config.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Returns true if the string contains any ASCII digit 0-9, so "12" matches, but digits from
     * other scripts do not.
     */
    fun isNumberSystemEnglish(pageNumber: String): Boolean {
        return pageNumber.contains("[0-9]".toRegex())
    }

    fun isChineseLocale(): Boolean {
        return Locale.getDefault().language.startsWith("zh")
    }

}
