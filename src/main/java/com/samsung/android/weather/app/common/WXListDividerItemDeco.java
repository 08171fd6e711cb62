/*
 * Draws a divider drawable along the bottom edge of each enabled RecyclerView child. Side margins
 * are adjustable, and a line can be drawn under the last child too. Only drawing is overridden,
 * and the lines are horizontal whatever orientation is passed.
 */
package com.samsung.android.weather.app.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class WXListDividerItemDeco extends DividerItemDecoration {
    /**
     * Reused on every draw, so onDraw allocates nothing per child.
     */
    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    private boolean mAllowDividerAfterLastItem = false;
    private int mLeftMargin, mRightMargin;

    public WXListDividerItemDeco(Context context, int orientation, int leftMargin, int rightMargin) {
        super(context, orientation);
        // This drawable, not the one DividerItemDecoration sets up, is the one this class's onDraw
        // paints.
        mDivider = context.getResources().getDrawable(R.drawable.list_divider);
        mLeftMargin = leftMargin;
        mRightMargin = rightMargin;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Children are the attached views, so "last" means the last child on screen. With no
        // children and the flag off, the count is -1 and nothing is drawn.
        final int childCount = mAllowDividerAfterLastItem
                ? parent.getChildCount() : parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child.isEnabled()) {
                // These bounds include decorations and margins. translationY is added so the line
                // follows items while they animate.
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // The line sits inside the child's bottom edge and ends at its decorated bottom.
                // Both margins are added as given: with width 1080, no padding, left 48 and right
                // -48, x runs from 48 to 1032.
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left + mLeftMargin, top, right + mRightMargin, bottom);
                mDivider.draw(canvas);
            }
        }
    }

    public void setAllowDividerAfterLastItem(boolean allow) {
        mAllowDividerAfterLastItem = allow;
    }

    /**
     * New margins apply from the next onDraw.
     */
    public void setMargin(int leftMargin, int rightMargin) {
        mLeftMargin = leftMargin;
        mRightMargin = rightMargin;
    }
}
