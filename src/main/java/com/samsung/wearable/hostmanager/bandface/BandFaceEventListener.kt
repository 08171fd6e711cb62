/*
 * Receives band face events and turns them into cache writes, follow-up requests and notifier
 * calls. A small state machine in eventState, starting at PostConnected, decides how many events
 * are handled. A SUCCESSFUL install notice in Idle or PostConnected starts the installer and
 * enters Installing. A second one moves to PostInstallation and requests the band face list, and
 * the next list update finishes the install and returns to Idle. In restore mode most handlers
 * skip this flow and pass data straight to the notifier. Entering Idle clears the install cache,
 * and reset() returns to PostConnected.
 */
package com.samsung.wearable.hostmanager.bandface

import android.content.Context

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceUninstalledStatusInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.DeleteImageStatus
import com.samsung.wearable.hostmanager.bandface.bnr.worker.RestoreModeSwitcher
import com.samsung.wearable.hostmanager.bandface.cache.BandFaceDataCache
import com.samsung.wearable.hostmanager.bandface.cache.BandFaceInstallCache
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.worker.BandFaceEventNotifier
import com.samsung.wearable.hostmanager.bandface.command.worker.BandFaceInstaller
import com.samsung.wearable.hostmanager.bandface.command.worker.BandFaceOrderChanger
import com.samsung.wearable.hostmanager.bandface.data.remote.util.BandFaceProductListUtil
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.util.getBandFace
import com.samsung.wearable.hostmanager.bandface.util.getCurrentBandFace
import com.samsung.wearable.hostmanager.bandface.util.getIdPair
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants


/**
 * context is a var so setContext can replace it; every cache and util call reads the current
 * value.
 */
class BandFaceEventListener(
        private var context: Context,
        private val cache: BandFaceDataCache,
        private val installationCache: BandFaceInstallCache,
        private val notifier: BandFaceEventNotifier,
        private val orderChanger: BandFaceOrderChanger,
        private val requestListener: IRequestListener,
        private val installer: BandFaceInstaller,
        private val restoreMode: RestoreModeSwitcher
): IBandFaceEventListener {

    private val TAG = "BandFaceEventListener"

    /**
     * PostConnected is the initial and reset state and is left on the first list update or OOBE
     * info. Installing and PostInstallation bracket an install that is in progress, and Idle
     * covers everything else.
     */
    enum class EventState {
        Idle,
        PostConnected,
        Installing,
        PostInstallation,
    }

    /**
     * Starting at PostConnected makes the first onBandFacesUpdated after construction or reset
     * take the after-connect ordering path.
     */
    private var eventState: EventState = EventState.PostConnected

    fun setContext(context: Context) {
        this.context = context
    }

    private fun cacheBandFaceOrderData(orderData: CommandData.BandFaceOrderData) {
        cache.setBandFaceOrderData(context, orderData.type, orderData)
    }

    private fun cacheBandFaceOrderData(type: Int) {
        cache.setBandFaceOrderData(context, type)
    }

    private fun cacheBandFaceOrderType(type: Int) {
        cache.setBandFaceCurrentOrderType(context, type)
    }

    /**
     * Stores and reports a change only when the list has a current entry whose id pair differs
     * from the cached one. It returns false when there is no current entry. fromRemote is only
     * logged.
     */
    private fun checkCurrentBandFaceChangedInBand(bandFaces: List<BandFace>, fromRemote: Boolean): Boolean {
        BFLOG.w(TAG, "checkCurrentBandFaceChangedInBand : ${eventState}, $fromRemote")

        val info = bandFaces.getCurrentBandFace()
        if (info != null) {
            val newIdPair = info.getIdPair()
            val cacheIdPair = cache.getCurrentBandFaceIdPair(context)

            BFLOG.w(TAG, "checkCurrentBandFaceChangedInBand : $cacheIdPair/$newIdPair")
            if (cacheIdPair.equal(newIdPair).not()) {
                cache.setCurrentBandFaceIdPair(context, newIdPair)
                return true
            }
        }
        return false
    }

    /**
     * Stores the list, then refreshes the updatable values from the product list JSON when that
     * can be read; a null JSON keeps the previous updatable values.
     */
    private fun setBandFaces(bandFaces: List<BandFace>) {
        cache.setBandFaces(context, bandFaces)

        val jsonList = BandFaceProductListUtil.readBandFaceListJson(context)
        if (jsonList != null) {
            cache.setBandFaceUpdatableValue(jsonList.toList())
        }
    }

    /**
     * Every state change passes here. Entering Idle drops the pending install request, so callers
     * that need it must read installationCache first.
     */
    private fun setEvent(event: EventState) {
        BFLOG.w(TAG, "setEvent ${this.eventState} -> $event")
        this.eventState = event
        if (this.eventState == EventState.Idle) {
            installationCache.clear()
        }
    }

    /**
     * The first list after a connection consumes PostConnected, moving to Idle before using the
     * connect-specific order change; later lists use the general rule. A true result makes
     * onBandFacesUpdated renotify order and current band face.
     */
    private fun setOrderListAfterBandFacesUpdated(newList: List<BandFace>): Boolean {
        BFLOG.w(TAG, "setOrderListAfterBandFacesUpdated ${this.eventState}, $newList")

        val needToUpdateOrderList = if (this.eventState == EventState.PostConnected) {
            setEvent(EventState.Idle)
            orderChanger.changeAfterDeviceConnected(newList)
        } else {
            orderChanger.changeAfterBandFacesUpdated(newList)
        }
        return needToUpdateOrderList
    }

    /**
     * Works from the cached list rather than an argument, so callers run setBandFaces first. The
     * category list is renotified only when the util returns true.
     */
    private fun updateInstalledBandFaceJson() {
        BFLOG.w(TAG, "updateInstalledBandFace")

        if (BandFaceProductListUtil.updateInstalledBandFaceInfo(context, ArrayList(cache.getBandFaces(context)))) {
            notifier.notifyBandFaceCategoryList(true)
        }
    }

    /**
     * Full info received: enters Idle, marks OOBE done, replaces both the band face list and the
     * preload list, and stores max as the favorites limit before handling the current entry.
     */
    override fun onAllBandFaceInfoUpdated(id: Int, max: Int, bandFaces: List<BandFace>) {
        setEvent(EventState.Idle)

        BFLOG.w(TAG, "onAllBandFaceInfoUpdated" + cache.toString())

        cache.setOOBEDone(context, true)

        setBandFaces(bandFaces)
        cache.setPreloadBandFaces(context, bandFaces)

        // band face entry with id 254 is cached separately
        val watchFaceInfo = bandFaces.getBandFace(254)
        if (watchFaceInfo != null) {
            cache.setBandFace(context, watchFaceInfo)
        }

        cache.setMaxSizeForFavorites(context, max)

        val currentBandFace = bandFaces.getCurrentBandFace()
        val newIdPair = if (currentBandFace != null) {
            currentBandFace.getIdPair()
        } else {
            null
        }
        // Without an enabled current entry, the current pair is neither cached nor notified, and
        // the OOBE order change is skipped.
        if (newIdPair == null) {
            BFLOG.e(TAG, "onAllBandFaceInfoUpdated no enable current bandface")
        } else {
            cache.setCurrentBandFaceIdPair(context, newIdPair)
            notifier.notifyCurrentBandFace(newIdPair.bandFaceId, newIdPair.samplerId)
            orderChanger.changeAfterOOBE(bandFaces, newIdPair)
        }

        // The restore request is issued only after the caches above are filled.
        if (restoreMode.isEnable) {
            requestListener.onRestoreRequest()
        }

        updateInstalledBandFaceJson()
    }

    override fun onBandFaceEditCancelled(id: Int, result: Boolean) {
        BFLOG.w(TAG, "onBandFaceEditCancelled")
        notifier.notifyCancelledEdit(id, result)
    }

    override fun onBandFaceEditInfoUpdated(id: Int, styleList: List<CustomizationStyleInfo>,
                                           widgetList: List<CustomizationWidgetInfo>) {
        BFLOG.w(TAG, "onBandFaceEditInfoUpdated")
        notifier.notifyEditInfoUpdated(id, styleList, widgetList)
    }

    override fun onBandFaceInstallStatusChanged(id: Int, samplerId: Int, status: BandFaceSharedConstants.BandFaceInstallStatus, process: Int) {
        // Progress is logged only at multiples of 5 (0, 5, …, 100), while every update still
        // reaches the notifier.
        if (process % 5 == 0) {
            BFLOG.w(TAG, "onBandFaceInstallStatusChanged $eventState $id $samplerId $status $process")
        }
        notifier.notifyInstallStatus(id, samplerId, status, process)

        when(status) {
            // A completed download asks for the set-install step. A failed transfer aborts the
            // flow by returning to Idle, which clears the install cache.
            BandFaceSharedConstants.BandFaceInstallStatus.FILE_DOWNLOAD_COMPLETED -> {
                requestListener.onSetInstallRequest(id, samplerId)
            }
            BandFaceSharedConstants.BandFaceInstallStatus.FILE_TRANSFER_FAILED -> {
                setEvent(EventState.Idle)
            }
            else -> {}
        }
    }

    override fun onBandFaceInstalled(id: Int, samplerId: Int, status: BandFaceSharedConstants.BandFaceInstallStatus) {
        BFLOG.w(TAG, "onBandFaceInstalled $eventState $id $samplerId $status")
        // For SUCCESSFUL, Idle or PostConnected starts installer.install and enters Installing.
        // Installing either finishes at once in restore mode or enters PostInstallation and
        // requests the list, whose arrival completes the install in onBandFacesUpdated. In
        // PostInstallation, SUCCESSFUL changes nothing.
        when (status) {
            BandFaceSharedConstants.BandFaceInstallStatus.SUCCESSFUL -> {
                BFLOG.w(TAG, "onBandFaceInstalled [1]")
                if (this.eventState == EventState.Installing) {
                    BFLOG.w(TAG, "onBandFaceInstalled [2]")
                    // Restore mode skips the list refresh and reports 100 straight away.
                    if (restoreMode.isEnable) {
                        setEvent(EventState.Idle)
                        BFLOG.w(TAG, "onBandFaceInstalled [3]")
                        notifier.notifyInstallStatus(id, samplerId, status, 100)
                    } else {
                        BFLOG.w(TAG, "onBandFaceInstalled [4]")
                        setEvent(EventState.PostInstallation)
                        requestListener.onGetBandFacesRequest()
                    }
                } else if (this.eventState == EventState.Idle || this.eventState == EventState.PostConnected) {
                    BFLOG.w(TAG, "onBandFaceInstalled [5]")
                    setEvent(EventState.Installing)
                    installer.install(id, samplerId)
                }
            }
            else -> {
                // Any other status ends the flow in Idle and reports progress 0.
                BFLOG.w(TAG, "onBandFaceInstalled [6]")
                setEvent(EventState.Idle)
                notifier.notifyInstallStatus(id, samplerId, status, 0)
            }
        }
    }

    override fun onBandFaceOrderTypeUpdated(type: Int) {
        cacheBandFaceOrderType(type)
        notifier.notifyOrderType(type)
    }

    override fun onBandFaceOrderUpdated(type: Int, orderList: CommandData.BandFaceOrderData, result: Boolean) {
        BFLOG.w(TAG, "onBandFaceOrderUpdated order > $type $orderList")
        BFLOG.w(TAG, "onBandFaceOrderUpdated result > $result")

        // On failure nothing is cached; only the failure is notified.
        if (result.not()) {
            notifier.notifySetFavoriteOrderListFailed()
            return
        }

        // Restore mode notifies with the received list before caching. Normal mode caches first
        // and then notifies without passing the list.
        if (restoreMode.isEnable) {
            notifier.notifyOrder(type, orderList.list)

            cacheBandFaceOrderType(orderList.type)
            cacheBandFaceOrderData(orderList)
        } else {
            cacheBandFaceOrderType(orderList.type)
            cacheBandFaceOrderData(orderList)

            // Storing data for MOST_RECENT or CUSTOM also calls the type-only setter for the other
            // of these two types; other types touch only their own entry.
            if (orderList.type == BandFaceSharedConstants.BandFaceOrder.MOST_RECENT_ORDER.value) {
                cacheBandFaceOrderData(BandFaceSharedConstants.BandFaceOrder.CUSTOM_ORDER.value)
            } else if (orderList.type == BandFaceSharedConstants.BandFaceOrder.CUSTOM_ORDER.value) {
                cacheBandFaceOrderData(BandFaceSharedConstants.BandFaceOrder.MOST_RECENT_ORDER.value)
            }

            // Notifications use the type argument, while the cache writes above use
            // orderList.type.
            notifier.notifyOrderType(type)
            notifier.notifyOrder(type)
        }

        updateInstalledBandFaceJson()
    }

    override fun onBandFaceUninstalled(info: BandFaceUninstalledStatusInfo) {
        BFLOG.w(TAG, "onBandFaceUninstalled $info")
        BFLOG.w(TAG, "onBandFaceUninstalled postProcessingAfterInstallation $eventState")
        // Outside restore mode the list is always re-requested, but the uninstall itself is
        // notified only when the state is Idle.
        if (restoreMode.isEnable) {
            notifier.notifyUninstalled(info)
        } else {
            requestListener.onGetBandFacesRequest()
            if (this.eventState == EventState.Idle) {
                notifier.notifyUninstalled(info)
            }
        }
    }

    override fun onBandFacesUpdated(bandFaces: List<BandFace>, fromRemote: Boolean) {
        // This runs before the state branches, so entry 254 is saved in every mode.
        val watchFaceInfo = bandFaces.getBandFace(254)
        if (watchFaceInfo != null) {
            BFLOG.w(TAG, "onBandFacesUpdated save $watchFaceInfo")
            cache.setBandFace(context, watchFaceInfo)
        }

        if (restoreMode.isEnable) {
            setBandFaces(bandFaces)
            notifier.notifyBandFaces(bandFaces)
        } else if (this.eventState == EventState.PostInstallation) {
            setBandFaces(bandFaces)

            // Must be read before setEvent(Idle), which clears installationCache.
            val request = installationCache.getInstallRequest()
            setEvent(EventState.Idle)
            BFLOG.w(TAG, "onBandFacesUpdated : real installation done, $request")
            request.idPair?.let {
                cache.setCurrentBandFaceIdPair(context, it)
                notifier.notifyInstallStatus(it.bandFaceId, it.samplerId, BandFaceSharedConstants.BandFaceInstallStatus.SUCCESSFUL, 100)
                orderChanger.changeAfterInstallation(it.bandFaceId, it.samplerId)
            }
        } else {
            // checkCurrentBandFaceChangedInBand writes the new current pair itself. The order
            // check may consume PostConnected, and both run before the list is stored.
            val currentChanged = checkCurrentBandFaceChangedInBand(bandFaces, fromRemote)
            val newOrderRequired = setOrderListAfterBandFacesUpdated(bandFaces)
            BFLOG.w(TAG, "onBandFacesUpdated : $newOrderRequired, $currentChanged")

            setBandFaces(bandFaces)

            // If order or current changed, both are renotified from cache values; otherwise only
            // the new list is sent.
            if (newOrderRequired || currentChanged) {
                notifier.notifyOrder(cache.getBandFaceCurrentOrderType(context))
                notifier.notifyCurrentBandFace(cache.getCurrentBandFaceIdPair(context))
            } else {
                notifier.notifyBandFaces(bandFaces)
            }
        }

        updateInstalledBandFaceJson()
    }

    /**
     * Outside restore mode, a changed pair in Idle triggers an order change and notifications. In
     * PostConnected it only re-requests the list for non-remote changes, and in Installing or
     * PostInstallation only the cache is updated.
     */
    override fun onCurrentBandFaceUpdated(id: Int, samplerId: Int, result: Boolean, fromRemote: Boolean) {
        BFLOG.w(TAG, "onCurrentBandFaceUpdated cache ${cache.getCurrentBandFaceIdPair(context)}")
        BFLOG.w(TAG, "onCurrentBandFaceUpdated input: $id $samplerId $eventState")
        BFLOG.w(TAG, "onCurrentBandFaceUpdated result: $result")
        BFLOG.w(TAG, "onCurrentBandFaceUpdated fromRemote $fromRemote")

        if (result.not()) {
            notifier.notifySetCurrentBandFaceFailed(id, samplerId)
            return
        }

        // Example: cached (3,1) and event (3,1) enter Idle with no order change, and the current
        // band face is notified only in restore mode.
        if (cache.getCurrentBandFaceIdPair(context).equal(id, samplerId)) {
            BFLOG.w(TAG, "current bandface was not changed")
            setEvent(EventState.Idle)
            if (restoreMode.isEnable) {
                notifier.notifyCurrentBandFace(id, samplerId)
            }
        } else {
            cache.setCurrentBandFace(context, CommandData.BandFaceIdPair(id, samplerId))
            if (restoreMode.isEnable) {
                notifier.notifyCurrentBandFace(id, samplerId)
            } else if (this.eventState == EventState.Idle) {
                orderChanger.changeAfterSetCurrentBandFace(id, samplerId)
                notifier.notifyCurrentBandFace(id, samplerId)
                // Custom order also renotifies the current order, since the order changer may have
                // moved the new current entry.
                if (cache.isCustomOrderType()) {
                    notifier.notifyCurrentOrder()
                }
                if (fromRemote.not()) {
                    requestListener.onGetBandFacesRequest()
                }
            } else if (this.eventState == EventState.PostConnected) {
                if (fromRemote.not()) {
                    requestListener.onGetBandFacesRequest()
                }
            }
        }
    }

    override fun onImageList(id: Int, files: List<String>) {
        BFLOG.w(TAG, "onImageListDeleted")
        notifier.notifyImages(id, files)
    }

    override fun onImageListAdded(id: Int, files: List<String>, result: BandFaceSharedConstants.AddImageListStatus,
                                  isResponse: Boolean) {
        BFLOG.w(TAG, "onImageListAdded")
        notifier.notifyAddedImages(id, files, result, isResponse = isResponse)
    }

    override fun onImageListDeleted(id: Int, files: List<DeleteImageStatus>) {
        BFLOG.w(TAG, "onImageListDeleted")
        notifier.notifyDeletedImages(id, files)
    }

    override fun onRestoreStarted(status: Boolean) {
        notifier.notifyRestoreStatus(status)
    }

    /**
     * Returns to PostConnected without clearing installationCache, because only entering Idle
     * clears it.
     */
    fun reset() {
        setEvent(EventState.PostConnected)
    }
}
