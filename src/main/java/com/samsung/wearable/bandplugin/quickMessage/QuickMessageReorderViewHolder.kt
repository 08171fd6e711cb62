/*
 * Shows one row of the reorder list: message text, a radio button, a selection background, a
 * divider and a spoken description. The row's selection lives in isSelected, which bind sets from
 * MessageInfo. Tapping the content area flips that state locally by updating the radio, background
 * and description, then reports the new state and the row's layout position to the listener. The
 * description is rebuilt after each bind and after each tap, so it always matches the radio.
 */
package com.samsung.wearable.bandplugin.quickMessage

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R

class QuickMessageReorderViewHolder(
    itemView: View,
    private val mContext: Context,
    private val listener: AppsQuickMessageRecyclerViewEventListener,
) : RecyclerView.ViewHolder(
    itemView) {

    private var titleView: TextView? = itemView.findViewById(R.id.quick_message)
    /**
     * Mirrors the radio button's checked state; the click handler reads it to decide which way to
     * toggle.
     */
    private var isSelected = false
    private var radioButton: RadioButton? = itemView.findViewById(R.id.radioButton)
    private var dragView: ImageView? = itemView.findViewById(R.id.dragView)
    var divider: View? = itemView.findViewById(R.id.divider)
    private var contentViewHolder: ConstraintLayout? =
        itemView.findViewById(R.id.quickMessageContentViewHolder)

    /**
     * Builds text such as "Checked, Hello" or "Not checked, Hello" from the radio state and the
     * shown title.
     */
    private fun getContentDescription(): String {
        var contentDescription = ""

        contentDescription += if (radioButton?.isChecked == true) "Checked, " else "Not checked, "
        contentDescription += titleView?.text

        return contentDescription
    }

    /**
     * The background and radio must both follow messageInfo.isSelected, because recycled holders
     * keep the previous row's state otherwise.
     */
    fun bind(messageInfo: QuickMessageReorderActivity.MessageInfo, isLastItem: Boolean) {
        titleView?.text = messageInfo.quickMessageItem.stringValue
        radioButton?.isChecked = messageInfo.isSelected
        isSelected = messageInfo.isSelected
        if (messageInfo.isSelected) {
            itemView.setBackgroundColor(mContext.getColor(R.color.quick_message_selection_background_color))
        } else {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }

        // The divider is looked up by id again here rather than through the divider field; if the
        // id is missing the lookup yields null and setting visibility throws.
        if (isLastItem) itemView.findViewById<View>(R.id.divider).visibility = View.GONE
        else itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE

        contentViewHolder?.contentDescription = getContentDescription()
    }

    companion object {
        private const val TAG = "QuickMessageReorderViewHolder"
    }

    /**
     * This block runs after the property initializers above it, so the views are already found
     * when the first description is built.
     */
    init {
        contentViewHolder?.contentDescription = getContentDescription()
        contentViewHolder?.setOnClickListener {
            if (!isSelected) {
                itemView.findViewById<RadioButton>(R.id.radioButton).isChecked = true
                itemView.setBackgroundColor(mContext.getColor(R.color.quick_message_selection_background_color))
                isSelected = true
            } else {
                itemView.findViewById<RadioButton>(R.id.radioButton).isChecked = false
                itemView.setBackgroundColor(Color.TRANSPARENT)
                isSelected = false
            }
            contentViewHolder?.contentDescription = getContentDescription()
            // layoutPosition is read at tap time, so the listener gets the row's current place in
            // the list.
            listener.onItemSelected(isSelected, layoutPosition)
        }
    }
}
