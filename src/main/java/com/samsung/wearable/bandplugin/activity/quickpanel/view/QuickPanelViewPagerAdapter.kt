/*
 * Adapts panel items to grid cells. getView reuses convert views, keeping a ViewHolder in each
 * view's tag, and binds the icon, the title and a delete button that asks the fragment to remove
 * the item at that position. Items are read from quickPanelItemlist, which setQuickPanelItemList
 * can replace. handleAddItem inserts through ArrayAdapter.insert, which the drag handler calls
 * after a drop.
 */
package com.samsung.wearable.bandplugin.activity.quickpanel.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.quickpanel.model.QuickPanelItem
import com.samsung.wearable.bandplugin.activity.quickpanel.util.QuickPanelAccessibility
import com.samsung.wearable.bandplugin.activity.quickpanel.util.QuickPanelUIUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.providers.quickpanel.QPLog

internal class QuickPanelViewPagerAdapter(private val contextValue: Context, layoutResourceId: Int,
                                          itemList: List<QuickPanelItem>, private val quickPanelFragment: QuickPanelFragment?) : ArrayAdapter<QuickPanelItem>(contextValue, layoutResourceId, itemList) {
    private var quickPanelItemlist: List<QuickPanelItem> = itemList
    private val layoutInflater: LayoutInflater
    /**
     * Holder of the view currently being bound, overwritten on each getConvertViewLayout call.
     */
    private var viewHolder: ViewHolder? = null

    init {
        this.layoutInflater = LayoutInflater.from(contextValue)
    }

    /**
     * A reused view brings its holder from the tag. A freshly inflated one leaves viewHolder null,
     * so getView builds a holder for it.
     */
    private fun getConvertViewLayout(convertView: View?): View {
        val view: View
        if (convertView != null) {
            view = convertView
            viewHolder = view.tag as ViewHolder?
        } else {
            viewHolder = null
            view = layoutInflater.inflate(R.layout.quick_panel_item_list, null)
        }
        return view
    }

    /**
     * Positions outside 0 until size give null, and getView then returns the view without binding
     * it.
     */
    private fun getItemFromPosition(position: Int): QuickPanelItem? {
        return if (position < quickPanelItemlist.size && position >= 0) {
            quickPanelItemlist[position]
        } else null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = getConvertViewLayout(convertView)
        val quickPanelItem = getItemFromPosition(position)
        if (quickPanelItem == null) {
            QPLog.i(TAG, "getView()", "quickPanelItem is null")
            return view
        } else if (viewHolder == null) {
            viewHolder = ViewHolder()
            viewHolder!!.image = view.findViewById(R.id.iconApp)
            if (viewHolder!!.image != null) {
                // The listener returns false, leaving every touch on the icon unconsumed.
                viewHolder!!.image!!.setOnTouchListener { view, motionEvent -> false }
            }
            viewHolder!!.removeButton = view.findViewById(R.id.remove_icon)
            viewHolder!!.textView = view.findViewById(R.id.title)
            if (viewHolder!!.textView != null) {
                QuickPanelAccessibility.updateCommonViewLongClickTalkback((viewHolder!!.textView as TextView), contextValue.resources.getString(R.string.quick_panel_move_button))
            }

            view.tag = viewHolder
        }

        if (viewHolder != null) {
            if (viewHolder?.removeButton != null) {
                val image = viewHolder?.removeButton!!
                image.contentDescription = quickPanelItem.name + "," + contextValue.resources.getString(R.string.delete)
                QuickPanelAccessibility.updateCommonViewClickTalkback(image, contextValue.resources.getString(R.string.delete).toString())
                // The listener captures the position at bind time. It is replaced on every
                // getView, so after notifyDataSetChanged it points at the re-bound index.
                image.setOnClickListener { v ->
                    SALogUtil.insertSALog("QPE101", "QPE0101", "DeleteButton", quickPanelItem.name)
                    quickPanelFragment?.removeCurrentItem(position)
                }
            }

            if (viewHolder?.image != null) {
                // The icon is looked up by appId, while the item name feeds the title and both
                // content descriptions.
                viewHolder!!.image?.setImageDrawable(QuickPanelUIUtils.getIcon(context, quickPanelItem.appId))
                viewHolder!!.image?.contentDescription = quickPanelItem.name + "," + contextValue.resources.getString(R.string.double_tap_and_hold_to_reorder_tile)
            }

            if (viewHolder?.textView != null) {
                viewHolder!!.textView?.text = quickPanelItem.name
            }
        }
        return view
    }


    class ViewHolder {
        var textView: TextView? = null
        var image: ImageView? = null
        var removeButton: ImageView? = null
    }

    /**
     * A null item is ignored. The position must lie between 0 and the current count for the
     * insertion.
     */
    fun handleAddItem(draggableItemPosition: Int, draggableItem: QuickPanelItem?) {
        if (draggableItem != null) {
            insert(draggableItem, draggableItemPosition)
            notifyDataSetChanged()
        }
    }

    /**
     * Only replaces the list getView reads and does not notify observers.
     */
    fun setQuickPanelItemList(quickPanelItemlist: List<QuickPanelItem>) {
        this.quickPanelItemlist = quickPanelItemlist
    }

    companion object {
        private val TAG = "QuickPanelViewPagerAdapter"
    }
}
