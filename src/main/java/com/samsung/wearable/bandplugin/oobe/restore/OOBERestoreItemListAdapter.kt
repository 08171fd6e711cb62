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

/**
 * Shows the restore state of each backup item. What a row shows depends on the list-wide status
 * from setStatus together with the item's own status.
 */
class OOBERestoreItemListAdapter(private val mainContext: Context, backupItemsList: List<BackupItem>): RecyclerView.Adapter<RestoreItemListViewHolder>() {
    private val TAG = "[RestoreItemListAdapter]"
    var backupItems = backupItemsList
    /**
     * Sized to the initial list. If backupItems is reassigned to a longer list,
     * setSelectedItemList must supply an array of matching length, or binding throws.
     */
    var selectedList = BooleanArray(backupItemsList.size)
    /**
     * The empty string matches no branch in onBindViewHolder, so rows show only the reset defaults
     * until a status is set.
     */
    private var status = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestoreItemListViewHolder {
        val view : View = LayoutInflater.from(parent.context).inflate(R.layout.oobe_restore_item_list_layout, parent, false)
        return RestoreItemListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RestoreItemListViewHolder, position: Int) {
        setItemsDivider(holder, position)
        val currentRestoreItem: BackupItem = backupItems[position]
        holder.getRestoreItemName().setText(BackupUtils.getDisplayString(mainContext, currentRestoreItem.itemName.toString()))
        holder.getRestoreItemName().contentDescription = holder.getRestoreItemName().text
        holder.getRestoreItemImage().setImageResource(BackupUtils.getItemIcon(mainContext, currentRestoreItem.itemName.toString()))
        holder.getRestoreItemState().text = String.format(mainContext.getString(R.string.status_last_backedup),
                HostManagerUtils.getStringTime(mainContext, currentRestoreItem.lastBackupTimeStamp))
        holder.getRestoreItemState().contentDescription = holder.getRestoreItemState().text
        holder.getRestoreItemDetails().text = BackupUtils.getDisplaySubTextForApp(mainContext, currentRestoreItem.itemName.toString(),
                BackupUtils.getBacupSizeString(currentRestoreItem.backupSize))
        holder.getRestoreItemDetails().contentDescription = holder.getRestoreItemDetails().text
        // remove the check box, progress bar, separator initially
        holder.getRestoreItemDeterminateProgressbar().visibility = View.GONE
        holder.getRestoreItemDoneIcon().visibility = View.GONE
        holder.getRestoreItemCheckbox().visibility = View.GONE
        holder.getCheckIconSeparator().visibility = View.GONE

        // Every view is reset here because holders are recycled. The status branches below only
        // switch on what their state needs.
        holder.getRestoreItemDetails().visibility = View.GONE
        holder.getRestoreItemState().visibility = View.VISIBLE
        holder.getRestoreProgressContainer().visibility = View.GONE
        holder.getRestoreItemCheckbox().isChecked = selectedList[position]
        // Status is matched as an exact string. An unknown value leaves the reset defaults in
        // place.
        when (status) {
            "PREPARING" -> {
                val preparingStr = mainContext.getString(R.string.bnr_preparing)
                holder.getRestoreItemState().text = preparingStr
                holder.getRestoreItemDeterminateProgressbar().visibility = View.VISIBLE
                holder.getRestoreProgressContainer().visibility = View.VISIBLE
                holder.getRestoreItemDeterminateProgressbar().progress = currentRestoreItem.percentage
            }
            "STARTED" -> {
                holder.getRestoreItemCheckbox().visibility = View.GONE
                holder.getCheckIconSeparator().visibility = View.VISIBLE
                holder.getRestoreItemState().visibility = View.VISIBLE
                holder.getRestoreProgressContainer().visibility = View.GONE
                holder.getRestoreItemDetails().visibility = View.VISIBLE
                holder.getRestoreItemCheckbox().isChecked = selectedList[position]
                holder.getRestoreItemDeterminateProgressbar().visibility = View.GONE
            }
            "PROGRESSING" -> {
                // SUCCESS shows the done icon, and FAILED hides the progress container. Any other
                // item status shows progress, for example a percentage of 40 fills the bar to 40
                // and formats 40 into restored_percent.
                val progressingStr = if (currentRestoreItem.status == "SUCCESS") {
                    holder.getRestoreProgressContainer().visibility = View.VISIBLE
                    holder.getRestoreItemDeterminateProgressbar().visibility = View.GONE
                    holder.getRestoreItemDoneIcon().visibility = View.VISIBLE
                    mainContext.getString(R.string.bnr_restored)
                } else if (currentRestoreItem.status == "FAILED") {
                    holder.getRestoreProgressContainer().visibility = View.GONE
                    mainContext.getString(R.string.bnr_status_couldnt_restore_data)
                } else {
                    holder.getRestoreProgressContainer().visibility = View.VISIBLE
                    holder.getRestoreItemDeterminateProgressbar().visibility = View.VISIBLE
                    holder.getRestoreItemDeterminateProgressbar().progress = currentRestoreItem.percentage
                    holder.getRestoreItemDoneIcon().visibility = View.GONE
                    String.format(mainContext.getString(R.string.restored_percent),
                            currentRestoreItem.percentage)
                }
                holder.getRestoreItemState().text = progressingStr
                holder.getRestoreItemState().contentDescription = holder.getRestoreItemState().text
            }

            "FINISHED" -> {
                // Once finished, any item status other than SUCCESS is shown as could not restore.
                // The done icon is shown in both cases.
                val finishedStr = if (currentRestoreItem.status == "SUCCESS") {
                    holder.getRestoreProgressContainer().visibility = View.VISIBLE
                    holder.getRestoreItemDeterminateProgressbar().visibility = View.GONE
                    holder.getRestoreItemDoneIcon().visibility = View.VISIBLE
                    mainContext.getString(R.string.bnr_restored)
                } else {
                    holder.getRestoreItemDoneIcon().visibility = View.VISIBLE
                    holder.getRestoreProgressContainer().visibility = View.GONE
                    mainContext.getString(R.string.bnr_status_couldnt_restore_data)
                }
                holder.getRestoreItemState().text = finishedStr
                holder.getRestoreItemState().contentDescription = holder.getRestoreItemState().text
            }
            else -> {
                // do nothing
            }
        }

        // Clears any listener left on a recycled view, so rows are not clickable.
        holder.itemView.setOnClickListener(null)
    }

    override fun getItemCount(): Int = backupItems.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * The divider appears below every row except the last. A single-item list has none.
     */
    private fun setItemsDivider(restoreItemListViewHolder: RestoreItemListViewHolder, position: Int) {
        if (backupItems.size == 1) {
            restoreItemListViewHolder.getDivider().visibility = View.GONE
        } else if (position == 0) {
            restoreItemListViewHolder.getDivider().visibility = View.VISIBLE
        } else if (position == backupItems.size - 1) {
            restoreItemListViewHolder.getDivider().visibility = View.GONE
        } else {
            restoreItemListViewHolder.getDivider().visibility = View.VISIBLE
        }
    }

    fun setSelectedItemList(selectedItemList: BooleanArray) {
        this.selectedList = selectedItemList
    }

    /**
     * Only stores the value. Rows change only after the adapter is notified and rebinds them.
     */
    fun setStatus(status: String) {
        this.status = status
    }
}
