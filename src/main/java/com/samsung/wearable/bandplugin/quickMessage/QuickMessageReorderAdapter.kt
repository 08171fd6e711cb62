/*
 * Shows the quick message list in a reorderable RecyclerView, reading every row and the row count
 * from the update listener, which owns the data. Each row gets a long-press handler and a
 * drag-handle touch handler that asks the activity to start dragging that holder. Row selection
 * events from the view holders are logged and passed on to the listener. Moves are passed to the
 * listener with moveItem, and updateData rebinds every row after the listener's data has changed.
 */
package com.samsung.wearable.bandplugin.quickMessage

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.hostmanager.log.QRLog

class QuickMessageReorderAdapter(
    private val activity: QuickMessageReorderActivity,
    private val listener: QuickMessageRecyclerViewUpdateListener
) :
    RecyclerView.Adapter<QuickMessageReorderViewHolder>(),
    AppsQuickMessageRecyclerViewEventListener {

    /**
     * Holds the size read by the latest getItemCount call, so the last-row check in
     * onBindViewHolder uses the list size from the most recent count query.
     */
    private var messageCount = 0
    private val TAG = "QuickMessageReorderAdapter"

    override fun onBindViewHolder(holder: QuickMessageReorderViewHolder, position: Int) {
        // With 5 messages, only position 4 gets isLastItem true, which hides its divider; the !!
        // throws if the listener returns null for a position.
        if (position + 1 == messageCount) {
            holder.bind(listener.getMessageInfoAtIndex(position)!!, true)
        } else {
            holder.bind(listener.getMessageInfoAtIndex(position)!!, false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuickMessageReorderViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.quick_message_individual_reorder_item, parent, false)
        val holder = QuickMessageReorderViewHolder(view, activity, this)
        val activity = activity
        // Returning true consumes the long press, so no click follows it.
        holder.itemView.setOnLongClickListener {
            listener.onLongPressDetection()
            true
        }
        // Dragging starts as soon as the finger touches the handle, with no long press needed;
        // returning true consumes every event on the handle.
        holder.itemView.findViewById<ImageView>(R.id.dragView)
            .setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) activity.startDragging(holder)
                true
            }
        return holder
    }

    override fun getItemCount(): Int {
        messageCount = listener.getMessageInfoListSize()
        return messageCount
    }

    /**
     * Only the listener reorders its data; the adapter sends itself no move notification here.
     */
    fun moveItem(from: Int, to: Int) {
        listener.onOrderChanged(from, to)
    }

    override fun onItemEdit(position: Int) {
        QRLog.d(TAG, "onItemEdit position[$position]")
    }

    override fun onItemSelected(status: Boolean, position: Int) {
        QRLog.d(TAG, "onItemSelected status[$status] position[$position]")
        listener.onMessageSelected(status, position)
    }

    /**
     * Rebinds and recounts all rows, so the last-row flag and selection colours are refreshed.
     */
    fun updateData() {
        notifyDataSetChanged()
    }
}
