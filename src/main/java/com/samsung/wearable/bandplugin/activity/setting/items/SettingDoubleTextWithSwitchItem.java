/*
 * A two-line settings row with a SwitchCompat that also builds its own spoken description. init
 * reads padding, text, subtitle colour and a corner style from attributes, and inflates the switch
 * layout. It keeps the title, subtitle, switch and two container layouts, then applies padding,
 * colour, the enabled state and the background. setSubText and setChecked rebuild the content
 * description each time from the title, subtitle, switch state and enabled flag, so those views
 * must already be assigned before either runs.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.wearable.bandplugin.R;

public class SettingDoubleTextWithSwitchItem extends SettingDoubleTextItem
{

	private SwitchCompat mSwitch;

	private LinearLayout mLinearLayout;
	private LinearLayout mTextLayout;

	private static final String TAG = SettingDoubleTextWithSwitchItem.class.getSimpleName();

	public SettingDoubleTextWithSwitchItem(Context context)
	{
		super(context);
	}

	public SettingDoubleTextWithSwitchItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SettingDoubleTextWithSwitchItem(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Sets the subline text to the TextView.
	 * 
	 * @param text
	 * @see android.widget.TextView
	 */
	@Override
	public void setSubText(String text)
	{
		mText2.setText(text);
		// Rebuilt after every subtitle change so accessibility services read the new text.
		setDescription();
	}

	/**
	 * Sets the subline text to the TextView.
	 * 
	 * @param textId
	 * @see android.widget.TextView
	 */
	@Override
	public void setSubText(int textId)
	{
		mText2.setText(textId);
		setDescription();
	}

	/**
	 * Joins the parts with commas and line breaks. For title Alarm, subtitle 7:00, checked and
	 * enabled, it yields "Alarm,7:00,\nON " followed by the switch_tts string. An empty subtitle
	 * drops its comma, and a disabled row appends a newline, a comma and tts_disabled. Switch and
	 * enabled state are read at call time, so later changes show only when setSubText or
	 * setChecked runs again.
	 */
	private void setDescription()
	{
		String subLine = "";
		if (!TextUtils.isEmpty(mText2.getText().toString()))
			subLine = "," + mText2.getText().toString();

		String switchState = mSwitch.isChecked() ? "ON" : "OFF";
		switchState += " " + getResources().getString(R.string.switch_tts);

		String disabled = "";
		if (!isEnabled())
			disabled = "\n," + getResources().getString(R.string.tts_disabled);

		setContentDescription(mText1.getText().toString() + subLine + ",\n" + switchState + disabled);
	}

	public TextView getSubTextView()
	{
		return mText2;
	}

	public SwitchCompat getSwitch()
	{
		return mSwitch;
	}

	/**
	 * Locals start at defaults so the row is still built if an attribute lookup throws. The catch
	 * logs and falls through, and every value not yet read keeps its initial setting: zero padding
	 * and colour, empty text, corner style -1. When an attribute is simply absent, the fallbacks
	 * passed to each getter apply instead.
	 */
	@Override
	public void init(Context context, AttributeSet attrs)
	{
		String text1 = "";
		String text2 = "";

		int paddingRight = 0;
		int paddingLeft = 0;
		int paddingTop = 0;
		int paddingBottom = 0;
		int roundedCornerStyle = -1;
		int subTextColor = 0;
		final TypedArray t = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0);
		try
		{
			paddingLeft = t.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingLeft, getResources().getDimensionPixelSize(R.dimen.gap_left));
			paddingRight = t.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingRight, getResources().getDimensionPixelSize(R.dimen.gap_right));
			paddingTop = t.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingTop, getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
			paddingBottom = t.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingBottom, getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
			text1 = t.getString(R.styleable.PluginCustomsAttributes_text);
			text2 = t.getString(R.styleable.PluginCustomsAttributes_subtext);
			roundedCornerStyle = t.getInt(R.styleable.PluginCustomsAttributes_roundedCornerStyle, -1);
			subTextColor = t.getColor(R.styleable.PluginCustomsAttributes_subtextColor, getResources().getColor(R.color.choosed_subtext_default));
		} catch (Exception e)
		{
			Log.e(TAG, "Error while accessing TypedArray");
			e.printStackTrace();
		} finally
		{
			t.recycle();
		} // end finally

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.setting_item_doubleline_text_switch, this, true);
		mText1 = (TextView) findViewById(R.id.text);
		mText1.setSelected(true);
		mText2 = (TextView) findViewById(R.id.subtext);

		// mSwitch has to be assigned before setSubText runs a few lines down, because setSubText
		// builds the description from the switch state.
		mSwitch = (SwitchCompat) findViewById(R.id.switch_btn);
		mLinearLayout = (LinearLayout) findViewById(R.id.switch_container);
		mTextLayout = (LinearLayout) findViewById(R.id.textlayout_container);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setActivated(true);
		setText(text1);
		setSubText(text2);
		setFocusable(true);
		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(HORIZONTAL);
		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
		setPaddingRelative(paddingLeft, paddingTop, paddingRight, paddingBottom);

		setSubTextColor(subTextColor);

		// Reapplies the current enabled flag now that the containers and switch exist, so their
		// state and the text alpha match the row from the start.
		setEnabled(this.isEnabled());

		setBackgroundWithRoundedCorner(roundedCornerStyle);

		// When the layout starts with the divider gone, the switch is excluded from accessibility,
		// so only the row is announced; setDividerVisibility can turn it back on.
		View view = findViewById(R.id.text_switch_divider);
		int visibility = view.getVisibility();
		if (visibility == View.GONE)
		{
			mSwitch.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
		}
	}

	public boolean isChecked()
	{
		return mSwitch.isChecked();
	}

	public void setChecked(boolean newState)
	{
		mSwitch.setChecked(newState);
		// Refreshes the description so the spoken ON or OFF matches the new state.
		setDescription();
	}

	/**
	 * Sets the visibility of the divider view.
	 * 
	 * @param visibility
	 */
	public void setDividerVisibility(int visibility)
	{
		View view = findViewById(R.id.text_switch_divider);
		view.setVisibility(visibility);
		// Only VISIBLE changes accessibility. INVISIBLE or GONE leave the switch's current
		// setting, so hiding the divider again doesn't exclude the switch.
		if (visibility == View.VISIBLE)
		{
			mSwitch.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
		}
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		// When disabled, the text is faded to 40% opacity rather than recoloured, while the
		// containers and switch follow the row's flag.
		super.setEnabled(enabled);

		mLinearLayout.setEnabled(enabled);
		mSwitch.setEnabled(enabled);
		mTextLayout.setEnabled(enabled);

		if (enabled)
		{
			mText1.setAlpha(1f);
			mText2.setAlpha(1f);
		} else
		{
			mText1.setAlpha(0.4f);
			mText2.setAlpha(0.4f);
		}
	}

	/**
	 * Enables or disables only the switch and its container.
	 * 
	 * @param enabled
	 */
	public void setEnabledSwitchOnly(boolean enabled)
	{
		// Leaves the row and both text lines untouched, so the text keeps full opacity while only
		// the switch and its container are disabled.
		mLinearLayout.setEnabled(enabled);
		mSwitch.setEnabled(enabled);
	}

	public void toggle()
	{
		// Flipping the switch fires any listener set through setSwitchCheckedChangeListener, but
		// it doesn't rebuild the content description the way setChecked does.
		mSwitch.toggle();
	}

	@Override
	public void setSubTextColor(int color)
	{
		mText2.setTextColor(color);
	}

	public void setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener l)
	{
		// If the switch hasn't been looked up yet, the listener is silently dropped.
		if (null != mSwitch)
			mSwitch.setOnCheckedChangeListener(l);
	}

	public void setSwitchClickable(boolean clickable)
	{
		mSwitch.setClickable(clickable);
	}

	public void setSwitchFocusable(boolean focusable)
	{
		mSwitch.setFocusable(focusable);
	}

	public void setSwitchOnClickListener(OnClickListener listener)
	{
		mSwitch.setOnClickListener(listener);
	}
}
