/*
 * A two-line settings row with no control of its own. It inflates a divider layout into itself,
 * looks up the title and subtitle views and fills them from the text and subtext attributes. It
 * then sets focus, gravity, height and orientation. Unlike the checkbox and image variants, init
 * sets no background drawable and no padding, so those stay whatever the view already had.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

public class SettingDoubleTextWithDividerItem extends SettingDoubleTextItem
{

	public SettingDoubleTextWithDividerItem(Context context)
	{
		super(context);
	}

	public SettingDoubleTextWithDividerItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SettingDoubleTextWithDividerItem(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Attribute values are copied out before the TypedArray is recycled. Missing attributes arrive
	 * as null and are handed to setText and setSubText as is.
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
		// Attaching to this view lets the findViewById calls below find the title and subtitle
		// inside the inflated layout.
		inflater.inflate(R.layout.settings_items_double_text_divider, this, true);

		mText1 = (TextView) findViewById(R.id.text);
		mText2 = (TextView) findViewById(R.id.subtext);

		setText(text1);
		setSubText(text2);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setSelected(true);
		setFocusable(true);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
		setOrientation(HORIZONTAL);
	}

	@Override
	public void setSubTextColor(int color)
	{
		// Only the subtitle is recoloured; the title keeps whatever colour the layout gives it.
		mText2.setTextColor(color);
	}
}
