package com.samsung.wearable.bandplugin.activity.quickpanel.view

import android.animation.ObjectAnimator
import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter

/**
 * The quick panel's current items as a grid split into pages of colCount x rowCount, one page
 * shown at a time. Children are the adapter's views in order; a placeholder leaves one slot free
 * while an item is dragged over the grid, and a long-pressed item can be moved to another slot,
 * which is reported through the rearrange listener.
 */
class QuickPanelGridViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    interface OnPageChangeListener {
        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        fun onPageSelected(position: Int)
        fun onPageScrollStateChanged(state: Int)
    }

    interface OnItemClickListener {
        fun onItemClick(parent: QuickPanelGridViewPager, view: View, position: Int, id: Long)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(parent: QuickPanelGridViewPager, view: View, position: Int, id: Long): Boolean
    }

    interface OnRearrangeListener {
        fun onRearrange(oldIndex: Int, newIndex: Int)
    }

    var colCount = 2
        set(value) {
            field = value
            requestLayout()
        }
    private val rowCount = 3

    /** Pages shown while a drag needs room beyond the real pages; -1 means none. */
    var fakePageCount = -1
        set(value) {
            field = value
            requestLayout()
        }

    private var mCurrentItem = 0
    private var placeHolder = -1
    private var changed = false
    private var adapter: ListAdapter? = null
    private var quickPanelFragment: QuickPanelFragment? = null
    private var pageChangeListener: OnPageChangeListener? = null
    private var itemClickListener: OnItemClickListener? = null
    private var itemLongClickListener: OnItemLongClickListener? = null
    private var rearrangeListener: OnRearrangeListener? = null
    private var movingIndex = -1
    private var itemHeight = 0

    private val observer = object : DataSetObserver() {
        override fun onChanged() = addItemViews()
        override fun onInvalidated() = addItemViews()
    }

    val pageSize: Int
        get() = colCount * rowCount

    val realPageCount: Int
        get() = Math.max(1, (childCount + pageSize - 1) / pageSize)

    val pageCount: Int
        get() = if (fakePageCount > 0) fakePageCount else realPageCount

    val currentItem: Int
        get() = mCurrentItem

    fun setQuickPanelFragment(fragment: QuickPanelFragment?) {
        quickPanelFragment = fragment
    }

    fun setAdapter(listAdapter: ListAdapter?) {
        adapter?.unregisterDataSetObserver(observer)
        adapter = listAdapter
        listAdapter?.registerDataSetObserver(observer)
        addItemViews()
    }

    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        pageChangeListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        itemLongClickListener = listener
    }

    fun setOnRearrangeListener(listener: OnRearrangeListener?) {
        rearrangeListener = listener
    }

    fun setChanged(isChanged: Boolean) {
        changed = isChanged
    }

    fun setCurrentItem(item: Int) {
        setCurrentItem(item, true)
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val page = item.coerceIn(0, pageCount - 1)
        val pageChanged = page != mCurrentItem
        mCurrentItem = page
        val target = page * width
        if (smoothScroll && width > 0) {
            ObjectAnimator.ofInt(this, "scrollX", scrollX, target).start()
        } else {
            scrollTo(target, 0)
        }
        if (pageChanged) {
            pageChangeListener?.onPageSelected(page)
        }
    }

    fun removeItemFromView(position: Int) {
        if (position in 0 until childCount) {
            removeViewAt(position)
            requestLayout()
        }
    }

    /** The slot under (x, y) on the current page, or -1 outside the grid or past its end. */
    fun getActualTargetByXY(x: Int, y: Int): Int {
        if (width == 0 || itemHeight == 0 || x < 0 || y < 0 || x >= width || y >= itemHeight * rowCount) {
            return -1
        }
        val slot = mCurrentItem * pageSize + (y / itemHeight) * colCount + x * colCount / width
        return if (slot <= childCount) slot else -1
    }

    /** EDGE_LEFT or EDGE_RIGHT when x is within a tenth of the width of that side, else EDGE_NONE. */
    fun getEdgeByXY(x: Int, y: Int): Int {
        val edge = width / 10
        return when {
            x < edge -> EDGE_LEFT
            x > width - edge -> EDGE_RIGHT
            else -> EDGE_NONE
        }
    }

    fun triggerSwipe(edge: Int) {
        if (edge == EDGE_LEFT && mCurrentItem > 0) {
            setCurrentItem(mCurrentItem - 1, true)
        } else if (edge == EDGE_RIGHT && mCurrentItem < pageCount - 1) {
            setCurrentItem(mCurrentItem + 1, true)
        }
    }

    fun animateGapForAdd(position: Int) {
        if (placeHolder != position) {
            placeHolder = position
            refreshAnimation()
        }
    }

    /** Puts the free slot at index, or right after it. */
    fun movePlaceHolder(index: Int, after: Boolean) {
        placeHolder = if (after) index + 1 else index
    }

    fun removePlaceHolder() {
        placeHolder = -1
    }

    fun refreshAnimation() {
        requestLayout()
        invalidate()
    }

    fun onDestroyView() {
        adapter?.unregisterDataSetObserver(observer)
        adapter = null
        quickPanelFragment = null
        pageChangeListener = null
        removeAllViews()
    }

    private fun addItemViews() {
        removeAllViews()
        val listAdapter = adapter ?: return
        for (i in 0 until listAdapter.count) {
            val child = listAdapter.getView(i, null, this)
            child.setOnClickListener { v ->
                itemClickListener?.onItemClick(this, v, i, listAdapter.getItemId(i))
            }
            child.setOnLongClickListener { v ->
                val handled = itemLongClickListener?.onItemLongClick(this, v, i, listAdapter.getItemId(i)) ?: false
                if (handled) {
                    movingIndex = i
                }
                handled
            }
            addView(child)
        }
        if (mCurrentItem >= pageCount) {
            setCurrentItem(pageCount - 1, false)
        }
        refreshAnimation()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercept = movingIndex != -1
        if (intercept && (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL)) {
            onTouchEvent(ev)
        }
        return intercept
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (movingIndex == -1) {
            return super.onTouchEvent(event)
        }
        val target = getActualTargetByXY(event.x.toInt(), event.y.toInt())
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                animateGapForAdd(target)
                triggerSwipe(getEdgeByXY(event.x.toInt(), event.y.toInt()))
            }
            MotionEvent.ACTION_UP -> {
                val from = movingIndex
                movingIndex = -1
                removePlaceHolder()
                if (target != -1 && target != from) {
                    rearrangeListener?.onRearrange(from, target)
                }
                refreshAnimation()
            }
            MotionEvent.ACTION_CANCEL -> {
                movingIndex = -1
                removePlaceHolder()
                refreshAnimation()
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val childWidthSpec = MeasureSpec.makeMeasureSpec(width / colCount, MeasureSpec.EXACTLY)
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height = Math.max(height, child.measuredHeight)
        }
        itemHeight = height
        setMeasuredDimension(width, resolveSize(height * rowCount, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val pageWidth = r - l
        val itemWidth = pageWidth / colCount
        for (i in 0 until childCount) {
            // Items at or after the placeholder move one slot on, leaving it free.
            val slot = if (placeHolder in 0..i) i + 1 else i
            val page = slot / pageSize
            val row = (slot % pageSize) / colCount
            val col = slot % colCount
            val left = page * pageWidth + col * itemWidth
            val top = row * itemHeight
            getChildAt(i).layout(left, top, left + itemWidth, top + itemHeight)
        }
        scrollTo(mCurrentItem * pageWidth, 0)
    }

    companion object {
        const val EDGE_NONE = 0
        const val EDGE_LEFT = -1
        const val EDGE_RIGHT = 1
    }
}
