/*
 * Setting row that pairs a title and subtext with a switch, and keeps its spoken description in
 * step with the switch state, the divider and the enabled flag. The attribute-taking constructors
 * reach this init through the parent constructor, which reads styled attributes, inflates the
 * switch layout and binds the child views. Every setter that changes text, checked state, divider
 * visibility or enabled state ends by calling setDescription, which rebuilds the row's content
 * description.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil;
import com.samsung.wearable.bandplugin.commonui.CustomSwitchCompat;

import java.util.ArrayList;

public class NotiSettingDoubleTextWithSwitchItem extends SettingDoubleTextItem {
	/**
	 * These are assigned inside init, which runs during the parent constructor; a field
	 * initializer here would run afterwards and overwrite them, so these fields must stay without
	 * one.
	 */
	private CustomSwitchCompat mSwitch;
	private LinearLayout mLinearLayout, mTextLayout;
	private View switchDivider;

	@Override
	public void setSubText(String text) {
		mText2.setText(text);
		setDescription();
	}

	public NotiSettingDoubleTextWithSwitchItem(Context context) {
		super(context);
	}

	public NotiSettingDoubleTextWithSwitchItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotiSettingDoubleTextWithSwitchItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setSubText(int resId) {
		mText2.setText(resId);
		setDescription();
	}

	/**
	 * Builds the spoken list in this order: state, title, subtext when non-empty, switch role,
	 * disabled note. Example: divider gone, switch checked, title Alerts, empty subtext and
	 * enabled give the screen_reader_on string, Alerts, then the switch_tts string, joined by
	 * addCommaForTTS.
	 */
	private void setDescription() {
		ArrayList<String> strings = new ArrayList<>();
		// INVISIBLE counts as not visible here, so only VISIBLE separates the switch from the row.
		boolean swDividerVisible = switchDivider.getVisibility() == View.VISIBLE;
		if (!swDividerVisible) {
			String subString = mSwitch.isChecked() ? getContext().getString(com.samsung.wearable.hostmanager.R.string.screen_reader_on)
					: getContext().getString(com.samsung.wearable.hostmanager.R.string.screen_reader_off);
			strings.add(subString);
		}
		strings.add(getTextString());

		if (!TextUtils.isEmpty(mText2.getText().toString())) {
			strings.add(mText2.getText().toString());
		}

		if (!swDividerVisible) {
			strings.add(getResources().getString(R.string.switch_tts));
		} else {
			mSwitch.setContentDescription(getTextString());
		}

		if (!isEnabled()) {
			strings.add(getResources().getString(R.string.tts_disabled));
		}
		setContentDescription(NotificationUtil.INSTANCE.addCommaForTTS(strings));
	}

	public TextView getSubTextView() {
		return mText2;
	}

	public CustomSwitchCompat getSwitch() {
		return mSwitch;
	}

	public void hideSubText() {
		mText2.setVisibility(View.GONE);
	}

	@Override
	public void init(Context context, AttributeSet attrs) {
		int l;
		int r;
		int t;
		int b;
		String textString;
		String subText;
		int round;
		int subTextColor;

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0);
		try {
			// paddingLeft and paddingRight become start and end through setPaddingRelative below,
			// so they swap sides in right-to-left layouts.
			l = a.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingLeft, getResources().getDimensionPixelSize(R.dimen.notification_text_margin));
			r = a.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingRight, getResources().getDimensionPixelSize(R.dimen.notification_text_margin));
			t = a.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingTop, getResources().getDimensionPixelSize(R.dimen.notification_settings_padding_vertical));
			b = a.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingBottom, getResources().getDimensionPixelSize(R.dimen.notification_settings_padding_vertical));
			textString = a.getString(R.styleable.PluginCustomsAttributes_text);
			subText = a.getString(R.styleable.PluginCustomsAttributes_subtext);
			round = a.getInt(R.styleable.PluginCustomsAttributes_roundedCornerStyle, RoundedCornerStyle.NOT_SET);
			subTextColor = a.getColor(R.styleable.PluginCustomsAttributes_subtextColor, getResources().getColor(R.color.choosed_subtext_orange));
		} finally {
			a.recycle();
		}

		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.noti_setting_item_doubleline_text_switch, this, true);
		mText1 = findViewById(R.id.text);
		mText1.setSelected(true);
		mText2 = findViewById(R.id.subtext);
		mSwitch = findViewById(R.id.switch_btn);
		mLinearLayout = findViewById(R.id.switch_container);
		mTextLayout = findViewById(R.id.textlayout_container);
		// All views must be bound before setSubText below, because it calls setDescription, which
		// reads the switch and the divider.
		switchDivider = findViewById(R.id.text_switch_divider);

		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setActivated(true);
		setText(textString);
		setSubText(subText);
		setFocusable(true);
		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(HORIZONTAL);
		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
		setPaddingRelative(l, t, r, b);
		setSubTextColor(subTextColor);
		// Reapplies the current flag through the overrides so the switch, its container and the
		// text alpha match it; the parent version also sets focusable and clickable.
		setEnabled(isEnabled());
		setBackgroundWithRoundedCorner(round);

		// The divider's starting visibility comes from the inflated layout; when it is gone the
		// row speaks for the switch, so the switch is hidden from accessibility.
		if (switchDivider.getVisibility() == View.GONE) {
			mSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		}
	}

	public boolean isChecked() {
		return mSwitch.isChecked();
	}

	public void setChecked(boolean checked) {
		mSwitch.setChecked(checked);
		setDescription();
	}

	/**
	 * Only VISIBLE and GONE change the switch's accessibility flag; INVISIBLE leaves it as it was.
	 */
	public void setDividerVisibility(int visibility) {
		switchDivider.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			mSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		} else if (visibility == View.GONE) {
			mSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		}
		setDescription();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		mLinearLayout.setEnabled(enabled);
		mSwitch.setEnabled(enabled);
		mTextLayout.setEnabled(enabled);
		if (enabled) {
			mText1.setAlpha(1.0f);
			mText2.setAlpha(1.0f);
		} else {
			mText1.setAlpha(0.4f);
			mText2.setAlpha(0.4f);
		}
		setDescription();
	}

	/**
	 * Unlike setEnabled, this leaves the row, the text alpha and the content description
	 * unchanged.
	 */
	public void setEnabledSwitchOnly(boolean enabled) {
		mLinearLayout.setEnabled(enabled);
		mSwitch.setEnabled(enabled);
	}

	@Override
	public void setSubTextColor(int color) {
		mText2.setTextColor(color);
	}

	public void setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		if (mSwitch != null) {
			mSwitch.setOnCheckedChangeListener(listener);
		}
	}

	public void setSwitchClickable(boolean clickable) {
		mSwitch.setClickable(clickable);
	}

	public void setSwitchFocusable(boolean focusable) {
		mSwitch.setFocusable(focusable);
	}

	public void setSwitchOnClickListener(View.OnClickListener listener) {
		mSwitch.setOnClickListener(listener);
	}

	/**
	 * Goes through the switch so its checked-change listener fires, then refreshes the
	 * description.
	 */
	public void toggle() {
		mSwitch.toggle();
		setDescription();
	}
}
