package com.samsung.wearable.bandplugin.maininfo.view.inlinecue.view

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.activity.inlinecue.ICLog
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoAreaItem
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.InlineCueAreaUtil
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.presenter.InlineCueAreaPresenter

/**
 * View half of the inline cue area: the card row of the main screen. The card adapter shows the
 * current cue while the band is connected and follows connection changes.
 */
class InlineCueAreaView(private val mBtAddress: String?, private val mActivity: AppCompatActivity) :
    MainInfoAreaContract.IView {
    companion object {
        private val TAG = InlineCueAreaView::class.java.simpleName
    }

    private val mPresenter = InlineCueAreaPresenter()
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: InlineCueCardAdapter? = null

    private fun isConnected(): Boolean {
        return !mBtAddress.isNullOrEmpty() && InlineCueAreaUtil.getConnectionState(mBtAddress)
    }

    override fun onCreate(activity: AppCompatActivity, listener: MainInfoAreaContract.IViewContentsUpdateListener) {
        val recyclerView = activity.findViewById<RecyclerView>(R.id.inline_cue_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = InlineCueCardAdapter(activity, recyclerView, isConnected(), { isVisible, event ->
            ICLog.i(TAG, "marginUpdater", "[VISIBLE : $isVisible] [EVENT : $event]")
        }, mPresenter)
        recyclerView.adapter = adapter
        mRecyclerView = recyclerView
        mAdapter = adapter
        mPresenter.attachView(this, activity)
    }

    override fun onStart() {
        // no-op
    }

    override fun onResume() {
        mAdapter?.checkInlineCueNeedToRefresh()
    }

    override fun onPause() {
        // no-op
    }

    override fun onDestroy() {
        mPresenter.detachView()
        mRecyclerView?.adapter = null
        mRecyclerView = null
        mAdapter = null
    }

    override fun onUpdateViewList(data: HashMap<Int, MainInfoAreaItem>) {
        // no-op: the cards come from the card manager, not from the area items
    }

    override fun onUpdateView(viewId: Int, item: MainInfoAreaItem) {
        // no-op
    }

    override fun onBindService() {
        // no-op
    }

    override fun onDeviceConnectionStatusChanged(isConnected: Boolean) {
        mAdapter?.resetCardByConnectionStatus(isConnected)
    }

    override fun onConnectionProgressChanged(progressType: PluginConnectionListener.ConnectionProgressType) {
        // no-op
    }

    override fun onWatchFOTAStatusChanged(badgeCount: Int) {
        // A new software update can bring its card forward.
        mAdapter?.cardRefresh()
    }
}
