/*
 * Exposes battery-sync control to other apps through `ContentProvider.call`. A `sync_request` call
 * carries an int flag in its extras, which is mapped to `requestBatteryInfoSync` on the band info
 * provider from `ProvidersApplication`. The outcome comes back in a `Bundle` under the key
 * `result`.
 */
package com.samsung.wearable.providers.battery

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.samsung.wearable.hostmanager.utils.Log
import com.samsung.wearable.providers.application.ProvidersApplication

class BandBatteryInfoProvider : ContentProvider() {
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        TODO("Not yet implemented")
    }

    /**
     * No MIME type is reported for any URI.
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        TODO("Not yet implemented")
    }

    /**
     * Returns true so that the provider counts as loaded; no state is set up here.
     */
    override fun onCreate(): Boolean {
        Log.e(TAG, "onCreate ")
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        TODO("Not yet implemented")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        TODO("Not yet implemented")
    }

    /**
     * The method name is matched without regard to case. A null `extras` is answered like an
     * unknown method, with `EXTRA_RESULT_FAIL_UNAVAILABLE_METHOD` (2).
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val result: Bundle = Bundle()
        Log.i(TAG, "call: $method")
        if (METHOD_SYNC_REQUEST.equals(
                method,
                ignoreCase = true
            ) && (extras != null)
        ) {
            // `Bundle.getInt` returns 0 when the key is absent, so extras without
            // `sync_battery_data` are treated as a stop request.
            val flag = extras.getInt(KEY_SYNC_BATTERY_DATA)
            val resultCode = syncBatteryData(flag)
            // The result is null when no band info provider is set. In that case the returned
            // bundle has no `result` entry at all.
            if (resultCode != null) {
                result.putInt(EXTRA_KEY_RESULT, resultCode)
            }
        } else {
            result.putInt(EXTRA_KEY_RESULT, EXTRA_RESULT_FAIL_UNAVAILABLE_METHOD)
        }

        return result
    }

    /**
     * Maps the flag as follows: 0 stops syncing and 1 starts it, both returning the provider's
     * code or null. Any other value, such as 5, returns `EXTRA_RESULT_FAIL_NOT_SUPPORTED` (4)
     * without calling the provider.
     */
    private fun syncBatteryData(flag: Int): Int? {
        Log.i(TAG, "syncBatteryData : $flag")
        var resultCode: Int? = null
        if (flag == 0) {
            Log.i(TAG, "syncBatteryData : EXTRA_SYNC_STOP")
            resultCode = ProvidersApplication.getBandInfoProvider()
                ?.requestBatteryInfoSync(0)
        } else if (flag == 1) {
            Log.i(TAG, "syncBatteryData: EXTRA_SYNC_START")
            // On start, a one-off battery reading is requested before sync mode 1 is requested.
            ProvidersApplication.getBandInfoProvider()?.requestBatteryInfo()
            resultCode = ProvidersApplication.getBandInfoProvider()
                ?.requestBatteryInfoSync(1)
        } else {
            Log.i(TAG, "syncBatteryData: EXTRA_RESULT_FAIL_NOT_SUPPORTED")
            resultCode = EXTRA_RESULT_FAIL_NOT_SUPPORTED
        }
        return resultCode
    }

    companion object {
        private const val TAG = "DC.BandProvider.BatteryInfoProvider"
        private const val METHOD_SYNC_REQUEST = "sync_request"
        private const val KEY_SYNC_BATTERY_DATA = "sync_battery_data"
        /**
         * Public result codes that callers read back from the `result` entry; 1 to 4 are distinct
         * outcomes.
         */
        const val EXTRA_KEY_RESULT = "result"
        const val EXTRA_RESULT_SUCCESS = 1
        const val EXTRA_RESULT_FAIL_UNAVAILABLE_METHOD = 2
        const val EXTRA_RESULT_FAIL_DEVICE_NOT_CONNECTED = 3
        const val EXTRA_RESULT_FAIL_NOT_SUPPORTED = 4
    }
}
