/*
 * Hosts the alarm time picker. createView inflates the picker layout into this LinearLayout,
 * starts the picker at 6:00, sizes the picker, sets the font size and typeface of its number
 * pickers, and applies the device's 12/24-hour setting. setHeight reads dimension resources and
 * passes them to updateHeight. updateHeight can also be called directly: it chooses between spacer
 * views and negative margins, then sizes the picker's container and this view. createView must run
 * first, because getTimePicker, setHeight and updateHeight all read mTimePicker, which stays null
 * until then.
 */
package com.samsung.wearable.bandplugin.activity.setting.alarm;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.picker.widget.SeslTimePicker;

import com.samsung.wearable.bandplugin.R;

import java.util.Objects;

public class AlarmTimePicker extends LinearLayout
{
    private static final String TAG = "AlarmTimePicker";
    /**
     * Null until createView finds it in the inflated layout; every other method here dereferences
     * it.
     */
    private SeslTimePicker mTimePicker;

    public AlarmTimePicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Sets font sizes and a typeface for the picker's number pickers 0, 1 and 2. Picker 2 gets the
     * am/pm size resource and pickers 0 and 1 get the main size; all three get the same light
     * typeface. The integer resources are widened to float for setTextSize.
     */
    private void set_timepicker_text_colour()
    {

        float norm_font_size = getResources().getInteger(R.integer.alarm_timepicker_main_text_size);
        float checked_font_size = getResources().getInteger(R.integer.alarm_timepicker_ampm_text_size);

        mTimePicker.getNumberPicker(2).setTextSize(checked_font_size);

        mTimePicker.getNumberPicker(0).setTextSize(norm_font_size);
        mTimePicker.getNumberPicker(1).setTextSize(norm_font_size);

        mTimePicker.getNumberPicker(1).setTextTypeface(Typeface.create("sec-roboto-light", Typeface.NORMAL));
        mTimePicker.getNumberPicker(0).setTextTypeface(Typeface.create("sec-roboto-light", Typeface.NORMAL));
        mTimePicker.getNumberPicker(2).setTextTypeface(Typeface.create("sec-roboto-light", Typeface.NORMAL));
    }

    public void createView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates with attachToRoot true, so the layout becomes a child of this view and
        // findViewById below can reach the picker. requireNonNull turns a missing inflater service
        // into an immediate NullPointerException instead of a later one.
        Objects.requireNonNull(inflater).inflate(R.layout.alarm_timepicker_layout_non_samsung, this, true);

        mTimePicker = findViewById(R.id.timepicker);

        // The picker starts at 06:00; callers can change it through getTimePicker.
        mTimePicker.setHour(6);
        mTimePicker.setMinute(0);
        // setHeight ends in updateHeight, which sets this.getLayoutParams().height, so createView
        // needs this view to already have layout params, for example after being inflated into a
        // parent.
        setHeight();

        set_timepicker_text_colour();

        // Reads the 12/24-hour setting once, when the view is created; a later change to the
        // device setting is not picked up unless createView runs again.
        mTimePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
    }

    public SeslTimePicker getTimePicker()
    {
        return mTimePicker;
    }

    public void setHeight()
    {
        // Both heights come from the same dimension resource, so the container and this view get
        // equal heights.
        int timepickerHeight = getResources().getDimensionPixelSize(R.dimen.alarm_timepicker_height);
        int timepickerLayoutHeight = getResources().getDimensionPixelSize(R.dimen.alarm_timepicker_height);
        int padding = getResources().getDimensionPixelSize(R.dimen.alarm_timepicker_padding);
        updateHeight(timepickerHeight, timepickerLayoutHeight, padding);
    }

    public void updateHeight(int timepickerHeight, int timepickerLayoutHeight, int padding)
    {

        // A padding of 0 shows the top and bottom spacer views. Any other value hides them and
        // instead pulls the picker outward with negative margins. For example, padding 12 gives
        // top and bottom margins of -12.
        findViewById(R.id.top_margin).setVisibility(padding == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottom_margin).setVisibility(padding == 0 ? View.VISIBLE : View.GONE);

        // The cast requires the picker's parent to be a LinearLayout. These params are edited in
        // place and take effect through the requestLayout call at the end.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTimePicker.getLayoutParams();
        layoutParams.setMargins(0, -padding, 0, -padding);
        View containerView = (View) mTimePicker.getParent();
        // The variable is reused for the container's own params, which requires the container's
        // parent to be a LinearLayout too.
        layoutParams = (LinearLayout.LayoutParams) containerView.getLayoutParams();
        layoutParams.height = timepickerHeight;
        this.getLayoutParams().height = timepickerLayoutHeight;
        // A layout height of 0 centres the container; any other height sets gravity to -1.
        if (timepickerLayoutHeight == 0)
            layoutParams.gravity = Gravity.CENTER;
        else
            layoutParams.gravity = -1;

        containerView.setLayoutParams(layoutParams);

        requestLayout();
    }
}
