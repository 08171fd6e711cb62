package com.samsung.wearable.bandplugin.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 *
 * RelativeLayout customized to have a square size.
 */
public class GridItemRelativeLayout extends RelativeLayout {

    public GridItemRelativeLayout(Context context) {
        super(context);
    }

    public GridItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridItemRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * {@inheritDoc} onMeasure set view's size to be square ( heightMeasureSpec =
     * widthMeasureSpec )
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Measures with the width spec for both sides, so the height gets the same constraint as
        // the width and the item comes out square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
