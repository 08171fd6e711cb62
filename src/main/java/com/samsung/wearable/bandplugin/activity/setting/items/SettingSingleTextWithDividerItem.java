/*
 * Builds a sub-header row that shows a label from the text attribute inside a divider layout; it
 * has no setters, so the label is fixed once inflated.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

public class SettingSingleTextWithDividerItem extends LinearLayout {

    private TextView mText;

    /**
     * Does not inflate the layout, so the row stays empty when built without attributes.
     */
    public SettingSingleTextWithDividerItem(Context context) {
        super(context);
    }

    public SettingSingleTextWithDividerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingSingleTextWithDividerItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
        inflater.inflate(R.layout.settings_items_single_text_subheader_divider, this, true);

        this.mText = findViewById(R.id.text);

        this.mText.setText(textRes);

        // ViewGroup passes the selected state on to its children, so the label is selected
        // together with the row.
        this.setSelected(true);
        this.setFocusable(true);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // Uses the sub-header minimum height rather than the list item height the other rows use.
        this.setMinimumHeight(this.getResources().getDimensionPixelSize(R.dimen.list_sub_header_divider_min_height));
        this.setOrientation(LinearLayout.HORIZONTAL);
    }
}
