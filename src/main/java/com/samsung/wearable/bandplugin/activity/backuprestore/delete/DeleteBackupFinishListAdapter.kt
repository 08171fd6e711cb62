/*
 * Builds the rows of a ListView that shows the result of deleting device backups, one row per
 * DeviceItem in the list given at construction. getView fills each row with the item's name, its
 * timestamp and its total size, which BNRUtil formats. It then picks a background and divider by
 * the row's place in the list. Last, it styles the row by the item's status string. Status is read
 * again on each getView call, so changes appear when the ListView next asks for rows.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.delete

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SeslProgressBar

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem

class DeleteBackupFinishListAdapter(context: Context, deviceItemList: List<DeviceItem>) :
    BaseAdapter() {
    private var mainContext = context
    /**
     * Only read here. Every getView call indexes into it, so a position must be below its size.
     */
    private var deviceList = deviceItemList

    override fun getCount(): Int {
        return deviceList.size
    }

    override fun getItem(position: Int): Any {
        return deviceList.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A fresh row is inflated on every call and convertView is not reused. Because of that,
     * nothing from an earlier row has to be reset. The holder only gathers this row's views for
     * the call and is not stored as a tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val inflater = LayoutInflater.from(mainContext)
        val rowView: View = inflater.inflate(R.layout.bnr_delete_backup_done_list, null)
        val backupDeviceHolder = BackupDeviceHolder()

        val deviceNameView = rowView.findViewById(R.id.backup_device_name) as TextView
        backupDeviceHolder.devNameandIdView = deviceNameView
        val backupTimeView = rowView.findViewById(R.id.backup_date) as TextView
        backupDeviceHolder.lastBackupTimeView = backupTimeView
        val backupSize = rowView.findViewById(R.id.deviceBackupSize) as TextView
        backupDeviceHolder.backupSizeView = backupSize
        val deletionDone = rowView.findViewById(R.id.itemProgressDone) as ImageView
        backupDeviceHolder.deletionDoneView = deletionDone
        val deleteProgressBar = rowView.findViewById(R.id.deleteProgressBar) as SeslProgressBar
        backupDeviceHolder.deleteProgressBar = deleteProgressBar
        backupDeviceHolder.parentView = rowView

        // Shown by default and hidden below for the last or only row, so no divider sits under the
        // list's bottom edge.
        val bottomDivider = rowView.findViewById(R.id.backup_item_bottom_divider) as RelativeLayout
        bottomDivider.visibility = View.VISIBLE

        val deviceItem = deviceList[position]

        val deviceName = deviceItem.mDeviceName
        backupDeviceHolder.devNameandIdView.text = deviceName
        backupDeviceHolder.devNameandIdView.contentDescription = backupDeviceHolder.devNameandIdView.text
        // Gives the name view the selected state on every row.
        backupDeviceHolder.devNameandIdView.isSelected = true
        val backupTime = deviceItem.mTimeStamp
        backupDeviceHolder.lastBackupTimeView.text = BNRUtil.getStringTime(mainContext, backupTime)
        val totalSize = deviceItem.mTotalSize
        backupDeviceHolder.backupSizeView.text = BNRUtil.getBacupSizeString(totalSize)
        backupDeviceHolder.backupSizeView.contentDescription = backupDeviceHolder.backupSizeView.text

        // Background by place. With one item the row gets rounded_corner_shape and no divider.
        // With three items, position 0 gets top_rounded_corner, 1 gets list_shape, and 2 gets
        // bottom_rounded_corner with its divider hidden.
        if (deviceList.size == 1) {
            backupDeviceHolder.parentView.background =
                mainContext.getDrawable(R.drawable.rounded_corner_shape)
            bottomDivider.visibility = View.GONE
        } else if (position == 0) {
            backupDeviceHolder.parentView.background =
                mainContext.getDrawable(R.drawable.top_rounded_corner)
        } else if (position == deviceList.size - 1) {
            backupDeviceHolder.parentView.background =
                mainContext.getDrawable(R.drawable.bottom_rounded_corner)
            bottomDivider.visibility = View.GONE
        } else {
            backupDeviceHolder.parentView.background = mainContext.getDrawable(R.drawable.list_shape)
        }

        // SUCCESS hides the progress bar and shows the done icon at full opacity. FAILED hides the
        // bar and puts the couldnt_delete_data text where the date was. Any other status dims the
        // row to 40% opacity and leaves the progress bar as the layout sets it.
        if (deviceItem.status.equals("SUCCESS") == true) {
            backupDeviceHolder.parentView.alpha = 1F
            backupDeviceHolder.deleteProgressBar.visibility = View.GONE
            backupDeviceHolder.deletionDoneView!!.visibility = View.VISIBLE
        } else if (deviceItem.status.equals("FAILED") == true) {
            backupDeviceHolder.deleteProgressBar.visibility = View.GONE
            backupDeviceHolder.lastBackupTimeView.text =
                mainContext.getResources().getText(R.string.couldnt_delete_data);
        } else {
            backupDeviceHolder.parentView.alpha = 0.4F
        }
        // Set after the status branch so that, for a failed item, the description is the failure
        // text and not the date.
        backupDeviceHolder.lastBackupTimeView.contentDescription = backupDeviceHolder.lastBackupTimeView.text
        return rowView
    }

    /**
     * Plain bundle of one row's views, filled in getView and dropped when the call returns.
     */
    class BackupDeviceHolder internal constructor() {
        lateinit var devNameandIdView: TextView
        lateinit var lastBackupTimeView: TextView
        lateinit var backupSizeView: TextView
        lateinit var deletionDoneView: ImageView
        lateinit var deleteProgressBar: SeslProgressBar
        lateinit var parentView: View
    }
}
