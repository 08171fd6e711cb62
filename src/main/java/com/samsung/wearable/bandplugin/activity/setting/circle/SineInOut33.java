/*
 * Two-segment Bezier easing on Android's BaseInterpolator, slow at both ends and passing 0.495 at
 * the midpoint; input 0.25 maps to about 0.149.
 */
package com.samsung.wearable.bandplugin.activity.setting.circle;

import android.content.Context;
import android.util.AttributeSet;

@SuppressWarnings("unused")
public class SineInOut33
		extends android.view.animation.BaseInterpolator {
	private static final float[][] segments = {{0.000f, 0.050f, 0.495f},{0.495f, 0.94f, 1.000f}};

	@SuppressWarnings("unused")
	public SineInOut33() {

	}

	@SuppressWarnings("unused")
	public SineInOut33(Context context, AttributeSet attrs) {

	}

	@Override
	public float getInterpolation(float input) {
		return SineBase.getInterpolation(input , segments);
	}
}
