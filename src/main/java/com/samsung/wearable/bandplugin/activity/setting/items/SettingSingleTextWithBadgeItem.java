/*
 * Builds a one-line settings row with a text label and a badge view that can be shown or hidden.
 * The attribute constructors read the corner style and paddings from PluginCustomsAttributes,
 * inflate the row layout into this view, and pick a background from the corner style. Callers then
 * set the label through setText and the badge through setShowBadge; both use views found during
 * init, so they need a row built from attributes.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.Log;

import java.util.Locale;

public class SettingSingleTextWithBadgeItem extends LinearLayout {

    private final String TAG = SettingSingleTextWithBadgeItem.class.getSimpleName();

    private TextView mText;
    private RelativeLayout mBadgeImage;

    /**
     * Skips init, so no layout is inflated and mText and mBadgeImage stay null; setText and
     * setShowBadge need a row built with attributes.
     */
    public SettingSingleTextWithBadgeItem(Context context) {
        super(context);
    }

    public SettingSingleTextWithBadgeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingSingleTextWithBadgeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();

        int paddingLeft, paddingRight, paddingTop, paddingBottom , roundedCornerStyle;

        // Reads only the attributes given in XML, with no default style; the TypedArray is
        // recycled in finally so it is released even if a lookup throws.
        TypedArray itemAttr = theme.obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0);

        try {

            // -1 marks an absent corner style; it reaches the default branch of
            // setBackgroundWithRoundedCorner and gives the plain list ripple.
            roundedCornerStyle = itemAttr.getInt(R.styleable.PluginCustomsAttributes_roundedCornerStyle, -1);

            // Each padding falls back to a shared dimen when its attribute is missing: left and
            // right use the list gaps, top and bottom share one item padding.
            paddingLeft     = itemAttr.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingLeft, getResources().getDimensionPixelSize(R.dimen.gap_left));
            paddingRight    = itemAttr.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingRight, getResources().getDimensionPixelSize(R.dimen.gap_right));
            paddingTop      = itemAttr.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingTop, getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
            paddingBottom   = itemAttr.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingBottom, getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));

        } finally {
            itemAttr.recycle();
        }

        // Create the interface from the views
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.settings_items_single_text_w_badgeitem, this, true);
        mText = findViewById(R.id.text);
        mBadgeImage = findViewById(R.id.badge_view);

        setFocusable(true);
        setActivated(true);

        mText.setTextColor(getResources().getColor(R.color.normal_text_color));
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_1_line_list_item_height));
        // Relative padding, so paddingLeft becomes the start side and paddingRight the end side,
        // and they swap in right-to-left layouts.
        setPaddingRelative(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Direction comes from the default locale, not the view's configuration; for a
        // right-to-left locale the children align to the right edge while staying vertically
        // centred.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }

        setBackgroundWithRoundedCorner(roundedCornerStyle);
    }

    /**
     * Maps a corner style to a background: 0 removes it, 1 rounds the top, 2 the bottom, 3 all
     * corners, and any other value, including the -1 default, uses the plain list ripple.
     */
    public void setBackgroundWithRoundedCorner(int cornerStyle) {
        switch(cornerStyle) {
            case 0:
                setBackground(null);
                break;
            case 1:
                setBackground(getResources().getDrawable(R.drawable.top_round_corner_ripple_effect));
                break;
            case 2:
                setBackground(getResources().getDrawable(R.drawable.bottom_rounded_corner_ripple_effect));
                break;
            case 3:
                setBackground(getResources().getDrawable(R.drawable.rounded_corner_ripple_effect));
                break;
            default:
                setBackground(getResources().getDrawable(R.drawable.list_ripple_effect));
                break;
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
    }

    public void setShowBadge(boolean isShowed) {
        Log.i(TAG, "setShowBadge() - isShowed : " + isShowed);
        // GONE rather than INVISIBLE, so a hidden badge also gives up its space in the row.
        mBadgeImage.setVisibility((isShowed ? View.VISIBLE : View.GONE));
    }

    public void setText(int textResourceId) {
        mText.setText(textResourceId);
    }
}
