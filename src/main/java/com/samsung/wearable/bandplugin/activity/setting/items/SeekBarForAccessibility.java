/*
 * Seek bar that, on API 30 and later, reports its determinate progress to accessibility services
 * as a locale-formatted percentage of its min-to-max range. The percent formatter is cached and
 * rebuilt only when the first configured locale changes.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.SeslSeekBar;

import java.text.NumberFormat;
import java.util.Locale;

public class SeekBarForAccessibility extends SeslSeekBar {
	private Locale mCachedLocale;
	private NumberFormat mPercentFormat;

	public SeekBarForAccessibility(Context context) {
		super(context);
	}

	public SeekBarForAccessibility(Context context, AttributeSet attrs) {
		this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
	}

	public SeekBarForAccessibility(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public SeekBarForAccessibility(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	private CharSequence formatPercentDescription(int progress) {
		Locale currentLocale = getResources().getConfiguration().getLocales().get(0);
		// mCachedLocale starts null, so the first call always builds a formatter.
		if (!currentLocale.equals(mCachedLocale)) {
			mCachedLocale = currentLocale;
			mPercentFormat = NumberFormat.getPercentInstance(currentLocale);
		}
		return mPercentFormat.format(getProgressFraction(progress));
	}

	private float getProgressFraction(int progress) {
		float max = getMax();
		float min = getMin();
		float range = max - min;
		// A zero or reversed range would divide by zero or flip the sign, so it reports 0%.
		if (range <= 0.0f) {
			return 0.0f;
		}
		// Example: min 10, max 110 and progress 60 give 50/100 = 0.5, which the percent formatter
		// shows as 50% in an English locale; progress outside the range is clamped to 0 or 1.
		float value = (progress - min) / range;
		return Math.max(0.0f, Math.min(1.0f, value));
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isIndeterminate()) {
			CharSequence stateDescription = formatPercentDescription(getProgress());
			info.setStateDescription(stateDescription);
		}
	}
}
