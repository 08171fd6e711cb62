/*
 * Renders backup items as rows of a restore list and reflects restore progress in each row. One
 * adapter-wide phase string, set through setStatus, is read by getView together with each item's
 * own status to pick which widgets show and what the state line says. A selection array, one flag
 * per position, sets every row's checkbox. The caller sets the phase or the selection, then has
 * the list ask for views again. Rows are recycled through a view holder kept in each view's tag,
 * so every call resets all visibilities before the phase branch applies its own.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.restore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem
import com.samsung.wearable.bandplugin.util.BackupUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils

/**
 * The item list is kept as given, and the selection array is sized to it once, in init.
 */
class RestoreItemListAdapter(private val mainContext: Context, backupItemsList: List<BackupItem>) : BaseAdapter() {
    val BNR_STATE_IDLE = 0
    private val TAG = "[RestoreItemListAdapter]"
    var backupItems: List<BackupItem>
    private var layoutInflater: LayoutInflater
    /**
     * Indexed by row position in getView and updateBackupItemLayout, so it must be at least as
     * long as backupItems or the trailing rows throw ArrayIndexOutOfBoundsException.
     */
    lateinit var selectedList: BooleanArray
    private var resotreLayoutState = BNR_STATE_IDLE
    private val startIndex = -1
    private val endIndex = -1
    /**
     * Only "FINISHED", "PROGRESSING", "STARTED" and "PREPARING" change the rows; any other value,
     * including the initial empty string, leaves the default layout with just the last-backup
     * line.
     */
    private var status = ""
    private var setWhileRefreshing = false
    fun getSelectedItemList(): BooleanArray {
        return selectedList
    }

    /**
     * Keeps the caller's array itself, so later writes by the caller to that array show up in the
     * next rendered rows.
     */
    fun setSelectedItemList(selectedItemList: BooleanArray) {
        selectedList = selectedItemList
    }

    fun setStatus(status: String) {
        this.status = status
    }

    override fun getCount(): Int {
        return backupItems.size
    }

    override fun getItem(position: Int): Any {
        return "Test"
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Caches child views so that a recycled row skips the findViewById lookups; it is stored as
     * the row's tag.
     */
    class RestoreItemListViewHolder {
        lateinit var layout: LinearLayout
        lateinit var restoreIItemMainLayout: RelativeLayout
        lateinit var restoreItemName: TextView
        lateinit var restoreItemDetails: TextView
        lateinit var restoreItemState: TextView
        lateinit var restoreItemCheckbox: CheckBox
        lateinit var restoreItemImage: ImageView
        lateinit var restoreItemDoneIcon: ImageView
        lateinit var restoreProgressContainer: RelativeLayout
        lateinit var restoreItemDeterminateProgressbar: ProgressBar
        lateinit var checkIconSeparator: View
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var itemView = convertView
        val holder: RestoreItemListViewHolder
        // A new row is inflated and its holder filled and attached; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            itemView = layoutInflater.inflate(R.layout.restore_item_list_layout, null)
            holder = RestoreItemListViewHolder()
            holder.restoreIItemMainLayout = itemView.findViewById(R.id.restore_item_main_layout)
            holder.restoreItemName = itemView.findViewById(R.id.restore_item_name)
            holder.restoreItemState = itemView.findViewById(R.id.restore_item_state)
            holder.restoreItemDetails = itemView.findViewById(R.id.restore_item_details)
            holder.restoreItemCheckbox = itemView.findViewById(R.id.restore_item_checkbox)
            holder.restoreItemImage = itemView.findViewById(R.id.restore_item_image)
            holder.restoreItemDoneIcon = itemView.findViewById(R.id.restore_item_done_icon)
            holder.restoreProgressContainer = itemView.findViewById(R.id.item_progress_container)
            holder.checkIconSeparator = itemView.findViewById(R.id.check_icon_separator)
            holder.restoreItemDeterminateProgressbar = itemView
                    .findViewById(R.id.restore_item_determinate_progressbar)
            itemView.tag = holder
        } else {
            holder = itemView!!.tag as RestoreItemListViewHolder
        }
        // Looked up on every call and set before setRippleEffect, which reads holder.layout;
        // reading that lateinit field before it is set would throw.
        holder.layout = itemView!!.findViewById(R.id.restore_item_list_main_layout)
        val itemTwoDivider: RelativeLayout = itemView.findViewById(R.id.restore_item_divider)
        val backupItem = backupItems[position]
        // The name, icon and sub-text all come from BackupUtils, keyed by the item name as a
        // string.
        holder.restoreItemName.text = BackupUtils.getDisplayString(
                mainContext,
                backupItem.itemName.toString()
        )
        holder.restoreItemName.contentDescription = holder.restoreItemName.text
        holder.restoreItemImage.setImageResource(
                BackupUtils.getItemIcon(
                        mainContext, backupItem.itemName.toString()
                )
        )
        // Default state line with the last backup time; the phase branches below may replace it.
        holder.restoreItemState.text = String.format(
                mainContext.getString(R.string.status_last_backedup),
                HostManagerUtils.getStringTime(
                        mainContext, backupItem.lastBackupTimeStamp
                )
        )
        holder.restoreItemState.contentDescription = holder.restoreItemState.text
        holder.restoreItemDetails.text = BackupUtils.getDisplaySubTextForApp(
                mainContext,
                backupItem.itemName.toString(),
                BackupUtils.getBacupSizeString(backupItem.backupSize)
        )
        holder.restoreItemDetails.contentDescription = holder.restoreItemDetails.text
        // Picks the row background and divider from the row's position within the list.
        setRippleEffect(itemView, holder, position)
        // Resets every optional widget, since a recycled view may still show the widgets of
        // another row or phase.
        holder.restoreItemDeterminateProgressbar.visibility = View.GONE
        holder.restoreItemDoneIcon.visibility = View.GONE
        holder.restoreItemCheckbox.visibility = View.GONE
        holder.checkIconSeparator.visibility = View.GONE
        holder.restoreItemDetails.visibility = View.GONE
        holder.restoreItemState.visibility = View.VISIBLE
        holder.restoreProgressContainer.visibility = View.GONE
        // Sets the checkbox from the selection even while the checkbox is hidden, so it is already
        // right when a phase shows it.
        holder.restoreItemCheckbox.isChecked = selectedList[position]
        // The adapter-wide phase chooses the branch; inside it, the item's own status string
        // chooses what the row shows.
        when (status) {
            "FINISHED" -> {
                val percentageText: String
                // A "SUCCESS" item shows the restored text with the done icon; any other item
                // status shows the couldn't-restore text with the progress container hidden.
                if (backupItem.status == "SUCCESS") {
                    percentageText = mainContext.getString(R.string.bnr_restored)
                    holder.restoreProgressContainer.visibility = View.VISIBLE
                    holder.restoreItemDoneIcon.visibility = View.VISIBLE
                    holder.restoreItemDeterminateProgressbar.visibility = View.GONE
                } else {
                    holder.restoreItemDoneIcon.visibility = View.VISIBLE
                    percentageText = mainContext.getString(R.string.bnr_status_couldnt_restore_data)
                    holder.restoreProgressContainer.visibility = View.GONE
                }
                holder.restoreItemState.text = percentageText
                holder.restoreItemState.contentDescription = holder.restoreItemState.text
            }
            "PROGRESSING" -> {
                val percentageText: String
                // "SUCCESS" and "FAILED" items look as they do once finished; any other item
                // counts as in flight.
                if (backupItem.status == "SUCCESS") {
                    percentageText = mainContext.getString(R.string.bnr_restored)
                    holder.restoreProgressContainer.visibility = View.VISIBLE
                    holder.restoreItemDeterminateProgressbar.visibility = View.GONE
                    holder.restoreItemDoneIcon.visibility = View.VISIBLE
                } else if (backupItem.status == "FAILED") {
                    percentageText = mainContext.getString(R.string.bnr_status_couldnt_restore_data)
                    holder.restoreProgressContainer.visibility = View.GONE
                } else {
                    // For example, percentage 40 is put into the restored_percent text and sets
                    // the bar to 40.
                    percentageText = String.format(
                            mainContext.getString(R.string.restored_percent),
                            backupItem.percentage
                    )
                    holder.restoreProgressContainer.visibility = View.VISIBLE
                    holder.restoreItemDeterminateProgressbar.visibility = View.VISIBLE
                    holder.restoreItemDeterminateProgressbar.progress = backupItem.percentage
                    holder.restoreItemDoneIcon.visibility = View.GONE
                }
                holder.restoreItemState.text = percentageText
                holder.restoreItemState.contentDescription = holder.restoreItemState.text
            }
            "STARTED" -> {
                // Shows the separator and the details line while the checkbox stays hidden.
                holder.restoreItemCheckbox.visibility = View.GONE
                holder.checkIconSeparator.visibility = View.VISIBLE
                holder.restoreItemState.visibility = View.VISIBLE
                holder.restoreProgressContainer.visibility = View.GONE
                holder.restoreItemDetails.visibility = View.VISIBLE
                holder.restoreItemCheckbox.isChecked = selectedList[position]
                holder.restoreItemDeterminateProgressbar.visibility = View.GONE
                // Sets the checked state once more on the checkbox found again in the view.
                updateBackupItemLayout(itemView, position)
            }
            "PREPARING" -> {
                // Each row shows the preparing text and an empty bar, with progress set to 0.
                val preparingString = mainContext.getString(R.string.bnr_preparing)
                holder.restoreItemState.text = preparingString
                holder.restoreProgressContainer.visibility = View.VISIBLE
                holder.restoreItemDeterminateProgressbar.visibility = View.VISIBLE
                holder.restoreItemDeterminateProgressbar.progress = 0
            }
            else -> {
            }
        }
        return itemView
    }

    /**
     * With one item the row is rounded on all corners and has no divider. Otherwise the first row
     * gets a rounded top and a divider, the last a rounded bottom and no divider, and any row
     * between them square corners and a divider. For three items, positions 0, 1 and 2 get the
     * top, plain and bottom drawables.
     */
    private fun setRippleEffect(view: View?, holder: RestoreItemListViewHolder?, position: Int) {
        val itemDivider: RelativeLayout = view!!.findViewById(R.id.restore_item_divider)
        if (backupItems.size == 1) {
            holder?.layout?.background = mainContext.getDrawable(R.drawable.rounded_corner_ripple_effect)
            itemDivider.visibility = View.GONE
        } else {
            if (position == 0) {
                holder?.layout?.background = mainContext.getDrawable(R.drawable.top_round_corner_ripple_effect)
                itemDivider.visibility = View.VISIBLE
            } else if (position == backupItems.size - 1) {
                holder?.layout?.background = mainContext.getDrawable(
                        R.drawable.bottom_rounded_corner_ripple_effect
                )
                itemDivider.visibility = View.GONE
            } else {
                holder?.layout?.background = mainContext.getDrawable(R.drawable.list_ripple_effect)
                itemDivider.visibility = View.VISIBLE
            }
        }
    }

    fun setRestoreLayoutState(restoreLayoutState: Int) {
        resotreLayoutState = restoreLayoutState
    }

    /**
     * Returns at once on a null view; otherwise it finds the checkbox in the given view and syncs
     * it with the selection flag for that position.
     */
    fun updateBackupItemLayout(view: View?, position: Int) {
        if (view == null) {
            return
        }
        val restoreItemCheckbox = view.findViewById<View>(R.id.restore_item_checkbox) as CheckBox
        restoreItemCheckbox.isChecked = selectedList[position]
    }

    /**
     * Every flag starts false. Assigning backupItems later does not resize selectedList.
     */
    init {
        backupItems = backupItemsList
        selectedList = BooleanArray(backupItemsList.size)
        layoutInflater = mainContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
    }
}
