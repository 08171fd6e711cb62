/*
 * Three-segment Bezier easing on the local BaseInterpolator, used by Circle's score animator; it
 * reaches 0.370 at one third and 0.888 at two thirds, and input 0.5 maps to about 0.674.
 */
package com.samsung.wearable.bandplugin.activity.setting.circle;

import android.content.Context;
import android.util.AttributeSet;

@SuppressWarnings("unused")
public class SineInOut60
		extends BaseInterpolator {
	//Points in 3 segments
	private static final float[][] segments = {{0.000f, 0.01f, 0.370f},{0.370f, 0.720f, 0.888f},{0.888f, 0.9999f, 1.000f}};

	@SuppressWarnings("unused")
	public SineInOut60() {

	}

	@SuppressWarnings("unused")
	public SineInOut60(Context context, AttributeSet attrs) {

	}

	@Override
	public float getInterpolation(float input) {
		return SineBase.getInterpolation(input , segments);
	}
}
