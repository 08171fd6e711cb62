/*
 * Contract for reading events, upcoming events with optional declined-event filtering, per-node
 * first-sync state, and birthday checks.
 */
package com.samsung.wearable.providers.sacalendar.model

import android.content.Context

interface EventModel {
    fun getEvents(crossProfileCalendar: CrossProfileCalendar): MutableList<Event>

    fun getUpcomingEventList(context: Context?, withoutDeclinedEvents: Boolean): List<Event>

    fun isFirstSync(nodeId: String?): Boolean

    fun setFirstSynced(nodeId: String)

    fun isBirthdayEvent(eventId: Long): Boolean
}
