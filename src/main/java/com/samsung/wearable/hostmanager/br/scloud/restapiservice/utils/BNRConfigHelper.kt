package com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils

import android.os.Environment
import com.samsung.wearable.hostmanager.br.BNRLog
import java.io.File

class BNRConfigHelper {
    private val TAG = "[BNRStgConfigHelper]"

    /**
     * This is checked on every read, so adding or removing the marker file switches hosts without
     * a restart. The setting URL_PROPERTY, when given, names the server instead.
     */
    val baseUrl: String
        get() {
            val BASE_URL: String

            val setting = System.getProperty(URL_PROPERTY)
            if (!setting.isNullOrEmpty()) {
                BASE_URL = setting
            } else if (isBnrTestModeEnable()) {
                BASE_URL = "https://stg-api.samsungcloud.com"
            } else {
                BASE_URL = "https://api.samsungcloud.com"
            }
            BNRLog.d(TAG, "getBaseUrl(): baseUrl = $BASE_URL")
            return BASE_URL
        }

    // Test mode is on when a file named "bnr_test_mode" exists in the external storage root
    private fun isBnrTestModeEnable(): Boolean {
        var isTestMode = false
        BNRLog.d(TAG, "isBnrTestModeEnable()")

        val rootDir = File(Environment.getExternalStorageDirectory().toString())
        // listFiles returns null when the directory cannot be read, and that counts as test mode
        // off.
        val files = rootDir.listFiles()
        if (files != null) {
            for (file in files) {
                // The match ignores case, so "BNR_TEST_MODE" also turns test mode on.
                if (file.name.equals("bnr_test_mode", ignoreCase = true)) {
                    isTestMode = true
                    break
                }
            }
        }
        BNRLog.i(TAG, "isBnrTestModeEnable(): IsTestModeEnable = $isTestMode")
        return isTestMode
    }

    companion object {
        /** The setting that names the cloud backup server (such as a loopback stand-in). */
        const val URL_PROPERTY = "com.samsung.wearable.hostmanager.br.url"
    }
}
