/*
 * Keeps boolean flags under caller-chosen keys in a private preferences file of its own, apart
 * from the base file that SaSharedPref opens.
 */
package com.samsung.wearable.providers.samsungaccount.utils.sharedprefs

import android.content.Context
import android.content.SharedPreferences

class DeviceInfoPref(context: Context) : SaSharedPref(context) {
    override fun getSharedPref(): SharedPreferences {
        return context.getSharedPreferences("samsung_account_device_info_prefs", Context.MODE_PRIVATE)
    }

    fun setInfoUpdatedFlag(key: String, value: Boolean) {
        setBoolean(key, value)
    }

    /**
     * A key that was never written reads as false.
     */
    fun getInfoUpdatedFlag(key: String): Boolean {
        return getBoolean(key, false)
    }
}
