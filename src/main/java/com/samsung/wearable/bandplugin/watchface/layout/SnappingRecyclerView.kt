/*
 * A horizontal RecyclerView that, once scrolling stops, smooth-scrolls the child nearest its
 * horizontal midpoint into the centre and reports that child's adapter position to a listener. A
 * single scroll listener drives this. Dragging and settling states set two flags, and the idle
 * state snaps through getChildClosestToCenterLocation and scrollToView and then calls
 * notifyListener. The snap's own smoothScrollBy causes further state changes that reach idle
 * again, so onSelected can fire more than once for a single gesture.
 */
package com.samsung.wearable.bandplugin.watchface.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.hostmanager.bandface.log.BFLOG

class SnappingRecyclerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context!!, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "SnappingRecyclerView"
    }

    private var customListener: OnViewSelectedListener? = null
    /**
     * Set only when a drag begins while no settling scroll is flagged; cleared on every idle
     * state.
     */
    private var customUserScrolling: Boolean = false
    /**
     * Set on settling and cleared on idle; while it is set, a new drag is not counted as user
     * scrolling.
     */
    private var customScrolling: Boolean = false
    /**
     * Holds the adapter position last passed to onSelected.
     */
    private var centeredItemIndex: Int = 0

    /**
     * Holds the most recent state received by onScrollStateChanged.
     */
    private var customScrollState: Int = 0

    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        initViewSnapping()
    }

    /**
     * The midpoint in view pixels; for example, a measured width of 360 gives 180.
     */
    private val centerLocation: Int
        get() = measuredWidth / 2

    interface OnViewSelectedListener {
        fun onSelected(position: Int)
        fun onTouchScrollStarted()
    }

    /**
     * Returns null when there are no children. Otherwise it compares each child's centre (x plus
     * half its width) with location and keeps the first strictly closer one, so ties go to the
     * lower index. For example, child centres of 100 and 250 against 180 give distances of -80 and
     * 70, and the second child wins. Because minDistance starts at 9999, a child 9999 or more
     * pixels away is never picked.
     */
    private fun getChildClosestToCenterLocation(location: Int): View? {
        BFLOG.d(TAG, "getChildClosestToCenterLocation()")
        if (childCount > 0) {
            var minDistance = 9999
            var childCloser: View? = null
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val distanceToCenter = (child.x + child.width / 2).toInt() - location
                if (Math.abs(distanceToCenter) < Math.abs(minDistance)) {
                    minDistance = distanceToCenter
                    childCloser = child
                }
            }
            return childCloser
        }
        return null
    }

    /**
     * Divides the absolute gap between the child's centre and the view's centre by the sum of the
     * view's centre and the child's width. The result is 0 only when the child is exactly centred.
     * For example, a centre of 180, a child width of 120 and a child centre of 200 give 20 / 300 ≈
     * 0.067.
     */
    private fun getPercentageFromCenter(child: View): Float {
        BFLOG.d(TAG, "getPercentageFromCenter()")
        val measuredChildWidth = child.width + 0f
        val childCenterLocation = child.x + child.width / 2
        val centerLocation = centerLocation + 0f
        return (centerLocation.coerceAtLeast(childCenterLocation) - centerLocation.coerceAtMost(childCenterLocation)) / (centerLocation + measuredChildWidth)
    }

    /**
     * Returns a signed pixel offset that is positive when the child lies right of centre, which
     * smoothScrollBy uses to move content left. For example, a child centre of 250 against 180
     * gives 70.
     */
    private fun getScrollDistance(child: View): Int {
        BFLOG.d(TAG, "getScrollDistance()")
        val location = (child.x + child.width / 2).toInt()
        return location - centerLocation
    }

    private fun initViewSnapping() {
        BFLOG.d(TAG, "initViewSnapping()")

        // This listener only removes itself after the first global layout and does nothing else.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                BFLOG.d(TAG, "onGlobalLayout()")
                viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        })

        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                BFLOG.d(TAG, "onScrollStateChanged()")
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        BFLOG.d(TAG, "SCROLL_STATE_IDLE")
                        if (customUserScrolling) {
                            scrollToView(getChildClosestToCenterLocation(centerLocation))
                        }
                        customUserScrolling = false
                        customScrolling = false
                        val centeredChild = getChildClosestToCenterLocation(centerLocation)
                        // This check snaps whenever the nearest child is off centre, whether or
                        // not the user dragged, so non-touch scrolls also end centred.
                        if (centeredChild != null && getPercentageFromCenter(centeredChild) > 0f) {
                            scrollToView(centeredChild)
                        }
                        // This runs on every idle state, before any snap scroll started above has
                        // moved the children, so it reports whichever child is nearest the centre
                        // at this moment.
                        notifyListener()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        BFLOG.d(TAG, "SCROLL_STATE_TOUCH_SCROLL")
                        if (!customScrolling) {
                            customUserScrolling = true
                        }
                        // Fires on every transition into dragging, even when customUserScrolling
                        // stays false.
                        customListener?.onTouchScrollStarted()
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        BFLOG.d(TAG, "SCROLL_STATE_FLING")
                        customScrolling = true
                    }
                }
                customScrollState = newState
            }
        })
    }

    private fun notifyListener() {
        BFLOG.d(TAG, "notifyListener()")
        val centeredView = getChildClosestToCenterLocation(centerLocation)
        centeredView?.let { view ->
            val itemIndex = getChildAdapterPosition(view)
            // A view no longer bound to the adapter yields a negative position; in that case
            // nothing is reported and centeredItemIndex is left unchanged.
            if (itemIndex >= 0) {
                customListener?.onSelected(itemIndex)
                centeredItemIndex = itemIndex
                BFLOG.d(TAG, "Selected centeredItemIndex: $itemIndex")
            }
        }
    }

    private fun scrollToView(child: View?) {
        BFLOG.d(TAG, "scrollToView()")
        child?.let {
            // Halts any scroll in progress before the correction starts, so the correction is not
            // added to a running fling.
            stopScroll()
            val scrollTo = getScrollDistance(it)
            if (scrollTo != 0) {
                smoothScrollBy(scrollTo, 0)
            }
        }
    }

    /**
     * Only one listener is held; passing null removes it.
     */
    fun setOnViewSelectedListener(listener: OnViewSelectedListener?) {
        BFLOG.d(TAG, "setOnViewSelectedListener()")
        customListener = listener
    }
}
