/*
 * Drives the header area of the main info screen for the watch at mBtAddress: its title name,
 * battery layout, connection state and progress, and the watch face preview pager. The activity
 * calls onCreate first to hand over the activity and update listener, then setContentBinding to
 * build the preview, connection and battery helpers and attach the presenter. The presenter pushes
 * data back through onUpdateView and onUpdateViewList, keyed by MainHeaderModel.HeaderItemCategory
 * ids. Each UI change is posted to the main thread through runOnUiThread or a Main-dispatcher
 * coroutine. onResume registers the presenter listener, but only when the host manager is
 * available, and onPause unregisters it.
 */
package com.samsung.wearable.bandplugin.maininfo.view.header.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.commonui.UIUtil
import com.samsung.wearable.bandplugin.databinding.ActivityMainInfoBinding
import com.samsung.wearable.bandplugin.databinding.MainInfoExpandedLayoutBinding
import com.samsung.wearable.bandplugin.databinding.MainInfoToolbarLayoutBinding
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoAreaItem
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUtils
import com.samsung.wearable.bandplugin.maininfo.view.header.MainHeaderModel
import com.samsung.wearable.bandplugin.maininfo.view.header.presenter.MainHeaderPresenter
import com.samsung.wearable.bandplugin.maininfo.view.header.view.previewlist.MainHeaderPreview
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainHeaderView(var mBtAddress: String?) : MainInfoAreaContract.IView {

    private var mainBinding: ActivityMainInfoBinding? = null
    private var expandedBinding: MainInfoExpandedLayoutBinding? = null
    private var toolbarBinding: MainInfoToolbarLayoutBinding? = null

    /**
     * Must run after onCreate and with a non-null mBtAddress, because every helper is built from
     * mActivity!!, mMainListener!! and mBtAddress!!.
     */
    fun setContentBinding(binding: ActivityMainInfoBinding) {
        mainBinding = binding
        expandedBinding = binding.mainInfoExpanded
        toolbarBinding = binding.mainInfoToolbar

        mMainHeaderPreview =
            MainHeaderPreview(mActivity!!, mainBinding!!, mBtAddress!!, mMainListener!!)
        mMainHeaderConnection = MainHeaderConnection(mActivity!!, mainBinding!!, mBtAddress!!)
        mMainHeaderBattery = MainHeaderBattery(mActivity!!)
        mPresenter.attachView(this, mActivity!!)
    }

    private var mActivity: MainInfoActivity? = null

    /**
     * Until setContentBinding runs, calls that reach these two fields, such as
     * showConnectionProgress or onUpdateView for the battery, throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMainHeaderConnection: MainHeaderConnection
    private lateinit var mMainHeaderBattery: MainHeaderBattery

    private var mMainHeaderPreview: MainHeaderPreview? = null
    private var mMainListener: MainInfoAreaContract.IViewContentsUpdateListener? = null

    /**
     * The presenter keeps the address value given at construction, so assigning mBtAddress later
     * does not change what the presenter uses.
     */
    private val mPresenter = MainHeaderPresenter(mBtAddress)

    override fun onCreate(
        activity: AppCompatActivity,
        listener: MainInfoAreaContract.IViewContentsUpdateListener
    ) {
        mActivity = activity as MainInfoActivity
        mMainListener = listener
    }

    override fun onStart() {}

    /**
     * The connection and battery helpers are left as they are. Clearing the listener stops
     * updateWatchFaceDimStatus from notifying anything after destroy.
     */
    override fun onDestroy() {
        mPresenter.detachView()
        mMainHeaderPreview?.onDestroy()
        mMainListener = null
    }

    override fun onBindService() {
        HomeLog.d(TAG, "onBindService()")
        mPresenter.onBindService()
        mMainHeaderPreview?.onBindService()
    }

    /**
     * Function to refresh idle watchface
     */
    fun refreshIdleWatchface(idleWatch: BandFaceIdSet) {
        BFLOG.d(TAG, "refreshIdleWatchface()")
        mMainHeaderPreview?.refreshIdleWatchface(idleWatch)
    }

    override fun onResume() {
        // When the host manager is unavailable, resume refreshes nothing and registers no
        // listener, so onPause's unregister has nothing to balance.
        if (HostManagerInterface.getInstance().IsAvailable()) {
            mPresenter.requestData()
            mPresenter.registerListener()
            mMainHeaderPreview?.notifyDataSetChanged()
            setWatchTitleName()
        }
    }

    override fun onPause() {
        mPresenter.unregisterListener()
    }

    override fun onDeviceConnectionStatusChanged(isConnected: Boolean) {
        HomeLog.d(TAG, "onDeviceConnectionStatusChanged() connectionStatus > $isConnected")
        // Only the layout change waits for the UI thread. requestData below runs at once on the
        // calling thread, whether the device connected or disconnected.
        mActivity?.runOnUiThread {
            mMainHeaderConnection.onDeviceConnectionStatusChanged(isConnected)
            if (isConnected) {
                mMainHeaderPreview?.updateConnectedDeviceList()
            }
        }
        mPresenter.requestData()
    }

    /**
     * Ids other than DEVICE_NAME and BATTERY are ignored. A battery item with null mData builds no
     * layout, and its data is treated as a WearableBatteryInfo.
     */
    override fun onUpdateView(viewId: Int, item: MainInfoAreaItem) {
        if (viewId == MainHeaderModel.HeaderItemCategory.DEVICE_NAME.id) {
            setWatchTitleName()
        } else if (viewId == MainHeaderModel.HeaderItemCategory.BATTERY.id) {
            mActivity?.runOnUiThread {
                item.mData?.let {
                    mMainHeaderBattery.makeBatteryLayout(
                        it as WearableBatteryInfo,
                        mPresenter.restoreRunning
                    )
                }
            }
        }
    }

    /**
     * The title is set once up front and again for each DEVICE_NAME entry. Every item whose mResId
     * resolves to a view also gets an enlarged touch area that routes clicks to the presenter's
     * listener. Items without a matching view are skipped.
     */
    override fun onUpdateViewList(data: HashMap<Int, MainInfoAreaItem>) {
        HomeLog.d(TAG, "onUpdateView() data size : " + data.size)
        setWatchTitleName()

        for ((viewId, item) in data) {
            onUpdateView(viewId, item)
            val view = mActivity!!.findViewById<View>(item.mResId)
            if (view != null) {
                UIUtil.applyTouchDelegate(
                    mActivity!!.applicationContext,
                    view,
                    UIUtil.getCommonTdAreaValues(),
                    mPresenter.onClickListener
                )
            }
        }
    }

    /**
     * Notifies the connection header that the watch FOTA status changed
     *
     * @param badgeCount - new updates count
     */
    override fun onWatchFOTAStatusChanged(badgeCount: Int) {
        // For example, badgeCount 2 switches to the FOTA layout. A count of 0 while disconnected
        // leaves the layout unchanged.
        mActivity?.lifecycleScope?.launch(Dispatchers.Main) {
            // A zero count (no update left, e.g. once installed) brings back the connected layout.
            if (badgeCount != 0) {
                mMainHeaderConnection.onWatchFOTAStatusChanged()
            } else if (MainInfoUtils.getConnectionState(mBtAddress)) {
                mMainHeaderConnection.onDeviceConnectionStatusChanged(true)
                setWatchTitleName()
            }
        }
    }

    fun setDefaultPreviewImage() {
        mMainHeaderPreview?.setDefaultPreviewImage()
    }

    fun updateConnectedDeviceList() {
        mMainHeaderPreview?.updateConnectedDeviceList()
    }

    fun showConnectionProgress(statusText: String) {
        mMainHeaderConnection.showConnectionProgress(statusText)
    }

    override fun onConnectionProgressChanged(progressType: PluginConnectionListener.ConnectionProgressType) {
        // Only CONNECTING and TIME_OUT change the header; any other progress type is ignored.
        when (progressType) {
            PluginConnectionListener.ConnectionProgressType.CONNECTING -> {
                val statusString = mActivity!!.getString(R.string.connecting_home)
                showConnectionProgress(statusString)
            }

            PluginConnectionListener.ConnectionProgressType.TIME_OUT -> {
                mMainHeaderConnection.connectionTimeoutDesign()
            }

            else -> {
            }
        }
    }

    /**
     * Nothing changes when the alias lookup returns null, so an earlier title stays on screen. The
     * expanded model name and the toolbar title always receive the same text.
     */
    private fun setWatchTitleName() {
        mActivity?.runOnUiThread {
            MainInfoUtils.getBluetoothAliasName(mActivity, mBtAddress)?.let { btAliasName ->

                expandedBinding?.mainInfoModelName?.let {
                    it.text = btAliasName
                    // The selected state is what lets a TextView with marquee ellipsizing scroll
                    // text that is too long.
                    it.isSelected = true
                }
                toolbarBinding?.watchDeviceTitle?.let {
                    it.text = btAliasName
                }

            }
        }
    }

    /**
     * Method to update watchface image
     *
     * @param isEnable - status as true false
     */
    fun updateWatchFaceDimStatus(isEnable: Boolean) {
        BFLOG.w(TAG, "updateWatchFacePreviewImage : $isEnable")
        // A disabled pager stops taking touches and is drawn at 40% opacity; enabling it restores
        // full opacity. The listener then gets the same flag.
        mainBinding?.mainHeaderPreviewPager?.let {
            it.isEnabled = isEnable
            it.alpha = if (isEnable) 1.0f else 0.4f
        }
        mMainListener?.updateWatchFace(MainInfoAreaContract.WatchFaceStatus.UPDATE_WATCH_IMAGE, isEnable)
    }

    /**
     * Returns null when setContentBinding has not run yet or the button has no text.
     */
    fun getConnectionBtnText() = expandedBinding?.mainConnectBtn?.text

    companion object {
        private val TAG = MainHeaderView::class.java.simpleName
    }

}
