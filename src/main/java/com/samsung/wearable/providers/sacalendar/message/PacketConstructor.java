/*
 * Builds the byte payload sent for each calendar command and splits long event lists into batches
 * that each fit one message. Every public factory starts a Packet.Builder, sets the header from a
 * result flag, a frame type and a command code, chains the parameter setters for that command, and
 * returns build().toByteArray(). The two container methods walk the event list from index 0. On
 * each pass they ask a private packing helper for the longest run starting at the current index
 * that fits under PEER_AGENT_ALLOW_MESSAGE_SIZE, then append that run to an EventsContainer in
 * order.
 */
package com.samsung.wearable.providers.sacalendar.message;

import android.content.Context;

import com.samsung.wearable.providers.sacalendar.model.Alarm;
import com.samsung.wearable.providers.sacalendar.model.Event;
import com.samsung.wearable.providers.sacalendar.model.EventsContainer;
import com.samsung.wearable.providers.sacalendar.model.Holiday;
import com.samsung.wearable.providers.sacalendar.utils.CLogger;
import com.samsung.wearable.providers.sacalendar.utils.TimeUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PacketConstructor {
    private static final String TAG = "PacketConstructor";

    /**
     * Both the title and the location are read from alarm.getEvent(), so the alarm must carry a
     * non-null event. The subtitle is the localized day and time text built by
     * TimeUtils.getSubTitle.
     */
    public static byte[] alertInfo(Context context, Alarm alarm, String timeZone) {
        return new Packet.Builder()
                .setHeader(PacketConstants.RESULT_FAIL,
                        PacketConstants.FRAME_TYPE_FIXED, PacketConstants.CommandType.CALENDAR_NOTI_ALERT)
                .setEventAlertTitle(alarm.getEvent().getTitle())
                .setEventAlertSubTitle(TimeUtils.getSubTitle(context, alarm, timeZone))
                .setEventAlertId(alarm.getEventId())
                .setEventAlertType(alarm.getAlertType())
                .setEventAlertLocation(alarm.getEvent().getLocation())
                .setEventAlertBegin(alarm.getBegin())
                .setEventAlertEnd(alarm.getEnd())
                .build().toByteArray();
    }

    public static byte[] requestSync() {
        return new Packet.Builder()
                .setHeader(PacketConstants.RESULT_FAIL,
                        PacketConstants.FRAME_TYPE_FIXED, PacketConstants.CommandType.CALENDAR_REQUEST_SYNC)
                .build().toByteArray();
    }

    /**
     * The dismiss flag is always written as 1, followed by the event id.
     */
    public static byte[] dismissAlert(long eventId) {
        return new Packet.Builder()
                .setHeader(PacketConstants.RESULT_FAIL,
                        PacketConstants.FRAME_TYPE_FIXED, PacketConstants.CommandType.CALENDAR_NOTI_DISMISS)
                .setEventAlertDismiss(1)
                .setEventAlertId(eventId)
                .build().toByteArray();
    }

    public static byte[] calendarNoData() {
        return new Packet.Builder()
                .setHeader(PacketConstants.RESULT_FAIL,
                        PacketConstants.FRAME_TYPE_VARIABLE, PacketConstants.CommandType.CALENDAR_INFO_NODATA)
                .build().toByteArray();
    }

    public static byte[] eventDetail(Event event, String timeZone) {
        return new Packet.Builder()
                .setHeader(PacketConstants.RESULT_SUCCESS,
                        PacketConstants.FRAME_TYPE_VARIABLE, PacketConstants.CommandType.CALENDAR_EVENT_DETAIL)
                .setParamCount(16)
                .setCalendarLockTimeZone(timeZone)
                .setEventDetail(event)
                .build().toByteArray();
    }

    public static byte[] calendarSetting(String startDay, String timeZone) {
        return new Packet.Builder()
                .setHeader(PacketConstants.RESULT_FAIL,
                        PacketConstants.FRAME_TYPE_VARIABLE, PacketConstants.CommandType.CALENDAR_SETTING)
                .setFirstDayOfWeek(startDay)
                .setCalendarLockTimeZone(timeZone)
                .build().toByteArray();
    }

    public static byte[] calendarInfoNow(List<Event> events, int eventCountToday, String timeZone) {
        return new Packet.Builder()
                .setHeader(PacketConstants.RESULT_SUCCESS,
                        PacketConstants.FRAME_TYPE_VARIABLE, PacketConstants.CommandType.CALENDAR_INFO_NOW)
                .setParamCount(9)
                .setEventList(events)
                .setCalendarLockTimeZone(timeZone)
                .setEventCountToday(eventCountToday)
                .build().toByteArray();
    }

    public static byte[] holidayList(List<Holiday> holidays) {
        return new Packet.Builder()
                .setHeader(PacketConstants.RESULT_SUCCESS,
                        PacketConstants.FRAME_TYPE_VARIABLE, PacketConstants.CommandType.CALENDAR_HOLIDAY)
                .setHolidayList(holidays)
                .build().toByteArray();
    }

    public static byte[] calendarInfoDetail(List<Event> events, int eventCountToday, String timeZone) {
        return new Packet.Builder()
                .setHeader(PacketConstants.RESULT_SUCCESS,
                        PacketConstants.FRAME_TYPE_VARIABLE, PacketConstants.CommandType.CALENDAR_INFO_DETAIL)
                .setParamCount(3)
                .setEventList(events)
                .setCalendarLockTimeZone(timeZone)
                .setEventCountToday(eventCountToday)
                .build().toByteArray();
    }

    /**
     * isNewVersion selects the header command: CALENDAR_EVENT_WITH_DETAIL_LIST_IN_A_WEEK when
     * true, CALENDAR_EVENT_LIST_IN_A_WEEK when false. The three packet counters, the timezone and
     * the last sync time are passed through unchanged and set before the event list.
     */
    public static byte[] EventListWithinAWeek(List<Event> events,
                                              int sequenceNumOfPacket, int totalNumOfPacket,
                                              int currentNumOfPacket, String timeZone,
                                              long lastSyncTime, boolean isNewVersion) {
        return new Packet.Builder()
                .setHeader(PacketConstants.RESULT_SUCCESS,
                        PacketConstants.FRAME_TYPE_VARIABLE, isNewVersion ?
                                PacketConstants.CommandType.CALENDAR_EVENT_WITH_DETAIL_LIST_IN_A_WEEK :
                                PacketConstants.CommandType.CALENDAR_EVENT_LIST_IN_A_WEEK)
                .setParamCount(6)
                .setSequenceNumOfPacket(sequenceNumOfPacket)
                .setTotalNumOfPacket(totalNumOfPacket)
                .setCurrentNumOfPacket(currentNumOfPacket)
                .setCalendarLockTimeZone(timeZone)
                .setLastSyncTime(lastSyncTime)
                .setEventList(events)
                .build().toByteArray();
    }


    /**
     * Greedy packer for the plain list. Starting at fromIndex, it keeps adding events while a
     * running total that begins at 30 stays at or below PEER_AGENT_ALLOW_MESSAGE_SIZE. It stops at
     * the first event that would pass the limit, so smaller events after that one are not tried.
     * index is used only in the log line.
     */
    private static List<Event> getEventsCanSendAtOnce(int index, int fromIndex, List<Event> eventList) {
        int calculateSize = 30;
        int numOfEvent = 0;
        List<Event> result = new ArrayList<>();

        for (int i = fromIndex; i < eventList.size(); i++) {

            // A null title throws NullPointerException here. The size counts UTF-8 bytes, so a
            // 10-character title whose characters each take three bytes counts as 30.
            int summaryLength = eventList.get(i).getTitle()
                    .getBytes(StandardCharsets.UTF_8).length;
            // The cap of 100 bounds one event at 146, so with the limit at 980 the first event
            // always fits. The result is therefore never empty unless fromIndex is past the end.
            // Example: titles of 100 or more bytes give 30 + 6 × 146 = 906, and a seventh event
            // would reach 1052, so the batch holds six. Titles of 20 bytes cost 66 each, giving 30
            // + 14 × 66 = 954, so the batch holds fourteen.
            summaryLength = summaryLength > 100 ? 100 : summaryLength;

            int extraSize = 46; // fixed per-event size besides the title

            if (calculateSize + summaryLength + extraSize > PacketConstants.PEER_AGENT_ALLOW_MESSAGE_SIZE) {
                break;
            } else {
                calculateSize += summaryLength + extraSize;
            }

            result.add(eventList.get(i));
            numOfEvent++;
        }

        CLogger.i(TAG, "getEventsCanSendAtOnce : " + index +
                ". " + numOfEvent + ", " + calculateSize +
                "(" + PacketConstants.PEER_AGENT_ALLOW_MESSAGE_SIZE + ")");

        return result;
    }

    /**
     * Packs the same greedy way, but each event's cost comes from Packet.getEventPacketSize
     * instead of a capped title length. One event can therefore exceed the limit on its own, which
     * makes the returned list empty, and the caller must then step past that event.
     */
    private static List<Event> getEventsWithDetailCanSendAtOnce(int index, int fromIndex, List<Event> eventList) {
        int calculateSize = 30;
        int numOfEvent = 0;
        List<Event> result = new ArrayList<>();

        for (int i = fromIndex; i < eventList.size(); i++) {
            int requestSize = Packet.getEventPacketSize(eventList.get(i));

            if (calculateSize + requestSize > PacketConstants.PEER_AGENT_ALLOW_MESSAGE_SIZE) {
                break;
            } else {
                calculateSize += requestSize;
            }

            result.add(eventList.get(i));
            numOfEvent++;
        }

        CLogger.i(TAG, "getEventsWithDetailCanSendAtOnce : " + index +
                ". " + numOfEvent + ", " + calculateSize +
                "(" + PacketConstants.PEER_AGENT_ALLOW_MESSAGE_SIZE + ")");

        return result;
    }

    public static EventsContainer getEventListContainer(List<Event> eventList) {
        int fromIndex = 0;

        EventsContainer result = new EventsContainer();

        // Builds at most 11 batches (i from 0 to 10), and a batch may only start at index 70 or
        // lower. Example with 14 events per batch: batches start at 0, 14, 28, 42, 56 and 70, then
        // fromIndex reaches 84 and the loop ends with 84 events packed. With 6 per batch, eleven
        // batches cover indices 0 to 65 and the rest are left out. An empty list gives an empty
        // container.
        for (int i = 0; fromIndex <= 70 && fromIndex < eventList.size() && i <= 10; i++) {
            List<Event> eventsCanSendAtOnce = getEventsCanSendAtOnce(i, fromIndex, eventList);
            result.addDividedEventList(eventsCanSendAtOnce); //already divided
            // Advancing by the batch size keeps the batches contiguous and non-overlapping, so
            // getWholeEvent returns the events in their original order.
            fromIndex += eventsCanSendAtOnce.size();
        }

        return result;
    }

    public static EventsContainer getEventWithDetailListContainer(List<Event> eventList) {
        int fromIndex = 0;

        EventsContainer result = new EventsContainer();

        // Makes up to 16 passes. Each skipped oversized event uses up a pass, so several oversized
        // events lower the number of batches that can be built.
        for (int i = 0; fromIndex <= 70 && fromIndex < eventList.size() && i <= 15; i++) {
            List<Event> eventsWithDetailCanSendAtOnce = getEventsWithDetailCanSendAtOnce(i, fromIndex, eventList);
            if (eventsWithDetailCanSendAtOnce.isEmpty()) {
                // an event too large for one message on its own is left out
                fromIndex++;
                continue;
            }
            result.addDividedEventList(eventsWithDetailCanSendAtOnce);
            fromIndex += eventsWithDetailCanSendAtOnce.size();
        }

        return result;
    }
}
