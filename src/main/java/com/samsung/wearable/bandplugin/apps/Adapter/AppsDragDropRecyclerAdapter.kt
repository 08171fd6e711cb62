/*
 * Shows a reorderable list of integer app ids as rows with a name and an icon. It hands drag
 * starts to the fragment and applies each move to the shared `apps` list. Touching the drag
 * handle, or touching the name after a long click, calls the fragment's `onStartDrag` on
 * `ACTION_DOWN`. `ItemMoveCallbackListener` then reports moves to `onRowMoved`, which reorders
 * `apps` and calls the fragment's `stateChanged`.
 */
package com.samsung.wearable.bandplugin.apps.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.apps.AppsConstants
import com.samsung.wearable.bandplugin.apps.AppsUtils
import com.samsung.wearable.bandplugin.apps.Fragment.AppsDraggableListFragment
import com.samsung.wearable.bandplugin.apps.ItemMoveCallbackListener
import com.samsung.wearable.hostmanager.Apps.AppsLog
import java.util.Collections

class AppsDragDropRecyclerAdapter(
    private val startDragListener: AppsDraggableListFragment,
    context: Context
) : RecyclerView.Adapter<AppsDragDropRecyclerAdapter.ItemViewHolder>(),
    ItemMoveCallbackListener.Listener {
    private val TAG: String = "AppsDragDropRecyclerAdapter"

    /**
     * Reads the name and icon for one app id from `AppsConstants` and `AppsUtils` each time the
     * row is bound.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(id: Int) {
            // `getValue` throws `NoSuchElementException` for an id that is not a key, so every id
            // in `apps` must exist in the dictionary.
            val appNameFromDictionary = AppsConstants.appsDictionaryWithIdToName.getValue(id) as String
            val listItem: TextView = itemView.findViewById<TextView>(R.id.listItem)
            listItem.setText(AppsUtils.getAppNameFromResource(appNameFromDictionary))

            val appsResourceId = AppsUtils.getResourceId(appNameFromDictionary)
            AppsLog.i("ItemViewHolder", "bind : $appNameFromDictionary resId $appsResourceId")
            itemView.findViewById<ImageView>(R.id.imageView).setImageResource(appsResourceId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.apps_main_item, parent, false)
        )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(apps.get(position))
        // The handle consumes every touch event because the listener returns true, but only
        // `ACTION_DOWN` starts a drag.
        holder.itemView.findViewById<ImageView>(R.id.dragHandle).setOnTouchListener(
            OnTouchListener { v, event ->
                performActionForEvent(holder, event)
                true
            })
        // A long click on the name installs a touch listener on that view, so later presses on the
        // name start a drag; returning false leaves the long click unconsumed.
        holder.itemView.findViewById<TextView>(R.id.listItem)
            .setOnLongClickListener(object : View.OnLongClickListener {
                @SuppressLint("ClickableViewAccessibility")
                override fun onLongClick(v: View?): Boolean {
                    v?.setOnTouchListener(OnTouchListener { v, event ->
                        performActionForEvent(holder, event)
                        true
                    })
                    return false
                }
            })
    }

    private fun performActionForEvent(holder: ItemViewHolder, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            AppsLog.i(TAG, "performActionForEvent, event : " + event.action)
            startDragListener.onStartDrag(holder)
        }
    }

    override fun getItemCount(): Int = apps.size

    /**
     * Moves one item by swapping it with each neighbour in turn, so the items in between shift by
     * one. For example, moving from 1 to 3 swaps (1,2) then (2,3); moving from 3 to 1 swaps (3,2)
     * then (2,1).
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(apps, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(apps, i, i - 1)
            }
        }
        // The list is already reordered at this point, so `RecyclerView` animates the same move.
        // `stateChanged` marks the order as changed and enables Save.
        notifyItemMoved(fromPosition, toPosition)
        startDragListener.stateChanged()
    }

    override fun onRowSelected(itemViewHolder: AppsDragDropRecyclerAdapter.ItemViewHolder) {
    }

    override fun onRowClear(itemViewHolder: AppsDragDropRecyclerAdapter.ItemViewHolder) {
    }

    /**
     * The fragment reads this same list when saving, so its current order is the order that gets
     * persisted.
     */
    val apps: MutableList<Int> = emptyList<Int>().toMutableList()

    /**
     * Appends to the existing contents without clearing them, so a second call adds the ids again
     * after the first set.
     */
    fun setApps(newapps: List<Int>) {
        apps.addAll(newapps)
    }
}
