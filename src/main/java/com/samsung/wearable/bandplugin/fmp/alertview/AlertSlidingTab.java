package com.samsung.wearable.bandplugin.fmp.alertview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The slide-to-dismiss bar of the find-my-phone alert: a track with a round handle at its left end.
 * Grabbing the handle reports grabbed state LEFT_HANDLE; dragging it past two thirds of the track
 * and letting go triggers LEFT_HANDLE, and a shorter drag springs back.
 */
public class AlertSlidingTab extends View {
    public static final int NO_HANDLE = 0;
    public static final int LEFT_HANDLE = 1;
    private static final float TRIGGER_FRACTION = 2f / 3f;

    public interface OnTriggerListener {
        void onGrabbedStateChange(View v, int grabbedState);

        void onTrigger(View v, int whichHandle);
    }

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private OnTriggerListener mListener;
    private int mGrabbedState = NO_HANDLE;
    private float mDownX;
    private float mOffset;

    public AlertSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.rgb(0x5f, 0x63, 0x68));
        mHandlePaint.setColor(Color.rgb(0xe5, 0x39, 0x35));
        setClickable(true);
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float handleRadius() {
        return getHeight() / 2f;
    }

    private float travel() {
        return Math.max(0f, getWidth() - 2 * handleRadius());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = handleRadius();
        mTrack.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mTrack, r, r, mTrackPaint);
        canvas.drawCircle(r + mOffset, r, r, mHandlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() > 2 * handleRadius()) {
                    return false;
                }
                mDownX = event.getX();
                setGrabbedState(LEFT_HANDLE);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mGrabbedState == LEFT_HANDLE) {
                    mOffset = Math.max(0f, Math.min(travel(), event.getX() - mDownX));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGrabbedState == LEFT_HANDLE) {
                    boolean triggered = event.getActionMasked() == MotionEvent.ACTION_UP
                            && travel() > 0 && mOffset >= travel() * TRIGGER_FRACTION;
                    mOffset = 0f;
                    invalidate();
                    setGrabbedState(NO_HANDLE);
                    if (triggered && mListener != null) {
                        mListener.onTrigger(this, LEFT_HANDLE);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setGrabbedState(int state) {
        if (state != mGrabbedState) {
            mGrabbedState = state;
            if (mListener != null) {
                mListener.onGrabbedStateChange(this, state);
            }
        }
    }
}
