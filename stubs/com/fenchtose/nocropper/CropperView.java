// Stand-in for the nocropper library's CropperView (an image cropping view), which no registry serves.
package com.fenchtose.nocropper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/** Shows the image to crop and tells its grid callback when a touch gesture on it starts and ends. */
public class CropperView extends ImageView {
    private boolean mGestureEnabled = true;
    private GridCallback mGridCallback;

    public CropperView(Context context) {
        super(context);
    }

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureEnabled(boolean enabled) {
        mGestureEnabled = enabled;
    }

    public void setGridCallback(GridCallback callback) {
        mGridCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mGestureEnabled) {
            return false;
        }
        if (mGridCallback != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mGridCallback.onGestureStarted();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mGridCallback.onGestureCompleted();
            }
        }
        return true;
    }

    /** Told when the user starts and ends moving the image. */
    public interface GridCallback {
        boolean onGestureStarted();

        boolean onGestureCompleted();
    }
}
