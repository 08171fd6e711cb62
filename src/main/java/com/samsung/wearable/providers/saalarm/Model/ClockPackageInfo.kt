/*
 * Records whether the clock package is installed, its two version codes and the moment of capture,
 * then publishes that snapshot in the companion's INSTANCE. Each initInfo call builds a fresh
 * object and replaces the previous one, so references taken earlier keep their old values.
 * initInfo must run before INSTANCE is read, since reading an unset lateinit property throws.
 */
package com.samsung.wearable.providers.saalarm.Model

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.wearable.providers.saalarm.Utils.ALog
import com.samsung.wearable.providers.saalarm.Utils.PacketConstants

class ClockPackageInfo private constructor() {

    /**
     * The setters are private, so only initInfo fills these fields. When the package lookup fails,
     * both version fields stay at -1.
     */
    var isInstalled: Boolean = true
        private set
    var versionCode: Int = -1
        private set
    var longVersionCode: Long = -1
        private set
    var lastSyncTime: Long = -1
        private set

    override fun toString(): String {
        return "ClockPackageInfo(isInstalled=$isInstalled, versionCode=$versionCode, longVersionCode=$longVersionCode, lastSyncTime=$lastSyncTime, ${2})"
    }


    companion object {
        private const val TAG = "ClockPackageInfo"
        private const val IS_INSTALLED = "install"
        private const val VERSION_CODE_KEY = "v"
        private const val LONG_VERSION_CODE_KEY = "long_v"
        private const val LAST_SYNC_TIME = "last_sync_t"

        lateinit var INSTANCE: ClockPackageInfo
            private set

        /**
         * A NameNotFoundException is swallowed silently, while any other exception is logged. Both
         * paths leave isInstalled false and the version codes at -1.
         */
        fun initInfo(context: Context) {
            val clockPackageInfo = ClockPackageInfo()
            val packageManager = context.packageManager
            var exists = false
            try {
                val packageInfo = packageManager.getPackageInfo(PacketConstants.CLOCK_PKG_NAME, 0)
                clockPackageInfo.longVersionCode = packageInfo.longVersionCode
                clockPackageInfo.versionCode = packageInfo.versionCode
                exists = true
            } catch (e: PackageManager.NameNotFoundException) {
                // clock package is not installed
            } catch (e: Exception) {
                ALog.e(TAG,"isClockPackageInstalled $e")
            }

            clockPackageInfo.isInstalled = exists
            // This is logged before lastSyncTime is assigned, so the logged line always shows
            // lastSyncTime=-1.
            ALog.i(TAG,clockPackageInfo.toString())
            clockPackageInfo.lastSyncTime = System.currentTimeMillis()

            INSTANCE = clockPackageInfo
        }
    }

}
