/*
 * Shows a radio-button list for one of two advanced-feature settings, disconnection alert or
 * status indicator, and checks the row whose position equals the index that the host manager's
 * advancedFeatures reports. Tapping an enabled row goes to selectItem. It logs an analytics event
 * and sends the position through settingSync. When that call returns true it calls
 * notifyDataSetChanged, so getView reads the stored index again. mEnabled both blocks taps and
 * greys the rows. getView relies on the inflater, context and list that only the six-argument
 * constructor sets.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.bandplugin.util.SALogUtil

import java.util.ArrayList

/**
 * Settings List View Adapter for advanced features
 */
class AdvancedListAdapter : ArrayAdapter<String> {
    /**
     * Chooses which setting the list edits. With null or any other menu type, getView checks row 0
     * and taps do nothing.
     */
    private var mType: SettingsConstant.ListTypeMenu? = null
    private var mList: ArrayList<String>? = null
    private var mInflater: LayoutInflater? = null
    private var mContext: Context? = null
    private var mScreenId: String? = null
    /**
     * Written both directly and through setEnabled. It is read on every tap and on every getView
     * call.
     */
    var mEnabled = true
    private var mDeviceId = ""
    private val TAG = AdvancedListAdapter::class.java.simpleName

    /**
     * Sets up only the ArrayAdapter base, which holds the list and decides the row count.
     * mInflater, mContext and mList stay null.
     */
    constructor(context: Context, resource: Int, list: ArrayList<String>) : super(context, resource, list)

    /**
     * Constructor for AdvancedList Loader
     *
     * @param type      - ListTypeMenu
     * @param context   - Context
     * @param deviceId  - String
     * @param screenId  - String
     * @param viewResId - int (R.layout.settings_listview_item)
     * @param list      - ArrayList<String>
     */
    constructor(type: SettingsConstant.ListTypeMenu?, context: Context, deviceId: String, screenId: String, viewResId: Int, list: ArrayList<String>) : this(context, viewResId, list) {
        mType = type
        mContext = context
        mDeviceId = deviceId
        mScreenId = screenId
        mInflater = LayoutInflater.from(context)
        mList = list
    }

    /**
     * Kept in each row's tag so that a recycled row reuses its child views without another
     * findViewById lookup.
     */
    class ViewHolder {
        var layout: RelativeLayout? = null
        var text: TextView? = null
        var button: RadioButton? = null
        var divider: View? = null
    }

    /**
     * Perform options on item selected
     *
     * @param position - item selected
     */
    private fun selectItem(position: Int) {
        val selectedName: String
        when (mType) {
            SettingsConstant.ListTypeMenu.DISCONNECTION_ALERT -> {
                // The label is used only in the log message written after a successful sync.
                selectedName = mList?.get(position).toString()

                // Positions 0 to 2 each record their own analytics event. Any other position
                // records nothing but is still synced.
                when (position) {
                    0 -> SALogUtil.insertSALog(
                            SettingsConstant.PageId.DISCONNECTION_ALERT.id,
                            SettingsConstant.Event.DISCONNECTION_ALERT_NONE.eventId,
                            SettingsConstant.Event.DISCONNECTION_ALERT_NONE.eventName
                    )
                    1 -> SALogUtil.insertSALog(
                            SettingsConstant.PageId.DISCONNECTION_ALERT.id,
                            SettingsConstant.Event.DISCONNECTION_ALERT_SOUND_AND_VIBRATION.eventId,
                            SettingsConstant.Event.DISCONNECTION_ALERT_SOUND_AND_VIBRATION.eventName
                    )
                    2 -> SALogUtil.insertSALog(
                            SettingsConstant.PageId.DISCONNECTION_ALERT.id,
                            SettingsConstant.Event.DISCONNECTION_ALERT_FULL_SCREEN_ALERT_WITH_SOUND_AND_VIBRATION.eventId,
                            SettingsConstant.Event.DISCONNECTION_ALERT_FULL_SCREEN_ALERT_WITH_SOUND_AND_VIBRATION.eventName
                    )
                }

                // The selected position is sent as a decimal string. On success the redraw lets
                // getView re-read the index, so the checked row moves only after settingSync
                // returns true.
                if (HostManagerInterface.getInstance().settingSync(21, "disconnectionAlert", "advancedFeatures", position.toString())) {
                    Log.i(TAG, "DISCONNECTION_ALERT selected: $selectedName")
                    notifyDataSetChanged()
                }
            }
            SettingsConstant.ListTypeMenu.STATUS_INDICATOR -> {
                selectedName = mList?.get(position).toString()

                // Unlike the disconnection-alert branch, this one syncs first and logs analytics
                // afterwards, whatever the sync result.
                if (HostManagerInterface.getInstance().settingSync(
                            21,
                            "statusIndicator",
                            "advancedFeatures",
                            position.toString())) {
                    Log.i(TAG, "status indicator selected: $selectedName")
                    notifyDataSetChanged()
                }

                // Position 1 records the hide_after_seconds plural with quantity 2 and format
                // argument 2. Other positions record nothing.
                when (position) {
                    0 -> SALogUtil.registerPrefDetailSALog(
                            context,
                            SettingsConstant.Status.ADVANCED_FEATURES_MAIN_PRESS_AND_HOLD.statusName,
                            context?.getString(R.string.show_always))
                    1 -> SALogUtil.registerPrefDetailSALog(
                            context,
                            SettingsConstant.Status.ADVANCED_FEATURES_MAIN_PRESS_AND_HOLD.statusName,
                            context?.resources?.getQuantityString(R.plurals.hide_after_seconds, 2, 2).toString())
                }
            }
            else -> {}
        }
    }

    /**
     * Fill in each list item with settings text and buttons using view holder
     *
     * @param position    - position of the item
     * @param convertView - currently inflated settings listview item
     * @param parent      - ViewGroup
     * @return View
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        val item: Int

        if (convertView == null) {
            // The row is inflated with no parent, so the list view attaches it itself.
            view = mInflater!!.inflate(R.layout.settings_listview_item, null)
            holder = ViewHolder()
            holder.layout = view.findViewById(R.id.layout_radiobutton)
            holder.button = view.findViewById(R.id.setting_radiobutton)
            holder.text = view.findViewById(R.id.text_setting)
            holder.divider = view.findViewById(R.id.setting_divider)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // The listener is set again on every bind, so a recycled row's click uses the position it
        // now shows rather than the one it was built for.
        holder.layout?.setOnClickListener {
            if (mEnabled) {
                selectItem(position)
            }
        }

        // This is the stored index of the checked option. For example, if getmDCAlertIndex returns
        // 1, only row 1 is checked.
        item = when (mType) {
            SettingsConstant.ListTypeMenu.DISCONNECTION_ALERT -> HostManagerInterface.getInstance().advancedFeatures!!.getmDCAlertIndex()
            SettingsConstant.ListTypeMenu.STATUS_INDICATOR -> HostManagerInterface.getInstance().advancedFeatures!!.getmStatusIndicator()
            else -> 0
        }

        holder.button!!.isChecked = position == item
        holder.text!!.text = mList?.get(position)

        // Content description for accessibility
        holder.layout?.contentDescription = StringBuilder().apply {
            mContext?.let {
                append(it.getString(if (holder.button?.isChecked == true) R.string.checked_tts else R.string.not_checked_tts))
                append(holder.text?.text ?: "")
                append("\n")
                append(it.getString(R.string.radio_button_tts))
            }
        }.toString()

        // When disabled, the row stops taking taps, the button fades to 40% opacity and the label
        // takes the disabled colour. When enabled, both are restored to full.
        holder.layout!!.isEnabled = mEnabled
        holder.text!!.setTextColor(
                when {
                    mEnabled -> {
                        holder.button!!.alpha = 1f
                        mContext!!.resources.getColor(R.color.normal_text_color)
                    }
                    else -> {
                        holder.button!!.alpha = 0.4f
                        mContext!!.resources.getColor(R.color.list_text_disabled)
                    }
                }
        )

        // Hides the divider under the last row. This uses mList's size, which setList can change
        // apart from the base adapter's list.
        if (position == mList!!.size - 1) {
            holder.divider!!.visibility = View.GONE
        } else {
            holder.divider!!.visibility = View.VISIBLE
        }
        return view
    }

    /**
     * Enable or disable advanced features menu
     *
     * @param isEnabled - boolean
     */
    fun setEnabled(isEnabled: Boolean) {
        // Does not redraw on its own. Rows already shown keep their look until the next getView.
        mEnabled = isEnabled
    }

    /**
     * Refresh advanced features menu
     *
     * @param list - ArrayList<String>
     */
    fun setList(list: ArrayList<String>) {
        // Only labels and the last-row check read the new list, and only on the next redraw. The
        // base adapter's list, and so the row count, stays the one given to the constructor.
        mList = list
    }
}// End of AdvancedListAdapter class
