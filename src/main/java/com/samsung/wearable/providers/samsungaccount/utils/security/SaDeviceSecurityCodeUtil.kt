/*
 * Returns an identifying code for the device. On Samsung devices this is a random digit string
 * generated once and stored in SaAppPref. On other devices it is the system ANDROID_ID. A null
 * context yields an empty string.
 */
package com.samsung.wearable.providers.samsungaccount.utils.security

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.samsungaccount.utils.sharedprefs.SaAppPref
import com.samsung.wearable.providers.utils.CommonUtils
import java.security.SecureRandom
import java.util.Random

/**
 * Util class for generating Device Security Code.
 */
object SaDeviceSecurityCodeUtil {
    private const val TAG = "SaDeviceSecurityCodeUtil"

    @SuppressLint("HardwareIds")
    fun getDeviceSecurityCode(context: Context?): String {
        SaLog.i(TAG, "getDeviceSecurityCode")
        if (context == null) {
            SaLog.i(TAG, "context is null")
            return ""
        }

        if (CommonUtils.isSamsungDevice()) {
            val appPref = SaAppPref(context)
            val savedDeviceSecurityCode = appPref.getDeviceSecurityCode()

            // Generation runs only while no code is stored, so repeated calls return the same
            // persisted value.
            if (savedDeviceSecurityCode.isEmpty()) {
                val generatedSecurityCode = java.lang.StringBuilder()
                val random: Random = SecureRandom()
                for (i in 0..3) {
                    // nextInt(90000000) gives 0..89999999, shifted to 10000000..99999999, so each
                    // pass appends exactly 8 digits and four passes give 32 digits.
                    generatedSecurityCode.append(random.nextInt(90000000) + 10000000)
                }
                val deviceSecurityCodeLocal = generatedSecurityCode.toString()
                appPref.setDeviceSecurityCode(deviceSecurityCodeLocal)
            }
            // The result is re-read from preferences rather than taken from the local variable, so
            // the stored value is what the caller receives.
            return appPref.getDeviceSecurityCode()
        } else {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
    }

}
