/*
 * Runs the phone-side companion for band faces. The init block builds the messaging, command,
 * download, install, image-transfer and order workers and wires them together. UI calls and band
 * requests are then answered from the cached data or turned into commands sent through the command
 * coordinator. Connection callbacks bind the current device ID and, once all peers are ready, pull
 * the face list or full info from the band; disconnects and band resets clear the per-connection
 * workers. Installs run from the downloader to the installer while a shared install cache tracks
 * the pending request, and a restore scheduler replays backed-up faces through the same public
 * methods. A shared restore-mode switcher gates several of these paths, and product data is
 * fetched at start, on locale change and on network reconnect.
 */
package com.samsung.wearable.hostmanager.bandface

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.bandface.bnr.BandFaceBnrHelper
import com.samsung.wearable.hostmanager.bandface.bnr.RestoreJobScheduler
import com.samsung.wearable.hostmanager.bandface.bnr.RestoreRequestListener
import com.samsung.wearable.hostmanager.bandface.bnr.WorkingQueueCreator
import com.samsung.wearable.hostmanager.bandface.bnr.data.BandFaceBnrData
import com.samsung.wearable.hostmanager.bandface.bnr.worker.RestoreModeSwitcher
import com.samsung.wearable.hostmanager.bandface.cache.BandFaceDataCache
import com.samsung.wearable.hostmanager.bandface.cache.BandFaceInstallCache
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.worker.BandFaceCommandCoordinator
import com.samsung.wearable.hostmanager.bandface.command.worker.BandFaceDownloader
import com.samsung.wearable.hostmanager.bandface.command.worker.BandFaceEventNotifier
import com.samsung.wearable.hostmanager.bandface.command.worker.BandFaceFileTransfer
import com.samsung.wearable.hostmanager.bandface.command.worker.BandFaceInstaller
import com.samsung.wearable.hostmanager.bandface.command.worker.BandFaceOrderChanger
import com.samsung.wearable.hostmanager.bandface.command.worker.ImageFilesSender
import com.samsung.wearable.hostmanager.bandface.data.remote.BandFaceDownloadApi
import com.samsung.wearable.hostmanager.bandface.data.remote.BandFaceProductGetter
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.bandface.data.remote.util.BandFaceStoreUtils
import com.samsung.wearable.hostmanager.bandface.data.worker.SharedPreferenceHelper
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.BandFaceMessageReceiver
import com.samsung.wearable.hostmanager.bandface.messenger.BandFaceMessageSender
import com.samsung.wearable.hostmanager.bandface.messenger.BandFaceMessenger
import com.samsung.wearable.hostmanager.bandface.oobe.BandFaceOobeManager
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.service.basecompanion.BaseCompanion
import com.samsung.wearable.hostmanager.sharedlib.BandFaceCategorySharedUtil
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

/**
 * Most collaborators are lateinit and assigned in the init block at the bottom. The object is also
 * passed as this to BandFaceEventListener, which reaches the IRequestListener overrides below.
 */
class BandFaceCompanion(
    private val context: Context, private val connectionManager: WearableConnectionManager,
    iuHostManager: IUHostManager
) : BaseCompanion(),
    IRequestListener {
    /**
     * Set when the customize screen goes away while images are being sent. The next
     * onImageFilesSendComplete reads it, cancels the edit instead of adding the images, and then
     * clears it.
     */
    private var isCustomizeMenuKilled = false
    private var bandFaceBnrHelper: BandFaceBnrHelper? = null
    private lateinit var bandFaceCache: BandFaceDataCache
    /**
     * Holds a value only from the point startRestore finds restore work until finishRestore or
     * removeRestoreJobScheduler drops it.
     */
    private var restoreJobScheduler: RestoreJobScheduler? = null
    /**
     * A single restore-mode flag shared with the event notifier and event listener. While isEnable
     * is true, install-status queries return nothing, one-item orders still go to the order
     * changer, and onAllPeersReady sends no face requests.
     */
    private val restoreModeSwitcher: RestoreModeSwitcher = RestoreModeSwitcher()

    private lateinit var bandFaceEventNotifier: BandFaceEventNotifier
    private lateinit var bandFaceEventListener: BandFaceEventListener
    private lateinit var bandFaceInstaller: BandFaceInstaller
    private lateinit var bandFaceDownloader: BandFaceDownloader
    private lateinit var bandFaceCommandCoordinator: BandFaceCommandCoordinator
    private lateinit var messageSender: BandFaceMessageSender
    private lateinit var messageReceiver: BandFaceMessageReceiver
    private lateinit var bandFaceMessenger: BandFaceMessenger
    private lateinit var bandFaceDownloadApi: BandFaceDownloadApi
    private lateinit var fileTransfer: BandFaceFileTransfer
    private lateinit var imageFilesSender: ImageFilesSender
    private lateinit var bandFaceProductGetter: BandFaceProductGetter
    private lateinit var versionMonitor: VersionMonitor
    private lateinit var bandFaceOrderChanger: BandFaceOrderChanger

    private lateinit var networkChangeMonitor: NetworkChangeMonitor

    /**
     * Read from the cache on every access, so a changed favorites limit is seen without rebuilding
     * this object.
     */
    private val maxBandFaces: Int
        get() = getBandFaceCache().maxSizeForFavorites

    /**
     * The face ID that the editing timer task reports. It is updated on every
     * startBandFaceEditingCheck, even while the timer already runs.
     */
    private var editingBandFaceId: Int = 0
    private var timer: Timer? = null
    private var bandEditingCheckTask: TimerTask? = null
    /**
     * Prevents a second timer from being created; only stopBandFaceEditingCheck clears it.
     */
    private var isRunning = false
    /**
     * The installer is given this listener at construction and the downloader is given it on each
     * request, so both report into the same install cache and event listener.
     */
    private val bandFaceInstallListener: IBandFaceInstallListener = object : IBandFaceInstallListener {
        override fun onInstallationFileStatusChange(
            bandFaceId: Int, status: BandFaceSharedConstants.BandFaceInstallStatus, progress: Int) {
            // The install cache holds the pending request. When it holds none, file-status updates
            // are dropped without notice.
            val idPair = installationCache!!.getIdPair()
            if (idPair != null) {
                // A mismatch means the update is for a face other than the pending one. The
                // pending face is then reported as FILE_DOWNLOAD_FAILED and the cache is emptied.
                // Example: the cache holds 12 and an update arrives for 15, so 12 is reported
                // failed.
                if (idPair.bandFaceId != bandFaceId) {
                    BFLOG.e(
                        TAG, "onInstallationFileStatusChange:: Id miss match!! cache id "
                                + idPair.bandFaceId + " notified id " + bandFaceId
                    )
                    bandFaceEventListener.onBandFaceInstallStatusChanged(idPair.bandFaceId, idPair.samplerId, BandFaceSharedConstants.BandFaceInstallStatus.FILE_DOWNLOAD_FAILED, progress)
                    installationCache!!.clear()
                    return
                }

                // The sampler ID comes from the stored status. With no stored status the update is
                // not forwarded, but the failure check below still runs.
                val installStatus = installationCache!!.getInstallStatus(idPair.bandFaceId)
                if (installStatus != null) {
                    bandFaceEventListener.onBandFaceInstallStatusChanged(idPair.bandFaceId, installStatus.samplerId, status, progress)
                }
                // Only download and transfer failures end the request here; every other status
                // leaves it pending for later updates.
                when (status) {
                    BandFaceSharedConstants.BandFaceInstallStatus.FILE_DOWNLOAD_FAILED,
                    BandFaceSharedConstants.BandFaceInstallStatus.FILE_TRANSFER_FAILED -> installationCache!!.clear()

                    else -> {}
                }
            }
        }

        override fun onInstallationStatusChange(
            bandFaceId: Int,
            status: BandFaceSharedConstants.BandFaceInstallStatus,
            progress: Int
        ) {
            // Install-phase updates skip the ID check above; the sampler is looked up by the
            // notified face ID.
            val samplerId = installationCache!!.getSamplerId(bandFaceId)
            bandFaceEventListener.onBandFaceInstallStatusChanged(
                bandFaceId,
                samplerId,
                status,
                progress
            )
        }
    }
    /**
     * Created once by registerLocaleChangeReceiver and unregistered in onDestroy.
     */
    private var localeBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Handed to NetworkChangeMonitor in init, so it has to be created before that constructor
     * runs.
     */
    private var networkChangeReceiver: INetworkChangeEventListener? = null

    /**
     * After OOBE the answer comes from the cache. The list is sent only if it is non-empty and the
     * current face only if its pair is enabled, so either can be skipped without notice. Before
     * OOBE a full-info request goes to the band instead.
     */
    fun getAllInfo(context: Context) {
        if (getBandFaceCache().isOOBEDone(context)) {
            val bandFaces = getBandFaceCache().getBandFaces(context)
            if (bandFaces.isNotEmpty()) {
                bandFaceEventNotifier.notifyBandFaces(bandFaces)
            }

            val idPair = getBandFaceCache().getCurrentBandFaceIdPair(context)
            if (idPair.isEnabled()) {
                bandFaceEventNotifier.notifyCurrentBandFace(
                    idPair.bandFaceId,
                    idPair.samplerId
                )
            }
        } else {
            sendGetAllInfoRequest()
        }
    }

    /**
     * Binds the shared cache on first use. Code here calls this accessor rather than the field, so
     * the first caller anywhere fills it.
     */
    fun getBandFaceCache(): BandFaceDataCache {
        if (!this::bandFaceCache.isInitialized) {
            bandFaceCache = BandFaceDataCache.Companion.getInstance(context)
        }
        return bandFaceCache
    }

    /**
     * A new listener object is built on each read; init reads it once, for ImageFilesSender.
     */
    private val bandFaceImageFileListener: ImageFilesSender.IBandFaceImageFileListener
        get() = object : ImageFilesSender.IBandFaceImageFileListener {
            override fun onImageFileStatusChange(
                bfId: Int,
                status: BandFaceSharedConstants.AddImageListStatus, file: String, progress: Int
            ) {
                // Progress is reported per file, each wrapped as a one-item list.
                bandFaceEventNotifier.notifyAddedImages(bfId, listOf(file), status, progress, false)
            }

            override fun onImageFilesSendComplete(
                bfId: Int,
                files: ArrayList<String>, result: Boolean
            ) {
                BFLOG.w(
                    TAG,
                    "onImageFilesSendComplete " + bfId + ", isCustomizeMenuKilled : " + isCustomizeMenuKilled + ", "
                            + result + " "
                )
                // If the menu was killed, the finished send becomes a cancel of the edit and the
                // flag is consumed, so the next send adds its images normally.
                if (isCustomizeMenuKilled) {
                    bandFaceCommandCoordinator.cancelEditInfo(bfId)
                    isCustomizeMenuKilled = false
                } else {
                    bandFaceCommandCoordinator.addImageList(bfId, files)
                }
            }
        }

    /**
     * Uses the cache first. An empty cache sends a request to the band instead of an empty
     * notification.
     */
    fun getBandFaces(context: Context) {
        val bandFaces = getBandFaceCache().getBandFaces(context)
        if (bandFaces.isEmpty()) {
            sendGetBandFacesRequest()
        } else {
            bandFaceEventNotifier.notifyBandFaces(bandFaces)
        }
    }

    /**
     * The device is bound first; the reset below then clears the cache instead of re-initializing
     * it.
     */
    fun onBandReset(deviceId: String) {
        BFLOG.d(TAG, "onBandReset $deviceId")
        setDevice(deviceId = deviceId)
        reset(true)
    }

    private fun getCurrentBandFace(context: Context): CommandData.BandFaceIdPair {
        return getBandFaceCache().getCurrentBandFaceIdPair(context)
    }

    /**
     * Notifies the order for the cached current type as it is, even when that type is
     * INVALID_ORDER.
     */
    fun getCurrentOrderList(context: Context) {
        val type = getBandFaceCache().getBandFaceCurrentOrderType(context)
        bandFaceEventNotifier.notifyOrder(type)
    }

    fun getCurrentOrderType(context: Context) {
        val type = getBandFaceCache().getBandFaceCurrentOrderType(context)
        // INVALID_ORDER in the cache means the type is not known, so the band is asked. Any other
        // value is answered at once.
        if (type == BandFaceSharedConstants.BandFaceOrder.INVALID_ORDER.value) {
            sendGetCurrentOrderTypeRequest()
        } else {
            bandFaceEventNotifier.notifyOrderType(type)
        }
    }

    /**
     * Fetched from the singleton on each access, so every user in this class shares one install
     * cache.
     */
    private val installationCache: BandFaceInstallCache
        get() = BandFaceInstallCache.Companion.getInstance()

    fun getInstallationStatus() {
        // While restore mode is on, no install status is sent at all.
        if (restoreModeSwitcher.isEnable) {
            BFLOG.w(TAG, "getInstallationStatus : restoring, so do not notify")
            return
        }

        // Reports only the pending request. Nothing is sent when there is no request or when it
        // has no stored status yet.
        val idPair = installationCache!!.getIdPair()
        if (idPair != null) {
            val status = installationCache!!.getInstallStatus(idPair.bandFaceId)
            if (status != null) {
                bandFaceEventNotifier.notifyInstallStatus(
                    idPair.bandFaceId, status.samplerId, status.status, status.process
                )
            }
        }
    }

    fun getOrderList(type: Int) {
        bandFaceEventNotifier.notifyOrder(type)
    }

    fun getRestoringStatus() {
        BFLOG.d(TAG, "getRestoringStatus")
        // Restore counts as running if either the in-memory switcher or the cache says so.
        notifyUiUpdate(restoreModeSwitcher.isEnable || getBandFaceCache().isInRestoreProgress())
    }

    /**
     * Checks are applied in order: capacity first, then whether the face is already in the order
     * list, and only then a download.
     */
    fun installBandFace(
        bandFaceId: Int,
        samplerId: Int,
        appId: String,
        appVersion: Long,
        isFromQa: Boolean
    ) {
        BFLOG.w(TAG, "installBandFace $bandFaceId $samplerId")
        val orderData = getBandFaceCache().getBandFaceOrderData(context)
        BFLOG.w(TAG, "installBandFace $orderData")
        // A face that cannot be added fails with FAILED_OVER_FAVORITE_LIST_LENGTH before any
        // download starts.
        if (!orderData.isEnableToAdd(maxBandFaces, bandFaceId, samplerId)) {
            bandFaceEventNotifier.notifyInstallStatus(bandFaceId, samplerId,
                BandFaceSharedConstants.BandFaceInstallStatus.FAILED_OVER_FAVORITE_LIST_LENGTH, 0
            )
        } else {
            // A face already in the order list is reinstalled only as an update. Non-updatable
            // faces fail, and a face that is in the order list but missing from the face cache
            // gets no notification.
            if (orderData.contains(bandFaceId, samplerId)) {
                val bandface = getBandFaceCache().getBandFace(
                    id = bandFaceId, samplerId = samplerId
                )
                if (bandface != null) {
                    if (bandface.isUpdatable) {
                        processInstallation(
                            bandFaceId = bandFaceId, samplerId = samplerId,
                            appId = appId, appVersion = appVersion, isFromQa = isFromQa, isUpdateMode = true
                        )
                    } else {
                        BFLOG.e(
                            TAG, "current favorites size is under max and (" + bandFaceId + "/" + samplerId + ") is not updatable"
                        )
                        bandFaceEventNotifier.notifyInstallStatus(bandFaceId, samplerId,
                            BandFaceSharedConstants.BandFaceInstallStatus.FAILED_BANDFACE_NOT_UPDATABLE, 0
                        )
                    }
                }
            } else {
                // New faces go through a normal install with isUpdateMode left false.
                processInstallation(
                    bandFaceId = bandFaceId,
                    samplerId = samplerId,
                    appId = appId,
                    appVersion = appVersion,
                    isFromQa = isFromQa
                )
            }
        }
    }

    /**
     * Changes the order of the given type.
     * @param type : order type
     * @param list : list of all the bf of that type
     */
    fun setOrderList(type: Int, list: List<BandFaceIdSet>) {
        BFLOG.d(TAG, "setOrderList type $type list $list")
        // Wraps the given ID set into order data of the given type, then applies the same rules as
        // the overload below.
        val orderData = CommandData.BandFaceOrderData(type)
        orderData.fromIdSet(list)
        setOrderList(orderData)
    }

    fun setOrderList(data: CommandData.BandFaceOrderData) {
        BFLOG.d(TAG, "setOrderList data = $data")
        // A one-item order is only echoed back to the UI. In restore mode, or with more items, it
        // goes to the order changer instead.
        if (data.hasOnlyOne() && !restoreModeSwitcher.isEnable) {
            bandFaceEventNotifier.notifyOrder(data.type)
        } else {
            bandFaceOrderChanger.change(data)
        }
    }

    override fun onTrimMemory(level: Int) {
    }

    fun resetImageFilesSender() {
        BFLOG.d(TAG, "resetImageFilesSender")
        imageFilesSender.reset()
    }

    /**
     * Answers from the cache when the stored pair is enabled; otherwise it asks the band.
     */
    fun sendGetCurrentBandFaceRequest() {
        val idPair = getBandFaceCache().getCurrentBandFaceIdPair(context)
        if (idPair.isEnabled()) {
            bandFaceEventNotifier.notifyCurrentBandFace(
                idPair.bandFaceId, idPair.samplerId
            )
        } else {
            bandFaceCommandCoordinator.sendGetCurrentBandFaceRequest()
        }
    }

    fun setCurrentBandFace(bandFaceId: Int, samplerId: Int, sendForce: Boolean = false) {
        BFLOG.d(TAG, "setCurrentBandFace $bandFaceId $samplerId $sendForce")

        // When sendForce is true, both checks below are skipped and the command is sent directly;
        // restore's changeIdle relies on this.
        if (!sendForce) {
            val orderData = getBandFaceCache().getBandFaceOrderData(context)

            // Choosing the face that is already current reports SUCCESSFUL at once, without
            // sending a command.
            if (getBandFaceCache().getCurrentBandFaceIdPair(context)
                    .equal(bandFaceId, samplerId)
            ) {
                bandFaceEventNotifier.notifyCurrentBandFace(
                    bandFaceId,
                    samplerId,
                    BandFaceSharedConstants.RequestResult.SUCCESSFUL.value
                )
            } else if (!orderData.isEnableToAdd(maxBandFaces, bandFaceId, samplerId)) {
                bandFaceEventNotifier.notifyCurrentBandFace(
                    bandFaceId,
                    samplerId,
                    BandFaceSharedConstants.RequestResult.FAILED_BECAUSE_OF_FAVORITE_LIST_FULL.value
                )
            } else {
                bandFaceCommandCoordinator.setCurrentBandFace(bandFaceId, samplerId)
            }
        } else {
            bandFaceCommandCoordinator.setCurrentBandFace(bandFaceId, samplerId)
        }
    }

    fun setCurrentOrderType(type: Int) {
        // Sends the type together with the cached order list for that type.
        val orderData = getBandFaceCache().getBandFaceOrderData(context, type)
        bandFaceCommandCoordinator.setCurrentOrderType(
            type, orderData.list
        )
    }

    /**
     * With sendCancelEditMenu true, the edit is cancelled now and the flag is cleared. Otherwise
     * an already set flag is kept and logged, and an unset flag takes the value of killed.
     */
    fun setCustomizeMenuKilled(
        bandFaceId: Int,
        killed: Boolean,
        sendCancelEditMenu: Boolean = false
    ) {
        if (sendCancelEditMenu) {
            cancelEditInfo(bandFaceId)
            isCustomizeMenuKilled = false
        } else if (isCustomizeMenuKilled) {
            BFLOG.e(TAG, "isCustomizeMenuKilled is already true")
        } else {
            isCustomizeMenuKilled = killed
        }
    }

    fun setDevice(deviceId: String? = null) {
        BFLOG.d(TAG, "setDevice $deviceId")
        // A null or empty ID returns early and leaves the current device binding untouched.
        if (deviceId.isNullOrEmpty()) return

        // The cache and BandFaceSharedUtil both receive the ID before verification.
        getBandFaceCache().setDeviceID(deviceId)
        BandFaceSharedUtil.setDeviceID(deviceId)

        // Verified data is loaded for this device. Otherwise the band is asked again on the
        // Default dispatcher: for the face list after OOBE, or for full info before it.
        if (getBandFaceCache().verify(deviceId)) {
            BFLOG.d(TAG, "command data verify ok")
            getBandFaceCache().init(deviceId)
        } else {
            CoroutineScope(Dispatchers.Default).launch {
                BFLOG.d(TAG, "command data verify failed")
                if (getBandFaceCache().isOOBEDone(context)) {
                    sendGetBandFacesRequest()
                } else {
                    sendGetAllInfoRequest()
                }
            }
        }
    }

    override fun onDestroy() {
        // Undoes the locale receiver registration from init, cancels the edit timer and stops
        // message receiving.
        localeBroadcastReceiver?.let { context.unregisterReceiver(it) }
        stopBandFaceEditingCheck()
        messageReceiver.stop()
    }

    /**
     * Band-side requests arriving through IRequestListener are routed into the same methods the UI
     * calls.
     */
    override fun onGetBandFacesRequest() {
        sendGetBandFacesRequest()
    }

    override fun onGetCurrentBandFaceRequest() {
        sendGetCurrentBandFaceRequest()
    }

    fun getContext(): Context {
        return context;
    }

    override fun onInit() {
    }

    override fun onRestoreRequest() {
        startRestore()
    }

    override fun onSetCurrentBandFaceRequest(bandFaceId: Int, samplerId: Int) {
        setCurrentBandFace(bandFaceId, samplerId)
    }

    /**
     * Install requests from the band go straight to the coordinator and do not use the download
     * path in processInstallation.
     */
    override fun onSetInstallRequest(bandFaceId: Int, samplerId: Int) {
        sendInstallBandFace(bandFaceId, samplerId)
    }


    /**
     * The working queue is built with the current OOBE state. The listener maps each restore step
     * onto this object's public methods, so restored actions follow the same paths as user
     * actions.
     */
    private fun getRestoreJobScheduler(deviceId: String): RestoreJobScheduler {
        return RestoreJobScheduler(
            context, deviceId,
            WorkingQueueCreator(context, deviceId, getBandFaceCache().isOOBEDone(context)),
            object : RestoreRequestListener {
                override fun addImages(bandFaceId: Int, images: List<String>) {
                    addImageList(bandFaceId, images)
                }

                // Forced, so restoring the current face is not blocked by the same-face or
                // full-list checks.
                override fun changeIdle(bandFaceId: Int, samplerId: Int) {
                    setCurrentBandFace(
                        bandFaceId = bandFaceId, samplerId = samplerId, sendForce = true
                    )
                }

                override fun deleteImages(bandFaceId: Int, images: List<String>) {
                    deleteImageList(bandFaceId, images)
                }

                // Marks the restore as done, drops the scheduler, and sends the final UI update,
                // which also refreshes the current order.
                override fun finishRestore() {
                    getBandFaceCache().setRestored(true)
                    removeRestoreJobScheduler()
                    notifyUiUpdate(false)
                }

                override fun getBandFaceInfo() {
                    sendGetBandFacesRequest()
                }

                override fun installBandFace(
                    bandFaceId: Int,
                    samplerId: Int,
                    appId: String,
                    appVersion: Long,
                    isFromQa: Boolean
                ) {
                    processInstallation(
                        bandFaceId = bandFaceId,
                        samplerId = samplerId,
                        appId = appId,
                        appVersion = appVersion,
                        isFromQa = isFromQa
                    )
                }

                override fun uninstallBandFace(bandFaceId: Int, samplerId: Int) {
                    sendUninstallBandFaces(bandFaceId, samplerId)
                }

                override fun setCustomizeInfo(
                    bandFaceId: Int,
                    customizationStyleInfoList: List<CustomizationStyleInfo>,
                    customizationWidgetInfoList: List<CustomizationWidgetInfo>
                ) {
                    setEditInfo(
                        bfId = bandFaceId,
                        customizationStyleInfoList = customizationStyleInfoList,
                        customizationWidgetInfoList = customizationWidgetInfoList
                    )
                }

                override fun setOrder(order: CommandData.BandFaceOrderData) {
                    setOrderList(order)
                }

                override fun setOrderSilent(order: CommandData.BandFaceOrderData) {
                    // Silent orders are only notified; no command is sent to the band.
                    setOrderSilently(order)
                }
            })
    }

    /**
     * When progress ends, the current order is sent before the restore status, so the UI already
     * has fresh order data when it sees that restore is over.
     */
    private fun notifyUiUpdate(isInProgress: Boolean) {
        if (!isInProgress) {
            bandFaceEventNotifier.notifyCurrentOrder()
        }
        bandFaceEventNotifier.notifyRestoreStatus(isInProgress)
    }


    private fun processInstallation(
        bandFaceId: Int, samplerId: Int, appId: String, appVersion: Long,
        isFromQa: Boolean, isUpdateMode: Boolean = false
    ) {
        // ID 254 is not downloaded. It is set as current with sampler 0, and the method returns.
        if (bandFaceId == 254) {
            setCurrentBandFace(bandFaceId, 0)
            return
        }

        // A running install is only logged; the new request is still stored and its download still
        // starts.
        val idPair = installationCache!!.getIdPair()
        if (idPair != null) {
            BFLOG.e(
                TAG, "processInstallation Already " + idPair.bandFaceId
                        + " installation is running"
            )
        }
        installationCache!!.setInstallRequest(bandFaceId, samplerId, isUpdateMode)
        // Download progress and failures come back through bandFaceInstallListener.
        bandFaceDownloader.download(
            getBandFaceCache().getDeviceID(), bandFaceId, appId, appVersion, bandFaceInstallListener, isFromQa
        )
    }

    /**
     * Updates the updatable state of the cached band faces from the fetched products,
     * or requests the band faces again if nothing is stored yet.
     */
    private val productListener: BandFaceProductGetter.BandFaceProductListener
        get() = object : BandFaceProductGetter.BandFaceProductListener {
            override fun onGetItems(items: List<BandFaceItem>) {
                // True means the updatable flags were stored and the order UI is refreshed. False
                // is logged as missing stored data, and the face list is requested again on the
                // Default dispatcher.
                if (getBandFaceCache().setBandFaceUpdatableValue(items)) {
                    bandFaceEventNotifier.notifyCurrentOrder()
                } else {
                    BFLOG.e(TAG, " onGetProducts stored data is null")
                    CoroutineScope(Dispatchers.Default).launch {
                        sendGetBandFacesRequest()
                    }
                }
            }
        }

    /**
     * The receiver object is created only once, then registered for ACTION_LOCALE_CHANGED.
     */
    private fun registerLocaleChangeReceiver() {
        if (null == localeBroadcastReceiver) {
            localeBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(
                    context: Context,
                    intent: Intent
                ) {
                    // A new locale reruns getBandFaceProductList, which decides through
                    // isNeedToUpdateForCurrentLanguage whether to fetch.
                    if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
                        BFLOG.d(TAG, "Locale Changed")
                        getBandFaceProductList()
                    }
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
        // On API 33 and above, the overload that takes an export flag is used, with the receiver
        // marked exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                localeBroadcastReceiver,
                intentFilter,
                null,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(localeBroadcastReceiver, intentFilter)
        }
    }

    /**
     * Creates the listener for network connection changes.
     */
    private fun registerNetworkChangeListener() {
        // Only a gained connection triggers a fetch; losing the connection does nothing.
        if (null == networkChangeReceiver) {
            networkChangeReceiver = object : INetworkChangeEventListener {
                override fun onConnectionChange(isConnected: Boolean) {
                    BFLOG.d(TAG, "onConnectionChange $isConnected")
                    if (isConnected) {
                        getBandFaceProductList()
                    }
                }
            }
        }
    }

    private fun removeRestoreJobScheduler() {
        // Detaching the switcher's listener keeps restore events from reaching the scheduler being
        // dropped.
        restoreModeSwitcher.restoreJobListener = null
        restoreJobScheduler = null
    }

    /**
     * Resets the per-connection workers in order. A factory reset clears the cache; a normal reset
     * (used on disconnect) re-initializes it without a device ID.
     */
    private fun reset(isFactoryReset: Boolean = false) {
        BFLOG.w(TAG, "reset")

        bandFaceEventListener.reset()
        bandFaceCommandCoordinator.reset()
        bandFaceMessenger.reset()
        messageReceiver.reset()
        messageSender.reset()

        if (isFactoryReset) {
            getBandFaceCache().clear()
        } else {
            getBandFaceCache().init()
        }

        // The image sender, restore mode, install cache and menu-kill flag are all cleared so that
        // no pending send, install or cancel carries into the next connection.
        imageFilesSender.reset()
        restoreModeSwitcher.reset()
        installationCache!!.clear()
        isCustomizeMenuKilled = false

        stopBandFaceEditingCheck()
    }

    private fun sendGetAllInfoRequest() {
        bandFaceCommandCoordinator.sendGetAllInfoRequest()
    }

    fun sendGetBandFacesRequest() {
        bandFaceCommandCoordinator.sendGetBandFacesRequest()
    }

    private fun sendGetCurrentOrderTypeRequest() {
        bandFaceCommandCoordinator.sendGetCurrentOrderTypeRequest()
    }

    private fun sendInstallBandFace(bandFaceId: Int, samplerId: Int) {
        bandFaceCommandCoordinator.installBandFace(bandFaceId, samplerId)
    }

    private fun sendUninstallBandFaces(bandFaceId: Int, samplerId: Int) {
        bandFaceCommandCoordinator.uninstallBandFaces(bandFaceId, samplerId)
    }


    /**
     * Needs the notifier, order changer and installer to exist, so init calls it after building
     * them.
     */
    private fun setBandFaceRequestListener() {
        bandFaceEventListener = BandFaceEventListener(
            context,
            getBandFaceCache(),
            installationCache!!,
            bandFaceEventNotifier,
            bandFaceOrderChanger,
            this,
            bandFaceInstaller,
            restoreModeSwitcher
        )
    }

    private fun setBnrHelper() {
        val listener: BandFaceBnrHelper.BandFaceBnRListener = object : BandFaceBnrHelper.BandFaceBnRListener {
            override fun onCurrentImageSaveRequested() {
                BFLOG.d(TAG, "onCurrentImageSaveRequested")
                // The shared util is pointed at the last connected device before the current face
                // image is saved.
                BandFaceSharedUtil.setDeviceID(HMApplication.getWearableConnectionMgr().lastConnectedBtAddress)
                val idPair = getCurrentBandFace(context)
                BandFaceSharedUtil.setCurrentBandFaceImage(
                    context,
                    idPair.bandFaceId,
                    idPair.samplerId
                )
            }

            override fun onDataRestoreRequested() {
                BFLOG.d(TAG, "onDataRestoreRequested")
                // With OOBE done, the restore starts now. Otherwise restore mode is switched on,
                // which also mutes onAllPeersReady's requests and install-status queries, and full
                // info is requested from the band.
                if (getBandFaceCache().isOOBEDone(context)) {
                    startRestore()
                } else {
                    restoreModeSwitcher.isEnable = true
                    sendGetAllInfoRequest()
                }
            }
        }
        bandFaceBnrHelper = BandFaceBnrHelper.getInstance(
            listener,
            BandFaceBnrData(context)
        )
        bandFaceBnrHelper!!.registerBandFaceBnrListener()
    }

    private fun setConnectionManager() {
        connectionManager.setConnectionStatusListener(object : IConnectionStatusListener {
            override fun onAllPeersReady(BTAddress: String) {
                BFLOG.w(TAG, "onAllPeersReady $BTAddress")
                // Binds the device before any request so that replies are stored for this address.
                setDevice(BTAddress)
                if (versionMonitor.isBandVersionUpdated(getBandFaceCache().getDeviceID())) {
                    BFLOG.d(TAG, "TODO Something here after fit3 version updated.")
                }
                // In restore mode no face or info request is sent from here.
                if (!restoreModeSwitcher.isEnable) {
                    if (getBandFaceCache().isOOBEDone(context)) {
                        sendGetBandFacesRequest()
                    } else {
                        sendGetAllInfoRequest()
                    }
                }
            }

            override fun onPeerConnected(BTAddress: String) {
                BFLOG.w(TAG, "onPeerConnected $BTAddress")
                setDevice(BTAddress)
            }

            // A disconnect marks the remote side as not ready and does a soft reset, which
            // re-initializes the cache instead of clearing it.
            override fun onPeerDisconnected() {
                BFLOG.w(TAG, "onPeerDisconnected")
                setRemoteStatus(false)
                reset()
            }

            override fun onPeerReady() {
                BFLOG.w(TAG, "onPeerReady")
                setRemoteStatus(true)
            }
        })
    }

    private fun setOOBEManager() {
        BandFaceOobeManager.getInstance(context, object: BandFaceOobeManager.BandFaceOobeListener {
                override fun onStarted() {
                    BFLOG.d(TAG, "BandFaceOOBEListener:: onStarted")
                    BandFaceSharedUtil.setDeviceID(HMApplication.getWearableConnectionMgr().lastConnectedBtAddress)
                    BandFaceCategorySharedUtil.clearData(context)

                    // Restore is assumed if the switcher is on or a previous restore has been
                    // marked done; this choice also decides how the assets are copied.
                    val isRestoring = restoreModeSwitcher.isEnable || getBandFaceCache().isRestored()
                    BandFaceCategorySharedUtil.assetFileCopyToDevicePathInOOBETime(context, isRestoring)
                    getBandFaceProductList()
                    // A restored setup keeps its data and only clears the restored mark. A plain
                    // OOBE over an earlier completed one wipes everything with a factory reset
                    // first, then asks for full info.
                    if (isRestoring) {
                        getBandFaceCache().setRestored(false)
                    } else {  // NOTE: User is going on normal OOBE without restored.
                        BFLOG.w(
                            TAG, "BandFaceOOBEListener:: user didn't work restored"
                        )
                        if (getBandFaceCache().isOOBEDone(context)) {
                            reset(true)
                        }
                        sendGetAllInfoRequest()
                    }
                }

                override fun onCompleted() {
                }
            })
    }

    fun setOrderSilently(data: CommandData.BandFaceOrderData) {
        bandFaceEventNotifier.notifyOrderSilent(data)
    }

    private fun setRemoteStatus(isReady: Boolean) {
        // Passed to the coordinator, which decides whether commands can go out.
        bandFaceCommandCoordinator.setRemoteStatus(isReady)
    }

    /**
     * Starts the restore process for the last connected device if there is restore work to do.
     */
    private fun startRestore() {
        // The scheduler is rebuilt only when a last connected address exists; otherwise whatever
        // the field already holds is used.
        val BTAddress = HMApplication.getWearableConnectionMgr().lastConnectedBtAddress
        if (BTAddress != null) {
            restoreJobScheduler = getRestoreJobScheduler(BTAddress)
        }
        BFLOG.d(TAG, "startRestore >>> $restoreJobScheduler")
        if (restoreJobScheduler != null) {
            restoreJobScheduler!!.createWorkerQueue()
            // With restore work present, the UI is told restore is running and the scheduler's
            // listener is hooked into the switcher before preparing. With no work, the scheduler
            // is dropped at once.
            if (restoreJobScheduler!!.isRestoreWorkExist()) {
                notifyUiUpdate(true)
                restoreModeSwitcher.restoreJobListener = restoreJobScheduler!!.getRestoreListener()
                restoreJobScheduler!!.prepareRestore()
            } else {
                removeRestoreJobScheduler()
            }
        }
    }

    fun addImageList(bfId: Int, images: List<String>) {
        // When the send completes, bandFaceImageFileListener either forwards the files to the
        // coordinator or cancels the edit.
        imageFilesSender.send(bfId, images)
    }

    /**
     * Set BandFace EditInfo cancel
     */
    fun cancelEditInfo(bfId: Int) {
        bandFaceCommandCoordinator.cancelEditInfo(bfId)
    }

    fun deleteImageList(bfId: Int, images: List<String>) {
        bandFaceCommandCoordinator.deleteImageList(bfId, images)
    }

    /**
     * Fetches the band face products when the data for the current language needs an update,
     * or waits for a network connection if there is none.
     */
    fun getBandFaceProductList() {
        // The fetch is skipped only when the current language data is present and no interval
        // breaker is set. In that case, watching for network changes is also stopped.
        if (!BandFaceCategorySharedUtil.isNeedToUpdateForCurrentLanguage(
                context
            ) && !BandFaceStoreUtils.hasUpdateCheckIntervalBreaker()
        ) {
            BFLOG.d(TAG, "No need to download , Already this language data downloaded.")
            networkChangeMonitor.unregisterNetworkConnection()
        } else {
            val hasResponseFromServer = BandFaceSharedUtil.getInternetConnectionStatus(context)
            if (hasResponseFromServer) {
                BFLOG.d(TAG, "need to download. Download on going ...")
                // Reads the bandFaceCache field directly, so the cache must already be bound; init
                // binds it before calling this.
                bandFaceProductGetter.getProducts(
                    bandFaceCache.getDeviceID(),
                    networkChangeMonitor,
                    BandFaceSharedUtil.getStringLocaleForJson(context)
                )
            } else {
                BFLOG.d(TAG, "device have no internet connection")
                // Without internet, the monitor is registered; a reconnect then calls back into
                // this method through networkChangeReceiver.
                networkChangeMonitor.registerNetworkConnection()
            }
        }
    }

    /**
     * Get the BandFace editInfo
     */
    fun getEditInfo(bfId: Int) {
        bandFaceCommandCoordinator.getEditInfo(bfId)
    }

    fun getImageList(bfId: Int) {
        bandFaceCommandCoordinator.getImageList(bfId)
    }

    /**
     * This sets the BandFace EditInfo from the given style and widget customization lists.
     */
    fun setEditInfo(
        bfId: Int,
        customizationStyleInfoList: List<CustomizationStyleInfo>,
        customizationWidgetInfoList: List<CustomizationWidgetInfo>
    ) {
        bandFaceCommandCoordinator.setEditInfo(bfId, customizationStyleInfoList, customizationWidgetInfoList)
    }

    /**
     * This starts a timer that notifies every 3sec which band face is being edited
     */
    fun startBandFaceEditingCheck(bandFaceId: Int) {
        // Every call updates the reported ID, but a timer is created only when none is running, so
        // repeated calls just change what the next tick reports.
        editingBandFaceId = bandFaceId
        if (!isRunning) {
            isRunning = true
            timer = Timer()
            bandEditingCheckTask = object : TimerTask() {
                override fun run() {
                    bandFaceEventNotifier.notifyBandFaceEditTing(editingBandFaceId)
                }
            }
            if (timer != null) {
                // First run has no delay, then repeats every 3000 ms on the timer's own thread.
                timer!!.schedule(bandEditingCheckTask, 0, 3000L) // start(Instantly send), next(SendingDelay: 3sec)
            }
        }
    }

    /**
     * This stops the timer
     */
    fun stopBandFaceEditingCheck() {
        // Can be called when no timer is running; the state is reset either way.
        try {
            if (isRunning) {
                BFLOG.d(TAG, "stopBandFaceEditingCheck $isRunning")
            }
            if (timer != null) {
                timer!!.cancel()
            }
        } catch (e: Exception) {
            BFLOG.d(TAG, "stopBandFaceEditingCheck exception $e")
            e.printStackTrace()
        }
        // A cancelled Timer cannot schedule again, so the timer and task are dropped and the next
        // start builds new ones.
        isRunning = false
        bandEditingCheckTask = null
        timer = null
    }

    fun uninstallBandFaces(bandFaceId: Int, samplerId: Int) {
        sendUninstallBandFaces(bandFaceId, samplerId)
    }

    /**
     * Clears the category data and requests a full sync of the band faces.
     */
    fun watchFaceStoreFullSyncRequest() {
        BFLOG.w(TAG, "watchFaceStoreFullSyncRequest")
        BandFaceCategorySharedUtil.clearData(context)
        BandFaceCategorySharedUtil.assetFileCopyToDevicePathInOOBETime(context)
        // After the category data is reset, both the product list and full band info are
        // requested.
        getBandFaceProductList()
        sendGetAllInfoRequest()
    }

    companion object {
        private const val TAG: String = "BandFaceCompanion"
    }

    init {
        BFLOG.w(TAG, "init")

        // These listeners are registered before the workers below exist and use those workers only
        // when their callbacks fire.
        registerLocaleChangeReceiver()
        setConnectionManager()
        setOOBEManager()

        bandFaceEventNotifier = BandFaceEventNotifier(
            iuHostManager,
            getBandFaceCache(),
            installationCache,
            context,
            restoreModeSwitcher
        )

        // Sender and receiver are joined by the messenger, which the coordinator uses for all
        // commands.
        messageSender = BandFaceMessageSender(connectionManager)
        messageReceiver = BandFaceMessageReceiver()
        bandFaceMessenger = BandFaceMessenger(messageSender, messageReceiver)

        bandFaceCommandCoordinator = BandFaceCommandCoordinator(bandFaceMessenger)
        // Incoming messages are routed to the coordinator's event listener, closing the send and
        // receive loop.
        bandFaceMessenger.setEventListener(bandFaceCommandCoordinator.getReceivedEventListener())
        bandFaceCache = getBandFaceCache()

        fileTransfer = BandFaceFileTransfer(IUHostManager.getInstance())
        bandFaceDownloadApi = BandFaceDownloadApi(context)
        // The installer gets the same install listener that processInstallation hands to the
        // downloader.
        bandFaceInstaller = BandFaceInstaller(
            fileTransfer!!, bandFaceInstallListener, context
        )
        bandFaceDownloader = BandFaceDownloader(bandFaceDownloadApi!!, context)

        imageFilesSender = ImageFilesSender(
            bandFaceCommandCoordinator,
            fileTransfer,
            bandFaceImageFileListener, context
        )

        bandFaceProductGetter = BandFaceProductGetter(
            bandFaceDownloadApi,
            bandFaceEventNotifier,
            context,
            productListener
        )

        // Must run before NetworkChangeMonitor is built, because the monitor takes the receiver
        // this call creates.
        registerNetworkChangeListener()
        networkChangeMonitor = NetworkChangeMonitor(context, networkChangeReceiver!!)
        bandFaceOrderChanger = BandFaceOrderChanger(
            bandFaceCommandCoordinator,
            getBandFaceCache(),
            context
        )

        // The event listener is made after the installer and order changer it needs, then handed
        // to the coordinator so band events reach it.
        setBandFaceRequestListener()
        bandFaceCommandCoordinator.setBandFaceEventListener(bandFaceEventListener)
        setBnrHelper()

        val wearableConnectionMgr = HMApplication.getWearableConnectionMgr()
        val deviceId = wearableConnectionMgr.lastConnectedBtAddress

        // Runs after the coordinator exists, because a failed verify sends requests through it.
        setDevice(deviceId = deviceId)
        BandFaceCategorySharedUtil.checkAndUpdateCategoryAssetsResource(context)

        // Category Assets data resetting if app version updated!!
        versionMonitor = VersionMonitor(context, SharedPreferenceHelper())
        // When the app version changed, the current language data is reset so category assets are
        // fetched again.
        if (versionMonitor!!.isAppVersionUpdated()) {
            BandFaceCategorySharedUtil.resetCurrentLanguageData(context)
        }

        // Products are fetched at start only when some device has been connected before.
        if (deviceId != null) {
            getBandFaceProductList()
        }

        // Default id reported by the editing check until a band face enters edit mode
        editingBandFaceId = 254
    }
}
