/*
 * A ScrollView that never measures taller than maxHeight pixels, taken from its maxHeight
 * attribute with a 200-pixel default; taller content scrolls inside the capped height.
 */
package com.samsung.android.weather.ui.common.widget.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.samsung.android.weather.ui.common.R;

public class WXHeightLimitedScrollView extends ScrollView {

    private int maxHeight;
    private final static int defaultHeight = 200;

    public WXHeightLimitedScrollView(Context context) {
	super(context);
	// Views created in code get the 200-pixel default. The attribute constructors leave the field
	// at 0 when attrs is null or the view is in the layout editor.
	maxHeight = defaultHeight;
    }

    public WXHeightLimitedScrollView(Context context, AttributeSet attrs) {
	super(context, attrs);
	if (!isInEditMode()) {
	    init(context, attrs);
	}
    }

    public WXHeightLimitedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
	super(context, attrs, defStyleAttr);

	if (!isInEditMode()) {
	    init(context, attrs);
	}
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WXHeightLimitedScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	super(context, attrs, defStyleAttr, defStyleRes);

	if (!isInEditMode()) {
	    init(context, attrs);
	}
    }
    
    private void init(Context context, AttributeSet attrs) {
	if (attrs != null) {
	    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WXHeightLimitedScrollView);
	    maxHeight = typedArray.getDimensionPixelSize(R.styleable.WXHeightLimitedScrollView_maxHeight, defaultHeight);
	    typedArray.recycle();
	}
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	// The parent's height spec is replaced outright by AT_MOST maxHeight. Short content wraps, and
	// with a 200-pixel cap a 500-pixel child yields a 200-pixel view.
	int customHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, customHeightSpec);
    }
}
