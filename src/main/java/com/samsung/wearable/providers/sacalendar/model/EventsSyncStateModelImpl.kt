package com.samsung.wearable.providers.sacalendar.model

import android.content.Context
import com.samsung.wearable.providers.sacalendar.db.SQLiteManager

/**
 * Whether a band has the current events: a change of the event cache marks every band dirty.
 */
class EventsSyncStateModelImpl(context: Context) : SyncStateModel {

    private val mSQLiteManager: SQLiteManager = SQLiteManager.getInstance(context)

    override fun dbChanged() {
        mSQLiteManager.dbChanged(TYPE_EVENTS)
    }

    override fun hasChanged(nodeId: String, data: String): Boolean = mSQLiteManager.hasChanged(nodeId, TYPE_EVENTS)

    override fun syncCompleted(nodeId: String, data: String) {
        mSQLiteManager.syncCompleted(nodeId, TYPE_EVENTS, data)
        mSQLiteManager.setEventSynced(nodeId)
    }

    companion object {
        private const val TYPE_EVENTS = 0
    }
}
