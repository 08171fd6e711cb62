/*
 * Binds the backup items offered for restore into RecyclerView rows. The rows are redrawn
 * according to one restore phase string for the whole adapter, set through setStatus. Every bind
 * first resets the row to a baseline with the item name, icon and last backup time. The phase then
 * adds preparing, progress, done or failure views, using each item's own status and percentage.
 * The checked state is a boolean array indexed by position that callers can replace; neither
 * setter refreshes the list, so changes appear only on the next bind.
 */
package com.samsung.wearable.bandplugin.oobe.restore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem
import com.samsung.wearable.bandplugin.oobe.restore.utils.RestoreItemListViewHolder
import com.samsung.wearable.bandplugin.util.BackupUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils

class OOBERestoreItemListAdapter(private val mainContext: Context, backupItemsList: List<BackupItem>): RecyclerView.Adapter<RestoreItemListViewHolder>() {
    private val TAG = "[RestoreItemListAdapter]"
    /**
     * Public and replaceable; selectedList is sized from the constructor list, so a longer
     * replacement list needs a matching selection array.
     */
    var backupItems = backupItemsList
    var selectedList = BooleanArray(backupItemsList.size)
    /**
     * Restore phase for all rows; any value not matched in onBindViewHolder, including the initial
     * one, keeps the baseline layout.
     */
    private var status = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestoreItemListViewHolder {
        val view : View = LayoutInflater.from(parent.context).inflate(R.layout.oobe_restore_item_list_layout, parent, false)
        return RestoreItemListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RestoreItemListViewHolder, position: Int) {
        setItemsDivider(holder, position)
        val currentRestoreItem: BackupItem = backupItems[position]
        holder.restoreItemName.setText(BackupUtils.getDisplayString(mainContext, currentRestoreItem.itemName.toString()))
        // Content descriptions mirror the visible text so accessibility services read the same
        // string.
        holder.restoreItemName.contentDescription = holder.restoreItemName.text
        holder.restoreItemImage.setImageResource(BackupUtils.getItemIcon(mainContext, currentRestoreItem.itemName.toString()))
        holder.restoreItemState.text = String.format(mainContext.getString(R.string.status_last_backedup),
                HostManagerUtils.getStringTime(mainContext, currentRestoreItem.lastBackupTimeStamp))
        holder.restoreItemState.contentDescription = holder.restoreItemState.text
        holder.restoreItemDetails.text = BackupUtils.getDisplaySubTextForApp(mainContext, currentRestoreItem.itemName.toString(),
                BackupUtils.getBacupSizeString(currentRestoreItem.backupSize))
        holder.restoreItemDetails.contentDescription = holder.restoreItemDetails.text
        // remove the check box, progress bar, separator initially
        holder.restoreItemDeterminateProgressbar.visibility = View.GONE
        holder.restoreItemDoneIcon.visibility = View.GONE
        holder.restoreItemCheckbox.visibility = View.GONE
        holder.checkIconSeparator.visibility = View.GONE

        // Baseline for every bind: state line shown, details and progress hidden, so a recycled
        // holder never keeps the previous phase's views.
        holder.restoreItemDetails.visibility = View.GONE
        holder.restoreItemState.visibility = View.VISIBLE
        holder.restoreProgressContainer.visibility = View.GONE
        holder.restoreItemCheckbox.isChecked = selectedList[position]
        when (status) {
            "PREPARING" -> {
                // PREPARING replaces the backup time with a preparing label and shows the bar at
                // the item's current percentage.
                val preparingStr = mainContext.getString(R.string.bnr_preparing)
                holder.restoreItemState.text = preparingStr
                holder.restoreItemState.contentDescription = holder.restoreItemState.text
                holder.restoreItemDeterminateProgressbar.visibility = View.VISIBLE
                holder.restoreProgressContainer.visibility = View.VISIBLE
                holder.restoreItemDeterminateProgressbar.progress = currentRestoreItem.percentage
            }
            "STARTED" -> {
                // STARTED reveals the details line with the size text and the separator, while the
                // checkbox and progress bar stay hidden.
                holder.restoreItemCheckbox.visibility = View.GONE
                holder.checkIconSeparator.visibility = View.VISIBLE
                holder.restoreItemState.visibility = View.VISIBLE
                holder.restoreProgressContainer.visibility = View.GONE
                holder.restoreItemDetails.visibility = View.VISIBLE
                holder.restoreItemCheckbox.isChecked = selectedList[position]
                holder.restoreItemDeterminateProgressbar.visibility = View.GONE
            }
            "PROGRESSING" -> {
                // The item's own status picks the label: SUCCESS shows the done icon, FAILED hides
                // the progress area, and any other value shows the percentage; for example, 40
                // sets the bar to 40 and formats restored_percent with 40.
                val progressingStr = if (currentRestoreItem.status == "SUCCESS") {
                    holder.restoreProgressContainer.visibility = View.VISIBLE
                    holder.restoreItemDeterminateProgressbar.visibility = View.GONE
                    holder.restoreItemDoneIcon.visibility = View.VISIBLE
                    mainContext.getString(R.string.bnr_restored)
                } else if (currentRestoreItem.status == "FAILED") {
                    holder.restoreProgressContainer.visibility = View.GONE
                    mainContext.getString(R.string.bnr_status_couldnt_restore_data)
                } else {
                    holder.restoreProgressContainer.visibility = View.VISIBLE
                    holder.restoreItemDeterminateProgressbar.visibility = View.VISIBLE
                    holder.restoreItemDeterminateProgressbar.progress = currentRestoreItem.percentage
                    holder.restoreItemDoneIcon.visibility = View.GONE
                    String.format(mainContext.getString(R.string.restored_percent),
                            currentRestoreItem.percentage)
                }
                holder.restoreItemState.text = progressingStr
                holder.restoreItemState.contentDescription = holder.restoreItemState.text
            }

            "FINISHED" -> {
                // Once finished, any item status other than SUCCESS, including one still in
                // progress, is shown with the couldn't-restore label.
                val finishedStr = if (currentRestoreItem.status == "SUCCESS") {
                    holder.restoreProgressContainer.visibility = View.VISIBLE
                    holder.restoreItemDeterminateProgressbar.visibility = View.GONE
                    holder.restoreItemDoneIcon.visibility = View.VISIBLE
                    mainContext.getString(R.string.bnr_restored)
                } else {
                    holder.restoreItemDoneIcon.visibility = View.VISIBLE
                    holder.restoreProgressContainer.visibility = View.GONE
                    mainContext.getString(R.string.bnr_status_couldnt_restore_data)
                }
                holder.restoreItemState.text = finishedStr
                holder.restoreItemState.contentDescription = holder.restoreItemState.text
            }
            else -> {
                // do nothing
            }
        }

        // Rows do not respond to taps; the listener is cleared on every bind.
        holder.itemView.setOnClickListener(null)
    }

    override fun getItemCount(): Int = backupItems.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Shows the divider on every row except the last and hides it for a lone row; with three
     * items, rows 0 and 1 show it and row 2 does not.
     */
    private fun setItemsDivider(restoreItemListViewHolder: RestoreItemListViewHolder, position: Int) {
        if (backupItems.size == 1) {
            restoreItemListViewHolder.divider.visibility = View.GONE
        } else if (position == 0) {
            restoreItemListViewHolder.divider.visibility = View.VISIBLE
        } else if (position == backupItems.size - 1) {
            restoreItemListViewHolder.divider.visibility = View.GONE
        } else {
            restoreItemListViewHolder.divider.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the selection array read by onBindViewHolder; its length must cover
     * backupItems.size.
     */
    fun setSelectedItemList(selectedItemList: BooleanArray) {
        this.selectedList = selectedItemList
    }

    /**
     * Sets the phase for all rows; onBindViewHolder matches only the exact uppercase strings
     * PREPARING, STARTED, PROGRESSING and FINISHED.
     */
    fun setStatus(status: String) {
        this.status = status
    }
}
