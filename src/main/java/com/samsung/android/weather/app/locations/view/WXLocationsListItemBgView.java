/*
 * Builds a rounded, state-aware background drawable for location list items. The constructor
 * resolves the radius, stroke, colors and ripple color once from the given context. getView then
 * assembles a fresh RippleDrawable on each call from those values. It stacks a solid base shape
 * under a state-colored, optionally stroked layer, with a rounded mask so the ripple is clipped to
 * the same corners.
 */
package com.samsung.android.weather.app.locations.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.infrastructure.system.lib.WXBuildInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXDesktopInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXFloatingFeatureInterface;

import androidx.core.content.ContextCompat;

public class WXLocationsListItemBgView {
    private float mRadius;
    private int strokeWidth;
    protected int strokeColor;
    private int bgBaseColor;
    private ColorStateList bgColorStateList;
    private int maskColor;
    private ColorStateList rippleColor;

    public WXLocationsListItemBgView(Context context) {
        float fFloatRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                WXFloatingFeatureInterface.get().getRoundedCornerRadius(),
                context.getResources().getDisplayMetrics()
        );

        float fDefaultRadius = context.getResources().getDimensionPixelSize(
                R.dimen.locations_item_rounded_corner_radius_default
        );

        // A device radius of 0 or less falls back to the default dimen; for example, a reported 26
        // dp on a density-3 screen gives 78 px and is used as it is.
        float radius = fFloatRadius <= 0 ? fDefaultRadius : fFloatRadius;
        mRadius = radius;
        strokeWidth = context.getResources().getDimensionPixelSize(
                R.dimen.locations_item_outline_stroke);
        strokeColor = ContextCompat.getColor(context, R.color.col_locations_round_stroke);
        bgBaseColor = ContextCompat.getColor(context, R.color.col_common_contents_bg_color);
        bgColorStateList = ContextCompat.getColorStateList(context, R.color.wx_locations_list_item_bg);
        maskColor = ContextCompat.getColor(context, R.color.col_FFFFFF);

        int altColor;
        // Reads colorControlHighlight from the context's theme, falling back to
        // wx_color_control_highlight; the TypedArray is recycled in finally even if reading fails.
        TypedArray ccl = context.obtainStyledAttributes(null, new int[]{R.attr.colorControlHighlight});
        try {
            altColor = ccl.getColor(0, ContextCompat.getColor(context, R.color.wx_color_control_highlight));
        } finally {
            ccl.recycle();
        }
        rippleColor = ColorStateList.valueOf(altColor);
    }
    public Drawable getView(Context context) {
        // Eight values give the x and y radius for each of the four corners, all equal here.
        final float[] outerRadii = new float[]{mRadius, mRadius, mRadius, mRadius, mRadius,
                mRadius, mRadius, mRadius};

        //background
        ShapeDrawable roundRectShape = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        roundRectShape.getPaint().setColor(bgBaseColor);

        //stroke
        GradientDrawable stroke = new GradientDrawable();
        // Colors come from the wx_locations_list_item_bg state list, so this layer changes with
        // the item's drawable state over the plain base color.
        stroke.setColor(bgColorStateList);
        // The outline is left out in desktop mode, which is checked on each getView call.
        if (!WXDesktopInterface.get().isDesktopMode(context, WXFloatingFeatureInterface.get(), WXBuildInterface.get())) {
            stroke.setStroke(strokeWidth, strokeColor);
        }
        stroke.setCornerRadius(mRadius);

        //ripple
        LayerDrawable ld = new LayerDrawable(new Drawable[]{roundRectShape, stroke});
        ShapeDrawable roundRectMask = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        // The mask only defines where the ripple may draw; it is not drawn itself.
        roundRectMask.getPaint().setColor(maskColor);

        return new RippleDrawable(rippleColor, ld, roundRectMask);
    }
}
