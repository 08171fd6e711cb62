/*
 * Helpers for the backup and restore code. They find the band's Bluetooth address, hash an account
 * user ID with PBKDF2 and return it through a callback, mask strings for logs, and read the device
 * sales code to check it against a fixed list of US codes.
 */
package com.samsung.wearable.hostmanager.br.utils

import android.text.TextUtils

import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.util.HashUtil
import com.samsung.wearable.hostmanager.br.scloud.util.SharePrefDataRepository

object BNRCommonUtils {

    private const val TAG = "[BNRCommonUtils]"

    /**
     * PBKDF2 with a fixed salt is deterministic, so equal user IDs give equal hashes.
     */
    private fun getHashId(userId: String): String {
        val password = userId.toCharArray()
        val salt = "SALT_PLACEHOLDER".toByteArray()
        return HashUtil.PBKDF2Encode(password, salt)
    }

    /**
     * Tries the stored address first, then the last connected one, and returns an empty string
     * rather than null when neither is known.
     */
    fun getConnectedBandBTAddress(): String {
        var btAddress: String? = SharePrefDataRepository().getConnectedBandBTAddress()

        if (btAddress.isNullOrEmpty()) {
            BNRLog.i(TAG, "btAddress is null")
            btAddress = HMApplication.getWearableConnectionMgr().lastConnectedBtAddress
        }
        BNRLog.i(TAG, "getConnectedBandBTAddress - $btAddress")

        return if (!btAddress.isNullOrEmpty()) btAddress else ""
    }

    /**
     * Runs synchronously: onResult is called on the caller's thread before this returns, and only
     * the masked user ID is logged.
     */
    fun getHashSAuserId(saUserId: String, onResult: (String) -> Unit) {
        BNRLog.i(TAG, "getHashSAuserId - start")
        val hashId = getHashId(saUserId)
        BNRLog.i(
            TAG, "getHashSAuserId", "saUserId : ${mask(saUserId)}, hashUserId : $hashId"
        )
        onResult(hashId)
        BNRLog.i(TAG, "getHashSAuserId - end")
    }


    /**
     * Strings under four characters are returned as they are, so mask only gets a range end that
     * is not negative.
     */
    fun getMaskedMessage(message: String): String {
        return if (message.length < 4) {
            message
        } else {
            mask(message)
        }
    }

    /**
     * Reads the fallback property only when the first is empty; a failure on the first read yields
     * an empty string, and the result is logged either way.
     */
    fun getSalesCode(): String {
        return try {
            var salesCode: String = SystemPropertyFactory.getAndroidSystemProperty()["ro.csc.sales_code"]
            try {
                if (TextUtils.isEmpty(salesCode)) {
                    salesCode = SystemPropertyFactory.getAndroidSystemProperty()["ril.sales_code"]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            salesCode
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }.also {
            BNRLog.d(TAG, "getSalesCode", it)
        }
    }

    /**
     * The sales code must match one entry exactly; an empty or unknown code gives false.
     */
    fun isUSModel(): Boolean {
        val usSalesList: ArrayList<String> = ArrayList()
        usSalesList.addAll(
            listOf(
                "ACG",
                "AIO",
                "ATT",
                "CRI",
                "LRA",
                "SPR",
                "TFN",
                "TMB",
                "USC",
                "VMU",
                "VZW",
                "XAR",
                "XAS"
            )
        )
        return usSalesList.contains(getSalesCode()).also { BNRLog.i(TAG, "isUSModel", "$it") }
    }

    /**
     * Keeps the last four characters and replaces each earlier one with '#', e.g. "abcdef12"
     * becomes "####ef12"; a four-character string comes back unchanged.
     */
    fun mask(text: String): String {
        return if (text.isEmpty()) {
            text
        } else {
            text.replaceRange(0, text.length - 4, "#".repeat(text.length - 4))
        }
    }
}
