/*
 * Two-line setting row with a trailing button, whose text area and button take separate click
 * listeners. Like the badge row, it replaces the base init, reading only the text and subtext
 * attributes and applying a fixed selector background and padding. setOnClickListener is
 * redirected to the button, so the row itself never receives that listener; clicks on the text
 * area go through settextOnClickListener.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

public class SettingDoubleTextWithButtonItem extends SettingDoubleTextItem {
	private Button mButton;
	/**
	 * Assigned in init during the base constructor, so neither field may take an initializer.
	 */
	private View textLayout;

	public SettingDoubleTextWithButtonItem(Context context) {
		super(context);
	}

	public SettingDoubleTextWithButtonItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SettingDoubleTextWithButtonItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void init(Context context, AttributeSet attrs) {
		String text;
		String subText;
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.PluginCustomsAttributes, 0, 0);
		try {
			text = a.getString(R.styleable.PluginCustomsAttributes_text);
			subText = a.getString(R.styleable.PluginCustomsAttributes_subtext);
		} finally {
			a.recycle();
		}

		LayoutInflater factory = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.setting_item_doubleline_text_plus_button, this, true);
		mText1 = findViewById(R.id.text);
		mText2 = findViewById(R.id.subtext);
		mButton = findViewById(R.id.button);
		textLayout = findViewById(R.id.textLayout);
		// Turns off the click sound for taps on the text area.
		textLayout.setSoundEffectsEnabled(false);

		setText(text);
		setSubText(subText);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setSelected(true);
		setFocusable(true);
		setBackgroundResource(R.xml.xml_listitem_selector);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
		setOrientation(HORIZONTAL);
		setPadding(getResources().getDimensionPixelSize(R.dimen.gap_left),
				getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding),
				getResources().getDimensionPixelSize(R.dimen.gap_right),
				getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
	}

	public void setButtonText(String text) {
		mButton.setText(text);
	}

	public void setButtonVisibility(int visibility) {
		mButton.setVisibility(visibility);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The base version also sets the row's focusable and clickable flags and the title colour;
		// the button follows the same flag.
		super.setEnabled(enabled);
		mButton.setEnabled(enabled);
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		mButton.setOnClickListener(listener);
	}

	@Override
	public void setSubTextColor(int color) {
		mText2.setTextColor(color);
	}

	public void settextOnClickListener(OnClickListener listener) {
		textLayout.setOnClickListener(listener);
	}
}
