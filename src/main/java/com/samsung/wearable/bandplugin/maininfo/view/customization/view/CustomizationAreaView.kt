/*
 * Drives the customization area of the main info screen from presenter data. It sets click
 * handling and accessibility text on each item view, shows or hides update badges, and dims or
 * re-enables items. onCreate must run first, because it stores the activity, and later calls look
 * views up in it (two of them with `!!`). The presenter is created with the view and attached in
 * onCreate. Its data is requested again on resume, on service bind and whenever the connection
 * state flips.
 */
package com.samsung.wearable.bandplugin.maininfo.view.customization.view

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.commonui.UIUtil
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoAreaItem
import com.samsung.wearable.bandplugin.maininfo.view.customization.CustomizationAreaModel
import com.samsung.wearable.bandplugin.maininfo.view.customization.presenter.CustomizationAreaPresenter
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

class CustomizationAreaView : MainInfoAreaContract.IView {

    companion object {
        private val TAG = CustomizationAreaView::class.java.simpleName
    }

    /**
     * Null until onCreate. onUpdateViewList and changeLayoutEnableState throw if they run before
     * then.
     */
    private var mActivity: Activity? = null
    private var mMainListener: MainInfoAreaContract.IViewContentsUpdateListener? = null
    private val mPresenter = CustomizationAreaPresenter()
    /**
     * Holds the last connection state seen, not a change flag. It starts as true, so a first
     * report of connected changes nothing, while a first report of disconnected dims the items.
     */
    private var mConnectionStatusChanged = true

    override fun onCreate(
        activity: AppCompatActivity, listener: MainInfoAreaContract.IViewContentsUpdateListener
    ) {
        mMainListener = listener
        mActivity = activity
        mPresenter.attachView(this, activity)
    }

    override fun onResume() {
        mPresenter.requestData()
    }

    override fun onPause() {}

    override fun onStart() {}

    /**
     * The map keys are ignored; each value supplies a view id, a title string id and sub text. The
     * same presenter listener is used for clicks and for the touch delegate, so the larger touch
     * area gives the same action.
     */
    override fun onUpdateViewList(data: HashMap<Int, MainInfoAreaItem>) {
        HomeLog.d(TAG, "onUpdateView() data size : " + data.size)
        val activity = mActivity!!
        for ((_, value) in data) {

            // Throws if an item's view id is missing from the activity layout.
            val configItem: View = activity.findViewById(value.mResId)
            configItem.contentDescription =
                activity.resources.getString(value.mTitleId) + " " + value.mSubText
            configItem.setOnClickListener(mPresenter.onClickListener)
            val context = activity.applicationContext
            UIUtil.applyTouchDelegate(
                context, configItem, UIUtil.getCommonTdAreaValues(), mPresenter.onClickListener
            )
        }
    }

    override fun onUpdateView(viewId: Int, item: MainInfoAreaItem) {
        // TILES uses an Int flag: 1 shows the badge, while 0 or any other value hides it. If the
        // view is absent, only the log line runs.
        if (viewId == CustomizationAreaModel.CustomItemCategory.TILES.getId()) {
            val updateAvailable = item.mData
            //Check visibility handling of the tiles badge
            val allTiles = mActivity?.findViewById<RelativeLayout>(item.mIconId)
            if (allTiles != null) {
                allTiles.visibility = when (updateAvailable) {
                    0 -> View.GONE
                    1 -> View.VISIBLE
                    else -> View.GONE
                }
            }
            HomeLog.i(TAG, "updateBadgeIcon : " + (updateAvailable))
        } else if (viewId == CustomizationAreaModel.CustomItemCategory.WATCH_FACE.getId()) {
            //Check visibility handling for watch face
            val updateAvailable = item.mData as Boolean
            val watchFaceTabItem = mActivity?.findViewById<RelativeLayout>(item.mIconId)
            if (watchFaceTabItem != null) {
                watchFaceTabItem.visibility = when (updateAvailable) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
                BFLOG.i(TAG, "showWatchFaceDotBadge() updateAvailable: " + (if (updateAvailable) View.VISIBLE else View.GONE))
            }
        }
    }

    override fun onWatchFOTAStatusChanged(badgeCount: Int) {

    }

    /**
     * A false status dims the watch face item and stops it from taking clicks or focus.
     */
    fun onIdealWatchFaceResponse(status: Boolean) {
        BFLOG.w(TAG,"onIdealWatchFaceResponse : " + (status))
        changeLayoutEnableState(CustomizationAreaModel.CustomItemCategory.WATCH_FACE, status)
    }

    private fun changeLayoutEnableState(
        item: CustomizationAreaModel.CustomItemCategory,
        state: Boolean
    ) {
        val activity: Activity = mActivity!!
        val watchFaceTabItem: View =
            activity.findViewById(mPresenter.getModelResId(item.getId()))
        // Dimmed to 40% opacity and made non-interactive when disabled, e.g. state false gives
        // 0.4f and no clicks.
        watchFaceTabItem.alpha = if (state) 1.0f else 0.4f
        watchFaceTabItem.isEnabled = state
        watchFaceTabItem.isFocusable = state
        watchFaceTabItem.isClickable = state
    }

    /**
     * Only the listener is cleared; mActivity stays set after this.
     */
    override fun onDestroy() {
        mPresenter.detachView()
        mMainListener = null
    }

    override fun onBindService() {
        mPresenter.requestData()
    }

    override fun onConnectionProgressChanged(progressType: PluginConnectionListener.ConnectionProgressType) {}

    override fun onDeviceConnectionStatusChanged(isConnected: Boolean) {
        // Acts only on a real change. The watch face item is not touched here; its state comes
        // from onIdealWatchFaceResponse.
        if (isConnected != mConnectionStatusChanged) {
            // Enable/disable customization items when the connection state changes
            changeLayoutEnableState(CustomizationAreaModel.CustomItemCategory.APPS_SCREEN, isConnected)
            changeLayoutEnableState(CustomizationAreaModel.CustomItemCategory.QUICK_PANEL, isConnected)
            changeLayoutEnableState(CustomizationAreaModel.CustomItemCategory.TILES, isConnected)
            mPresenter.requestData()
        }
        // Stored after the comparison, so the next call compares against this state.
        mConnectionStatusChanged = isConnected
    }

}
