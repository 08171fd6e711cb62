/*
 * Room data-access interface for the NotificationAppInfo table, with inserts, updates, deletes,
 * lookups by package name or by notiSyncStatus, and an emptiness check.
 */
package com.samsung.wearable.hostmanager.notification.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.samsung.wearable.hostmanager.notification.database.entities.NotificationAppInfo

@Dao
abstract interface NotificationAppInfoDao {

    @Insert
    fun insert(notiAppInfo: NotificationAppInfo)

    /**
     * Finds the row by the entity's primary key. If no row matches, nothing changes.
     */
    @Update
    fun update(notiAppInfo: NotificationAppInfo)

    @Insert
    fun insertList(notiAppInfoList: ArrayList<NotificationAppInfo>)

    @Delete
    fun deleteNotiAppInfo(notiAppInfo: NotificationAppInfo)

    @Query("DELETE FROM NotificationAppInfo")
    fun deleteAllNotiAppInfo()

    /**
     * Returns an empty list, not null, when the table has no rows.
     */
    @Query("SELECT * FROM NotificationAppInfo")
    fun getNotiAppInfoList(): List<NotificationAppInfo>

    /**
     * Returns null when no row has the given package name.
     */
    @Query("SELECT * FROM NotificationAppInfo WHERE packageName = :packageName")
    fun getAppByPackageName(packageName: String?): NotificationAppInfo?

    @Query("SELECT * FROM NotificationAppInfo WHERE notiSyncStatus = :type")
    fun getAppByType(type: Int): NotificationAppInfo?

    @Query("SELECT * FROM NotificationAppInfo WHERE notiSyncStatus = :type")
    fun getAppListByType(type: Int): List<NotificationAppInfo>?

    @Query("SELECT COUNT(packageName) = 0 FROM NotificationAppInfo")
    fun isEmpty(): Boolean

}
