/*
 * Model for the inline cue area that holds the cue cards allowed to show. The list's setter is
 * private, and outside code changes it only through clear, which empties it in place, or
 * updateCanShowCardList, which replaces it with a new empty list. addCanShowCard appends only
 * cards whose canShow is true, and setCards runs once during construction.
 */
package com.samsung.wearable.bandplugin.maininfo.view.inlinecue

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.activity.inlinecue.ICLog
import com.samsung.wearable.bandplugin.activity.inlinecue.InlineCueInterface
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoAreaItem

class InlineCueAreaModel : MainInfoAreaContract.IModel {
    private val TAG = InlineCueAreaModel::class.java.simpleName

    var canShowCardList: MutableList<InlineCueInterface> = ArrayList()
        private set
    /**
     * Read once when the model is built, so the model keeps the watch that was active at that
     * moment.
     */
    private val deviceId : String = PluginConnectionListener.getActivateWatchDeviceId()


    private val context = HostManagerApplication.getAppContext()

    /**
     * init must stay below the context property: setCards reads context, and Kotlin runs property
     * initializers and init blocks in source order.
     */
    init {
        setCards()
    }

    private fun addCanShowCard(cardInterface: InlineCueInterface) {
        if (cardInterface.canShow() == true) {
            ICLog.i(TAG, "addCanShowCard", "name:" + cardInterface.getCueName() )
            canShowCardList.add(cardInterface)
        }
    }

    private fun setCards() {
        context.getString(R.string.not_now)
        // At construction the list is still new, so this logs a size of 0.
        ICLog.v(TAG, "setCards", "size : " + canShowCardList.size )
    }

    override fun loadModel(callBack: (HashMap<Int, MainInfoAreaItem>) -> Unit) {

    }

    override fun clear() {
        canShowCardList.clear()
    }

    fun updateCanShowCardList(isConnected: Boolean) {
        ICLog.i(TAG, "updateCanShowCardList" , "isConnected : " + isConnected)
        // This assigns a new list rather than clearing the old one, so a list obtained earlier
        // through canShowCardList keeps its old contents.
        canShowCardList = ArrayList()
    }
}
