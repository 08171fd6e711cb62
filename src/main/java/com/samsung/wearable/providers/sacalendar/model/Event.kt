/*
 * Models one calendar event with its times, display data, owner and calendar fields, and an
 * optional reminder list. Equality and hashing use the same sixteen fields, so instances compare
 * and hash consistently. id, eventUid, timeStamp, isRepeat, accessLevel, deleted, hasReminder and
 * syncId affect neither.
 */
package com.samsung.wearable.providers.sacalendar.model

import java.util.Objects

class Event(
    var id: Long,
    var eventId: Long,
    var eventUid: String,
    var title: String,
    var begin: Long,
    var end: Long,
    var location: String,
    var color: Int,
    var timezone: String,
    var allDay: Int,
    var selfAttendeeStatus: Int,
    var description: String,
    var organizer: String,
    var ownerAccount: String,
    var calendarDisplayName: String,
    var timeStamp: Long,
    var isRepeat: Int,
    var accessLevel: Int,
    var deleted: Int,
    var visible: Int,
    var calendarId: Long
) {
    var hasReminder = false

    /**
     * Nullable but starts as an empty list; AlarmModelImpl replaces it only for events that have
     * alarms.
     */
    var reminder: MutableList<Reminder>? = ArrayList()

    var syncId: String = ""
    /**
     * Any change to the compared fields must be mirrored in hashCode. Reminder lists compare by
     * List equality, which depends on the element type's equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val event = other as Event
        return eventId == event.eventId && color == event.color && allDay == event.allDay && selfAttendeeStatus == event.selfAttendeeStatus && title == event.title && begin == event.begin && end == event.end && timezone == event.timezone && organizer == event.organizer && calendarId == event.calendarId && calendarDisplayName == event.calendarDisplayName && ownerAccount == event.ownerAccount && visible == event.visible && description == event.description && location == event.location && reminder == event.reminder
    }

    override fun hashCode(): Int {
        return Objects.hash(
            eventId,
            title,
            color,
            begin,
            end,
            timezone,
            allDay,
            organizer,
            calendarId,
            selfAttendeeStatus,
            calendarDisplayName,
            ownerAccount,
            visible,
            description,
            location,
            reminder
        )
    }

    /**
     * The id= entry prints eventId, not the id field.
     */
    override fun toString(): String {
        //don't forget to compare fields for equals method
        return "Event{" +
                "id=" + eventId +
                ", begin=" + begin +
                ", end=" + end +
                ", timezone='" + timezone + '\'' +
                ", isAllDay=" + allDay +
                ", reminder=" + reminder +
                ", timeStamp=" + timeStamp +
                ", visible=" + visible +
                '}'
    }
}
