/*
 * Builds the JSON payloads sent to a wear device, each tagged with the message and device IDs
 * given at construction. Most builders start from getCommonJsonData, so every call returns a fresh
 * object that callers can change freely. Some add a "data" field, either as a nested object or as
 * that object's string form. getWipeoutReqMsg builds its own object with a "msgId" key and no
 * deviceId.
 */
package com.samsung.wearable.providers.find.utils

import android.bluetooth.BluetoothAdapter

import org.json.JSONObject

/**
 * Builds the JSON messages which get sent to the app running in the wear device.
 */
class FindMessageData(private val deviceId: String, private val messageId: String) {

    companion object {
        private const val TAG = "FindMessageData"
    }

    init {
        FindLog.logWrite(TAG, "TO WATCH msgID: $messageId")
    }

    private fun getCommonJsonData(): JSONObject {
        return JSONObject().apply {
            put("msg_id", messageId)
            put("deviceId", deviceId)
        }
    }

    fun getBatteryRequestMsg(): JSONObject {
        return getCommonJsonData()
    }

    fun getConfigInfoReqMsg(extraData: String?): JSONObject {
        val msgJsonData = getCommonJsonData()
        // A null extraData leaves "data" out. Otherwise it must be JSON object text, or the
        // JSONObject constructor throws JSONException.
        extraData?.let {
            msgJsonData.put("data", JSONObject(it))
        }
        return msgJsonData
    }

    fun getConnectedTypeMsg(connectedType: Int): JSONObject {
        FindLog.i(TAG, "getConnectedTypeMsg")
        val msgJsonData = getCommonJsonData()
        val data = JSONObject()
        data.put("connectedType", connectedType)
        // "data" is stored as a string, not a nested object, so the receiver sees text such as
        // "{\"connectedType\":1}" and must parse it again.
        msgJsonData.put("data", data.toString())
        return msgJsonData
    }

    fun getDeviceInfoReqMsg(): JSONObject {
        return getCommonJsonData()
    }

    fun getLocationMsg(): JSONObject {
        return getCommonJsonData()
    }

    fun getLockDeviceMsg(passcode: String?, message: String?): JSONObject {
        return getCommonJsonData().apply {
            // org.json's put removes the key when the value is null, so a null passcode or message
            // is left out of the message.
            put("passcode", passcode)
            put("message", message)
        }
    }

    fun getOobeInfoMessage(): JSONObject {
        val msgJsonData = getCommonJsonData()
        var phoneBTAddress = ""
        // Any exception here, such as a null adapter or a missing permission, is caught, and
        // phoneAddress is then sent as an empty string.
        try {
            phoneBTAddress = BluetoothAdapter.getDefaultAdapter().address
        } catch (e: Exception) {
            FindLog.e(TAG, "Exception in bluetooth Phone getAdress")
            e.printStackTrace()
        }
        FindLog.i(TAG, "getOOBEInfoMessage phoneBTAddress: $phoneBTAddress")
        val data = JSONObject()
        data.put("phoneAddress", phoneBTAddress)
        msgJsonData.put("data", data.toString())
        return msgJsonData
    }

    fun getRingStartStopMsg(): JSONObject {
        return getCommonJsonData()
    }

    fun getWipeoutReqMsg(): JSONObject {
        val msgJsonData = JSONObject()
            .put("msgId", messageId)
            .put("msgType", 1)

        msgJsonData.put("data", JSONObject().apply {
            put("type", 0)
        })

        return msgJsonData
    }
}
