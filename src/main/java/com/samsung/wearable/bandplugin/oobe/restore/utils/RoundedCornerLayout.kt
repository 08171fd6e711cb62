/*
 * Frame layout that clips its children to a rounded rectangle covering the whole canvas,
 * rebuilding the clip path on each draw.
 */
package com.samsung.wearable.bandplugin.oobe.restore.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

class RoundedCornerLayout: FrameLayout {
    private val mRectF = RectF()
    private val mPath = Path()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchDraw(canvas: Canvas) {
        // The corner size is converted from dp to pixels on every draw, so 26dp becomes 78px at
        // density 3.
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_SIZE, context.resources.displayMetrics)
        // The path is reused across draws, so clearing it stops old rectangles from piling up.
        mPath.reset()
        mRectF[0F, 0F, canvas.width.toFloat()] = canvas.height.toFloat()
        mPath.addRoundRect(mRectF, radius, radius, Path.Direction.CW)
        canvas.clipPath(mPath)
        // Only the children are clipped, because the layout's own background is drawn before this
        // call.
        super.dispatchDraw(canvas)
    }

    companion object{
        private const val CORNER_SIZE = 26.0F
    }
}
