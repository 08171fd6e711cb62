/*
 * Room data-access interface for PostedNotificationInfo rows, covering writes, a full read, and
 * lookups by sync status, by package plus windowIdInt, and by notiSequenceId.
 */
package com.samsung.wearable.hostmanager.notification.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.samsung.wearable.hostmanager.notification.database.entities.PostedNotificationInfo

@Dao
abstract interface PostedNotificationInfoDao {

    /**
     * Returns the rowId that the new row was stored under, as Room does for a single-entity insert
     * that returns Long.
     */
    @Insert
    fun insert(postedNotiInfo: PostedNotificationInfo):Long

    @Insert
    fun insertList(postedNotiInfoList: ArrayList<PostedNotificationInfo>)

    @Update
    fun update(postedNotiInfo: PostedNotificationInfo)

    /**
     * Matches the row by primary key. A row that is not in the table is ignored.
     */
    @Delete
    fun delete(postedNotiInfo: PostedNotificationInfo)

    @Query("SELECT * FROM PostedNotificationInfo")
    fun getAllPostedNotificationInfo(): List<PostedNotificationInfo>

    //get notifications with the given sync status, 1 by default.
    @Query("SELECT * FROM PostedNotificationInfo WHERE notiSyncStatus = :syncStatus")
    fun getAllPendingNotifications(syncStatus: Int = 1): List<PostedNotificationInfo>

    //check duplicate record
    @Query("SELECT * FROM PostedNotificationInfo WHERE packageName = :packageName and windowIdInt = :windowIdInt")
    fun getPostedNotificationByWindowIdAndPackage(packageName: String, windowIdInt: Int): PostedNotificationInfo?

    @Query("SELECT * FROM PostedNotificationInfo WHERE notiSequenceId = :sequenceId")
    fun getPostedNotificationBySequenceId(sequenceId: Int): PostedNotificationInfo

    /**
     * Runs the same query as getAllPendingNotifications, but it has no default status and returns
     * a MutableList the caller can edit in place.
     */
    @Query("SELECT * FROM PostedNotificationInfo WHERE notiSyncStatus = :syncStatus")
    fun getPostedNotificationsByNotiSyncStatus(syncStatus: Int): MutableList<PostedNotificationInfo>

}
