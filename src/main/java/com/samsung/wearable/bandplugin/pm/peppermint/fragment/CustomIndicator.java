package com.samsung.wearable.bandplugin.pm.peppermint.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.samsung.wearable.bandplugin.R;

/**
 * Page indicator for a ViewPager: one dot per page in the container, the dot of the current page
 * selected, and a click on a dot moves the pager to its page. Size and spacing are dimension
 * resources; unset, they are 8dp and 6dp.
 */
public class CustomIndicator implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private final Context mContext;
    private final ViewGroup mContainer;
    private final ViewPager mViewPager;
    private final int mDrawable;
    private int mInitialPage;
    private int mPageCount;
    private int mSpacing;
    private int mSize;

    public CustomIndicator(Context context, ViewGroup containerView, ViewPager viewPager, int drawableRes) {
        if (context == null || containerView == null || viewPager == null) {
            throw new IllegalArgumentException("context, containerView and viewPager cannot be null");
        }
        mContext = context;
        mContainer = containerView;
        mViewPager = viewPager;
        mDrawable = drawableRes;
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
    }

    public void setInitialPage(int page) {
        mInitialPage = page;
    }

    public int getInitialPage() {
        return mInitialPage;
    }

    public void setSize(int dimenRes) {
        mSize = dimenRes;
    }

    public void setSpacingRes(int spacingRes) {
        mSpacing = spacingRes;
    }

    /**
     * Builds the dots anew and selects the initial page; nothing shows until a positive page
     * count is set.
     */
    public void show() {
        mContainer.removeAllViews();
        if (mPageCount <= 0) {
            return;
        }
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        Resources res = mContext.getResources();
        float density = res.getDisplayMetrics().density;
        int size = mSize != 0 ? res.getDimensionPixelSize(mSize) : Math.round(8 * density);
        int spacing = mSpacing != 0 ? res.getDimensionPixelSize(mSpacing) : Math.round(6 * density);
        for (int i = 0; i < mPageCount; i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginStart(i == 0 ? 0 : spacing);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(mDrawable);
            dot.setContentDescription(res.getQuantityString(R.plurals.page_pd_of_pd, i + 1, i + 1, mPageCount));
            dot.setTag(i);
            dot.setOnClickListener(this);
            mContainer.addView(dot);
        }
        setIndicatorAsSelected(mInitialPage % mPageCount);
    }

    private void setIndicatorAsSelected(int index) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            mContainer.getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) {
            mViewPager.setCurrentItem((Integer) v.getTag());
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mPageCount > 0) {
            setIndicatorAsSelected(position % mPageCount);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
