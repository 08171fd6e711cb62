/*
 * Reads every row of an external Bluetooth bond-device table through a content provider and copies
 * each row into a list of ContentValues. The authority and table name build TABLE_URI. The column
 * constants serve both as the cursor column names that are read and as the keys that are written.
 * queryAllData walks the cursor once and closes it afterwards.
 */
package com.samsung.wearable.hostmanager.aliasname

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log

object BTSettingsProvider {
    private val TAG: String = BTSettingsProvider::class.java.simpleName

    const val AUTHORITY: String = "com.samsung.bt.btservice.btsettingsprovider"
    const val TABLE_NAME = "bonddevice"
    val CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY")
    val TABLE_URI: Uri = Uri.parse("content://$AUTHORITY/$TABLE_NAME")

    const val COL_TIMESTAMP = "timestamp"
    const val COL_ADDRESS = "address"
    const val COL_NAME = "name"
    const val COL_COD = "cod"
    const val COL_APPEARANCE = "appearance"
    const val COL_MANUFCTURERDATA = "manufacturerdata"
    const val COL_BOND_STATE = "bond_state"
    const val COL_DATE = "date"
    const val COL_LINKTYPE = "linktype"
    const val COL_FLAG = "flag"
    const val COL_UUIDS = "uuids"

    /**
     * Returns an empty list when the query yields a null cursor, when the table has no rows, or
     * when the query throws. Rows copied before an exception stay in the result.
     */
    fun queryAllData(cxt: Context): ArrayList<ContentValues> {
        val data = ArrayList<ContentValues>()

        Log.d(TAG, "queryAllData() packageName: ")

        var cursor: Cursor? = null

        try {
            // Null projection, selection, arguments and sort order ask for all columns of all rows
            // in the provider's default order.
            cursor = cxt.contentResolver.query(TABLE_URI, null, null, null, null)

            // moveToFirst is false on an empty result, so the do-while body only runs once at
            // least one row exists.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val values = ContentValues()
                    values.put(COL_TIMESTAMP, cursor.getString(cursor.getColumnIndex(COL_TIMESTAMP)))
                    values.put(COL_ADDRESS, cursor.getString(cursor.getColumnIndex(COL_ADDRESS)))
                    values.put(COL_NAME, cursor.getString(cursor.getColumnIndex(COL_NAME)))
                    values.put(COL_COD, cursor.getString(cursor.getColumnIndex(COL_COD)))
                    values.put(COL_APPEARANCE, cursor.getString(cursor.getColumnIndex(COL_APPEARANCE)))
                    values.put(COL_MANUFCTURERDATA, cursor.getString(cursor.getColumnIndex(COL_MANUFCTURERDATA)))
                    values.put(COL_BOND_STATE, cursor.getString(cursor.getColumnIndex(COL_BOND_STATE)))
                    values.put(COL_DATE, cursor.getString(cursor.getColumnIndex(COL_DATE)))
                    values.put(COL_LINKTYPE, cursor.getString(cursor.getColumnIndex(COL_LINKTYPE)))
                    values.put(COL_FLAG, cursor.getString(cursor.getColumnIndex(COL_FLAG)))
                    values.put(COL_UUIDS, cursor.getString(cursor.getColumnIndex(COL_UUIDS)))

                    // Each row gets its own ContentValues, so the entries in the returned list are
                    // independent.
                    data.add(values)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception occurred in queryAllData")
            e.printStackTrace()
        }

        // The close sits outside the try, so it also runs after a caught exception; cursor stays
        // null when query itself throws.
        cursor?.close()

        Log.d(TAG, "queryAllData, size = " + data.size)
        return data
    }
}
