/*
 * Supplies the rows of a list of backed-up devices that can be restored, as a BaseAdapter over a
 * DeviceItem list fixed at construction. getView inflates a row, stores its views in a holder and
 * sets the top divider. It then fills in the alias, model and last-backup text. The band face
 * preview is requested from RestoreBandFaceUtil with a callback. That callback shows the returned
 * bitmap or falls back to the default drawable, and both paths hide the loading spinner and
 * border.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.restore

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SeslProgressBar

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem
import com.samsung.wearable.bandplugin.activity.backuprestore.RestoreBandFaceUtil
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.br.BNRLog

class RestoreDeviceListAdapter(
    context: Context?,
    deviceItemList: List<DeviceItem>?,
    private val selectedIndex: Int
) : BaseAdapter() {
    /**
     * Stays empty when the constructor receives a null list, so getCount returns 0 and no rows are
     * produced.
     */
    private var deviceList: List<DeviceItem> = emptyList()
    private val TAG = "[RestoreDeviceListAdapter]"
    private val mainContext: Context?

    init {
        mainContext = context
        if (deviceItemList != null) {
            this.deviceList = deviceItemList
        }
    }

    private fun currentDeviceItemsSize(): Int {
        return this.deviceList.size
    }

    /**
     * If creating the util or starting the request throws, the default image is shown. A callback
     * with a false state also gets the default image. A true state with a null bitmap is only
     * logged, so the row keeps its inflated look.
     */
    private fun loadBandfaceImage(
        restoreDeviceListViewHolder: RestoreDeviceListViewHolder?,
        filePath: String,
        deviceID: String
    ) {
        try {
            RestoreBandFaceUtil(mainContext).getImageDrawableByByteString(
                filePath, deviceID
            ) { state, bitmap ->
                if (state) {
                    if (bitmap == null) {
                        BNRLog.i(
                            TAG,
                            "bitmap is null"
                        )
                    } else {
                        // These are the same visibility changes setDefaultPreviewImage makes, but
                        // the decoded bitmap replaces the default drawable.
                        restoreDeviceListViewHolder?.bandfaceImageLayout?.visibility =
                            View.VISIBLE
                        restoreDeviceListViewHolder?.watchImage?.visibility =
                            View.VISIBLE
                        restoreDeviceListViewHolder?.progressBar?.visibility =
                            View.GONE
                        restoreDeviceListViewHolder?.bandfaceBorder?.visibility =
                            View.GONE
                        restoreDeviceListViewHolder?.watchImage?.setImageBitmap(
                            bitmap as Bitmap
                        )
                    }
                } else {
                    setDefaultPreviewImage(
                        restoreDeviceListViewHolder
                    )
                }
            }
        } catch (e: Exception) {
            setDefaultPreviewImage(restoreDeviceListViewHolder)
            e.printStackTrace()
        }
    }

    /**
     * A null holder turns every step into a no-op. The image resource is set last, after the
     * spinner and border are hidden.
     */
    private fun setDefaultPreviewImage(restoreDeviceListViewHolder: RestoreDeviceListViewHolder?) {
        restoreDeviceListViewHolder?.bandfaceImageLayout?.visibility = View.VISIBLE
        restoreDeviceListViewHolder?.watchImage?.visibility = View.VISIBLE
        restoreDeviceListViewHolder?.progressBar?.visibility = View.GONE
        restoreDeviceListViewHolder?.bandfaceBorder?.visibility = View.GONE

        try {
            restoreDeviceListViewHolder?.watchImage?.setImageResource(R.drawable.bnr_default_band_face)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first row hides its top divider; a one-item list hits the first branch for the same
     * result. For example, with 3 items position 0 gets GONE, while positions 1 and 2 get VISIBLE.
     */
    private fun setRippleEffect(view: View?, position: Int) {
        val itemTopDivider = view?.findViewById<RelativeLayout>(R.id.device_item_top_divider)
        val currentDeviceItemsSize = currentDeviceItemsSize()
        if (currentDeviceItemsSize == 1) {
            itemTopDivider?.visibility = View.GONE
        } else if (position == 0) {
            itemTopDivider?.visibility = View.GONE
        } else if (position == currentDeviceItemsSize - 1) {
            itemTopDivider?.visibility = View.VISIBLE
        } else {
            itemTopDivider?.visibility = View.VISIBLE
        }
    }

    override fun getCount(): Int {
        return this.deviceList.size
    }

    /**
     * A position outside 0 until getCount throws IndexOutOfBoundsException from the list lookup.
     */
    override fun getItem(position: Int): Any {
        return this.deviceList.get(position)
    }

    /**
     * The id is simply the row position, so ids are not tied to a particular device.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * convertView is never reused, so each call inflates a new row with its own holder. This keeps
     * a band face callback from an earlier row from landing on a recycled view. Inflating with a
     * null root means the parent does not generate layout params for the row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(this.mainContext).inflate(
            R.layout.restore_device_list_layout,
            null as ViewGroup?
        )
        val restoreDeviceListViewHolder = RestoreDeviceListViewHolder()
        restoreDeviceListViewHolder.watchImage =
            view.findViewById<ImageView>(R.id.bandface_image_view)
        restoreDeviceListViewHolder.progressBar =
            view.findViewById<SeslProgressBar>(R.id.bandface_image_loading_view)
        restoreDeviceListViewHolder.bandfaceBorder =
            view.findViewById<View>(R.id.bandface_image_border)
        restoreDeviceListViewHolder.bandfaceImageLayout =
            view.findViewById<RelativeLayout>(R.id.bandface_image_layout)
        restoreDeviceListViewHolder.mainLayout =
            view.findViewById<RelativeLayout>(R.id.restore_device_list_main_layout)
        restoreDeviceListViewHolder.deviceAliasName =
            view.findViewById<TextView>(R.id.backup_dev_alias_name)
        restoreDeviceListViewHolder.deviceModelName =
            view.findViewById<TextView>(R.id.backup_dev_model_name)
        restoreDeviceListViewHolder.lastBackupTimeView =
            view.findViewById<TextView>(R.id.last_backup_time)
        restoreDeviceListViewHolder.selectedDeviceImage =
            view.findViewById<ImageView>(R.id.select_backup_device)
        view.setTag(restoreDeviceListViewHolder)
        // The divider depends only on position and list size, so it is recomputed for every
        // inflated row.
        setRippleEffect(view, position)
        val deviceItem = this.deviceList.get(position)
        val activeBandFace = deviceItem.mActiveBandFace
        // Only a non-empty band face path triggers a load; a null or empty path goes straight to
        // the default preview.
        if (activeBandFace != null && !TextUtils.isEmpty(activeBandFace)) {
            val deviceID = deviceItem.mDeviceId
            loadBandfaceImage(restoreDeviceListViewHolder, activeBandFace, deviceID)
        } else {
            setDefaultPreviewImage(restoreDeviceListViewHolder)
        }
        restoreDeviceListViewHolder.deviceAliasName.text = deviceItem.mDeviceAliasName
        restoreDeviceListViewHolder.deviceModelName.text = deviceItem.mDeviceModelName
        // With a null context the last-backup text is left as the layout defines it.
        if (mainContext != null) {
            restoreDeviceListViewHolder.lastBackupTimeView.text = this.mainContext.resources
                .getString(
                    R.string.status_last_backedup,
                    HostManagerUtils.getStringTime(mainContext, deviceItem.mTimeStamp)
                )
        }
        // The icon is assigned and then hidden on the next line, so it does not appear in these
        // rows.
        restoreDeviceListViewHolder.selectedDeviceImage.setImageDrawable(
            mainContext?.getDrawable(
                R.drawable.bnr_next_icon
            )
        )
        restoreDeviceListViewHolder.selectedDeviceImage.visibility = View.GONE
        return view
    }

    /**
     * Groups a row's views so the band face callback can update them. Every field is assigned in
     * getView before any use, and reading one earlier would throw
     * UninitializedPropertyAccessException.
     */
    class RestoreDeviceListViewHolder {
        lateinit var bandfaceBorder: View
        lateinit var bandfaceImageLayout: RelativeLayout
        lateinit var deviceAliasName: TextView
        lateinit var deviceModelName: TextView
        lateinit var lastBackupTimeView: TextView
        lateinit var mainLayout: RelativeLayout
        lateinit var progressBar: SeslProgressBar
        lateinit var selectedDeviceImage: ImageView
        lateinit var watchImage: ImageView
    }
}
