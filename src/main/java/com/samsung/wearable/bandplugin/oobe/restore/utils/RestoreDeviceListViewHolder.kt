/*
 * Holds the child views of one row in the restore device list, so an adapter can bind data without
 * searching the view tree again. Every reference is looked up once, when the holder is created,
 * and binding code then reads or changes it.
 */
package com.samsung.wearable.bandplugin.oobe.restore.utils

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SeslProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R

/**
 * The row layout passed in must contain each id looked up in init, because every field is declared
 * non-null.
 */
class RestoreDeviceListViewHolder(view: View): RecyclerView.ViewHolder(view){
    var watchImage: ImageView
    var progressBar: SeslProgressBar
    var bandfaceBorder: View
    var bandfaceImageLayout: RelativeLayout
    var mainLayout: RelativeLayout
    var deviceAliasName: TextView
    var deviceModelName: TextView
    var lastBackupTimeView: TextView
    var selectedDeviceImage: ImageView
    var topDivider: RelativeLayout
    var checkBox: CheckBox
    /**
     * The fields are filled here rather than where they are declared, so all lookups run together
     * against the constructor's view.
     */
    init {
        watchImage = view.findViewById(R.id.bandface_image_view)
        progressBar = view.findViewById(R.id.bandface_image_loading_view)
        bandfaceBorder = view.findViewById(R.id.bandface_image_border)
        bandfaceImageLayout = view.findViewById(R.id.bandface_image_layout)
        mainLayout = view.findViewById(R.id.restore_device_list_main_layout)
        deviceAliasName = view.findViewById(R.id.backup_dev_alias_name)
        deviceModelName = view.findViewById(R.id.backup_dev_model_name)
        lastBackupTimeView = view.findViewById(R.id.last_backup_time)
        selectedDeviceImage = view.findViewById(R.id.select_backup_device)
        topDivider = view.findViewById(R.id.device_item_top_divider)
        checkBox = view.findViewById(R.id.oobe_restore_item_checkbox)
    }
}
