/*
 * Shared view and resource helpers: dp to pixel conversion, changing a view's layout width,
 * capitalizing the first letter, no-op listener base classes, the display size and reading float
 * resources. Every function is stateless and reads metrics from either the given context or the
 * application context.
 */
package com.samsung.wearable.bandplugin.maininfo.drawer.devicebar

import android.animation.Animator
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog

import java.util.Locale

object UiUtil {
    private const val TAG = "[DeviceBar]UiUtil"

    fun DP_TO_PX(dp: Float): Float {
        // Uses the application's display metrics: 16 dp at a density of 2.0 becomes 32 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            HostManagerApplication.getAppContext().resources.displayMetrics
        )
    }

    fun setViewWidth(view: View, width: Int) {
        val lp = view.layoutParams
        // Throws if the view has no layout params yet; assigning them back makes the new width
        // take effect on the next layout.
        lp.width = width
        view.layoutParams = lp

        HomeLog.d(TAG, "setViewWidth width : $width")
    }

    fun capitalize(str: String?): String? {
        var src = str
        // A null or empty input is returned unchanged; otherwise "hELLO" becomes "Hello", using
        // the default locale for both case changes.
        if (src != null && !src.isEmpty()) {
            val left = src.substring(0, 1).uppercase(Locale.getDefault())
            val right = src.substring(1).lowercase(Locale.getDefault())
            src = left + right
        }
        return src
    }

    /**
     * Open no-op base so a subclass overrides only the callbacks it needs.
     */
    open class AnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {}

        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * Same no-op pattern as the class above, for Animator callbacks.
     */
    open class AnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    // In case we need the context if null, we can use getAppContext() to get global AppContext
    fun getDisplaySize(c: Context?): Point {
        // If context null, we can use global AppContext
        val context = c ?: HostManagerApplication.getAppContext()

        val size = Point()

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        // Fills the point with the default display's width and height in pixels.
        display.getSize(size)

        return size
    }

    fun getFloatDimensionResource(resources: Resources, id: Int): Float {
        val outValue = TypedValue()
        // Passing true resolves resource references, and the value is then read as a float.
        resources.getValue(id, outValue, true)
        return outValue.float
    }
}
