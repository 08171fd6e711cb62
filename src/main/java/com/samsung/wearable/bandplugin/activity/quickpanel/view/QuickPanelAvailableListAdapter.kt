/*
 * Shows the quick panel items that can still be added, as a list kept sorted by name. The list
 * passed in is sorted in place, so the caller's own list is reordered too. onBindViewHolder binds
 * placeholders as plain entries and binds other items with an add control. Tapping the add icon,
 * or tapping the body while a screen reader is on, goes through removeItemOnClick. That method
 * drops the item from this list and hands it to the fragment's used list.
 */
package com.samsung.wearable.bandplugin.activity.quickpanel.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.quickpanel.model.QuickPanelItem
import com.samsung.wearable.bandplugin.activity.quickpanel.util.QuickPanelAccessibility
import com.samsung.wearable.bandplugin.activity.quickpanel.util.QuickPanelUIUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.providers.quickpanel.QPLog

class QuickPanelAvailableListAdapter(
    private var fragment: QuickPanelFragment,
    private var context: Context,
    private val quickPanelItemList: MutableList<QuickPanelItem>
) : RecyclerView.Adapter<QuickPanelAvailableListAdapter.QuickPanelRecyclerViewHolder>() {

    companion object {
        private const val TAG = "QuickPanelAvailableListAdapter"
    }

    init {
        // Lists with zero or one item are already in order, so sorting is skipped.
        if (quickPanelItemList.size > 1) {
            quickPanelItemList.sortWith { o1: QuickPanelItem, o2: QuickPanelItem ->
                compareValues(o1.name, o2.name)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: QuickPanelRecyclerViewHolder, position: Int) {
        // getItem returns null for an out-of-range position, so a stale or invalid position is
        // logged and skipped instead of throwing.
        val quickPanelItem = getItem(position)
        QPLog.i(TAG, "onBindViewHolder()", "[position: $position - name: ${quickPanelItem?.name} - list size: ${quickPanelItemList.size}")
        if(quickPanelItem == null) {
            QPLog.i(TAG, "onBindViewHolder()", "quickPanelItem is null")
            return
        }
        when(quickPanelItem.type) {
            // Placeholders show a fixed drawable and no add icon; this branch clears any click
            // listeners left from a previous binding.
            QuickPanelItem.Type.Placeholder -> {
                viewHolder.title.text = quickPanelItem.name
                viewHolder.addIcon.visibility = View.GONE
                viewHolder.icon.setImageResource(R.drawable.quick_panel_available_item_placeholder)
                viewHolder.icon.contentDescription = null
                viewHolder.body.setOnClickListener(null)
                viewHolder.body.setOnLongClickListener(null)
                viewHolder.addIcon.setOnClickListener(null)
            }
            else -> {
                // Only non-placeholder items get an app icon, looked up by appId, and the visible
                // add icon.
                viewHolder.icon.setImageDrawable(QuickPanelUIUtils.getIcon(context, quickPanelItem.appId))
                viewHolder.title.text = quickPanelItem.name
                viewHolder.icon.contentDescription = quickPanelItem.name
                viewHolder.addIcon.visibility = View.VISIBLE
                // The listeners capture the bound position, which is why removals rebind the items
                // after the removed one.
                viewHolder.body.setOnClickListener {
                    QPLog.i(TAG, "onBindViewHolder()", "Item clicked. [item: ${quickPanelItem.name} - position: $position]")
                    //In case of TalkBack is enabled, Click on the item will move it to used list
                    if(QuickPanelAccessibility.isScreenReaderEnabled(context)) {
                        removeItemOnClick(position)
                    }
                }

                viewHolder.body.setOnLongClickListener(QuickPanelLongClickHandler(fragment, quickPanelItem, "available_item"))

                viewHolder.addIcon.setOnClickListener {
                    removeItemOnClick(position)
                }
                QuickPanelAccessibility.updateCommonViewOnlyClickTalkback(
                    viewHolder.body,
                    context.resources.getString(R.string.bnr_add)
                )
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): QuickPanelRecyclerViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.quick_panel_available_item, viewGroup, false)
        return QuickPanelRecyclerViewHolder(itemView)
    }

    fun addAll(list: List<QuickPanelItem>) {
        // The content is replaced, not merged, and re-sorted with the same name order as init, so
        // the whole list is redrawn.
        quickPanelItemList.clear()
        quickPanelItemList.addAll(list)
        if (this.quickPanelItemList.size > 1) {
            this.quickPanelItemList.sortWith { o1: QuickPanelItem, o2: QuickPanelItem -> compareValues(o1.name, o2.name) }
        }
        notifyDataSetChanged()
    }

    /**
     * The adapter is not notified here, so the caller must issue the matching insert notification.
     */
    fun addItem(position: Int, newItem: QuickPanelItem){
        quickPanelItemList.add(position, newItem)
    }

    /**
     * The range check turns any index outside 0 until size into null rather than an
     * IndexOutOfBoundsException.
     */
    fun getItem(position: Int): QuickPanelItem? {
        return if (position < quickPanelItemList.size && position >= 0) {
            quickPanelItemList[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return quickPanelItemList.size
    }

    /**
     * This is a linear scan that returns the first match, or -1 when none is found.
     * TextUtils.equals treats two nulls as equal, so a null name matches an item whose second
     * data-class component is null.
     */
    fun getItemPositionByName(name: String?): Int {
        for ((position, quickPanelItem) in quickPanelItemList.withIndex()) {
            if (TextUtils.equals(quickPanelItem.component2(), name)) {
                return position
            }
        }
        return -1
    }

    /**
     * Remove list item by position
     * @param position is position of item need to remove
     */
    fun removeItem(position: Int): Boolean {
        // Nothing is notified here; removeItemOnClick sends the notifications after a successful
        // removal.
        return if (position in 0 until quickPanelItemList.size) {
            quickPanelItemList.removeAt(position)
            true
        } else {
            false
        }
    }

    // When user clicks on an item in `available_list` view
    // they can add this item to `used_list`
    fun removeItemOnClick(position: Int) {
        // An invalid position yields null, so nothing is removed, moved or logged.
        val quickPanelItem = getItem(position)
        quickPanelItem?.let{
            QPLog.i(TAG, "removeItemOnClick()", "Add clicked. [item: ${quickPanelItem.name} - position: $position]")
            // Update available list view
            this.removeItem(position)
            this.notifyItemRemoved(position)
            // The rows from the removed index onward are rebound. For example, removing index 2 of
            // 5 rebinds the rows now at 2 and 3, so their click listeners capture their new
            // positions.
            this.notifyItemRangeChanged(position, itemCount);

            // This runs after the removal, so the fragment sees the reduced count when it checks
            // for an empty list.
            fragment.updateAvailableListViewIfEmpty()

            //Add to Used list at the last position
            fragment.addItemToLastPosition(it)

            //Add log
            SALogUtil.insertSALog(
                "QPE101", "QPE0102",
                "AddButton", quickPanelItem.name
            )
        }

    }

    /**
     * The child views are looked up once, when the holder is created, from the
     * quick_panel_available_item layout.
     */
    class QuickPanelRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var body: ConstraintLayout = itemView.findViewById(R.id.root)
        var icon: ImageView = itemView.findViewById(R.id.iconApp)
        var title: TextView = itemView.findViewById(R.id.title)
        var addIcon: ImageView = itemView.findViewById(R.id.add_icon)
    }
}
