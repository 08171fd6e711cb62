/*
 * Implements the event cache by delegating each call to the SQLiteManager returned by getInstance.
 * It adds only logging and the cutoff time used for pruning.
 */
package com.samsung.wearable.providers.sacalendar.model

import android.content.Context
import com.samsung.wearable.providers.sacalendar.db.SQLiteManager
import com.samsung.wearable.providers.sacalendar.utils.CLogger
import java.util.Calendar

class EventCacheModelImpl(context:Context) : EventCacheModel {

    private val mSQLiteManager :SQLiteManager = SQLiteManager.getInstance(context)

    override fun getEvent(eventId: Long, startTime: Long) : Event?{
        return mSQLiteManager.getEvent(eventId,startTime)
    }

    override fun getEvents(): List<Event> {
        return mSQLiteManager.queryEventList()
    }
    override fun getVisibleEvents(): List<Event>
    {
        return mSQLiteManager.getVisibleEvents();
    }

    /**
     * Deletes before inserting and logs each count as returned(requested), e.g. Deleted : 3(5).
     */
    override fun updateEvent(addEventList: List<Event>, deleteEventList: List<Event>) {

        val deletedEvents: Int = mSQLiteManager.deleteEventList(deleteEventList)
        CLogger.i(TAG, "Deleted : $deletedEvents(${deleteEventList.size})")
        val insertedEvents = mSQLiteManager.insertEventList(addEventList)
        CLogger.i(TAG, "Inserted : $insertedEvents(${addEventList.size})")

    }

    override fun shouldFullSync(nodeId: String): Boolean {
        // A full sync is needed exactly when the manager reports this node as a first sync.
        return mSQLiteManager.isFirstSync(nodeId)
    }

    override fun getLastUpdatedTimeStamp(lastSyncTime: Long): Long {
        return mSQLiteManager.getLastUpdatedTimeStamp(lastSyncTime)
    }

    /**
     * Truncates the current local time to midnight, then subtracts two days of milliseconds
     * (172,800,000). At 15:30 on the 10th, the cutoff is midnight starting the 8th.
     */
    override fun removeOldEvents() {
        val endTimeMillis = Calendar.getInstance()
        endTimeMillis[Calendar.HOUR_OF_DAY] = 0
        endTimeMillis[Calendar.MINUTE] = 0
        endTimeMillis[Calendar.SECOND] = 0
        endTimeMillis[Calendar.MILLISECOND] = 0

        val deleted: Int = mSQLiteManager.deleteOldEventList(endTimeMillis.timeInMillis - 86400L * 2 * 1000)
        CLogger.i(TAG, "Deleted Old events : $deleted")
    }

    companion object{
        private const val TAG: String = "EventCacheModelImpl"
    }
}
