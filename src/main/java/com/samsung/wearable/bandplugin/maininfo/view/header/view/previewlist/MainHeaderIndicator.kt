/*
 * Keeps a row of dots in a LinearLayout in step with a ViewPager2 of connected devices, and turns
 * a settled swipe into a switch to that device's plugin. show stores the list, listener and pager,
 * registers this object as the pager's callback and builds one dot per device; it must run first,
 * since the device list is lateinit. addNewIndicator and removeIndicator patch the row as devices
 * come and go, showing a new device as a short animation that a plain dot then replaces. After
 * each change the dot at btAddress's position in the list is marked selected again.
 */
package com.samsung.wearable.bandplugin.maininfo.view.header.view.previewlist

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.drawer.util.DrawerUtils
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUtils
import com.samsung.wearable.bandplugin.util.SALogUtil

import app.dashboard.DeviceInfo2

class MainHeaderIndicator(
    var activity: MainInfoActivity,
    var btAddress: String,
    var containerView: LinearLayout,
    var drawableRes: Int
) : OnPageChangeCallback() {

    private val TAG = MainHeaderIndicator::class.java.simpleName

    private var mainListener: MainInfoAreaContract.IViewContentsUpdateListener? = null
    private var mPager: ViewPager2? = null
    private lateinit var connectedDeviceList: List<DeviceInfo2>
    /**
     * Public flag set to true when a swipe starts a plugin switch; nothing in this class resets
     * it.
     */
    var isCheckPluginChange = false

    private fun addDotImageView(index: Int): ImageView {
        HomeLog.w(TAG, "Indicator show :: Add Dot Image View Index>> $index")
        val lr = ImageView(activity)
        val resources = activity.resources
        val mainFirstDotSize = resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_dot_size)
        val mainFirstDotMargin = resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_dot_lr_margin)
        val mainFirst = LinearLayout.LayoutParams(mainFirstDotSize, mainFirstDotSize)
        mainFirst.setMargins(mainFirstDotMargin, 0, mainFirstDotMargin, 0)
        lr.setLayoutParams(mainFirst)
        lr.setBackgroundResource(drawableRes)
        containerView.addView(lr, index)
        // Re-applied after every insert; getChildAt returns null while the row is still shorter
        // than the watch index, hence the safe call.
        containerView.getChildAt(getWatchIndex())?.setSelected(true)
        return lr
    }

    private fun getWatchIndex(): Int {
        // Position of the device with btAddress in connectedDeviceList, as computed by
        // MainInfoUtils.
        return MainInfoUtils.getWatchPositionInList(connectedDeviceList, btAddress)
    }

    private fun initIndicator() {
        containerView.removeAllViews()
        for (i in connectedDeviceList.indices) {
            addDotImageView(i)
        }
        // A single device gets no visible indicator; the dots are still created.
        containerView.visibility = if (connectedDeviceList.size > 1) View.VISIBLE else View.GONE
    }

    private fun recoveryIndicator() {
        HomeLog.w(TAG, "recoveryIndicator()")
        initIndicator()
    }

    private fun saLoggingSwipe(deviceType: String) {
        val extra = HashMap<String, String>()
        when {
            deviceType.contains("Buds") -> {
                extra["Event detail"] = "1"
            }

            deviceType.contains("Ring") -> {
                extra["Event detail"] = "4"
            }

            else -> {
                // Names matching neither substring are still logged, with an empty detail.
                extra["Event detail"] = ""
            }
        }
        SALogUtil.insertSALog("MAIN001", "SWIPE0001", "Swipe to change", extra)
    }

    private fun selectAVDAnim(deviceType: String): AnimatedVectorDrawable? {
        return when {
            // The longer substring is tested before its prefix, so a name containing both gets the
            // more specific animation.
            deviceType.contains("Buds3") -> {
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.home_indicator_buds3
                ) as AnimatedVectorDrawable
            }

            deviceType.contains("Buds") -> {
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.home_indicator_buds
                ) as AnimatedVectorDrawable
            }

            deviceType.contains("Ring") -> {
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.home_indicator_ring
                ) as AnimatedVectorDrawable
            }

            else -> {
                // Null makes addNewIndicator skip the animation and insert a plain dot at once.
                return null
            }
        }

    }

    private fun setIndicatorAsSelected(currentItem: Int) {
        val numDots: Int = containerView.childCount
        for (i in 0 until numDots) {
            // Exactly one dot is selected when currentItem is in range; an out-of-range value
            // clears them all.
            containerView.getChildAt(i)?.setSelected(i == currentItem)
        }
    }

    fun addNewIndicator(deviceType: String, index: Int) {
        HomeLog.d(TAG, "addNewIndicator:: size=" + containerView.childCount + " , index=" + index)

        // ViewGroup.addView rejects an index past childCount, so such requests rebuild the whole
        // row instead; with 2 dots, index 2 appends while index 3 rebuilds.
        if ((containerView.childCount == 0 && index > 0) || containerView.childCount < index) {
            recoveryIndicator()
            return
        }
        val lr = ImageView(activity)
        // The placeholder uses the animation size and no margins, unlike the dots built by
        // addDotImageView.
        val dotSize = activity.resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_animation_dot_size)
        val param = LinearLayout.LayoutParams(dotSize, dotSize)
        lr.setLayoutParams(param)
        lr.setScaleType(ImageView.ScaleType.FIT_XY)

        containerView.addView(lr, index)
        containerView.visibility = if (containerView.childCount > 1) View.VISIBLE else View.GONE

        val avd = selectAVDAnim(deviceType)
        if (avd != null) {
            lr.setImageDrawable(avd)
            avd.start()
            avd.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    HomeLog.d(
                        TAG,
                        "addNewIndicator:: onAnimationEnd() - size=" + containerView.childCount + " , index=" + index
                    )
                    containerView.removeView(lr)
                    // Children may have been removed while the animation ran, so the index is
                    // checked again before the placeholder is swapped for a dot.
                    if (containerView.childCount < index) {
                        recoveryIndicator()
                        return
                    }
                    addDotImageView(index)
                }
            })
        } else {
            containerView.removeView(lr)
            addDotImageView(index)
        }
    }

    // Once the pager settles on another device, switch to that device's plugin
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // A missing pager reads as page 0.
        val currentItem = mPager?.currentItem ?: 0
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // Settling back on the current watch's own page is not a switch.
            if (currentItem == getWatchIndex() || currentItem == -1) {
                return
            }
            mainListener?.startSwipeAnimation()
            isCheckPluginChange = true
            val item: DeviceInfo2 = connectedDeviceList[currentItem]
            // deviceName, deviceId and packageName must be non-null here, or the !! throws.
            val deviceType = item.deviceName!!
            saLoggingSwipe(deviceType)
            HomeLog.w(TAG, "startDevicePluginWithSwipe()")
            DrawerUtils.startDevicePluginWithSwipe(
                activity,
                item.deviceId!!,
                item.packageName!!,
                item.deviceName!!
            )
        } else {
            // Every non-idle state, such as dragging or settling, stops the swipe animation.
            mainListener?.stopSwipeAnimation()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        if (containerView.childCount > 1)
            // The modulo keeps the index within the dots; with 3 dots, position 4 selects dot 1.
            setIndicatorAsSelected(position % containerView.childCount)
    }

    fun removeIndicator(index: Int) {
        HomeLog.d(TAG, "removeIndicator:: size=" + containerView.childCount + " , index=" + index)
        containerView?.apply {
            removeView(getChildAt(index))
            // Removing a dot shifts the later ones, so the watch's dot is reselected from the
            // current list.
            getChildAt(getWatchIndex())?.setSelected(true)
        }
    }

    fun show(
        pager: ViewPager2,
        connectedDeviceList: List<DeviceInfo2>,
        mainListener: MainInfoAreaContract.IViewContentsUpdateListener?
    ) {
        this.connectedDeviceList = connectedDeviceList
        this.mainListener = mainListener
        this.mPager = pager
        mPager?.registerOnPageChangeCallback(this)
        initIndicator()
    }
}
