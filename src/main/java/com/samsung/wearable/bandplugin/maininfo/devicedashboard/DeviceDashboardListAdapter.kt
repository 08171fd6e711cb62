package com.samsung.wearable.bandplugin.maininfo.devicedashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import registry.DeviceRecord

/**
 * Rows of the device dashboard: the connected devices (setData) or the disconnected ones
 * (setDisconnectedData). The disconnected list shows its first devices and a "more" row (the more
 * icon); a tap on that row flips isItemsExpanded and tells the click listener, which adds or
 * removes the rest.
 */
class DeviceDashboardListAdapter(private val context: Context) :
    RecyclerView.Adapter<DeviceDashboardListAdapter.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_DEVICE = 0
        const val VIEW_TYPE_MORE = 1
        const val COLLAPSED_ITEM_COUNT = 3
    }

    private val items = ArrayList<DeviceDashboardData>()
    private var deviceItemClickListener: ((DeviceDashboardData?) -> Unit)? = null
    private var moreClickListener: View.OnClickListener? = null

    var isItemsExpanded = false
        private set

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.dashboard_logo)
        val name: TextView = view.findViewById(R.id.device_name_text)
        val link: ImageView = view.findViewById(R.id.device_connected)
    }

    fun setOnDeviceItemClickListener(listener: (DeviceDashboardData?) -> Unit) {
        deviceItemClickListener = listener
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        moreClickListener = listener
    }

    /** Shows the connected devices of records, in the model's order. */
    fun setData(records: List<DeviceRecord?>) {
        items.clear()
        DeviceDashboardModel.connectedDeviceData(context, records.filterNotNull().toMutableList())
            .forEach { items.add(toData(it, 1)) }
    }

    /** Shows the first disconnected devices of records, and a "more" row when there are others. */
    fun setDisconnectedData(records: List<DeviceRecord?>) {
        items.clear()
        isItemsExpanded = false
        val devices = disconnected(records)
        devices.take(COLLAPSED_ITEM_COUNT).forEach { items.add(toData(it, 0)) }
        if (devices.size > COLLAPSED_ITEM_COUNT) {
            items.add(DeviceDashboardData(null, null, null, null, 0, VIEW_TYPE_MORE, false, false,
                devices.size))
        }
    }

    /** Adds the disconnected devices that the collapsed list left out, above the "more" row. */
    fun addAdditionalItem(records: List<DeviceRecord?>) {
        val extra = disconnected(records).drop(COLLAPSED_ITEM_COUNT).map { toData(it, 0) }
        val moreIndex = items.indexOfFirst { it.viewType == VIEW_TYPE_MORE }.takeIf { it >= 0 } ?: items.size
        items.addAll(moreIndex, extra)
        notifyDataSetChanged()
    }

    fun removeAdditionalItems() {
        val devices = items.filter { it.viewType == VIEW_TYPE_DEVICE }
        if (devices.size > COLLAPSED_ITEM_COUNT) {
            items.removeAll(devices.drop(COLLAPSED_ITEM_COUNT).toSet())
        }
        notifyDataSetChanged()
    }

    private fun disconnected(records: List<DeviceRecord?>): List<DeviceRecord> =
        DeviceDashboardModel.disconnectedDeviceData(context, records.filterNotNull().toMutableList())

    private fun toData(record: DeviceRecord, connected: Int): DeviceDashboardData {
        val name = if (record.aliasName.isNullOrEmpty()) record.deviceName else record.aliasName
        return DeviceDashboardData(record.packageName, name, record.originalName, record.deviceId,
            connected, VIEW_TYPE_DEVICE, false, false, 0)
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemId(position: Int): Long =
        (items[position].deviceBtID ?: items[position].deviceName).hashCode().toLong()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.device_dashboard_item_layout, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        holder.name.text = data.deviceName
        if (data.viewType == VIEW_TYPE_MORE) {
            holder.icon.visibility = View.VISIBLE
            holder.icon.setImageResource(R.drawable.tw_ic_ab_more_mtrl)
            holder.link.visibility = View.GONE
            holder.itemView.setOnClickListener {
                isItemsExpanded = !isItemsExpanded
                data.isExpanded = isItemsExpanded
                moreClickListener?.onClick(it)
            }
            return
        }
        holder.icon.visibility = View.VISIBLE
        holder.icon.setImageResource(DeviceDashboardModel.getDeviceDashboardIcon(
            DeviceDashboardModel.getDeviceType(data.deviceFixedName ?: "")))
        holder.link.visibility = View.VISIBLE
        holder.link.setImageResource(
            if (data.isConnected == 1) R.drawable.dashboard_ic_link_on else R.drawable.dashboard_ic_link_off)
        holder.itemView.setOnClickListener { deviceItemClickListener?.invoke(data) }
    }
}
