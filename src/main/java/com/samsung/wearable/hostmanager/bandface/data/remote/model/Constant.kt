/*
 * Gathers the query parameter names, their default values and the result codes shared by the
 * remote calls, plus a derived system identifier and an enum of content types.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote.model

import android.os.SystemClock

object Constant {

    /*request params*/
    const val LOGIN_TYPE = "loginType"
    const val EXTUK = "extuk"
    const val CC = "cc"
    const val MCC = "mcc"
    const val MNC = "mnc"
    const val CSC = "csc"
    const val LOCALE = "locale"
    const val CALLER_ID = "callerId"
    const val ALIGN_ORDER = "alignOrder"
    const val SDK_VER = "sdkVer"
    const val VERSION_CODE = "versionCode"
    const val ONE_UI_VERSION = "oneUiVersion"
    const val SYSTEM_ID = "systemId"
    const val DEVICE_ID = "deviceId"
    const val CONTENT_CATEGORY_ID = "contentCategoryID"
    const val PD = "pd"
    const val APP_ID = "appId"
    const val ABI_TYPE = "abiType"
    const val HASH_VALUE = "hashValue"


    /**
     * These are the default values paired with the MCC, MNC, CSC and country-code parameters
     * above.
     */
    const val MCC_DEFAULT_VALUE = "450"
    const val MNC_DEFAULT_VALUE = "10"
    const val DEFAULT_CSC_VALUE = "NONE"
    const val COUNTRY_CODE_DEFAULT = "KOR"
    const val MIN_SUPPORTED_SDK_VERSION_VALUE = "30"
    const val LOGIN_TYPE_VALUE_NO = "N"
    const val TYPE_SHA_1 = "SHA-1"
    const val HASH_VALUE_ADDITIONAL_TEXT = "YOUR_HASH_SALT"

    /*response params*/
    const val APP_INFO = "appInfo"

    /*results*/
    const val NO_HIGHER_VERSION_AVAILABLE = 1
    const val HIGHER_VERSION_AVAILABLE = 2
    const val CALL_BLOCKED_DUE_WRONG_API = -1
    const val APP_NOT_FOUND = 0

    /**
     * Recomputed on every read as wall-clock time minus time since boot, which gives the boot
     * moment in epoch milliseconds; for example, 1,000,000 minus 300,000 yields "700000". It stays
     * about the same across reads unless the wall clock is changed.
     */
    val systemId: String
        get() = (System.currentTimeMillis() - SystemClock.elapsedRealtime()).toString()

    enum class PD_TYPE(val contentCategoryID: String, val value: String) {
        // Both entries share one category ID and differ only in their value string, "0" versus
        // "1".
        DEPLOYED("0000004252", "0"), PRE_DEPLOYED("0000004252", "1")
    }

}
