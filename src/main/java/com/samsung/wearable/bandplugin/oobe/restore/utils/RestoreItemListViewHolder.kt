/*
 * Holds the child views of one row in the restore item list. Each view is found once per holder,
 * so binding code can set the name, state, details, checkbox, images and progress without repeated
 * lookups.
 */
package com.samsung.wearable.bandplugin.oobe.restore.utils

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R

/**
 * The initializers can read itemView because the RecyclerView.ViewHolder constructor has already
 * set it to the passed view. Superclass construction finishes before property initializers run.
 */
class RestoreItemListViewHolder(view: View): RecyclerView.ViewHolder(view) {
    var restoreIItemMainLayout: RelativeLayout = itemView.findViewById(R.id.oobe_restore_item_main_layout)
    var restoreItemName: TextView = itemView.findViewById(R.id.oobe_restore_item_name)
    var restoreItemState: TextView = itemView.findViewById(R.id.oobe_restore_item_state)
    var restoreItemDetails: TextView = itemView.findViewById(R.id.oobe_restore_item_details)
    var restoreItemCheckbox: CheckBox = itemView.findViewById(R.id.oobe_restore_item_checkbox)
    var restoreItemImage: ImageView = itemView.findViewById(R.id.oobe_restore_item_image)
    var restoreItemDoneIcon: ImageView = itemView.findViewById(R.id.oobe_restore_item_done_icon)
    var restoreProgressContainer: RelativeLayout = itemView.findViewById(R.id.oobe_item_progress_container)
    var checkIconSeparator: View = itemView.findViewById(R.id.oobe_check_icon_separator)
    var restoreItemDeterminateProgressbar: ProgressBar = itemView.findViewById(R.id.oobe_restore_item_determinate_progressbar)
    var layout: LinearLayout = itemView.findViewById(R.id.oobe_restore_item_list_main_layout)
    /**
     * Unlike the other fields, this one is read-only: binding code can change the divider's state
     * but cannot replace the reference.
     */
    val divider: RelativeLayout = itemView.findViewById(R.id.oobe_restore_item_divider)
}
