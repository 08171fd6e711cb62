/*
 * Binds the list of backed-up devices into RecyclerView rows, showing each device's alias, model,
 * checked state, last backup time and a band face preview. The checked state comes from a boolean
 * array indexed by position, which callers may swap in. Taps are forwarded to the supplied
 * listener with the row position. Band face previews load asynchronously through
 * RestoreBandFaceUtil. Each load records a fresh token for its holder, so a callback that arrives
 * after the holder was rebound is dropped instead of painting another device's image.
 */
package com.samsung.wearable.bandplugin.oobe.restore

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem
import com.samsung.wearable.bandplugin.activity.backuprestore.RestoreBandFaceUtil
import com.samsung.wearable.bandplugin.oobe.restore.utils.RestoreDeviceListViewHolder
import com.samsung.wearable.bandplugin.oobe.restore.utils.RestoreDeviceOnClickListener
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.br.BNRLog

class OOBERestoreDeviceListAdapter(private val mainContext: Context?, private val deviceList: List<DeviceItem>,
                                   private val restoreItemOnClickListener: RestoreDeviceOnClickListener):
        RecyclerView.Adapter<RestoreDeviceListViewHolder>() {
    private val TAG = "[OOBERestoreDeviceListAdapter]"
    /**
     * Checked state per row, indexed by adapter position; onBindViewHolder reads it directly, so
     * its length must be at least deviceList.size.
     */
    var selectedList = BooleanArray(deviceList.size)

    /** The most recent band face load started for each holder; earlier loads are ignored. */
    private val pendingImageLoads = HashMap<RestoreDeviceListViewHolder, Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestoreDeviceListViewHolder {
        val view : View = LayoutInflater.from(parent.context).inflate(R.layout.oobe_restore_device_list_layout, parent, false)
        return RestoreDeviceListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RestoreDeviceListViewHolder, position: Int) {
        setItemsDivider(holder, position)
        val currentDeviceItem : DeviceItem = deviceList[position]
        holder.deviceAliasName.setText(currentDeviceItem.mDeviceAliasName)
        holder.deviceModelName.setText(currentDeviceItem.mDeviceModelName)
        holder.checkBox.setChecked(selectedList[position])
        val bandFaceFilePath = currentDeviceItem.mActiveBandFace
        // A non-empty band face path starts an asynchronous load; otherwise the row shows the
        // default face at once.
        if (!bandFaceFilePath.isNullOrEmpty() && !TextUtils.isEmpty(bandFaceFilePath)) {
            val deviceID = currentDeviceItem.mDeviceId
            loadBandfaceImage(holder, bandFaceFilePath, deviceID)
        } else {
            // Dropping the holder's token makes any load still in flight from an earlier bind fail
            // the token check and return without touching this row.
            pendingImageLoads.remove(holder)
            setDefaultPreviewImage(holder)
        }

        // Without a context the time text is not set, so a recycled holder keeps whatever it
        // showed before.
        if (mainContext != null) {
            holder.lastBackupTimeView.setText(mainContext.resources.getString(R.string.status_last_backedup,
                    HostManagerUtils.getStringTime(mainContext, currentDeviceItem.mTimeStamp)))
        }

        holder.selectedDeviceImage.setImageDrawable(mainContext?.getDrawable(R.drawable.bnr_next_icon))
        holder.selectedDeviceImage.visibility = View.GONE

        holder.itemView.setOnClickListener {
            BNRLog.d(TAG, "Item is clicked: position = $position")
            restoreItemOnClickListener.restoreDeviceOnClickListener(position)
        }
    }

    override fun getItemCount(): Int = deviceList.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Replaces the selection array; rows show the new values only when they are next bound, since
     * nothing here notifies the RecyclerView.
     */
    fun setSelectedItemList(selectedItemList: BooleanArray) {
        this.selectedList = selectedItemList
    }

    /**
     * Shows the default face first, then asks RestoreBandFaceUtil for the image and applies it in
     * the callback only if this call's token is still the one recorded for the holder. A null
     * holder skips the token check, and every view update then does nothing.
     */
    private fun loadBandfaceImage(restoreDeviceListViewHolder: RestoreDeviceListViewHolder?, filePath: String,
                                  deviceID: String) {
        try {
            // A new object per call, compared by identity, so each load can be told apart even for
            // the same file and device.
            val loadToken = Any()
            restoreDeviceListViewHolder?.let { pendingImageLoads[it] = loadToken }
            setDefaultPreviewImage(restoreDeviceListViewHolder)
            val restoreBandFaceUtil = RestoreBandFaceUtil(mainContext)
            restoreBandFaceUtil.getImageDrawableByByteString(filePath, deviceID) { isSuccess: Boolean, result: Any? ->
                if (restoreDeviceListViewHolder != null &&
                        pendingImageLoads[restoreDeviceListViewHolder] !== loadToken) {
                    // Example: the holder is bound for device A and starts load 1, then rebound
                    // for device B and starts load 2; when load 1 returns, its token no longer
                    // matches and it stops here.
                    return@getImageDrawableByByteString
                }
                // A successful result that is not a Bitmap leaves the default face shown earlier
                // in place and only logs.
                val bitmap = result as? Bitmap
                if (isSuccess) {
                    if (bitmap == null) {
                        BNRLog.i(TAG, "bitmap is null")
                    } else {
                        restoreDeviceListViewHolder?.bandfaceImageLayout?.visibility = View.VISIBLE
                        restoreDeviceListViewHolder?.watchImage?.visibility = View.VISIBLE
                        restoreDeviceListViewHolder?.progressBar?.visibility = View.GONE
                        restoreDeviceListViewHolder?.bandfaceBorder?.visibility = View.GONE
                        restoreDeviceListViewHolder?.watchImage?.setImageBitmap(bitmap)
                    }
                } else {
                    setDefaultPreviewImage(restoreDeviceListViewHolder)
                }
            }
        } catch (e: Exception) {
            // A failure while starting the load falls back to the default face.
            BNRLog.e(TAG, "Error: ${e.message}")
            setDefaultPreviewImage(restoreDeviceListViewHolder)
        }
    }

    /**
     * Resets the preview area to the default face with the progress bar and border hidden; every
     * view is reached through ?. so a null holder changes nothing.
     */
    private fun setDefaultPreviewImage(restoreDeviceListViewHolder: RestoreDeviceListViewHolder?) {
        restoreDeviceListViewHolder?.bandfaceImageLayout?.visibility = View.VISIBLE
        restoreDeviceListViewHolder?.watchImage?.visibility = View.VISIBLE
        restoreDeviceListViewHolder?.progressBar?.visibility = View.GONE
        restoreDeviceListViewHolder?.bandfaceBorder?.visibility = View.GONE
        try {
            restoreDeviceListViewHolder?.watchImage?.setImageResource(R.drawable.bnr_default_band_face)
        } catch (e: Exception) {
            BNRLog.e(TAG, "error = ${e.message}")
            e.printStackTrace()
        }
    }
    /**
     * Hides the top divider on the first row, including a lone row, and shows it on every other
     * row; with three devices, row 0 has none and rows 1 and 2 show it.
     */
    private fun setItemsDivider(restoreDeviceListViewHolder: RestoreDeviceListViewHolder, position: Int) {
        val deviceItemSize: Int = deviceList.size
        if (deviceItemSize == 1) {
            restoreDeviceListViewHolder.topDivider.visibility = View.GONE
        } else if (position == 0) {
            restoreDeviceListViewHolder.topDivider.visibility = View.GONE
        } else if (position == deviceItemSize - 1) {
            restoreDeviceListViewHolder.topDivider.visibility = View.VISIBLE
        } else {
            restoreDeviceListViewHolder.topDivider.visibility = View.VISIBLE
        }
    }
}
