/*
 * Receives battery readings and connection events for the connected band and mirrors them into the
 * battery widget through `BandBatterWidgetHelper`. Each non-empty reading is labelled with the
 * device's alias name, or else its model name, and stored. The address is also remembered in
 * `mBTAddressSection`. `start` registers an observer on the device registry URI that runs on a
 * dedicated `HandlerThread`. When the remembered address is no longer in the registry, the
 * observer removes its widget entry. Disconnection and `onDestroyed` remove the entry as well.
 * `onDestroyed` needs `start` to have run first, because it unwraps `mDatabaseObserver` with `!!`.
 */
package com.samsung.wearable.providers.battery

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo
import com.samsung.wearable.hostmanager.utils.Log
import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.bandInfo.BandInfoListener
import com.samsung.wearable.providers.battery.model.BandBatteryInfo
import com.samsung.wearable.providers.connection.ConnectionCallbackCustomer
import registry.DeviceDatabase
import registry.DeviceRegistryContract

class BandBatteryLinkResource(private val context: Context) :
    BandInfoListener,
    ConnectionCallbackCustomer {
    private val mContext: Context

    /**
     * A random number from 0 to 10 inclusive, used here only in log lines.
     */
    private var KEY: Int = IntRange(0, 10).random()
    private var mContentResolver: ContentResolver? = null
    private var mDatabaseObserver: ContentObserver? = null
    /**
     * Holds the string "NULL" until the first reading arrives with a non-empty address. After that
     * it holds the last such address.
     */
    private var mBTAddressSection: String = "NULL"

    init {
        mContext = context
    }

    /**
     * Started in the second `init` block. Its looper backs the observer's `Handler`, so registry
     * changes are handled off the caller's thread.
     */
    private val widgetUpdaterHandler = HandlerThread("WidgetUpdater-Thread")
    /**
     * Created on first use. That happens either when a reading, a disconnect or a registry change
     * needs the widget helper, or in `onDestroyed`.
     */
    private val mBandWidgetHelper: BandBatterWidgetHelper by lazy {
        BandBatterWidgetHelper(context)
    }

    init {
        widgetUpdaterHandler.start()

        Log.i(TAG, "onCreate register with key $KEY ${getCurrentFitBTAddress()}")
    }

    /**
     * Returns the shared instance from `getInstance`, creating one if none exists yet. This is not
     * necessarily the object it is called on.
     */
    fun getConnectionCallbackCustomer(): ConnectionCallbackCustomer {
        return getInstance(mContext)
    }

    /**
     * Returns null when no provider is set or no device is connected. Otherwise it returns
     * whatever alias the provider gives for that address, which may itself be null.
     */
    private fun getCurrentFitAliasName(): String? {
        val connectedDeviceId = getCurrentFitBTAddress()
        return if (connectedDeviceId != null) {
            ProvidersApplication.getBandInfoProvider()?.getAliasName(connectedDeviceId)
        } else null
    }

    private fun getCurrentFitBTAddress(): String? {
        return ProvidersApplication.getBandInfoProvider()?.getConnectedDeviceId()
    }

    /**
     * Falls back to an empty string when there is no connected device, no provider, or no model
     * name.
     */
    private fun getCurrentFitModel(): String {
        val connectedDeviceId = getCurrentFitBTAddress()
        var modelName = ""

        if (connectedDeviceId != null) {
            val bandInfoProvider = ProvidersApplication.getBandInfoProvider()
            modelName = bandInfoProvider?.getModelName(connectedDeviceId) ?: ""
        }

        return modelName
    }


    /**
     * Saves the resolver for the later unregister. With `notifyForDescendants` set to true,
     * changes under child URIs of the registry URI also trigger the observer. It returns false
     * only if registration throws.
     */
    private fun registerContentObserver(contentObserver: ContentObserver): Boolean {
        mContentResolver = mContext.contentResolver
        Log.i(
            TAG, "registerContentObserver() "
                    + (mContentResolver == null)
        )
        try {
            if (mContentResolver != null) {
                mContentResolver!!.registerContentObserver(
                    DeviceRegistryContract.DEVICE_REGISTRY_URI,
                    true, contentObserver
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "registerContentObserver(), Exception $e")
            return false
        }
        return true
    }

    /**
     * If `registerContentObserver` never ran, the resolver is null and this returns true without
     * doing anything.
     */
    private fun unregisterContentObserver(contentObserver: ContentObserver): Boolean {
        try {
            if (mContentResolver != null) {
                mContentResolver!!.unregisterContentObserver(contentObserver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "unregisterContentObserver(), Exception : $e")
            return false
        }
        return true
    }

    override fun onDisconnected(deviceId: String) {
        mBandWidgetHelper.unSetDeviceBatteryInfo(deviceId)
        Log.w(TAG, "onDisconnected device deviceId $deviceId")
    }

    /**
     * Only a non-null reading with a non-empty connected address reaches the widget. A reading
     * with no connected device is dropped. The charging flag maps to status 2 when true and 4 when
     * false.
     */
    override fun onReceiveBatteryInfo(batteryInfo: WearableBatteryInfo?) {
        val thread = Thread.currentThread()
        Log.i(TAG, "onReceiveBatteryInfo thread - " + thread.getName())
        val btAddress = getCurrentFitBTAddress() ?: ""
        Log.d(TAG, "btAddress $btAddress")
        batteryInfo?.let { info ->

            // Prefer the alias name, fall back to the model name
            val deviceModel = getCurrentFitAliasName() ?: getCurrentFitModel()
            val bandBatteryInfo = BandBatteryInfo(
                btAddress, deviceModel,
                info.batteryLevel,
                if (info.chargingStatus) 2 else 4
            )
            // The address is remembered only in this branch, so the registry observer tracks the
            // last device that actually produced a widget update.
            if (!TextUtils.isEmpty(btAddress)) {
                    mBTAddressSection = btAddress
                    Log.i(
                        TAG,
                        "btAdd $btAddress  $btAddress"
                    )
                    // A failure in the widget helper is logged and not rethrown, so the provider's
                    // callback completes normally.
                    try {
                        mBandWidgetHelper.setDeviceBatteryInfo(bandBatteryInfo)
                        Log.i(
                            TAG,
                            "update battery due to battery was changed"
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, " exception $e")
                    }
                    Log.i(TAG, "onReceiveBatteryInfo with key $KEY $info")
                }
        }
    }

    companion object {
        private const val TAG = "DC.BandProvider.BandBatteryLinkResource"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var mBandBatteryLinkResource: BandBatteryLinkResource? = null

        /**
         * Double-checked locking: the volatile field is read without a lock, then checked again
         * inside `synchronized`, so that concurrent first calls build a single instance.
         */
        fun getInstance(context: Context): BandBatteryLinkResource {
            return mBandBatteryLinkResource ?: synchronized(this) {
                val instance = mBandBatteryLinkResource ?: BandBatteryLinkResource(context)
                mBandBatteryLinkResource = instance
                instance
            }
        }
    }

    override fun onOobeCompleted(deviceId: String) {
        super.onOobeCompleted(deviceId)
    }

    /**
     * Requests a battery reading on connect; the answer arrives later through
     * `onReceiveBatteryInfo`.
     */
    override fun onConnected(deviceId: String) {
        Log.i(TAG, "onConnected  with deviceId $deviceId")
        ProvidersApplication.getBandInfoProvider()?.requestBatteryInfo()
    }

    fun onDestroyed(deviceID: String) {
        mBandWidgetHelper.unSetDeviceBatteryInfo(deviceID)
        // Throws if `start` was never called, because the observer is still null at that point.
        unregisterContentObserver(mDatabaseObserver!!)
        mDatabaseObserver = null
        Log.w(TAG, "onDestroyed & unRegister with key $KEY")
    }

    fun start() {
        // The observer is created once and reused. Each call to `start` still registers it again.
        if (mDatabaseObserver == null) {
            mDatabaseObserver = object : ContentObserver(Handler(widgetUpdaterHandler.looper)) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    // Reloads the whole registry on each change and drops entries whose `deviceId`
                    // is null before the lookup.
                    val deviceRegistry = DeviceDatabase().loadDeviceRegistry(mContext)

                    val deviceIds = deviceRegistry.mapNotNull { it.deviceId }
                    val currentId = mBTAddressSection
                    // Example: if the remembered address is A and the registry now holds only B,
                    // the widget entry for A is removed. Before any reading the string "NULL" is
                    // compared instead.
                    if (!deviceIds.contains(currentId)) {
                        Log.e(TAG, "mDatabaseObserver : onChange() $currentId is removed")
                        mBandWidgetHelper.unSetDeviceBatteryInfo(currentId)
                    }

                    Log.i(
                        TAG,
                        "mDatabaseObserver : onChange() $deviceRegistry"
                    )
                }
            }
        }

        registerContentObserver(mDatabaseObserver!!)
    }

}
