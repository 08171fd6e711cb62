/*
 * Keeps battery readings for connected wearables and turns them into display text. Per-device
 * readings arrive as plugin response or cradle update broadcasts. They are stored as JSON in
 * shared preferences, keyed by device address, and read back by getBatteryLevel. That method
 * parses them into BatteryLevel and asks the device's plugin for a fresh value when the stored one
 * is older than five minutes. The main device's level comes through a battery info listener and is
 * saved as formatted text. setCallback must run before any receiver or listener is registered,
 * because every update path calls onDataUpdated on that callback.
 */
package com.samsung.wearable.bandplugin.maininfo.devicedashboard

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.maininfo.drawer.devicebar.Util
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.hostmanager.aidl.batteryinfo.IBatteryInfoListener
import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo
import registry.DeviceDatabase
import registry.DeviceRecord
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Request times live in this instance, so throttling applies only to calls made through the same
 * presenter.
 */
class DeviceBatteryPresenter {

    companion object {
        private val TAG = DeviceBatteryPresenter::class.java.simpleName

        /**
         * Preference file holding one JSON string per device address, written by
         * setDeviceBatteryInfo and read by getDeviceBatteryInfo.
         */
        const val PREF_DEVICE_BATTERY = "pref_device_battery"
        /**
         * Preference file holding only the formatted main-device text, stored under the
         * BATTERY_INFO key.
         */
        const val PREF_MAIN_DEVICE_BATTERY = "pref_main_device_battery"
        /**
         * Used both as a field name inside each per-device JSON value and as the key in the
         * main-device preference file.
         */
        const val BATTERY_INFO = "battery_info"

        const val ACTION_BATTERY_LEVEL = "action_battery_level"

        /**
         * Keys read from the payload only for earbud_sprout, earbud and ring types in
         * updateBatteryLevel.
         */
        const val ATTR_RIGHT_BATTERY_LEVEL = "rightBatteryLevel"
        const val ATTR_LEFT_BATTERY_LEVEL = "leftBatteryLevel"
        const val ATTR_TOTAL_BATTERY_LEVEL = "totalBatteryLevel"
        const val ATTR_CRADLE_BATTERY_LEVEL = "cradleBatteryLevel"
        const val ACTION_CRADLE_BATTERY_UPDATE = "com.samsung.android.ringplugin.CRADLE_BATTERY_UPDATE"

        const val ACTION_PLUGIN_REQUEST = "com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST"
        const val ACTION_PLUGIN_RESPONSE = "com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE"

        const val EXTRA_REQUEST_PACKAGE_NAME = "request_package_name"
        const val EXTRA_REQUEST_ACTION = "request_action"
        const val EXTRA_DEVICE_ADDRESS = "device_address"
        const val EXTRA_DEVICE_TYPE = "device_type"
        const val EXTRA_DATA = "data"
        const val EXTRA_RESULT = "result"
        const val DEVICE_TYPE = "device_type"
        const val LAST_TIME = "last_time"
        const val RESULT_FAILURE = "failure"
        const val RESULT_SUCCESS = "success"

        /**
         * getBatteryLevel discards a stored reading older than this.
         */
        private const val VALIDITY_TERM = 5 * 60 * 1000L // 5 Minutes
        /**
         * Minimum gap between on-demand requests for one address in getBatteryLevel.
         */
        private const val MIN_REQUEST_PERIOD = 3 * 1000L // 3 seconds

        /**
         * handleUpdateRingCradle uses this twice: as the recent-request window and as the delay
         * before the follow-up request.
         */
        private const val RING_CRADLE_BATTERY_DISPLAY_TIME : Long = 10 * 1000L // 10 seconds

        /**
         * A value of -1 marks an unknown level and null marks a key absent from the payload. Every
         * formatter skips both, so a reading with nothing known formats to an empty string.
         */
        class BatteryLevel(
            var type: String,
            var total: Int?,
            var left: Int?,
            var right: Int?,
            var cradle: Int?,
            var millisReceived: Long,
        ) {
            fun isBudsCradleValue(): Boolean {
                return cradle != null && cradle!! > -1
            }

            /**
             * A known total wins over the sides: total 80 gives "L • R 80%". With no total, left
             * 70 and right 65 give "L 70% • R 65%", and right 65 alone gives "R 65%" with no
             * leading separator.
             */
            fun toBudsString(): String {
                val fmtLocale = Util.getLocale()
                var text = ""
                if (total != null && total!! > -1) {
                    text = String.format(fmtLocale, "L • R %d%%", total!!)
                } else {
                    if (left != null && left!! > -1) {
                        text += String.format(fmtLocale, "L %d%%", left!!)
                    }
                    if (right != null && right!! > -1) {
                        if (text.isNotEmpty()) {
                            text += " • "
                        }
                        text += String.format(fmtLocale, "R %d%%", right!!)
                    }
                }
                return text
            }

            /**
             * Returns the localized cradle label, a space and the percentage, or an empty string
             * when the cradle level is unknown.
             */
            fun toCradleString(): String {
                val fmtLocale = Util.getLocale()
                var text = ""
                if (cradle != null && cradle!! > -1) {
                    text = HostManagerApplication.getAppContext().getString(R.string.cradle) + " "
                    text += String.format(fmtLocale, "%d%%", cradle)
                }
                return text
            }

            /**
             * Plain percentage for device types that report a single number, such as 85 becoming
             * "85%".
             */
            fun toOthersString(): String {
                var text = ""
                if (total != null && total!! > -1) {
                    text += String.format(Util.getLocale(), "%d%%", total!!)
                }
                return text
            }

            /**
             * Same as toOthersString but prefixed with the localized ring label and a space.
             */
            fun toRingString(): String {
                var text = ""
                if (total != null && total!! > -1) {
                    text = HostManagerApplication.getAppContext().getString(R.string.ring) + " "
                    text += String.format(Util.getLocale(), "%d%%", total!!)
                }
                return text
            }

            override fun toString(): String {
                return "[$millisReceived] $type : totalBatteryLevel=$total, leftBatteryLevel=$left, rightBatteryLevel=$right, cradleBatteryLevel=$cradle"
            }
        }
    }

    /**
     * Last request time per upper-cased address, so addresses differing only in letter case share
     * one throttle entry. Only requestBatteryLevel writes it, and only after its broadcast was
     * sent.
     */
    private val sLastRequestMillis = mutableMapOf<String, Long>()
    /**
     * Must be set through setCallback before any broadcast or listener event arrives. Otherwise
     * the first onDataUpdated call throws UninitializedPropertyAccessException.
     */
    private lateinit var mDeviceInfo: IDeviceInfo.Battery
    /**
     * Created on the first handleSendPluginRequest call and kept, so later calls can cancel the
     * delayed request still pending on it.
     */
    private var handler: Handler? = null
    /**
     * Looper.myLooper() is null on a thread without a looper, so constructing this presenter on
     * such a thread throws.
     */
    private val mHandler: Handler = Handler(Looper.myLooper()!!)
    /**
     * Routes plugin responses to handleResponseAction and cradle updates to
     * handleUpdateRingCradle. Other actions are only logged.
     */
    private val mDeviceDataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            HomeLog.i(TAG, "mDeviceDataReceiver():onReceive action : $action")
            if (ACTION_PLUGIN_RESPONSE.equals(action)) {
                handleResponseAction(intent)
            } else if (ACTION_CRADLE_BATTERY_UPDATE.equals(action)) {
                handleUpdateRingCradle(context, intent)
            }
        }
    }

    /**
     * A null info is ignored. Otherwise the formatted text replaces the saved main-device text and
     * the callback is told to refresh.
     */
    private val mBatteryListener = object : IBatteryInfoListener.Stub() {
        override fun onReceiveBatteryInfo(batteryInfo: WearableBatteryInfo?) {
            val context = HostManagerApplication.getAppContext()
            var batteryText = ""
            batteryInfo?.let {
                HomeLog.i(TAG, "onBatteryLevelChanged() : $it , level : ${it.batteryLevel}")
                batteryText = updateBatteryText(context, it)
                setMainBatteryInfo(batteryText)
                mDeviceInfo.onDataUpdated()
            }
        }
    }

    /**
     * Returns an empty string when the address has no saved entry, which loadDeviceBatteryInfo
     * treats as no data.
     */
    private fun getDeviceBatteryInfo(deviceAddress: String): String? {
        HomeLog.i(TAG, "getDeviceBatteryInfo()::deviceAddress = $deviceAddress")
        var deviceBatteryInfo: String? = null
        val sp = HostManagerApplication.getAppContext()
            .getSharedPreferences(PREF_DEVICE_BATTERY, Context.MODE_PRIVATE)
        if (sp != null) {
            deviceBatteryInfo = sp.getString(deviceAddress, "")
        }
        return deviceBatteryInfo
    }

    /**
     * Cancels any pending request before posting a new one, so bursts collapse into one. Calls at
     * 0 s and 4 s leave a single request firing at 14 s.
     */
    private fun handleSendPluginRequest(deviceId: String) {
        if (handler == null) {
            handler = Handler()
        } else {
            handler!!.removeCallbacksAndMessages(null)
        }

        handler?.postDelayed(
            {
                requestBatteryLevel(deviceId)
            }, RING_CRADLE_BATTERY_DISPLAY_TIME
        )
    }


    /**
     * Returns null when the key is missing or its value cannot be read as an integer, instead of
     * failing the whole parse.
     */
    private fun jsonUtilGetInteger(json: JSONObject, name: String): Int? {
        return try {
            json.getInt(name)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * The fallback reading has millisReceived 0, so getBatteryLevel always finds it stale and may
     * trigger a request.
     */
    private fun loadDeviceBatteryInfo(deviceAddress: String): BatteryLevel {
        val data = getDeviceBatteryInfo(deviceAddress)
        return if (TextUtils.isEmpty(data)) {
            BatteryLevel("", -1, -1, -1, -1, 0L)
        } else try {
            // A missing battery_info, last_time or device_type key throws and lands in the catch,
            // giving the fallback reading.
            val jsonObject = JSONObject(data!!)
            val mBatteryInfo = jsonObject.getString(BATTERY_INFO)
            val lastTime = jsonObject.getLong(LAST_TIME)
            val deviceType = jsonObject.getString(DEVICE_TYPE)
            val diff = System.currentTimeMillis() - lastTime

            HomeLog.i(
                TAG,
                "loadDeviceInfo()::batteryInfo = $mBatteryInfo, lastTime = $lastTime, diff = $diff, deviceType = $deviceType"
            )
            updateBatteryLevel(deviceType, mBatteryInfo, lastTime)
        } catch (e: Throwable) {
            HomeLog.e(TAG, "loadDeviceBatteryInfo() : Exception : $e")
            BatteryLevel("", -1, -1, -1, -1, 0L)
        }
    }

    /**
     * Looks up the device's plugin package in the registry and sends it a battery-level request
     * naming this app as the requester. The reply is expected as an ACTION_PLUGIN_RESPONSE
     * broadcast.
     */
    private fun requestBatteryLevel(address: String) {
        try {
            HomeLog.d(TAG, "requestBatteryLevel($address)")
            val context = HostManagerApplication.getAppContext()
            // An empty registry result or a blank package name ends in the catch. In that case no
            // broadcast is sent and no request time is recorded.
            val devices = DeviceDatabase().getDeviceRegistryData(address, context) as List<DeviceRecord>
            val packageName: String? = devices[0].packageName

            HomeLog.e(TAG, "requestBatteryLevel  packageName : $packageName")

            if (TextUtils.isEmpty(packageName)) throw Exception("packageName == null")
            val intent = Intent(ACTION_PLUGIN_REQUEST)
            intent.putExtra(EXTRA_DEVICE_ADDRESS, address)
            intent.putExtra(EXTRA_REQUEST_ACTION, ACTION_BATTERY_LEVEL)
            intent.putExtra(EXTRA_REQUEST_PACKAGE_NAME, context.packageName)
            intent.setPackage(packageName!!)
            context.sendBroadcast(
                intent,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER"
            )
            // Stamped only after sendBroadcast returns, so failed attempts do not hold off the
            // next one.
            sLastRequestMillis[address.uppercase(Locale.getDefault())] = System.currentTimeMillis()
        } catch (th: Throwable) {
            HomeLog.e(TAG, "requestBatteryLevel($address) : Exception : $th")
        }
    }

    /**
     * Sends the same request as requestBatteryLevel but records no request time, so it is not
     * counted by the throttle.
     */
    private fun sendPluginRequest(address: String) {
        try {
            HomeLog.d(TAG, "sendPluginRequest($address)")
            val context = HostManagerApplication.getAppContext()
            val devices = DeviceDatabase().getDeviceRegistryData(address, context) as List<DeviceRecord>
            val packageName: String? = devices[0].packageName

            HomeLog.e(TAG, "sendPluginRequest  packageName : $packageName")

            if(TextUtils.isEmpty(packageName)) throw Exception("packageName == null")
            val intent = Intent(ACTION_PLUGIN_REQUEST)
            intent.putExtra(EXTRA_DEVICE_ADDRESS, address)
            intent.putExtra(EXTRA_REQUEST_ACTION, ACTION_BATTERY_LEVEL)
            intent.putExtra(EXTRA_REQUEST_PACKAGE_NAME, context.packageName)
            intent.setPackage(packageName!!)
            context.sendBroadcast(
                intent,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER"
            )
        } catch (th: Throwable) {
            HomeLog.e(TAG, "sendPluginRequest($address) : Exception : $th")
        }
    }

    /**
     * Stores e.g. {"battery_info":"85","last_time":<now>,"device_type":"watch"} under the address.
     * The time is taken here, at storage, not from the device.
     */
    private fun setDeviceBatteryInfo(address: String, deviceType: String, data: String) {
        try {
            val context = HostManagerApplication.getAppContext()
            val timestamp = System.currentTimeMillis()
            val jsonObject = JSONObject()
            jsonObject.put(BATTERY_INFO, data)
            jsonObject.put(LAST_TIME, timestamp)
            jsonObject.put(DEVICE_TYPE, deviceType)
            val value = jsonObject.toString()
            val sp = context.getSharedPreferences(PREF_DEVICE_BATTERY, Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sp.edit()
            editor.putString(address, value)
            editor.apply()
        } catch (th: Throwable) {
            throw th
        }
    }

    private fun setMainBatteryInfo(batteryInfo: String) {
        val context = HostManagerApplication.getAppContext()
        val sp = context.getSharedPreferences(PREF_MAIN_DEVICE_BATTERY, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(BATTERY_INFO, batteryInfo)
        editor.apply()
    }

    /**
     * Buds and ring payloads are parsed as JSON. Any other type must be a bare integer string,
     * e.g. "85" gives total 85 with left, right and cradle left at -1.
     */
    private fun updateBatteryLevel(
        type: String, data: String, timestamp: Long
    ): BatteryLevel {
        HomeLog.d(TAG, "updateBatteryLevel() : type= $type , data= $data")
        return try {
            var total: Int? = -1
            var left: Int? = -1
            var right: Int? = -1
            var cradle: Int? = -1
            when (type) {
                "earbud_sprout", "earbud", "ring" -> {
                    val json = JSONObject(data)
                    total = jsonUtilGetInteger(json, ATTR_TOTAL_BATTERY_LEVEL)
                    left = jsonUtilGetInteger(json, ATTR_LEFT_BATTERY_LEVEL)
                    right = jsonUtilGetInteger(json, ATTR_RIGHT_BATTERY_LEVEL)
                    cradle = jsonUtilGetInteger(json, ATTR_CRADLE_BATTERY_LEVEL)
                }
                else -> {
                    // A non-numeric string throws NumberFormatException, caught below, giving the
                    // fallback reading with type "".
                    total = data.toInt()
                }
            }
            val mBatteryLevel = BatteryLevel(type, total, left, right, cradle, timestamp)
            HomeLog.d(TAG, "updateBatteryLevel() : mBatteryLevel=$mBatteryLevel")
            mBatteryLevel
        } catch (e: Throwable) {
            HomeLog.e(TAG, "updateBatteryLevel() : Exception : $e")
            BatteryLevel("", -1, -1, -1, -1, 0L)
        }
    }

    /**
     * Returns the stored reading only while it is younger than five minutes. Otherwise it returns
     * null and requests a fresh value, at most once per three seconds per address.
     */
    fun getBatteryLevel(address: String): BatteryLevel? {
        var mBatteryLevel: BatteryLevel?
        val curMillis = System.currentTimeMillis()
        mBatteryLevel = loadDeviceBatteryInfo(address)
        HomeLog.d(TAG, "v($address) : mBatteryLevel=$mBatteryLevel")
        // Stored at 0 and read at 400000 ms: 0 + 300000 < 400000, so the reading counts as stale.
        if(mBatteryLevel != null && mBatteryLevel!!.millisReceived + VALIDITY_TERM < curMillis) {
            mBatteryLevel = null
        }
        if(mBatteryLevel == null) {
            val lastRequestMillis = sLastRequestMillis[address.uppercase(Locale.getDefault())]
            HomeLog.d(TAG, "getBatteryLevel($address) : lastRequestMillis=$lastRequestMillis")
            // A last request at 398000 and now at 400000 gives 401000, which is not below 400000,
            // so no new request is sent.
            if(lastRequestMillis == null || lastRequestMillis + MIN_REQUEST_PERIOD < curMillis) {
                requestBatteryLevel(address)
            }
        }
        HomeLog.d(TAG, "getBatteryLevel($address) : result=$mBatteryLevel")
        return mBatteryLevel
    }

    /**
     * Returns an empty string when no main-device text has been saved yet.
     */
    fun getMainBatteryInfo(): String {
        val context = HostManagerApplication.getAppContext()
        val sp = context.getSharedPreferences(PREF_MAIN_DEVICE_BATTERY, Context.MODE_PRIVATE)
        val level = sp?.getString(BATTERY_INFO, "")
        HomeLog.i(TAG, "getMainBatteryInfo() : level : $level")
        return level.toString()
    }

    /**
     * Only battery-level replies with a result of "success", in any letter case, are stored. A
     * missing result counts as failure, and a missing data extra is stored as an empty string.
     */
    fun handleResponseAction(intent: Intent) {
        val action = intent.getStringExtra(EXTRA_REQUEST_ACTION)
        val deviceId = intent.getStringExtra(EXTRA_DEVICE_ADDRESS)
        var deviceType = intent.getStringExtra(EXTRA_DEVICE_TYPE)
        var data: String? = ""
        deviceType = deviceType ?: ""

        HomeLog.d(TAG, "handleResponseAction action : $action, deviceId : $deviceId, deviceType : $deviceType")

        if (action == ACTION_BATTERY_LEVEL) {
            data = intent.getStringExtra(EXTRA_DATA)
            data = data ?: ""
            var result = intent.getStringExtra(EXTRA_RESULT)
            result = result ?: RESULT_FAILURE
            HomeLog.d(TAG, "handleResponseAction data : $data, result : $result")
            if (RESULT_SUCCESS.equals(result, ignoreCase = true)) {
                // Throws NullPointerException if the reply lacks a device address.
                setDeviceBatteryInfo(deviceId!!, deviceType, data)
                mDeviceInfo.onDataUpdated()
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun handleUpdateRingCradle(context: Context, intent: Intent) {
        val currentMillis = System.currentTimeMillis()
        val deviceId = intent.getStringExtra(EXTRA_DEVICE_ADDRESS)
        var data = intent.getStringExtra(EXTRA_DATA)
        data = data ?: ""
        HomeLog.d(TAG, "handleUpdateRingCradle data : $data, deviceId : $deviceId")
            // Always stored under type "ring", whatever the sender's device type, so
            // updateBatteryLevel parses it as ring JSON.
            setDeviceBatteryInfo(deviceId!!, "ring", data)
            mDeviceInfo.onDataUpdated()
        val lastRequestMillis = sLastRequestMillis[deviceId.uppercase(Locale.getDefault())]

        HomeLog.d(TAG, "handleUpdateRingCradle($deviceId) : lastRequestMillis=$lastRequestMillis")

        // Last request at 5000 and now at 12000 gives 15000, which is not below 12000, so no
        // follow-up is scheduled.
        if(lastRequestMillis == null || lastRequestMillis + RING_CRADLE_BATTERY_DISPLAY_TIME < currentMillis) {
            handleSendPluginRequest(deviceId)
        }

    }

    /**
     * Only senders holding the named permission can reach the receiver. The same permission is
     * used on outgoing requests.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag", "WrongConstant")
    fun registerBatteryReceiver(context: Context?) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_PLUGIN_RESPONSE)
        intentFilter.addAction(ACTION_CRADLE_BATTERY_UPDATE)
        // From Android 13 a receiver for broadcasts from other apps must pass an export flag.
        // Older versions use the four-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                mDeviceDataReceiver,
                intentFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context?.registerReceiver(
                mDeviceDataReceiver,
                intentFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null
            )
        }
        HomeLog.i(TAG, "registerBatteryReceiver ")
    }

    /**
     * The listener's hashCode string is the registration key, and unregisterListener rebuilds it
     * from the same object, so both calls must go through this instance. An immediate battery info
     * request follows registration.
     */
    fun registerListener() {
        HomeLog.i(TAG, "registerListener ")
        HostManagerInterface.getInstance().registerBatteryInfoListener(mBatteryListener.hashCode().toString(),mBatteryListener)
        HostManagerInterface.getInstance().requestBatteryInfo()
    }

    fun setCallback(callback: IDeviceInfo.Battery) {
        mDeviceInfo = callback
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which is
     * caught and printed here.
     */
    fun unregisterBatteryReceiver(context: Context?) {
        try {
            context?.unregisterReceiver(mDeviceDataReceiver)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterListener() {
        HostManagerInterface.getInstance().unRegisterBatteryInfoListener(mBatteryListener.hashCode().toString())
    }

    /**
     * Level -1 gives an empty string with no charging text. For a known level, the charging suffix
     * depends on whether the level is exactly 100, e.g. charging at 100 gives the level text, a
     * comma and the fully charged text.
     */
    fun updateBatteryText(context: Context, batteryInfo: WearableBatteryInfo): String {
        var batteryText = ""
        var chargeText = ""

        batteryText = if (batteryInfo.batteryLevel == -1) {
            ""
        } else {
            String.format(
                context.getString(R.string.battery_level_dot_st),
                batteryInfo.batteryLevel
            )
        }

        chargeText = if (batteryInfo.chargingStatus) {
            if (batteryInfo.batteryLevel == 100) {
                context.getString(R.string.battery_fully_charged)
            } else {
                context.getString(R.string.device_status_battery_charging_text)
            }
        } else {
            ""
        }

        // The charging text is only shown together with a known battery level
        return if (batteryText != "" && chargeText != "") "$batteryText, $chargeText" else batteryText
    }
}
