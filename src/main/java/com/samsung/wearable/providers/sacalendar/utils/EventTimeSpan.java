package com.samsung.wearable.providers.sacalendar.utils;

/**
 * The start and end time (ms) of a calendar event, as handed to the calendar app.
 */
public final class EventTimeSpan {

    public final Long start;
    public final Long end;

    private EventTimeSpan(Long start, Long end) {
        this.start = start;
        this.end = end;
    }

    public static EventTimeSpan create(long start, long end) {
        return new EventTimeSpan(start, end);
    }
}
