/*
 * Records whether the clock package is installed and what its version codes are, as process-wide
 * state. initInfo sets these values, and toString reports them. Until initInfo runs, isInstalled
 * stays true and both version codes stay -1.
 */
package com.samsung.wearable.providers.saworldclock.models

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import com.samsung.wearable.providers.saworldclock.utils.WLog

object ClockPackageInfo {

    private const val TAG = "WCClockPackageInfo"

    // check installed or not
    @JvmField
    var isInstalled = true

    // to check clock package's version code
    var versionCode = -1
    var longVersionCode: Long = -1

    fun initInfo(context: Context) {
        // A local flag lets isInstalled be written once, after the lookup finishes.
        var isInstalledClock = true
        val packageManager: PackageManager = context.packageManager

        try {
            val packageInfo =
                packageManager.getPackageInfo("com.sec.android.app.clockpackage", 0)
            longVersionCode = packageInfo.longVersionCode
            versionCode = packageInfo.versionCode
        } catch (e: NameNotFoundException) {
            WLog.e(TAG, "isClockPackageInstalled $e")
            isInstalledClock = false
        } catch (e: Exception) {
            WLog.e(TAG, "isClockPackageInstalled $e")
            isInstalledClock = false
        }

        isInstalled = isInstalledClock

        WLog.i(TAG, toString())
    }

    override fun toString(): String {
        return "ClockPackageInfo(isInstalled=$isInstalled, versionCode=$versionCode, longVersionCode=$longVersionCode)"
    }
}
