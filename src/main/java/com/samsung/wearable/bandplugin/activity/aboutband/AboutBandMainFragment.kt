/*
 * Shows an about screen for one paired wearable, picked by its Bluetooth address: its name, model
 * and serial number, plus entries that open second-level pages for device, legal, software and
 * battery information. onViewCreated first resolves the address and the host-manager interface,
 * then builds the views through loadUi, then subscribes to connection events and registers a
 * Bluetooth state receiver. The connection callbacks, the reconnect handler and onResume all end
 * in refreshUI, which dims the info block and re-enables the entries based on the live connection
 * state. Renaming goes through a dialog whose OK handler checks the connection and updates the
 * label, then saves the name to preferences, the Bluetooth alias and the device registry after a
 * delay. onResume sends the user to the new-device flow and closes the activity stack when the
 * saved or current pairing state shows the device is not paired.
 */
package com.samsung.wearable.bandplugin.activity.aboutband

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar

import com.google.android.material.appbar.AppBarLayout
import com.samsung.wearable.bandplugin.ConnectionManager
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.constant.GlobalConst
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.ActivityStackManager
import com.samsung.wearable.bandplugin.activity.ConnectionUtil
import com.samsung.wearable.bandplugin.activity.HMKillableActivity
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem
import com.samsung.wearable.bandplugin.commonui.CustomDialog
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.LoggerUtil
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.bandplugin.util.tUHMUtilities
import com.samsung.wearable.hostmanager.aidl.DeviceInfo
import com.samsung.wearable.hostmanager.utils.Log
import com.samsung.wearable.providers.utils.CommonUtils
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment
import registry.DeviceDatabase
import registry.DeviceRecord

/**
 * Keeps view references and device state in nullable fields. They are filled in onCreateView and
 * onViewCreated, so helpers called before the view exists skip their work through the null checks.
 */
class AboutBandMainFragment : BaseFragment() {

    companion object {

        private const val TAG: String = "[AboutBand]AboutBandMainFragment"
        /**
         * Bundle keys written by onSaveInstanceState and read back in onViewStateRestored, so a
         * rename dialog that was open before recreation opens again with the text the user had
         * typed.
         */
        private const val RENAME_TEXT_KEY = "renameText"
        private const val IS_RENAME_TEXT_SAVED_KEY = "isRenameTextSaved"

        public const val UNPAIRED = -1
        public const val DISCONNECTED = 0
        public const val CONNECTED = 1
    }
    /**
     * Set to the host activity in onCreateView. It is the Context for dialogs, preferences and
     * navigation, and initCustomActionBar casts it to HMSecondFragmentActivity.
     */
    private var mContext: Context? = null
    internal var mDeviceInfo: DeviceInfo? = null
    internal var mHostManagerInterface: HostManagerInterface? = null
    /**
     * Address of the device this screen describes. If it is still null in onViewCreated, it is
     * taken from HostManagerUtils.getCurrentDeviceID, and every host-manager, registry and
     * preference lookup here keys on it.
     */
    internal var mBTAddress: String? = null

    /**
     * Compared with Message.what in the handler given to ConnectionUtil.connectDevice. A what
     * value other than these two skips both branches but still reaches refreshUI.
     */
    internal var SUCCESS_MSG = 1
    internal var FAIL_MSG = 0

    private var mModelNumber: TextView? = null
    private var mSerialNumberLayout: TextView? = null
    private var mSoftwareInfoLayout: SettingSingleTextItem? = null
    private var mBatteryInfoLayout: SettingSingleTextItem? = null

    private var mModel: String? = null
    /**
     * Registry record for mBTAddress, loaded in loadDeviceNameLayout; null when the registry has
     * no entry for the address.
     */
    private var deviceIDFromRegistry: DeviceRecord? = null
    private var mInflaterView: View? = null
    private var mSerialNumber: TextView? = null
    /**
     * When true, the next onDisconnected starts the setup wizard for mBTAddress and then resets
     * the flag, so one disconnect triggers the wizard only once.
     */
    private var mIsDisconnectForSetupWizard = false
    private var mDeviceNameTextView: TextView? = null
    private var mRenameEditBtn: Button? = null
    /**
     * Non-null only while the rename dialog exists; both the OK path and the cancel path dismiss
     * it and set it to null, and onSaveInstanceState treats a showing dialog as state to save.
     */
    private var rename_dialog: CustomDialog? = null
    /**
     * Name read from the dialog when OK is pressed; mRenameOKRunnable reads this field when it
     * runs, not when it is posted.
     */
    private var mRenamedDevice: String? = null
    /**
     * Taken from the activity intent extra "navigation_from_search". When true,
     * onCreateOptionsMenu leaves the menu empty, so the search action does not appear.
     */
    private var mIsFromSeach = false

    /**
     * Gates the receiver's reconnect. Only while this is true does a Bluetooth state change that
     * leaves Bluetooth on schedule a connect, and it is reset before scheduling, so one enable
     * gives one connect attempt.
     */
    private var isEnableBTbyPlugin = false
    private var mModelNum : String? = null
    private var mBandInfoLayout: LinearLayout? = null
    private var circlePopupChecked: Boolean = false

    /**
     * Live Editable from the rename dialog's EditText, captured in onSaveInstanceState and saved
     * as a string.
     */
    private var mCurrentRenameText: Editable? = null

    /**
     * Subscribed to ConnectionManager at the end of onViewCreated and unsubscribed in onDestroy;
     * every callback runs after the views exist.
     */
    private val mConnectionListener: ConnectionManager.IEvents = object : ConnectionManager.IEvents {

        override fun onConnected() {
            Log.w(TAG, "STATE_CONNECTED")

            // Any pending connect attempt from ConnectionUtil is cancelled first. The interface is
            // fetched again if onDestroy cleared it, then the wearable status is reloaded so
            // mModel matches the connected device.
            ConnectionUtil.cancelConnectDevice()
            if (mHostManagerInterface == null) {
                mHostManagerInterface = HostManagerInterface.getInstance()
            }
            mDeviceInfo = mHostManagerInterface!!.getWearableStatus(mBTAddress)
            updatedDeviceInfo()
            refreshUI()
        }

        override fun onDisconnected() {
            Log.w(TAG, "STATE_DISCONNECTED")
            // The setup wizard is launched before refreshUI, so the screen still dims even when
            // the wizard takes over.
            if (mIsDisconnectForSetupWizard) {
                HostManagerUtils.startSetupwizardWithAddress(mContext, mBTAddress)
                mIsDisconnectForSetupWizard = false
            }

            refreshUI()

        }

        override fun onReceived(intent: Intent) {

        }
    }

    /**
     * Sets mModel from mDeviceInfo.modelNumber, or to "No Name" when no device info was loaded.
     */
    private fun updatedDeviceInfo() {
        var model: String? = "No Name"
        if (mDeviceInfo != null) {
            model = mDeviceInfo!!.modelNumber
        }
        mModel = model
        Log.i(TAG, "updatedDeviceInfo model= $model")
    }

    /**
     * Full opacity (1.0) when connected and 0.4 when not. It returns without effect when
     * loadDeviceNameLayout has not yet found the layout.
     */
    private fun enableBandInfoLayout(isConnected: Boolean) {
        if (isConnected) {
            if (mBandInfoLayout == null) return
            mBandInfoLayout!!.alpha = 1.0f
        } else {
            if (mBandInfoLayout == null) return
            mBandInfoLayout!!.alpha = 0.4f
        }
    }

    /**
     * Each entry's click listener sets isClickable to false before it navigates, so a second tap
     * cannot open the page twice. Clicks are restored here on every refreshUI, for example when
     * onResume runs after returning from the opened page.
     */
    private fun enableLayoutClick() {
        mDeviceInformationLayout?.isClickable = true
        mLegalInformationLayout?.isClickable = true
        mSerialNumber?.isClickable = true
        mSoftwareInfoLayout?.isClickable = true
        mBatteryInfoLayout?.isClickable = true
    }

    /**
     * Assigned in loadDeviceInformationLayout; enableLayoutClick reads it.
     */
    private var mDeviceInformationLayout: SettingSingleTextItem? = null

    /**
     * Opens HMSettingDeviceInformation as a second-level fragment in the current activity.
     */
    fun onClickDeviceInformation(view: View) {
        val activity = activity
        Navigator.startSecondLvlFragment(
            activity,
            HMSettingDeviceInformation::class.java
        )
    }

    private var mLegalInformationLayout: SettingSingleTextItem? = null
    /**
     * Finds the legal entry and appends the button TTS string to its text for the content
     * description. A tap logs the event, disables the entry until the next refreshUI, and then
     * navigates.
     */
    fun loadLegalInformationLayout() {
        mLegalInformationLayout = mInflaterView?.findViewById(R.id.settingLegalInformationLinear)
        mLegalInformationLayout?.contentDescription = mLegalInformationLayout?.text.toString() + getString(R.string.button_tts)
        mLegalInformationLayout?.setOnClickListener { view ->
            SALogUtil.insertSALog(
                SettingsConstant.PageId.ABOUT_WATCH.id,
                SettingsConstant.Event.LEGAL_INFORMATION.eventId,
                SettingsConstant.Event.LEGAL_INFORMATION.eventName
            )
            LoggerUtil.insertLog(mContext, "H004")
            mLegalInformationLayout?.isClickable = false
            onClickLegalInformation(view)
        }
    }

    fun onClickLegalInformation(view: View) {
        val activity = activity
        Navigator.startSecondLvlFragment(
            activity,
            HMSettingLegalInformation::class.java
        )
    }

    /**
     * mSerialNumber and mSerialNumberLayout are looked up by the same id, so the long press here
     * copies the text that loadDeviceNameLayout put into that view.
     */
    private fun loadSerialNumberLayout() {
        mSerialNumber = mInflaterView?.findViewById(R.id.serial_number)
        // The listener returns true, so the long press is consumed and does not also count as a
        // click.
        mSerialNumber?.setOnLongClickListener(View.OnLongClickListener { v: View ->
            onLongClickSerialNumber(
                v
            )
            true
        })
    }

    /**
     * Copies only when the serial text is non-empty and not "N/A". For example, "N/A" copies
     * nothing, while a real serial is put on the clipboard with the label "Serial number".
     */
    private fun onLongClickSerialNumber(v: View) {
        if (!(mSerialNumberLayout?.text.toString().isNotEmpty() && mSerialNumberLayout?.text?.toString() != "N/A")) {
            return
        }

        mContext?.let { AboutBandUtils.copyToClipboard(it, mSerialNumberLayout?.text.toString(), "Serial number") }
    }

    /**
     * Picks the name to prefill. The registry's stored name is used when Bluetooth is off and a
     * record exists; otherwise the Bluetooth alias is used. A name longer than 32 characters is
     * passed through truncString with 32 before the dialog opens.
     */
    fun onClickRename(v: View) {
        Log.i(TAG, "onClickRename")
        var deviceName: String = ""
        val dataFromDevice = getDevicebyDeviceIdRegistryData(mBTAddress, context)
        deviceName = if (!HostManagerUtils.isBluetoothEnable() && dataFromDevice != null) {
            dataFromDevice.deviceName
        } else {
            HostManagerUtils.getAliasName(mBTAddress)
        }
        if (deviceName.length > 32) {
            deviceName = HostManagerUtils.truncString(deviceName, 32)
        }

        createRenameDialog(deviceName)
    }

    /**
     * Handles two cases: Bluetooth turning on after this screen asked for it, which triggers a
     * reconnect, and a configuration change, which closes the activity.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Reacts only when the state change leaves Bluetooth enabled; a change to off falls
            // through to the configuration check, which it does not match.
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED && HostManagerUtils.isBluetoothEnable()) {
                if (isEnableBTbyPlugin) {
                    Log.w(
                        TAG,
                        "onReceive()::action = " + intent.action
                    )
                    isEnableBTbyPlugin = false
                    // The connect request is posted to the main looper 500 ms after Bluetooth
                    // reports on, and its result arrives on a main-looper handler.
                    Handler(Looper.getMainLooper()).postDelayed({
                        ConnectionUtil.connectDevice(
                            mBTAddress, object : Handler(Looper.getMainLooper()) {
                                override fun handleMessage(msg: Message) {
                                    // After onDestroy has cleared the interface, the connect
                                    // result is dropped here without touching any views.
                                    if (mHostManagerInterface == null) {
                                        Log.e(
                                            TAG,
                                            "mHostManagerInterface is null. return this handler."
                                        )
                                        return
                                    }
                                    // On success the status and mModel are reloaded; failure only
                                    // logs. Both branches go on to refreshUI below.
                                    if (msg.what == SUCCESS_MSG) {
                                        Log.i(TAG, "success to connect")
                                        mDeviceInfo =
                                            mHostManagerInterface?.getWearableStatus(mBTAddress)
                                        updatedDeviceInfo()
                                        Log.w(
                                            TAG,
                                            "call setConnectionText from connect success"
                                        )
                                    } else if (msg.what == FAIL_MSG) {
                                        Log.i(TAG, "call setConnectionText from connect fail")
                                    }
                                    refreshUI()
                                }
                            }, mContext, null
                        )
                    }, 500)
                }
            } else if (action == Intent.ACTION_CONFIGURATION_CHANGED) {
                Log.e(
                    TAG,
                    "mReceiver - message :" + Intent.ACTION_CONFIGURATION_CHANGED
                )
                // Closes the host activity, taking this fragment with it.
                activity?.finish()
            }
        }
    }

    /**
     * Builds the rename dialog prefilled with deviceName. It cannot be closed by touching outside
     * and sits at the bottom of the window. It is called from onClickRename and again from
     * onViewStateRestored after recreation.
     */
    private fun createRenameDialog(deviceName: String) {
        Log.i(TAG, "createRenameDialog")

        rename_dialog =
            CustomDialog(activity, 6)
        rename_dialog!!.setTitleText(mContext!!.resources.getString(R.string.tt_devie_name))
        rename_dialog?.setMessageText(deviceName)
        rename_dialog?.setCanceledOnTouchOutside(false)
        // The OK handler checks the live connection first. When disconnected, it shows an alert
        // whose "%s" is replaced by the name on screen and leaves the rename dialog open; when
        // connected, it validates and applies the new name.
        rename_dialog?.setOkHandler(object : Handler() {
            override fun handleMessage(msg: Message) {
                val hmi = HostManagerInterface.getInstance()
                val isDeviceScanning = hmi.isConnected(mBTAddress)
                if (!isDeviceScanning) {
                    val builder = AlertDialog.Builder(
                        mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
                    )
                    val msg: String = getString(R.string.about_band_edit_button_popup_text)
                    val deviceName: String = mDeviceNameTextView?.getText().toString()

                    builder.setMessage(msg.replace("%s", deviceName, false))
                    builder.setCancelable(true)
                    builder.setPositiveButton(
                        getString(com.samsung.wearable.hostmanager.R.string.dialog_ok_button)
                    ) { dialogInterface, _ ->
                        dialogInterface.cancel()
                    }
                    builder.create().show()
                    return
                } else {
                    mRenamedDevice = rename_dialog?.messageText
                    // An empty entry shows a toast and returns, leaving the dialog open so the
                    // user can try again.
                    if (TextUtils.isEmpty(mRenamedDevice)) {
                        Toast.makeText(
                            mContext,
                            R.string.error_enter_device_name, Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    // The label updates at once. Saving to preferences, the Bluetooth alias and
                    // the registry happens 200 ms later in mRenameOKRunnable, which reads
                    // mRenamedDevice at that time.
                    mDeviceNameTextView?.text = mRenamedDevice
                    val handler = Handler()
                    handler.postDelayed(mRenameOKRunnable, 200)

                    rename_dialog?.dismiss()
                    // Clearing the reference means onSaveInstanceState has no dialog to save once
                    // the rename is applied.
                    rename_dialog = null

                    // Re-enables the edit button that its own click listener disabled before
                    // opening the dialog.
                    mRenameEditBtn?.isClickable = true
                }
            }
        })

        // Cancel undoes what opening the dialog did: it makes the edit button clickable again and
        // drops the dialog without changing any name.
        rename_dialog?.setCancelHandler(object : Handler() {
            override fun handleMessage(msg: Message) {
                mRenameEditBtn?.isClickable = true
                rename_dialog?.dismiss()
                rename_dialog = null
            }
        })
        rename_dialog?.window?.setGravity(Gravity.BOTTOM)
        rename_dialog?.show()
    }

    /**
     * Saves the new name in three places, in this order: the "ConnectStatusAliasName" preferences,
     * the Bluetooth alias, and the device registry through ConnectionUtil.updateDeviceName.
     */
    private val mRenameOKRunnable = Runnable {
        Log.i(TAG, "mRenameOKRunnable() starts")
        saveConnectStatusText(mRenamedDevice)
        HostManagerUtils.setBluetoothAlias(mRenamedDevice, mBTAddress, mContext)
        ConnectionUtil.updateDeviceName(mBTAddress, mRenamedDevice, context)
    }

    /**
     * Fills the name, model and serial views and wires the edit button. It also brings the
     * registry name in line with the Bluetooth alias when they differ.
     */
    private fun loadDeviceNameLayout() {
        mBandInfoLayout = mInflaterView?.findViewById(R.id.bandinfo_layout)
        mDeviceNameTextView = mInflaterView?.findViewById(R.id.text_about_info)
        mRenameEditBtn = mInflaterView?.findViewById(R.id.device_name_edit)

        deviceIDFromRegistry = getDevicebyDeviceIdRegistryData(mBTAddress, context)

        var deviceIDFromBT : String ? = null

        // Uses the same source rule as onClickRename: the registry name when Bluetooth is off and
        // a record exists, otherwise the live alias.
        if (!HostManagerUtils.isBluetoothEnable() && deviceIDFromRegistry != null) {
            mDeviceNameTextView?.setText(deviceIDFromRegistry?.deviceName)
        } else {
            deviceIDFromBT = HostManagerUtils.getAliasName(mBTAddress)
            mDeviceNameTextView?.text = HostManagerUtils.getAliasName(mBTAddress)

            // When Bluetooth is on and the registry holds a different name, the non-null alias is
            // written into the registry. For example, registry "Band A" and alias "Band B" leave
            // both as "Band B".
            if (deviceIDFromRegistry != null && deviceIDFromRegistry?.deviceName != deviceIDFromBT) {
                if(deviceIDFromBT != null) {
                    Log.w(TAG,"Sync Names : " + deviceIDFromRegistry?.deviceName + " to " + deviceIDFromBT)
                    ConnectionUtil.updateDeviceName(mBTAddress, deviceIDFromBT, context)
                }
            }
        }
        // The edit button is hidden when the device check in HostManagerUtils returns false; the
        // listener below is still attached to the hidden button.
        if (!HostManagerUtils.isSamsungDevice()) {
            Log.w(TAG, "NonSamsung : rename disabled")
            mRenameEditBtn?.visibility = View.GONE
        }

        // The connection is checked on each tap. When disconnected, a message naming the device is
        // shown and the dialog is not opened. When connected, the button is disabled until the
        // dialog's OK or cancel handler re-enables it.
        mRenameEditBtn?.setOnClickListener{ view ->
            val isConnected: Boolean = HostManagerInterface.getInstance().isConnected(mBTAddress)
            run {
                SALogUtil.insertSALog(
                    SettingsConstant.PageId.ABOUT_WATCH.id,
                    SettingsConstant.Event.ABOUT_BAND_EDIT.eventId,
                    SettingsConstant.Event.ABOUT_BAND_EDIT.eventName
                )
                if (!isConnected) {
                    val connectedBandName: String = mDeviceNameTextView?.text.toString()

                    val msg: String = getString(R.string.about_band_edit_button_popup_text)
                    val replacedMessage = msg.replace("%s",connectedBandName,false)
                    mContext?.let { AboutBandUtils.showMessage(it, replacedMessage, Toast.LENGTH_SHORT) }
                    return@setOnClickListener
                }
                else {
                    mRenameEditBtn?.isClickable = false
                    onClickRename(view)
                }
            }
        }
        // Model and serial are filled only when the interface is available and returns a non-empty
        // value; otherwise the views keep their layout text.
        if (mHostManagerInterface != null) {
            mModelNumber = mInflaterView?.findViewById(R.id.model_number)
            val modelNumber = mHostManagerInterface?.getInfo(GlobalConst.GET_MODEL_NUMBER, mBTAddress)
            if (modelNumber != null && modelNumber.isNotEmpty()) {
                Log.i(TAG, "modelNumber:$modelNumber")
                mModelNumber?.text = modelNumber
            }

            mSerialNumberLayout = mInflaterView?.findViewById(R.id.serial_number)
            val serialNumber = mHostManagerInterface?.getInfo(GlobalConst.GET_SERIAL_NUMBER, mBTAddress)
            if (serialNumber != null && serialNumber.isNotEmpty()) {
                // The serial is logged only in masked form through CommonUtils.maskString.
                Log.i(
                    TAG, "SerialNumber: " + CommonUtils.maskString(serialNumber, serialNumber)
                )
                mSerialNumberLayout?.text = serialNumber
            }
        }
    }

    /**
     * Same pattern as the legal entry: an accessible description, an analytics event, then disable
     * and navigate. Only the legal and device entries also call LoggerUtil.
     */
    private fun loadBatteryInformationLayout() {
        mBatteryInfoLayout = mInflaterView?.findViewById(R.id.settingBatteryInformationLinear)
        mBatteryInfoLayout?.contentDescription = mBatteryInfoLayout?.text.toString() + getString(R.string.button_tts)
        mBatteryInfoLayout?.setOnClickListener { view ->
            SALogUtil.insertSALog(
                SettingsConstant.PageId.ABOUT_WATCH.id,
                SettingsConstant.Event.BATTERY_INFORMATION.eventId,
                SettingsConstant.Event.BATTERY_INFORMATION.eventName
            )
            mBatteryInfoLayout?.isClickable = false
            onClickBatteryInformation(view)
        }
    }

    /**
     * Navigates with mContext, which is the host activity set in onCreateView; nothing happens
     * while it is null.
     */
    private fun onClickBatteryInformation(view: View) {
        mContext?.let {
            Navigator.startSecondLvlFragment(
                it, HMSettingBatteryInformation::class.java)
        }
    }

    /**
     * Same pattern as the battery entry, but it opens the software information page.
     */
    private fun loadSoftwareInformationLayout() {
        mSoftwareInfoLayout = mInflaterView?.findViewById(R.id.settingSoftwareInformationLinear)

        mSoftwareInfoLayout?.contentDescription = mSoftwareInfoLayout?.text.toString() + getString(R.string.button_tts)
        mSoftwareInfoLayout?.setOnClickListener { view ->
            SALogUtil.insertSALog(
                SettingsConstant.PageId.ABOUT_WATCH.id,
                SettingsConstant.Event.SOFTWARE_INFORMATION.eventId,
                SettingsConstant.Event.SOFTWARE_INFORMATION.eventName
            )
            mSoftwareInfoLayout?.isClickable = false
            onClickSoftwareInformation(view)
        }
    }

    private fun onClickSoftwareInformation(view: View) {
        mContext?.let {
            Navigator.startSecondLvlFragment(
                it, HMSettingSoftwareInformation::class.java)
        }
    }

    /**
     * Replaces the action bar content with a custom title layout that has an up button. This
     * requires the host to be an HMSecondFragmentActivity, because the cast throws otherwise.
     */
    private fun initCustomActionBar() {
        val actionBar: ActionBar = supportActionBar
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setCustomView(R.layout.action_bar_about_watch)

        val customView: View = actionBar.customView
        val activity = mContext as HMSecondFragmentActivity
        val title: TextView = customView.findViewById(R.id.textview_toolbar_title)

        // The listener below sets alpha to |verticalOffset| / totalScrollRange. For example, an
        // offset of -120 with a range of 240 gives 0.5, and a full collapse gives 1.
        val appBar = activity.appBar
        // Fade the toolbar title in as the app bar collapses
        appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            title.alpha = Math.abs(verticalOffset).toFloat()/layout.totalScrollRange
        })
        title.isFocusable = true
        title.isSelected = true

        val extendedActionBar = activity.extendedActionBar
        extendedActionBar?.title = ""
    }

    /**
     * Stores the alias under "AliasName" in the private "ConnectStatusAliasName" file with apply,
     * which writes in the background. Nothing is stored when the fragment has no activity.
     */
    private fun saveConnectStatusText(aliasName: String?) {

        val sharedPref: SharedPreferences? = activity?.getSharedPreferences(
            "ConnectStatusAliasName", Context.MODE_PRIVATE
        )
        val editor: SharedPreferences.Editor? = sharedPref?.edit()
        editor?.putString("AliasName", aliasName)
        editor?.apply()
    }

    /**
     * loadDeviceNameLayout runs first because it sets mBandInfoLayout and the serial text, which
     * refreshUI and the serial long-press rely on once loadUi returns.
     */
    private fun loadUi() {
        loadDeviceNameLayout()
        loadDeviceInformationLayout()
        loadSerialNumberLayout()
        loadLegalInformationLayout()
        loadSoftwareInformationLayout()
        loadBatteryInformationLayout()
    }

    /**
     * Sets the device entry's content description, then its click listener logs, disables the
     * entry and opens the device information page.
     */
    fun loadDeviceInformationLayout() {
        mDeviceInformationLayout = mInflaterView?.findViewById(R.id.deviceInformationLinear)
        if (mDeviceInformationLayout != null) {
            mDeviceInformationLayout!!.contentDescription =
                mDeviceInformationLayout!!.text.toString() + getString(R.string.button_tts)
        }
        mDeviceInformationLayout?.setOnClickListener { view ->
            SALogUtil.insertSALog(
                SettingsConstant.PageId.ABOUT_WATCH.id,
                SettingsConstant.Event.ABOUT_BAND_DEVICE.eventId,
                SettingsConstant.Event.ABOUT_BAND_DEVICE.eventName
            )
            LoggerUtil.insertLog(mContext, "H003")
            mDeviceInformationLayout?.isClickable = false
            onClickDeviceInformation(view)
        }
    }

    /**
     * Asks the host manager for the live connection on every call, so the dimming and the
     * re-enabled clicks always match the current state, not a cached one.
     */
    private fun refreshUI() {

        val isConnected: Boolean = HostManagerInterface.getInstance().isConnected(mBTAddress)
        Log.i(TAG, "isConnected:$isConnected")

        enableBandInfoLayout(isConnected)
        enableLayoutClick()
    }

    /**
     * Returns null without a query when deviceId is null. Otherwise it returns the first record
     * the registry has for the id, or null when the list is empty.
     */
    private fun getDevicebyDeviceIdRegistryData(deviceId: String?, context: Context?): DeviceRecord? {
        val recordList = if (deviceId != null) DeviceDatabase().getRecords(deviceId,context) else null
        val dataFromDeviceId: DeviceRecord? = if (recordList != null && recordList.size > 0) recordList[0] as DeviceRecord else null
        Log.w(
            TAG,
            "getDevicebyDeviceIdRegistryData, deviceId [$deviceId], data [$dataFromDeviceId]"
        )

        return dataFromDeviceId
    }

    /**
     * Called after onViewCreated, so the views and mBTAddress are ready when the rename dialog is
     * rebuilt. When the flag is missing, getBoolean returns false and no dialog is shown.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.i(TAG, "onViewStateRestored")
        if (null == savedInstanceState) {
            Log.e(TAG, "savedInstanceState is null")
            return
        }

        val isRenameTextSaved = savedInstanceState.getBoolean(IS_RENAME_TEXT_SAVED_KEY)

        if (isRenameTextSaved) {
            val renameText = savedInstanceState.getString(RENAME_TEXT_KEY)
            Log.w(TAG, "renameText: $renameText")

            renameText?.let { createRenameDialog(it) }
        } else {
            Log.e(TAG, "isRenameTextSaved is false")
        }
    }

    /**
     * The menu is cleared first so it does not build up on repeat calls; the settings menu with
     * its search action is inflated only when the screen was not opened from search.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "onCreateOptionsMenu()")
        menu.clear()
        if (!mIsFromSeach) {
                val inflater = inflater
                inflater.inflate(R.menu.menu_settings, menu)
            }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * mContext must be set before initCustomActionBar, which casts it. mBTAddress may still be
     * null here, because onViewCreated resolves it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i(TAG, "onCreateView()")
        mInflaterView = inflater.inflate(R.layout.activity_about_band, container, false)
        mContext = activity


        initCustomActionBar()

        setHasOptionsMenu(true)
        Log.w(TAG, "BTaddress: $mBTAddress")
        HMKillableActivity.setKeyListener(
            mInflaterView,
            R.id.aboutactivity_scrollview,
            activity
        )

        return mInflaterView
    }

    /**
     * Unregistering a receiver that was never registered throws, for example when registration in
     * onViewCreated failed, so the error is caught and printed. Clearing the interface makes a
     * pending reconnect result return early.
     */
    override fun onDestroy() {
        Log.i(TAG, "onDestory")
        try {
            if (activity != null) {
                activity!!.unregisterReceiver(mReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ConnectionManager.getInstance().unsubscribe(mConnectionListener)
        mHostManagerInterface = null
        super.onDestroy()
    }

    fun onFinish() {
        Log.w(TAG, "OnFinish")
    }

    /**
     * Only the search item has its own action; every item, including search, is still passed to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_search) {
                SALogUtil.insertSALog(
                    SettingsConstant.PageId.ABOUT_WATCH.id, SettingsConstant.Event.SEARCH_BUTTON.eventId, SettingsConstant.Event.SEARCH_BUTTON.eventName
                )
                Navigator.startSearchActivity(requireContext())
            }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        Log.i(TAG, "onPause()")
        super.onPause()
    }

    /**
     * refreshUI runs first so returning to the screen restores clicks and dimming. The pairing
     * checks below can then send the user to the new-device flow.
     */
    override fun onResume() {
        Log.i(TAG, "onResume()")
        refreshUI()

        if (ConnectionUtil.isBTEnabled()) {
            // When ConnectionUtil reports Bluetooth enabled but HostManagerUtils does not, the
            // pairing state saved on the previous resume decides. A missing entry counts as false,
            // so a first resume in this state starts the new-device flow.
            if (HostManagerUtils.isBluetoothEnable() == false && mContext != null) {
                val pref = mContext!!.getSharedPreferences("pairedStatePref", Context.MODE_PRIVATE)
                val isPairedPrev = pref.getBoolean(mBTAddress, false)
                if (isPairedPrev == false) {
                    startNewDeviceActivity()
                }
            }
            val isPaired = ConnectionUtil.isPaired(mBTAddress)
            Log.w(TAG, "deviceId = $mBTAddress, isPaired = $isPaired")
            mContext?.let {
                val pref = it.getSharedPreferences("pairedStatePref", Context.MODE_PRIVATE)
                val editor = pref.edit()
                // The file is cleared before writing, so it only ever holds the pairing state for
                // the current address.
                editor.clear()
                editor.putBoolean(mBTAddress, isPaired)
                editor.apply()

                // If the device is not paired, move to NewDeviceActivity
                if (isPaired == false) {
                    startNewDeviceActivity()
                }
            }
        }
        super.onResume()
    }

    /**
     * Starts the new-device screen with the current connection status, then finishes every
     * activity that ActivityStackManager tracks.
     */
    fun startNewDeviceActivity() {
        tUHMUtilities.startNewDeviceActivity(activity,
            ConnectionManager.getInstance().getConnectionStatus()
        )
        ActivityStackManager.getInstance().finishAllActivity()
    }

    /**
     * Saves only while the rename dialog is showing. It stores the EditText's current text, not
     * mRenamedDevice, so unsaved edits reappear after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i(TAG, "onSaveInstanceState")

        rename_dialog?.let {
            if(it.isShowing) {
                val renameEditText: EditText =
                    it.findViewById(R.id.editText_devicename) as EditText
                mCurrentRenameText = renameEditText.text
                Log.w(
                    TAG,
                    "rename_dialog != null" + ", renameText: " + mRenamedDevice
                )

                outState.putBoolean(IS_RENAME_TEXT_SAVED_KEY, true)
                outState.putString(RENAME_TEXT_KEY, mCurrentRenameText.toString())

            }
        }
    }

    override fun onStart() {
        super.onStart()
        setUpButtonListener(SettingsConstant.PageId.ABOUT_WATCH.id)
    }

    override fun onStop() {
        super.onStop()
        Log.i(TAG, "onStop()")
    }

    /**
     * The interface and address must be set before loadUi, because the name, model and serial
     * lookups use them. refreshUI comes after loadUi so that mBandInfoLayout exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            mIsFromSeach = it.intent.getBooleanExtra("navigation_from_search", false)
        }

        if (mHostManagerInterface == null) {
            mHostManagerInterface = HostManagerInterface.getInstance()
        }

        // The address is looked up only when it is still unset, so a value assigned to this
        // internal field beforehand is kept.
        if (mBTAddress == null) {
            mBTAddress = HostManagerUtils.getCurrentDeviceID(mContext)
        }

        if (mHostManagerInterface != null) {
            mModelNum = mHostManagerInterface!!.getInfo(GlobalConst.GET_MODEL_NUMBER, mBTAddress)
            mDeviceInfo = mHostManagerInterface!!.getWearableStatus(mBTAddress)
        }

        loadUi()
        refreshUI()
        updatedDeviceInfo()

        // The subscription comes after the views are loaded, so connection callbacks always find
        // them.
        ConnectionManager.getInstance().subscribe(mConnectionListener)

        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction("com.samsung.android.hostmanager.action.CIRCLE_AUTOCONNECTION_POPUP")

        // Receivers only receive broadcasts sent from trusted sources
        try {
            // From API 33 the export flag is passed explicitly. In both branches, only senders
            // that hold the named permission are delivered to the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity?.let {
                    it.registerReceiver(
                        mReceiver,
                        intentFilter,
                        "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                        null,
                        Context.RECEIVER_EXPORTED
                    )
                }
            } else {
                activity?.let {
                    it.registerReceiver(
                        mReceiver,
                        intentFilter,
                        "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                        null
                    )
                }
            }
        } catch (e: Exception) {
            // A failed registration is only printed; the screen works without the receiver, and
            // onDestroy's catch absorbs the later unregister error.
            e.printStackTrace()
        }
    }
}
