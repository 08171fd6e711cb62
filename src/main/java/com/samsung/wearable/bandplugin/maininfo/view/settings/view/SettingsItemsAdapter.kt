/*
 * Binds settings rows from a map keyed by row position and sets each row's badge and enabled state
 * from the last connection and FOTA status passed in. Status calls store a flag and then rebind
 * all rows through notifyDataSetChanged; during binding, setBaseViewHold picks the rules for each
 * row. Every bound row gets the shared click listener and has its row position as its view id.
 */
package com.samsung.wearable.bandplugin.maininfo.view.settings.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoAreaItem
import com.samsung.wearable.bandplugin.maininfo.view.settings.SettingsAreaModel
import com.samsung.wearable.bandplugin.util.FindMyBandUtils

class SettingsItemsAdapter(
    private var mContext: Context?,
    private var mBTAddress: String?,
    private var mValues: HashMap<Int, MainInfoAreaItem>,
    private var onClickListener: View.OnClickListener
): RecyclerView.Adapter<ViewHolder>() {
    private var lastConnectionState = false
    /**
     * Both flags start as false, so a new adapter enables the find row only on find support and
     * hides the FOTA badge.
     */
    private var updatableFota = false
    private var ALPHA_40 = 0.4f
    private var FULL_BRIGHTNESS = 1.0f

    companion object {
        private val TAG = SettingsItemsAdapter::class.java.simpleName
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Keys must cover 0 until the map size. A missing key leaves entry null, and the !! below
        // then throws.
        val entry = mValues[position]
        val mHolder = holder.mHolder
        val mIcon: ImageView = mHolder.findViewById(R.id.settings_item_icon)
        val mTitle: TextView = mHolder.findViewById(R.id.settings_item_title)
        val mSubDesc: TextView = mHolder.findViewById(R.id.settings_item_sub_desc)
        mIcon.background = mContext?.getDrawable(entry!!.mIconId)
        val title = mContext?.getString(entry!!.mTitleId) ?: ""
        mTitle.text = title
        mSubDesc.text = entry!!.mSubText
        // Null or empty sub text hides the line instead of leaving a blank gap.
        mSubDesc.visibility = if (TextUtils.isEmpty(mSubDesc.text)) View.GONE else View.VISIBLE
        setBaseViewHold(mHolder, position)
        // Passes the row position to the shared click listener through the clicked view's id.
        mHolder.id = position
        mHolder.setOnClickListener(onClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater?.inflate(R.layout.settings_item_layout, parent, false) as View
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    fun onDeviceConnectionStatusChanged(isConnected: Boolean) {
        lastConnectionState = isConnected
        this.notifyDataSetChanged()
    }

    fun onWatchFOTAStatusChanged(badgeCount: Int) {
        HomeLog.d(TAG, "onWatchFOTAStatusChanged: $badgeCount")
        // Any nonzero count shows the badge, for example 3 or -1; only 0 hides it.
        updatableFota = badgeCount != 0
        this.notifyDataSetChanged()
    }

    private fun setBaseViewHold(
        v: View,
        position: Int
    ) {
        // Every branch sets both badge visibility and enabled state, because recycled views keep
        // whatever the previous row left on them.
        when (position) {
            SettingsAreaModel.SettingsItemCategory.WATCH_SETTINGS.id -> {
                setBadgeIcon(v, if (updatableFota) View.VISIBLE else View.GONE)
                enableSettingsItem(v)
            }
            SettingsAreaModel.SettingsItemCategory.FIND_MY_WATCH.id -> {
                setBadgeIcon(v, View.GONE)
                setFindMyBandItemVisibility(v)
            }
            else -> {
                setBadgeIcon(v, View.GONE)
                enableSettingsItem(v)
            }
        }
    }

    private fun setBadgeIcon(view: View, visibility: Int) {
        HomeLog.i(TAG, "Calling setBadgeIcon $visibility")
        view.findViewById<RelativeLayout>(R.id.badge_view).visibility = visibility
    }

    private fun setFindMyBandItemVisibility(v: View) {
        HomeLog.i(TAG,"setFindMyBandItemVisibility: ${v.id} -> isEnabled ${v.isEnabled}")
        // With no context nothing changes, so the row keeps the state left by its previous
        // binding.
        mContext?.let {
            val isSupportSamsungFind = FindMyBandUtils.isSupportSamsungFind(mContext!!)
            HomeLog.i(
                TAG, "setFindMyBandItemVisibility() : " +
                    "isSupportSamsungFind - ${isSupportSamsungFind} isConnected $lastConnectionState"
            )
            // The row can be used when find support is reported or the device was last reported as
            // connected; otherwise it is dimmed and cannot be clicked.
            if (isSupportSamsungFind || lastConnectionState) {
                enableSettingsItem(v)
            } else {
                disableSettingsItem(v)
            }
        }
    }

    private fun disableSettingsItem(v: View) {
        v.isEnabled = false
        v.isClickable = false
        // Dims a disabled row to 40 percent opacity; enableSettingsItem sets full opacity again.
        v.alpha = ALPHA_40
    }

    private fun enableSettingsItem(v: View) {
        v.isEnabled = true
        v.isClickable = true
        v.alpha = FULL_BRIGHTNESS
    }
}
