/*
 * Abstract Interpolator that only stores a changing-configuration int set by callers; subclasses
 * such as SineInOut60 supply getInterpolation.
 */
package com.samsung.wearable.bandplugin.activity.setting.circle;

import android.view.animation.Interpolator;

public abstract class BaseInterpolator implements Interpolator{
	private int mChangingConfiguration;
	public int getChangingConfiguration() {
		return mChangingConfiguration;
	}

	public void setChangingConfiguration(int changingConfiguration) {
		mChangingConfiguration = changingConfiguration;
	}
}
