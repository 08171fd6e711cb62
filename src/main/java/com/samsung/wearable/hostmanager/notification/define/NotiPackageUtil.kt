/*
 * Tells whether a package name belongs to a fixed set of dialer and telephony packages. The
 * comparison ignores case, and a log line is written only on a match.
 */
package com.samsung.wearable.hostmanager.notification.define

import com.samsung.wearable.providers.notification.log.NSLog

object NotiPackageUtil {

    /**
     * "com.android.dialer" is listed twice. The scan returns on the first match, so the repeat
     * does not change any result.
     */
    private val COMBINED_CALL_PACKAGES = listOf<String>(
            "com.android.phone",
            "com.android.incallui",
            "com.google.android.dialer",
            "com.android.dialer",
            "com.android.server.telecom",
            "com.samsung.android.dialer",
            "com.android.dialer",
            "com.skt.prod.dialer",
    )

    private const val TAG = "NotiPackageUtil"

    /**
     * The check is case-insensitive, so "COM.ANDROID.PHONE" returns true; an unknown name runs
     * through the whole list and returns false.
     */
    fun isCallApp(packageName : String) : Boolean {
        COMBINED_CALL_PACKAGES.forEach {
            if(it.equals(packageName, true)) {
                NSLog.i(TAG, "isCallApp", "returns true for: $packageName")
                return true
            }
        }
        return false
    }
}
