/*
 * Detects whether the band firmware or this app changed since the last check by comparing each
 * current version with one kept in shared preferences. A check that finds a difference writes the
 * new version back, so a change is reported once and the next call with the same version returns
 * false. Band versions are kept per device id in one preference file, and the app version under a
 * single key in another.
 */
package com.samsung.wearable.hostmanager.bandface

import android.content.Context

import com.samsung.wearable.hostmanager.bandface.data.worker.SharedPreferenceHelper
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.info.BandInfoManager
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

class VersionMonitor(
    private val context: Context, private val sharedPreferenceHelper: SharedPreferenceHelper) {
    private fun getBandCurrentVersion(deviceId: String): String {
        return BandInfoManager.getInstance().getBinaryVersion(deviceId)
    }

    /**
     * Reads the version saved under version_ plus the device id and casts it to String.
     */
    private fun getBandLastVersion(deviceId: String): String {
        return sharedPreferenceHelper.getSharedPref(
                    context, "pref_band_version",
                    "version_" + deviceId,
                    1) as String
    }

    /**
     * Read from preferences on every access rather than cached, so it reflects an earlier
     * setAppVersion.
     */
    private val appLastVersion: Long
        get() {
            return sharedPreferenceHelper.getSharedPref(
                        context, "pref_plugin_version", "version",
                        7) as Long
        }

    private val appCurrentVersion: Long
        get() {
            return BandFaceSharedUtil.getAppVersion(context)
        }

    /**
     * Any string difference counts, a downgrade included; with stored 1.0 and current 1.1 it
     * stores 1.1 and returns true, and a second call returns false.
     */
    fun isBandVersionUpdated(deviceId: String): Boolean {
        val lastBandVersion : String = getBandLastVersion(deviceId)
        val currentBandVersion : String = getBandCurrentVersion(deviceId)
        var isUpdated = false
        if (lastBandVersion != currentBandVersion) {
            setBandVersion(deviceId, currentBandVersion)
            isUpdated = true
        } else {
            isUpdated = false
        }
        BFLOG.d(TAG, "isAppVersionUpdated " + currentBandVersion + " / " + lastBandVersion
                + " / " + isUpdated)
        return isUpdated
    }

    fun isAppVersionUpdated(): Boolean {
        val lastAppVersion: Long = appLastVersion
        val currentAppVersion: Long = appCurrentVersion
        var isUpdated: Boolean = false

        // A stored 0 always reports an update and is rewritten, even when the current version is
        // also 0.
        isUpdated = if ((lastAppVersion == 0L) || (lastAppVersion != currentAppVersion)) {
            setAppVersion(currentAppVersion)
            true
        } else {
            false
        }
        BFLOG.d(TAG, "isAppVersionUpdated $currentAppVersion / $lastAppVersion / $isUpdated")
        return isUpdated
    }

    private fun setBandVersion(deviceId: String, version: String) {
        sharedPreferenceHelper.setSharedPref(
            context, "pref_band_version",
            "version_" + deviceId, version)
    }

    private fun setAppVersion(version: Long) {
        sharedPreferenceHelper.setSharedPref(
            context, "pref_plugin_version", "version",
            version)
    }

    companion object {
        private const val TAG = "VersionMonitor"
    }
}
