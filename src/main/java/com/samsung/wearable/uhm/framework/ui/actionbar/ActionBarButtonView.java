/*
 * Lays out and draws a Button with an optional icon. When actionIcon is set, onDraw shifts the
 * text right by half the icon width and paints the icon centred in the view. onMeasure raises the
 * height so the icon plus vertical padding fits. setActionIcon loads the drawable and sets its
 * bounds to its intrinsic size, which draw relies on.
 */
package com.samsung.wearable.uhm.framework.ui.actionbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that draws an optional action icon centered over its text.
 */
public class ActionBarButtonView extends Button {

    /**
     * A null icon gives plain Button drawing and measuring. If this is assigned directly, its
     * bounds must be set first, as setActionIcon does.
     */
    public Drawable actionIcon;
    public final String tag = "ActionBarButtonView";

    public ActionBarButtonView(Context ctx){
        super(ctx);
        // Both the View minimum and the TextView minimum width are cleared, so the button can
        // shrink to its content.
        setMinimumWidth(0);
        setMinWidth(0);
    }

    public ActionBarButtonView(Context ctx, AttributeSet attrs){
        super(ctx, attrs);
        setMinimumWidth(0);
        setMinWidth(0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (actionIcon == null) {
            super.onDraw(canvas);
        } else {
            canvas.save();
            // For an icon 24 px wide, the text is drawn 12 px further right.
            canvas.translate((float) actionIcon.getIntrinsicWidth() / 2, 0);
            super.onDraw(canvas);
            canvas.restore();
            canvas.save();
            // For a view 100×60 with a 24×24 icon, the offset is (50 - 12, (60 - 24) / 2) = (38,
            // 18). The x part uses integer division.
            canvas.translate((float) (this.getWidth() / 2 - actionIcon.getIntrinsicWidth() / 2), (float) (this.getHeight() - actionIcon.getIntrinsicHeight()) / 2);
            actionIcon.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (actionIcon == null) {
            return;
        }

        // A 24 px icon with 8 px top and bottom padding needs 40 px, so a measured height of 32
        // becomes 40.
        int height = Math.max(getMeasuredHeight(), actionIcon.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom());

        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public void setActionIcon(int drawableId) {
        // Ids of zero or below are ignored and leave any earlier icon in place.
        if (drawableId <= 0) {
            return;
        }
        Drawable drawable = getResources().getDrawable(drawableId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            actionIcon = drawable;
        }
    }
}
