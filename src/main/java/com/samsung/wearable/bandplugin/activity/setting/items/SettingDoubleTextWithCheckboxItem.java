/*
 * A settings list row with a title, a subtitle and a checkbox, built by inflating its own layout
 * into itself and then styling the row. The title and subtitle come from the custom text and
 * subtext attributes. The checked and enabled states live in the inflated CheckBox, which
 * isChecked, setChecked and setEnabled read or write directly. These calls need init to have run
 * first, since mCheckBox is only assigned there.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

public class SettingDoubleTextWithCheckboxItem extends SettingDoubleTextItem
{

	private CheckBox mCheckBox;

	public SettingDoubleTextWithCheckboxItem(Context context)
	{
		super(context);
	}

	public SettingDoubleTextWithCheckboxItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SettingDoubleTextWithCheckboxItem(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Both strings are copied out before inflating so the TypedArray can be recycled in finally
	 * even if a lookup throws. An absent attribute yields null, which is passed on to setText and
	 * setSubText.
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
		// Attaching with true makes this view the parent of the layout's children, so the
		// findViewById calls below search those children.
		inflater.inflate(R.layout.settings_items_double_text_w_checkbox, this, true);

		mText1 = (TextView) findViewById(R.id.text);
		mText2 = (TextView) findViewById(R.id.subtext);
		// This is the only assignment of mCheckBox; isChecked, setChecked and setEnabled all
		// dereference it.
		mCheckBox = (CheckBox) findViewById(R.id.checkBox);

		setText(text1);
		setSubText(text2);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setSelected(true);
		setFocusable(true);
		setBackgroundResource(R.xml.xml_listitem_selector);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
		setOrientation(HORIZONTAL);
		// The order is left, top, right, bottom; top and bottom share the list-item top/bottom
		// padding dimension.
		setPadding(getResources().getDimensionPixelSize(R.dimen.gap_left), getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding), getResources().getDimensionPixelSize(R.dimen.gap_right), getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
	}

	public boolean isChecked()
	{
		return mCheckBox.isChecked();
	}

	public void setChecked(boolean newState)
	{
		mCheckBox.setChecked(newState);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// Keeps the checkbox in step with the row, so disabling the row also disables its box.
		mCheckBox.setEnabled(enabled);
	}

	@Override
	public void setSubTextColor(int color)
	{
		mText2.setTextColor(color);
	}
}
