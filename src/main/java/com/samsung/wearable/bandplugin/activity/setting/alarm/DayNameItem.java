/*
 * A weekday toggle made from an inflated text view. A click flips its selected state through
 * setSelected, which swaps the background and text colour and stores the state in mSelected.
 * mOriginalColor holds the colour used whenever the item is unselected. The AttributeSet
 * constructors call init, which inflates the layout and wires up the click listener. The
 * single-argument constructor does not, so the text methods need init to run first.
 */
package com.samsung.wearable.bandplugin.activity.setting.alarm;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.SALogUtil;

public class DayNameItem extends LinearLayout {

    /**
     * The text colour used when unselected. It starts as the day_item_unclicked colour and can be
     * replaced through setOriginalColor.
     */
    private int mOriginalColor;

    protected TextView mText1;
    /**
     * This field, not View's own selected state, is the source of isSelected and isItemSelected.
     */
    private boolean mSelected;

    /**
     * Does not inflate the layout or set mText1, so setText, getText and setTextColor need init to
     * be called first.
     */
    public DayNameItem(Context context) {
        super(context);
        mOriginalColor = getResources().getColor(R.color.day_item_unclicked);
        mSelected = false;
    }

    public void setText(int id) {
        mText1.setText(id);
    }

    public void setText(String txt) {
        mText1.setText(txt);
    }

    public DayNameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOriginalColor = getResources().getColor(R.color.day_item_unclicked);
        mSelected = false;
        init(context, attrs);
    }

    public DayNameItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mOriginalColor = getResources().getColor(R.color.day_item_unclicked);
        mSelected = false;
        init(context, attrs);
    }

    public static boolean isItemSelected(DayNameItem item) {
        return item.mSelected;
    }

    public TextView getText() {
        return mText1;
    }

    public String getTextString() {
        return mText1.getText().toString();
    }

    public void init(Context context, AttributeSet attrs) {
        // Reads the text attribute through the theme so that theme styles apply. The try/finally
        // recycles the TypedArray even if getString throws.
        TypedArray a = context
                .getTheme()
                .obtainStyledAttributes(
                        attrs,
                        R.styleable.PluginCustomsAttributes,
                        0, 0);

        String txt1 = null;
        try {
            txt1 = a.getString(R.styleable.PluginCustomsAttributes_text);
        } finally {
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is attached to this view, so the text view inside it is found by id below.
        inflater.inflate(R.layout.day_name_item, this, true);

        mText1 = findViewById(R.id.text);
        setText(txt1);
        // Every item starts unselected, showing the original colour with no background.
        setTextColor(mOriginalColor);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the event to SALogUtil before toggling, so the event is sent whether the
                // click selects or deselects the day.
                SALogUtil.insertSALog("812", 8106L, "Repeat weekly");
                setSelected(!isItemSelected(DayNameItem.this));
            }
        });
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
    }

    public void setOriginalColor(int origColor) {
        // Only takes effect on the next setSelected(false); the current text colour is not
        // repainted.
        mOriginalColor = origColor;
    }

    /**
     * Overrides View.setSelected without calling super, so the selection is tracked only in
     * mSelected and shown through the background drawable and text colour.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            setBackground(getResources().getDrawable(R.drawable.day_bg));
            setTextColor(getResources().getColor(R.color.day_item_clicked));
        } else {
            // Clears the selected background entirely instead of restoring an earlier one.
            setBackground(null);
            setTextColor(mOriginalColor);
        }
        mSelected = selected;
    }

    public void setTextColor(int color) {
        mText1.setTextColor(color);
    }
}
