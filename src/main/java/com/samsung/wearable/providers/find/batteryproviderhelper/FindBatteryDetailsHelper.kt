/*
 * Creates and opens the battery_db SQLite database, version 1, for FindBatteryDBProvider, and
 * builds its single table on first open.
 */
package com.samsung.wearable.providers.find.batteryproviderhelper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.samsung.wearable.providers.find.utils.FindLog

internal class FindBatteryDetailsHelper(context: Context?) : SQLiteOpenHelper(context,
    "battery_db", null, 1) {

    private val TAG = "BatteryDetailsHelper"

    override fun onCreate(db: SQLiteDatabase?) {
        FindLog.i(TAG,"OnCreate of Battery Database")
        // The address is the primary key with REPLACE on conflict, so a second insert for the same
        // address replaces the older row; value and time are stored as text.
        db?.execSQL("CREATE TABLE $BATTERY_TABLE_NAME("
                + "${FindBatteryDBProvider.BT_ADDRESS} TEXT PRIMARY KEY UNIQUE ON CONFLICT REPLACE, "
                + "${FindBatteryDBProvider.BATTERY_VALUE} TEXT, "
                + "${FindBatteryDBProvider.STORED_TIME} TEXT"
                + ")")
    }

    /**
     * Only logs, so a later version number would leave the existing table as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        FindLog.i(TAG,"onUpgrade method called")
    }

    companion object {
        val BATTERY_TABLE_NAME = "Battery_tb"
    }
}
