/*
 * A FrameLayout that clips its children to a rectangle with 26dp rounded corners. On each
 * dispatchDraw it rebuilds one reused Path from the canvas size and clips to it before the
 * children draw. The view's own background is drawn outside dispatchDraw, so it is not clipped.
 */
package com.samsung.wearable.bandplugin.oobe.wristPreference

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

class RoundedCornerLayout : FrameLayout {
    private val mPath: Path
    private val mRectF: RectF

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    init {
        mRectF = RectF()
        mPath = Path()
    }

    /**
     * Reusing mPath and mRectF avoids allocating new objects on every frame.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()

        // Converts the dp constant to pixels for the current density on every draw.
        val cornerSize:Float =TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,CORNER_SIZE,context.resources.displayMetrics)

        // Reset is required, or each draw would add another rounded rect to the same path.
        mPath.reset()

        mRectF.set(0f, 0f, width, height)
        mPath.addRoundRect(mRectF, cornerSize,cornerSize, Path.Direction.CW)
        canvas.clipPath(mPath)
        super.dispatchDraw(canvas)
    }

    companion object {
        private const val CORNER_SIZE: Float = 26.0f // in dp
    }
}
