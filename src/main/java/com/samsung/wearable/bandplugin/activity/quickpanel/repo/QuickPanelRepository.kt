package com.samsung.wearable.bandplugin.activity.quickpanel.repo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.activity.quickpanel.model.QuickPanelItem
import com.samsung.wearable.bandplugin.activity.quickpanel.util.QuickPanelUIUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.aidl.quickpanel.IQuickPanelListener
import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelGlobalItem
import com.samsung.wearable.providers.quickpanel.QPLog

/**
 * Singleton repository used by the whole quick panel UI.
 */
object QuickPanelRepository {

    /**
     * Every member lives on this single object, so all screens share the same two LiveData lists
     * and the same host manager connection.
     */
    private val TAG = QuickPanelRepository::class.java.simpleName
    private var mHostManagerInterface: HostManagerInterface? = null

    private var mDeviceId: String = ""
    private var selectedDevice: String? = null

    val currentListProvider = MutableLiveData<List<QuickPanelItem>>()
    val availableListProvider = MutableLiveData<List<QuickPanelItem>>()

    /**
     * Public static instance for this repository class.
     *
     * @return An instance of this class
     */
    val instance: QuickPanelRepository
        get() = QuickPanelRepository

    /**
     * Quick Panel listener that receives item updates from the host manager.
     */
    private var quickPanelListener = object : IQuickPanelListener.Stub() {
        // This is an AIDL stub, so remote calls arrive on a binder thread; that is why loadQPItems
        // posts to the LiveData instead of setting it.
        override fun onUpdateQuickPanelItems(qpItems: List<QuickPanelGlobalItem>?) {
            loadQPItems(qpItems)
        }
    }

    /**
     * Function responsible to load the quick panel items that received from the server side. This load it into two
     * lists, one for current flow items and the other for available items, and posts them to the liveData
     * providers.
     *
     * @param qpItems A changed list of items received from the server side to load to the provider
     */
    fun loadQPItems(qpItems: List<QuickPanelGlobalItem>?) {
        QPLog.i(TAG, "loadQPItems()")

        val context: Context = HostManagerApplication.getAppContext()
        mDeviceId = HostManagerUtils.getCurrentDeviceID(context)

        val currentItems = ArrayList<QuickPanelItem>()
        val availableItems = ArrayList<QuickPanelItem>()

        // A null list posts two empty lists, which clears both lists in the UI. Any isLoaded value
        // other than IS_LOADED puts the item in the available list.
        qpItems?.forEach { item ->
            if (item.isLoaded == QuickPanelGlobalItem.IS_LOADED)
                // getLocalizedName parses appId as an integer, so an appId that is not a decimal
                // number throws here and nothing is posted.
                currentItems.add(QuickPanelItem(
                    QuickPanelItem.Type.Item,
                    QuickPanelUIUtils.getLocalizedName(context, item.appId),
                    item.appId,
                    false))
            else
                availableItems.add(QuickPanelItem(
                    QuickPanelItem.Type.Item,
                    QuickPanelUIUtils.getLocalizedName(context, item.appId),
                    item.appId,
                    false))
        }

        QPLog.i(TAG, "loadQPItems()", "currentList size = " + currentItems.size)
        QPLog.i(TAG, "loadQPItems()", "availableList size = " + availableItems.size)
        // postValue can be called from any thread. If several posts happen before the main thread
        // runs, observers only receive the last one.
        currentListProvider.postValue(currentItems)
        availableListProvider.postValue(availableItems)
    }

    /**
     * Removes the set listener.
     */
    fun removeQuickPanelListener() {
        QPLog.i(TAG, "removeQuickPanelListener()")
        // Passing null detaches the listener on the host side. If the interface was never
        // obtained, this does nothing.
        mHostManagerInterface?.setQuickPanelListener(null)
    }

    /**
     * To send the updates done on the UI to the server side. This method will be used here to adapt with both If the
     * end user made some changes on the current flow list or if he moved some list items from available items into the
     * current flow items.
     *
     * @param currentItems A changed list of current flow items to be forwarded to the server side.
     * @param availableItems A changed list of available items to be forwarded to the server side.
     */
    fun sendQuickPanelItemUpdates(currentItems: List<QuickPanelItem>, availableItems: List<QuickPanelItem>) {
        val qpList = ArrayList<QuickPanelGlobalItem>()
        QPLog.i(TAG, "sendQuickPanelItemUpdates()", "currentItems(" + currentItems.size + "): " + currentItems)
        QPLog.i(TAG, "sendQuickPanelItemUpdates()", "availableItems(" + availableItems.size + "): " + availableItems)

        // The status is the 1-based position in the current flow, so list order matters. For
        // example, three current items get 1, 2 and 3.
        var itemStatus = 1
        currentItems.forEach { item: QuickPanelItem ->
            val qpItem = QuickPanelGlobalItem(
            item.appId,
            item.name,
            itemStatus,
            QuickPanelGlobalItem.IS_LOADED
            )
            qpList.add(qpItem)
            ++itemStatus
        }
        // Available items carry no position: their status is always -1 and they are marked
        // IS_UNLOADED.
        availableItems.forEach { item: QuickPanelItem ->
            qpList.add(QuickPanelGlobalItem(
            item.appId,
            item.name,
            -1,
            QuickPanelGlobalItem.IS_UNLOADED))
        }
        // Current items come first in qpList, then available items. If the interface is null, the
        // update is dropped without any error.
        mHostManagerInterface?.sendQuickPanelItemUpdates(qpList)
    }

    /**
     * Sets the quick panel listener declared here on the host manager interface.
     *
     * @param deviceId The id of the selected device.
     */
    fun setQuickPanelListener(deviceId: String) {
        QPLog.i(TAG, "setQuickPanelListener()", "Setting listener for $deviceId")
        selectedDevice = deviceId
        // The same listener object is registered on every call, whatever deviceId is passed.
        mHostManagerInterface?.setQuickPanelListener(quickPanelListener)
    }

    /**
     * This runs once, on first access to the object. If getInstance returns null here, every later
     * host manager call becomes a no-op.
     */
    init {
        QPLog.i(TAG, "init()")
        mHostManagerInterface = HostManagerInterface.getInstance()
        mDeviceId = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
    }
}
