/*
 * Drives a screen with one master switch and six channel switches. Each switch is stored as a
 * "true"/"false" string preference in the "notification_settings_channel" file for the current
 * device. onCreateView resolves the device ID and inflates the layout. onViewCreated then finds
 * the item views, attaches listeners, and loads the stored values; both helpers rely on the views
 * found there. A click toggles a switch and writes its new state back, and the master state also
 * enables or disables all six channel items.
 */
package com.samsung.wearable.bandplugin.activity.notification.channel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.SwitchCompat

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithSwitchItem
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class NotificationChannelSettingActivity : BaseFragment() {
    companion object {
        val TAG = NotificationChannelSettingActivity::class.java.simpleName
    }

    /**
     * Captured at construction, before the fragment is attached, when activity is still null.
     * onCreateView reassigns it before it is used.
     */
    private var mContext: Context? = activity
    private val mHostManagerInterface = HostManagerInterface.getInstance()

    /**
     * These item fields stay null until onViewCreated assigns them. setAllSwitch, setInitialState
     * and setListener dereference them with !!, so they must not run earlier.
     */
    private var mMasterSwitchItem: SettingSingleTextWithSwitchItem? = null
    private var mGeneralNotificationItem: SettingSingleTextWithSwitchItem? = null
    private var mSoftwareUpdateItem: SettingSingleTextWithSwitchItem? = null
    private var mContentTranferredItem: SettingSingleTextWithSwitchItem? = null
    private var mDeviceConnectedItem: SettingSingleTextWithSwitchItem? = null
    private var mBackupAndRestoreItem: SettingSingleTextWithSwitchItem? = null
    private var mNotificationDelaysItem: SettingSingleTextWithSwitchItem? = null

    // ////////////////////////////////////////////////////////
    // Access UI Views
    // ////////////////////////////////////////////////////////
    private var mMasterSwitchLayout: RelativeLayout? = null
    /**
     * The switch inside mMasterSwitchItem, used directly for reading and setting the master
     * checked state.
     */
    private var mMasterSwitch: SwitchCompat? = null

    /**
     * A null or empty stored value counts as on. Otherwise parseBoolean returns true only for
     * "true" in any letter case. For example, null gives true, "TRUE" gives true, and "yes" or
     * "false" give false.
     */
    private fun getSwitchValue(value: String?): Boolean {
        var mNotificationSwitchValue = true

        if (value != null && value != "") {
            mNotificationSwitchValue = java.lang.Boolean.parseBoolean(value)
            if (!mNotificationSwitchValue) {
                return false
            }
        }

        return mNotificationSwitchValue
    }

    /**
     * Enables or disables only the six channel items. The master item is never disabled here, so
     * it can still turn them back on.
     */
    private fun setAllSwitch(enable: Boolean) {
        mGeneralNotificationItem!!.setEnabled(enable)
        mSoftwareUpdateItem!!.setEnabled(enable)
        mContentTranferredItem!!.setEnabled(enable)
        mDeviceConnectedItem!!.setEnabled(enable)
        mBackupAndRestoreItem!!.setEnabled(enable)
        mNotificationDelaysItem!!.setEnabled(enable)
    }

    /**
     * Reads all seven preferences and defaults unset ones to on. It runs after setListener, so
     * setting mMasterSwitch.isChecked here fires the checked-change listener whenever the value
     * differs from the switch's current state.
     */
    private fun setInitialState() {
        val masterValue = mHostManagerInterface.getPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_master")
        val generalValue = mHostManagerInterface.getPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_general_notifications")
        val softwareUpdateValue = mHostManagerInterface.getPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_software_updates")
        val contentTransferredValue = mHostManagerInterface.getPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_content_transferred")
        val deviceConnectedValue = mHostManagerInterface.getPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_device_connected")
        val backupAndRestoreValue = mHostManagerInterface.getPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_backup_and_restore")
        val delaysValue = mHostManagerInterface.getPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_notification_delays")

        Log.d(TAG, "setInitialState()::master = $masterValue")
        Log.d(TAG, "setInitialState()::general = $generalValue")
        Log.d(TAG, "setInitialState()::update = $softwareUpdateValue")
        Log.d(TAG, "setInitialState()::content = $contentTransferredValue")
        Log.d(TAG, "setInitialState()::connected = $deviceConnectedValue")
        Log.d(TAG, "setInitialState()::backup_restore = $backupAndRestoreValue")
        Log.d(TAG, "setInitialState()::delays = $delaysValue")

        val mNotificationSwitchValue = getSwitchValue(masterValue)
        val mNotificationGeneralSwitchValue = getSwitchValue(generalValue)
        val mNotificationSoftwareUpdateSwitchValue = getSwitchValue(softwareUpdateValue)
        val mNotificationContentTransferredSwitchValue = getSwitchValue(contentTransferredValue)
        val mNotificationDeviceConnectedSwitchValue = getSwitchValue(deviceConnectedValue)
        val mNotificationBackupAndRestoreSwitchValue = getSwitchValue(backupAndRestoreValue)
        val mNotificationDelaysSwitchValue = getSwitchValue(delaysValue)

        // Channel items keep their stored checked state even while the master is off. The master
        // only changes whether they are enabled.
        mMasterSwitch!!.isChecked = mNotificationSwitchValue
        if (mNotificationSwitchValue)
            mMasterSwitchItem!!.setText(R.string.on_text)
        else
            mMasterSwitchItem!!.setText(R.string.off_text)

        mGeneralNotificationItem!!.setChecked(mNotificationGeneralSwitchValue)
        mSoftwareUpdateItem!!.setChecked(mNotificationSoftwareUpdateSwitchValue)
        mContentTranferredItem!!.setChecked(mNotificationContentTransferredSwitchValue)
        mDeviceConnectedItem!!.setChecked(mNotificationDeviceConnectedSwitchValue)
        mBackupAndRestoreItem!!.setChecked(mNotificationBackupAndRestoreSwitchValue)
        mNotificationDelaysItem!!.setChecked(mNotificationDelaysSwitchValue)
        // Called explicitly because the checked-change listener does not fire when the stored
        // master value already equals the switch's state.
        setAllSwitch(mNotificationSwitchValue)

    }

    private fun setListener() {
        // A click anywhere on the master row inverts the switch, applies the enabled state, and
        // stores the new value. The stored value is "true" or "false", which getSwitchValue reads
        // back on the next load.
        mMasterSwitchLayout!!.setOnClickListener {
            val enable = !mMasterSwitch!!.isChecked
            mMasterSwitch!!.isChecked = enable
            setAllSwitch(enable)
            mHostManagerInterface.setPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_master", enable.toString())
        }
        mGeneralNotificationItem!!.setOnClickListener {
            // Each channel row inverts its own switch and stores the result under its own key. For
            // example, clicking an on General row turns it off and writes "false" to
            // key_general_notifications. Channel clicks never change the master value.
            val enable = !mGeneralNotificationItem!!.switch.isChecked
            mGeneralNotificationItem!!.setChecked(enable)
            mHostManagerInterface.setPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_general_notifications", enable.toString())
        }
        mSoftwareUpdateItem!!.setOnClickListener {
            val enable = !mSoftwareUpdateItem!!.switch.isChecked
            mSoftwareUpdateItem!!.setChecked(enable)
            mHostManagerInterface.setPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_software_updates", enable.toString())
        }
        mContentTranferredItem!!.setOnClickListener {
            val enable = !mContentTranferredItem!!.switch.isChecked
            mContentTranferredItem!!.setChecked(enable)
            mHostManagerInterface.setPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_content_transferred", enable.toString())
        }
        mDeviceConnectedItem!!.setOnClickListener {
            val enable = !mDeviceConnectedItem!!.switch.isChecked
            mDeviceConnectedItem!!.setChecked(enable)
            mHostManagerInterface.setPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_device_connected", enable.toString())
        }
        mBackupAndRestoreItem!!.setOnClickListener {
            val enable = !mBackupAndRestoreItem!!.switch.isChecked
            mBackupAndRestoreItem!!.setChecked(enable)
            mHostManagerInterface.setPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_backup_and_restore", enable.toString())
        }
        mNotificationDelaysItem!!.setOnClickListener {
            val enable = !mNotificationDelaysItem!!.switch.isChecked
            mNotificationDelaysItem!!.setChecked(enable)
            mHostManagerInterface.setPreferenceWithFilename(mDeviceId, "notification_settings_channel", "key_notification_delays", enable.toString())
        }

        mMasterSwitch!!.isClickable = true
        // Fires on every checked change, whether from a row click or from setInitialState. It
        // keeps the on/off label and the channel items' enabled state matched to the switch.
        mMasterSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            Log.d(TAG, "AutoSwitch::onCheckedChanged = $isChecked")
            if (isChecked)
                mMasterSwitchItem!!.setText(R.string.on_text)
            else
                mMasterSwitchItem!!.setText(R.string.off_text)
            setAllSwitch(isChecked)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i(TAG, "onCreateView()")
        // The device ID is resolved here, before any view setup, because every preference read and
        // write in onViewCreated's helpers is keyed by mDeviceId.
        mContext = activity
        mDeviceId = HostManagerUtils.getCurrentDeviceID(mContext)
        return inflater.inflate(R.layout.activity_notification_channel_setting, container, false)
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy() : release the listeners")
        super.onDestroy()
    }

    override fun onResume() {
        Log.d(TAG, "onResume()")
        super.onResume()
    }

    override fun onStart() {
        Log.d(TAG, "onStart()")
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All views are looked up first, since setListener and setInitialState dereference each of
        // these fields with !!. The casts throw if a layout view has a different type.
        mMasterSwitchItem = view.findViewById<View>(R.id.master_switch) as SettingSingleTextWithSwitchItem
        mMasterSwitchLayout = view.findViewById<View>(R.id.switch_container) as RelativeLayout
        mMasterSwitch = mMasterSwitchItem!!.switch as SwitchCompat

        mGeneralNotificationItem = view.findViewById<View>(R.id.general_notification) as SettingSingleTextWithSwitchItem
        mSoftwareUpdateItem = view.findViewById<View>(R.id.software_update) as SettingSingleTextWithSwitchItem
        mContentTranferredItem = view.findViewById<View>(R.id.content_transferred) as SettingSingleTextWithSwitchItem
        mDeviceConnectedItem = view.findViewById<View>(R.id.device_connected) as SettingSingleTextWithSwitchItem
        mBackupAndRestoreItem = view.findViewById<View>(R.id.backup_and_restore) as SettingSingleTextWithSwitchItem
        mNotificationDelaysItem = view.findViewById<View>(R.id.notification_delays) as SettingSingleTextWithSwitchItem

        // Listeners are attached before the stored state is applied. With this order, loading a
        // stored master value can trigger the master checked-change listener.
        setListener()
        setInitialState()

        // activity!! relies on the fragment being attached, which holds while onViewCreated runs.
        initActionBar(activity!!.getString(R.string.popupmenu_notification_setting))
    }

}
