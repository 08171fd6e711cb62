// Stand-in for the vendor appcompat's rounded-corner helper (not served): paints the chosen corners of a view in a colour.
package androidx.appcompat.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public class SeslRoundedCorner {
    public static final int ROUNDED_CORNER_TOP_LEFT = 1;
    public static final int ROUNDED_CORNER_TOP_RIGHT = 2;
    public static final int ROUNDED_CORNER_BOTTOM_LEFT = 4;
    public static final int ROUNDED_CORNER_BOTTOM_RIGHT = 8;
    public static final int ROUNDED_CORNER_ALL = 15;

    private final float mRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRoundedCorners = ROUNDED_CORNER_ALL;
    private int mColoredCorners;

    public SeslRoundedCorner(Context context, boolean isStrokeRoundedCorner) {
        mRadius = 26 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(isStrokeRoundedCorner ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    public void setRoundedCorners(int corners) {
        mRoundedCorners = corners & ROUNDED_CORNER_ALL;
    }

    public void setRoundedCornerColor(int corners, int color) {
        mColoredCorners = corners & ROUNDED_CORNER_ALL;
        mPaint.setColor(color);
    }

    /** Paints, in each rounded corner, the area outside the quarter circle. */
    public void drawRoundedCorner(Canvas canvas) {
        Rect b = canvas.getClipBounds();
        int corners = mRoundedCorners & mColoredCorners;
        if ((corners & ROUNDED_CORNER_TOP_LEFT) != 0) drawCorner(canvas, b.left, b.top, 1, 1);
        if ((corners & ROUNDED_CORNER_TOP_RIGHT) != 0) drawCorner(canvas, b.right, b.top, -1, 1);
        if ((corners & ROUNDED_CORNER_BOTTOM_LEFT) != 0) drawCorner(canvas, b.left, b.bottom, 1, -1);
        if ((corners & ROUNDED_CORNER_BOTTOM_RIGHT) != 0) drawCorner(canvas, b.right, b.bottom, -1, -1);
    }

    private void drawCorner(Canvas canvas, float x, float y, int dx, int dy) {
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x + dx * mRadius, y);
        path.quadTo(x, y, x, y + dy * mRadius);
        path.close();
        canvas.drawPath(path, mPaint);
    }
}
