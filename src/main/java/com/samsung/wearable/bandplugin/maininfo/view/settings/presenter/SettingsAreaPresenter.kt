/*
 * Connects the settings area view to SettingsAreaModel and routes taps on its entries. attachView
 * must come first: it stores the context, builds the model lazily with that context, takes the
 * model's map and pushes it to the view. The click listener maps a tapped view's id to a category,
 * logs an analytics event and opens the matching screen. detachView drops the view and clears the
 * model, which also empties the map the presenter shares with it.
 */
package com.samsung.wearable.bandplugin.maininfo.view.settings.presenter

import android.content.Context
import android.view.View

import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoAreaItem
import com.samsung.wearable.bandplugin.maininfo.util.SettingsNavigationUtils
import com.samsung.wearable.bandplugin.maininfo.view.settings.SettingsAreaModel
import com.samsung.wearable.bandplugin.maininfo.view.settings.SettingsAreaModel.SettingsItemCategory
import com.samsung.wearable.bandplugin.settings.SettingsListFragment
import com.samsung.wearable.bandplugin.util.SALogUtil

open class SettingsAreaPresenter(var mBTAddress: String?) : MainInfoAreaContract.IPresenter {

    companion object{
        private val TAG = SettingsAreaPresenter::class.java.simpleName
    }

    lateinit var mContext: Context
    var mView: MainInfoAreaContract.IView? = null
    /**
     * Built on first access inside attachView, after mContext has been assigned; an earlier access
     * would read the uninitialized lateinit.
     */
    private val mModel: SettingsAreaModel by lazy {
        SettingsAreaModel(
            mContext,
            mBTAddress
        )
    }

    private var mItems = HashMap<Int, MainInfoAreaItem>()

    /**
     * Does nothing until attachView has set mContext. The tapped view's id must equal a
     * SettingsItemCategory id; any other id is ignored.
     */
    override var onClickListener: View.OnClickListener = View.OnClickListener { v ->
        if (this::mContext.isInitialized) {
            if (v!!.id == SettingsItemCategory.WATCH_SETTINGS.id) {
                SALogUtil.insertSALog(
                    "MAIN001",
                    "MAIN0005",
                    "Watch settings"
                )
                Navigator.startSecondLvlFragment(mContext, SettingsListFragment::class.java)
            } else if (v.id == SettingsItemCategory.FIND_MY_WATCH.id) {
                SALogUtil.insertSALog(
                    "MAIN001",
                    "MAIN0006",
                    "Find my watch"
                )
                // Without a Bluetooth address the tap is still logged, but nothing is launched.
                mBTAddress?.let {
                    SettingsNavigationUtils.launchFindMyBand(mContext, it, true)
                }
            } else if (v.id == SettingsItemCategory.TIPS.id) {
                // Tips opens without an analytics log entry.
                TipsAndUserManualUtilities.showTipsAndUserManualPage(
                    mContext,
                    false,
                    mBTAddress
                )
            }
        }
    }

    override fun attachView(view: MainInfoAreaContract.IView, context: Context) {
        // A second attach while a view is already held is ignored, so detachView must run before
        // another view is attached.
        if (mView == null) {
            HomeLog.d(TAG, "attachView()")
            mContext = context
            mView = view
            // loadModel calls back synchronously, so mItems is filled before the view update
            // below.
            mModel.loadModel { data ->
                this.mItems = data
            }
            mView!!.onUpdateViewList(mItems)
        }
    }

    override fun detachView() {
        HomeLog.d(TAG, "detachView()")
        mView = null
        mModel.clear()
    }

    override fun requestData() {
        TODO("Not yet implemented")
    }

    /**
     * itemId must be a key loaded during attachView; returns the resource id of that entry's
     * MainInfoAreaItem.
     */
    override fun getModelResId(itemId: Int): Int {
        return mItems[itemId]!!.mResId
    }


}
