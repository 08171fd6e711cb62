/*
 * A two-line settings row with a radio button. init pulls the text and subtext attributes,
 * inflates the radio layout into this view and keeps the title, subtitle and RadioButton. It then
 * sets height, orientation and padding. setEnabled is the coordination point: it switches the
 * row's enabled, focusable and clickable flags together, recolours both text lines from colour
 * resources, and sets the radio button to match.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

public class SettingDoubleTextWithRadioItem extends SettingDoubleTextItem
{

	private RadioButton mRadioButton;

	public SettingDoubleTextWithRadioItem(Context context)
	{
		super(context);
	}

	public SettingDoubleTextWithRadioItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SettingDoubleTextWithRadioItem(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * The TypedArray is recycled in finally right after the two strings are copied; unset
	 * attributes give null.
	 */
	@Override
	public void init(Context context, AttributeSet attrs)
	{
		String text1 = null;
		String text2 = null;
		final TypedArray t = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0);
		try
		{
			text1 = t.getString(R.styleable.PluginCustomsAttributes_text);
			text2 = t.getString(R.styleable.PluginCustomsAttributes_subtext);
		} finally
		{
			t.recycle();
		} // end finally

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.settings_items_double_text_w_radio, this, true);

		mText1 = (TextView) findViewById(R.id.text);
		mText2 = (TextView) findViewById(R.id.subtext);
		// isChecked, setChecked and setEnabled all go through this reference, so they need init to
		// have run.
		mRadioButton = (RadioButton) findViewById(R.id.radio_btn);

		setText(text1);
		setSubText(text2);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setSelected(true);
		setFocusable(true);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
		setOrientation(HORIZONTAL);
		setPadding(getResources().getDimensionPixelSize(R.dimen.gap_left), getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding), getResources().getDimensionPixelSize(R.dimen.gap_right), getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));

	}

	/**
	 * Sets the text color for all the states (normal, selected, focused) to be
	 * this color.
	 * 
	 * @param color
	 */
	private void setTextColor(int color)
	{
		// Only the title line is recoloured here; the subtitle goes through setSubTextColor.
		mText1.setTextColor(color);
	}

	@Override
	public void setSubTextColor(int color)
	{
		mText2.setTextColor(color);
	}

	public boolean isChecked()
	{
		return mRadioButton.isChecked();
	}

	public void setChecked(boolean newState)
	{
		mRadioButton.setChecked(newState);
	}

	/**
	 * Disabling also drops focus and click handling, so the row can't be activated by touch or
	 * key. Enabled text uses daynight_dark_theme_text_color for the title and desc for the
	 * subtitle. When disabled, both lines use list_text_disabled.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		super.setFocusable(enabled);
		super.setClickable(enabled);
		setTextColor(enabled ? getResources().getColor(R.color.daynight_dark_theme_text_color) : getResources().getColor(R.color.list_text_disabled));
		setSubTextColor(enabled ? getResources().getColor(R.color.desc) : getResources().getColor(R.color.list_text_disabled));
		mRadioButton.setEnabled(enabled);
	}
}
