/*
 * Reports battery levels for the phone and its companion earbuds and ring, read from device
 * battery entries that the system BatteryManager extension exposes, and forwards them to one
 * listener. init() must run first, because every later call reaches the manager through a nullable
 * field and is silently skipped while it is null. Two pieces of shared state control what gets
 * reported: the listener, and the last-activated buds and ring addresses. Both the polling path
 * (getBatteryInfo) and the broadcast path of the receiver set up in
 * registerDeviceBatteryInfoChanged use these addresses to drop entries from other devices.
 * destroy() clears the listener and undoes the registration.
 */
package com.samsung.wearable.hostmanager.batteryprovider.providers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build

import com.samsung.android.os.SemCompanionDeviceBatteryInfo
import com.samsung.android.os.semGetDeviceBatteryInfos
import com.samsung.android.os.semRegisterDeviceBatteryInfoChanged
import com.samsung.android.os.semUnRegisterDeviceBatteryInfoChanged
import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderUtility
import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IBatteryInfoListener
import com.samsung.wearable.hostmanager.batteryprovider.models.BatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.BudsBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.Headset
import com.samsung.wearable.hostmanager.batteryprovider.models.IDeviceBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.RingBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.RingDevice
import com.samsung.wearable.hostmanager.utils.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BatteryProviderOneUi5(context: Context): BaseBatteryProvider() {

    companion object {
        private const val TAG = "BP-BatteryProviderOneUi5"
    }

    /**
     * Used to look up the battery service, to register and unregister the receiver, and to supply
     * the package name that destroy() unregisters.
     */
    var context: Context
    /**
     * Stays null until setBatteryProviderListener is called, and updates produced before then are
     * dropped.
     */
    private var providerListener: IBatteryInfoListener? = null
    /**
     * Null until init() runs, so getBatteryInfo returns an empty result and registration does
     * nothing with the manager before that.
     */
    private var batteryManager: BatteryManager? = null
    /**
     * A non-null value marks the receiver as registered, which is what
     * registerDeviceBatteryInfoChanged checks to avoid registering twice.
     */
    private var batteryReceiver: BroadcastReceiver? = null
    /**
     * Set to an empty string when the headset or its device is null. getBatteryInfo copies only
     * buds entries whose address equals this value.
     */
    private var lastActivatedBudsAddress = ""
    private var lastActivatedRingAddress = ""

    init {
        this.context = context
    }

    /**
     * Forwards only when both the listener and the data are non-null. Otherwise it logs and drops
     * the update, which happens for example when getDeviceBatteryInfo returns null.
     */
    private fun sendDataToProviderListener(deviceBatteryInfo: IDeviceBatteryInfo?) {
        if (providerListener == null || deviceBatteryInfo == null) {
            Log.i(TAG, "sendDataToProviderListener() providerListener is null")
        } else {
            Log.i(TAG, "sendDataToProviderListener() data $deviceBatteryInfo")
            providerListener?.onSendBatteryChange(deviceBatteryInfo)
        }
    }

    /**
     * The listener is cleared first so that no update is delivered while unregistering.
     * Unregistration uses this app's own package name.
     */
    override fun destroy() {
        Log.d(TAG, "destroy")
        providerListener = null
        unregisterDeviceBatteryInfoChanged(context.packageName)
    }

    /**
     * Builds a snapshot by starting from an empty BatteryInfo and overwriting fields for each
     * matching entry. For example, given a type-2 entry at 80 and a type-3 entry whose address
     * equals lastActivatedBudsAddress, the phone and buds fields are filled and the ring fields
     * keep their empty defaults. If several entries match the same case, the last one wins.
     */
    override fun getBatteryInfo(): BatteryInfo {
        val batteryInfo = BatteryProviderUtility.getEmptyBatteryInfo()

        try {
            // Yields null when init() has not run, in which case the empty snapshot is returned
            // unchanged.
            val semDeviceInfoList = batteryManager?.semGetDeviceBatteryInfos()
            if (null != semDeviceInfoList) {
                Log.i(TAG, "semDeviceInfoList size : " + semDeviceInfoList.size)

                for ((_, semDeviceInfo) in semDeviceInfoList.withIndex()) {
                    // print SemCompanionDeviceBatteryInfo
                    printSemDeviceInfo(semDeviceInfo)

                    when (semDeviceInfo.deviceType) {
                        2 -> {
                            batteryInfo.phoneBattery = semDeviceInfo.batteryLevel
                            batteryInfo.phoneCharging = BatteryProviderUtility.getChargingStatus(semDeviceInfo.batteryStatus)
                        }
                        3,
                        11 -> {
                            // Entries from buds other than the last activated ones are ignored.
                            // The type check guards against the utility returning some other
                            // IDeviceBatteryInfo.
                            if (semDeviceInfo.address == lastActivatedBudsAddress) {
                                val budsInfo = BatteryProviderUtility.getBudsBatteryInfo(semDeviceInfo)
                                if (budsInfo is BudsBatteryInfo) {
                                    batteryInfo.budsLeftBattery = budsInfo.budsLeftBattery
                                    batteryInfo.budsLeftCharging = budsInfo.budsLeftCharging
                                    batteryInfo.budsRightBattery = budsInfo.budsRightBattery
                                    batteryInfo.budsRightCharging = budsInfo.budsRightCharging
                                    batteryInfo.budsCradleBattery = budsInfo.budsCradleBattery
                                    batteryInfo.budsCradleCharging = budsInfo.budsCradleCharging
                                }
                            }
                        }
                        BatteryProviderUtility.SEM_BATTERY_INFO_DEVICE_TYPE_RING -> {
                            // Same filtering as for buds, but keyed on the last activated ring's
                            // address.
                            if (semDeviceInfo.address == lastActivatedRingAddress) {
                                val ringInfo = BatteryProviderUtility.getRingBatteryInfo(semDeviceInfo)
                                if (ringInfo is RingBatteryInfo) {
                                    batteryInfo.ringBattery = ringInfo.ringBattery
                                    batteryInfo.ringCharging = ringInfo.ringCharging
                                    batteryInfo.ringCradleBattery = ringInfo.ringCradleBattery
                                    batteryInfo.ringCradleCharging = ringInfo.ringCradleCharging
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        } catch (e: Exception) {
            // On failure, the partly filled snapshot built so far is still returned rather than
            // rethrown.
            e.printStackTrace()
            Log.i(TAG, "getBatteryInfo exception: " + e.message)
        }

        Log.i(TAG, "getBatteryInfo(): $batteryInfo")
        return batteryInfo
    }

    override fun init() {
        Log.d(TAG, "init")
        // The non-null cast throws if getSystemService returns null, so a missing battery service
        // fails here instead of later.
        batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }

    override fun onBudsLastActivatedChanged(lastActivatedBuds: Headset?) {
        // Must be stored before the coroutine below reads the entries, so that the new buds pass
        // the address filter.
        lastActivatedBudsAddress = lastActivatedBuds?.device?.address ?: ""
        Log.i(TAG, "onBudsLastActivatedChanged lastActivatedBudsAddress : $lastActivatedBudsAddress")

        // Each call starts a new scope that nothing cancels. After one second it re-reads every
        // entry and sends only the buds fields. Two quick changes both read whichever address is
        // current when they wake, so both can send the same buds. The listener is read after the
        // delay, so a destroy() in between suppresses the send.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            delay(1000L)
            val batteryInfo = getBatteryInfo()
            providerListener?.onSendBatteryChange(
                BudsBatteryInfo(
                    batteryInfo.budsLeftBattery,
                    batteryInfo.budsLeftCharging,
                    batteryInfo.budsRightBattery,
                    batteryInfo.budsRightCharging,
                    batteryInfo.budsCradleBattery,
                    batteryInfo.budsCradleCharging
                )
            )
        }
    }

    override fun onRingLastActivatedChanged(lastActivatedRing: RingDevice?) {
        // Stored before the delayed re-read below, so the ring filter in getBatteryInfo uses the
        // new address.
        lastActivatedRingAddress = lastActivatedRing?.device?.address ?: ""
        Log.i(TAG, "onRingLastActivatedChanged lastActivatedBudsAddress : $lastActivatedRingAddress")

        // Same delayed re-read as for buds, but this one sends only the ring fields of the
        // snapshot.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            delay(1000L)
            val batteryInfo = getBatteryInfo()
            providerListener?.onSendBatteryChange(
                RingBatteryInfo(
                    batteryInfo.ringBattery,
                    batteryInfo.ringCharging,
                    batteryInfo.ringCradleBattery,
                    batteryInfo.ringCradleCharging
                )
            )
        }
    }

    /**
     * The left, right and cradle extras are logged only for types 3 and 11, the same types
     * getBatteryInfo treats as buds.
     */
    fun printSemDeviceInfo(semDeviceInfo: SemCompanionDeviceBatteryInfo?) {
        Log.i(TAG, ".............printSemDeviceInfo..............")
        if (semDeviceInfo != null) {
            Log.i(TAG, "getAddress = " + semDeviceInfo.address)
            Log.i(TAG, "getDeviceType = " + semDeviceInfo.deviceType)
            Log.i(TAG, "getDeviceName = " + semDeviceInfo.deviceName)
            Log.i(TAG, "getBatteryLevel() = " + semDeviceInfo.batteryLevel)
            Log.i(TAG, "getBatteryStatus() = " + semDeviceInfo.batteryStatus)
            if (3 == semDeviceInfo.deviceType ||
                11 == semDeviceInfo.deviceType
            ) {
                Log.i(TAG, "getExtraBatteryStatusCradle() = " + semDeviceInfo.extraBatteryStatusCradle)
                Log.i(TAG, "getExtraBatteryLevelCradle() = " + semDeviceInfo.extraBatteryLevelCradle)
                Log.i(TAG, "getExtraBatteryLevelLeft() = " + semDeviceInfo.extraBatteryLevelLeft)
                Log.i(TAG, "getExtraBatteryLevelRight() = " + semDeviceInfo.extraBatteryLevelRight)
                Log.i(TAG, "getExtraBatteryStatusLeft() = " + semDeviceInfo.extraBatteryStatusLeft)
                Log.i(TAG, "getExtraBatteryStatusRight() = " + semDeviceInfo.extraBatteryStatusRight)
            }
        }
    }

    override fun registerDeviceBatteryInfoChanged(packageName: String) {
        Log.i(TAG, "registerDeviceBatteryInfoChanged $packageName")

        // Returns early on any repeat call, even one with a different packageName, until
        // unregisterDeviceBatteryInfoChanged clears the field.
        if (null != batteryReceiver) {
            Log.i(TAG, "DeviceBatteryInfoChanged receiver already registered.")
            return
        }

        try {
            // Registers packageName with the battery manager before the receiver exists, so
            // broadcasts are not yet handled at this point.
            batteryManager?.semRegisterDeviceBatteryInfoChanged(packageName)

            batteryReceiver = object : BroadcastReceiver() {
                override fun onReceive(contxt: Context?, intent: Intent?) {
                    Log.i(TAG, "onReceive")

                    if (intent != null && intent.action != null) {
                        Log.i(TAG, "onReceive() BT action : " + intent.action)
                        val semDeviceInfo: SemCompanionDeviceBatteryInfo? =
                            intent.getParcelableExtra("com.samsung.battery.EXTRA_BATTERY_INFO")

                        // Only the four device types that getBatteryInfo handles are passed on.
                        // Other types are ignored.
                        if (null != semDeviceInfo && (
                                    2 == semDeviceInfo.deviceType ||
                                            3 == semDeviceInfo.deviceType ||
                                            11 == semDeviceInfo.deviceType ||
                                            BatteryProviderUtility.SEM_BATTERY_INFO_DEVICE_TYPE_RING == semDeviceInfo.deviceType
                                    )
                        ) {
                            // ADDED and REMOVED broadcasts reach the receiver but are not
                            // forwarded. Only actions that begin with the CHANGED name produce an
                            // update.
                            if (intent.action?.startsWith("com.samsung.battery.ACTION_BATTERY_INFO_CHANGED") == true) {
                                printSemDeviceInfo(semDeviceInfo)
                                // Both last-activated addresses are handed to the conversion.
                                // Whatever it returns, including null, goes through the null
                                // checks in sendDataToProviderListener.
                                sendDataToProviderListener(
                                    BatteryProviderUtility.getDeviceBatteryInfo(
                                        semDeviceInfo,
                                        lastActivatedBudsAddress,
                                        lastActivatedRingAddress,
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // From API 33 the overload that takes export flags is used. RECEIVER_NOT_EXPORTED
            // blocks broadcasts sent by other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    batteryReceiver,
                    IntentFilter().apply {
                        addAction("com.samsung.battery.ACTION_BATTERY_INFO_CHANGED")
                        addAction("com.samsung.battery.ACTION_BATTERY_INFO_ADDED")
                        addAction("com.samsung.battery.ACTION_BATTERY_INFO_REMOVED")
                    },
                    null, // Specify null if no broadcast permission is required
                    null, // Specify null if using the main thread
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                // Below API 33 the plain overload registers the same three actions without flags.
                context.registerReceiver(
                    batteryReceiver,
                    IntentFilter().apply {
                        addAction("com.samsung.battery.ACTION_BATTERY_INFO_CHANGED")
                        addAction("com.samsung.battery.ACTION_BATTERY_INFO_ADDED")
                        addAction("com.samsung.battery.ACTION_BATTERY_INFO_REMOVED")
                    }
                )
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so the caller receives no error signal.
            e.printStackTrace()
            Log.i(TAG, "registerDeviceBatteryInfoChanged exception: " + e.message)
        }
    }

    /**
     * Passing null stops all further deliveries, both from broadcasts and from the delayed
     * re-reads.
     */
    override fun setBatteryProviderListener(listener: IBatteryInfoListener?) {
        providerListener = listener
    }

    override fun unregisterDeviceBatteryInfoChanged(packageName: String) {
        Log.d(TAG, "unRegisterDeviceBatteryInfoChanged. packageName:$packageName")

        try {
            // If this call throws, the receiver is not unregistered and batteryReceiver keeps its
            // value.
            batteryManager?.semUnRegisterDeviceBatteryInfoChanged(packageName)
            batteryReceiver?.let { context.unregisterReceiver(it) }
            // Clearing the field lets a later registerDeviceBatteryInfoChanged call register
            // again.
            batteryReceiver = null
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(TAG, "unregisterDeviceBatteryInfoChanged exception: " + e.message)
        }
    }
}
