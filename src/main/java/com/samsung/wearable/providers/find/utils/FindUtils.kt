/*
 * Holds helpers for the find feature: Bluetooth name lookup, ring and connection labels,
 * per-operation timeouts, choice of response action, JSON field readers, request dispatch, and
 * masking of ids for logging. dispatchFmmRequest reads "operation", "uid" and per-operation extras
 * from an intent, then calls exactly one IFmmRemoteRequest method. FindSimpleResponse relies on
 * this to replay requests as failure replies. The JSON readers return a default instead of
 * throwing when the object, the field or its type is missing. makePrivacyInfo uses omitDeviceId
 * and omitToken to hide parts of ids, serials and tokens.
 */
package com.samsung.wearable.providers.find.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.samsung.wearable.app.watchmanager.plugin.libfactory.bluetooth.BluetoothDeviceFactory
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

object FindUtils {

    private const val TAG = "FindUtils"

    /**
     * Timeouts in milliseconds: 120000 for location, 60000 for other actions, 180000 for device
     * info.
     */
    private const val LOCATION_TIMEOUT = 2 * 60 * 1000L
    private const val ACTION_TIMEOUT = 1 * 60 * 1000L
    private const val GEAR_CONFIG_TIMEOUT = 3 * 60 * 1000L

    /**
     * Returns null when the service is not a BluetoothManager, when the adapter is disabled, or
     * when any step throws (for example, getRemoteDevice with a malformed address).
     */
    fun getAliasName(context: Context, btAddress: String): String? {
        var btName: String? = null
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE)
        if (bluetoothManager is BluetoothManager) {
            try {
                val bluetoothAdapter = bluetoothManager.adapter
                if (bluetoothAdapter.isEnabled) {
                    val bluetoothDevice =
                        bluetoothAdapter.getRemoteDevice(btAddress)
                    btName =
                        BluetoothDeviceFactory.get().getAliasName(bluetoothDevice)
                    FindLog.i(TAG, "getBTName = $btName")
                } else {
                    FindLog.i(TAG, "bluetoothAdapter is disabled")
                }
            } catch (e: Exception) {
                FindLog.e(TAG, "getAliasName: " + e.localizedMessage)
            }
        }
        return btName
    }

    @SuppressLint("MissingPermission")
    fun getDeviceName(address: String?): String? {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            FindLog.i(TAG, "getDeviceName() - BluetoothAdapter is null")
            return "Unknown device"
        }
        var deviceName = ""
        try {
            if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
                FindLog.i(TAG, "getDeviceName() - address is not correctly")
                return "Unknown device"
            }
            val device = bluetoothAdapter.getRemoteDevice(address)
            if (device == null) {
                FindLog.i(TAG, "getDeviceName() - BluetoothDevice is null")
                return "Unknown device"
            }
            deviceName = device.name
        } catch (e: Exception) {
            FindLog.e(TAG, "Exception in bluetooth Phone checkBluetoothAddress")
            e.printStackTrace()
        }
        FindLog.i(TAG, "getDeviceName() returning the value- $deviceName")
        return deviceName
    }

    /**
     * Keeps the text before the first "(" and trims it, so "Watch (1A2B)" becomes "Watch"; a name
     * with no "(" is returned unchanged.
     */
    fun getSimpleBTName(btName: String?): String? {
        if (btName == null) {
            return null
        }
        var simplename = btName
        val index = btName.indexOf("(")
        if (index != -1) {
            simplename = btName.substring(0, index).trim { it <= ' ' }
        }
        return simplename
    }

    /**
     * Treats the uid as a Bluetooth address; a failed lookup passes "Unknown device" through
     * unchanged.
     */
    fun getModelNameFromUid(uid: String?): String? {
        return getSimpleBTName(getDeviceName(uid))
    }

    /**
     * Returns the ringing state of the given device, or 0 if [deviceId] is empty.
     */
    fun getRingStatus(deviceId: String): Int {
        val ringStatus: Int
        // With the RingState constants, the result is 4 when ringing, 2 when not ringing, and 0
        // for an empty id.
        ringStatus = if (!TextUtils.isEmpty(deviceId)) {
            if (FindPrefUtils.getInstance().getIsRinging(deviceId)) RingState.RINGING_STATE else RingState.STOPPED_STATE
        } else {
            FindLog.e(TAG, "getRingStatus deviceId is null or empty")
            0
        }
        FindLog.i(TAG, "getRingStatus for deviceId: $deviceId and its value is: $ringStatus")
        return ringStatus
    }

    fun getConnectionTypeName(connectionType: Int): String {
        FindLog.i(TAG, "getConnectionType for: $connectionType")

        // Any value other than 0 or 1 maps to TRANSPORT_UNKNOWN.
        return when (connectionType) {
            0 -> "TRANSPORT_BT"
            1 -> "TRANSPORT_SCS"
            else -> "TRANSPORT_UNKNOWN"
        }
    }

    /**
     * Stores the model name of the given device in preferences.
     */
    fun updateWatchInfo(deviceId: String) {
        // Can store null, "" or "Unknown device" when the Bluetooth lookup fails.
        val modelName = getModelNameFromUid(deviceId)
        FindPrefUtils.getInstance().setModelName(deviceId, modelName)
        FindLog.i(TAG, "updateWatchInfo modelName: $modelName for Uid: $deviceId")
    }

    fun getTimeout(operation: String): Long {
        // Matching ignores case: "rl" gets the two-minute location timeout, getting or setting
        // device info gets three minutes, and anything else gets one minute.
        return when {
            operation.equals("LOCATION", ignoreCase = true) -> LOCATION_TIMEOUT
            operation.equals("RL", ignoreCase = true) -> LOCATION_TIMEOUT
            operation.equals("GET_DEVICE_INFO", ignoreCase = true) -> GEAR_CONFIG_TIMEOUT
            operation.equals("SET_DEVICE_INFO", ignoreCase = true) -> GEAR_CONFIG_TIMEOUT
            else -> ACTION_TIMEOUT
        }
    }

    /**
     * An operation listed in WD_CHANGED_OPERATIONS (matched ignoring case) gets the WD_CHANGED
     * action; all others, including null, get OPERATION_RESPONSE.
     */
    fun getIntentString(operation: String?): String {
        for (wd_changed in FindConstants.Operation.WD_CHANGED_OPERATIONS) {
            if (wd_changed.equals(operation, ignoreCase = true)) {
                return "com.samsung.android.fmm.WD_CHANGED"
            }
        }
        return "com.samsung.android.fmm.OPERATION_RESPONSE"
    }

    fun fromJsonArray(jsonObject: JSONObject?, fieldName: String?): ArrayList<String>? {
        var ret: ArrayList<String>? = null
        // Returns null when the object is null or the field is absent or not an array; if an
        // element fails partway through the loop, the list built so far is returned.
        if (jsonObject != null && jsonObject.has(fieldName)) {
            try {
                val arr = jsonObject.getJSONArray(fieldName)
                if (arr != null) {
                    ret = ArrayList()
                    val len = arr.length()
                    for (i in 0..<len) {
                        ret.add(arr.getString(i))
                    }
                } else {
                    FindLog.e(TAG, "support list is null")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return ret
    }

    fun fromJsonDouble(jsonObject: JSONObject?, fieldName: String?): Double {
        var ret = 0.0
        if (jsonObject != null) {
            if (jsonObject.has(fieldName)) {
                try {
                    ret = jsonObject.getDouble(fieldName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return ret
    }

    fun fromJsonInt(jsonObject: JSONObject?, fieldName: String?): Int {
        // Defaults to -1 when the object is null, the field is absent, or the value cannot be read
        // as an int.
        var ret = -1
        if (jsonObject != null) {
            if (jsonObject.has(fieldName)) {
                try {
                    ret = jsonObject.getInt(fieldName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return ret
    }

    fun fromJsonString(jsonObject: JSONObject?, fieldName: String?): String {
        var ret = ""
        if (jsonObject != null) {
            if (jsonObject.has(fieldName)) {
                try {
                    ret = jsonObject.getString(fieldName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return ret
    }

    fun fromJsonBoolean(jsonObject: JSONObject?, fieldName: String?): Boolean {
        var ret = false
        if (jsonObject != null) {
            if (jsonObject.has(fieldName)) {
                try {
                    ret = jsonObject.getBoolean(fieldName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        return ret
    }

    fun dispatchFmmRequest(mContext: Context?, listener: IFmmRemoteRequest, intent: Intent) {
        val operation = intent.getStringExtra("operation")
        // extras!! throws when the intent has no extras.
        var deviceId: String? = intent.extras!!.getString("uid", "")

        if (TextUtils.isEmpty(deviceId)) {
            FindLog.i(
                TAG,
                "dispatchFmmRequest() Request get device info without uid, get current connected uid"
            )
            // An empty uid falls back to the device that preferences record as currently
            // connecting.
            deviceId =
                FindPrefUtils.getInstance().getConnectingWith()
        }

        FindLog.logWrite(TAG, "FROM FMM OPERATION: $operation")

        // operation!! throws when the extra is missing; uppercasing with Locale.ROOT keeps
        // matching independent of the device locale.
        when (operation!!.uppercase(Locale.ROOT)) {
            "LOCATION" -> {
                listener.requestLocation(deviceId)
                return
            }

            "LOCK" -> {
                val passCode = intent.getStringExtra("passcode")

                listener.requestLock(deviceId, passCode)
                return
            }

            "RING" -> {
                // status defaults to true when absent; both RING and VIBRATE pass "VIBRATE" as the
                // ring type.
                val startRinging = intent.extras!!.getBoolean("status", true)

                listener.ringing(deviceId, "VIBRATE", startRinging)
                return
            }

            "VIBRATE" -> {
                val startRinging = intent.extras!!.getBoolean("status", true)
                listener.ringing(deviceId, "VIBRATE", startRinging)
                return
            }

            "GET_DEVICE_INFO" -> {
                listener.getDeviceInfo(deviceId)
                return
            }

            "WIPEOUT" -> {
                listener.wipe(deviceId)
                return
            }

            "SET_DEVICE_INFO" -> {
                // fmmConfig is null when the extra is absent.
                val fmmConfig = intent.extras!!.getString("fmmConfig", null)

                listener.configGear(deviceId, fmmConfig)
                return
            }

            "CONNECTIONCHECK" -> {
                listener.checkConnection(deviceId)
                return
            }

            else -> {}
        }

        // Reached only for unmatched operations, because every matched branch returns.
        FindLog.i(TAG, "dispatchFmmRequest() Do not support for: $operation")
    }

    fun insertBatteryInformation(deviceId: String, batteryValue: Int) {
        // Battery information is not supported
    }

    fun deleteBatteryInformation(deviceId: String) {
        // Battery information is not supported
    }

    fun isMatchPasscodePattern(passcode: String?): Boolean {
        // Requires exactly four ASCII digits: "0123" matches, "123" and "12345" do not.
        return Pattern.compile("[0-9]{4}").matcher(passcode).matches()
    }

    /**
     * Masks the privacy-related fields of [json] and returns it as a string.
     */
    @Throws(JSONException::class)
    fun makePrivacyInfo(json: JSONObject): String {
        // Changes json in place; uid is masked only when present and non-empty.
        var value: String? = json.optString("uid")
        if (value.isNullOrEmpty()) value = null
        if (value != null) {
            json.put("uid", omitDeviceId(value))
        }

        val data = json.optJSONObject("data")
        if (data != null) {
            var param = data.optString("nickname")
            // The nickname is replaced outright, while the serial number keeps only its first four
            // characters.
            if (param.isNotEmpty()) /*nick*/ {
                data.put("nickname", "***")
            }
            param = data.optString("serial_number")
            if (param.isNotEmpty()) /*sn*/ {
                data.put("serial_number", param.take(4))
            }

            // Inside fmmConfig, sn, secretKey and iv go through omitDeviceId, fmmToken goes
            // through omitToken, and policy is replaced by the marker "exist".
            val configJson = data.optJSONObject("fmmConfig")
            if (configJson != null) {
                var param = configJson.optString("sn")
                if (param.isNotEmpty()) /*sn*/ {
                    configJson.put("sn", omitDeviceId(param))
                }

                param = configJson.optString("fmmToken")
                if (param.isNotEmpty()) {
                    configJson.put("fmmToken", omitToken(param))
                }
                param = configJson.optString("secretKey")
                if (param.isNotEmpty()) {
                    configJson.put("secretKey", omitDeviceId(param))
                }
                param = configJson.optString("iv")
                if (param.isNotEmpty()) {
                    configJson.put("iv", omitDeviceId(param))
                }
                param = configJson.optString("policy")
                if (param.isNotEmpty()) /*policy*/ {
                    configJson.put("policy", "exist")
                }
            }
        }

        return json.toString()
    }

    fun omitDeviceId(id: String): String {
        // Examples: "AA:BB:CC:DD:EE:FF" gives "AA:**:**:**:EE:FF"; "ab:1234" gives "ab::*******34"
        // (the back half of "1234"); "abcdef" gives "******def".
        val token = id.split(":")
        val retMac: String
        retMac = when (token.size) {
            2 ->
                token[0] + ":" + ":" + "*******" + token[1].substring((token[1].length) / 2)

            6 ->                 //MAC
                token[0] + ":" + "**" + ":" + "**" + ":" + "**" + ":" + token[4] + ":" + token[5]

            else ->                 //other
                "******" + id.substring((id.length) / 2)
        }
        return retMac
    }

    // A token of two or three ':'-separated parts keeps its first and last part, each masked.
    fun omitToken(token: String): String {
        // "x1:y:z1" keeps its first and third parts, each masked, and drops the middle one; a
        // token of four or more parts is masked as a whole by omitDeviceId.
        val tempToken = token.split(":")
        val ret: String
        ret = when (tempToken.size) {
            2 ->
                omitDeviceId(tempToken[0]) + ":" + omitDeviceId(tempToken[1])

            3 ->
                omitDeviceId(tempToken[0]) + ":" + omitDeviceId(tempToken[2])

            else ->
                omitDeviceId(token)
        }
        return ret
    }

    fun takeF4(msg: String): String {
        // On "user" builds only the first four characters are kept; other build types return the
        // message unchanged.
        if (Build.TYPE == "user") return msg.take(4)
        return msg
    }
}
