/*
 * Drives a RecyclerView of the active tiles, where the first and last adapter positions are margin
 * views that pad the ends and every position between them is a tile view. The order list sets the
 * item count and supplies each tile's data, while the setup list is used only to build a parallel
 * icon list read by the same adapter positions. Drag reordering runs through the ItemTouchHelper
 * callbacks: onItemSelected scales the visible children around the dragged one, onItemMove swaps
 * entries in both lists and announces the new position, onItemClear restores full size, and drop
 * recenters the tile and notifies the fragment. isDragStarted, selectedItemViewHolder and the
 * captured recyclerView are state shared by these callbacks and by the scroll listeners added in
 * onBindViewHolder. The fragment pushes list changes through updateList, updateListAfterAdd or
 * updateListAfterRemove, and each of these rebuilds the icons before notifying.
 */
package com.samsung.wearable.bandplugin.tiles.fragment

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.tiles.itemTouchHelper.ItemTouchHelperAdapter
import com.samsung.wearable.bandplugin.tiles.itemTouchHelper.ItemTouchHelperViewHolder
import com.samsung.wearable.bandplugin.tiles.util.TLSLog
import com.samsung.wearable.bandplugin.tiles.util.TilesUtils
import com.samsung.wearable.hostmanager.aidl.MyWidgetsSetup
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils
import java.util.Collections
import java.util.Locale
import kotlin.math.abs

/**
 * The constructor lists are assigned in init without copying, so the swaps in onItemMove and the
 * removal in onItemDismiss change the caller's lists as well.
 */
class TilesActiveListAdapter(private val tilesFragment: TilesFragment, tilesList: ArrayList<MyWidgetsSetup>,
                             tilesOrderList: ArrayList<WidgetOrderList>)
    : androidx.recyclerview.widget.RecyclerView.Adapter<TilesActiveListAdapter.ViewHolder>(),
        ItemTouchHelperAdapter {

    private val TAG = "TilesActiveListAdapter"
    /**
     * Its size is the item count, and its entries at index 0 and size - 1 are the positions drawn
     * as margin views.
     */
    private var activeTilesOrderList: ArrayList<WidgetOrderList> = ArrayList()
    private var tilesSetupList: ArrayList<MyWidgetsSetup> = ArrayList()
    /**
     * Read by adapter position in onBindViewHolder. saveTilesIcons rebuilds it, and onItemMove
     * applies the same swaps to it as to the order list so that icons keep following their tiles.
     */
    private var tilesIconList: ArrayList<Drawable> = ArrayList()
    /**
     * Captured in onAttachedToRecyclerView. While it is null, the scaling, centering and resizing
     * helpers do nothing.
     */
    private var recyclerView: androidx.recyclerview.widget.RecyclerView? = null
    /**
     * Taken from the layout params of the first inflated tile view, so it stays 0 until
     * onCreateViewHolder has built one.
     */
    var defaultWidth: Int = 0
        private set
    var defaultHeight: Int = 0
        private set
    /**
     * The largest fraction cut from a tile's scale: scale falls from 1 at the center to 1 -
     * 0.31034482 ≈ 0.690 at the edge of the shrink range.
     */
    private val mShrinkAmount = 0.31034482f
    /**
     * Recomputed in updateItemViewSize as defaultWidth / midPoint, so the starting value is
     * replaced before it is used.
     */
    private var mShrinkDistance = 0.5f
    /**
     * True from onItemSelected until onItemClear. The per-holder scroll listeners read it to
     * decide whether delete icons are hidden.
     */
    private var isDragStarted: Boolean = false
    /**
     * Set in onItemSelected and still set after onItemClear, which uses its view for the final
     * "moved" announcement.
     */
    private var selectedItemViewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder? = null
    /**
     * Serves both as the baseline subtracted to derive the shrink of non-selected tiles and as the
     * size factor for tiles resized in updateNotVisibleItemSize.
     */
    private val minScaleValue = 0.68f
    /**
     * The two margin positions. They are subtracted from the total announced to TalkBack, and
     * MARGIN_ITEM_COUNT + 1 is the smallest list size for which bind assigns tile data.
     */
    private val MARGIN_ITEM_COUNT = 2
    /**
     * Null when the fragment has no context at construction. In that case the accessibility-only
     * refresh and interrupt steps are skipped.
     */
    private val accessibilityManager: AccessibilityManager? = tilesFragment.context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager


    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_MARGIN = 1
    }

    /**
     * Icons are built right away so the first bind can index tilesIconList. Each placeholder is
     * added only when the fragment has a context.
     */
    init {
        tilesSetupList = tilesList
        activeTilesOrderList = tilesOrderList
        saveTilesIcons()
    }

    /**
     * Tile views record their layout size as the default size used for scaling. Margin views are
     * resized once the parent has been measured.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val tilesItem: View
        if (viewType == VIEW_TYPE_ITEM) {
            tilesItem = LayoutInflater.from(parent.context).inflate(R.layout.item_widget_added, parent, false)
            defaultWidth = tilesItem.layoutParams.width
            defaultHeight = tilesItem.layoutParams.height
        } else {
            tilesItem = LayoutInflater.from(parent.context).inflate(R.layout.widget_recyclerview_margin, parent, false)
            // The post runs after layout, when parent.width is known. The margin becomes half the
            // parent width minus half its own width, e.g. parent 360 and margin 40 give 180 - 20 =
            // 160, which leaves room for the first and last tile to sit centered.
            tilesItem.post {
                val widthGap = (parent.width / 2) - tilesItem.layoutParams.width / 2
                tilesItem.layoutParams.width = widthGap
                tilesItem.requestLayout()
            }
        }
        return ViewHolder(tilesItem)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (viewHolder.itemViewType == VIEW_TYPE_ITEM) {
            TLSLog.d(TAG, "[onBindViewHolder]: added widget position $position")
            // If the icon list is shorter than the order list, the lookup throws. The error is
            // logged and the ImageView keeps whatever drawable it already had.
            try {
                viewHolder.imgIcon?.setImageDrawable(tilesIconList[position])

            } catch (e: IndexOutOfBoundsException) {
                TLSLog.e(TAG, "onBindViewHolder(), Error: ${e.message}")
                e.printStackTrace()
            }

            // set tile data and talkback descriptions for the tile and its delete button
            if (activeTilesOrderList.size > position && activeTilesOrderList.size >= MARGIN_ITEM_COUNT + 1) {
                if (tilesFragment.context != null) {
                    val tile = activeTilesOrderList[position]
                    viewHolder.tilesData = tile

                    val contentDescription = getCustomTalkbackContent(tilesId = viewHolder.tilesData?.widgetID, position)
                    viewHolder.itemView.contentDescription = contentDescription
                    val deleteButtonDescription = tilesFragment.getString(R.string.tile_item_seleced_text_talkback,
                            viewHolder.tilesData?.widgetID?.let { TilesUtils.getLocalizedTilesName(it) }, tilesFragment.getString(R.string.tile_delete_button_talkback))
                    viewHolder.imgDelete?.contentDescription = deleteButtonDescription
                } else {
                    TLSLog.e(TAG, "[onBindViewHolder] - Context is null")
                }
            } else {
                viewHolder.tilesData = null
                TLSLog.d(TAG, "[onBindViewHolder] out of bound index ${activeTilesOrderList.size} $position")
            }

            viewHolder.itemView.requestFocus()
            // Passes removeTile the position captured at this bind together with the holder's
            // current tile data.
            viewHolder.imgDelete?.setOnClickListener {
                val selectedItem = viewHolder.tilesData
                if (selectedItem != null) {
                    tilesFragment.removeTile(selectedItem, position)
                }
            }

            // The flag keeps a rebind of the same holder from stacking another tree listener.
            // While a drag is running, scrolling hides the delete icons and resizes the other
            // tiles; otherwise scrolling shows the icons again.
            if (!viewHolder.scrollListenerAdded) {
                viewHolder.scrollListenerAdded = true
                viewHolder.itemView.viewTreeObserver.addOnScrollChangedListener {
                    if (isDragStarted) {
                        updateDeleteIconStatus(true, viewHolder.itemView)
                        updateNotVisibleItemSize(viewHolder)
                    } else {
                        updateDeleteIconStatus(false, viewHolder.itemView)
                    }
                }
            }
        } else {
            TLSLog.d(TAG, "[onBindViewHolder]: VIEW_TYPE_MARGIN type ")
        }
    }

    /**
     * Includes the two margin positions.
     */
    override fun getItemCount(): Int {
        return activeTilesOrderList.size
    }

    /**
     * With one entry, position 0 is also the last position, so it is a margin. With two entries,
     * both positions are margins.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 || position == itemCount - 1) {
            VIEW_TYPE_MARGIN
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this@TilesActiveListAdapter.recyclerView = recyclerView
    }


    /**
     * Removes the order entry and notifies only that single removal.
     */
    override fun onItemDismiss(position: Int) {
        activeTilesOrderList.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onItemMove(recyclerView: androidx.recyclerview.widget.RecyclerView,
                            source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder, fromPosition: Int, toPosition: Int): Boolean {
        // Rejects moves into or out of margin slot 0 or slot size - 1, and moves that do not
        // change the position.
        if (fromPosition < 1 || toPosition < 1 || fromPosition > activeTilesOrderList.size - 2 || toPosition > activeTilesOrderList.size - 2 || fromPosition == toPosition) {
            return false
        }
        resetCurrentAccessibilityAnnouncement(source)

        // in reverse order for announcements.
        var changedTilesPosition = activeTilesOrderList.size - fromPosition
        if (fromPosition < toPosition) {
            changedTilesPosition = activeTilesOrderList.size - toPosition - 1
        }
        tilesFragment.updateCurrentTilesPosition(changedTilesPosition)

        // the margin items are not counted in the announced total
        val announceText = String.format(tilesFragment.getString(R.string.current_tiles_position_talkback), changedTilesPosition, activeTilesOrderList.size - MARGIN_ITEM_COUNT)
        selectedItemViewHolder?.itemView?.announceForAccessibility(announceText)


        // The adjacent swaps shift every entry between the two positions by one, e.g. moving from
        // 1 to 3 turns [m,A,B,C,m] into [m,B,C,A,m]. The icon list gets the same swaps so it stays
        // aligned.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(activeTilesOrderList, i, i + 1)
                Collections.swap(tilesIconList, i, i + 1)
            }
        } else {
            if (toPosition + 1 <= fromPosition) {
                var i = fromPosition
                while (i >= toPosition + 1) {
                    Collections.swap(activeTilesOrderList, i, i - 1)
                    Collections.swap(tilesIconList, i, i - 1)
                    i--
                }
            }
        }

        tilesFragment.setOrderChanged(true)
        notifyItemMoved(fromPosition, toPosition)


        // lift the dragged item again shortly after the move
        Handler().postDelayed({
            source.itemView.animate().translationY(-35f).setDuration(200).start()
        }, 10)
        return true
    }

    override fun onSelectedChanged(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder != null) {
            resetCurrentAccessibilityAnnouncement(viewHolder)
        }
    }

    /**
     * With accessibility enabled, everything is rebound so that content descriptions, which embed
     * positions computed at bind time, match the new order.
     */
    override fun drop(from: Int, to: Int) {
        if (accessibilityManager != null && accessibilityManager.isEnabled) {
            this.notifyDataSetChanged()
        }
        val handler = Handler(Looper.getMainLooper())
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // scrollItemToCenterOfScreen then does nothing.
        scrollItemToCenterOfScreen(recyclerView?.findViewHolderForAdapterPosition(to)?.itemView)
        // After 300 ms, the fragment refreshes its middle-tile info and smooth-scrolls to center.
        handler.postDelayed({
            tilesFragment.updateMidTileInfo()
            tilesFragment.smoothScrollToCircleCenter()
        }, 300)
    }


    /**
     * Replaces both lists, rebuilds the icons and rebinds everything.
     */
    fun updateList(newList: ArrayList<WidgetOrderList>, setupList: ArrayList<MyWidgetsSetup>) {
        this.activeTilesOrderList = newList
        this.tilesSetupList = setupList
        saveTilesIcons()
        this.notifyDataSetChanged()
    }

    /**
     * Keeps the current setup list and rebuilds all icons, but notifies only the single inserted
     * position.
     */
    fun updateListAfterAdd(newList: ArrayList<WidgetOrderList>, pos: Int) {
        this.activeTilesOrderList = newList
        saveTilesIcons()
        this.notifyItemInserted(pos)
    }

    fun updateListAfterRemove(newList: ArrayList<WidgetOrderList>, pos: Int) {
        this.activeTilesOrderList = newList
        saveTilesIcons()
        this.notifyItemRemoved(pos)
    }

    fun getDragStartedStatus() = isDragStarted

    /**
     * AccessibilityManager.interrupt stops the spoken feedback in progress, so the next
     * announcement is not queued behind an outdated one.
     */
    private fun resetCurrentAccessibilityAnnouncement(vh: RecyclerView.ViewHolder?) {
        if (accessibilityManager != null && accessibilityManager.isEnabled) {
            val localAccessibilityManager = vh?.itemView?.context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            localAccessibilityManager?.let {
                it.interrupt()
            }
        }
    }

    /**
     * An inner class, so the drag callbacks can reach the adapter's drag state, lists and
     * recyclerView.
     */
    inner class ViewHolder(v: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(v), ItemTouchHelperViewHolder {
        val imgIcon: ImageView?
        val imgDelete: View?
        var tilesData: WidgetOrderList? = null
        var scrollListenerAdded = false

        init {
            imgIcon = v.findViewById(R.id.imgIcon)
            imgDelete = v.findViewById(R.id.imgDelete)

            // findViewById returns null when the inflated layout has no delete view, and then the
            // touch area is not expanded.
            if (imgDelete != null) {
                addTouchDelegateToDeleteView(imgDelete)
            }
        }

        private fun addTouchDelegateToDeleteView(view: View) {
            // Expands the delete button's touch area by the same dimension in pixels on all four
            // sides.
            val delta = tilesFragment.context?.resources?.getDimensionPixelSize(com.samsung.wearable.hostmanager.R.dimen.tiles_delete_button_touch_delegate_offset)
            delta?.let {
                SharedUIUtils.expandTouchArea(view, it, it, it, it, false)
            }
        }

        /**
         * Marks the drag as started before resizing, so scroll listeners firing during the resize
         * already hide delete icons.
         */
        override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
            viewHolder?.let {
                isDragStarted = true
                selectedItemViewHolder = viewHolder
                updateItemViewSize(viewHolder)
                viewHolder.itemView.requestLayout()
            }
        }

        /**
         * Brings every attached child back to full scale and reshows its delete icon, then
         * requests a relayout. isDragStarted is reset so later scrolls show icons.
         */
        override fun onItemClear(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            recyclerView?.let { recycler ->
                for (i in 0 until recycler.childCount) {
                    val child = recycler.getChildAt(i)
                    updateDeleteIconStatus(false, child, true)
                    // The cast assumes each child was created by this adapter, which holds for
                    // margin views too because they also use ViewHolder.
                    val holder = recycler.getChildViewHolder(child) as ViewHolder
                    holder.itemView.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(10)
                            .start()
                }
                val layoutManager = recycler.layoutManager
                layoutManager?.requestLayout()
            }
            isDragStarted = false
            val announceText = tilesFragment.getString(R.string.tile_item_moved_talkback)
            selectedItemViewHolder?.itemView?.announceForAccessibility(announceText)
        }

        /**
         * Scales each attached child by its distance from the recycler's horizontal center and
         * hides its delete icon with an animation.
         */
        private fun updateItemViewSize(selectedViewHolder: RecyclerView.ViewHolder?) {
            recyclerView?.let { recycler ->
                for (i in 0 until recycler.childCount) {
                    val child = recycler.getChildAt(i)
                    updateDeleteIconStatus(true, child, true)
                    val childHolder = recyclerView?.getChildViewHolder(child) as ViewHolder

                    recyclerView?.let { recyclerView ->
                        child?.let { view ->
                            val midPoint = recyclerView.width / 2f

                            // move range is from zero to mid point of recyclerview
                            mShrinkDistance = defaultWidth / midPoint

                            val itemCenter = childHolder.itemView.x + (childHolder.itemView.width / 2)
                            val distanceFromCenter = abs(midPoint - itemCenter)

                            // scale shrinks linearly with the distance from the center, up to mShrinkDistance * midPoint
                            val scale = 0f + (1 - mShrinkAmount - 1) *
                                    (Math.min(mShrinkDistance * midPoint, distanceFromCenter) - 0f) / (mShrinkDistance * midPoint - 0f) + 1f
                            // Non-selected tiles are drawn at 1 - (scale - 0.68). A tile at the
                            // center (scale 1) ends at 0.68, and one at or past the range (≈0.690)
                            // ends at ≈0.99.
                            val deletedScale = scale - minScaleValue

                            // reset scale before animating
                            if (child?.scaleX != 1.0f) {
                                child?.scaleX = 1.0f
                                child?.scaleY = 1.0f
                            }

                            // the selected item is resized and lifted, the others shrink
                            when (childHolder) {
                                selectedViewHolder -> {
                                    // scale > 0.9 means the tile is within about 32% of the range
                                    // from center (under ≈38.7 px for range 120). Such a tile
                                    // animates to 0.82, and any other dragged tile grows to 1.20.
                                    // Both are lifted 35 px.
                                    if (scale > 0.9) {
                                        view.animate().scaleX(0.82f).scaleY(0.82f)
                                                .setDuration(200)
                                                .start()
                                    } else {
                                        view.animate().scaleX(1.20f).scaleY(1.20f)
                                                .setDuration(200)
                                                .start()
                                    }
                                    view.animate().translationY(-35f).start()
                                }
                                else -> {
                                    view.animate().scaleX(1 - deletedScale).scaleY(1 - deletedScale)
                                            .setDuration(200)
                                            .start()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds icons in order: one placeholder for the leading margin, then one icon for each
     * order entry whose widgetID matches a setup class name, then
     * one trailing placeholder.
     */
    private fun saveTilesIcons() {
        // Starts from empty, so each call yields exactly the entries added below.
        tilesIconList.clear()
        val tileListSize = activeTilesOrderList.size
        val folderPath = TilesUtils.getWidgetsFolderPath(tilesFragment.context)
        // The language_country code, e.g. "en_US", is joined with the folder and the file name to
        // build the image path.
        val localeCode = Locale.getDefault().language + "_" + Locale.getDefault().country

        TLSLog.i(TAG, "[saveTilesIcons], folderPath: $folderPath  localeCode: $localeCode")


        tilesFragment.context?.resources?.let { tilesIconList.add(it.getDrawable(R.drawable.widget_sample)) }

        for (counter in 0 until tileListSize) {
            // The break after a match means only the first setup whose class name matches is used
            // for each order entry.
            for (widgetSetup in tilesSetupList) {
                if (widgetSetup.getmClassName() == activeTilesOrderList[counter].widgetID) {
                    TLSLog.i(TAG, "[saveTilesIcons], class: ${widgetSetup.getmClassName()} + widget id : ${activeTilesOrderList[counter].widgetID}")
                    val imgFileName = widgetSetup.getmImageFileName()
                    TLSLog.i(TAG, "[saveTilesIcons], imgFileName: $imgFileName getWidgetId: ${activeTilesOrderList[counter].widgetID}")
                    if (imgFileName == null) {
                        TLSLog.i(TAG, "[saveTilesIcons], imgFileName is null for: $imgFileName")
                        // A missing file name still gets the placeholder, so it takes up one slot
                        // in the icon list.
                        tilesFragment.context?.resources?.let { tilesIconList.add(it.getDrawable(R.drawable.widget_sample)) }
                        break
                    }
                    val imgPathName = TilesUtils.getWidgetsImagePath(folderPath, localeCode, imgFileName)
                    // decodeFile returns null for a missing or undecodable file, and that case
                    // gets the placeholder.
                    val bmp = BitmapFactory.decodeFile(imgPathName)
                    if (bmp != null) {
                        tilesIconList.add(BitmapDrawable(tilesFragment.context?.resources, bmp))
                    } else {
                        TLSLog.i(TAG, "[saveTilesIcons], bmp is null for: $imgFileName")
                        tilesFragment.context?.resources?.let { tilesIconList.add(it.getDrawable(R.drawable.widget_sample)) }
                    }
                    break
                }
            }
        }
        // The trailing placeholder, added after the last order entry.
        tilesFragment.context?.resources?.let { tilesIconList.add(it.getDrawable(R.drawable.widget_sample)) }
        TLSLog.i(TAG, "[saveTilesIcons], saved icon list size: " + tilesIconList.size)
    }

    private fun scrollItemToCenterOfScreen(view: View?) {
        recyclerView?.let { recycler ->
            view?.let { layoutView ->
                val itemPosition = recycler.getChildPosition(layoutView)
                // The offset places the item's leading edge at (recycler width - item width) / 2,
                // which centers it. For example, 360 and 120 give 120. The scroll happens only
                // with a LinearLayoutManager.
                val itemMidPoint = (recycler.width - layoutView.width) / 2

                val layoutManager = recycler.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
                layoutManager?.scrollToPositionWithOffset(itemPosition, itemMidPoint)
            }
        }
    }

    /**
     * Hides the delete view by scaling it to 0 and shows it at 1, with a 100 ms animation when
     * isAnimated is true. Views without a delete view, such as margins, are skipped.
     */
    private fun updateDeleteIconStatus(isHidden: Boolean, view: View?, isAnimated: Boolean = false) {
        if (view != null && view.findViewById<View>(R.id.imgDelete) != null) {
            if (isAnimated) {
                if (isHidden) {
                    view.findViewById<View>(R.id.imgDelete).animate()
                            .scaleX(0f).scaleY(0f)
                            .setDuration(100).start()
                } else {
                    view.findViewById<View>(R.id.imgDelete).animate()
                            .scaleX(1f).scaleY(1f)
                            .setDuration(100).start()
                }
            } else {
                if (isHidden) {
                    view.findViewById<View>(R.id.imgDelete).scaleX = 0f
                    view.findViewById<View>(R.id.imgDelete).scaleY = 0f
                } else {
                    view.findViewById<View>(R.id.imgDelete).scaleX = 1f
                    view.findViewById<View>(R.id.imgDelete).scaleY = 1f
                }
            }
        }
    }

    // Reset item view size for not visible items
    private fun updateNotVisibleItemSize(holder: ViewHolder) {
        // Only the listeners of non-selected holders go on to resize.
        if (holder == selectedItemViewHolder) {
            return
        }

        // Every attached child except the dragged one is reset to transform scale 1 and instead
        // made smaller through layout size: the item width and scaleView height become 68% of the
        // defaults, e.g. 120 becomes 81.
        for (i in 0 until (recyclerView?.childCount ?: 0)) {
            val child = recyclerView?.getChildAt(i)
            val childHolder = child?.let { recyclerView?.getChildViewHolder(it) }

            // Update not visible views size
            if (childHolder == selectedItemViewHolder) {
                continue
            }
            childHolder?.itemView?.scaleX = 1f
            childHolder?.itemView?.scaleY = 1f
            val scaleView = childHolder?.itemView?.findViewById<View>(R.id.scaleView)

            if (scaleView != null && childHolder != null) {
                childHolder.itemView.layoutParams.width = (defaultWidth * minScaleValue).toInt()
                scaleView.layoutParams.height = (defaultHeight * minScaleValue).toInt()

                childHolder.itemView.invalidate()
                // forceLayout marks the view for measuring on the next layout pass without asking
                // the parent for one.
                childHolder.itemView.forceLayout()
            }
        }
    }

    private fun getCustomTalkbackContent(tilesId: String?, position: Int): String {
        // Positions are counted from the end. With size 6, position 1 reads as 4 of 4 and position
        // 4 reads as 1 of 4.
        val reverseChangedTilesPosition = activeTilesOrderList.size - position - 1
        val customContentDescription = String.format(tilesFragment.getString(R.string.current_tiles_position_talkback),
                reverseChangedTilesPosition, activeTilesOrderList.size - MARGIN_ITEM_COUNT)
        var contentDescription = tilesId?.let {
            tilesFragment.getString(R.string.tile_item_seleced_text_talkback, TilesUtils.getLocalizedTilesName(it), customContentDescription)
        }
        // The reorder hint is appended after the tile name and position text.
        contentDescription += tilesFragment.getString(R.string.double_tap_and_hold_to_reorder_tile)
        return contentDescription.toString()
    }
}
