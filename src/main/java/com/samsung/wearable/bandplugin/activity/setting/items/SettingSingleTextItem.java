/*
 * A one-line settings row built directly on TextView rather than an inflated layout. The two- and
 * three-argument constructors run init, which reads padding and a corner style from the custom
 * attributes. It then applies gravity, marquee, colour, height, padding and background. The
 * one-argument constructor skips init entirely. setEnabled ties the enabled, focusable, clickable
 * and selected flags together and swaps the text colour between normal and disabled resources.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

import java.util.Locale;

public class SettingSingleTextItem extends TextView
{

	public SettingSingleTextItem(Context context)
	{
		super(context);
	}

	public SettingSingleTextItem(Context context, AttributeSet attrs)
	{
		// Passes simpleDividerStyle as the default style attribute and reaches init through the
		// three-argument constructor.
		this(context, attrs, R.attr.simpleDividerStyle);
	}

	public SettingSingleTextItem(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		int paddingLeft;
		int paddingRight;
		int paddingTop;
		int paddingBottom;

		int roundedCornerStyle = -1;

		final TypedArray t = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0);
		// There is no catch here, so a failing lookup propagates after recycle. The padding locals
		// need no initial value because every path that reaches their use assigns them.
		try
		{
			roundedCornerStyle = t.getInt(R.styleable.PluginCustomsAttributes_roundedCornerStyle, -1);
			paddingLeft = t.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingLeft, getResources().getDimensionPixelSize(R.dimen.gap_left));
			paddingRight = t.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingRight, getResources().getDimensionPixelSize(R.dimen.gap_right));
			paddingTop = t.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingTop, getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
			paddingBottom = t.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingBottom, getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
		} finally
		{
			t.recycle();
		} // end finally

		setGravity(Gravity.CENTER_VERTICAL);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setFocusable(true);
		// TextView scrolls MARQUEE text only while selected or focused, so this starts the
		// scrolling set up above.
		setSelected(true);
		setActivated(true);
		setTextColor(getResources().getColor(R.color.normal_text_color));
		setMinHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_1_line_list_item_height));
		setPaddingRelative(paddingLeft, paddingTop, paddingRight, paddingBottom);

		// Direction comes from the default Locale, not the view's own layout direction. For a
		// right-to-left locale, the CENTER_VERTICAL set earlier is replaced by CENTER_VERTICAL
		// combined with RIGHT.
		if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)
		{
			setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		}

		setBackgroundWithRoundedCorner(roundedCornerStyle);
	}

	/**
	 * Sets the background of the text item depending on the rounded corner style.
	 * e.g.: style 0 means no background; style 1 means background with rounded corner at the top  
	 * 
	 * @param roundedCornerStyle
	 */
	public void setBackgroundWithRoundedCorner(int roundedCornerStyle)
	{
		// 0 clears the background. 2 and 3 pick the bottom and fully rounded ripples. -1, the init
		// default, and any other unlisted value fall to list_ripple_effect.
		switch (roundedCornerStyle)
		{
			case 0:
				setBackground(null);
				break;
			case 1:
				setBackground(getResources().getDrawable(R.drawable.top_round_corner_ripple_effect));
				break;
			case 2:
				setBackground(getResources().getDrawable(R.drawable.bottom_rounded_corner_ripple_effect));
				break;
			case 3:
				setBackground(getResources().getDrawable(R.drawable.rounded_corner_ripple_effect));
				break;
			default:
				setBackground(getResources().getDrawable(R.drawable.list_ripple_effect));
				break;
		}
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		super.setFocusable(enabled);
		super.setClickable(enabled);
		// Selected follows enabled, so disabling also stops the marquee scrolling started in init.
		super.setSelected(enabled);
		// The colour is reset on every call, so a colour from setTextColorCustom is overwritten
		// the next time setEnabled runs.
		setTextColor(enabled ? getResources().getColor(R.color.normal_text_color) : getResources().getColor(R.color.list_text_disabled));
	}

	@Override
	public void setFocusable(boolean focusable)
	{
		super.setFocusable(focusable);
	}

	/**
	 * Sets the text color for all the states (normal, selected, focused) to be
	 * this color.
	 * 
	 * @param color
	 */
	public void setTextColorCustom(int color)
	{
		setTextColor(color);
	}
}
