/*
 * Tracks battery and charging levels for the most recently activated earbuds and pushes changes to
 * a registered IBatteryInfoListener. Two data paths exist, picked by isSamsungDevice() and the
 * OneUIVersions.VERSION_3_1 threshold: a metadata path that reads per-tag byte arrays (left,
 * right, cradle battery, recharge and wearing states), and a stock path that reads one battery
 * level per device. Per-address ConcurrentHashMaps hold the last values, so each broadcast is
 * compared against them and only real changes reach the listener. The host is expected to call
 * init, setBatteryProviderListener and registerDeviceBatteryInfoChanged, then feed
 * onBudsLastActivatedChanged; destroy unregisters the receiver.
 */
package com.samsung.wearable.hostmanager.batteryprovider.providers

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.annotation.RequiresApi
import com.samsung.android.os.semGetMetadata

import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderConstants
import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderUtility
import com.samsung.wearable.hostmanager.batteryprovider.BudsWearingState
import com.samsung.wearable.hostmanager.batteryprovider.SEMMetaData
import com.samsung.wearable.hostmanager.batteryprovider.SmepTag
import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IBatteryInfoListener
import com.samsung.wearable.hostmanager.batteryprovider.models.BatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.BudsBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.Headset
import com.samsung.wearable.hostmanager.batteryprovider.models.IDeviceBatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.RingDevice
import com.samsung.wearable.hostmanager.sharedlib.OneUIVersions
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils
import com.samsung.wearable.hostmanager.utils.Log

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

class BudsBatteryProvider(val context: Context) : BaseBatteryProvider() {

    private val TAG = "BP-BudsBatteryProvider"
    /**
     * All of these maps are keyed by the Bluetooth device address string and hold the last value
     * seen for that device, with -1 used for a missing battery level.
     */
    private val leftBudsBattery = ConcurrentHashMap<String, Int>()
    private val rightBudsBattery = ConcurrentHashMap<String, Int>()
    private val cradleBattery = ConcurrentHashMap<String, Int>()
    private val leftBudsCharging = ConcurrentHashMap<String, Boolean>()
    private val rightBudsCharging = ConcurrentHashMap<String, Boolean>()
    private val cradleCharging = ConcurrentHashMap<String, Boolean>()
    /**
     * True when the device reported the recharge feature and charging bytes were read from it;
     * false when charging was inferred from wearing state instead.
     */
    private val chargingSupported = ConcurrentHashMap<String, Boolean>()

    /**
     * Single level per address: the lower of left and right on the metadata path, or the value
     * from the stock broadcast or getBatteryLevel on the stock path.
     */
    private val budsBattery = ConcurrentHashMap<String, Int>()
    private var bluetoothAdapter: BluetoothAdapter?= null
    /**
     * Guards registerReceivers and unregisterReceivers so the receiver is registered at most once
     * and unregistered only after a registration.
     */
    private var isReceiverRegistered = false
    private var providerListener: IBatteryInfoListener?= null
    /**
     * Only broadcasts for this headset's address are processed; every other device is ignored by
     * checkIfValidLastConnectedDevice.
     */
    private var mLastActivatedBuds: Headset?= null

    /**
     * Handles the two actions registerReceivers can add; only one of them is ever in the filter,
     * chosen by the same platform test used by checkPlatformForSPP and checkPlatformForNonSPP.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Log.i(TAG, "mReceiver received action ${intent.action}")
            if (intent.action == "com.samsung.bluetooth.device.action.META_DATA_CHANGED"){
                // Drops metadata broadcasts unless the platform test selects the metadata path.
                if (!checkPlatformForSPP()){
                    return
                }
                val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                // Requires that the last activated headset is connected, that its address matches
                // this device, and that the device supports the metadata path.
                if (!checkIfValidLastConnectedDevice(device, true, true)){
                    return
                }
                // Non-null here because checkIfValidLastConnectedDevice returns false for a null
                // device.
                device!!
                val address = device.address
                Log.i(TAG, "mReceiver device address $address")

                // Data
                val data: ByteArray? = intent.getByteArrayExtra("com.samsung.bluetooth.device.extra.META_DATA")
                // The lambda runs only when executeIfSPPDataChanged finds a changed value and at
                // least one battery level is not -1.
                executeIfSPPDataChanged(device, data){ newValue ->
                    postValueToListener(newValue)
                }
            }
            else if (intent.action == BatteryProviderConstants.BLUETOOTH_BATTERY_CHANGE){
                Log.i(TAG, "mReceiver android.intent.action.ACTION_BATTERY_CHANGED TODO")
                if (!checkPlatformForNonSPP()){
                    return
                }
                val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                // The stock path skips the metadata-support check and only needs a connected,
                // matching headset.
                if (!checkIfValidLastConnectedDevice(device, true, false)){
                    return
                }
                device!!
                val address = device.address
                Log.i(TAG, "mReceiver device address $address")
                // A broadcast without the level extra yields -1, which is then stored like any
                // other value.
                val batteryLevel: Int = intent.getIntExtra(BatteryProviderConstants.BLUETOOTH_BATTERY_EXTRA, -1)
                Log.i(TAG, "battery level $batteryLevel")
                var hasChange = false

                // A first sighting of an address always counts as a change; after that only a
                // different level does. Example: 80 is stored, then 80 arrives (no post), then 75
                // arrives (stored and posted).
                if (budsBattery.containsKey(address)){
                    hasChange = if (budsBattery.containsKey(address)){
                        val oldValue = budsBattery[address]
                        if (oldValue == null){
                            budsBattery[address] = batteryLevel
                            true
                        } else {
                            if (oldValue == batteryLevel){
                                false
                            } else {
                                budsBattery[address] = batteryLevel
                                true
                            }
                        }
                    } else {
                        false
                    }

                } else {
                    budsBattery[address] = batteryLevel
                    hasChange = true
                }

                // The stock broadcast carries one level, so the same value fills both the left and
                // right slots and every charging and cradle field is -1.
                val newBatteryInfoObj = BudsBatteryInfo(budsBattery[address]?:-1,
                    -1,
                    budsBattery[address]?:-1,
                    -1,
                    -1,
                    -1)
                if (hasChange){
                    Log.i(TAG, "mReceiver change detected")
                    postValueToListener(newBatteryInfoObj)
                } else {
                    Log.i(TAG, "mReceiver no change detected")
                }
                Log.i(TAG, "mReceiver output $newBatteryInfoObj")


            } else {
                Log.i(TAG, "mReceiver unknown action")
            }
        }

    }

    /**
     * The function ensures the last activated buds is connected, same as device and if device supports SPP
     */
    private fun checkIfValidLastConnectedDevice(
        device: BluetoothDevice?,
        checkConnection: Boolean,
        checkSPP: Boolean
    ): Boolean {
        // Checks run in order: a headset must exist, be connected when checkConnection is set,
        // match the device address and, when checkSPP is set, pass
        // isBluetoothDeviceSPPSupportedBuds; the first failing check returns false.
        if (mLastActivatedBuds == null) {
            Log.i(TAG, "checkIfValidLastConnectedDevice mLastActivated is null or not connected")
            return false
        }

        if (checkConnection){

            if (!checkConnection){
                Log.i(TAG, "checkIfValidLastConnectedDevice mLastActivated is not connected")
                return false
            }
            if (!mLastActivatedBuds!!.isConnected){
                Log.i(TAG, "checkIfValidLastConnectedDevice mLastActivated is not connected")
                return false
            }
        }

        if (device == null || context == null){
            Log.i(TAG, "checkIfValidLastConnectedDevice device or context or both are null")
            return false
        }

        // Addresses are compared as strings; a mismatch falls through to return false.
        if (device.address == mLastActivatedBuds!!.device!!.address){
            if (checkSPP) {
                if (!BatteryProviderUtility.isBluetoothDeviceSPPSupportedBuds(context, device)) {
                    Log.i(TAG, "checkIfValidLastConnectedDevice device ${device.address} does not support SPP")
                    return false
                }
                Log.i(TAG, "checkIfValidLastConnectedDevice device ${device.address} supports SPP")
            } else {
                Log.i(TAG, "checkIfValidLastConnectedDevice device ${device.address} is valid")
            }
            return true
        } else {
            Log.i(TAG, "checkIfValidLastConnectedDevice device ${device.address} and mLastActivated ${mLastActivatedBuds!!.device!!.address} are not the same")
        }
        return false
    }

    /**
     * Return true for non-samsung or and one UI less than 3.1
     */
    private fun checkPlatformForNonSPP(): Boolean {
        // checkPlatformForNonSPP and checkPlatformForSPP are exact complements: isSamsungDevice()
        // below VERSION_3_1 or a non-Samsung device gives NonSPP true, isSamsungDevice() at or
        // above VERSION_3_1 gives SPP true.
        if (SharedCommonUtils.isSamsungDevice()){
            if (SharedCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_3_1)){
                Log.i(TAG, "checkPlatformForNonSPP returns true because OneUI version is less than 3.1")
                return true
            }
            Log.i(TAG, "checkPlatformForNonSPP returns false because OneUI version is greater or equal to 3.1")
            return false

        }
        Log.i(TAG, "checkPlatformForNonSPP returns true because non-samsung device")
        return true
    }

    /**
     * Return true for samsung and one UI greater or equal to 3.1
     */
    private fun checkPlatformForSPP(): Boolean {
        if (SharedCommonUtils.isSamsungDevice()){
            if (SharedCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_3_1)){
                Log.i(TAG, "checkPlatformForSPP returns false as OneUI less than 3.1")
                return false
            }
            Log.i(TAG, "checkPlatformForSPP returns true")
            return true
        }
        Log.i(TAG, "checkPlatformForSPP returns false because non-samsung device")
        return false
    }

    /**
     * Executes the input function if any of the data has changed
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun executeIfSPPDataChanged(device: BluetoothDevice, newData: ByteArray?, code: (BudsBatteryInfo) -> Unit) {
        // Battery and wearing values come from the broadcast payload parsed by
        // parseSEMExtraMetaData, while charging bytes are fetched live from the device with
        // getSppMetaDataIndex, so both sources feed one change decision.
        val btAddress = device.address
        Log.i(TAG, "executeIfSPPDataChanged device address $btAddress")

        // A null payload does nothing and never calls the lambda.
        if (newData != null) {
            Log.i(TAG, "executeIfSPPDataChanged received data from $btAddress having size : ${newData.size}")

            // The parsed list is logged before use so the raw tag values are visible even when the
            // change logic later throws.
            val parsedSEMMetaData = BatteryProviderUtility.parseSEMExtraMetaData(newData)
            printSPPData(parsedSEMMetaData)

            try {
                var hasChanged = false


                // Takes the first entry whose tag matches; a tag absent from the payload gives -1,
                // and that -1 is stored and can itself count as a change.
                val tmpLeftBattery = parsedSEMMetaData.filter { it.tag == SmepTag.STATE_BATTERY_L }.getOrNull(0)?.value ?: -1
                // Same rule for each field: an unseen address or a different value overwrites the
                // map entry and sets hasChanged; an equal value leaves both untouched.
                if (leftBudsBattery.containsKey(btAddress)) {
                    if (leftBudsBattery.containsKey(btAddress)){
                        val oldValue = leftBudsBattery[btAddress]
                        if (oldValue != null && oldValue == tmpLeftBattery){

                        } else {
                            leftBudsBattery[btAddress] = tmpLeftBattery
                            hasChanged = true
                        }
                    }

                }
                else {
                    leftBudsBattery[btAddress] = tmpLeftBattery
                    hasChanged = true
                }

                val tmpRightBattery = parsedSEMMetaData.filter { it.tag == SmepTag.STATE_BATTERY_R }.getOrNull(0)?.value ?: -1
                if (rightBudsBattery.containsKey(btAddress)) {
                    if (rightBudsBattery.containsKey(btAddress)){
                        val oldValue = rightBudsBattery[btAddress]
                        if (oldValue != null && oldValue == tmpRightBattery){

                        } else {
                            rightBudsBattery[btAddress] = tmpRightBattery
                            hasChanged = true
                        }
                    }

                }
                else {
                    rightBudsBattery[btAddress] = tmpRightBattery
                    hasChanged = true
                }

                val tmpCradleBattery = parsedSEMMetaData.filter { it.tag == SmepTag.STATE_BATTERY_CRADLE }.getOrNull(0)?.value ?: -1
                if (cradleBattery.containsKey(btAddress)) {
                    if (cradleBattery.containsKey(btAddress)){
                        val oldValue = cradleBattery[btAddress]
                        if (oldValue != null && oldValue == tmpCradleBattery){

                        } else {
                            cradleBattery[btAddress] = tmpCradleBattery
                            hasChanged = true
                        }
                    }

                }
                else {
                    cradleBattery[btAddress] = tmpCradleBattery
                    hasChanged = true
                }

                // When the recharge feature byte is exactly 1, each charging flag comes from index
                // 3 of that side's recharge metadata, and any positive byte means charging.
                if (getBudsSupportRechargeFeature(device)){
                    // Has charging data
                    val tmpLeftCharging = getBudsCharging(getSppMetaDataIndex(device, SmepTag.STATE_RECHARGE_L, 3).toInt())
                    // A missing key or a different boolean both store the new flag and mark a
                    // change.
                    if (!leftBudsCharging.containsKey(btAddress) || (leftBudsCharging.containsKey(btAddress) && leftBudsCharging[btAddress] != tmpLeftCharging)){
                        leftBudsCharging[btAddress] = tmpLeftCharging
                        hasChanged = true
                    }

                    val tmpRightCharging = getBudsCharging(getSppMetaDataIndex(device, SmepTag.STATE_RECHARGE_R, 3).toInt())
                    if (!rightBudsCharging.containsKey(btAddress) || (rightBudsCharging.containsKey(btAddress) && rightBudsCharging[btAddress] != tmpRightCharging)){
                        rightBudsCharging[btAddress] = tmpRightCharging
                        hasChanged = true
                    }

                    val tmpCradleCharging = getBudsCharging(getSppMetaDataIndex(device, SmepTag.STATE_RECHARGE_CRADLE, 3).toInt())
                    if (!cradleCharging.containsKey(btAddress) || (cradleCharging.containsKey(btAddress) && cradleCharging[btAddress] != tmpCradleCharging)){
                        cradleCharging[btAddress] = tmpCradleCharging
                        hasChanged = true
                    }

                    // Changing chargingSupported
                    chargingSupported[btAddress] = true

                } else {
                    // does not hava charging data
                    val tmpLeftWearing = parsedSEMMetaData.filter { it.tag == SmepTag.STATE_WEARING_L }.getOrNull(0)?.value ?: -1
                    // Without the recharge feature, a bud counts as charging when its wearing
                    // state equals INSIDE_CLOSE_BOX or INSIDE_OPEN_BOX; a wearing tag missing from
                    // the payload gives -1, which matches neither, so the bud reads as not
                    // charging.
                    val tmpRightWearing = parsedSEMMetaData.filter { it.tag == SmepTag.STATE_WEARING_R }.getOrNull(0)?.value ?: -1

                    // In case of in box
                    val budsLeftWearingInCase: Boolean = tmpLeftWearing == BudsWearingState.INSIDE_CLOSE_BOX.state || tmpLeftWearing == BudsWearingState.INSIDE_OPEN_BOX.state
                    val budsRightWearingInCase = tmpRightWearing == BudsWearingState.INSIDE_CLOSE_BOX.state || tmpRightWearing == BudsWearingState.INSIDE_OPEN_BOX.state

                    if (!leftBudsCharging.containsKey(btAddress) || (leftBudsCharging.containsKey(btAddress) && leftBudsCharging[btAddress] != budsLeftWearingInCase)){
                        leftBudsCharging[btAddress] = budsLeftWearingInCase
                        hasChanged = true
                    }

                    if (!rightBudsCharging.containsKey(btAddress) || (rightBudsCharging.containsKey(btAddress) && rightBudsCharging[btAddress] != budsRightWearingInCase)){
                        rightBudsCharging[btAddress] = budsRightWearingInCase
                        hasChanged = true
                    }

                    // The cradle is always stored as not charging on this branch, so this marks a
                    // change only on first sight or after the device previously reported true.
                    if (!cradleCharging.containsKey(btAddress) || (cradleCharging.containsKey(btAddress) && cradleCharging[btAddress] != false)){
                        cradleCharging[btAddress] = false
                        hasChanged = true
                    }

                    // Changing chargingSupported
                    chargingSupported[btAddress] = false

                }

                // Merged battery
                val tmpBudsLeftBattery = leftBudsBattery[btAddress]?:-1
                // Merged level is the lower side. Example: left 40, right 60 gives 40; left -1
                // (absent), right 60 gives -1 because -1 <= 60.
                val tmpBudsRightBattery = rightBudsBattery[btAddress]?:-1
                budsBattery[btAddress] = if (tmpBudsLeftBattery <= tmpBudsRightBattery){
                    leftBudsBattery[btAddress] ?: -1
                } else {
                    rightBudsBattery[btAddress] ?: -1
                }

                // Arguments are left battery, left charging, right battery, right charging, cradle
                // battery, cradle charging; cradle charging is -1 unless charging support was
                // confirmed, while the bud charging fields use getIntFromBool.
                val newBatteryInfoObj = BudsBatteryInfo(
                    leftBudsBattery[btAddress]?:-1,
                    getIntFromBool(leftBudsCharging[btAddress]),
                    rightBudsBattery[btAddress]?:-1,
                    getIntFromBool(rightBudsCharging[btAddress]),
                    cradleBattery[btAddress]?:-1,
                    if (chargingSupported[btAddress] == true){
                        getIntFromBool(cradleCharging[btAddress])
                    } else {
                        -1
                    }
                )
                
                if (hasChanged){
                    // When all three stored levels are -1 nothing is posted, yet the maps already
                    // hold the -1s, so an identical later payload counts as no change and is not
                    // posted either.
                    if (leftBudsBattery[btAddress]?:-1 == -1 && rightBudsBattery[btAddress]?:-1 == -1 && cradleBattery[btAddress]?:-1 == -1){
                        Log.i(TAG, "executeIfSPPDataChanged filtered invalid value")
                        return
                    }
                    Log.i(TAG, "executeIfSPPDataChanged change occurred")
                    code.invoke(newBatteryInfoObj)
                } else {
                    Log.i(TAG, "executeIfSPPDataChanged no change occurred")
                }
                Log.i(TAG, "executeIfSPPDataChanged output $newBatteryInfoObj")

            }
            catch (e: Exception){
                // Any exception from parsing or metadata reads is logged and swallowed; maps
                // updated before the throw keep their new values and the lambda is not called.
                Log.i(TAG, "executeIfSPPDataChanged error ${e.localizedMessage}")
                e.printStackTrace()
            }

        } else {
            Log.i(TAG, "executeIfSPPDataChanged data object is null.")
        }
    }

    private fun getBudsCharging(budsChargingStateValue: Int): Boolean {
        Log.i(TAG, "getBudsCharging $budsChargingStateValue")
        // Input is a signed byte widened to Int, so 1 gives true while 0, -1 (the failure value
        // from getSppMetaDataIndex) and bytes above 0x7F (negative after widening) give false.
        return budsChargingStateValue > 0
    }

    /**
     * Returns the buds feature recharge state
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun getBudsSupportRechargeFeature(bluetoothDevice: BluetoothDevice): Boolean {
        // SDK_INT above S_V2 means API 33 or later; older releases always report no recharge
        // support.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2){
            try {
                Log.i(TAG, "getBudsSupportRechargeFeature ${bluetoothDevice.address}")
                val data: ByteArray? = bluetoothDevice.semGetMetadata(BatteryProviderUtility.intToBytes(SmepTag.FEATURE_RECHARGE.tag))
                // the 3rd index contains support state
                // 0x01 if supported
                if (data == null || data.size < 4){
                    Log.i(TAG, "getBudsSupportRechargeFeature returns false because data is null or size is less than 4")
                    return false
                }
                val index = 3
                // The size check above guarantees index 3 exists; only a byte equal to exactly 1
                // counts as supported, any other value returns false.
                val outCome = data[index]!!
                Log.i(TAG, "getBudsSupportRechargeFeature ${outCome.toInt()}")
                outCome == 1.toByte()
            } catch (e: Exception){
                // A failing metadata call is treated the same as an unsupported feature.
                Log.i(TAG, "getBudsSupportRechargeFeature error ${e.localizedMessage}")
                e.printStackTrace()
                return false
            }
        } else {
            Log.i(TAG, "getBudsSupportRechargeFeature below Android TOS")
            return false
        }
    }

    private fun getCradleCharging(cradleChargingValueState: Int): Boolean {
        Log.i(TAG, "getCradleCharging $cradleChargingValueState")
        return cradleChargingValueState > 0
    }

    /**
     * Returns the sparsely populated output object
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun getIndividualSppBatteryData(device: BluetoothDevice): BudsBatteryInfo? {
        // Reads every tag live from the device and overwrites the stored maps unconditionally, so
        // later broadcasts are compared against these fresh values rather than older ones.
        val btAddress = device.address
        Log.i(TAG, "getIndividualSppBatteryData() $btAddress, connected")
        try {
            // A missing tag, a short array or an exception each come back as byte -1, which widens
            // to -1 here.
            leftBudsBattery[btAddress] = getSppMetaDataIndex(device, SmepTag.STATE_BATTERY_L, 3).toInt()

            rightBudsBattery[btAddress] = getSppMetaDataIndex(device, SmepTag.STATE_BATTERY_R, 3).toInt()

            cradleBattery[btAddress] = getSppMetaDataIndex(device, SmepTag.STATE_BATTERY_CRADLE, 3).toInt()


            // Check if charging state is supported
            if (getBudsSupportRechargeFeature(device)) {
                // Has charging data
                leftBudsCharging[btAddress] = getBudsCharging(getSppMetaDataIndex(device, SmepTag.STATE_RECHARGE_L, 3).toInt())

                rightBudsCharging[btAddress] = getBudsCharging(getSppMetaDataIndex(device, SmepTag.STATE_RECHARGE_R, 3).toInt())

                cradleCharging[btAddress] =  getCradleCharging(getSppMetaDataIndex(device, SmepTag.STATE_RECHARGE_CRADLE, 3).toInt())

                // Changing chargingSupported
                chargingSupported[btAddress] = true

            } else {
                // does not hava charging data
                val tmpLeftWearing = getSppMetaDataIndex(device, SmepTag.STATE_WEARING_L, 3).toInt()

                val tmpRightWearing = getSppMetaDataIndex(device, SmepTag.STATE_WEARING_R, 3).toInt()

                // In case of in box
                val budsLeftWearingInCase = tmpLeftWearing == BudsWearingState.INSIDE_CLOSE_BOX.state || tmpLeftWearing == BudsWearingState.INSIDE_OPEN_BOX.state
                val budsRightWearingInCase = tmpRightWearing == BudsWearingState.INSIDE_CLOSE_BOX.state || tmpRightWearing == BudsWearingState.INSIDE_OPEN_BOX.state

                leftBudsCharging[btAddress] = budsLeftWearingInCase
                rightBudsCharging[btAddress] = budsRightWearingInCase
                cradleCharging[btAddress] = false

                // Changing chargingSupported
                chargingSupported[btAddress] = false

            }

            Log.i(TAG, "getIndividualSppBatteryData() charging supported ${chargingSupported[btAddress]}")

            // Merged battery
            val tmpBudsLeftBattery = leftBudsBattery[btAddress]?:-1
            val tmpBudsRightBattery = rightBudsBattery[btAddress]?:-1
            // Same lower-side merge as executeIfSPPDataChanged; a -1 on either side wins.
            budsBattery[btAddress] = if (tmpBudsLeftBattery <= tmpBudsRightBattery){
                leftBudsBattery[btAddress] ?: -1
            } else {
                rightBudsBattery[btAddress] ?: -1
            }

            // Unlike the broadcast path, cradle charging here is always passed through
            // getIntFromBool, so an unsupported cradle reports 0 instead of -1.
            val newBatteryInfoObj = BudsBatteryInfo(
                leftBudsBattery[btAddress] ?: -1,
                getIntFromBool(leftBudsCharging[btAddress]),
                rightBudsBattery[btAddress] ?: -1,
                getIntFromBool(rightBudsCharging[btAddress]),
                cradleBattery[btAddress] ?: -1,
                getIntFromBool(cradleCharging[btAddress])
            )

            Log.i(TAG, "getIndividualSppBatteryData() output $newBatteryInfoObj")

            return newBatteryInfoObj

        } catch (e: Exception) {
            // Any exception discards the partial object and returns null, though map entries
            // written before the throw remain.
            Log.i(TAG, "getIndividualSppBatteryData() error ${e.localizedMessage}")
            e.printStackTrace()
        }
        return null
    }

    private fun getIndividualStockBatteryData(device: BluetoothDevice, connected: Boolean): BudsBatteryInfo?{
        val btAddress = device.address
        // The connected branch reads one level from the device; the disconnected branch returns an
        // all -1 object rather than null.
        if (connected){

            Log.i(TAG, "getIndividualStockBatteryData() $btAddress, connected")
            try {
                // Looks up getBatteryLevel by reflection on the BluetoothDevice instance; a
                // missing method or a failed cast lands in the catch block.
                val temp = device.javaClass.getMethod("getBatteryLevel")
                val res = temp.invoke(device) as Int
                budsBattery[btAddress] = res
                // The single level is mirrored to left and right; charging and cradle fields stay
                // -1.
                val newBatteryInfoObj = BudsBatteryInfo(budsBattery[btAddress]?:-1,
                    -1,
                    budsBattery[btAddress]?:-1,
                    -1,
                    -1,
                    -1)
                Log.i(TAG, "getIndividualStockBatteryData() output $newBatteryInfoObj")
                return newBatteryInfoObj
            } catch (e: Exception){
                Log.i(TAG, "getIndividualStockBatteryData() error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
        else {
            Log.i(TAG, "getIndividualStockBatteryData() $btAddress, not connected")
            val newBatteryInfoObj = BudsBatteryInfo(-1,
                -1,
                -1,
                -1,
                -1,
                -1)
            return newBatteryInfoObj
        }
        // Reached only when the connected branch threw, which leaves getBatteryInfo with its empty
        // defaults.
        return null
    }

    private fun getIntFromBool(boolValue: Boolean?): Int {
        // null gives -1, false gives 0 and true gives 1, so listeners can tell an unknown flag
        // from a false one.
        if (boolValue != null){
            return if (boolValue == false){
                0
            } else {
                1
            }
        }
        return -1
    }

    /**
     * Gets the corresponding index out of the buds SPP meta data
     */
    private fun getSppMetaDataIndex(
        bluetoothDevice: BluetoothDevice,
        metaDataTag: SmepTag,
        arrayIndex: Int
    ): Byte {
        // Returns the byte at arrayIndex of the metadata stored under the tag's integer id
        // (converted with intToBytes), or -1 when the data is null, too short or the call throws.
        Log.i(TAG, "getSppMetaDataIndex() ${bluetoothDevice.address} , tag ${metaDataTag.desc} , arrIndex $arrayIndex")

        try {
            val data = bluetoothDevice
                .semGetMetadata(BatteryProviderUtility.intToBytes(metaDataTag.tag))

            if (data == null) {
                Log.i(TAG, "getSppMetaDataIndex() data is null")
                return -1
            }

            // Index 3 needs an array of at least four bytes; a shorter array gives -1 rather than
            // an exception.
            if (arrayIndex < data.size) {
                val output = data[arrayIndex]
                Log.i(TAG, "getSppMetaDataIndex() output ${output.toInt()}")
                return output
            } else {
                Log.i(TAG, "getSppMetaDataIndex() arrayIndex is outside bound of ${data.size}")
                return -1
            }
        } catch (e: Exception){
            Log.i(TAG, "getSppMetaDataIndex() error ${e.localizedMessage}")
            e.printStackTrace()
            return -1
        }

    }

    /**
     * Update the input method with appropriate data
     */
    private fun postValueToListener(deviceBatteryInfo: IDeviceBatteryInfo?){
        // A null info object or an unset listener drops the update; nothing is queued for later.
        if (providerListener != null && deviceBatteryInfo != null){
            providerListener?.onSendBatteryChange(deviceBatteryInfo)
            Log.i(TAG, "postValueToListener() posted $deviceBatteryInfo")
        } else {
            Log.i(TAG, "postValueToListener() receiver not set")
        }
    }

    /**
     * Prints the SPP meta data
     */
    private fun printSPPData(data: ArrayList<SEMMetaData>){
        // Logs each parsed entry's tag description, value and tag id.
        for (info in data){
            Log.i(TAG, "printSPPData ${info.tag.desc} : value ${info.value}, tag id ${info.tag.tag}")
        }
    }

    /**
     * Registers the receivers
     */
    private fun registerReceivers(){
        val intentFilter = IntentFilter()
        // The same condition as checkPlatformForNonSPP: the stock battery action is used there,
        // the metadata action otherwise, never both.
        if (!SharedCommonUtils.isSamsungDevice() || SharedCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_3_1)){
            Log.i(TAG, "registerReceivers() Non samsung device or less than one ui 3.1")
            intentFilter.addAction(BatteryProviderConstants.BLUETOOTH_BATTERY_CHANGE)
        } else {
            Log.i(TAG, "registerReceivers() Samsung device + OneUi 3.1 or above")
            intentFilter.addAction("com.samsung.bluetooth.device.action.META_DATA_CHANGED")
        }

        try {
            // API 33 and above use the overload with a flags argument, marking the receiver
            // exported so broadcasts from other processes reach it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mReceiver, intentFilter, null, null, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(mReceiver, intentFilter)
            }
            Log.i(TAG, "registerReceivers() receiver registered")
        } catch (e: Exception){
            Log.i(TAG, "registerReceivers() receiver error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * Unregister the receivers
     */
    private fun unregisterReceivers(){
        try {
            // unregisterReceiver throws for a receiver that is not registered; the exception is
            // caught and logged.
            context.unregisterReceiver(mReceiver)
            Log.i(TAG, "unregisterReceivers() receiver unregistered")
        } catch (e: Exception){
            Log.i(TAG, "unregisterReceivers() receiver error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /*
    * Overrides
    * */

    override fun destroy() {
        // Unregisters through the flag-guarded path, so destroy is harmless when nothing was
        // registered; stored maps are left as they are until init clears them.
        Log.i(TAG, "destroy()")
        unregisterDeviceBatteryInfoChanged("")
        bluetoothAdapter = null

    }

    /**
     * Returns the BatteryInfo from last activated device
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun getBatteryInfo(): BatteryInfo {
        // A local copy keeps the same headset for the whole method even if
        // onBudsLastActivatedChanged replaces the field meanwhile.
        val lastBuds = mLastActivatedBuds
        val individualObject = if (lastBuds != null){
            if (lastBuds.isConnected){
                // The metadata path needs the same platform test as checkPlatformForSPP and a
                // device that passes isBluetoothDeviceSPPSupportedBuds; every other case uses the
                // stock path.
                if (SharedCommonUtils.isSamsungDevice() && !SharedCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_3_1)){
                    if (BatteryProviderUtility.isBluetoothDeviceSPPSupportedBuds(context, lastBuds.device!!)){
                        getIndividualSppBatteryData(lastBuds.device!!)
                    } else {
                        getIndividualStockBatteryData(lastBuds.device!!, true)
                    }
                } else {
                    getIndividualStockBatteryData(lastBuds.device!!, true)
                }
            } else {
                // A disconnected headset still yields an object, filled with -1 values.
                getIndividualStockBatteryData(lastBuds.device!!, false)
            }
        } else {
            null
        }

        // Starts from getEmptyBatteryInfo so the result is non-null even when no headset is set or
        // the reader returned null; only the six buds fields are copied over.
        val batteryInfoObject = BatteryProviderUtility.getEmptyBatteryInfo()
        if (individualObject != null){
            batteryInfoObject.budsLeftBattery = individualObject.budsLeftBattery
            batteryInfoObject.budsLeftCharging = individualObject.budsLeftCharging
            batteryInfoObject.budsRightBattery = individualObject.budsRightBattery
            batteryInfoObject.budsRightCharging = individualObject.budsRightCharging
            batteryInfoObject.budsCradleBattery = individualObject.budsCradleBattery
            batteryInfoObject.budsCradleCharging = individualObject.budsCradleCharging
        }

        return batteryInfoObject
    }

    override fun init() {
        // Clears every per-address map so stale values from earlier sessions cannot suppress the
        // first change of a new one.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        leftBudsBattery.clear()
        rightBudsBattery.clear()
        cradleBattery.clear()
        leftBudsCharging.clear()
        rightBudsCharging.clear()
        cradleCharging.clear()
        budsBattery.clear()
        chargingSupported.clear()
        Log.i(TAG, "init()")
    }

    /**
     * Receives the last activated device and post change after desired delay
     */
    override fun onBudsLastActivatedChanged(lastActivatedBuds: Headset?) {
        // The new headset takes effect at once for the receiver, while the listener gets a full
        // snapshot 1000 ms later on the Timer's background thread; each call creates its own
        // Timer, so rapid calls each post a snapshot.
        mLastActivatedBuds = lastActivatedBuds
        val timer = Timer()
        timer.schedule(object : TimerTask(){
            override fun run() {
                // Cancelling inside run ends this Timer's thread after its single run.
                timer.cancel()
                if (providerListener != null){
                    // getBatteryInfo runs on the timer thread, reading the same maps that the
                    // receiver writes, which is why they are ConcurrentHashMaps.
                    val batteryInfoObject = getBatteryInfo()
                    // Repacks the BatteryInfo fields into a BudsBatteryInfo in the positional
                    // order left battery, left charging, right battery, right charging, cradle
                    // battery, cradle charging.
                    providerListener?.onSendBatteryChange(BudsBatteryInfo(
                        batteryInfoObject.budsLeftBattery,
                        batteryInfoObject.budsLeftCharging,
                        batteryInfoObject.budsRightBattery,
                        batteryInfoObject.budsRightCharging,
                        batteryInfoObject.budsCradleBattery,
                        batteryInfoObject.budsCradleCharging
                    ))
                }
            }
        }, 1000)

    }

    override fun onRingLastActivatedChanged(lastActivatedRing: RingDevice?) {
        // Ring devices are handled elsewhere; this provider ignores them.
        return
    }

    override fun registerDeviceBatteryInfoChanged(packageName: String) {
        // The package name is not used; a second call while registered only logs.
        if (isReceiverRegistered == false){
            registerReceivers()
            isReceiverRegistered = true;
        } else {
            Log.i(TAG, "registerDeviceBatteryInfoChanged() already registered")
        }

    }

    override fun setBatteryProviderListener(listener: IBatteryInfoListener?) {
        // A null listener stops all posting, because postValueToListener and the delayed snapshot
        // both check it first.
        providerListener = listener
    }

    override fun unregisterDeviceBatteryInfoChanged(packageName: String) {
        // Clears the flag after unregistering so a later registerDeviceBatteryInfoChanged can
        // register again.
        if (isReceiverRegistered == true){
            unregisterReceivers()
            isReceiverRegistered = false;
        } else {
            Log.i(TAG, "registerDeviceBatteryInfoChanged() already unregistered")
        }
    }


}
