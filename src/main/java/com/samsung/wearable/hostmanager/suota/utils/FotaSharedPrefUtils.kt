/*
 * Stores FOTA state in app-private SharedPreferences spread over two files. One global file holds
 * the id of the currently connected device. Every other value goes to a per-device file named
 * after the global file plus "_" plus that id. setCurrentDeviceId must therefore run before the
 * per-device getters and setters; otherwise they act on whichever file matches the id stored
 * earlier, or on one named with no id. Writes use apply(), which updates the in-memory values at
 * once and writes to disk in the background. Getters return fixed defaults when a key is absent.
 */
package com.samsung.wearable.hostmanager.suota.utils

import android.content.Context
import android.content.SharedPreferences
import com.samsung.wearable.hostmanager.suota.logs.OTALOG
import kotlin.math.max

class FotaSharedPrefUtils {

    companion object {

        private const val TAG = "FotaSharedPrefUtils"

        private const val Fit_FOTA_SHARED_PREF = "fit_fota_shared_preference"

        /**
         * The default -1 differs from BAND_FOTA_UPDATE_AVAILABLE, so a missing badge value reads
         * as no update.
         */
        private const val BAND_FOTA_DEAFULT_BADGE_COUNT = -1
        private const val BAND_FOTA_DEAFULT_AUTO_UPDATE_STATE = 0
        private const val BAND_FOTA_DEAFULT_LAST_UPDATE_TIME = 0L
        private const val BAND_FOTA_FIRST_CONNECTION_CHECK_DEFAULT_STATUS = false
        /**
         * Only this stored value makes getBadgeDataForBand return true.
         */
        private const val BAND_FOTA_UPDATE_AVAILABLE = 1


        /**
         * Uses the application context, so the file opened does not depend on which Context the
         * caller passes in.
         */
        private fun getFotaSharedPreference(context: Context): SharedPreferences {
            OTALOG.i(TAG, "getFotaSharedPreference")
            return context.applicationContext.getSharedPreferences(
                Fit_FOTA_SHARED_PREF, Context.MODE_PRIVATE
            )
        }

        /**
         * An empty or missing id is only logged. A file is still opened under the name built from
         * it.
         */
        private fun getFotaSharedPreferenceByDeviceId(context: Context): SharedPreferences {
            val currentDeviceId = getCurrentDeviceId(context)
            if (currentDeviceId.isNullOrEmpty()) {
                OTALOG.i(TAG, "[getFotaSharedPreferenceByDeviceId] currentDeviceId is null or empty")
            }

            val sharedPrefName = Fit_FOTA_SHARED_PREF + "_" + currentDeviceId
            return context.applicationContext.getSharedPreferences(
                sharedPrefName, Context.MODE_PRIVATE
            )
        }

        /**
         * apply() makes the new id visible at once to later per-device calls in this process.
         */
        fun setCurrentDeviceId(context: Context, deviceId: String) {
            OTALOG.i(TAG, "[setCurrentDeviceId] $deviceId")
            getFotaSharedPreference(context).edit().apply {
                putString(FotaSharedPref.CURRENT_CONNECTED_DEVICE.value, deviceId)
                apply()
            }
        }

        /**
         * Returns "" when no id has ever been stored.
         */
        private fun getCurrentDeviceId(context: Context): String? {
            return getFotaSharedPreference(context).getString(
                FotaSharedPref.CURRENT_CONNECTED_DEVICE.value,
                ""
            )
        }

        @JvmStatic
        fun getDeviceIdWithLastFourDigit(deviceId: String): String {
            val deviceIdWithoutColon = deviceId.replace(":", "")
            val count = deviceIdWithoutColon.length
            return deviceIdWithoutColon.substring(max(0, count - 4), count)
        }

        @JvmStatic
        fun setLastManualUpdateVersionCheckTime(context: Context, timeStamp: Long) {
            OTALOG.i(TAG, "[setLastManualUpdateVersionCheckTime] $timeStamp")
            getFotaSharedPreferenceByDeviceId(context).edit().apply {
                putLong(
                    FotaSharedPrefKeyByDeviceId
                        .BAND_FOTA_LAST_UPDATE_CHECK_TIME.value, timeStamp
                )
                apply()
            }
        }

        /**
         * Returns 0 when this device has no stored check time.
         */
        @JvmStatic
        fun getLastManualUpdateVersionCheckTime(context: Context): Long {
            val currentTime: Long =
                getFotaSharedPreferenceByDeviceId(
                    context
                ).getLong(
                    FotaSharedPrefKeyByDeviceId
                        .BAND_FOTA_LAST_UPDATE_CHECK_TIME.value, BAND_FOTA_DEAFULT_LAST_UPDATE_TIME
                )
            return currentTime
        }

        @JvmStatic
        fun setBadgeDataForBand(context: Context, value: Int) {
            OTALOG.d(TAG, "[setBadgeDataForBand] value: $value")
            getFotaSharedPreferenceByDeviceId(context).edit().apply {
                putInt(FotaSharedPrefKeyByDeviceId.BAND_FOTA_BADGE_COUNT.value, value)
                apply()
            }
        }

        /**
         * Turns the stored int into a yes/no answer. Only 1 gives true; the default -1 and any
         * other value give false.
         */
        @JvmStatic
        fun getBadgeDataForBand(context: Context): Boolean {
            val value = getFotaSharedPreferenceByDeviceId(context)
                .getInt(
                    FotaSharedPrefKeyByDeviceId
                        .BAND_FOTA_BADGE_COUNT.value, BAND_FOTA_DEAFULT_BADGE_COUNT
                )
            OTALOG.d(TAG, "[getBadgeDataForBand] value: $value")
            return value == BAND_FOTA_UPDATE_AVAILABLE
        }

        @JvmStatic
        fun setFotaCheckAfterFirstConnectionStatus(context: Context, status: Boolean) {
            getFotaSharedPreferenceByDeviceId(context).edit().apply {
                putBoolean(FotaSharedPrefKeyByDeviceId.BAND_FOTA_IS_FIRST_CHECK_DONE.value, status)
                apply()
            }
        }

        /**
         * Returns false until a status has been stored for this device.
         */
        @JvmStatic
        fun getFotaCheckAfterFirstConnectionStatus(context: Context): Boolean {
            val status =
                getFotaSharedPreferenceByDeviceId(context)
                    .getBoolean(
                        FotaSharedPrefKeyByDeviceId.BAND_FOTA_IS_FIRST_CHECK_DONE.value,
                        BAND_FOTA_FIRST_CONNECTION_CHECK_DEFAULT_STATUS
                    )
            return status
        }

        @JvmStatic
        fun setCurrentFOTAStatus(context: Context, status: Int) {
            OTALOG.d(TAG, "[setFOTAStatus] $status")
            getFotaSharedPreferenceByDeviceId(context).edit().apply {
                putInt(FotaSharedPrefKeyByDeviceId.CURRENT_FOTA_STATUS.value, status)
                apply()
            }
        }

        /**
         * Returns 57344 when no status has been stored for this device.
         */
        @JvmStatic
        fun getCurrentFOTAStatus(context: Context): Int {
            return getFotaSharedPreferenceByDeviceId(context)
                .getInt(
                    FotaSharedPrefKeyByDeviceId.CURRENT_FOTA_STATUS.value,
                    57344
                )
        }

        @JvmStatic
        fun setDownloadUpdateAutomatically(context: Context, enable: Int) {
            OTALOG.i(TAG, "[setDownloadUpdateAutomatically] $enable")
            getFotaSharedPreferenceByDeviceId(context).edit().apply {
                putInt(FotaSharedPrefKeyByDeviceId.BAND_FOTA_AUTO_UPDATE_STATE.value, enable)
                apply()
            }
        }

        /**
         * Returns 0 when no state has been stored for this device.
         */
        @JvmStatic
        fun getDownloadUpdateAutomatically(context: Context): Int {
            return getFotaSharedPreferenceByDeviceId(context)
                .getInt(
                    FotaSharedPrefKeyByDeviceId
                        .BAND_FOTA_AUTO_UPDATE_STATE.value, BAND_FOTA_DEAFULT_AUTO_UPDATE_STATE
                )
        }

        @JvmStatic
        fun setLastSuccessfullUpdateTime(context: Context, timeStamp: Long) {
            OTALOG.d(TAG, "[setLastSuccessfullUpdateTime] value: $timeStamp")
            getFotaSharedPreferenceByDeviceId(context).edit().apply {
                putLong(
                    FotaSharedPrefKeyByDeviceId
                        .BAND_FOTA_LAST_UPDATE_SUCCESS_DATE.value, timeStamp
                )
                apply()
            }
        }

        /**
         * Returns 0 when no success time has been stored for this device.
         */
        @JvmStatic
        fun getLastSuccessfullUpdateTime(context: Context): Long {
            val currentTime: Long =
                getFotaSharedPreferenceByDeviceId(
                    context
                ).getLong(
                    FotaSharedPrefKeyByDeviceId
                        .BAND_FOTA_LAST_UPDATE_SUCCESS_DATE.value,
                    BAND_FOTA_DEAFULT_LAST_UPDATE_TIME
                )
            return currentTime
        }

        /**
         * Removes every key in FotaSharedPrefKeyByDeviceId from the current device's file only.
         * The stored device id in the global file and the files of other devices are left
         * unchanged.
         */
        fun clearFotaSharedPrefData(context: Context) {
            val fotaSharedPrefByDeviceId = getFotaSharedPreferenceByDeviceId(context)
            OTALOG.i(TAG, "[clearFotaSharedPrefData]")
            fotaSharedPrefByDeviceId.edit().apply {
                FotaSharedPrefKeyByDeviceId.values().forEach {
                    remove(it.value)
                }
                apply()
            }
        }

        /**
         * The key for the value kept in the global file rather than a per-device file.
         */
        enum class FotaSharedPref(val value: String) {
            CURRENT_CONNECTED_DEVICE("band_fota_current_connected_device")
        }

        /**
         * Keys kept in each per-device file. clearFotaSharedPrefData removes every entry,
         * including entries that no accessor in this class reads or writes.
         */
        enum class FotaSharedPrefKeyByDeviceId(val value: String) {
            BAND_FOTA_BADGE_COUNT("band_fota_badge_key"),
            BAND_FOTA_LAST_UPDATE_CHECK_TIME("band_fota_last_update_check_time"),
            CURRENT_FOTA_STATUS("band_fota_current_fota_status"),
            BAND_FOTA_LAST_UPDATE_SUCCESS_DATE("band_fota_last_update_success_date_key"),
            BAND_FOTA_IS_FIRST_CHECK_DONE("band_fota_is_first_check_done"),
            BAND_FOTA_AUTO_UPDATE_STATE("band_fota_auto_update_state_key"),
            LAST_START_AUTO_UPDATE_TIME("band_fota_last_start_auto_update_time"),
            BAND_FOTA_LAST_UPDATE_DATE("band_fota_update_date_key")
        }
    }
}
