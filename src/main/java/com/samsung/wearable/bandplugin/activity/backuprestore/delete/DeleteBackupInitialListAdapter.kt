/*
 * Builds the rows of a ListView in which the user picks which device backups to delete, one row
 * per DeviceItem with a checkbox. Each row shows the device name, the last backup time inside the
 * status_last_backedup string, and the backup size, with BNRUtil doing the formatting. Check state
 * lives in selectedList, indexed by row position, rather than in the CheckBox. getView and
 * updateBackupItemLayout both copy that state onto the box, so a caller changes selectedList and
 * then refreshes the row or the list. getCurrentDeviceList lets the caller match checked positions
 * to devices.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.delete

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem

class DeleteBackupInitialListAdapter(context: Context, deviceItemList: List<DeviceItem>) :
    BaseAdapter() {
    private var mainContext = context
    private var deviceList = deviceItemList
    private var layoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * One flag per device, all false at first. It is sized once from the list passed in, so a
     * position is only valid below that list's length.
     */
    var selectedList = BooleanArray(deviceItemList.size)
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
     * Returns the same list the rows are drawn from, so the item at index i here matches
     * selectedList[i].
     */
    public fun getCurrentDeviceList(): List<DeviceItem>{
        return deviceList
    }

    /**
     * Rows are recycled. A new view and holder are made only when convertView is null, and the
     * holder is kept in the view's tag so later calls skip the findViewById lookups.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val backupDeviceHolder: BackupDeviceHolder
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.bnr_delete_backup_list, null)
            backupDeviceHolder = BackupDeviceHolder()

            val deviceItemLayoutView =
                view.findViewById(R.id.device_item_layout) as RelativeLayout
            backupDeviceHolder.deviceItemLayout = deviceItemLayoutView
            val deviceNameView = view.findViewById(R.id.backup_device_name) as TextView
            backupDeviceHolder.devNameandIdView = deviceNameView
            val backupTimeView = view.findViewById(R.id.backup_date) as TextView
            backupDeviceHolder.lastBackupTimeView = backupTimeView
            val backupSize = view.findViewById(R.id.deviceBackupSize) as TextView
            backupDeviceHolder.backupSizeView = backupSize
            val selectToDelete = view.findViewById(R.id.item_checkbox) as CheckBox
            backupDeviceHolder.selectToDeleteCheckBox = selectToDelete
            backupDeviceHolder.parentView = view
            view.tag = backupDeviceHolder
        } else {
            view = convertView
            backupDeviceHolder = convertView.tag as BackupDeviceHolder
        }

        // Both dividers are reset on every call because a recycled view still carries the
        // visibility set for its earlier position.
        val topdivider = view.findViewById(R.id.backup_item_top_divider) as RelativeLayout
        topdivider.visibility = View.GONE
        val bottomDivider = view.findViewById(R.id.backup_item_bottom_divider) as RelativeLayout
        bottomDivider.visibility = View.VISIBLE

        val deviceItem = deviceList[position]

        val deviceName = deviceItem.mDeviceName
        backupDeviceHolder.devNameandIdView.text = deviceName
        backupDeviceHolder.devNameandIdView.contentDescription =
            backupDeviceHolder.devNameandIdView.text
        backupDeviceHolder.devNameandIdView.isSelected = true
        val backupTime = deviceItem.mTimeStamp
        // The formatted time is placed into the status_last_backedup string, and that full text
        // becomes the content description below.
        backupDeviceHolder.lastBackupTimeView.text = mainContext.getResources().getString(
            R.string.status_last_backedup,
            BNRUtil.getStringTime(mainContext, backupTime)
        )
        backupDeviceHolder.lastBackupTimeView.contentDescription =
            backupDeviceHolder.lastBackupTimeView.text

        val totalSize = deviceItem.mTotalSize
        backupDeviceHolder.backupSizeView.text = BNRUtil.getBacupSizeString(totalSize)
        backupDeviceHolder.backupSizeView.contentDescription =
            backupDeviceHolder.backupSizeView.text
        backupDeviceHolder.selectToDeleteCheckBox.visibility = View.VISIBLE
        backupDeviceHolder.selectToDeleteCheckBox.isChecked = selectedList[position]

        // With three items, position 0 gets list_ripple_effect and a top divider, 1 gets
        // list_ripple_effect, and 2 gets bottom_rounded_corner_ripple_effect with no bottom
        // divider. A single item gets the bottom-rounded background and only the top divider.
        if (deviceList.size == 1) {
            backupDeviceHolder.parentView.background =
                mainContext.getDrawable(R.drawable.bottom_rounded_corner_ripple_effect)
            bottomDivider.visibility = View.GONE
            topdivider.visibility = View.VISIBLE
        } else if (position == 0) {
            backupDeviceHolder.parentView.background =
                mainContext.getDrawable(R.drawable.list_ripple_effect)
            topdivider.visibility = View.VISIBLE
        } else if (position == deviceList.size - 1) {
            backupDeviceHolder.parentView.background =
                mainContext.getDrawable(R.drawable.bottom_rounded_corner_ripple_effect)
            bottomDivider.visibility = View.GONE
        } else {
            backupDeviceHolder.parentView.background =
                mainContext.getDrawable(R.drawable.list_ripple_effect)
        }
        // Repeats the checkbox assignment above through the shared helper, so getView and outside
        // callers set the box the same way.
        updateBackupItemLayout(view, position)
        return view
    }

    /**
     * Sets the row's checkbox from selectedList[position] and ignores a null view. It finds the
     * box by id instead of using the holder, so it works on any view inflated from this row
     * layout. A position outside selectedList throws.
     */
    fun updateBackupItemLayout(convertView: View?, position: Int) {
        if (convertView != null) {
            val selectToDeleteCheckBox =
                convertView.findViewById(R.id.item_checkbox) as CheckBox
            selectToDeleteCheckBox.isChecked = selectedList[position]
        }
    }

    /**
     * Cached views of one row, stored in the row's tag. Every lateinit field is set when the row
     * is first inflated.
     */
    class BackupDeviceHolder internal constructor() {
        lateinit var devNameandIdView: TextView
        lateinit var lastBackupTimeView: TextView
        lateinit var backupSizeView: TextView
        lateinit var selectToDeleteCheckBox: CheckBox
        var deviceItemLayout: RelativeLayout? = null
        lateinit var parentView: View
    }
}
