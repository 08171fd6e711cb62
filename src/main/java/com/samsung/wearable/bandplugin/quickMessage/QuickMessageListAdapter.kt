/*
 * Adapts a list of MessageInfo items to RecyclerView rows, adding one trailing add row while the
 * list holds fewer than maxItemCount items. Each view holder reports clicks back to the adapter,
 * which forwards add and edit events, and the context and status properties, to the outer
 * listener. The list itself is swapped in with updateMessageInfo.
 */
package com.samsung.wearable.bandplugin.quickMessage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.hostmanager.log.QRLog

class QuickMessageListAdapter
    (var mQuickMessageList: List<QuickMessageReorderActivity.MessageInfo>, private val lastItemString: String, private val maxItemCount : Int, private val listener: QuickMessageRecyclerViewEventListener)
    : RecyclerView.Adapter<QuickMessageViewHolder>(), QuickMessageRecyclerViewEventListener  {

    private val TAG = "QuickMessageListAdapter"

    override fun onBindViewHolder(viewHolder: QuickMessageViewHolder, position: Int) {
        // Positions past the end of the list belong to the add row, which is bound with
        // lastItemString and the add flag set.
        if (position < mQuickMessageList.size) {
            //QD msg
            viewHolder.bind(mQuickMessageList[position].quickMessageItem.stringValue, false)
            QRLog.i(TAG, mQuickMessageList[position].quickMessageItem.stringValue)
        } else {
            // Add custom response row

            viewHolder.bind(lastItemString, true)
        }

        // At full capacity there is no add row, so the last message row is the final row and its
        // divider is hidden; for example, with max 5 and size 5, this applies at position 4.
        if(mQuickMessageList.size == maxItemCount && position == mQuickMessageList.size - 1){
            viewHolder.hideDividerForLastNonEmptyRow()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickMessageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.quick_message_individual_item, parent, false)
        // The adapter passes itself, so holder events go through its onItemEdit range check before
        // reaching the outer listener.
        return QuickMessageViewHolder(view, this)
    }

    override val context: Context
        get() {
        return listener.context
        }

    override val customResponseStatus: Boolean
        get() {
            return listener.customResponseStatus
        }

    override fun getItemCount(): Int {
        // With maxItemCount 10, seven messages give eight rows, the eighth being the add row; ten
        // messages give ten rows and no add row.
        if (mQuickMessageList.size < maxItemCount) {
            return mQuickMessageList.size + 1
        }
        return mQuickMessageList.size;
    }

    override fun onItemAdd() {
        QRLog.i(TAG, "[onItemAdd]")
        listener.onItemAdd()
    }

    override fun onItemEdit(position: Int) {
        QRLog.i(TAG, "[onItemEdit]")
        // Edit clicks at the add row position are dropped here.
        if (position < mQuickMessageList.size) {
            listener.onItemEdit(position)
        }
    }

    fun updateMessageInfo(msgInfoList: List<QuickMessageReorderActivity.MessageInfo>) {
        QRLog.i(TAG, "[updateMessageInfo]")
        // Only the reference is replaced and no notify method is called, so visible rows change
        // only after the caller asks RecyclerView to rebind.
        mQuickMessageList = msgInfoList
    }
}
