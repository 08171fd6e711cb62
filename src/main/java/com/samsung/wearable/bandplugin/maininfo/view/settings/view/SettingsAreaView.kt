/*
 * Shows the settings rows of the main info area in a RecyclerView and passes lifecycle and device
 * events on to them. onCreate must run first: it sets up the list and attaches the presenter,
 * whose click listener goes to each adapter that onUpdateViewList builds. Every onUpdateViewList
 * call replaces the adapter. Connection and FOTA callbacks are forwarded only once an adapter
 * exists, and lifecycle hooks with no use here are left empty.
 */
package com.samsung.wearable.bandplugin.maininfo.view.settings.view

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoAreaItem
import com.samsung.wearable.bandplugin.maininfo.view.settings.presenter.SettingsAreaPresenter

class SettingsAreaView(var mBtAddress: String?): MainInfoAreaContract.IView {
    companion object {
        private val TAG = SettingsAreaView::class.java.simpleName
    }

    /**
     * Built at construction from the address, so it already exists when onCreate attaches this
     * view to it.
     */
    private val mPresenter: SettingsAreaPresenter = SettingsAreaPresenter(mBtAddress)
    private lateinit var mRecyclerView: RecyclerView
    private var mActivity: Activity? = null
    private var mItemAdapter: SettingsItemsAdapter? = null
    private var mMainListener: MainInfoAreaContract.IViewContentsUpdateListener? = null

    override fun onCreate(activity: AppCompatActivity, listener: MainInfoAreaContract.IViewContentsUpdateListener) {
        mMainListener = listener
        mActivity = activity
        mRecyclerView = activity.findViewById(R.id.settings_recycler_view)
        val dividerItemDecoration = SettingsDividerItemDecoration(activity)

        // Vertical list with scrolling turned off in both directions, so the RecyclerView lays out
        // its rows but never scrolls them itself.
        val layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollHorizontally() = false
            override fun canScrollVertically() = false
        }
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.addItemDecoration(dividerItemDecoration)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mPresenter.attachView(this, activity)
    }

    override fun onUpdateView(viewId: Int, item: MainInfoAreaItem) {
        // no-op
    }

    override fun onBindService() {
        // no-op
    }

    override fun onUpdateViewList(data: HashMap<Int, MainInfoAreaItem>) {
        HomeLog.d(TAG, "onUpdateView() data size : ${data.size}")
        // A new adapter shows no connection and no FOTA badge until the next status callback
        // reaches it. mRecyclerView is lateinit, so calling this before onCreate throws.
        mItemAdapter = SettingsItemsAdapter(mActivity, mBtAddress, data, mPresenter.onClickListener)
        mRecyclerView.adapter = mItemAdapter
    }

    override fun onStart() {
        // no-op
    }

    override fun onResume() {
        // Rebinds every row so that enabled state and badges are worked out again when the screen
        // resumes.
        mItemAdapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        // no-op
    }

    override fun onDestroy() {
        mPresenter.detachView()
        mMainListener = null
    }

    override fun onDeviceConnectionStatusChanged(isConnected: Boolean) {
        mItemAdapter?.onDeviceConnectionStatusChanged(isConnected)
    }

    override fun onConnectionProgressChanged(progressType: PluginConnectionListener.ConnectionProgressType) {
        // no-op
    }

    override fun onWatchFOTAStatusChanged(badgeCount: Int) {
        mItemAdapter?.onWatchFOTAStatusChanged(badgeCount)
    }
}
