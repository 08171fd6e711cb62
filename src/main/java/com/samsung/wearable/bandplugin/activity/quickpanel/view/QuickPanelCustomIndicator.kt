/*
 * Draws one small clickable view per pager page inside a LinearLayout and keeps the selected one
 * in step with the pager. Callers first set the page count, and optionally the size, spacing and
 * initial page. Then show() builds the indicators, registers this object as the pager's
 * page-change listener and marks the initial page. After that, page changes update the selection,
 * and tapping an indicator moves the pager to that page.
 */
package com.samsung.wearable.bandplugin.activity.quickpanel.view

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.quickpanel.util.QuickPanelUIUtils
import com.samsung.wearable.providers.quickpanel.QPLog

class QuickPanelCustomIndicator(
    context: Context?, containerView: LinearLayout?, viewPager: QuickPanelGridViewPager?, drawableRes: Int) :

    ViewPager.OnPageChangeListener, QuickPanelGridViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * The constructor rejects a null context, container or pager with IllegalArgumentException, so
     * these fields are set only from non-null values.
     */
    private val TAG = "QuickPanelCustomIndicator"
    private var mContext: Context
    private var mContainer: LinearLayout?
    private val mViewPager: QuickPanelGridViewPager?
    private var mDrawable: Int
    /**
     * mSize and mSpacing hold dimension resource ids, not pixels. Zero means the
     * quick_panel_page_indicator defaults are used.
     */
    private var mInitialPage = 0
    private var mPageCount = 0
    private var mSpacing = 0
    private var mSize = 0

    init {
        QPLog.i(TAG, "init()","...")
        if (context == null) {
            throw IllegalArgumentException("context cannot be null")
        }
        if (containerView == null) {
            throw IllegalArgumentException("containerView cannot be null")
        }
        if (viewPager == null) {
            throw IllegalArgumentException("ViewPager cannot be null")
        }
        mContext = context
        mContainer = containerView
        mDrawable = drawableRes
        mViewPager = viewPager
    }

    override fun onClick(v: View?) {
        if (v == null || v.tag == null) {
            return
        }
        // Each indicator's tag is its page index, set in initIndicators.
        val newSelectedIndex: Int = v.tag as Int
        QPLog.i(TAG, "onclick", "Tag: $newSelectedIndex")
        mViewPager?.let {
            it.setCurrentItem(newSelectedIndex)
        }
    }

    override fun onPageSelected(position: Int) {
        if (mPageCount <= 0) {
            return
        }
        // The modulo maps the pager position onto an indicator index; with 3 pages, position 4
        // selects indicator 1.
        val newSelectedIndex = position % mPageCount
        setIndicatorAsSelected(newSelectedIndex)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * See [androidx.viewpager.widget.ViewPager.OnPageChangeListener]
     */
    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }
    /**
     * Initialize indicators.
     * Creates and adds a single indicator for each page
     */
    private fun initIndicators() {

        if (mContainer == null) {
            return
        }

        // With no page count set, no indicators are built and no listener is registered.
        if (mPageCount <= 0) {
            return
        }

        mViewPager?.let {
            it.setOnPageChangeListener(this)
        }

        val resources = mContext.getResources()

        // Remove all the previously created indicators
        if(mContainer != null) {
            // Clearing the container first means calling show() again rebuilds the indicators
            // instead of adding duplicates.
            mContainer!!.removeAllViews()
        }

        // Create and add indicators
        for (i in 0 until mPageCount) {
            val indicator = View(mContext)
            val size = if (mSize != 0) {
                resources.getDimensionPixelSize(mSize)
            } else {
                QuickPanelUIUtils.getDimenFromRes(mContext, R.dimen.quick_panel_page_indicator_size).toInt()
            }

            val spacing = if (mSpacing != 0) {
                resources.getDimensionPixelSize(mSpacing)
            } else {
                QuickPanelUIUtils.getDimenFromRes(mContext, R.dimen.quick_panel_page_indicator_spacing).toInt()
            }

            val params = LinearLayout.LayoutParams(size, size)
            // In RTL every indicator gets spacing on its right. In LTR the first indicator gets no
            // left margin and each later one gets spacing on its left.
            if (mContext.getResources().getConfiguration().layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                params.setMargins(0, 0, spacing, 0)
            } else {
                params.setMargins(if (i == 0) 0 else spacing, 0, 0, 0)
            }

            indicator.layoutParams = params
            indicator.setBackgroundResource(mDrawable)
            // The plural quantity and both format arguments are page numbers counted from one; the
            // second indicator of 3 gets the string for 2 of 3.
            indicator.contentDescription = resources.getQuantityString(R.plurals.page_pd_of_pd, (i+1) ,(i+1) ,mPageCount)
            // The first indicator starts selected; show() then moves the selection to
            // mInitialPage.
            indicator.isSelected = (i == 0)
            indicator.tag = i
            indicator.setOnClickListener(this)

            if(mContainer != null) {
                mContainer!!.addView(indicator)
            }
        }
    }

    /**
     * Selects the indicator
     * @param newSelectedIndex
     */
    private fun setIndicatorAsSelected(newSelectedIndex: Int) {

        if(mContainer == null) {
            return
        }

        val indicatorCount: Int = mContainer!!.getChildCount()

        for (i in 0 until indicatorCount) {
            var indicator : View ? = null
            if(mContainer != null) {
                indicator = mContainer!!.getChildAt(i)
            }

            indicator?.let {
                // Exactly the indicator at newSelectedIndex is selected. An index past the child
                // count leaves none selected.
                indicator.isSelected = (i == newSelectedIndex)
            }
        }
    }

    fun setInitialPage(page: Int) {
        mInitialPage = page
    }

    fun setPageCount(pageCount: Int) {
        QPLog.i(TAG, "setPageCount()", "pageCount:$pageCount")
        mPageCount = pageCount
    }

    /**
     * Sets spaces between indicators.
     * @param spacingRes Spacing resource
     */
    fun setSpacingRes(spacingRes: Int) {
        mSpacing = spacingRes
    }

    /**
     * Sets size of indicators.
     * @param dimenRes Size resource
     */
    fun setSize(dimenRes: Int) {
        mSize = dimenRes
    }

    /**
     * show() must run after setPageCount and any size or spacing setters, because initIndicators
     * reads them only at this point.
     */
    fun show() {
        initIndicators()
        setIndicatorAsSelected(mInitialPage)
    }
}
