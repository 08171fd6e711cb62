/*
 * Section divider text view that right-aligns its text when the default locale reads right to
 * left.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

import java.util.Locale;

public class SettingDividerTextItem extends TextView {
	public SettingDividerTextItem(Context context) {
		super(context);
	}

	public SettingDividerTextItem(Context context, AttributeSet attrs) {
		// Only the attribute constructors run init; the context-only constructor keeps the default
		// gravity.
		this(context, attrs, R.attr.dividerTextStyle);
	}

	public SettingDividerTextItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// In RTL languages, set right gravity
		if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
			// The direction comes from the default locale, not the view's resolved layout
			// direction, and RIGHT is absolute rather than END.
			setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		}
	}
}
