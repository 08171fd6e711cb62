// Stand-in for the vendor widget SeslTimePicker: hour, minute and AM/PM number pickers in a row.
package androidx.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.text.DateFormatSymbols;

/** Picks a time of day in 24-hour or 12-hour form. */
public class SeslTimePicker extends LinearLayout {
    public static final int PICKER_HOUR = 0;
    public static final int PICKER_MINUTE = 1;
    public static final int PICKER_AMPM = 2;

    private final SeslNumberPicker[] mPickers = new SeslNumberPicker[3];
    private boolean mIs24HourView;
    private int mHour;

    public SeslTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < mPickers.length; i++) {
            mPickers[i] = new SeslNumberPicker(context);
            addView(mPickers[i]);
        }
        mPickers[PICKER_MINUTE].setMinValue(0);
        mPickers[PICKER_MINUTE].setMaxValue(59);
        mPickers[PICKER_AMPM].setMinValue(0);
        mPickers[PICKER_AMPM].setMaxValue(1);
        mPickers[PICKER_AMPM].setDisplayedValues(new DateFormatSymbols().getAmPmStrings());
        mPickers[PICKER_HOUR].setOnValueChangedListener((picker, oldVal, newVal) -> mHour = readHour());
        mPickers[PICKER_AMPM].setOnValueChangedListener((picker, oldVal, newVal) -> mHour = readHour());
        setIs24HourView(false);
    }

    /** One of the pickers: PICKER_HOUR, PICKER_MINUTE or PICKER_AMPM. */
    public SeslNumberPicker getNumberPicker(int picker) {
        return mPickers[picker];
    }

    public void setIs24HourView(boolean is24HourView) {
        mIs24HourView = is24HourView;
        mPickers[PICKER_HOUR].setMinValue(is24HourView ? 0 : 1);
        mPickers[PICKER_HOUR].setMaxValue(is24HourView ? 23 : 12);
        mPickers[PICKER_AMPM].setVisibility(is24HourView ? GONE : VISIBLE);
        setHour(mHour);
    }

    public void setHour(int hour) {
        mHour = hour;
        if (mIs24HourView) {
            mPickers[PICKER_HOUR].setValue(hour);
        } else {
            mPickers[PICKER_HOUR].setValue(hour % 12 == 0 ? 12 : hour % 12);
            mPickers[PICKER_AMPM].setValue(hour < 12 ? 0 : 1);
        }
    }

    public int getHour() {
        return mHour;
    }

    public void setMinute(int minute) {
        mPickers[PICKER_MINUTE].setValue(minute);
    }

    public int getMinute() {
        return mPickers[PICKER_MINUTE].getValue();
    }

    private int readHour() {
        int value = mPickers[PICKER_HOUR].getValue();
        if (mIs24HourView) {
            return value;
        }
        return value % 12 + (mPickers[PICKER_AMPM].getValue() == 1 ? 12 : 0);
    }
}
