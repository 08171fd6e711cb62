/*
 * Draws a horizontal row of small filled circles along the bottom edge of the view, as many as fit
 * between the left and right padding, centred by splitting the leftover width evenly on both
 * sides. The paint and the circle bounds are set up once at construction and reused on every draw.
 */
package com.samsung.wearable.bandplugin.oobe.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.samsung.wearable.bandplugin.R

class DotSubHeader(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val mPaint = Paint()
    /**
     * Dot diameter in raw pixels; unlike the spacing below, it is not scaled for screen density.
     */
    private val mPointSize = 6
    private val mPointSpacing =
        resources.getDimensionPixelSize(R.dimen.grouping_sub_header_point_spacing)

    private val mRectF: RectF

    init {
        mPaint.apply {
            isAntiAlias = true
            isDither = true
            setColor(context.resources.getColor(R.color.list_item_divider_color))
        }
        val rect = Rect(0, 0, mPointSize, mPointSize)
        mRectF = RectF(rect)
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val availableWidth = canvas.width - paddingLeft - paddingRight
        val pointStep: Int = mPointSize + mPointSpacing
        // Example: 100 px available, size 6 and spacing 10 give a step of 16, so 6 dots fit with 4
        // px left over and the row starts 2 px in.
        val pointCount = availableWidth / pointStep
        val extraSpace = availableWidth - pointStep * pointCount
        // Center the row of dots and draw it along the bottom edge
        canvas.translate(
            paddingLeft + (extraSpace / 2).toFloat(),
            canvas.height - mPointSize.toFloat()
        )
        for (i in 0 until pointCount) {
            canvas.drawOval(mRectF, mPaint)
            // Translations accumulate on the canvas, so the same fixed bounds land one step
            // further right on each pass.
            canvas.translate(pointStep.toFloat(), 0f)
        }
    }
}
