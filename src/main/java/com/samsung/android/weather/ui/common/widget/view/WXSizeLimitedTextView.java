/*
 * A TextView that limits how far the system font scale can enlarge its text. It recovers the size
 * in sp from the pixel size, then multiplies by the smaller of the cap times density and the real
 * scaled density. The constructor reads the cap from textSizeLimit, and setLimitTextSize applies a
 * cap it is given.
 */
package com.samsung.android.weather.ui.common.widget.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.samsung.android.weather.ui.common.R;

public class WXSizeLimitedTextView extends TextView {
	
	/**
	 * Cap factors as multiples of density. textSizeLimit values 0 to 5 select TINY to HUGE, and
	 * any other value, including an absent attribute, selects EXTRA_LARGE.
	 */
	public static final float TINY = 0.8f;
	public static final float EXTRA_SMALL = 0.9f;
	public static final float SMALL = 1.0f;
	public static final float MEDIUM = 1.1f;
	public static final float LARGE = 1.3f;
	public static final float HUGE = 1.7f;
	public static final float EXTRA_LARGE = 2.0f;

	// Uncapped text size in sp, or -1 until it is first known.
	private float mBaseSp = -1f;


	/**
	 * Applies no cap and leaves the base at -1 until setLimitTextSize derives it.
	 */
	public WXSizeLimitedTextView(Context context) {
		super(context);
	}

	public WXSizeLimitedTextView(Context context, AttributeSet attrs) {
	    this(context, attrs, 0);
	}

	public WXSizeLimitedTextView(Context context, AttributeSet attrs, int defStyle) {
	    this(context, attrs, defStyle, 0);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WXSizeLimitedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	    super(context, attrs, defStyleAttr, defStyleRes);
	 
	    final TypedArray a = context.getTheme().obtainStyledAttributes(
	    		attrs,
	            R.styleable.WXSizeLimitedTextView,
	            defStyleAttr, 0);
	    
	    // The pixel size divided by scaledDensity gives the size in sp, so 54.6 px at
	    // scaledDensity 3.9 is 14 sp.
	    float scaleFactor = getTextSize() / context.getResources().getDisplayMetrics().scaledDensity;
	    mBaseSp = scaleFactor;

	    int limitType = a.getInt(R.styleable.WXSizeLimitedTextView_textSizeLimit, -1);
	    float maxSize;
	    switch (limitType) {
		case 0:
			maxSize = TINY;
			break;
		case 1:
			maxSize = EXTRA_SMALL;
			break;
		case 2:
			maxSize = SMALL;
			break;
		case 3:
			maxSize = MEDIUM;
			break;
		case 4:
			maxSize = LARGE;
			break;
		case 5:
			maxSize = HUGE;
			break;
		default:
			maxSize = EXTRA_LARGE;
			break;
	    }
	    
	    // With density 3 and scaledDensity 3.9, SMALL gives min(3.0, 3.9), so 14 sp renders at 42
	    // px. EXTRA_LARGE gives min(6.0, 3.9) and leaves 54.6 px, so a cap can only shrink text.
	    float textSize = (scaleFactor * Math.min(
	    		(maxSize * context.getResources().getDisplayMetrics().density), 
	    		context.getResources().getDisplayMetrics().scaledDensity));

	    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	     
	    a.recycle();
	}

	/**
	 * Same capping as the constructor, using max as the cap and the uncapped size as the base.
	 */
	public void setLimitTextSize(Context context, float max) {
	    if (mBaseSp < 0) {
	        mBaseSp = getTextSize() / context.getResources().getDisplayMetrics().scaledDensity;
	    }
	    // Starting from the stored base stops repeated calls from compounding: re-deriving from a
	    // capped 42 px would give about 10.8 sp and shrink the text again.
	    float scaleFactor = mBaseSp;
	    
	    float textSize = (max * context.getResources().getDisplayMetrics().density);
	    float scaledTextSize = (scaleFactor * Math.min(textSize, context.getResources().getDisplayMetrics().scaledDensity));
	    setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
	}
}
