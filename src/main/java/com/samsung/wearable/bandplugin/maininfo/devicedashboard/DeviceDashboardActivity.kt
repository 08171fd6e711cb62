/*
 * Shows the user's devices in two lists, connected and not connected. Both lists use
 * DeviceDashboardListAdapter and get their data from DeviceDashboardModel.updateDeviceData().
 * onCreate builds the views and the two presenters. onResume registers a broadcast receiver, the
 * presenters and the update badge, then refreshes the lists, and onPause undoes each of those
 * registrations, so the two calls must stay paired. The presenters call back into onDataUpdated
 * and onDBUpdated, which redraw the connected adapter or rebuild both lists. Tapping a device
 * either closes this screen or opens the plugin for that device, and the add button starts the
 * new-device flow and clears the activity stack.
 */
package com.samsung.wearable.bandplugin.maininfo.devicedashboard

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.ConnectionManager
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.ActivityStackManager
import com.samsung.wearable.bandplugin.activity.BaseActivity
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.activity.setting.items.CardFrameLayout
import com.samsung.wearable.bandplugin.commonui.UIUtils
import com.samsung.wearable.bandplugin.maininfo.drawer.devicebar.Util
import com.samsung.wearable.bandplugin.maininfo.drawer.settings.DrawerSettingView
import com.samsung.wearable.bandplugin.maininfo.drawer.settings.DrawerSettingsModel
import com.samsung.wearable.bandplugin.maininfo.drawer.util.DrawerMenuSALog
import com.samsung.wearable.bandplugin.maininfo.drawer.util.DrawerUtils
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.tUHMUtilities
import com.samsung.wearable.hostmanager.aidl.fota.FotaUpdateBadgeInfoListener

import registry.DeviceRecord

import java.util.LinkedList

/**
 * Implements both presenter callback interfaces, so the presenters created in onCreate can report
 * battery and contents changes back here.
 */
class DeviceDashboardActivity : BaseActivity(), IDeviceInfo.Battery, IDeviceInfo.Contents {

    private val TAG = DeviceDashboardActivity::class.java.simpleName
    /**
     * Set to this in onCreate and null before that, so the null checks in initView and
     * updateDeviceList depend on onCreate setting it before calling initView.
     */
    private var mContext: Context? = null

    // Connected devices
    private var mConnectedCategory: CardFrameLayout? = null
    private var mListView: RecyclerView? = null
    /**
     * Adapter for the connected list; it receives the full device list through setData.
     */
    private var mAdapter: DeviceDashboardListAdapter? = null

    private var mAddNewDevice: ImageView? = null
    private var mBadgeImage: ImageView? = null

    // Not Connected
    private var mDisconnectedListView: RecyclerView? = null
    /**
     * Same adapter class as the connected list, but filled through setDisconnectedData from the
     * same device list.
     */
    private var mDisconnectedAdapter: DeviceDashboardListAdapter? = null
    /**
     * Cached by setShowBadge and passed to the settings screen as the "is_badge_showed" extra.
     */
    private var mIsBadgeShowed = false
    private var mTryWatchFace: FrameLayout? = null

    private var mFullScreenView: NestedScrollView? = null

    /**
     * Created in onCreate, so registerReceiver and unregisterReceiver, which use it, must not run
     * before onCreate.
     */
    private lateinit var mDeviceBatteryPresenter: DeviceBatteryPresenter

    private lateinit var mDeviceInfoPresenter: DeviceInfoPresenter
    var mData: List<DeviceRecord> = LinkedList<DeviceRecord>()

    /**
     * Both branches rebuild the device list; only the connection-state action logs its extras
     * first, and a missing status extra is read as 0. Alias changes fall into the else branch.
     */
    private val mReceiver =  object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED" -> {
                    val deviceId = intent.getStringExtra("device_id")
                    val connState = intent.getIntExtra("connection_status", 0)
                    HomeLog.d(TAG, "onReceive() action: " + intent.action + ", deviceId: " + deviceId + ", connState: " + connState)
                    updateDeviceList()
                }
                else -> {
                    updateDeviceList()
                }
            }
        }
    }
    /**
     * Starts the new-device screen with the current connection status, adds the slide animation
     * only when the context is an Activity, then finishes every activity tracked by
     * ActivityStackManager and removes the task history for this package.
     */
    private fun callNewDeviceActivity(context: Context?) {
        tUHMUtilities.startNewDeviceActivity(context, ConnectionManager.getInstance().connectionStatus)
        if (context is Activity) {
            context.overridePendingTransition(
                R.anim.activity_right_to_left_in,
                R.anim.activity_right_to_left_out
            )
        }
        ActivityStackManager.getInstance().finishAllActivity()
        ActivityStackManager.getInstance().removeTaskHistory(context, context?.packageName)
    }

    /**
     * If the tapped device's Bluetooth ID matches the last launched device ID, ignoring case, this
     * screen only closes; otherwise it starts the plugin for the other device. A null name or ID
     * throws at the !! assertions.
     */
    private fun loadPlugin(data: DeviceDashboardData) {
        HomeLog.i(TAG, "loadPlugin : data.deviceBtID : " + data.deviceBtID)
        if (Util.equalsIgnoreCase(data.deviceBtID, Util.getLastLaunchDeviceId(this))) {
            finish()
        } else {
            DrawerUtils.startOtherDevicePlugin(this, data.deviceName!!, data.deviceBtID!!)
        }
    }


    /**
     * Its hashCode is used as the key for both registering and unregistering with
     * HostManagerInterface, so the same stub instance must be used for both calls.
     */
    private val badgeInfoListener: FotaUpdateBadgeInfoListener.Stub = object : FotaUpdateBadgeInfoListener.Stub() {
        override fun onReceiveFotaUpdateBadgeInfo(fotaUpdateBadge: Int) {
        }
    }

    /**
     * Registered on the application context, not on the activity, so unregisterReceiver must
     * remove it from that same context. From Tiramisu on, the overload that takes a flags argument
     * is used.
     */
    @SuppressLint("WrongConstant", "UnspecifiedRegisterReceiverFlag")
    private fun registerReceiver() {
        val i: IntentFilter = IntentFilter()
        i.addAction(BluetoothDevice.ACTION_ALIAS_CHANGED)
        i.addAction("com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            HostManagerApplication.getAppContext().registerReceiver(mReceiver, i, 2)
        }
        else
        {
            HostManagerApplication.getAppContext().registerReceiver(mReceiver, i)
        }

        mDeviceBatteryPresenter.registerListener()
        mDeviceBatteryPresenter.registerBatteryReceiver(mContext)
        mDeviceInfoPresenter.registerObserver()
    }

    private fun registerSoftwareUpdateReceiver() {
        HostManagerInterface.getInstance().registerFotaBadgeInfoListener(badgeInfoListener.hashCode(), badgeInfoListener)
    }

    /**
     * Reads the badge visibility from HostManagerInterface, keeps it for the settings intent, and
     * shows or hides the dot to match.
     */
    private fun setShowBadge() {
        mIsBadgeShowed = HostManagerInterface.getInstance().updateInformationAvailableBadgeVisibilityStatus
        Log.i(TAG, "setShowedBadge() - mIsBadgeShowed : $mIsBadgeShowed")
        mBadgeImage?.visibility = if(mIsBadgeShowed) View.VISIBLE else View.GONE
    }

    /**
     * Undoes each registration made in registerReceiver and also removes the FOTA badge listener
     * by its hashCode key; it is called from onPause.
     */
    private fun unregisterReceiver() {
        HostManagerApplication.getAppContext().unregisterReceiver(mReceiver)
        mDeviceBatteryPresenter.unregisterListener()
        mDeviceBatteryPresenter.unregisterBatteryReceiver(mContext)
        mDeviceInfoPresenter.unregisterObserver()
        HostManagerInterface.getInstance().unregisterFotaBadgeInfoListener(badgeInfoListener.hashCode())
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateBatteryInfo() {
        // The adapter is notified on the UI thread through runOnUiThread, and only the connected
        // list is redrawn for battery changes.
        runOnUiThread {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * A database change rebuilds both lists instead of only redrawing them.
     */
    private fun updateContentsInfo() {
        updateDeviceList()
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun updateDeviceList() {
        // Reads a new list on each call, so every refresh reflects the model at that moment.
        val deviceList = DeviceDashboardModel.updateDeviceData()

        mContext?.let {
            DrawerMenuSALog.sendSALogForNumberOfDevicesStatus(it, deviceList.size)
        }
        if (mAdapter != null) {
            mAdapter?.setData(deviceList)
        }

        mAdapter?.notifyDataSetChanged()
        mConnectedCategory?.let {
            // The connected card is shown only when the adapter has items after setData: itemCount
            // 0 gives GONE, and 2 gives VISIBLE. The !! throws if initView never created the
            // adapter.
            it.visibility = if((mAdapter?.itemCount!!) > 0) View.VISIBLE else View.GONE
        }
        if (mDisconnectedAdapter != null) {
            mDisconnectedAdapter?.setDisconnectedData(deviceList)
        }
        mDisconnectedAdapter?.notifyDataSetChanged()
    }

    /**
     * Finds the views, attaches a vertical LinearLayoutManager and an adapter to each list, and
     * routes item taps into loadPlugin.
     */
    fun initView(){
        mFullScreenView = findViewById(R.id.scrollView)
        if((mFullScreenView != null) && (mContext != null)) {
            // The width is adjusted only when both the scroll view and the context are present.
            UIUtils.setProperWidth(mContext!!, mFullScreenView!!)
        }

        mAddNewDevice = findViewById(R.id.image_device_add)
        mBadgeImage = findViewById(R.id.image_badge_dot)
        mTryWatchFace = findViewById(R.id.try_galaxy_watch_face_button_layout)
        mConnectedCategory = findViewById(R.id.connected_device_category)
        mListView = findViewById(R.id.connected_device_list)
        mAdapter = DeviceDashboardListAdapter(this)
        if (mListView != null) {
            mListView?.setAdapter(mAdapter)
        }
        mListView?.setLayoutManager(LinearLayoutManager(this))
        mListView?.setHasFixedSize(true)
        // Stable IDs are set only while the adapter has no observers, because RecyclerView.Adapter
        // rejects changing that setting once observers are registered.
        if(mAdapter != null && !mAdapter!!.hasObservers()) mAdapter?.setHasStableIds(true)

        mDisconnectedListView = findViewById(R.id.disconnected_device_list)
        mDisconnectedAdapter = DeviceDashboardListAdapter(this)
        if (mDisconnectedListView != null) {
            mDisconnectedListView?.setAdapter(mDisconnectedAdapter)
        }
        mDisconnectedListView?.setLayoutManager(LinearLayoutManager(this))
        if(mDisconnectedAdapter != null && !mDisconnectedAdapter!!.hasObservers()) mDisconnectedAdapter?.setHasStableIds(true)

        // Null items are ignored; any other tap goes to loadPlugin, which decides between closing
        // and switching plugins.
        mAdapter!!.setOnDeviceItemClickListener { data ->
            if (data != null) {
                loadPlugin(data)
            }
        }
        if (mDisconnectedAdapter != null) {
            mDisconnectedAdapter!!.setOnDeviceItemClickListener { data -> if (data != null) {loadPlugin(data)} }
        }

        // When the adapter reports itself expanded, it reloads the model and appends the extra
        // items; otherwise it removes them.
        mDisconnectedAdapter?.setOnClickListener {
            if (mDisconnectedAdapter!!.isItemsExpanded) {
                mDisconnectedAdapter!!.addAdditionalItem(DeviceDashboardModel.updateDeviceData())
            } else mDisconnectedAdapter!!.removeAdditionalItems()
        }

        mTryWatchFace?.setOnClickListener {
        }
    }

    /**
     * The steps run in this order: mContext is set and both presenters are created before
     * initView. That way the width check and the later registration in onResume find them ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HomeLog.i(TAG, "onCreate() starts...")
        mContext = this
        setContentView(R.layout.activity_device_dashboard)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        this.setSupportActionBar(toolbar)
        mDeviceBatteryPresenter = DeviceBatteryPresenter()
        mDeviceBatteryPresenter.setCallback((this as IDeviceInfo.Battery))
        mDeviceInfoPresenter = DeviceInfoPresenter()
        mDeviceInfoPresenter.setCallback((this as IDeviceInfo.Contents))
        initView()
        mAddNewDevice?.setOnClickListener{
            DrawerMenuSALog.sendSALogForAddNewDevice()
            callNewDeviceActivity(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The first item's title is either the "manage devices" string or the "manage device"
        // string, depending on DrawerSettingsModel; onOptionsItemSelected identifies this item by
        // Menu.FIRST.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, if (DrawerSettingsModel.decideManageDevicesVisibility(mContext)) R.string.drawer_manage_devices_title else R.string.drawer_manage_device_title)
        menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, R.string.settings)
        HomeLog.d(TAG, "onCreateOptionsMenu")
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDBUpdated() {
        HomeLog.i(TAG, "onDBUpdated")
        updateContentsInfo()

    }

    override fun onDataUpdated() {
        HomeLog.i(TAG, "onDataUpdated")
        updateBatteryInfo()
    }

    override fun onDestroy() {
        HomeLog.i(TAG, "onDestroy() starts...")
        super.onDestroy()
    }

    /**
     * Only Menu.FIRST opens manage devices, with the current Bluetooth connection state. Every
     * other item id takes the settings path, which passes the active watch ID and the cached badge
     * flag in the intent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == Menu.FIRST) {
            DrawerMenuSALog.sendSALogForManageDevice()
            tUHMUtilities.startManageDevicesActivity(mContext, HostManagerUtils.isBTConnected(mContext))
        }
        else {
            DrawerMenuSALog.sendSALogForDrawerSettings()
            Navigator.startSecondLvlFragment(this, DrawerSettingView::class.java, object : Navigator.IntentHandler{
                override fun addDataToIntent(intent: Intent?) {
                    intent?.putExtra("connected_bt_address", PluginConnectionListener.getActivateWatchDeviceId())
                    intent?.putExtra("is_badge_showed", mIsBadgeShowed)
                }
            })
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        HomeLog.i(TAG, "onPause() starts..")
        super.onPause()
        // Unregistered on each pause, so receivers and observers are active only while the screen
        // is in the foreground.
        unregisterReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Registering first means changes that arrive during the refresh below still reach the
        // lists.
        registerReceiver()
        updateDeviceList()
        setShowBadge()
        HomeLog.i(TAG, "onResume() end..")
    }

    override fun onStart() {
        HomeLog.i(TAG, "onStart()")
        super.onStart()
    }
}
