/*
 * Binds one row of the quick message list. The last row shows an add icon instead of a divider. A
 * click on a row calls onItemAdd if the add icon is visible and onItemEdit with the row position
 * if it is not. The row background depends on listener.customResponseStatus.
 */
package com.samsung.wearable.bandplugin.quickMessage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R

class QuickMessageViewHolder(itemView: View, private val listener: QuickMessageRecyclerViewEventListener) : RecyclerView.ViewHolder(itemView) {

    companion object {
        private const val TAG = "QuickMessageViewHolder"
    }
    private var titleView: TextView? = itemView.findViewById(R.id.itemTextView)
    private var addImageView: ImageView? = itemView.findViewById(R.id.itemAddImageView)
    private var dividerView: View? = itemView.findViewById(R.id.divider)

    fun bind(messageString: String, isLastItem: Boolean) {
        titleView?.text = messageString
        if(isLastItem){
            addImageView?.visibility = View.VISIBLE
            dividerView?.visibility = View.GONE
        }else{
            addImageView?.visibility = View.GONE
            dividerView?.visibility = View.VISIBLE
        }

        // When customResponseStatus is true the row gets a ripple drawable; when it is false,
        // resource 0 clears the background.
        if(listener.customResponseStatus){
            itemView.background = listener.context.getDrawable(R.drawable.list_ripple_effect)
        }else{
            itemView.setBackgroundResource(0)
        }
    }

    /**
     * Hides only the divider; the next bind sets its visibility again.
     */
    fun hideDividerForLastNonEmptyRow() {
        dividerView?.visibility = View.GONE
    }

    init {
        addImageView?.visibility = View.GONE

        itemView.setOnClickListener {
            // The add icon's visibility is what tells an add row from an edit row, so it must stay
            // in step with bind.
            if (addImageView?.visibility == View.VISIBLE) {
                listener.onItemAdd()
            } else {
                listener.onItemEdit(layoutPosition)
            }
        }
    }
}
