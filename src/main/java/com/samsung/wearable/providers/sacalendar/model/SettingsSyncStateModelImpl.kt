package com.samsung.wearable.providers.sacalendar.model

import android.content.Context
import com.samsung.wearable.providers.sacalendar.db.SQLiteManager

/**
 * Whether a band has the current calendar settings: they changed when they differ from the ones last sent to it.
 */
class SettingsSyncStateModelImpl(context: Context) : SyncStateModel {

    private val mSQLiteManager: SQLiteManager = SQLiteManager.getInstance(context)

    override fun dbChanged() {
        mSQLiteManager.dbChanged(TYPE_SETTINGS)
    }

    override fun hasChanged(nodeId: String, data: String): Boolean =
        mSQLiteManager.hasChanged(nodeId, TYPE_SETTINGS) || mSQLiteManager.getData(nodeId, TYPE_SETTINGS) != data

    override fun syncCompleted(nodeId: String, data: String) {
        mSQLiteManager.syncCompleted(nodeId, TYPE_SETTINGS, data)
    }

    companion object {
        private const val TYPE_SETTINGS = 2
    }
}
