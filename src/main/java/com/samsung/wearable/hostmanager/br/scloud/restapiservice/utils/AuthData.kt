/*
 * Keeps the account and device values that the cloud backup requests share, and derives two of
 * them from the others. Setting btAddress looks up the watch serial and recomputes deviceId, and
 * setting samsungCloudToken refreshes validationKey. getSamsungAccountData sets btAddress first,
 * then asks the account service for a token and fills accessToken and userId when the reply
 * succeeds. CommonHeaders and CreateApiRequestBody read the same instance when they build
 * requests, so its values must be set before then.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils

import android.text.TextUtils
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.util.HashUtil
import com.samsung.wearable.hostmanager.br.utils.BNRCommonUtils
import com.samsung.wearable.hostmanager.info.BandInfoManager
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi

class AuthData {
    private val TAG = "[AuthData]"
    /**
     * Filled only by a successful getSamsungAccountData reply, and kept unchanged when a reply
     * fails.
     */
    var accessToken : String = ""
    var userId : String = ""
    /**
     * Written only by setDeviceId, which runs on every btAddress assignment; it is empty when the
     * serial is unusable or the lookup throws.
     */
    var deviceId: String = ""
        private set
    /**
     * The stored value goes into the Authorization header as is. An empty token leaves
     * validationKey as it was, so resetSamsungCloudToken clears the token but not the key.
     */
    var samsungCloudToken: String = ""
        set(scToken) {
            field = scToken
            if (!TextUtils.isEmpty(scToken)) {
                // Only a leading "Bearer " is stripped, so "Bearer abc" gives "abc" and "abc"
                // stays "abc".
                validationKey = scToken.removePrefix("Bearer ")
            }
        }
    /**
     * Java callers reach this property as getBTAddress and setBTAddress.
     */
    @get:JvmName("getBTAddress")
    @set:JvmName("setBTAddress")
    var btAddress: String = ""
        set(btAddress) {
            BNRLog.i(TAG, "setBTAddress", "btAddress = $btAddress")
            field = btAddress
            // Every assignment, even of the same address, repeats the serial lookup and the PBKDF2
            // hash.
            setDeviceId()
        }
    /**
     * Combined with each file hash in CreateApiRequestBody.backupFileTokenRequestBody.
     */
    var validationKey: String = ""
        private set

    /**
     * Java callers reach this property as getCurCID and setCurCID; CommonHeaders sends it as the
     * cid query value.
     */
    @get:JvmName("getCurCID")
    @set:JvmName("setCurCID")
    var cid: String = ""

    // Derives the device id from the watch serial number with PBKDF2
    private fun generateDeviceId(deviceSerial: String?): String {
        var deviceId = ""
        BNRLog.i(TAG, "generateDeviceId: deviceSerial = ${BNRCommonUtils.getMaskedMessage(deviceSerial.toString())}")
        // A null, empty or "Unknown" serial (in any letter case) yields an empty id and no hash.
        if (deviceSerial == null || deviceSerial.isEmpty() || deviceSerial.equals("Unknown", ignoreCase = true)) {
            BNRLog.i(TAG, "Gear serial is wrong.")
            return deviceId
        }
        val password = deviceSerial.toCharArray()
        val salt = "LINDOR".toByteArray(Charsets.UTF_8)
        // The same serial always gives the same id, because the salt is fixed.
        deviceId = HashUtil.PBKDF2Encode(password, salt)
        return deviceId
    }

    fun getSamsungAccountData(btAddress: String, onResult: (Boolean) -> Unit) {
        BNRLog.i(TAG, "getSamsungAccountData - start")
        val context = HMApplication.getAppContext()
        // Assigning the property runs its setter, so deviceId is derived before the token request
        // starts.
        this.btAddress = btAddress

        SaPublicApi.requestAccessToken(
            context,
            false
        ) { data ->
            BNRLog.i(TAG, "getSamsungAccountData - received response with data")
            BNRLog.i(
                TAG, "getSamsungAccountData: accessToken = "
                        + data.accessToken?.let { BNRCommonUtils.getMaskedMessage(it) }
                        + ",userId = " + data.userId?.let { BNRCommonUtils.getMaskedMessage(it) }
                        + ",isSuccess = " + data.isSuccess
            )
            // On failure accessToken and userId keep their previous values.
            if (data.isSuccess) {
                accessToken = data.accessToken.toString()
                userId = data.userId.toString()
            }
            // The callback gets the success flag in both cases, after any fields have been stored.
            onResult(data.isSuccess)
        }
        BNRLog.i(TAG, "getSamsungAccountData - end")
    }

    fun resetSamsungCloudToken() {
        samsungCloudToken = ""
    }
    /**
     * Reads btAddress as it is now, so an empty address asks BandInfoManager for the serial of an
     * empty address.
     */
    fun setDeviceId() {
        BNRLog.i(TAG, ("setDeviceId"))

        try {
            val currentGearSerial: String =
                BandInfoManager.getInstance().getSerialNumber(btAddress)

            BNRLog.i(
                TAG,
                "currentGearSerial = " + BNRCommonUtils.getMaskedMessage(
                    currentGearSerial
                )
            )
            deviceId = generateDeviceId(currentGearSerial)
            BNRLog.i(TAG, "deviceId = $deviceId")
        } catch (e: Exception) {
            // A failed lookup clears deviceId, as an unusable serial does.
            deviceId = ""
            BNRLog.e(TAG, "error: $e")
        }
    }
}
