/*
 * Captures whether the clock package is installed and its version codes. A snapshot is built only
 * through initInfo, which queries the PackageManager, stamps the sync time and publishes the
 * result as the shared INSTANCE. Callers must run initInfo before reading INSTANCE, because the
 * lateinit property throws until it is assigned. Each later call replaces the snapshot rather than
 * changing it.
 */
package com.samsung.wearable.providers.satimer.Model

import android.content.Context
import android.content.pm.PackageManager

import com.samsung.wearable.providers.satimer.Utils.SATimerUtil.Companion.CLOCK_PKG_NAME
import com.samsung.wearable.providers.satimer.Utils.TLog

class ClockPackageInfo private constructor() {
    var isInstalled = true
        private set

    var versionCode = -1
        private set

    var longVersionCode = -1L
        private set

    var lastSyncTime = -1L
        private set

    override fun toString(): String {
        return "ClockPackageInfo(isInstalled=$isInstalled, versionCode=$versionCode, longVersionCode=$longVersionCode, lastSyncTime=$lastSyncTime, 2)"
    }

    companion object {
        private const val TAG = "ClockPackageInfo"

        private const val IS_INSTALLED = "install"
        private const val VERSION_CODE_KEY = "v"
        private const val LONG_VERSION_CODE_KEY = "long_v"

        private const val LAST_SYNC_TIME = "last_sync_t"

        lateinit var INSTANCE: ClockPackageInfo
            private set

        fun initInfo(context: Context) {
            val info = ClockPackageInfo()

            val packageManager = context.packageManager;
            // Version codes are set only when the lookup succeeds. A missing package leaves both
            // at -1 and isInstalled false, and any other exception is logged and also reads as not
            // installed.
            info.isInstalled = try {
                val packageInfo = packageManager.getPackageInfo(CLOCK_PKG_NAME, 0)
                info.longVersionCode = packageInfo.longVersionCode
                info.versionCode = packageInfo.versionCode
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            } catch (e: Exception) {
                TLog.e(TAG, "isClockPackageInstalled ${e}");
                false
            }
            // Logged before the timestamp is set, so this log line always shows lastSyncTime=-1.
            TLog.i(TAG, info.toString())
            info.lastSyncTime = System.currentTimeMillis();
            INSTANCE = info
        }
    }
}
