// Stand-in for the nocropper library's CropperView (not served by any registry): an image the user pans and pinch-zooms; the crop is what the view shows.
package com.fenchtose.nocropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class CropperView extends AppCompatImageView {
    /** Told when the user starts and ends moving the image. */
    public interface GridCallback {
        boolean onGestureStarted();

        boolean onGestureCompleted();
    }

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;
    private boolean gestureEnabled = true;
    private boolean inGesture;
    private GridCallback gridCallback;
    private Bitmap bitmap;

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        setImageMatrix(matrix);
    }

    /** Shows another image (e.g. the same photo with a filter) at the current crop position. */
    public void replaceBitmap(Bitmap bm) {
        setImageBitmap(bm);
    }

    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }

    public void setGridCallback(GridCallback callback) {
        gridCallback = callback;
    }

    public CropMatrix getCropMatrix() {
        matrix.getValues(values);
        return new CropMatrix(values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    /** Places the image at the given scale and offset; the move is not animated here. */
    public void setCropMatrix(CropMatrix cropMatrix, boolean animate) {
        matrix.setScale(cropMatrix.getScale(), cropMatrix.getScale());
        matrix.postTranslate(cropMatrix.getTranslateX(), cropMatrix.getTranslateY());
        setImageMatrix(matrix);
    }

    /** Crops what the view shows, off the caller's thread; refused while the user is moving the image. */
    public CropState getCroppedBitmapAsync(CropperCallback callback) {
        if (inGesture) {
            return CropState.FAILURE_GESTURE_IN_PROCESS;
        }
        final Bitmap source = bitmap;
        final Matrix position = new Matrix(matrix);
        final int width = getWidth() > 0 ? getWidth() : getLayoutParams().width;
        final int height = getHeight() > 0 ? getHeight() : getLayoutParams().height;
        new Thread(() -> {
            try {
                Bitmap cropped = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
                if (source != null) {
                    new Canvas(cropped).drawBitmap(source, position, null);
                }
                post(() -> callback.onCropped(cropped));
            } catch (OutOfMemoryError e) {
                post(callback::onOutOfMemoryError);
            }
        }, "CropperView").start();
        return CropState.STARTED;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            inGesture = true;
            if (gridCallback != null) {
                gridCallback.onGestureStarted();
            }
        }
        scaleDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            inGesture = false;
            if (gridCallback != null) {
                gridCallback.onGestureCompleted();
            }
        }
        return true;
    }
}
