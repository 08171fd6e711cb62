/*
 * Adapter for one grid of double-press choices. It renders each key in its list with the label and
 * icon found in the shared name map and dims and disables the row that matches the host's current
 * index. The host stores one index across both grids: section 0 positions are used as they are,
 * and section 1 positions are shifted by two, matching how the fragment split off its first two
 * entries. Tapping a row sends the index through settingSync; only on success is the index stored,
 * the grid redrawn and back navigation triggered, while the analytics event is logged in every
 * case.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.bandplugin.util.SALogUtil

import java.util.ArrayList
import java.util.HashMap

class DoublePressListFragmentAdapter(context: Context, resource: Int, list: ArrayList<String>) :
        ArrayAdapter<String>(context, resource, list) {

    /**
     * Replaced by updateAppsMap. A key with no entry gets no title, and its image view is left as
     * it was.
     */
    private var mAppsNameMap: HashMap<String, DoublePressAppInfo>? = null
    private val TAG = DoublePressListFragmentAdapter::class.java.simpleName
    private var mContext: Context? = null
    private var mDeviceId: String? = null
    private var mList: ArrayList<String>? = null
    private var mScreenId: String? = null
    /**
     * 0 for the features grid and 1 for the apps grid; it decides the offset of two used in
     * selectItem and getView.
     */
    private var mSection: Int = 0

    /**
     * Constructor the fragment uses; the primary one only feeds ArrayAdapter and leaves every
     * field unset.
     */
    constructor(
            context: Context,
            deviceId: String,
            viewResId: Int,
            list: ArrayList<String>,
            appsNameMap: HashMap<String, DoublePressAppInfo>,
            screenId: String,
            section: Int
    ) : this(context, viewResId, list) {
        mContext = context
        mDeviceId = deviceId
        mList = list
        mAppsNameMap = appsNameMap
        mScreenId = screenId
        mSection = section
    }

    /**
     * The Class ViewHolder.
     */
    class ViewHolder {
        var container: FrameLayout? = null
        var appIcon: ImageView? = null
        var title: TextView? = null
    }

    private fun selectItem(position: Int) {
        Log.i(TAG, "selected Item: $position")
        // Items of the second section follow the two feature entries
        val i = if (mSection == 1) position + 2 else position
        // For example, position 0 in section 1 becomes host index 2. The local index is set only
        // when settingSync returns true.
        if (HostManagerInterface.getInstance().settingSync(21, "doublePress", "advancedFeatures", i.toString())) {
            HostManagerInterface.getInstance().advancedFeatures.setmDoublePressIndex(i)
            notifyDataSetChanged()
            (mContext as AppCompatActivity).onBackPressed()
        }

        // Runs whether or not the sync succeeded; the button text is null if the key has no map
        // entry.
        mList?.get(position)?.let {
            val buttonText = mAppsNameMap?.get(it)?.name

            SALogUtil.insertSALog(SettingsConstant.PageId.DOUBLE_PRESS.id,
                    SettingsConstant.Event.DOUBLE_PRESS.eventId, SettingsConstant.Event.DOUBLE_PRESS.eventName, buttonText)

            SALogUtil.registerPrefDetailSALog(context, SettingsConstant.Status.ADVANCED_FEATURES_MAIN_DOUBLE_PRESS.statusName, buttonText)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView: View
        val viewHolder: ViewHolder
        // A new row is inflated only when there is no view to recycle.
        if (convertView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.double_press_item_layout, parent, false)
            viewHolder = ViewHolder()
            viewHolder.container = rowView.findViewById<View>(R.id.root) as FrameLayout?
            viewHolder.appIcon = rowView.findViewById<View>(R.id.iconApp) as ImageView?
            viewHolder.title = rowView.findViewById<View>(R.id.title) as TextView?
            rowView.tag = viewHolder
        } else {
            rowView = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        val appsMap = HostManagerInterface.getInstance().advancedFeatures
        // Maps the host index back into this grid. For example, index 3 gives position 1 in
        // section 1. In section 0, an index of 2 or more matches no row, so nothing is marked
        // there.
        val mInitialPosition = if (mSection == 1) appsMap.getmDoublePressIndex() - 2 else appsMap.getmDoublePressIndex()

        viewHolder.title?.text = mAppsNameMap?.let {mList?.get(position)?.let { it1 -> it[it1]?.name } }

        val icon = mAppsNameMap?.let {mList?.get(position)?.let { it1 -> it[it1]?.appIcon } }
        if (icon != null) {
            viewHolder.appIcon?.setImageResource(icon)
        } else {
            Log.i(TAG, "image not found in $position")
        }

        // The current choice is drawn at 0.4 alpha and disabled below, so tapping it again does
        // nothing.
        viewHolder.container?.alpha = if (position == mInitialPosition) 0.4f else 1.0f
        // Re-set on every bind so a recycled row's listener uses its new position.
        viewHolder.container?.setOnClickListener {
            selectItem(position)
        }
        viewHolder.container?.isEnabled = position != mInitialPosition
        // Spoken text is the checked or unchecked phrase, then the title, a line break and the
        // button phrase; it stays empty if mContext is null.
        viewHolder.container?.contentDescription = buildString {
            mContext?.let {
                append(it.getString(if (position == mInitialPosition) R.string.checked_tts else R.string.not_checked_tts))
                append(viewHolder.title?.text ?: "")
                append("\n")
                append(it.getString(R.string.button_tts))
            }
        }
        return rowView;
    }

    /**
     * Only swaps the reference; callers call notifyDataSetChanged afterwards.
     */
    fun updateAppsMap(map: HashMap<String, DoublePressAppInfo>) {
        mAppsNameMap = map
    }
}
