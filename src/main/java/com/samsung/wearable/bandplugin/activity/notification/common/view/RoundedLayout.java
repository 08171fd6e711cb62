/*
 * A LinearLayout whose background is one of three rounded drawables, chosen by a corner mode.
 * Every constructor starts with all corners rounded, and setRoundedCorners can switch the mode
 * later.
 */
package com.samsung.wearable.bandplugin.activity.notification.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.samsung.wearable.bandplugin.R;

public class RoundedLayout extends LinearLayout {

    public static final int ROUNDED_CORNER_ALL = 0;
    public static final int ROUNDED_CORNER_TOP = 1;
    public static final int ROUNDED_CORNER_BOTTOM = 2;

    /**
     * Set in initialize before the first setRoundedCorners call, which needs it to load drawables.
     */
    private Context context;

    public RoundedLayout(Context context) {
        super(context);
        initialize(context);
    }

    public RoundedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public RoundedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        setRoundedCorners(ROUNDED_CORNER_ALL);
    }

    /**
     * Accepts the ROUNDED_CORNER_* constants. For example, ROUNDED_CORNER_TOP (1) picks the
     * top-rounded drawable, while any other value such as 3 leaves the current background
     * unchanged.
     */
    public void setRoundedCorners(int corners) {

        switch (corners) {
            case ROUNDED_CORNER_ALL:
                setBackground(context.getDrawable(R.drawable.notification_view_rounded_all));
                break;
            case ROUNDED_CORNER_TOP:
                setBackground(context.getDrawable(R.drawable.notification_view_rounded_top));
                break;
            case ROUNDED_CORNER_BOTTOM:
                setBackground(context.getDrawable(R.drawable.notification_view_rounded_bottom));
                break;
        }
    }

}
