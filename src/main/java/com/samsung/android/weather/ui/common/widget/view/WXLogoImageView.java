/*
 * An ImageView that reports its own class name to accessibility services in place of ImageView's;
 * the two-argument constructor passes a default style of 0.
 */
package com.samsung.android.weather.ui.common.widget.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class WXLogoImageView extends ImageView {
	public WXLogoImageView(Context context) {
		super(context);
	}

	public WXLogoImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	/**
	 * The four-argument super constructor needs API 21.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WXLogoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle, 0);
	}

	@Override
	public CharSequence getAccessibilityClassName() {
		return WXLogoImageView.class.getName();
	}
}
