/*
 * Stores the device security code as one string entry in the base preferences file, because
 * getSharedPref is not overridden here.
 */
package com.samsung.wearable.providers.samsungaccount.utils.sharedprefs

import android.content.Context

private const val KEY_DEVICE_SECURITY_CODE = "deviceSecurityCode"

class SaAppPref(context: Context) : SaSharedPref(context) {
    fun setDeviceSecurityCode(value: String) {
        setString(KEY_DEVICE_SECURITY_CODE, value)
    }
    /**
     * Never returns null; a missing entry reads as the empty string.
     */
    fun getDeviceSecurityCode(): String {
        return getString(KEY_DEVICE_SECURITY_CODE, "") ?: ""
    }
}
