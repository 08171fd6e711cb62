/*
 * Presenter for the customization area of the main screen. attachView loads the cards, sets the
 * tiles badge, pushes the list to the view, registers a remote badge listener and observes the
 * band-face ViewModel. detachView undoes each of these steps. Badge changes arrive three ways: the
 * binder listener for tiles, the band-face list observer for the watch face, and requestData for
 * both. Each writes the card's mData and refreshes that card by its id. attachView must come
 * first, because mContext and bandFaceViewModel are lateinit.
 */
package com.samsung.wearable.bandplugin.maininfo.view.customization.presenter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.quickpanel.view.QuickPanelFragment
import com.samsung.wearable.bandplugin.apps.Fragment.AppsDraggableListFragment
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoAreaItem
import com.samsung.wearable.bandplugin.maininfo.view.customization.CustomizationAreaModel
import com.samsung.wearable.bandplugin.maininfo.view.customization.CustomizationAreaModel.CustomItemCategory
import com.samsung.wearable.bandplugin.tiles.fragment.TilesFragment
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.bandplugin.watchface.presentation.activity.WatchFaceMainActivity
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.MyBandFaceListViewModel
import com.samsung.wearable.hostmanager.aidl.badge.BadgeInfoItem
import com.samsung.wearable.hostmanager.aidl.badge.HomeBadgeInfoListener
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.common.BadgeItem
import com.samsung.wearable.hostmanager.sharedlib.BandFaceCategorySharedUtil

import java.util.ArrayList
import java.util.HashMap

open class CustomizationAreaPresenter : MainInfoAreaContract.IPresenter {

    private val mModel: CustomizationAreaModel by lazy { CustomizationAreaModel() }
    var mView: MainInfoAreaContract.IView? = null
    /**
     * attachView replaces this map with the model's own map, so mModel.clear() in detachView also
     * empties it.
     */
    private var mItems = HashMap<Int, MainInfoAreaItem>()
    lateinit var mContext: Context

    companion object {
        private val TAG = CustomizationAreaPresenter::class.java.simpleName
    }

    /**
     * Binder callbacks run on a binder thread, which is why the tiles update is posted to the main
     * looper.
     */
    private val homeBadgeListener: HomeBadgeInfoListener.Stub = object :
        HomeBadgeInfoListener.Stub() {
        override fun onReceiveBadgeInfo(badgeItem: BadgeInfoItem?) {
            HomeLog.i(
                TAG, "onReceiveBadgeInfo item : ${badgeItem?.item} Status : " +
                        "${badgeItem?.status}"
            )
            // Only TILES badge updates are applied; updates for any other item are only logged.
            if (badgeItem?.item == BadgeItem.TILES.toString()) {
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    // Update the Card UI with the updated badge information
                    mItems[CustomItemCategory.TILES.getId()]?.let {
                        it.mData = badgeItem!!.status
                        mView?.onUpdateView(CustomItemCategory.TILES.getId(), it)
                    }
                }
            }
        }
    }

    /**
     * Looks up the card whose mResId (its layout id) equals the clicked view id; an id that
     * matches no card does nothing.
     */
    override var onClickListener: View.OnClickListener = View.OnClickListener {
        val id: Int = it.id

        if (id == mItems[CustomItemCategory.WATCH_FACE.getId()]?.mResId) {
            // The stored watch-face badge flag is cleared before launch, so the next requestData
            // shows the badge off.
            setBandFaceDotBadgeSharedPref()
            launchWatchFace()
        } else if (id == mItems[CustomItemCategory.APPS_SCREEN.getId()]?.mResId) {
            launchApps()
        } else if (id == mItems[CustomItemCategory.TILES.getId()]?.mResId) {
            launchTiles();
        } else if (id == mItems[CustomItemCategory.QUICK_PANEL.getId()]?.mResId) {
            launchQuickPanel();
        }
    }

    private fun launchApps() {
        SALogUtil.insertSALog("MAIN001", "MAIN0002", "Apps")
        Navigator.startSecondLvlFragment(mContext, AppsDraggableListFragment::class.java)
    }

    private fun launchQuickPanel() {
        SALogUtil.insertSALog("MAIN001", "MAIN0004", "Quick panel")
        Navigator.startSecondLvlFragment(mContext, QuickPanelFragment::class.java)
    }

    private fun launchTiles() {
        SALogUtil.insertSALog("MAIN001", "MAIN0003", "Tiles")
        Navigator.startSecondLvlFragment(mContext, TilesFragment::class.java)
    }

    private fun launchWatchFace() {
        SALogUtil.insertSALog("MAIN001", "MAIN0001", "Watch face")
        mContext?.let {
            val intent = Intent(it, WatchFaceMainActivity::class.java)
            // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from being called on the activity
            // being left.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
            it.startActivity(intent)
        }
    }

    private fun setBandFaceDotBadgeSharedPref() {
        BandFaceCategorySharedUtil.setBandFaceDotBadgeSharedPref(mContext, false)
    }

    /**
     * Copies the stored watch-face badge flag into that card and refreshes only that card; if the
     * card is not loaded, nothing happens.
     */
    private fun updateWatchFaceDotBadge() {
        val watchFaceDotBadgeStatus = BandFaceCategorySharedUtil.getBandFaceDotBadgeSharedPref(mContext)

        mItems[CustomItemCategory.WATCH_FACE.getId()]?.let {
            it.mData = watchFaceDotBadgeStatus
            mView?.onUpdateView(CustomItemCategory.WATCH_FACE.getId(), it)
            BFLOG.i(
                "[BF]_BandFaceCategorySharedUtil",
                "BandFace update available status: $watchFaceDotBadgeStatus"
            )
        }
    }

    override fun attachView(view: MainInfoAreaContract.IView, context: Context) {
        // A second attach while a view is attached is ignored, so the listener and the observer
        // are registered only once.
        if (mView == null) {
            this.mContext = context
            mView = view
            // The callback has already run when loadModel returns, so mItems holds all four cards
            // on the next line.
            mModel.loadModel(callBack = { items -> mItems = items })

            //update tiles badge status
            mItems[CustomItemCategory.TILES.getId()]?.mData =
                HostManagerInterface.getInstance()!!.getTilesBadgeStatus()

            // The whole list is pushed once here; later changes go through onUpdateView for one id
            // at a time.
            mView!!.onUpdateViewList(mItems)
            HostManagerInterface.getInstance()!!.registerBadgeInfoListener(homeBadgeListener)

            // The cast means the context passed in must be a MainInfoActivity; the ViewModel and
            // the observer are scoped to that activity.
            bandFaceViewModel = ViewModelProvider(mContext as MainInfoActivity).get(
                MyBandFaceListViewModel::class.java
            )
            bandFaceViewModel.availableBandFaceList?.observe(
                mContext as MainInfoActivity,
                bandFaceCategoryListObserver
            )
            // Starts the load; its result reaches bandFaceCategoryListObserver, which refreshes
            // the watch-face badge.
            bandFaceViewModel.getBandFaceAvailableList()
        }
    }

    override fun detachView() {
        // With mView null, pending card updates no longer reach the detached view.
        mView = null
        mModel.clear()
        HostManagerInterface.getInstance()!!.unregisterBadgeInfoListener()

        // bandFaceViewModel is lateinit, so detachView requires an earlier attachView.
        bandFaceViewModel.availableBandFaceList?.removeObserver(bandFaceCategoryListObserver)
    }

    override fun getModelResId(itemId: Int): Int {
        // itemId must be a CustomItemCategory id and the model must be loaded; otherwise the !!
        // throws.
        return mItems[itemId]!!.mResId
    }


    /**
     * Reads both badges again, the watch face from shared preferences and the tiles from
     * HostManagerInterface, and refreshes those two cards.
     */
    override fun requestData() {
        updateWatchFaceDotBadge()
        mItems[CustomItemCategory.TILES.getId()]?.mData =
                HostManagerInterface.getInstance()!!.getTilesBadgeStatus()

        mItems[CustomItemCategory.TILES.getId()]?.let { item ->
            mView?.onUpdateView(CustomItemCategory.TILES.getId(), item)
        }
    }

    private lateinit var bandFaceViewModel: MyBandFaceListViewModel

    /**
     * Any Success with non-null data, even an empty list, refreshes the watch-face badge from
     * preferences rather than from the list contents. Error and other states are only logged.
     */
    private var bandFaceCategoryListObserver = Observer<Response<*>> { it ->
        if (it is Response.Success) {
            BFLOG.i(
                TAG,
                "bandFaceCategoryListObserver Status : Completed ${(it.data as ArrayList<*>?)?.size}"
            )
            it.data?.let {
                updateWatchFaceDotBadge()
            }
        } else if (it is Response.Error) {
            BFLOG.e(TAG, "bandFaceCategoryListObserver Status : Error ${it.message}")
        } else {
            BFLOG.d(TAG, "bandFaceCategoryListObserver : Not started")
        }
    }
}
