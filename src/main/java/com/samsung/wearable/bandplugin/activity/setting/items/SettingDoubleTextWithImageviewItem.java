/*
 * A two-line settings row with an image beside the text. init reads the text and subtext
 * attributes, inflates the imageview layout into this view, and keeps the title, subtitle and
 * ImageView. It then applies the list-item background, height, orientation and padding from
 * resources. setImageColor and setSubTextColor recolour the image background and the subtitle
 * after init has run.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

public class SettingDoubleTextWithImageviewItem extends SettingDoubleTextItem
{

	private ImageView mImageView;

	public SettingDoubleTextWithImageviewItem(Context context)
	{
		super(context);
	}

	public SettingDoubleTextWithImageviewItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SettingDoubleTextWithImageviewItem(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Strings are read and the TypedArray recycled before inflation; an attribute that is not set
	 * comes back as null.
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
		inflater.inflate(R.layout.settings_items_double_text_imageview, this, true);

		mText1 = (TextView) findViewById(R.id.text);
		mText2 = (TextView) findViewById(R.id.subtext);
		// Kept so setImageColor can recolour it later; it is only assigned here.
		mImageView = (ImageView) findViewById(R.id.imageView);

		setText(text1);
		setSubText(text2);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setSelected(true);
		setFocusable(true);
		setBackgroundResource(R.xml.xml_listitem_selector);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
		setOrientation(HORIZONTAL);
		// The order is left, top, right, bottom, with top and bottom taken from the same list-item
		// padding dimension.
		setPadding(getResources().getDimensionPixelSize(R.dimen.gap_left), getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding), getResources().getDimensionPixelSize(R.dimen.gap_right), getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
	}

	/**
	 * Changes the ImageView's background colour rather than its source drawable, so any image the
	 * layout sets is drawn on top of this colour.
	 */
	public void setImageColor(int color)
	{
		mImageView.setBackgroundColor(color);
	}

	@Override
	public void setSubTextColor(int color)
	{
		mText2.setTextColor(color);
	}
}
