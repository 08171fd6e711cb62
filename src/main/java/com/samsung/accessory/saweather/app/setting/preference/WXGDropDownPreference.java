package com.samsung.accessory.saweather.app.setting.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.DropDownPreference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceViewHolder;

import com.samsung.accessory.saweather.R;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

import androidx.core.content.ContextCompat;

/**
 * Drop-down preference that applies optional title and summary colours and a rounded popup
 * background each time it is bound.
 */
public class WXGDropDownPreference extends DropDownPreference {

    private int backgroundColor;
    private int summaryColor;
    private int titleColor;
    private PreferenceGroup removedFromGroup;

    public WXGDropDownPreference(Context context) {
        super(context);
    }

    public WXGDropDownPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WXGDropDownPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WXGDropDownPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private boolean isSemAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile");
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getSummaryColor() {
        return summaryColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final TextView titleText = (TextView)holder.findViewById(android.R.id.title);
        // A colour of 0 means unset, so the theme's colour is kept. The fields stay 0 until their
        // setters are called, and any nonzero value is passed to ContextCompat.getColor.
        if (titleText != null && this.getTitleColor() != 0) {
            titleText.setTextColor(ContextCompat.getColor(getContext(), this.getTitleColor()));
        }

        final TextView summaryText = (TextView)holder.findViewById(android.R.id.summary);
        if (summaryText != null && this.getSummaryColor() != 0) {
            summaryText.setTextColor(ContextCompat.getColor(getContext(), this.getSummaryColor()));
        }

        final Spinner sp = (Spinner) ReflectUtil.callMethod(this, "seslGetSpinner");
        if (sp != null) {
            // Rounded corners are applied only on devices that report the feature checked by
            // isSemAvailable. The popup background is set wherever the vendor's seslGetSpinner gives the
            // spinner (not on a stock phone).
            if (isSemAvailable(getContext())) {
                ReflectUtil.callMethod(sp, "semSetRoundedCorners", 15);
            }
            sp.setPopupBackgroundDrawable(getContext().getDrawable(R.drawable.wxg_popup_rounded_with_stroke_bg));
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The preference has to be attached to a group before setEnabled is first called; once
        // disabled, re-enabling adds it back to the group it was removed from.
        if (enabled) {
            PreferenceGroup group = this.getParent() != null ? this.getParent() : removedFromGroup;
            group.addPreference(this);
        } else {
            removedFromGroup = this.getParent();
            removedFromGroup.removePreference(this);
        }
    }

    public void setSummaryTextColor(int summaryColor) {
        this.summaryColor = summaryColor;
    }

    public void setTitleTextColor(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public void setValue(String textValue) {
        super.setValue(textValue);
        // Runs after the value is stored, so getEntry returns the label for the new value and the
        // summary always shows that label.
        this.setSummary(this.getEntry());
    }
}
