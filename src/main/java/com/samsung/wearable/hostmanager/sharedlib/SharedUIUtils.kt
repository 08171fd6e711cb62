package com.samsung.wearable.hostmanager.sharedlib

import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import com.samsung.android.widget.semSetButtonShapeEnabled

import java.util.concurrent.TimeUnit

import kotlin.math.abs

object SharedUIUtils {
    private const val TAG = "SharedUiUtils"
    /*
    * To convert dp to device specific pixels
    * @param context Context ui context
    * @param dp size in dp
    *
    * @return size in pixels
    * */
    @JvmStatic
    fun convertDpToPixel(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
        // 2.625 gives 7.875 + 0.5 = 8.375, which becomes 8.
        return (dp.toFloat() * density + 0.5f).toInt()
    }

    /**
     * Expand touch area of views
     *
     * @param targetView - View whose touch area should be expanded
     * @param leftOffset - How much left to increase
     * @param topOffset - How much top to increase
     * @param rightOffset - How much right to increase
     * @param bottomOffset - How much bottom to increase
     * @param isRTL - Swaps the left and right offsets when true
     *
     * @return - No return
     */
    @JvmStatic
    fun expandTouchArea(
        targetView: View,
        leftOffset: Int,
        topOffset: Int,
        rightOffset: Int,
        bottomOffset: Int,
        isRTL: Boolean = false
    ) {

        // With no parent there is nowhere to attach a TouchDelegate, so only an error is logged
        // and the touch area stays as it is.
        val parent = targetView.parent
        if (parent != null) {
            parent.run {
                run {
                    // The parent must be a View for the cast and for holding the TouchDelegate.
                    val parentView = (this as View)
                    // Posting to the parent and then to the target defers the hit rect read until
                    // queued layout has run; before layout the hit rect is empty.
                    parentView.post {
                        targetView.post {
                            val hitRect = Rect()
                            targetView.getHitRect(hitRect)
                            PrivacyLOG.d(
                                TAG,
                                "expandTouchArea:: hitRect $hitRect" +
                                        " leftOffset $leftOffset" +
                                        " topOffset $topOffset" +
                                        " rightOffset $rightOffset" +
                                        " bottomOffset $bottomOffset"
                            )

                            // In right-to-left layouts the visual sides swap, so leftOffset widens
                            // the right edge and rightOffset widens the left edge.
                            if (isRTL) {
                                hitRect.left -= rightOffset
                                hitRect.right += leftOffset
                            } else {
                                hitRect.left -= leftOffset
                                hitRect.right += rightOffset
                            }
                            hitRect.top -= topOffset
                            hitRect.bottom += bottomOffset
                            // A parent holds only one TouchDelegate, so a later call for another
                            // child of the same parent replaces this one.
                            parentView.touchDelegate = TouchDelegate(hitRect, targetView)
                        }
                    }
                }
            }
        } else {
            PrivacyLOG.e(
                TAG,
                "expandTouchArea:: parent is null"
            )
        }
    }

    /*
    * Displays popup with fixed height and dynamic width, screen height is considered to maintain the dialog height if device is in landscape mode
    * based on the width, width margins can be found to maintain the popup width
    * @param context Context of the view
    *
    * @return width in pixel
    * */
    @JvmStatic
    fun measureWidthMargin(context: Context): Int {
        val screenWidth = context.resources.configuration.screenWidthDp
        val screenHeight = context.resources.configuration.screenHeightDp
        // percent is the share of the screen width the popup may occupy; the rest is split into
        // two equal side margins. Below every threshold no margin is applied.
        val percent = when {
            screenWidth >= 1920 -> 50
            screenWidth >= 960 -> 75
            screenWidth >= 589 && screenHeight >= 411 -> 90
            else -> 0
        }
        return if (percent > 0) {
            // Example: 1000 dp wide gives 75%, so 1000 - 750 = 250 dp, or 125 dp per side before
            // conversion to pixels. Integer division drops any fraction.
            val widthInDp = screenWidth - (screenWidth * percent / 100)
            convertDpToPixel(context, widthInDp / 2)
        } else {
            0
        }
    }

    /*
    * Highlights the button shape on Samsung devices
    * */
    @JvmStatic
    fun setHighLightButton(textView: TextView, color: Int = -1) {
        // The sem* button shape API is only reached on Samsung devices. A missing method surfaces
        // as NoSuchMethodError, which is an Error rather than an Exception, so it needs its own
        // catch.
        if (SharedCommonUtils.isSamsungDevice()) {
            try {
                // -1 means "use the default colour". Because -1 is also 0xFFFFFFFF (opaque white),
                // passing white also gets the default call.
                if (color != -1) {
                    textView.semSetButtonShapeEnabled(true, color)
                } else {
                    textView.semSetButtonShapeEnabled(true)
                }
            } catch (e: NoSuchMethodError) {
                PrivacyLOG.e(TAG, "setHighLightButton exception: " + e.message)
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /*
    * To convert milli seconds into days
    * @param  milliSecond time in milli seconds which has to be converted into days
    *
    * @return days
    * */
    fun convertMilliSecondToDays(milliSecond: Long): Long {
        // toDays truncates, so 47 hours (169,200,000 ms) gives 1 day.
        val days = TimeUnit.MILLISECONDS.toDays(milliSecond)
        PrivacyLOG.d(TAG,"convertMilliSecondsToDay: $milliSecond")
        return days
    }

    /**
     * Expand the touch area of a view to fill the entire parent view
     *
     * @param targetView - View whose touch area should be expanded
     */
    fun expandTouchAreaToParent(targetView: View) {
        val parent = targetView.parent
        if (parent != null) {
            val parentView = (parent as View)
            run {
                parentView.post {
                    targetView.post(kotlinx.coroutines.Runnable {
                        run {
                            val parentHitRect = Rect()
                            parentHitRect.set(0, 0, parentView.width, parentView.height)
                            PrivacyLOG.d(
                                TAG,
                                "expandTouchAreaToParent:: parentHitRect $parentHitRect"
                            )
                            parentView.touchDelegate = TouchDelegate(parentHitRect, targetView)
                        }
                    })
                }
            }
        } else {
            PrivacyLOG.e(
                TAG,
                "expandTouchAreaToParent:: parent is null"
            )
        }
    }
    /*
    * Gets the current time in milli seconds
    *
    * @return current time in milli seconds
    * */
    fun getCurrentMilliSeconds(): Long {
        val milliseconds = System.currentTimeMillis()
        PrivacyLOG.d(TAG,"getCurrentMilliSeconds: $milliseconds")
        return milliseconds
    }
    /*
    * To calculate difference between current and previous time
    * @param previousTime time to calculate the difference
    *
    * @return the difference between the times in milli seconds
    * */
    fun getDifferenceBetweenCurrentAndPreviousTime(previousTime: Long): Long {
        // abs() makes a previousTime in the future count as elapsed time too. Now 10,000 with
        // previous 12,000 gives 2,000.
        val difference = abs(getCurrentMilliSeconds() - previousTime)
        PrivacyLOG.d(TAG, "getDifferentBetweenCurrentAndPreviousTime: $difference")
        return difference
    }
    /*
    * Compares the difference between the given time and current time has an greater then or equal to number of days provided
    * @param previousTime time to find the difference
    * @param numberOfDays day to be compared
    *
    * @return true if greater then or equal, false otherwise
    * */
    fun isGreaterThanOrEqualToDay(previousTime: Long, numberOfDays: Int): Boolean {
        val difference = getDifferenceBetweenCurrentAndPreviousTime(previousTime)
        val day = convertMilliSecondToDays(difference)
        PrivacyLOG.d(TAG, "previousTime: $previousTime days: $day")
        // Days are whole and truncated, so 1.9 days against numberOfDays 2 is false. A
        // numberOfDays of 0 or less is always true.
        return day >= numberOfDays
    }
}
