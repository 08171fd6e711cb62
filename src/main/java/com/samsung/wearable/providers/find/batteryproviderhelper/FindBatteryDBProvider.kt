/*
 * Serves one SQLite table of per-device battery records through the ContentProvider interface,
 * keyed by Bluetooth address. onCreate opens a writable database through FindBatteryDetailsHelper
 * and keeps it in db. Every query, insert, update and delete then runs against that one table,
 * whatever uri the caller passes. Writes notify observers of the caller's uri after they run, and
 * query first pushes the connected device's live battery level into FindPrefUtils.
 */
package com.samsung.wearable.providers.find.batteryproviderhelper

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.bandInfo.BandInfoProviderInterface
import com.samsung.wearable.providers.find.utils.FindLog
import com.samsung.wearable.providers.find.utils.FindPrefUtils

class FindBatteryDBProvider : ContentProvider() {
    /**
     * Set only in onCreate; a CRUD call that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var db: SQLiteDatabase
    private val TAG = "BatteryDBProvider"

    override fun delete(uri: Uri, condition: String?, conditionValues: Array<String>?): Int {
        FindLog.i(TAG, "delete battery value")
        val delete = db.delete(FindBatteryDetailsHelper.BATTERY_TABLE_NAME, condition, conditionValues)
        context?.contentResolver?.notifyChange(uri, null)
        return delete
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        FindLog.i(TAG, "insert battery values")
        // The address column replaces on conflict, so inserting an address that already exists
        // overwrites its row. The caller gets its own uri back, not a row uri.
        db.insert(FindBatteryDetailsHelper.BATTERY_TABLE_NAME, null, contentValues)
        context?.contentResolver?.notifyChange(uri, null)
        return uri
    }

    override fun onCreate(): Boolean {
        db = FindBatteryDetailsHelper(context).writableDatabase
        return true
    }

    override fun query(
        uri: Uri,
        columns: Array<String>?,
        condition: String?,
        condidtionValues: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        FindLog.i(TAG, "query battery value")
        val bandInfoProviderInstance: BandInfoProviderInterface? =
            ProvidersApplication.bandInfoProviderInstance
        val connectedDeviceId = bandInfoProviderInstance?.getConnectedDeviceId()
        // Refresh the stored battery level of the connected device before reading
        if (bandInfoProviderInstance != null && !connectedDeviceId.isNullOrEmpty()) {
            // The level goes to preferences, not to the table, so this step does not change the
            // rows returned below.
            FindPrefUtils.getInstance()
                .setBatteryLevel(connectedDeviceId, bandInfoProviderInstance.getBatteryLevel(connectedDeviceId).toInt())
        }
        // Grouping and having are always null; the projection, selection, arguments and order come
        // straight from the caller.
        return db.query(
            FindBatteryDetailsHelper.BATTERY_TABLE_NAME,
            columns,
            condition,
            condidtionValues,
            null,
            null,
            sortOrder
        )
    }

    override fun update(
        uri: Uri,
        contentValues: ContentValues?,
        condition: String?,
        conditionValues: Array<String>?
    ): Int {
        FindLog.i(
            TAG,
            "update battery values"
        )
        val update = db.update(FindBatteryDetailsHelper.BATTERY_TABLE_NAME, contentValues, condition, conditionValues)
        context?.contentResolver?.notifyChange(uri, null)
        return update
    }

    companion object {
        val PROVIDER_NAME = "com.samsung.wearable.providers.find.batteryproviderhelper/BatteryDBProvider"
        /**
         * In CONTENT_URI the authority is the part of PROVIDER_NAME before its slash;
         * BatteryDBProvider and the table name together form the path.
         */
        val URL = "content://$PROVIDER_NAME/${FindBatteryDetailsHelper.BATTERY_TABLE_NAME}"
        val CONTENT_URI = Uri.parse(URL)
        /**
         * Column names shared with FindBatteryDetailsHelper, which declares all three as TEXT.
         */
        val BT_ADDRESS = "_btAddress"
        val BATTERY_VALUE = "Value"
        val STORED_TIME = "Time"
    }
}
