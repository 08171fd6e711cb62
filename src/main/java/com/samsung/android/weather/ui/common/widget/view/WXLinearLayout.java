/*
 * A LinearLayout that draws SeslRoundedCorner corners over its children, set up from the
 * WXRoundedCorner attributes for mode, color and stroke. The corner helper is published through a
 * volatile field, and dispatchDraw draws the children first and then the corners. Changing the
 * stroke flag rebuilds the helper, while a mode change is applied to the existing one.
 */
package com.samsung.android.weather.ui.common.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.samsung.android.weather.ui.common.R;

import androidx.appcompat.util.SeslRoundedCorner;

import androidx.core.content.ContextCompat;

public class WXLinearLayout extends LinearLayout {

    private int mRoundMode;
    private boolean mIsStrokeRoundedCorner;
    private int mRoundColor;
    /**
     * Written by the worker thread and read in dispatchDraw on the UI thread; volatile makes the
     * finished helper visible there.
     */
    private volatile SeslRoundedCorner mSeslRoundedCorner;

    public WXLinearLayout(Context context) {
        this(context,null);
    }

    public WXLinearLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public WXLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.WXRoundedCorner);
        mRoundMode = style.getInt(R.styleable.WXRoundedCorner_roundMode, 0);
        // The color falls back to col_common_bg_color when the attribute is absent.
        mRoundColor = style.getColor(R.styleable.WXRoundedCorner_roundColor, ContextCompat.getColor(context, R.color.col_common_bg_color));
        mIsStrokeRoundedCorner = style.getBoolean(R.styleable.WXRoundedCorner_stroke, false);
        style.recycle();

        // The corner helper is created on a separate thread. Until it is assigned, dispatchDraw
        // draws no corners; once it is, the view is drawn again.
        Thread thread = new Thread(() -> {
            initRoundedCorner(context);
        });
        thread.start();
    }

    private void initRoundedCorner(Context context) {
        if (context != null) {
            SeslRoundedCorner roundedCorner = new SeslRoundedCorner(context, mIsStrokeRoundedCorner);
            roundedCorner.setRoundedCorners(mRoundMode);
            roundedCorner.setRoundedCornerColor(15, mRoundColor);
            // Assigned only after it is fully configured, so a draw never sees a half-set helper.
            mSeslRoundedCorner = roundedCorner;
            // postInvalidate is used because this may run off the UI thread.
            postInvalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSeslRoundedCorner != null) {
            mSeslRoundedCorner.drawRoundedCorner(canvas);
        }
    }

    /**
     * Updates the live helper if one exists; no redraw is requested, so the change shows on the
     * next draw.
     */
    public void setRoundMode(int mode) {
        mRoundMode = mode;
        if (mSeslRoundedCorner != null) {
            mSeslRoundedCorner.setRoundedCorners(mRoundMode);
        }
    }

    /**
     * The stroke flag is passed in when SeslRoundedCorner is created, so a change rebuilds the
     * helper on the calling thread; setting the same value does nothing.
     */
    public void setStrokeEnabled(boolean enabled) {
        boolean changed = false;

        if (mIsStrokeRoundedCorner != enabled) {
            changed = true;
        }

        mIsStrokeRoundedCorner = enabled;
        if (changed) {
            initRoundedCorner(getContext());
        }
    }
}
