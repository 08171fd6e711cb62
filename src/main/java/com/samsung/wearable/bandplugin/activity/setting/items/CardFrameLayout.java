/*
 * A CardView whose background color comes from a custom attribute, or from a default color
 * resource when the attribute is unset. It has zero elevation and a fixed corner radius from a
 * dimension resource. The two shorter constructors chain into the three-argument one with null
 * attributes and a zero default style.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.samsung.wearable.bandplugin.R;

public class CardFrameLayout extends CardView {
    public static final String TAG = "CardFrameLayout";

    public CardFrameLayout(Context context) {
        this(context, null);
    }

    public CardFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0);
        try {
            // The second argument is the fallback used when the layout sets no backgroundColor
            // attribute, including when attrs is null.
            int backgroundColor = typedArray.getColor(R.styleable.PluginCustomsAttributes_backgroundColor, getResources().getColor(R.color.cardview_background_color));
            setCardBackgroundColor(backgroundColor);
            // config. elevation
            setElevation(0);
            // config. default corner radius
            setRadius(getResources().getDimension(R.dimen.rounded_corner_radius));
        } finally {
            // The recycle sits in finally, so the TypedArray is returned even if reading a value
            // throws.
            typedArray.recycle();
        }
    }
}
