/*
 * Adds a floating button that opens the device dashboard to the frame passed in, hides and
 * re-shows it as a list scrolls, and shows a one-off tip popup beside it. The owner calls
 * onListScrolled on each scroll step; the button hides or shows only when the scroll direction
 * changes, and it comes back 1000 ms after scrolling stops. resume waits for the next layout pass
 * and then picks one of two tip messages based on stored preferences and connection state; pause
 * and destroy dismiss the tip. A button click records that a tip was seen before it opens the
 * dashboard.
 */
package com.samsung.wearable.bandplugin.maininfo.drawer.devicebar

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.samsung.android.widget.SemTipPopup
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.maininfo.devicedashboard.DeviceDashboardActivity
import com.samsung.wearable.bandplugin.maininfo.devicedashboard.DeviceDashboardModel
import com.samsung.wearable.bandplugin.maininfo.drawer.util.MainSALog
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUtils
import com.samsung.wearable.bandplugin.util.CommonUtilities
import com.samsung.wearable.bandplugin.util.HostManagerUtils

import androidx.core.view.animation.PathInterpolatorCompat

import app.dashboard.DashboardHelper

class DeviceBar(
    private val mActivityOwner: Activity,
    private val mViewFrame: ViewGroup
) {
    private val TAG = DeviceBar::class.java.simpleName
    /**
     * Construction throws if the frame is not already attached to a ViewGroup parent;
     * setVisibility later resets this parent's alpha.
     */
    private val mViewParent: ViewGroup = mViewFrame.parent as ViewGroup
    /**
     * The class must be constructed on a thread that has a Looper, or this throws; the delayed
     * re-show runs on that thread.
     */
    private val mHandler: Handler = Handler(Looper.myLooper()!!)

    private var mFab: FloatingActionButton? = null

    /**
     * Both directions start as shown (true), so the first scroll that lowers dy starts no
     * animation while the button is already visible.
     */
    private var mOldDirection = !ANIMATE_HIDE
    private var mNewDirection = !ANIMATE_HIDE
    private var mFabTipPopup: SemTipPopup? = null

    init {
        mViewFrame.addView(
            LayoutInflater.from(mActivityOwner)
                .inflate(R.layout.layout_device_bar_floating_button, mViewFrame, false)
        )
        if (mFab != null) mFab = null

        // The button is found through the whole activity, not only the frame, and the next line
        // throws if no view has this id.
        mFab = mActivityOwner.findViewById(R.id.fab_button_layout)
        mFab!!.tooltipText = HostManagerApplication.getAppContext()
            .getString(R.string.all_paired_wearable)
        mFab?.setOnClickListener {
            HomeLog.i(TAG, "setOnClickListener()")
            MainSALog.sendSALogDeviceDashboard()
            // Clicking while the first tip applies sets the first-visit flag, so that tip is not
            // offered again.
            if (isConnectedOldPluginCondition()) {
                MainInfoUtils.setPreferenceBoolean(
                    mActivityOwner,
                    "main_pref_first_visit", "main_pref_key_value", true
                )
            }
            else if (isDisconnectedCondition()) {
                // While disconnected, each click lowers the counter by one: a value of 3 becomes
                // 2, 1, then 0, after which isDisconnectedCondition is false.
                val value = MainInfoUtils.getPreferenceInt(
                    mActivityOwner,
                    "main_pref_show_smart_tips", "main_pref_key_disconnect_value"
                )
                MainInfoUtils.setPreferenceInt(
                    mActivityOwner,
                    "main_pref_show_smart_tips", "main_pref_key_disconnect_value",
                    value - 1
                )
            }
            val intent = Intent(mActivityOwner, DeviceDashboardActivity::class.java)
            mActivityOwner.startActivity(intent)
        }
        // The listener and runnable properties below are set up only after this init block runs,
        // so code here must not start a show or hide animation.
        setVisibility(View.VISIBLE)
    }

    private val mAnimatorShowListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            HomeLog.d(TAG, "show onAnimationStart")
            // Becoming visible at the start lets the scale and fade-in be seen.
            if (mFab != null) mFab!!.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
            HomeLog.d(TAG, "show onAnimationRepeat")
            if (mFab != null) mFab!!.pivotX = CENTER_PIVOT.toFloat()
            if (mFab != null) mFab!!.pivotY = CENTER_PIVOT.toFloat()
        }
    }

    private val mAnimatorHideListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            HomeLog.d(TAG, "hide onAnimationStart")
            // The button is set to GONE only after it has faded out, so it stops taking touches
            // and layout space.
            if (mFab != null) mFab!!.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
            HomeLog.d(TAG, "hide onAnimationRepeat")
            if (mFab != null) mFab!!.pivotX = CENTER_PIVOT.toFloat()
            if (mFab != null) mFab!!.pivotY = CENTER_PIVOT.toFloat()
        }
    }

    // Shows the button again once scrolling has stopped
    private val mShowFabScrollFinished = Runnable {
        // Setting both directions to show keeps setFabDisplay from starting another animation on
        // the next scroll step.
        if (null != mFab && mFab!!.visibility != View.VISIBLE
        ) {
            setFabVisibility(mFab,  ANIMATE_SHOW.also { mNewDirection = it.also { mOldDirection = it } })
        }
    }

    companion object {
        private const val FACTOR_DURATION = 1L
        /**
         * With a factor of 1 this is 1000 ms, the delay after the last scroll event before the
         * button shows again.
         */
        const val ANIMATE_SHOW_DURATION = (1000 * FACTOR_DURATION).toInt()

        /**
         * Used as a pixel offset for pivotX and pivotY, not as a percentage.
         */
        const val CENTER_PIVOT = 50

        const val ANIMATE_SHOW = true
        const val ANIMATE_HIDE = !ANIMATE_SHOW
    }

    fun destroy() {
        HomeLog.d(TAG, "destroy()")
        // Only the tip is dismissed; a pending re-show posted to mHandler is not removed here.
        hideSmartTips()
    }

    fun pause() {
        HomeLog.d(TAG, "pause()")
        hideSmartTips()
    }

    fun resume() {
        HomeLog.d(TAG, "resume()")
        postSmartTips()
    }

    private fun postSmartTips() {
        val fab = mFab
        if (fab != null) {
            // The listener removes itself on its first callback, so each call shows at most one
            // tip, and only after layout has given the button a screen position.
            fab.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    HomeLog.d(TAG, "onGlobalLayout")
                    fab.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    if (isConnectedOldPluginCondition()) {
                        showSmartTips(
                            HostManagerApplication.getAppContext()
                                .getString(R.string.tips_popup_description)
                        )
                    } else if (isDisconnectedCondition()) {
                        showSmartTips(
                            HostManagerApplication.getAppContext().getString(
                                R.string.tips_popup_disconnected_description
                            )
                        )
                    } else HomeLog.d(TAG, "postSmartTips not display ")
                }
            })
        }
    }

    private fun isConnectedOldPluginCondition() : Boolean {
        // True on a device that passes the HostManagerUtils check, when at least one stored device
        // lacks dashboard support and the first-visit flag has not been set by a click.
        return HostManagerUtils.isSamsungDevice() && isNotSupportedSwipeSwitchingDevice()
                && !MainInfoUtils.getPreferenceBoolean(
            mActivityOwner,
            "main_pref_first_visit", "main_pref_key_value"
        )
    }

    private fun isDisconnectedCondition() : Boolean {
        // The stored counter must be above zero; button clicks decrease it.
        return HostManagerUtils.isSamsungDevice() && isDisconnectedPreCondition()
                && MainInfoUtils.getPreferenceInt(
            mActivityOwner,
            "main_pref_show_smart_tips", "main_pref_key_disconnect_value"
        ) > 0
    }

    private fun isDisconnectedPreCondition() : Boolean {
        // True when the active watch is not connected but at least one connected-device record
        // exists.
        return !DashboardHelper().isDeviceConnected(
            mActivityOwner,
            PluginConnectionListener.getActivateWatchDeviceId()
        )
                && DeviceDashboardModel.getConnectedDeviceData(mActivityOwner).size > 0
    }

    private fun isNotSupportedSwipeSwitchingDevice() : Boolean {
        for (data in DeviceDashboardModel.getConnectedDeviceData(mActivityOwner)) {
            // Every record needs a non-null packageName, or this throws. An empty list returns false.
            if (!DashboardHelper().isSupportedDashboard(mActivityOwner, data.packageName!!)) {
                // Returns at the first record whose package the dashboard does not support.
                return true
            }
        }
        return false
    }

    fun showSmartTips(message: CharSequence) {
        val fabLocation = IntArray(2)
        val decorLocation = IntArray(2)
        var fabPositionX = 0
        var fabPositionY = 0
        if (mFab != null) {
            // If the button is missing, the location stays at (0, 0).
            mFab!!.getLocationOnScreen(fabLocation)
            HomeLog.i(
                TAG,
                "SmartTipPopup: fabLoc[0] : " + fabLocation[0] + ", fabLoc[1] : " + fabLocation[1] + " "
            )
        }

        try {
            mActivityOwner.window.decorView.getLocationOnScreen(decorLocation)
            HomeLog.i(
                TAG,
                "SmartTipPopup: decorLoc[0] : " + decorLocation[0] + ", decorLoc[1] : " + decorLocation[1] + " "
            )

            fabPositionX = fabLocation[0]
            // The tip anchor is the button's position relative to the decor view. For a button at
            // screen (900, 1800), a decor view at (0, 60) and a width of 150, a left-to-right
            // layout gives (1050, 1740) and a right-to-left layout gives (900, 1740).
            fabPositionY = fabLocation[1]

            //setting popup
            mFabTipPopup = SemTipPopup(mViewFrame)
            // A new popup is built and stored on every call, and hideSmartTips can dismiss only
            // the one stored last.
            if (mFabTipPopup!!.isShowing) {
                return
            }
            HomeLog.i(TAG, "SmartTipPopup: popup.isShowing : " + mFabTipPopup!!.isShowing)
            mFabTipPopup!!.setMessage(message)
            mFabTipPopup!!.setExpanded(true)

            val isArabic = CommonUtilities.isRTL(mActivityOwner)
            fabPositionX = if (isArabic) fabPositionX - decorLocation[0] else fabPositionX - decorLocation[0] + mFab!!.width
            fabPositionY -= decorLocation[1]
            mFabTipPopup!!.setTargetPosition(fabPositionX, fabPositionY)
            // The argument passed to show differs between right-to-left and left-to-right layouts.
            mFabTipPopup!!.show(if (isArabic) 0 else 1)
        } catch (e: Throwable) {
            HomeLog.i(TAG, "SmartTipPopup:: exception : $e")
        }
    }

    private fun isShowingSmartTips(): Boolean {
        if (mFabTipPopup == null || !mFabTipPopup!!.isShowing) {
            // Reuses the animation constants as booleans: false means no tip is shown.
            return !ANIMATE_SHOW
        }
        HomeLog.i(TAG, "isShowing")
        return ANIMATE_SHOW
    }

    fun updateSmartTips() {
        // Dismisses the current tip first, then checks the conditions again on the next layout and
        // shows the matching message.
        hideSmartTips()
        postSmartTips()
    }

    private fun hideSmartTips() {
        // The reference is cleared only when the popup is showing; a popup that is not showing
        // stays stored.
        if (mFabTipPopup != null && mFabTipPopup!!.isShowing) {
            HomeLog.i(TAG, "hideSmartTips")
            mFabTipPopup!!.dismiss(false)
            mFabTipPopup = null
        }
    }

    fun onListScrolled(dy: Int, oldDy: Int) {
        HomeLog.d(TAG, "onListScrolled")
        // Compares the two values it is given: dy 12 against oldDy 5 means hide, 5 against 12
        // means show, and equal values keep the previous direction.
        if (dy > oldDy) {
            mNewDirection = !ANIMATE_SHOW
        } else if (dy < oldDy) {
            mNewDirection = ANIMATE_SHOW
        }

        setFabDisplay()

        // Removing first keeps only one re-show pending, so the 1000 ms delay restarts on every
        // scroll event.
        mHandler.removeCallbacks(mShowFabScrollFinished)
        mHandler.postDelayed(mShowFabScrollFinished, ANIMATE_SHOW_DURATION.toLong())
    }

    private fun setFabDisplay() {
        // Animates only when the direction changes: many steps in the same direction produce a
        // single hide or show.
        if (mNewDirection != mOldDirection) {
            setFabVisibility(mFab, mNewDirection)
        }
        mOldDirection = mNewDirection
    }

    private fun setFabVisibility(fabLayout: FloatingActionButton?, show: Boolean) {
        if (fabLayout == null) return
        HomeLog.i(TAG, "setFabVisibility#  animateShow : $show")
        mFab = fabLayout
        val animator = mFab!!.animate()
        // Showing returns the button to full scale and full opacity over 200 ms; hiding shrinks it
        // to half scale and fades it out, using the same curve.
        if (show) {
            animator.setInterpolator(PathInterpolatorCompat.create(0.33f, 0.0f, 0.2f, 1.0f))
            animator.setDuration(200)
            animator.scaleX(1.0f)
            animator.scaleY(1.0f)
            animator.alpha(1.0f)
            animator.setListener(mAnimatorShowListener).start()
        } else {
            animator.setDuration(200)
            animator.setInterpolator(PathInterpolatorCompat.create(0.33f, 0.0f, 0.2f, 1.0f))
            animator.scaleX(0.5f)
            animator.scaleY(0.5f)
            animator.alpha(0.0f)
            animator.setListener(mAnimatorHideListener).start()
        }
    }

    fun setVisibility(visibility: Int) {
        mViewParent.alpha = 1.0f
        // Resetting the parent alpha to 1 keeps the frame visible even if the parent was faded
        // before.
        mViewFrame.visibility = visibility
        UiUtil.setViewWidth(mViewFrame, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
