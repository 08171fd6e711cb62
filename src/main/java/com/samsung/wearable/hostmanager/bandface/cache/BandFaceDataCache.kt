/*
 * Keeps an in-memory copy of band face state in front of a CommandDataGetter and CommandDataSetter
 * that share one SharedPreferenceHelper, and getInstance hands out one shared instance. That state
 * is the current face, the face list, order lists per order type, the current order type, the OOBE
 * flag and the restore status. Getters return the cached value and read storage again when it
 * holds a marker meaning not loaded: -1 id, INVALID_ORDER, an empty list, false or a status other
 * than DONE. Setters update memory and then write through. init(deviceId) passes the device ID to
 * getter and setter and reloads everything; reads made before that go through getter and setter
 * with no device ID given to them.
 */
package com.samsung.wearable.hostmanager.bandface.cache

import android.annotation.SuppressLint
import android.content.Context

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.bandface.data.worker.BandFaceUpdatableSetter
import com.samsung.wearable.hostmanager.bandface.data.worker.CommandDataGetter
import com.samsung.wearable.hostmanager.bandface.data.worker.CommandDataSetter
import com.samsung.wearable.hostmanager.bandface.data.worker.CommandDataVerifier
import com.samsung.wearable.hostmanager.bandface.data.worker.SharedPreferenceHelper
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.util.copyTo
import com.samsung.wearable.hostmanager.bandface.util.getBandFace
import com.samsung.wearable.hostmanager.bandface.util.getOrderedBandFaces
import com.samsung.wearable.hostmanager.bandface.util.setAll
import com.samsung.wearable.hostmanager.bandface.util.setCurrentBandFace
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceOrder.CUSTOM_ORDER
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceOrder.INVALID_ORDER
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceOrder.MOST_RECENT_ORDER
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.RestoreStatus.DEFAULT
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.RestoreStatus.DONE
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.RestoreStatus.IN_PROGRESS
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

class BandFaceDataCache(val context: Context) {
    /**
     * getBandFaceCurrentOrderType treats INVALID_ORDER as not loaded and reads storage again.
     */
    data class BandFaceCurrentOrderType(
        var orderType: Int =
            INVALID_ORDER.value
    ) {
        fun clear() {
            orderType = INVALID_ORDER.value
        }
    }

    data class RestoreProcess(
        var status: Int = -1
    ) {
        fun reset() {
            status = DEFAULT.value
        }
    }

    data class OOBEStatus(
        var isDone: Boolean = false
    ) {
        fun clear() {
            isDone = false
        }
    }

    companion object {
        private const val TAG = "BandFaceDataCache"

        /**
         * Holds the Context from the first getInstance call; later calls ignore their context
         * argument and return this instance.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: BandFaceDataCache? = null

        @Synchronized
        fun getInstance(context: Context): BandFaceDataCache {
            return INSTANCE ?: BandFaceDataCache(context).also {
                INSTANCE = it
            }
        }
    }

    private var mCurrentBandFace = CommandData.BandFaceIdPair()
    private val bandFaces: MutableList<BandFace> = ArrayList()

    private var mBandFaceOrderData = HashMap<Int, CommandData.BandFaceOrderData>()
    private var mBandFaceCurrentOrderType =
        BandFaceCurrentOrderType()
    private var mOOBEStatus = OOBEStatus()
    private var mRestoreProcess = RestoreProcess()

    private var mSharedPreferenceHelper =
        SharedPreferenceHelper()
    private var commandDataSetter = CommandDataSetter(mSharedPreferenceHelper)
    private var commandDataGetter = CommandDataGetter(mSharedPreferenceHelper)
    private var deviceId: String = ""
    /**
     * Stays 10 until init with a non-empty device ID reads the stored limit.
     */
    private var maxSizeOfFavoriteList: Int =
        10
    private var commandDataVerifier = CommandDataVerifier(context, commandDataGetter)

    val maxSizeForFavorites: Int get() = maxSizeOfFavoriteList

    /**
     * Runs after the property initializers, so commandDataGetter exists here. Only the current
     * order type's order data is loaded; other types load on demand.
     */
    init {
        mCurrentBandFace = commandDataGetter.getCurrentBandFaceIdPair(context)
        bandFaces.addAll(commandDataGetter.getBandFaces(context))
        mBandFaceCurrentOrderType.orderType = commandDataGetter.getBandFaceCurrentOrderType(context)
        mBandFaceOrderData[mBandFaceCurrentOrderType.orderType] =
        commandDataGetter.getBandFaceOrderData(context, mBandFaceCurrentOrderType.orderType)
    }

    fun getBandFaceOrderData(context: Context, orderType: Int): CommandData.BandFaceOrderData {
        // A missing entry is read from storage and cached. A cached entry with an empty list is
        // read again on every call, because empty counts as not loaded. For example, if custom
        // order is cached with an empty list and storage now holds [3, 7], the entry is replaced
        // and [3, 7] is returned.
        if (mBandFaceOrderData[orderType] == null) {
            mBandFaceOrderData[orderType] =
                commandDataGetter.getBandFaceOrderData(context, orderType)
            mBandFaceOrderData[orderType]?.let {
                return it
            }
        } else {
            mBandFaceOrderData[orderType]?.let {
                if (it.list.isEmpty()) {
                    mBandFaceOrderData[orderType] =
                        commandDataGetter.getBandFaceOrderData(context, orderType)
                }
                return mBandFaceOrderData[orderType] ?: it
            }
        }
        return CommandData.BandFaceOrderData()
    }

    /**
     * With isCommit false only memory changes; the two-argument overload can later write the
     * cached entry to storage.
     */
    fun setBandFaceOrderData(
        context: Context,
        orderType: Int,
        bandFaceOrderData: CommandData.BandFaceOrderData,
        isCommit: Boolean = true
    ) {
        BFLOG.d(TAG, "setBandFaceOrderData $orderType $bandFaceOrderData")
        mBandFaceOrderData[orderType] = bandFaceOrderData
        if (isCommit) {
            commandDataSetter.setBandFaceOrderData(context, orderType, bandFaceOrderData)
        }
    }

    /**
     * Writes nothing when no entry is cached for orderType.
     */
    fun setBandFaceOrderData(context: Context, orderType: Int) {
        BFLOG.d(TAG, "flushBandFaceOrderData $orderType ${mBandFaceOrderData[orderType]}")
        mBandFaceOrderData[orderType]?.let {
            commandDataSetter.setBandFaceOrderData(context, orderType, it)
        }
    }

    fun getBandFaceOrderData(context: Context): CommandData.BandFaceOrderData {
        return getBandFaceOrderData(context, mBandFaceCurrentOrderType.orderType)
    }

    private fun getPreloadBandFaces(context: Context): List<BandFace> {
        return commandDataGetter.getPreloadBandFaces(context).also {
            BFLOG.d(TAG, "getPreloadBandFaces $it")
        }
    }

    /**
     * A cached DONE is returned without touching storage. Any other value is read again on every
     * call, so a status change written to storage is picked up.
     */
    private fun getRestoreProcess(): Int {
        if (mRestoreProcess.status != DONE.value) {
            mRestoreProcess.status = commandDataGetter.getRestoreStatus(context)
        }
        return mRestoreProcess.status
    }

    private fun setRestoreProcess(status: Int) {
        mRestoreProcess.status = status
        commandDataSetter.setRestoreStatus(context, status)
    }

    /**
     * Restore status returns to DEFAULT only if it was DONE. deviceId and maxSizeOfFavoriteList
     * are not reset.
     */
    fun clear() {
        BFLOG.w(TAG, "clear")
        setRestored(false)
        mCurrentBandFace.clear()
        bandFaces.clear()
        mBandFaceOrderData.clear()
        mBandFaceCurrentOrderType.clear()
        mOOBEStatus.clear()
        commandDataSetter.clear(context)
    }

    /**
     * The lookup tries four sources in order: an exact id and sampler match in the list; the same
     * id with another sampler, copied via copyTo(samplerId); an exact match in the preload list;
     * then the preload or stored face by id alone, copied to samplerId. For example, asking for
     * (5, 2) when only (5, 0) is cached returns a copy made for sampler 2.
     */
    fun getBandFace(id: Int, samplerId: Int): BandFace? {
        var bandFace = bandFaces.getBandFace(id, samplerId)
        if (bandFace == null) {
            bandFace = bandFaces.getBandFace(id)?.copyTo(samplerId)
            if (bandFace == null) {
                // getPreloadBandFaces reads storage on each call, so this path can read the
                // preload list twice.
                bandFace = getPreloadBandFaces(context).getBandFace(id, samplerId)
                if (bandFace == null) {
                    bandFace = (
                        getPreloadBandFaces(context).getBandFace(id)
                            ?: commandDataGetter.getBandFace(context, id)
                        )?.copyTo(samplerId)
                }
            }
            // A face found through a fallback is added to the in-memory list only; it is not
            // written to storage.
            bandFace?.let {
                bandFaces.add(it)
            }
        }
        return bandFace
    }

    fun getBandFaceCurrentOrderType(context: Context): Int {
        if (mBandFaceCurrentOrderType.orderType == INVALID_ORDER.value) {
            mBandFaceCurrentOrderType.orderType = commandDataGetter.getBandFaceCurrentOrderType(context)
        }
        return mBandFaceCurrentOrderType.orderType
    }

    /**
     * Returns the cache's own mutable list, so callers see later setAll and add changes. An empty
     * list triggers a reload from storage.
     */
    fun getBandFaces(context: Context): List<BandFace> {
        if (bandFaces.isEmpty()) {
            bandFaces.setAll(commandDataGetter.getBandFaces(context))
        }
        BFLOG.d(TAG, "getBandFaces $bandFaces")
        return bandFaces
    }

    fun getCurrentBandFaceIdPair(context: Context): CommandData.BandFaceIdPair {
        // A bandFaceId of -1 marks the pair as not loaded.
        if (mCurrentBandFace.bandFaceId == -1) {
            mCurrentBandFace = commandDataGetter.getCurrentBandFaceIdPair(context)
        }
        BFLOG.d(TAG, "getCurrentBandFaceIdPair $mCurrentBandFace")
        return mCurrentBandFace
    }

    fun getCustomOrderData(context: Context): CommandData.BandFaceOrderData {
        return getBandFaceOrderData(context, CUSTOM_ORDER.value)
    }

    fun getDeviceID(): String {
        BFLOG.d(TAG, " getDeviceID - $deviceId")
        // When deviceId is empty, the ID comes from BandFaceSharedUtil, and init runs with it
        // before deviceId is assigned. A null result leaves deviceId empty, so the next call tries
        // again.
        if (deviceId.isEmpty()) {
            deviceId = BandFaceSharedUtil.getDeviceID(context)?.also {
                init(it)
            } ?: ""
        }
        BFLOG.d(TAG, " getDeviceID + $deviceId")
        return deviceId
    }

    fun getOrderedBandFaces(orderType: Int): List<BandFace>? {
        BFLOG.d(TAG, "getOrderedBandFaces orderType: $orderType in cache : $mBandFaceOrderData")
        // Uses only cached order data without loading from storage. Returns null when no entry
        // exists for orderType or no band faces remain after a reload.
        mBandFaceOrderData[orderType]?.let { value ->
            val bandFaces = getBandFaces(context)
            if (bandFaces.isNotEmpty()) {
                return bandFaces.getOrderedBandFaces(value.list)
            }
        }
        return null
    }

    fun getRecentOrderData(context: Context): CommandData.BandFaceOrderData {
        return getBandFaceOrderData(context, MOST_RECENT_ORDER.value)
    }

    fun init(deviceId: String = "") {
        BFLOG.w(TAG, "init $deviceId")
        // Restore status is reset on every call; with an empty deviceId nothing else happens.
        setRestored(false)
        if (deviceId.isNotEmpty()) {
            // The device ID is given to getter and setter before the reads below, so those reads
            // use it.
            commandDataGetter.setDeviceID(deviceId)
            commandDataSetter.setDeviceID(deviceId)

            mCurrentBandFace = commandDataGetter.getCurrentBandFaceIdPair(context)
            bandFaces.setAll(commandDataGetter.getBandFaces(context))
            mBandFaceCurrentOrderType.orderType = commandDataGetter.getBandFaceCurrentOrderType(context)

            // Entries for other order types are dropped; only the recent and custom orders are
            // loaded again.
            mBandFaceOrderData.clear()
            mBandFaceOrderData[MOST_RECENT_ORDER.value] =
                commandDataGetter.getBandFaceOrderData(context, MOST_RECENT_ORDER.value)
            mBandFaceOrderData[CUSTOM_ORDER.value] =
                commandDataGetter.getBandFaceOrderData(context, CUSTOM_ORDER.value)

            mOOBEStatus.isDone = commandDataGetter.getOOBEStatus(context)
            maxSizeOfFavoriteList = commandDataGetter.getMaxSizeForFavorites(context)
        }
    }

    fun isCustomOrderType(): Boolean {
        // Reads memory only; unlike getBandFaceCurrentOrderType, it does not reload an
        // INVALID_ORDER value.
        return mBandFaceCurrentOrderType.orderType == CUSTOM_ORDER.value
    }

    fun isInRestoreProgress(): Boolean {
        return getRestoreProcess() == IN_PROGRESS.value
    }

    fun isOOBEDone(context: Context): Boolean {
        // Once true, the value stays cached; while false, storage is checked again on every call.
        if (!mOOBEStatus.isDone) {
            mOOBEStatus.isDone = commandDataGetter.getOOBEStatus(context)
        }
        BFLOG.d(TAG, "isOOBEDone ${mOOBEStatus.isDone}")
        return mOOBEStatus.isDone
    }

    fun isRestored(): Boolean {
        return getRestoreProcess() == DONE.value
    }

    fun setBandFace(context: Context, bandFace: BandFace) {
        BFLOG.d(TAG, "setBandFace $bandFace")
        // Writes to storage only; the in-memory bandFaces list is not updated.
        commandDataSetter.setBandFace(context, bandFace)
    }

    fun setBandFaceCurrentOrderType(context: Context, orderType: Int) {
        mBandFaceCurrentOrderType.orderType = orderType
        commandDataSetter.setBandFaceCurrentOrderType(context, orderType)
    }

    fun setBandFaceUpdatableValue(items: List<BandFaceItem>): Boolean {
        val bandFaces = getBandFaces(context)
        // Returns false and writes nothing when there are no band faces, even after a reload.
        if (bandFaces.isNotEmpty()) {
            val list = BandFaceUpdatableSetter().set(bandFaces, items)
            BFLOG.d(TAG, " setBandFaceUpdatableValue ++ $list")
            setBandFaces(context, list)
            return true
        }
        return false
    }

    fun setBandFaces(context: Context, list: List<BandFace>) {
        BFLOG.d(TAG, "setBandFaces")
        bandFaces.setAll(list)
        commandDataSetter.setBandFaces(context, list)
    }

    fun setCurrentBandFace(context: Context, bandFaceIdPair: CommandData.BandFaceIdPair) {
        BFLOG.d(TAG, "setCurrentBandFace")
        // getBandFace may first append a copied face to the list; the face is then marked current
        // and the whole list is persisted. The ID pair is stored even when no face is found.
        getBandFace(bandFaceIdPair.bandFaceId, bandFaceIdPair.samplerId)?.let { bandFace ->
            bandFaces.setCurrentBandFace(bandFace)
            commandDataSetter.setBandFaces(context, bandFaces)
        }
        setCurrentBandFaceIdPair(context, bandFaceIdPair)
    }

    fun setCurrentBandFaceIdPair(context: Context, bandFaceIdPair: CommandData.BandFaceIdPair) {
        BFLOG.d(TAG, "setCurrentBandFaceIdPair")
        mCurrentBandFace = bandFaceIdPair
        commandDataSetter.setCurrentBandFaceIdPair(context, bandFaceIdPair)
    }

    fun setDeviceID(deviceId: String) {
        this.deviceId = deviceId
        // Reloads all device data even when the ID is unchanged; an empty ID only resets restore
        // status.
        init(deviceId)
    }

    fun setMaxSizeForFavorites(context: Context, size: Int) {
        maxSizeOfFavoriteList = size
        commandDataSetter.setMaxSizeForFavorites(context, size)
    }

    fun setOOBEDone(context: Context, isDone: Boolean) {
        BFLOG.d(TAG, "setOOBEDone $isDone")
        mOOBEStatus.isDone = isDone
        commandDataSetter.setOOBEStatus(context, isDone)
    }

    fun setPreloadBandFaces(context: Context, list: List<BandFace>) {
        BFLOG.d(TAG, "setPreloadBandFaces")
        // Not cached here; getPreloadBandFaces reads storage again, so it sees this write.
        commandDataSetter.setPreloadBandFaces(context, list)
    }

    fun setRestored(isRestored: Boolean) {
        // false resets the status to DEFAULT only from DONE. For example, with IN_PROGRESS stored,
        // isRestored() is false and nothing is written.
        if (isRestored) {
            setRestoreProcess(DONE.value)
        } else {
            if (isRestored()) {
                setRestoreProcess(DEFAULT.value)
            }
        }
    }

    fun verify(deviceId: String): Boolean {
        // Delegates to the CommandDataVerifier built with this cache's context and getter.
        val s = commandDataVerifier.verify(deviceId)
        BFLOG.d(TAG, " verify $s")
        return s
    }
}
