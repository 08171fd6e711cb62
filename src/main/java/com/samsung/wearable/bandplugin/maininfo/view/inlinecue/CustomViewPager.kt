/*
 * A ViewPager that sizes its own height to its tallest child whenever the parent does not fix the
 * height. It measures every child with unbounded height, keeps the largest result and then
 * measures again with that value as an exact height. When the parent passes an EXACTLY height, it
 * measures as a plain ViewPager.
 */
package com.samsung.wearable.bandplugin.maininfo.view.inlinecue

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec

        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        // When the height is not fixed (AT_MOST or UNSPECIFIED), size the pager to its tallest child
        if (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.UNSPECIFIED) {
            // This first pass lets ViewPager do its usual measuring before the children are
            // measured again below.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            var maxChildHeight = 0

            val childCount = childCount
            var i = 0
            while (i < childCount) {
                val child = getChildAt(i)
                // Each child gets the pager's width spec but an UNSPECIFIED height, so it reports
                // its natural height; for example, children of 120 and 300 px give a
                // maxChildHeight of 300.
                child.measure(
                    widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val childHeight = child.measuredHeight

                if (childHeight > maxChildHeight)
                    maxChildHeight = childHeight
                i++
            }

            // EXACTLY makes the last super call use maxChildHeight as the pager height; with no
            // children this is 0.
            heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(maxChildHeight, View.MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
