/*
 * Persists each device's find-my-band connection and searching state in its own private
 * SharedPreferences file, named by the prefix followed by the device id. Writes use apply, so they
 * take effect in memory at once and reach disk asynchronously. A null device id is logged, makes a
 * store do nothing and makes a read return the default.
 */
package com.samsung.wearable.hostmanager.fmb.manager

import android.content.Context
import android.content.SharedPreferences

class FMBPreferenceManager(val context: Context) {
    companion object {
        private const val TAG = "Preference"
        private const val FMB_SHARED_PREFERENCE = "fmb_shared_preference_"
        private const val FMB_SEARCHING_STATUS_PREFERENCE = "fmb_searching_status_preference"
        private const val FMB_CONNECTION_STATUS_PREFERENCE = "fmb_connection_status_preference"
        private const val DEFAULT_SEARCHING_STATE = false
        private const val DEFAULT_CONNECTION_STATE = 0
    }

    private fun getSharedPreference(deviceId: String): SharedPreferences {
        // Device id "abc" maps to file "fmb_shared_preference_abc", so different ids never share
        // state.
        return context.getSharedPreferences("$FMB_SHARED_PREFERENCE$deviceId", Context.MODE_PRIVATE)
    }

    fun resetSharedPreference(deviceId: String) {
        FMBLogManager.i2(TAG, "resetSharedPreference: deviceId = [$deviceId]")
        val preference = getSharedPreference(deviceId)
        // Clearing removes both keys, so later reads return the defaults 0 and false.
        preference.edit().clear().apply()
    }

    fun retrieveFmbConnectionState(deviceId: String?): Int {
        if (deviceId == null) {
            FMBLogManager.e(TAG, "retrieveFmbConnectionState: ERROR DEVICE ID IS NULL")
            return DEFAULT_CONNECTION_STATE
        }

        val preference = getSharedPreference(deviceId)
        return preference.getInt(
            FMB_CONNECTION_STATUS_PREFERENCE,
            DEFAULT_CONNECTION_STATE
        )
    }

    fun retrieveFmbSearchingState(deviceId: String?): Boolean {
        if (deviceId == null) {
            FMBLogManager.e(TAG, "storeFmbSearchingState: ERROR DEVICE ID IS NULL")
            return DEFAULT_SEARCHING_STATE
        }

        // The searching state is stored as an int: 1 = searching, 0 = not searching.
        val preference = getSharedPreference(deviceId)
        // A missing key falls back to 0, which is not equal to 1 and yields false, matching
        // DEFAULT_SEARCHING_STATE.
        return preference.getInt(
            FMB_SEARCHING_STATUS_PREFERENCE,
            DEFAULT_CONNECTION_STATE
        ) == 1
    }

    fun storeFmbConnectionState(deviceId: String?, state: Int) {
        if (deviceId == null) {
            FMBLogManager.e(TAG, "storeFmbConnectionState: ERROR DEVICE ID IS NULL")
            return
        }

        val preference = getSharedPreference(deviceId)
        val preferenceEditor = preference.edit()
        preferenceEditor.putInt(FMB_CONNECTION_STATUS_PREFERENCE, state)
        preferenceEditor.apply()
    }

    fun storeFmbSearchingState(deviceId: String?, state: Boolean) {
        if (deviceId == null) {
            FMBLogManager.e(TAG, "storeFmbSearchingState: ERROR DEVICE ID IS NULL")
            return
        }

        val preference = getSharedPreference(deviceId)
        val preferenceEditor = preference.edit()
        // Must stay an int write: retrieveFmbSearchingState reads this key with getInt, which
        // throws ClassCastException if a boolean is stored under it.
        preferenceEditor.putInt(FMB_SEARCHING_STATUS_PREFERENCE, if (state) 1 else 0)
        preferenceEditor.apply()
    }
}
