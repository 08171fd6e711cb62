/*
 * Drives the main screen header: it loads the header items, pushes them to MainHeaderView, routes
 * clicks on the search, connect and help items, and relays battery info, restore state, the
 * current band face and connection-state broadcasts to the view. attachView must run first,
 * because it sets mContext, fills mItems and starts the flow observers and the broadcast receiver.
 * mItems and restoreRunning are shared between the binder callback, the IO coroutines and the main
 * thread. detachView undoes what attachView and the listener registration set up, then drops the
 * view.
 */
package com.samsung.wearable.bandplugin.maininfo.view.header.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.connectivity.DiagnosisFragment
import com.samsung.wearable.bandplugin.activity.setting.HMConnectSwitchManager
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoAreaItem
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUtils
import com.samsung.wearable.bandplugin.maininfo.view.header.MainHeaderModel
import com.samsung.wearable.bandplugin.maininfo.view.header.view.MainHeaderView
import com.samsung.wearable.bandplugin.util.BluetoothEnabler
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.bandplugin.watchface.data.repository.BandFaceCustomizationRepository
import com.samsung.wearable.bandplugin.watchface.data.repository.DeviceInfoRepository
import com.samsung.wearable.bandplugin.watchface.data.repository.MyBandFaceListRepository
import com.samsung.wearable.hostmanager.aidl.batteryinfo.IBatteryInfoListener
import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.HashMap

/**
 * mBtAddress may be null; it is used for the alias lookup, for the connection check and by
 * HMConnectSwitchManager.
 */
class MainHeaderPresenter(var mBtAddress: String?) :
    MainInfoAreaContract.IPresenter {
    /**
     * Set only in attachView, so calling onBindService, setCurrentDeviceId or a click handler
     * before attachView throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    var mView: MainHeaderView? = null
    /**
     * Keyed by HeaderItemCategory id; attachView replaces the whole map, while later code edits
     * entries in place (battery mData, device name mSubText).
     */
    private var mItems: HashMap<Int, MainInfoAreaItem> = HashMap()
    private val mModel: MainHeaderModel by lazy {
        MainHeaderModel()
    }

    /**
     * Last value taken from the restore flow; while it is true, current band face emissions are
     * not passed on to the view.
     */
    var restoreRunning: Boolean = false

    private val myBandFaceListRepository = MyBandFaceListRepository()

    private val bandFaceCustomizationRepository = BandFaceCustomizationRepository()

    private val deviceInfoRepository = DeviceInfoRepository()

    companion object {
        private val TAG = MainHeaderPresenter::class.java.simpleName
    }

    /**
     * Attach a view to this presenter.
     *
     * @param view a View to interact with this presenter.
     */
    override fun attachView(view: MainInfoAreaContract.IView, context: Context) {
        // A second attach while a view is held is ignored, so the observers and the receiver are
        // never registered twice.
        if (mView != null) {
            return
        }
        HomeLog.d(TAG, "attachView()")
        mContext = context
        mView = view as MainHeaderView
        // The device-name entry gets the Bluetooth alias for mBtAddress as its sub text only when
        // an alias is found; otherwise the model's text stays.
        mModel.loadModel { itemList ->
            itemList[MainHeaderModel.HeaderItemCategory.DEVICE_NAME.id]?.apply {
                val bluetoothAliasName = MainInfoUtils.getBluetoothAliasName(mContext, mBtAddress)
                bluetoothAliasName?.let {
                    mSubText = it
                }
            }
            mItems = itemList
        }

        mView!!.onUpdateViewList(mItems)

        //Register observe the Restore Running
        CoroutineScope(Dispatchers.IO).launch {
            registerRestoreRunningObserver()
        }
        CoroutineScope(Dispatchers.IO).launch {
            registerCurrentBandFaceObserver()
        }

        registerConnectedDeviceReceiver()
    }

    /**
     * Stops the observers, the battery listener and the receiver before clearing mView, so
     * coroutines still running find a null view and their safe calls do nothing.
     */
    override fun detachView() {
        unregisterBandFaceObserver()
        unregisterListener()
        unregisterConnectedDeviceReceiver()
        mView = null
        mModel.clear()
    }

    /**
     * Throws NullPointerException for an itemId that has no entry in mItems.
     */
    override fun getModelResId(itemId: Int): Int {
        return mItems[itemId]!!.mResId
    }

    /**
     * Checks the clicked view id against the mResId of the search, connect and help entries in
     * that order, and the first match wins; a missing entry gives null, which is not true, so its
     * branch is skipped.
     */
    override var onClickListener: View.OnClickListener = View.OnClickListener { view ->
        val clickViewId = view.id

        when {
            (mItems[MainHeaderModel.HeaderItemCategory.SEARCH.id]?.let {
                clickViewId == it.mResId
            } == true) -> {
                SALogUtil.insertSALog("MAIN001", "MAIN1001", "Search")
                Navigator.startSearchActivity(mContext)
            }

            (mItems[MainHeaderModel.HeaderItemCategory.CONNECT.id]?.let {
                clickViewId == it.mResId
            } == true) -> {
                connectedBtnClickEvent()
            }

            (mItems[MainHeaderModel.HeaderItemCategory.HELP.id]?.let {
                clickViewId == it.mResId
            } == true) -> {
                SALogUtil.insertSALog("MAIN001", "MAIN9006", "InlineCue_ConnectionFail_Help")
                Navigator.startSecondLvlFragment(mContext, DiagnosisFragment::class.java)
            }
        }
    }


    /**
     * A disconnected device gets a connection request first; only a connected one with the update
     * badge showing starts FOTA.
     */
    private fun connectedBtnClickEvent() {
        when {
            !MainInfoUtils.getConnectionState(mBtAddress) -> {
                requestConnection()
            }

            HostManagerInterface.getInstance().updateAvailableBadgeVisibilityStatus -> {
                updateSoftwareForWatch()
            }

            else -> HomeLog.e(TAG, "Click button but there are no matching conditions.")
        }
    }

    /**
     * Called through the AIDL stub; null info and levels of 0 or below are dropped. The hashCode
     * string is the key, so register and unregister match the same listener.
     */
    private val mBatteryListener = object : IBatteryInfoListener.Stub() {
        override fun onReceiveBatteryInfo(batteryInfo: WearableBatteryInfo?) {
            batteryInfo?.let {
                HomeLog.i(TAG, "onBatteryLevelChanged() : $batteryInfo , level : ${it.batteryLevel}")
                if (it.batteryLevel > 0) {
                    updateBatteryInfo(batteryInfo)
                }
            }
        }
    }

    private fun updateBatteryInfo(batteryInfo: WearableBatteryInfo) {
        val batteryItem = MainHeaderModel.HeaderItemCategory.BATTERY
        // With no battery entry the info is not stored, but the update below is still posted.
        mItems[batteryItem.id]?.let { modelItem ->
            modelItem.mData = batteryInfo
        }
        HomeLog.i(TAG, "updateBatteryInfo() : Set battery UI, ${batteryInfo.batteryLevel}")
        // Updates the view on the main thread and skips it when no view is attached. A missing
        // battery entry in mItems throws here.
        CoroutineScope(Dispatchers.Main).launch {
            mView?.onUpdateView(batteryItem.id, mItems[batteryItem.id]!!)
        }


    }


    private fun updateSoftwareForWatch() {
        SALogUtil.insertSALog("MAIN001", "MAIN0100", "FOTA update")
        HomeLog.i(TAG, "updateSoftwareForWatch")
        HostManagerInterface.getInstance().startFOTAProcess()
    }

    /**
     * UNIFIED load
     * Observe the change in Restore Running status
     */
    private suspend fun registerRestoreRunningObserver() {
        BFLOG.d(TAG, "registerRestoreRunningObserver()")
        myBandFaceListRepository.restoreRunning?.collect {
            BFLOG.d(TAG, "registerRestoreRunningObserver(): called inside")
            when (it) {
                is Response.Success -> {
                    // Only a change is acted on: if true arrives twice, the second emission skips
                    // this block, though the battery item below is still redrawn.
                    if (restoreRunning != it.data) {
                        restoreRunning = it.data as Boolean
                        MainInfoUtils.setRestoreRunningData(restoreRunning)
                        BFLOG.d(TAG, "registerRestoreRunningObserver: Status : Success restoreRunning: $restoreRunning")
                        // When a restore starts, the preview is dimmed through
                        // updateWatchFaceDimStatus(false) and reset to the default image. When it
                        // ends, the face is requested again because faces that arrived during the
                        // restore were dropped.
                        if (restoreRunning) {
                            withContext(Dispatchers.Main) {
                                mView?.updateWatchFaceDimStatus(false)
                                mView?.setDefaultPreviewImage()
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                mView?.updateWatchFaceDimStatus(true)
                            }
                            updateWatchFace()
                        }
                    }
                }

                is Response.Error -> {
                    // An error counts as not restoring, but the view's dim state and preview are
                    // left unchanged.
                    restoreRunning = false
                    MainInfoUtils.setRestoreRunningData(restoreRunning)
                    BFLOG.e(TAG, "registerRestoreRunningObserver: Status : Error ${it.message}")
                }

                else -> {
                    BFLOG.d(TAG, "registerRestoreRunningObserver: Status : else")
                }
            }
            // Runs after every emission, whatever its type; it executes on the collecting IO
            // coroutine, not inside withContext(Main).
            mView?.onUpdateView(
                MainHeaderModel.HeaderItemCategory.BATTERY.id,
                mItems[MainHeaderModel.HeaderItemCategory.BATTERY.id]!!
            )
        }
    }

    /**
     * UNIFIED load
     * Request the Restore Running data from repository
     */
    private suspend fun getRestoringStatus() {
        BFLOG.d(TAG, "getRestoringStatus()")
        myBandFaceListRepository.getRestoreRunningStatus()
    }

    private fun updateRestoreRunningStatus() {
        BFLOG.d(TAG, "updateRestoreRunningStatus()")
        CoroutineScope(Dispatchers.IO).launch {
            getRestoringStatus()
        }
    }

    /**
     * UNIFIED load
     * Observe the current watch face
     */
    private suspend fun registerCurrentBandFaceObserver() {
        BFLOG.d(TAG, "registerCurrentBandFaceObserver()")
        myBandFaceListRepository.currentBandFace?.collect { result ->
            BFLOG.d(TAG, "registerCurrentBandFaceObserver(): called inside")
            when (result) {
                is Response.Success -> {
                    BFLOG.d(TAG, "registerCurrentBandFaceObserver: Status : success ${result.data} restoreRunning: $restoreRunning")
                    if (!restoreRunning) {
                        withContext(Dispatchers.Main) {
                            mView?.refreshIdleWatchface(result.data as BandFaceIdSet)
                        }
                    }
                }

                is Response.Error -> {
                    BFLOG.e(TAG, "registerCurrentBandFaceObserver: Status : Error ${result.message}")
                }

                else -> {
                    BFLOG.d(TAG, "registerCurrentBandFaceObserver: else")
                }
            }
        }
    }

    /**
     * Registers the listener and then asks for battery info, so the listener receives a value
     * without waiting for a change.
     */
    fun registerListener() {
        HostManagerInterface.getInstance()
            .registerBatteryInfoListener(mBatteryListener.hashCode().toString(), mBatteryListener)
        HostManagerInterface.getInstance().requestBatteryInfo()
    }

    /**
     * Uses the same hashCode key that registerListener and onBindService register with.
     */
    fun unregisterListener() {
        HostManagerInterface.getInstance()
            .unRegisterBatteryInfoListener(mBatteryListener.hashCode().toString())
    }

    /**
     * With Bluetooth off, this turns it on first, and the success callback calls back here, so the
     * SA event is logged a second time.
     */
    private fun requestConnection() {
        saLoggingConnectionButton()
        HomeLog.i(TAG, "requestConnection")
        val isBTOn = SharedCommonUtils.isBTEnabled()
        if (isBTOn) {
            HMConnectSwitchManager(HostManagerApplication.getAppContext(), mBtAddress)
                .onClickConnection(0, false)
        } else if (!isBTOn) {
            turnOnBluetooth()
        }
    }

    /**
     * Picks the try-again event when the button text equals the restore_try_again string; in every
     * other case, including a null view, it logs the disconnected-connect event.
     */
    private fun saLoggingConnectionButton() {
        val restoreTiyAgain = mView?.getConnectionBtnText() == mContext.getString(R.string.restore_try_again)
        SALogUtil.insertSALog(
            "MAIN001",
            if (restoreTiyAgain) "MAIN9007" else "MAIN9005",
            if (restoreTiyAgain) "InlineCue_ConnectionFail_TryAgain" else "InlineCue_Disconnected_Connect"
        )
    }

    private fun turnOnBluetooth() {
        BluetoothEnabler.turnOnBT(mContext as? MainInfoActivity, object : BluetoothEnabler.IBTStatusOnListener {
            override fun onStatus(success: Boolean) {
                HomeLog.d(TAG, "[TURN_ON_BT : $success]")
                if (success) {
                    requestConnection()
                }
            }
        })
    }

    private val connectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the connection-state action is handled. A missing connection_status extra
            // defaults to 0, so it also triggers the refresh.
            when (intent.action) {
                "com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED" -> {
                    val extras = intent.getStringExtra("device_id")
                    val info = intent.getIntExtra("connection_status", 0)
                    if (info == 0 || info == 2) {
                        HomeLog.d(TAG, "connectionReceiver :: deviceId: $extras, connState: $info")
                        mView?.updateConnectedDeviceList()
                    }
                }
            }
        }
    }

    private fun registerConnectedDeviceReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED")
        }
        // From API 33 a runtime receiver needs an explicit exported flag; both branches limit
        // senders to holders of the host manager permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(
                connectionReceiver,
                intentFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            mContext.registerReceiver(
                connectionReceiver,
                intentFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null
            )
        }
    }

    private fun unregisterConnectedDeviceReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example on a second detachView; the exception is printed and ignored.
        try {
            mContext.unregisterReceiver(connectionReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Function</br>
     * UNIFIED -> Entry for requesting the restore status and the current watch face
     */
    override fun requestData() {
        updateRestoreRunningStatus()
        updateWatchFace()
    }

    /**
     * Function</br>
     * UNIFIED -> Requesting the current watch face
     */
    private fun updateWatchFace() {
        // The result is not returned here; it reaches the view through the currentBandFace
        // observer, subject to the restoreRunning check.
        BFLOG.d(TAG, "updateWatchFace()")
        CoroutineScope(Dispatchers.IO).launch {
            getCurrentBandFace()
        }
    }

    /**
     * UNIFIED load
     * Request current band face; the observer updates the preview
     */
    private suspend fun getCurrentBandFace() {
        BFLOG.d(TAG, "getCurrentBandFace()")
        myBandFaceListRepository.getCurrentBandFace()
    }

    /**
     * UNIFIED load
     * Set current deviceID in the repository
     */
    fun setCurrentDeviceId() {
        // A null device id leaves the repository's current id unchanged.
        val deviceId = HostManagerUtils.getCurrentDeviceID(mContext)
        BFLOG.d(TAG, "deviceId HomePage: $deviceId")
        deviceId?.let {
            deviceInfoRepository.setCurrentDeviceId(deviceId)
        }
    }

    /**
     * Function</br>
     * UNIFIED -> Updating customization info json
     */
    private fun updateCustomizationInfoJson() {
        bandFaceCustomizationRepository.updateCustomizationInfoJson(mContext)
    }

    private fun unregisterBandFaceObserver() {
        BFLOG.d(TAG, "unregisterBandFaceObserver()")
        myBandFaceListRepository.clean()
    }

    /**
     * Registers the battery listener without requestBatteryInfo, unlike registerListener; then it
     * sets the device id before the customization update and the data requests. It reads mContext,
     * so attachView must have run.
     */
    fun onBindService() {
        HostManagerInterface.getInstance()
            .registerBatteryInfoListener(mBatteryListener.hashCode().toString(), mBatteryListener)
        setCurrentDeviceId()
        updateCustomizationInfoJson()
        requestData()
        myBandFaceListRepository.getBandFaceProductList()
    }
}
