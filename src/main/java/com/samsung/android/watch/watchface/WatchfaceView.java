/*
 * View that renders a WatchFace at the view's laid-out size, or shows a bitmap set as its
 * background. onSizeChanged records the size and forwards it to the face. setWatchface forwards it
 * at once if layout has already happened. getBitmapFromView re-renders the whole view, background
 * included, into a new bitmap.
 */
package com.samsung.android.watch.watchface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.View;

import watchface.WatchFace;

public class WatchfaceView extends View {
    /* Watchface managed by this View */
    public WatchFace mWatchface = null;
    /**
     * Zero until the first onSizeChanged; onDraw and setWatchface treat zero as not yet laid out.
     */
    public int mWidth = 0;
    public int mHeight = 0;

    public WatchfaceView(Context context) {
        super(context);
    }

    public WatchfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Bitmap getBitmapFromView() {
        Log.d("[BF]_ WatchfaceView", "getBitmapFromView()");
        // Bitmap.createBitmap throws for a zero size, so this needs the view to have been laid
        // out.
        Bitmap returnedBitmap = Bitmap.createBitmap(mWidth, mHeight,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // View.draw paints the background and then calls onDraw, so the snapshot includes both.
        draw(canvas);
        Log.d("[BF]_ WatchfaceView", "get Bitmap Height() " + returnedBitmap.getHeight() + "Width() " + returnedBitmap.getWidth());
        return returnedBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // In these cases only the background is drawn.
        if (mWatchface == null) {
            Log.i("[BF]_ WatchfaceView", "mWatchface is null!!");
        } else if (mWidth == 0 || mHeight == 0) {
            Log.i("[BF]_ WatchfaceView", "mWidth:"+mWidth+" mHeight:"+mHeight);
        } else {
            // With the cached flag set, the face is not drawn and the background bitmap is what
            // shows.
            if(mWatchface.getCachedFlag()){
                Log.d("[BF]_ WatchfaceView", "Show preview from watch screenshot");
            } else {
                mWatchface.drawFace(canvas);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;
        Log.i("[BF]_ WatchfaceView", "size changed " + oldw + "x" + oldh + " -> " + w + "x" + h);

        if (mWatchface != null) {
            // Keeps the face's render size in step with the view.
            mWatchface.setNativeSize(new Size(mWidth, mHeight));
        }
    }

    /**
     * Shows the bitmap as the background of this view.
     */
    public void setBitmap(Bitmap bmp) {
        Log.d("[BF]_ WatchfaceView", "set Bitmap Height() " + bmp.getHeight() + "Width() " + bmp.getWidth());
        // Wrapped with the view's resources so the drawable uses the display density.
        setBitmapDrawable(new BitmapDrawable(getResources(), bmp));
    }

    public void setBitmapDrawable(BitmapDrawable bitMapDrawable)
    {
        setBackground(bitMapDrawable);
    }

    public void setImageDrawable(Drawable drawable) {
        // Other drawable types, and bitmap drawables without a bitmap, are ignored.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable d = (BitmapDrawable) drawable;
            if(d.getBitmap() != null) {
                setBitmap(d.getBitmap());
            }
        }
    }

    /**
     * Sets the watchface to be handled by this View
     */
    public void setWatchface(WatchFace watchface) {
        mWatchface = watchface;
        // Before layout the size is forwarded later by onSizeChanged instead.
        if (mWidth > 0 && mHeight > 0) {
            mWatchface.setNativeSize(new Size(mWidth, mHeight));
        }
    }
}
