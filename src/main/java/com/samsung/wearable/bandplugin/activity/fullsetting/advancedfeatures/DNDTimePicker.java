/*
 * A LinearLayout that, once createView is called, inflates a layout holding a SeslTimePicker,
 * starts it at 2:00, restyles its three number pickers and follows the device's 12/24-hour
 * setting; getTimePicker returns null until createView has run.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.picker.widget.SeslTimePicker;

import com.samsung.wearable.bandplugin.R;

import java.util.Objects;

public class DNDTimePicker extends LinearLayout {

    private static final String TAG = DNDTimePicker.class.getSimpleName();

    private SeslTimePicker mTimePicker;

    public DNDTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Picker index 2 gets text size 21 and indices 0 and 1 get 30, and all three get the same
     * light typeface looked up by family name.
     */
    private void set_timepicker_text_size() {
        int u = getResources().getColor(R.color.gm_color_primary);
        mTimePicker.getNumberPicker(2).setTextSize(  21.0F  );
        mTimePicker.getNumberPicker(0).setTextSize(  30.0F  );
        mTimePicker.getNumberPicker(1).setTextSize(30.0F);
        mTimePicker.getNumberPicker(1).setTextTypeface(Typeface.create("sec-roboto-light", Typeface.NORMAL));
        mTimePicker.getNumberPicker(0).setTextTypeface(Typeface.create("sec-roboto-light", Typeface.NORMAL));
        mTimePicker.getNumberPicker(2).setTextTypeface(Typeface.create("sec-roboto-light", Typeface.NORMAL));
    }

    public void createView( Context actvContext ) {
        LayoutInflater inflater = (LayoutInflater) actvContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the picker a child, so the findViewById on this below can
        // locate it; requireNonNull throws if the context yields no inflater.
        Objects.requireNonNull(inflater).inflate( R.layout.fota_timepicker_layout, this, true );
        this.mTimePicker = this.findViewById( R.id.timepicker );

        // The literals 02 and 00 are octal but equal 2 and 0, so the default shown is hour 2,
        // minute 0.
        this.mTimePicker.setHour(02);
        this.mTimePicker.setMinute(00);

        // Styling must follow the assignment of mTimePicker, or the number-picker lookups would
        // hit null.
        this.set_timepicker_text_size();
        this.mTimePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
    }

    public SeslTimePicker getTimePicker()
    {
        return this.mTimePicker;
    }
}
