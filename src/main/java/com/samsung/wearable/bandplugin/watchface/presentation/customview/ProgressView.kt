/*
 * Draws a circular progress ring: a full background circle with an arc in the progress color on
 * top, both starting at the top. updateProgress stores the sweep and invalidates the view so
 * onDraw repaints. init() builds the paints and bounds once from dp sizes.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

class ProgressView : View {
    /**
     * Stroke width in pixels, derived in init(); for example, 4 dp at density 2.0 gives 8 px.
     */
    private var arcStrokeWidthForPX = 0F
    private var arcStrokeWidthForDP = 4F
    private var circleContext: Context
    private lateinit var arcPaint: Paint
    private lateinit var backgroundpaint: Paint
    val oval = RectF()
    private var progressValue = 0F
    /**
     * An angle of -90 starts both arcs at 12 o'clock, because drawArc measures from 3 o'clock
     * going clockwise.
     */
    private var startAngle = -90F

    constructor(context: Context) : this(context, null) {
        circleContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        circleContext = context
        init()
    }

    /**
     * Only the one- and two-argument constructors run init(); this one only stores the context.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        circleContext = context
    }

    private fun init() {
        arcStrokeWidthForPX = convertDpToPx(circleContext, arcStrokeWidthForDP)

        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        arcPaint.color =
            ContextCompat.getColor(context, com.samsung.wearable.bandplugin.R.color.watchface_download_progress_color)
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeWidth = arcStrokeWidthForPX

        backgroundpaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundpaint.color =
            ContextCompat.getColor(context, com.samsung.wearable.bandplugin.R.color.watchface_download_progress_background_color)
        backgroundpaint.style = Paint.Style.STROKE
        backgroundpaint.strokeWidth = arcStrokeWidthForPX

        val horizontalCenterMargin = convertDpToPx(circleContext, 40f)

        // The bounds start at the stroke width and end at 40 dp, for example (8, 8) to (80, 80) px
        // at density 2.0.
        oval.set(arcStrokeWidthForPX, arcStrokeWidthForPX, horizontalCenterMargin, horizontalCenterMargin)
    }

    fun convertDpToPx(context: Context, dp: Float): Float {
        val scale: Float = context.getResources().getDisplayMetrics().density
        return dp * scale
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawArc(oval, startAngle, 360.0f, false, backgroundpaint)
        // The sweep is in degrees, drawn over the background: updateProgress(180f) shows half a
        // ring.
        canvas.drawArc(oval, startAngle, progressValue, false, arcPaint)
        super.onDraw(canvas)
    }

    fun updateProgress(value: Float) {
        progressValue = value
        invalidate()
    }
}
