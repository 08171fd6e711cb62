/*
 * Builds a one-line settings row with a label and a checkbox, taking the label from the text
 * attribute and fixing layout, padding and background in code. The checked state lives in the
 * checkbox and is read and written through isChecked and setChecked, while setEnabled keeps the
 * row, the box and the label colour in step.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

public class SettingSingleTextWithCheckboxItem extends LinearLayout {

    private TextView mText;
    private CheckBox mCheckBox;

    /**
     * Skips init, leaving mText and mCheckBox null, so every other method here needs a row built
     * with attributes.
     */
    public SettingSingleTextWithCheckboxItem(Context context) {
        super(context);
    }

    public SettingSingleTextWithCheckboxItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingSingleTextWithCheckboxItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();

        String textRes;

        TypedArray itemAttr = theme.obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0);

        try {
            // getString gives null when the text attribute is missing.
            textRes = itemAttr.getString(R.styleable.PluginCustomsAttributes_text);
        } finally {
            itemAttr.recycle();
        }

        // Create the interface from the views
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.settings_items_single_text_w_checkbox, this, true);
        this.mText = findViewById(R.id.text);
        this.mCheckBox = findViewById(R.id.checkbox);

        this.mText.setText(textRes);

        setFocusable(true);
        // Loads the background from an XML resource used as a drawable selector.
        setBackgroundResource(R.xml.xml_listitem_selector);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_1_line_list_item_height));
        setOrientation(LinearLayout.HORIZONTAL);
        // Padding is fixed from the shared list dimens, since this row reads no padding
        // attributes.
        setPadding(getResources().getDimensionPixelSize(R.dimen.gap_left),
                getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding),
                getResources().getDimensionPixelSize(R.dimen.gap_right),
                getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));

    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public void setChecked(boolean isChecked) {
        mCheckBox.setChecked(isChecked);
    }

    /**
     * Disabling also drops focus and clicks on the row, disables the checkbox and greys the label
     * with list_text_disabled; enabling restores the normal text colour.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        super.setFocusable(enabled);
        super.setClickable(enabled);

        mCheckBox.setEnabled(enabled);

        setTextColor(enabled ? this.getResources().getColor(R.color.normal_text_color) : this.getResources().getColor(R.color.list_text_disabled));
    }

    public void setText(int textResourceId) {
        mText.setText(textResourceId);
    }

    public void setTextColor(int textColor) {
        mText.setTextColor(textColor);
    }
}
