/*
 * Decorates a RecyclerView by reserving mHeaderOffset pixels above each position the
 * SectionCallback marks as a section, then in onDraw painting a header into that gap and a divider
 * under visible children. A single header view is inflated, measured and laid out by hand on the
 * first onDraw and reused for every section by swapping its text just before each draw.
 * getItemOffsets and onDraw both ask the same callback, so its answers must stay consistent for
 * the gaps and the drawn headers to line up.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.Log;

public class PageDividerDecorator extends RecyclerView.ItemDecoration {
    private static final String TAG = PageDividerDecorator.class.getSimpleName();
    /**
     * The header is drawn using its own measured height, not this value, so unless the two match
     * it overlaps the item or leaves a gap.
     */
    private final int mHeaderOffset;
    private final SectionCallback mSectionCallback;
    /**
     * Both header fields stay null until the first onDraw; mHeader is the text view inside
     * mHeaderView whose text is rewritten per section.
     */
    private View mHeaderView;
    private TextView mHeader;
    private Drawable mDivider;
    private int mReorderSize;
    /**
     * Dividers are drawn only for positions below mAppsSize-1; with mAppsSize 5, positions 0 to 3
     * get one and position 4 does not.
     */
    private int mAppsSize;

    public PageDividerDecorator( int headerHeight, Drawable divider,
                                 SectionCallback sectionCallback, int mReorderSize, int mAppsSize) {
        this.mHeaderOffset = headerHeight;
        this.mSectionCallback = sectionCallback;
        this.mDivider = divider;
        this.mReorderSize = mReorderSize;
        this.mAppsSize = mAppsSize;
        Log.d(TAG,"PageDividerDecorator mReorderSize: "+mReorderSize);
    }


    /**
     * The header was laid out at (0,0), so the canvas is shifted to put its bottom edge on the
     * child's top, e.g. child top 200 and header height 48 draw it from y 152 to 200; restore
     * keeps the shift from leaking into later drawing.
     */
    private void drawHeader(Canvas c, View child, View headerView) {
        c.save();
        c.translate(0, child.getTop() - headerView.getHeight());
        headerView.draw(c);
        c.restore();
    }

    /**
     * The header is never added to the RecyclerView, so it must be measured and laid out by hand:
     * width fits the parent's inner width according to its layout params, height is left unbounded
     * so it takes its content height.
     */
    private void fixLayoutSize(View view, ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * attachToRoot is false: the RecyclerView only supplies layout params, and the view is drawn
     * manually rather than added as a child.
     */
    private View inflateHeaderView(RecyclerView recyclerView) {
        return LayoutInflater.
                from(recyclerView.getContext())
                .inflate(R.layout.quick_setting_header, recyclerView, false);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // A view being removed can report RecyclerView.NO_POSITION (-1), which is passed straight
        // to isSection, so the callback must accept it.
        int pos = parent.getChildAdapterPosition(view);
        if (mSectionCallback.isSection(pos)) {
            outRect.top = mHeaderOffset;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mHeaderView == null) {
            mHeaderView = inflateHeaderView(parent);
            mHeader = mHeaderView.findViewById(R.id.text);
            fixLayoutSize(mHeaderView, parent);
        }

        // Only currently attached children are visited, so headers and dividers are painted just
        // for the visible range.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(child);
            int dividerLeft = parent.getPaddingLeft();
            int dividerRight = parent.getWidth() - parent.getPaddingRight();
            // The divider spans the parent's width inside its padding and starts at the child's
            // bottom, as tall as the drawable's intrinsic height.
            int dividerTop = child.getBottom();
            int dividerBottom = dividerTop + mDivider.getIntrinsicHeight();

            mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            // The shared header view gets this section's text right before it is drawn, so each
            // section shows its own title despite there being one view.
            if (mSectionCallback.isSection(index)) {
                CharSequence header = mSectionCallback.getSectionHeader(index);
                mHeader.setText(header);
                drawHeader(c, child, mHeaderView);
            }
            // no divider after the last app item
            if (index < mAppsSize-1) {
                mDivider.draw(c);
            }
        }
    }

    /**
     * Nothing extra is drawn over the items; headers and dividers are painted beneath them in
     * onDraw.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }


    /**
     * Supplies, per adapter position, whether an item begins a section and the header text; onDraw
     * asks for text only where isSection is true.
     */
    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }

}
