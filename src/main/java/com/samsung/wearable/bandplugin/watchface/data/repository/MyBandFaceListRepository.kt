/*
 * Keeps the list screens in step with the host-manager service for installed band faces. This
 * covers install and uninstall progress, the favorite order and its type, the current face,
 * category-list updates and restore state. Requests launch coroutines that call bandFaceService
 * and return at once, and answers arrive through an AIDL listener stub whose callbacks emit on
 * seven nullable SharedFlows. Exceptions thrown by a request are emitted as Response.Error on the
 * related flow. The last ordered list is cached in bandFaceList, so getCurrentOrderList can answer
 * without the service.
 */
package com.samsung.wearable.bandplugin.watchface.data.repository

import com.samsung.wearable.bandplugin.watchface.data.model.BandFaceInstallProgress
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceUninstalledStatusInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.IBandFaceListEventListener
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

private const val TAG = "MyBandFaceListRepository"

class MyBandFaceListRepository : BandFaceRepository() {
    /**
     * Gates the initial queries in initRepository. It is null while the base-class constructor
     * runs and becomes true once this class's initializers have run.
     */
    private var thisClassInitializer: Boolean? = true
    private var bandFaceListEventListener: IBandFaceListEventListener? = null
    /**
     * initializeObject creates all seven flows lazily, and every emit uses ?., so an emit against
     * a flow that is still null is skipped. With the default MutableSharedFlow there is no replay,
     * so a value emitted with no collector is lost.
     */
    private var _bandFaceInstallStatus: MutableSharedFlow<Response<*>>? = null
    private var _favoriteBandFaceList: MutableSharedFlow<Response<*>>? = null
    private var _currentBandFace: MutableSharedFlow<Response<*>>? = null
    private var _bandFaceOrderType: MutableSharedFlow<Response<*>>? = null
    private var _bandFaceUnInstallStatus: MutableSharedFlow<Response<*>>? = null
    private var _categoryListUpdateStatus: MutableSharedFlow<Response<*>>? = null
    private var _restoreRunning: MutableSharedFlow<Response<*>>? = null
    /**
     * Holds the last list received in onBandFaceOrderUpdated, which getCurrentOrderList reuses.
     */
    private var bandFaceList: ArrayList<BandFace>? = null

    /**
     * Runs after the base constructor and the property initializers above, so once construction
     * ends all seven flows exist.
     */
    init {
        BFLOG.d("MyBandFaceListRepository", "initial")
        initializeObject()
    }

    /**
     * These getters return null until initializeObject has created the flow.
     */
    val bandFaceInstallStatus: SharedFlow<Response<*>>?
        get() = _bandFaceInstallStatus
    val bandFaceUnInstallStatus: SharedFlow<Response<*>>?
        get() = _bandFaceUnInstallStatus
    val categoryListUpdateStatus: SharedFlow<Response<*>>?
        get() = _categoryListUpdateStatus
    val favoriteBandFaceList: SharedFlow<Response<*>>?
        get() = _favoriteBandFaceList
    val currentBandFace: SharedFlow<Response<*>>?
        get() = _currentBandFace
    val bandFaceOrderType: SharedFlow<Response<*>>?
        get() = _bandFaceOrderType
    val restoreRunning: SharedFlow<Response<*>>?
        get() = _restoreRunning

    private fun initializeEventListener() {
        if (bandFaceListEventListener == null) {
            bandFaceListEventListener = object : IBandFaceListEventListener.Stub() {
                // Both failure callbacks only log, and nothing is emitted for them.
                override fun onSetCurrentBandFaceFailed(bandFaceId: Int, samplerId: Int) {
                    BFLOG.d(
                        "MyBandFaceListRepository", "onSetCurrentBandFaceFailed " + bandFaceId + " " + samplerId
                    )
                }

                override fun onSetFavoriteOrderListFailed() {
                    BFLOG.d("MyBandFaceListRepository", "onSetFavoriteOrderListFailed")
                }

                override fun onBandFaceCategoryListUpdated(isUpdateStatus: Boolean) {
                    BFLOG.d("MyBandFaceListRepository", "onBandFaceCategoryListUpdated $isUpdateStatus")
                    CoroutineScope(Dispatchers.IO).launch {
                        // The payload is the Boolean update status.
                        _categoryListUpdateStatus?.emit(
                            Response.Success(isUpdateStatus)
                        )
                    }
                }

                override fun onBandFaceInstalled(id: Int, samplerId: Int, status: Int, progress: Int) {
                    // Each callback launches its own coroutine, so the calling thread is not held
                    // while emit suspends. The coroutine starts undispatched, so the emit is queued
                    // in the order the callbacks arrived.
                    CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
                        _bandFaceInstallStatus?.emit(
                            Response.Success(
                                BandFaceInstallProgress(
                                    id, samplerId, status, progress
                                )
                            )
                        )
                    }
                }

                override fun onBandFaceListUpdated(bandFaces: List<BandFace>?) {
                    // Only logged: this list updates neither bandFaceList nor any flow.
                    BFLOG.d("MyBandFaceListRepository", "onBandFaceListUpdated $bandFaces")
                }

                override fun onBandFaceOrderTypeUpdated(type: Int) {
                    BFLOG.d("MyBandFaceListRepository", "onBandFaceOrderTypeUpdated $type")
                    CoroutineScope(Dispatchers.IO).launch {
                        _bandFaceOrderType?.emit(
                            Response.Success(type)
                        )
                    }
                }

                override fun onBandFaceOrderUpdated(type: Int, bandFaces: List<BandFace>) {
                    BFLOG.d("MyBandFaceListRepository", "onBandFaceOrderUpdated $type $bandFaces")

                    CoroutineScope(Dispatchers.IO).launch {
                        // Replaces the cache with the received list and sets isCustomizable on
                        // every entry whose id is 254 before emitting. The cache holds the same
                        // objects, so a later getCurrentOrderList re-emits them with the flag
                        // already set.
                        bandFaceList = bandFaces as ArrayList<BandFace>
                        bandFaceList?.forEach { item ->
                            // Band face 254 is marked as customizable
                            if (item.id == 254) {
                                item.isCustomizable = true
                            }
                        }
                        _favoriteBandFaceList?.emit(
                            Response.Success(bandFaceList)
                        )
                    }
                }

                override fun onBandFaceUninstalled(bfStatus: BandFaceUninstalledStatusInfo) {
                    BFLOG.d("MyBandFaceListRepository", "onBandFaceUninstalled $bfStatus")
                    CoroutineScope(Dispatchers.IO).launch {
                        _bandFaceUnInstallStatus?.emit(Response.Success(bfStatus))
                    }

                }

                override fun onIdleBandFaceChanged(bandFace: BandFace?, result: Int) {
                    BFLOG.d("MyBandFaceListRepository", "onIdleBandFaceChanged $bandFace $result")
                    CoroutineScope(Dispatchers.IO).launch {
                        // SUCCESSFUL with a face emits its (id, samplerId) pair. SUCCESSFUL with a
                        // null face, and FAILED_BECAUSE_OF_FAVORITE_LIST_FULL, each emit
                        // Response.Error. Any other result code emits nothing.
                        when (result) {
                            BandFaceSharedConstants.RequestResult.SUCCESSFUL.value -> {
                                if (bandFace != null) {
                                    _currentBandFace?.emit(
                                        Response.Success(
                                            BandFaceIdSet(
                                                bandFace.id, bandFace.samplerId
                                            )
                                        )
                                    )
                                } else _currentBandFace?.emit(
                                    Response.Error(
                                        "Error", Exception("FAILED_BECAUSE_OF_IDEAL_BANDFACE_NULL")
                                    )
                                )
                            }

                            BandFaceSharedConstants.RequestResult.FAILED_BECAUSE_OF_FAVORITE_LIST_FULL.value -> {
                                BFLOG.d(
                                    "MyBandFaceListRepository",
                                    "onIdleBandFaceChanged FAILED_BECAUSE_OF_FAVORITE_LIST_FULL TODO SOME THING"
                                )
                                _currentBandFace?.emit(
                                    Response.Error(
                                        "Error",
                                        java.lang.Exception("FAILED_BECAUSE_OF_FAVORITE_LIST_FULL")
                                    )
                                )
                            }
                        }
                    }
                }

                override fun onRestoreStarted(status: Boolean) {
                    BFLOG.d("MyBandFaceListRepository", "onRestoreStarted $status")
                    CoroutineScope(Dispatchers.IO).launch {
                        // The payload is the restore flag, emitted on restoreRunning.
                        _restoreRunning?.emit(
                            Response.Success(status)
                        )
                    }
                }
            }
        }
    }

    /**
     * Called only from initRepository; the reply arrives through onBandFaceInstalled.
     */
    private fun getBandFaceInstallationStatus(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        BFLOG.d(
            "MyBandFaceListRepository",
            "getBandFaceInstallationStatus called() in repository"
        )
        CoroutineScope(dispatcher).launch {
            bandFaceService.getBandFaceInstallationStatus()
        }
    }

    fun getBandFaceProductList(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        // Returns once the coroutine is launched, and the log line is written from inside it.
        CoroutineScope(dispatcher).launch {
            BFLOG.d("MyBandFaceListRepository", "getBandFaceProductList")
            bandFaceService.getBandFaceProductList()
        }
    }

    fun getAllInfo(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        BFLOG.d("MyBandFaceListRepository", "getAllInfo called() in repository")
        CoroutineScope(dispatcher).launch {
            bandFaceService.getAllInfo()
        }
    }

    /**
     * Although it is a suspend function, it returns as soon as the coroutine is launched. With a
     * cached list and an existing flow it re-emits the cache; otherwise it asks the service, whose
     * reply comes through onBandFaceOrderUpdated and fills the cache. For example, the first call
     * after construction finds bandFaceList null and calls the service, and after that callback
     * the next call emits locally.
     */
    suspend fun getCurrentOrderList(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        BFLOG.d("MyBandFaceListRepository", "getCurrentOrderList called() in repository")
        CoroutineScope(dispatcher).launch {
            var isCalledBackReceived = false
            bandFaceList?.let {
                BFLOG.d("MyBandFaceListRepository", "getCurrentOrderList called back")
                _favoriteBandFaceList?.let { flow ->
                    flow.emit(
                        Response.Success(bandFaceList)
                    )
                    isCalledBackReceived = true
                }
            }
            if (!isCalledBackReceived) {
                BFLOG.d("MyBandFaceListRepository", "getCurrentOrderList called service")
                bandFaceService.getCurrentOrderList()
            }
        }
    }

    /**
     * Success arrives through onBandFaceOrderTypeUpdated. An exception from the service call is
     * emitted as Response.Error with an empty message on bandFaceOrderType.
     */
    suspend fun getBandFaceOrderType(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        CoroutineScope(dispatcher).launch {
            try {
                BFLOG.d("MyBandFaceListRepository", "getBandFaceOrderType")
                bandFaceService.getCurrentOrderType()
            } catch (e: Exception) {
                _bandFaceOrderType?.emit(Response.Error("", e))
                e.printStackTrace()
            }
        }
    }

    /**
     * The only success emissions on currentBandFace come from onIdleBandFaceChanged; this method
     * emits only when the service call throws.
     */
    suspend fun getCurrentBandFace(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        CoroutineScope(dispatcher).launch {
            try {
                bandFaceService.getCurrentBandFace()
                BFLOG.d("MyBandFaceListRepository", "${Thread.currentThread().name}")
            } catch (e: Exception) {
                _currentBandFace?.emit(Response.Error("", e))
                e.printStackTrace()
            }
        }
    }

    /**
     * The status itself comes through onRestoreStarted; this method emits only when the service
     * call throws.
     */
    suspend fun getRestoreRunningStatus(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        CoroutineScope(dispatcher).launch {
            try {
                bandFaceService.getRestoringStatus()
                BFLOG.d("MyBandFaceListRepository", "${Thread.currentThread().name}")
            } catch (e: Exception) {
                _restoreRunning?.emit(Response.Error("", e))
                e.printStackTrace()
            }
        }
    }

    /**
     * Whether the change took effect is reported by onIdleBandFaceChanged;
     * onSetCurrentBandFaceFailed only logs.
     */
    suspend fun setCurrentBandFace(
        bfId: Int,
        samplerId: Int,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        CoroutineScope(dispatcher).launch {
            try {
                bandFaceService.setCurrentBandFace(bfId, samplerId)
            } catch (e: Exception) {
                _currentBandFace?.emit(Response.Error("", e))
                e.printStackTrace()
            }
        }
    }


    /**
     * Not a suspend function, but it uses the same launch-and-return pattern and the same error
     * flow as getBandFaceOrderType.
     */
    fun setBandFaceOrderType(orderType: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        CoroutineScope(dispatcher).launch {
            try {
                BFLOG.i("MyBandFaceListRepository", "setBandFaceOrderType orderType: $orderType")
                bandFaceService.setOrderType(orderType)
            } catch (e: Exception) {
                _bandFaceOrderType?.emit(Response.Error("", e))
                e.printStackTrace()
            }
        }
    }

    /**
     * bfIdList may be null and is passed through unchanged. An exception is reported on
     * favoriteBandFaceList, the flow that also carries the ordered list.
     */
    suspend fun setBandFaceOrderList(
        type: Int,
        bfIdList: ArrayList<BandFaceIdSet>?,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        CoroutineScope(dispatcher).launch {
            try {
                BFLOG.d(
                    "MyBandFaceListRepository", "order type : $type" + "list: $bfIdList"
                )
                bandFaceService.setOrderList(type, bfIdList)
            } catch (e: Exception) {
                _favoriteBandFaceList?.emit(Response.Error("setBandFaceOrderList error", e))
                e.printStackTrace()
            }
        }
    }


    /**
     * The result arrives as BandFaceUninstalledStatusInfo through onBandFaceUninstalled.
     */
    fun uninstallBandFaces(bfId: Int, samplerId: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        CoroutineScope(dispatcher).launch {
            BFLOG.d("MyBandFaceListRepository", "uninstallBandFaces favoriteId: $bfId")
            try {
                bandFaceService.uninstallBandFaces(bfId, samplerId)
            } catch (e: Exception) {
                _bandFaceUnInstallStatus?.emit(Response.Error("", e))
                e.printStackTrace()
            }
        }
    }

    /**
     * Emits a RUNNING status with progress 0 before calling the service, and later progress comes
     * from onBandFaceInstalled. Because emit waits for current collectors, the service call starts
     * only after they have taken that first value. An exception from either the emit or the call
     * becomes Response.Error.
     */
    fun installWatchFace(
        bfId: Int,
        samplerId: Int,
        appId: String,
        appVersion: Long,
        isFromQa : Boolean,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        CoroutineScope(dispatcher).launch {
            BFLOG.d("MyBandFaceListRepository", "installWatchFace favoriteId: $bfId $isFromQa")
            try {
                _bandFaceInstallStatus?.emit(
                    Response.Success(
                        BandFaceInstallProgress(
                            bfId,
                            samplerId,
                            BandFaceSharedConstants.BandFaceInstallStatus.RUNNING.value,
                            0
                        )
                    )
                )
                bandFaceService.installBandFace(bfId, samplerId,  appId, appVersion,isFromQa)
            } catch (e: Exception) {
                _bandFaceInstallStatus?.emit(Response.Error("", e))
                e.printStackTrace()
            }
        }
    }

    /**
     * The base class calls this on the main thread. When it runs inside the base-class constructor
     * the flows are still null, so initializeObject creates them first. The stub is then
     * registered under its hash code, and the installation status is requested.
     */
    override fun initRepository() {
        initializeObject()
        initializeEventListener()
        BFLOG.d(
            "MyBandFaceListRepository",
            "Set Band Face Event Listener : " + bandFaceService.registerBandFaceListener(
                (bandFaceListEventListener?.hashCode() ?: 0).toString(), bandFaceListEventListener
            )
        )

        getBandFaceInstallationStatus()
        // The four queries are sent only when thisClassInitializer is true. Each of them launches
        // its own coroutine and returns, so the requests go out in this order without waiting for
        // one another's replies.
        thisClassInitializer?.let {
            if (it) {
                BFLOG.d("MyBandFaceListRepository", "Disconnect and connect")
                CoroutineScope(Dispatchers.IO).launch {
                    getBandFaceProductList()
                    getCurrentOrderList()
                    getCurrentBandFace()
                    getBandFaceOrderType()
                }
            } else {
                BFLOG.d("MyBandFaceListRepository", "already connected. No need all get call")
            }
        } ?: let {
            BFLOG.d("MyBandFaceListRepository", "this object no initialize")
        }
    }

    override fun deInitRepository() {
        // Removes the stub under the same hash-code key it was registered with, then clears it;
        // without a stub nothing happens. The flows and bandFaceList are left as they are.
        bandFaceListEventListener?.let {
            BFLOG.d(
                "MyBandFaceListRepository",
                "remove Band Face Event Listener : ${
                    bandFaceService.unRegisterBandFaceListener(
                        it.hashCode().toString()
                    )
                }"
            )
            bandFaceListEventListener = null
        }
    }

    /**
     * Creates only the flows that are missing, so a flow that collectors already hold is never
     * replaced.
     */
    private fun initializeObject() {
        if (_bandFaceInstallStatus == null) {
            _bandFaceInstallStatus = MutableSharedFlow()
        }
        if (_favoriteBandFaceList == null) {
            _favoriteBandFaceList = MutableSharedFlow()
        }
        if (_currentBandFace == null) {
            _currentBandFace = MutableSharedFlow()
        }
        if (_bandFaceOrderType == null) {
            _bandFaceOrderType = MutableSharedFlow()
        }
        if (_bandFaceUnInstallStatus == null) {
            _bandFaceUnInstallStatus = MutableSharedFlow()
        }
        if (_categoryListUpdateStatus == null) {
            _categoryListUpdateStatus = MutableSharedFlow()
        }
        if (_restoreRunning == null) {
            _restoreRunning = MutableSharedFlow()
        }
    }
}
