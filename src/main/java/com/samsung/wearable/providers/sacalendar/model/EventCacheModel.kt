/*
 * Contract for a local event cache: reading stored events, applying added and deleted batches,
 * checking whether a node needs a full sync, and pruning old entries.
 */
package com.samsung.wearable.providers.sacalendar.model

interface EventCacheModel {
    fun getEvents(): List<Event>

    fun getEvent(eventId: Long, startTime: Long): Event?

    fun getVisibleEvents(): List<Event>

    fun updateEvent(addEventList: List<Event>, deleteEventList: List<Event>)

    fun shouldFullSync(nodeId: String): Boolean

    fun getLastUpdatedTimeStamp(lastSyncTime: Long): Long

    fun removeOldEvents()
}
