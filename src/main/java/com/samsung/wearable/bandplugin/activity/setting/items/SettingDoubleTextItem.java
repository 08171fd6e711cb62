/*
 * Base two-line setting row: a LinearLayout with a title view and a subtext view that subclasses
 * reuse. The attribute constructors call init, which reads styled attributes, inflates the layout,
 * binds mText1 and mText2, and applies text, colours, padding and background. Subclasses override
 * init entirely rather than extending it. The context-only constructor skips init, so both text
 * views stay null.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

public class SettingDoubleTextItem extends LinearLayout {

    /**
     * Subclass inits rebind these from their own layouts.
     */
    protected TextView mText1;
    protected TextView mText2;

    public SettingDoubleTextItem(Context context) {super(context);}

    public SettingDoubleTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init is overridable, so a subclass's version runs here, before the subclass's own
        // constructor body and field initializers.
        init(context, attrs);
    }

    public SettingDoubleTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void setTextColor(int color) {
        mText1.setTextColor(color);
    }

    public String getSubText() {
        return mText2.getText().toString();
    }

    public void setSubText(String text) {
        mText2.setText(text);
    }

    public void setSubText(int resId) {
        mText2.setText(resId);
    }

    public TextView getText() {
        return mText1;
    }

    public String getTextString() {
        return mText1.getText().toString();
    }

    public void setText(String text) {
        mText1.setText(text);
    }

    public void setText(int resId) {
        mText1.setText(resId);
    }

    public void init(Context context, AttributeSet attrs) {
        String text;
        String subText;
        int selector, subTextColor;
        int StartPadding, topPadding, bottomPadding;
        boolean useClickEffect;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.PluginCustomsAttributes, 0, 0);
        try {
            text = a.getString(R.styleable.PluginCustomsAttributes_text);
            subText = a.getString(R.styleable.PluginCustomsAttributes_subtext);
            // -1 equals RoundedCornerStyle.NOT_SET, which picks the plain list ripple.
            selector = a.getInt(R.styleable.PluginCustomsAttributes_roundedCornerStyle, -1);
            // The end padding is always gap_right; no attribute is read for it here.
            StartPadding = a.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingLeft, getResources().getDimensionPixelSize(R.dimen.gap_left));
            topPadding = a.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingTop, getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
            bottomPadding = a.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingBottom, getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));

            // Defaults to true; when false, init sets no background, so the row keeps whatever the
            // theme or layout gave it.
            useClickEffect = a.getBoolean(R.styleable.PluginCustomsAttributes_rippleEffect, true);
            subTextColor = a.getColor(R.styleable.PluginCustomsAttributes_subtextColor, getResources().getColor(R.color.choosed_subtext_default));

        } finally {
            a.recycle();
        }

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this row, so the ids below are looked up among its children.
        factory.inflate(R.layout.settings_items_double_text, this, true);
        mText1 = findViewById(R.id.text);
        mText2 = findViewById(R.id.subtext);

        setText(text);
        setSubText(subText);
        setTextColor(getResources().getColor(R.color.daynight_dark_theme_text_color));
        setSubTextColor(subTextColor);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        // On a ViewGroup, setSelected also selects the children, which a marquee TextView needs
        // before it scrolls.
        setSelected(true);
        setActivated(true);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
        setPaddingRelative(StartPadding, topPadding, getResources().getDimensionPixelSize(R.dimen.gap_right), bottomPadding);

        if (useClickEffect) {
            setBackgroundWithRoundedCorner(selector);
        }
    }

    /**
     * Maps a RoundedCornerStyle code to a ripple drawable; NONE removes the background, and any
     * value outside NONE, TOP, BOTTOM and ALL, including NOT_SET, gets the list ripple.
     */
    public void setBackgroundWithRoundedCorner(int selector){
        switch(selector){
            case RoundedCornerStyle.NONE:
                setBackground(null);
                break;
            case RoundedCornerStyle.TOP:
                setBackground(getResources().getDrawable(R.drawable.top_round_corner_ripple_effect));
                break;
            case RoundedCornerStyle.BOTTOM:
                setBackground(getResources().getDrawable(R.drawable.bottom_rounded_corner_ripple_effect));
                break;
            case RoundedCornerStyle.ALL:
                setBackground(getResources().getDrawable(R.drawable.rounded_corner_ripple_effect));
                break;
            default:
                setBackground(getResources().getDrawable(R.drawable.list_ripple_effect));
                break;
        }
    }

    /**
     * Affects only the subtext.
     */
    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
        mText2.setEllipsize(ellipsize);
    }

    /**
     * Besides enabling, this ties focus and clicking to the same flag and switches the title
     * between its normal and disabled colours; the subtext colour is left alone.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        super.setFocusable(enabled);
        super.setClickable(enabled);
        setEnabledText(enabled);
    }

    /**
     * Recolours only the title, leaving the enabled, focusable and clickable state untouched.
     */
    public void setEnabledText(boolean enabled) {
        setTextColor(enabled ? getResources().getColor(R.color.daynight_dark_theme_text_color) : getResources().getColor(R.color.list_text_disabled));
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
    }

    public void setMainTextColor(int color) {
        mText1.setTextColor(color);
    }

    /**
     * mText1 is null when the context-only constructor was used, hence the check.
     */
    public void setMaxLines(int max) {
        if (mText1 != null) {
            mText1.setMaxLines(max);
        }
    }

    public void setSubTextColor(int color) {
        mText2.setTextColor(color);
    }

    public void setSubTextLine(int line) {
        mText2.setLines(line);
    }

    public void setSubTextVisibility(int visibility) {
        mText2.setVisibility(visibility);
    }

    public void setViewMinimumHeight(int minHeight) {
        setMinimumHeight(minHeight);
    }
}
