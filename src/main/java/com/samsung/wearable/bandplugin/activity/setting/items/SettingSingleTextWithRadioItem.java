/*
 * Builds a one-line settings row with a label from the text attribute, a radio button and a
 * settings icon whose visibility callers control. The checked state lives only in this row's radio
 * button, so keeping a single choice across several rows is left to the caller, and setEnabled
 * keeps the row, the button and the label colour in step.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

public class SettingSingleTextWithRadioItem extends LinearLayout {

    private TextView mText;
    private RadioButton mRadioButton;
    private RelativeLayout mSettingButton;

    /**
     * Skips init, leaving the child views null; the other methods need a row built with
     * attributes.
     */
    public SettingSingleTextWithRadioItem(Context context) {
        super(context);
    }

    public SettingSingleTextWithRadioItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingSingleTextWithRadioItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();

        String textRes;

        TypedArray itemAttr = theme.obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0);

        try {
            // An absent text attribute gives null here.
            textRes = itemAttr.getString(R.styleable.PluginCustomsAttributes_text);
        } finally {
            itemAttr.recycle();
        }

        // Create the interface from the views
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.settings_items_single_text_w_radio, this, true);

        this.mText = findViewById(R.id.text);
        this.mRadioButton = findViewById(R.id.radio_btn);
        // The icon container keeps the visibility from the layout until setVisibleSettingIcon
        // changes it.
        this.mSettingButton = findViewById(R.id.application_setting);

        this.mText.setText(textRes);

        setFocusable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_1_line_list_item_height));
        setOrientation(LinearLayout.HORIZONTAL);
        setPadding(getResources().getDimensionPixelSize(R.dimen.gap_left),
                getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding),
                getResources().getDimensionPixelSize(R.dimen.gap_right),
                getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
    }

    /**
     * Private, so the label colour changes only through setEnabled.
     */
    private void setTextColor(int textColor) {
        this.mText.setTextColor(textColor);
    }

    public boolean isChecked() {
        return mRadioButton.isChecked();
    }

    public void setChecked(boolean isChecked) {
        this.mRadioButton.setChecked(isChecked);
    }

    /**
     * Disabling drops the row's focus and clicks, greys the label with list_text_disabled and
     * disables the radio button; enabling restores the day-night text colour.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        super.setFocusable(enabled);
        super.setClickable(enabled);

        setTextColor(enabled ? this.getResources().getColor(R.color.daynight_dark_theme_text_color) : this.getResources().getColor(R.color.list_text_disabled));
        this.mRadioButton.setEnabled(enabled);
    }

    public void setText(int textResourceId) {
        mText.setText(textResourceId);
    }

    /**
     * GONE removes the icon from the layout, so the row reserves no space for it.
     */
    public void setVisibleSettingIcon(boolean isVisible) {
        if (isVisible) {
            this.mSettingButton.setVisibility(View.VISIBLE);
        } else {
            this.mSettingButton.setVisibility(View.GONE);
        }
    }
}
