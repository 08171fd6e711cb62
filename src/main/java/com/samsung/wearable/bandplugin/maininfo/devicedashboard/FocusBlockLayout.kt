/*
 * Keeps a target visibility for each child and, on update, moves the layout toward it. The
 * layout's height goes from its current value to the sum of the cached heights of the children
 * targeted VISIBLE, while each child whose real visibility differs from its target fades in or
 * out. onMeasure fills the height cache, and setView, collapseAll and setViewVisibility only write
 * targets. update applies the targets with animation, but only while the last reported visibility
 * is VISIBLE. When VISIBLE is reported, the next layout pass applies the targets at once, with no
 * animation.
 */
package com.samsung.wearable.bandplugin.maininfo.devicedashboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.widget.LinearLayout
import androidx.core.view.animation.PathInterpolatorCompat
import animation.ConstructorTag
import com.samsung.wearable.bandplugin.maininfo.drawer.devicebar.UiUtil
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog

/**
 * Layout that shows only the children marked visible and animates its height
 * and the children's alpha when that set changes.
 *
 * alpha animation type of a child
 * NONE: no animation
 * EXPAND: the child fades in and becomes visible
 * COLLAPSE: the child fades out and becomes gone
 */
class FocusBlockLayout (context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {
    /**
     * Last visibility passed to onVisibilityChanged, which may be an ancestor's. It starts as
     * NONE, which is 0 like VISIBLE, so update() runs before any visibility callback arrives.
     */
    private var visibilityState = NONE
    /**
     * Natural height of each child from the last onMeasure, summed to get the target height.
     */
    private val mHeightMap = HashMap<View, Int>()
    /**
     * Target visibility of each child; a child with no entry counts as GONE.
     */
    private val mVisibilityMap = HashMap<View, Int>()

    companion object {
        private val TAG = FocusBlockLayout::class.java.simpleName
        const val NONE = 0
        const val EXPAND = 1
        const val COLLAPSE = 2

        private fun FocusBlockAlphaInterpolator(): Interpolator {
            return PathInterpolatorCompat.create(0.0f, 0.0f, 1.0f, 1.0f)
        }

        private fun FocusBlockSlideInterpolator(): Interpolator {
            return PathInterpolatorCompat.create(0.4f, 0.6f, 0.0f, 1.0f)
        }
    }

    /**
     * Measures every child, GONE ones included, with a height spec of 0 (UNSPECIFIED mode), so
     * each child reports its full natural height and a hidden child's height is known before it is
     * shown.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            measureChild(view, widthMeasureSpec, 0)
            mHeightMap[view] = view.measuredHeight
        }
    }

    /**
     * This function is called when the visibility of this view or an ancestor changes.
     *
     * In :
     *      changedView: The view whose visibility changed. Could be 'this’ or an ancestor view.
     *      visibility: The new visibility of changedView > visibility int values.
     *          VISIBLE (0x00000000)
     *          INVISIBLE (0x00000004)
     *          GONE (0x00000008)
     */
    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Becoming visible schedules initView, so the layout jumps to its targets on the next
        // layout pass.
        if (visibility == VISIBLE) {
            addOnGlobalLayoutListener()
        }
        visibilityState = visibility
    }

    /**
     * Registers a one-shot global layout listener that calls initView()
     * on the next layout pass, updating height and visible children.
     */
    fun addOnGlobalLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so each registration runs once; every VISIBLE report adds a new
                // listener.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                initView()
            }
        })
    }

    /**
     * initialize view
     */
    fun initView() {
        HomeLog.d("$TAG@$id", "initView()")
        try {
            // Cancels any running animation on this layout before the targets are applied
            // directly.
            clearAnimation()
            for (i in 0 until childCount) {
                getChildAt(i).visibility = getViewVisibility(getChildAt(i))
            }
            // Example: cached heights 120 and 80, with only the second targeted VISIBLE, give a
            // height of 80.
            layoutParams.height = getToHeight()
            requestLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * visibility map is initialized.
     * All children's target visibilities become GONE.
     */
    fun collapseAll() {
        // Only writes targets; children change on screen after update() or initView().
        for (i in 0 until childCount) {
            mVisibilityMap[getChildAt(i)] = GONE
        }
    }

    /**
     * expand one child, others are hidden
     * @param view expand target
     */
    fun setView(view: View) {
        // Every target becomes GONE first, so only view stays targeted VISIBLE.
        collapseAll()
        setViewVisibility(view, VISIBLE)
        update()
    }

    fun update() {
        // Skipped while hidden; the targets stay stored, and initView applies them once VISIBLE is
        // reported.
        if (visibilityState != VISIBLE) {
            return
        }
        // Slide and fades start together; the fade-in waits 100 ms for the fade-out, and both end
        // within the 400 ms slide.
        startSlideAnimation()
        startAlphaAnimation()
    }

    private fun getToHeight():Int {
        var ret = 0
        for (i in 0 until childCount) {
            // A child whose target is not VISIBLE adds nothing, and a child never measured adds 0.
            if (getViewVisibility(i) == VISIBLE) {
                ret += getHeight(i)
            }
        }
        return ret
    }

    private fun getHeight(view: View):Int{
        var ret = 0
        try {
            ret = mHeightMap.getOrDefault(view, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    private fun getHeight(index: Int):Int{
        val view = getChildAt(index)
        return getHeight(view)
    }

    private fun getViewVisibility(view: View): Int {
        var ret = GONE
        try {
            ret = mVisibilityMap.getOrDefault(view, GONE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    private fun getViewVisibility(index: Int): Int {
        val view = getChildAt(index)
        return getViewVisibility(view)
    }

    fun setViewVisibility(view: View, visibility: Int) {
        mVisibilityMap[view] = visibility
    }

    private fun getFocusBlockAlphaAnimation(type: Int): Animation {
        // COLLAPSE fades out over 100 ms; any other type fades in from 100 ms to 300 ms, so it
        // begins as a fade-out ends.
        val animation = if (type == COLLAPSE) {
            AlphaAnimation(1f, 0f).apply {
                duration = 100
            }
        } else {
            AlphaAnimation(0f, 1f).apply {
                startOffset = 100
                duration = 200
            }
        }
        // Control points on the diagonal make the curve linear, so alpha changes at a constant
        // rate.
        animation.interpolator = FocusBlockAlphaInterpolator()
        return animation
    }

    private fun startAlphaAnimation(view: View, type: Int) {
        view.clearAnimation()
        val anim = getFocusBlockAlphaAnimation(type)
        anim.setAnimationListener(object: UiUtil.AnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                if (animation != null) {
                    super.onAnimationStart(animation)
                }
                // A fading-in child is made VISIBLE when its animation starts, so the fade can be
                // seen.
                if (type == EXPAND) {
                    view.visibility = VISIBLE
                }
            }
            override fun onAnimationEnd(animation: Animation) {
                if (animation != null) {
                    super.onAnimationEnd(animation)
                }
                // A fading-out child stays laid out until its fade ends, then becomes GONE.
                if (type == COLLAPSE) {
                    view.visibility = GONE
                }
            }

        })
        view.startAnimation(anim)
    }

    private fun startAlphaAnimation() {
        for (i in 0 until childCount) {
            val state = getViewVisibility(i)
            var type = NONE
            // Only a child whose real visibility differs from its target is animated; for example,
            // an INVISIBLE child targeted GONE gets COLLAPSE.
            if (getChildAt(i).visibility != state) {
                type = if (state == VISIBLE) {
                    EXPAND
                } else {
                    COLLAPSE
                }
            }
            if (type != NONE) {
                startAlphaAnimation(getChildAt(i), type)
            }
        }
    }

    private fun getFocusBlockSlideAnimation(fromHeight: Int, toHeight:Int): Animation {
        // Built by ConstructorTag from this layout and both heights, then given a 400 ms duration.
        return ConstructorTag(this, fromHeight, toHeight).let { anim ->
            anim.interpolator = FocusBlockSlideInterpolator()
            anim.duration = 400
            anim
        }
    }

    private fun startSlideAnimation() {
        // Starts from the current laid-out height, not from a cached target.
        val fromHeight = height
        val toHeight = getToHeight()
        // No slide when the height already matches, so repeated updates with the same targets
        // leave the layout still.
        if (fromHeight == toHeight) {
            return
        }
        HomeLog.d("$TAG@$id", "update() $toHeight")
        clearAnimation()
        startAnimation(getFocusBlockSlideAnimation(fromHeight, toHeight))
    }
}
