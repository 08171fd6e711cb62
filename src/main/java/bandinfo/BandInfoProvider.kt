/*
 * Process-wide provider that answers band device queries by Bluetooth address by delegating to the
 * BandInfoManager singleton, and fans battery updates out to registered listeners. Most getters
 * first check that band info is initialized for the address and return null, 0 or false when it is
 * not. getModelNumber instead falls back to a model string saved in shared preferences. Listeners
 * sit in a concurrent map keyed by a caller-supplied hash code, and notifyBatteryInfo pushes each
 * update to them and drops any whose process has died.
 */
package bandinfo

import android.content.Context
import android.os.DeadObjectException
import android.util.Log
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo
import com.samsung.wearable.hostmanager.connection.IWConnectionManager
import com.samsung.wearable.hostmanager.info.BandInfoManager
import com.samsung.wearable.providers.bandInfo.BandInfoListener
import com.samsung.wearable.providers.bandInfo.BandInfoProviderInterface
import java.util.concurrent.ConcurrentHashMap

class BandInfoProvider : BandInfoProviderInterface {

    companion object {
        private const val TAG = "BandInfoProvider"

        @Volatile
        private var instance: BandInfoProvider? = null

        /**
         * Double-checked locking: the outer null check skips the lock once the instance exists,
         * and the inner check stops two threads that both saw null from each creating one. JvmName
         * exposes the getter to Java as getInstance().
         */
        @get:JvmName("getInstance")
        val INSTANCE: BandInfoProvider
            get() {
                if (instance == null) {
                    synchronized(this) {
                        if (instance == null) {
                            instance = BandInfoProvider()
                        }
                    }
                }
                // Cannot be null here, because the locked block assigns it whenever it was null
                // and nothing resets it.
                return instance!!
            }
    }

    /**
     * A concurrent map lets register, unregister and notify run on different threads; registering
     * an existing hash code replaces the earlier listener.
     */
    private var listeners: ConcurrentHashMap<Int, BandInfoListener> = ConcurrentHashMap()

    /**
     * Shared guard for the getters; it logs the address before returning false.
     */
    private fun isBandInfoInitialized(btAddress: String): Boolean {
        val initStatus = BandInfoManager.getInstance().isInitialized(btAddress)
        if (!initStatus) {
            Log.i(TAG, "isBandInfoInitialized: BandInfo is not initialized for $btAddress")
            return false
        }
        return true
    }

    override fun getAliasName(btAddress: String): String {
        // Skips the initialization check and yields an empty string, not null, when the manager or
        // the name is null.
        return BandInfoManager.getInstance()?.getAliasName(btAddress) ?: ""
    }

    override fun getBandChipID(btAddress: String): String? {
        if (!isBandInfoInitialized(btAddress)) {
            return null
        }
        return BandInfoManager.getInstance().getBandChipID(btAddress)
    }

    override fun getBandSKUCode(btAddress: String): String? {
        if (!isBandInfoInitialized(btAddress)) {
            return null
        }
        return BandInfoManager.getInstance().getBandSKUCode(btAddress)
    }

    override fun getBandSalesCode(btAddress: String): String? {
        if (!isBandInfoInitialized(btAddress)) {
            return null
        }
        return BandInfoManager.getInstance().getBandSalesCode(btAddress)
    }

    override fun getBatteryLevel(btAddress: String): Byte {
        if (!isBandInfoInitialized(btAddress)) {
            return 0
        }
        return BandInfoManager.getInstance().getBatteryLevel(btAddress)
    }

    override fun getBinaryVersion(btAddress: String): String? {
        if (!isBandInfoInitialized(btAddress)) {
            return null
        }
        return BandInfoManager.getInstance().getBinaryVersion(btAddress)
    }

    /**
     * Reads the connected address from the host connection manager, with no initialization check.
     */
    override fun getConnectedDeviceId(): String? {
        val wearableConnectionMgr: IWConnectionManager = HMApplication.getWearableConnectionMgr()
        return wearableConnectionMgr.connectedBTAddress
    }

    override fun getModelName(btAddress: String): String? {
        if (!isBandInfoInitialized(btAddress)) {
            return null
        }
        return BandInfoManager.getInstance().getModelName(btAddress)
    }

    override fun getModelNumber(btAddress: String): String? {
        if (!isBandInfoInitialized(btAddress)) {
            // When the band is not initialized, falls back to the MODEL entry in the
            // bnr_deviceinfo preferences, or null if that entry is absent.
            val preferences = HMApplication.getAppContext().getSharedPreferences("bnr_deviceinfo", Context.MODE_PRIVATE)
            return preferences.getString("MODEL", null)
        }
        return BandInfoManager.getInstance().getModelNumber(btAddress)
    }

    override fun getRsrcVersion(btAddress: String): String? {
        if (!isBandInfoInitialized(btAddress)) {
            return null
        }
        return BandInfoManager.getInstance().getRsrcVersion(btAddress)
    }

    override fun getSerialNumber(btAddress: String): String? {
        if (!isBandInfoInitialized(btAddress)) {
            return null
        }
        return BandInfoManager.getInstance().getSerialNumber(btAddress)
    }

    override fun isCharging(btAddress: String): Boolean {
        if (!isBandInfoInitialized(btAddress)) {
            return false
        }
        return BandInfoManager.getInstance().isCharging(btAddress)
    }

    /**
     * Same query as the guard, but without its log line.
     */
    override fun isInitialized(btAddress: String): Boolean {
        return BandInfoManager.getInstance().isInitialized(btAddress)
    }

    override fun isLocaleSupported(btAddress: String): Boolean {
        if (!isBandInfoInitialized(btAddress)) {
            return false
        }
        return BandInfoManager.getInstance().isLocaleSupported(btAddress)
    }

    override fun isSupported(btAddress: String, featureId: Int): Boolean {
        // Evaluates to false when either the manager or its answer is null.
        return BandInfoManager.getInstance()?.isSupported(btAddress, featureId) ?: false
    }

    override fun registerBandInfoListener(hashcode: Int, bandInfoListener: BandInfoListener) {
        Log.i(TAG, "[BatteryInfo]::registerBandInfoListener() hashcode:$hashcode bandInfoListener:$bandInfoListener")
        listeners[hashcode] = bandInfoListener
    }

    override fun requestBatteryInfo() {
        Log.i(TAG, "[BatteryInfo]::requestBatteryInfo()")
        // Does nothing if the manager is null.
        BandInfoManager.getInstance()?.requestBatteryInfo()
    }

    override fun requestBatteryInfoSync(hashCode: Int): Int {
        Log.i(TAG, "[BatteryInfo]::requestBatteryInfoSync()")
        return BandInfoManager.getInstance().requestBatteryInfoSync(hashCode)
    }

    override fun unRegisterBandInfoListener(hashcode: Int) {
        Log.i(TAG, "[BatteryInfo]::unRegisterBandInfoListener() hashcode:$hashcode listenerCount:${listeners.size}")
        // Removing an unknown hash code changes nothing; the counts logged before and after show
        // whether an entry went away.
        listeners.remove(hashcode)
        Log.i(TAG, "[BatteryInfo]::unRegisterBandInfoListener() listenerCount:${listeners.size}")
    }

    fun notifyBatteryInfo(batteryInfo: WearableBatteryInfo?) {
        Log.i(TAG, "[BatteryInfo]::batteryInfo=$batteryInfo")
        Log.i(TAG, "[BatteryInfo]::listenerCount=${listeners.size}")
        try {
            // Keys of listeners whose remote side has died are gathered here and removed only
            // after the iteration ends.
            val hashcodes: MutableList<Int> = mutableListOf()
            for ((key, value) in listeners.entries) {
                try {
                    value.onReceiveBatteryInfo(batteryInfo)
                } catch (e: DeadObjectException) {
                    Log.i(TAG, "[BatteryInfo]::DeadObjectException  ${e.message}")
                    hashcodes.add(key)
                }
            }
            for (hashcode in hashcodes) {
                listeners.remove(hashcode)
            }
        } catch (e: Exception) {
            Log.i(TAG, "[BatteryInfo]::Exception: ${e.message}")
        }
    }
}
