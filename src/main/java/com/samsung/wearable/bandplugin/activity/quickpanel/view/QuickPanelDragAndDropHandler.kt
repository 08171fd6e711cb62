/*
 * Runs the drag-and-drop flow between the list of available items (view id rv_available_items) and
 * the quick panel pager (view id viewPager), branching on the id of the view that receives each
 * event. Before a drag, setDraggingItem records the item. On DRAG_STARTED the list swaps that
 * item's row for a placeholder. DRAG_LOCATION over the pager picks a target slot, opens a gap
 * there and triggers page swipes at most once per 400 ms. DROP on the pager sets a flag, and the
 * work for DRAG_ENDED is posted to the view's queue. There the pager inserts the item, or the list
 * puts its original row back. The mutable fields carry state from one event to the next.
 */
package com.samsung.wearable.bandplugin.activity.quickpanel.view

import android.os.Handler
import android.os.Looper
import android.view.DragEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.quickpanel.model.QuickPanelItem
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.providers.quickpanel.QPLog

internal class QuickPanelDragAndDropHandler(private val fragment: QuickPanelFragment,
                                            private val viewPager: QuickPanelGridViewPager,
                                            private val viewPagerAdapter: QuickPanelViewPagerAdapter,
                                            private val listener: DragCallbacks) : View.OnDragListener {
    /**
     * Set from outside before the drag starts. Used to find the list row on start and as the item
     * inserted into the pager. It is cleared only after a successful panel insertion.
     */
    private var draggingItem: QuickPanelItem? = null
    /**
     * One placeholder instance, reused for every drag, that holds the dragged row's slot in the
     * available list.
     */
    private val fakeItem: QuickPanelItem
    /**
     * List index of the dragged row, or RecyclerView.NO_POSITION when it was not found. Ending the
     * drag on the list uses it to remove the placeholder and restore the row.
     */
    private var dragStartPosition = -1
    /**
     * Original adapter item at dragStartPosition, put back into the list when the drag does not
     * end in the panel.
     */
    private var draggedItem: QuickPanelItem? = null
    /**
     * Reset on every DRAG_STARTED and set only by a DROP on the pager. Read during the DRAG_ENDED
     * cleanup.
     */
    private var isDroppedInPanel: Boolean = false
    /**
     * Last slot computed while dragging over the pager. -1 means there was no slot under the
     * pointer.
     */
    private var dropPosition: Int = 0
    /**
     * Gate for page swipes. It is false for 400 ms after each swipe is triggered.
     */
    private var isScrollable: Boolean = false

    init {
        this.isScrollable = true
        this.fakeItem = QuickPanelItem(QuickPanelItem.Type.Placeholder, "", "", true)
    }

    /**
     * Returns true for every action, so the view keeps receiving the rest of the drag's events
     * after DRAG_STARTED.
     */
    override fun onDrag(view: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> handleDragStarted(view, event)
            DragEvent.ACTION_DRAG_ENTERED -> handleDragEntered(view, event)
            DragEvent.ACTION_DRAG_EXITED -> handleDragExited(view, event)
            DragEvent.ACTION_DRAG_LOCATION -> handleDragLocation(view, event)
            DragEvent.ACTION_DRAG_ENDED -> handleDragEnded(view, event)
            DragEvent.ACTION_DROP -> handleDragDropped(view, event)
            else -> {
            }
        }
        return true
    }

    private fun handleDragStarted(view: View, event: DragEvent) {
        isDroppedInPanel = false
        // Only the available list swaps in the placeholder. The pager's start event does nothing
        // beyond resetting the drop flag.
        if (view.id == R.id.rv_available_items) {
            dragStartPosition = RecyclerView.NO_POSITION
            draggedItem = null
            val adapter = getAvailableListAdapter(view, event)
            // If no dragging item was set, nothing is swapped and dragStartPosition stays
            // NO_POSITION, so DRAG_ENDED on the list restores nothing.
            if (adapter != null && draggingItem != null) {
                dragStartPosition = adapter.getItemPositionByName(draggingItem!!.name)
                if (dragStartPosition == RecyclerView.NO_POSITION) {
                    QPLog.i(TAG, "handleDragStarted()", "invalid position for drag")
                    return
                }

                draggedItem = adapter.getItem(dragStartPosition)
                // A failed removal is only logged; the placeholder is still inserted at the same
                // index afterwards.
                if (!adapter.removeItem(dragStartPosition)) {
                    QPLog.i(TAG, "handleDragStarted()", "unable to remove items from position : $dragStartPosition")
                }
                adapter.notifyItemRemoved(dragStartPosition)
                // Putting the placeholder at the same index keeps the row count unchanged while
                // the real item is being dragged.
                adapter.addItem(dragStartPosition, fakeItem)
                adapter.notifyItemInserted(dragStartPosition)
                adapter.notifyDataSetChanged()
                listener.startDrag(view)
            }
        }
    }

    private fun handleDragEntered(view: View, event: DragEvent) {
        QPLog.i(TAG, "handleDragEntered()", "Refreshing animation")
        viewPager.refreshAnimation()
    }

    private fun handleDragExited(view: View, event: DragEvent) {
        QPLog.i(TAG, "handleDragExited()", "Removing place holder and refreshing animation")
        viewPager.removePlaceHolder()
        viewPager.refreshAnimation()
    }

    private fun handleDragLocation(view: View, event: DragEvent) {

        // The fragment gets a chance to scroll for location events from either view.
        fragment.scrollIfNeeded(view, event)

        if (view.id == R.id.viewPager) {
            // The target slot comes from the pointer coordinates. -1 means no slot is under the
            // pointer.
            val pos = viewPager.getActualTargetByXY(event.x.toInt(), event.y.toInt())
            dropPosition = pos

            val edge = viewPager.getEdgeByXY(event.x.toInt(), event.y.toInt())

            // With a slot, a gap opens there. Without one, the placeholder moves to the last child
            // (childCount - 1), after first being removed when the pager shows its last page.
            if (pos != -1) {
                viewPager.animateGapForAdd(pos)
            } else {
                if (viewPager.currentItem + 1 == viewPager.pageCount) {
                    viewPager.removePlaceHolder()
                    viewPager.refreshAnimation()
                }
            }
            if (pos == -1) {
                viewPager.movePlaceHolder(viewPager.childCount - 1, true)
                viewPager.refreshAnimation()
            }
            // Throttle page swipes while the item is dragged near an edge
            if (isScrollable) {
                viewPager.triggerSwipe(edge)
                isScrollable = false
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ isScrollable = true }, 400)
            }
        }
    }

    private fun handleDragEnded(view: View, event: DragEvent) {
        // The cleanup runs later from the view's message queue, not inside the DRAG_ENDED
        // dispatch.
        view.post {



            QPLog.i(TAG, "handleDragEnded()", "isDroppedInPanel: $isDroppedInPanel")
            QPLog.i(TAG, "handleDragEnded()", "res: " + view.context.resources.getResourceEntryName(view.id))
            // The pager placeholder is removed at every drag end, whichever view the event came
            // from.
            viewPager.removePlaceHolder()

            if (view.id == R.id.viewPager && isDroppedInPanel) {
                QPLog.i(TAG, "handleDragEnded()", "dropPosition: $dropPosition")
                // Without a slot the item is appended: for example, with 6 pager children it is
                // inserted at 6.
                if (dropPosition != -1) {
                    QPLog.i(TAG, "handleDragEnded()", "insert position: $dropPosition")
                    viewPagerAdapter.handleAddItem(dropPosition, draggingItem)
                } else {
                    QPLog.i(TAG, "handleDragEnded()", "insert position: ${viewPager.childCount}")
                    viewPagerAdapter.handleAddItem(viewPager.childCount, draggingItem)
                }
                viewPager.refreshAnimation()
                viewPager.setChanged(true)

                // draggingItem is cleared, so a later drag started without setDraggingItem swaps
                // nothing in the list.
                listener.onRemoveOnAddList(draggingItem)
                draggingItem = null
                SALogUtil.insertSALog("QPE101", "QPE0103", "ButtonAdded" )
            } else {
                // On the list the placeholder is always removed. The original row comes back, with
                // onCancel, only when isDroppedInPanel is false. Otherwise the row stays gone.
                if (view.id == R.id.rv_available_items) {
                    QPLog.i(
                            TAG,
                            "handleDragEnded()",
                            "Available item onCancel() isDroppedInPanel: $isDroppedInPanel"
                    )
                    if (dragStartPosition != RecyclerView.NO_POSITION) {
                        QPLog.i(TAG, "handleDragEnded()", "dragStartPosition: " + dragStartPosition)
                        val adapter = getAvailableListAdapter(view, event)
                        if (adapter != null) {
                            QPLog.i(TAG, "handleDragEnded()", "valid adapter")

                            if (!adapter.removeItem(dragStartPosition)) {
                                QPLog.i(TAG, "handleDragEnded()",
                                        "unable to remove items from position : " + dragStartPosition)
                            }
                            adapter.notifyItemRemoved(dragStartPosition)
                            if (!isDroppedInPanel && draggedItem != null) {
                                adapter.addItem(dragStartPosition, draggedItem!!)
                                adapter.notifyItemInserted(dragStartPosition)
                                listener.onCancel()
                            }
                            adapter.notifyDataSetChanged()

                        }
                    }
                }
            }
            // Called at the end of the posted cleanup of every view whose DRAG_ENDED reaches this
            // point.
            listener.onFinishDrag(isDroppedInPanel)

        }
    }

    private fun handleDragDropped(view: View, event: DragEvent) {
        if (view.id == R.id.viewPager) {
            isDroppedInPanel = true
            QPLog.i(TAG, "handleDragDropped()", "isDroppedInPanel: $isDroppedInPanel")
        }
        // A drop on the list changes no data. It only logs the adapter position of the child under
        // the drop point.
        if (view.id == R.id.rv_available_items) {
            val listView = view as? RecyclerView
            val targetView = listView?.findChildViewUnder(event.x, event.y)
            if (targetView != null) {
                val dragDroppedPositionQP = listView?.getChildAdapterPosition(targetView)

                QPLog.i(TAG, "handleDragDropped()", "dragDroppedPositionQP: $dragDroppedPositionQP")
            }
        }
    }

    /**
     * Casts the view to a RecyclerView and its adapter to the available-list adapter, so it must
     * only be called with the list view; event is not read.
     */
    private fun getAvailableListAdapter(view: View, event: DragEvent): QuickPanelAvailableListAdapter? {
        val listView = view as RecyclerView?
        return listView!!.adapter as QuickPanelAvailableListAdapter?
    }


    /**
     * Implemented by the owner. This handler calls startDrag after the placeholder swap,
     * onRemoveOnAddList after a panel insertion, onCancel when a row is restored, and onFinishDrag
     * at the end of each cleanup.
     */
    interface DragCallbacks {
        fun startDrag(view: View)

        fun onFinishDrag(isItemAdded: Boolean)

        fun onAdded()

        fun onRemoveOnAddList(item: QuickPanelItem?)

        fun onCancel()
    }

    /**
     * Has to run before startDragAndDrop, because the DRAG_STARTED handling reads draggingItem.
     */
    fun setDraggingItem(draggingItem: QuickPanelItem?) {
        this.draggingItem = draggingItem
    }

    companion object {
        private val TAG = "QuickPanelDragAndDropHandler"
    }
}
