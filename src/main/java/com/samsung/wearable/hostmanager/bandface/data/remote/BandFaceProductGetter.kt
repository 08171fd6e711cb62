/*
 * Fetches the band face product list from the store server as a flow, downloads the listed
 * resources and hands them to a listener. getProducts reads the server type from stored settings.
 * For a pre-deployed server it first fetches and downloads the deployed list, and only after that
 * succeeds does it run getProduct for the pre-deployed list. getProduct passes on the downloaded
 * items, refreshes stored language data and sends the category list event; errors and running
 * states are only logged. Each fetch is collected in a new IO coroutine scope, so getProducts
 * returns before any result.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote

import android.content.Context
import com.samsung.wearable.hostmanager.bandface.NetworkChangeMonitor
import com.samsung.wearable.hostmanager.bandface.command.worker.BandFaceEventNotifier
import com.samsung.wearable.hostmanager.bandface.data.remote.model.Constant.PD_TYPE
import com.samsung.wearable.hostmanager.bandface.data.remote.model.ProductListResult
import com.samsung.wearable.hostmanager.bandface.data.remote.model.Response
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.bandface.data.remote.util.BandFaceStoreUtils
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceCategorySharedUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BandFaceProductGetter(
    private val downloadApi: BandFaceDownloadApi,
    private val eventNotifier: BandFaceEventNotifier,
    private val context: Context,
    private val listener: BandFaceProductListener,
) {
    private val TAG = "BandFaceProductGetter"

    /**
     * Receives the return of downloadResourcesFromServer, once for each successful getProduct
     * fetch.
     */
    interface BandFaceProductListener {
        fun onGetItems(items: List<BandFaceItem>)
    }

    /**
     * serverType picks both which list is fetched and how its resources are downloaded.
     */
    private fun getProduct(
        deviceId: String,
        currentLanguage: String,
        alignOrder: String,
        serverType: PD_TYPE,
        networkMonitor: NetworkChangeMonitor?
    ) {
        downloadApi.getBandFaceResourceInfoFromServer(
            deviceId,
            currentLanguage,
            "recent", serverType
        ).onEach { result ->
            when (result) {
                is Response.Success -> {
                    // Monitoring stops only after a list arrives, so an error leaves the monitor
                    // registered; a null monitor is skipped.
                    networkMonitor?.unregisterNetworkConnection()
                    // The listener receives the downloaded resources, not the raw list; a success
                    // that carries no list is treated as an empty list.
                    listener.onGetItems(
                        downloadApi.downloadResourcesFromServer(
                            context, (result.data as ProductListResult).appInfo.orEmpty(), serverType
                        )
                    )
                    // Language data is updated and the category event sent only after the listener
                    // returns, so the event follows item delivery.
                    BandFaceCategorySharedUtil.updateCurrentLanguageData(context)
                    eventNotifier.notifyBandFaceCategoryList(true)
                    BFLOG.d(
                        TAG,
                        "ProductList success size: " + (result.data as ProductListResult).appInfo?.size
                    )
                    (result.data as ProductListResult).appInfo?.forEach {
                        BFLOG.d(TAG, "ProductList item : $it")
                    }
                }
                is Response.Error -> {
                    BFLOG.d(TAG, result.message.toString())
                }
                is Response.Running -> {
                    BFLOG.d(TAG, "Fetching list...")
                }
            }
        }.launchIn(CoroutineScope(Dispatchers.IO))
    }

    // If device status is pre-deployed,
    // save bandface list data as deployed status.
    fun getProducts(
        deviceId: String,
        networkMonitor: NetworkChangeMonitor?,
        currentLanguage: String,
    ) {
        // Server type is read from stored settings on every call.
        val serverType = BandFaceStoreUtils.getServerInfo(context)
        val alignOrder = "recent"
        if (serverType == PD_TYPE.PRE_DEPLOYED) {
            downloadApi.getBandFaceResourceInfoFromServer(
                deviceId,
                currentLanguage,
                alignOrder, PD_TYPE.DEPLOYED
            ).onEach { result ->
                when (result) {
                    is Response.Success -> {
                        // The deployed pass downloads its resources but drops the return value;
                        // only the pre-deployed pass reaches the listener.
                        downloadApi.downloadResourcesFromServer(
                            context, (result.data as ProductListResult).appInfo.orEmpty(), PD_TYPE.DEPLOYED
                        )
                        // Because this call sits inside the success branch, an error on the
                        // deployed fetch means the pre-deployed list is never requested.
                        getProduct(
                            deviceId,
                            currentLanguage,
                            alignOrder,
                            serverType,
                            networkMonitor
                        )
                    }
                    is Response.Error -> {
                        BFLOG.d(TAG, result.message.toString())
                    }
                    is Response.Running -> {
                        BFLOG.d(TAG, "Fetching list...")
                    }
                }
            }.launchIn(CoroutineScope(Dispatchers.IO))
        } else {
            getProduct(
                deviceId,
                currentLanguage,
                alignOrder,
                serverType,
                networkMonitor
            )
        }
    }
}
