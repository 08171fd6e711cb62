/*
 * Supplies the ViewPager2 header with one page per device, choosing the page kind by whether the
 * device's packageName equals this app's own package. Both kinds inflate the same
 * MainHeaderViewpagerBinding layout but use different views in it. A watch page shows the device's
 * drawable with a frame image taken from connectionStatus, and a tap opens the watch face screen.
 * Any other device shows a bitmap decoded from its previewImage bytes.
 */
package com.samsung.wearable.bandplugin.maininfo.view.header.view.previewlist

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.MainHeaderViewpagerBinding
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUtils
import com.samsung.wearable.bandplugin.util.SALogUtil

import app.dashboard.DeviceInfo2

class MainHeaderPreviewAdapter(
    val context: Context,
    val deviceList: List<DeviceInfo2>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = MainHeaderPreviewAdapter::class.java.simpleName
    /**
     * Arbitrary but distinct view-type codes; onCreateViewHolder accepts only these two.
     */
    private val TYPE_WATCH = 0x7B
    private val TYPE_OTHER = 0x1C8

    private fun isWatchDevice(position: Int): Boolean {
        return deviceList.isNotEmpty() &&
                position != -1 &&
                deviceList[position].packageName == context.packageName
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isWatchDevice(position)) TYPE_WATCH else TYPE_OTHER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WatchHolder -> {
                holder.bind(position)
            }

            is OtherHolder -> {
                holder.bind(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        HomeLog.i(TAG, "onCreateViewHolder() :: type > $viewType")
        val binding = MainHeaderViewpagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return when (viewType) {
            TYPE_WATCH -> WatchHolder(binding)
            TYPE_OTHER -> OtherHolder(binding)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    inner class WatchHolder(binding: MainHeaderViewpagerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val watchfaceImage =
            binding.watchfaceArea.findViewById<ImageView>(R.id.idleClockImageView)
        private val watchFrameImage =
            binding.watchfaceArea.findViewById<ImageView>(R.id.watchface_preview_bg)

        init {
            watchfaceImage.setOnClickListener(setWatchOnClickListener())
        }

        private fun setWatchOnClickListener(): View.OnClickListener {
            return View.OnClickListener {
                SALogUtil.insertSALog(
                    "MAIN001",
                    "MAIN1004",
                    "Watchfaces Header"
                )
                // The cast requires the adapter to be built with a MainInfoActivity as its
                // context, or the tap throws ClassCastException.
                MainInfoUtils.goToWatchFaceActivity(context as MainInfoActivity)
            }
        }

        fun bind(position: Int) {
            HomeLog.i(TAG, "WatchHolder :: bind()")
            watchfaceImage.apply {
                setImageDrawable(deviceList[position].drawable)
                visibility = View.VISIBLE
            }
            // connectionStatus is used directly as a drawable resource id.
            watchFrameImage.setImageResource(deviceList[position].connectionStatus)
        }
    }

    inner class OtherHolder(binding: MainHeaderViewpagerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val devicePreviewImage =
            binding.watchfaceArea.findViewById<ImageView>(R.id.watchface_preview_bg)

        private fun makeHeaderImageView(image: ByteArray, size: Int): BitmapDrawable? {
            // BitmapFactory returns null when the bytes are not a decodable image, so the
            // resulting drawable then holds no bitmap.
            return BitmapDrawable(context.resources, BitmapFactory.decodeByteArray(image, 0, size))
        }

        fun bind(position: Int) {
            HomeLog.i(TAG, "OtherHolder :: bind()")
            devicePreviewImage.apply {
                setImageDrawable(
                    makeHeaderImageView(
                        deviceList[position].previewImage,
                        deviceList[position].previewImage.size
                    )
                )
            }
        }
    }
}
