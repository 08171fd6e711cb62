/*
 * Two-line setting row with a count badge, built from its own layout instead of the base one. Its
 * init replaces the base init: it reads only the text and subtext attributes, so the padding,
 * rounded-corner, ripple and subtext-colour attributes have no effect. It also applies a fixed
 * selector background and fixed padding. Callers set the count with setbadgeText and show or hide
 * it with showbadge.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

public class SettingDoubleTextWithBadgeItem extends SettingDoubleTextItem {
	/**
	 * Assigned in init during the base constructor, so it must stay without a field initializer.
	 */
	private TextView mBadgeText;

	public SettingDoubleTextWithBadgeItem(Context context) {
		super(context);
	}

	public SettingDoubleTextWithBadgeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SettingDoubleTextWithBadgeItem(Context context, AttributeSet attrs, int defStyle) {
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
		factory.inflate(R.layout.settings_items_double_text_w_badge, this, true);
		mText1 = findViewById(R.id.text);
		mText2 = findViewById(R.id.subtext);
		mBadgeText = findViewById(R.id.badgecount);

		setText(text);
		setSubText(subText);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setSelected(true);
		setFocusable(true);
		setBackgroundResource(R.xml.xml_listitem_selector);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
		setOrientation(HORIZONTAL);
		// Absolute left and right padding, so unlike the base row it does not mirror in
		// right-to-left layouts.
		setPadding(getResources().getDimensionPixelSize(R.dimen.gap_left),
				getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding),
				getResources().getDimensionPixelSize(R.dimen.gap_right),
				getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
	}

	@Override
	public void setSubTextColor(int color) {
		mText2.setTextColor(color);
	}

	public void setbadgeText(int countnum) {
		// Shows the number as plain decimal text, so 12 becomes "12"; the badge's visibility is
		// unchanged.
		mBadgeText.setText(String.valueOf(countnum));
	}

	public void showbadge(boolean icon) {
		mBadgeText.setVisibility(icon ? View.VISIBLE: View.GONE);
	}
}
