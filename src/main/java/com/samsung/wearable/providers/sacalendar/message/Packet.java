/*
 * Turns one calendar message into a flat byte sequence: a header byte, then tagged fields picked
 * by the message id. Callers fill a Packet.Builder and call build(). The private constructor
 * copies every builder field and runs setData() at once, so all bytes are appended to mDataList
 * during construction and toByteArray() only copies them out. setData() hands off to one writer
 * per message id. The writers share small helpers that emit a one-byte tag followed by a byte, a
 * length-prefixed UTF-8 string, or a little-endian int or long. The static getEventPacketSize()
 * estimates how many bytes one detailed event will take.
 */
package com.samsung.wearable.providers.sacalendar.message;

import android.text.TextUtils;

import com.samsung.wearable.providers.sacalendar.model.Event;
import com.samsung.wearable.providers.sacalendar.model.Holiday;
import com.samsung.wearable.providers.sacalendar.model.Reminder;
import com.samsung.wearable.providers.sacalendar.utils.CLogger;
import com.samsung.wearable.providers.sacalendar.utils.TimeUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Calendar Packet Format.
 * <p>
 * This class is packet data container.
 *
 * Head : Frame Type(bit 7) - Message Type(bit 6) - Message Id(low bits), followed by tagged data.
 *
 */
public class Packet {
    private static final String TAG = "Packet";

    /**
     * Per-event byte cost that getTotalNumberOfEventsInMsg() adds, on top of each title's length,
     * when it decides how many events fit in one message.
     */
    public static final int EVENT_BASE_PACKET_SIZE = 37;
    /**
     * Fixed cost that getEventPacketSize() adds to the variable string and reminder bytes of one
     * detailed event.
     */
    public static final int EVENT_BASE_PACKET_FOR_WITHIN_A_WEEK_SIZE_WITH_DETAIL = 57;
    public static final int EVENT_BASE_PACKET_FOR_WITHIN_A_WEEK_SIZE = 46;
    public static final int EVENT_LIST_LIMIT_SIZE = 70;
    /**
     * Upper bound on holidays written by setHolidayList(); holidays past the 90th are dropped, and
     * the written count is capped to match.
     */
    public static final int HOLIDAY_LIST_LIMIT_SIZE = 90;
    /**
     * Byte cap that setStringData() applies to every string field, and that getEventPacketSize()
     * applies to each string term.
     */
    public static final int EVENT_LIMIT_TITLE_LENGTH_SHORT = 100;
    /**
     * Upper bound on events in a message-id 1 packet, applied on top of the size-based count.
     */
    private static final int EVENT_LIMIT_COUNT = 10;
    public static final int EVENT_LIST_PREFIX_SIZE = 30;

    private final int mSequenceNumOfPacket;
    private final int mTotalNumOfPacket;
    private final int mCurrentNumOfPacket;
    private final long mLastSyncTime;

    /**
     * Output buffer. Every writer appends to it in call order, so the order of calls in setData()
     * and its helpers is the wire layout.
     */
    private final List<Byte> mDataList = new ArrayList<>();

    private final List<Event> mEventList;
    private final int mFrameType;
    private final int mMessageType;
    private final int mMessageId;
    private final int mParamCount;
    private final String mCalendarLockTimeZone;
    private final int mEventSize;
    private final String mEventAlertTitle;
    private final String mEventAlertSubTitle;
    private final long mEventAlertId;
    private final int mEventAlertDismiss;
    private final Event mEventDetail;
    private final int mEventAlertType;
    private final String mEventAlertLocation;
    private final long mEventAlertBegin;
    private final long mEventAlertEnd;
    private final String mFirstDayOfWeek;
    private final List<Holiday> mHolidayList;

    /**
     * Holds every field any message type can use. Unset fields keep Java defaults (0 or null), and
     * only the fields read by the chosen message id's writer matter. Lists and strings are stored
     * by reference.
     */
    public static class Builder {
        private List<Event> mEventList;
        private int mFrameType;
        private int mMessageType;
        private int mMessageId;
        private int mParamCount;
        private String mCalendarLockTimeZone;
        private int mEventSize;
        private String mEventAlertTitle;
        private String mEventAlertSubTitle;
        private long mEventAlertId;
        private int mEventAlertDismiss;
        private int mSequenceNumOfPacket;
        private int mTotalNumOfPacket;
        private int mCurrentNumOfPacket;
        private long mLastSyncTime;
        private Event mEventDetail;
        private int mEventAlertType;
        private String mEventAlertLocation;
        private long mEventAlertBegin;
        private long mEventAlertEnd;
        private String mFirstDayOfWeek;
        private List<Holiday> mHolidayList;

        public Builder() {
        }

        public Builder setSequenceNumOfPacket(int seq) {
            this.mSequenceNumOfPacket = seq;
            return this;
        }

        public Builder setTotalNumOfPacket(int totalNum) {
            this.mTotalNumOfPacket = totalNum;
            return this;
        }

        public Builder setCurrentNumOfPacket(int currentNum) {
            this.mCurrentNumOfPacket = currentNum;
            return this;
        }

        public Builder setLastSyncTime(long lastSyncTime) {
            this.mLastSyncTime = lastSyncTime;
            return this;
        }

        public Builder setEventList(List<Event> eventDataList) {
            this.mEventList = eventDataList;
            return this;
        }


        public Builder setCalendarLockTimeZone(String calendarLockTimeZone) {
            this.mCalendarLockTimeZone = calendarLockTimeZone;
            return this;
        }

        public Builder setEventAlertTitle(String eventAlertTitle) {
            this.mEventAlertTitle = eventAlertTitle;
            return this;
        }

        public Builder setEventAlertSubTitle(String eventAlertSubTitle) {
            this.mEventAlertSubTitle = eventAlertSubTitle;
            return this;
        }

        public Builder setEventAlertId(long eventAlertId) {
            this.mEventAlertId = eventAlertId;
            return this;
        }

        public Builder setEventAlertDismiss(int eventAlertDismiss) {
            this.mEventAlertDismiss = eventAlertDismiss;
            return this;
        }

        public Builder setEventAlertBegin(long eventAlertBegin) {
            this.mEventAlertBegin = eventAlertBegin;
            return this;
        }

        public Builder setEventAlertEnd(long eventAlertEnd) {
            this.mEventAlertEnd = eventAlertEnd;
            return this;
        }

        public Builder setEventAlertLocation(String eventAlertLocation) {
            this.mEventAlertLocation = eventAlertLocation;
            return this;
        }

        public Builder setEventAlertType(int eventAlertType) {
            this.mEventAlertType = eventAlertType;
            return this;
        }

        /**
         * Stored as mEventSize and written as two bytes by setEventSize() for message ids 0 and 1.
         */
        public Builder setEventCountToday(int eventCountToday) {
            this.mEventSize = eventCountToday;
            return this;
        }

        /**
         * setHeader() packs these three values into one byte; messageId also selects which writer
         * setData() runs.
         */
        public Builder setHeader(int frameType, int messageType, int messageId) {
            this.mFrameType = frameType;
            this.mMessageType = messageType;
            this.mMessageId = messageId;
            return this;
        }

        public Builder setParamCount(int paramCount) {
            this.mParamCount = paramCount;
            return this;
        }

        public Builder setEventDetail(Event event) {
            this.mEventDetail = event;
            return this;
        }

        public Builder setFirstDayOfWeek(String firstDayOfWeek) {
            this.mFirstDayOfWeek = firstDayOfWeek;
            return this;
        }

        public Builder setHolidayList(List<Holiday> holidayList) {
            this.mHolidayList = holidayList;
            return this;
        }

        /**
         * Encoding happens inside this call, so all setters must be applied first; changing the
         * builder afterwards does not affect the returned Packet.
         */
        public Packet build() {
            return new Packet(this);
        }
    }

    private Packet(final Builder builder) {
        this.mEventList = builder.mEventList;
        this.mFrameType = builder.mFrameType;
        this.mMessageType = builder.mMessageType;
        this.mMessageId = builder.mMessageId;
        this.mParamCount = builder.mParamCount;

        this.mCalendarLockTimeZone = builder.mCalendarLockTimeZone;
        this.mEventSize = builder.mEventSize;
        this.mEventAlertTitle = builder.mEventAlertTitle;
        this.mEventAlertSubTitle = builder.mEventAlertSubTitle;
        this.mEventAlertId = builder.mEventAlertId;
        this.mEventAlertDismiss = builder.mEventAlertDismiss;

        this.mSequenceNumOfPacket = builder.mSequenceNumOfPacket;
        this.mTotalNumOfPacket = builder.mTotalNumOfPacket;
        this.mCurrentNumOfPacket = builder.mCurrentNumOfPacket;
        this.mLastSyncTime = builder.mLastSyncTime;

        this.mEventDetail = builder.mEventDetail;

        this.mEventAlertLocation = builder.mEventAlertLocation;
        this.mEventAlertBegin = builder.mEventAlertBegin;
        this.mEventAlertEnd = builder.mEventAlertEnd;
        this.mEventAlertType = builder.mEventAlertType;

        this.mFirstDayOfWeek = builder.mFirstDayOfWeek;
        this.mHolidayList = builder.mHolidayList;

        // Runs last so that every field is assigned before the writers read it.
        setData();
    }

    /**
     * Sums the UTF-8 byte lengths of title, description, location, time-zone display name and
     * calendar name, each capped at 100. Adds 2 plus 4 per reminder when the event has reminders,
     * then the fixed 57-byte base. Example: a 20-byte title, a 150-byte location (counted as 100),
     * a 21-byte zone name, a 10-byte calendar name and two reminders give 20+100+21+10+(2+8)+57 =
     * 218.
     */
    public static int getEventPacketSize(Event event) {
        int size = 0;
        if (!TextUtils.isEmpty(event.getTitle()))
            size += Math.min(event.getTitle().getBytes(StandardCharsets.UTF_8).length, EVENT_LIMIT_TITLE_LENGTH_SHORT);
        if (!TextUtils.isEmpty(event.getDescription()))
            size += Math.min(event.getDescription().getBytes(StandardCharsets.UTF_8).length, EVENT_LIMIT_TITLE_LENGTH_SHORT);
        if (!TextUtils.isEmpty(event.getLocation()))
            size += Math.min(event.getLocation().getBytes(StandardCharsets.UTF_8).length, EVENT_LIMIT_TITLE_LENGTH_SHORT);

        // The zone name is taken at the event's begin instant, so the daylight or standard name is
        // measured the same way setEventTimeZoneName() later writes it.
        TimeZone tz = TimeZone.getTimeZone(event.getTimezone());
        String tzdisplayName = tz.getDisplayName(tz.inDaylightTime(new Date(event.getBegin())), TimeZone.LONG, Locale.getDefault());
        if (!TextUtils.isEmpty(tzdisplayName))
            size += Math.min(tzdisplayName.getBytes(StandardCharsets.UTF_8).length, EVENT_LIMIT_TITLE_LENGTH_SHORT);

        if (!TextUtils.isEmpty(event.getCalendarDisplayName()))
            size += Math.min(event.getCalendarDisplayName().getBytes(StandardCharsets.UTF_8).length, EVENT_LIMIT_TITLE_LENGTH_SHORT);
        if (event.getHasReminder()) {
            size += 2;
            List<Reminder> reminders = event.getReminder();
            if (null != reminders) size += (4 * reminders.size());
        }
        size += EVENT_BASE_PACKET_FOR_WITHIN_A_WEEK_SIZE_WITH_DETAIL;

        return size;
    }

    /**
     * Julian day of the current instant in the device's default zone; setEventType() compares
     * event days against it.
     */
    private static int getTodayInJulianDay() {
        Calendar c = Calendar.getInstance();
        long todayInMillis = c.getTimeInMillis();
        return TimeUtils.getJulianDayFromMillis(todayInMillis, c.getTimeZone().getOffset(todayInMillis));
    }

    /**
     * Walks mEventList in order from a running total of 11 bytes, adding 37 plus the title's byte
     * length (capped at 100) per event. It counts events until the total first exceeds the
     * peer-agent limit. With 10-byte titles the totals run 58, 105, 152, and so on. The event that
     * pushes the total over is not counted, and later events are not looked at even if smaller.
     */
    private int getTotalNumberOfEventsInMsg() {
        int maxSizeOfPeerAgent = PacketConstants.PEER_AGENT_ALLOW_MESSAGE_SIZE;
        int eventCount = 0;
        int totalSizeOfOneMessage = 11;
        for (Event event : mEventList) {
            totalSizeOfOneMessage += EVENT_BASE_PACKET_SIZE;
            totalSizeOfOneMessage += Math.min(event.getTitle().getBytes().length, EVENT_LIMIT_TITLE_LENGTH_SHORT);
            if (totalSizeOfOneMessage > maxSizeOfPeerAgent) {
                break;
            }
            eventCount++;
        }
        CLogger.i(TAG, "getTotalNumberOfEventsInMsg : " + totalSizeOfOneMessage + "(" + maxSizeOfPeerAgent + ")");
        return eventCount;
    }

    /**
     * Alerts reuse the event begin/end tags 6 and 8, so their times are converted from
     * milliseconds to seconds in the same way.
     */
    private void setAlertEventTime() {
        setEventStartTime(mEventAlertBegin);
        setEventEndTime(mEventAlertEnd);
    }

    private void setAlertId() {
        setLongData((byte) 12, mEventAlertId);
    }

    private void setAlertLocation() {
        setStringData((byte) 20, mEventAlertLocation, EVENT_LIMIT_TITLE_LENGTH_SHORT);
    }

    private void setAlertSubTitle() {
        setStringData((byte) 11, mEventAlertSubTitle, EVENT_LIMIT_TITLE_LENGTH_SHORT);
    }

    private void setAlertTitle() {
        setStringData((byte) 10, mEventAlertTitle, EVENT_LIMIT_TITLE_LENGTH_SHORT);
    }

    /**
     * Tag 32 followed by the alert type narrowed to one byte.
     */
    private void setAlertType() {
        mDataList.add((byte) 32);
        mDataList.add((byte) mEventAlertType);
    }

    /**
     * Tag 9 followed by the bytes TimeUtils produces for the lock zone at the current instant,
     * with no length prefix.
     */
    private void setCalendarLockTimeZone() {
        mDataList.add((byte) 9);
        byte[] timeZoneData = TimeUtils.convertTimezoneToByte(mCalendarLockTimeZone, System.currentTimeMillis());
        for (byte value : timeZoneData) {
            mDataList.add(value);
        }
    }

    /**
     * Writes tag 40 with the zone's long display name for the current daylight state, or the raw
     * zone string when the display name is empty.
     */
    private void setCalendarLockTimeZoneName() {
        TimeZone tz = TimeZone.getTimeZone(mCalendarLockTimeZone);
        String displayName = tz.getDisplayName(tz.inDaylightTime(new Date(System.currentTimeMillis())), TimeZone.LONG, Locale.getDefault());
        if (TextUtils.isEmpty(displayName)) {
            setStringData((byte) 40, mCalendarLockTimeZone, EVENT_LIMIT_TITLE_LENGTH_SHORT);
        } else {
            setStringData((byte) 40, displayName, EVENT_LIMIT_TITLE_LENGTH_SHORT);
        }
    }

    /**
     * Message id 12 layout: tag 39 with the first day of week parsed from its string form (for
     * example "2" becomes byte 2), then the lock-zone offset and its name. A non-numeric
     * mFirstDayOfWeek makes Integer.parseInt throw, and construction fails.
     */
    private void setCalendarSetting() {
        mDataList.add((byte) 39);
        mDataList.add((byte) Integer.parseInt(mFirstDayOfWeek));
        setCalendarLockTimeZone();
        setCalendarLockTimeZoneName();
    }

    private void setCurrentNumOfPacket() {
        mDataList.add((byte) 35);
        mDataList.add((byte) mCurrentNumOfPacket);
    }

    /**
     * Writes the header byte, then the body for the message id. Ids without a case, such as 2 or
     * 3, produce a header-only packet.
     */
    private void setData() {
        setHeader();

        switch (mMessageId) {
            case 0:
            case 1:
                setDataForEvents();
                break;
            case 4:
                setDataForAlert();
                break;
            case 12:
                setCalendarSetting();
                break;
            case 8:
                setDataForEventsInAWeek(false);
                break;
            case 16:
                setDataForEventsInAWeek(true);
                break;
            case 9:
                setEventDetail();
                break;
            case 5:
                setDataForAlertDismiss();
                break;
            case 13:
                setHolidayList();
                break;
        }
    }

    /**
     * Message id 4 writes, in this order: title (10), subtitle (11), id (12), type (32), location
     * (20), begin (6) and end (8). The receiver meets the tags in this sequence, so reordering
     * these calls changes the wire format.
     */
    private void setDataForAlert() {
        setAlertTitle();
        setAlertSubTitle();
        setAlertId();
        setAlertType();
        setAlertLocation();
        setAlertEventTime();
    }

    /**
     * Message id 5: tag 13 with the dismiss value as one byte, then the alert id under tag 12.
     */
    private void setDataForAlertDismiss() {
        mDataList.add((byte) 13);
        mDataList.add((byte) mEventAlertDismiss);
        setAlertId();
    }

    /**
     * Ids 0 and 1 share a prefix: the raw parameter count, the two-byte event size and the
     * lock-zone offset. The body after that depends on the id.
     */
    private void setDataForEvents() {
        setNumberOfParameters();
        setEventSize();
        setCalendarLockTimeZone();

        if (mMessageId == 1) {

            // The count written is the smaller of what fits by size and 10. The loop below uses
            // the same bounds, so the written count matches the number of events that follow.
            int totalNumOfEvents = Math.min(getTotalNumberOfEventsInMsg(), EVENT_LIMIT_COUNT);
            setTotalNumberOfEventsInMsg(totalNumOfEvents);
            CLogger.i(TAG, "TotalNumOfEvents : " + totalNumOfEvents + "(" + mEventSize + ")");

            for (int i = 0; i < mEventList.size() && i < totalNumOfEvents && i < EVENT_LIMIT_COUNT; i++) {
                Event event = mEventList.get(i);

                setEventNumber(i);
                setEventInfo(event);
                // Attendee status 2 is sent as 1; every other status is sent as 0.
                setEventStatus(event.getSelfAttendeeStatus() == 2 ? 1 : 0);
            }
        } else if (mMessageId == 0) {
            // Id 0 sends only the first event's basic fields, so the list must be non-empty or
            // get(0) throws IndexOutOfBoundsException.
            Event event = mEventList.get(0);
            setEventInfo(event);
        }
    }

    /**
     * Ids 8 and 16 send every event in mEventList with no size check, so the caller must split
     * events across packets beforehand. The sequence, total and current packet numbers let the
     * receiver put them back together. With isDetail (id 16), each event is followed by its
     * description, location, zone name, calendar name and reminders.
     */
    private void setDataForEventsInAWeek(final boolean isDetail) {

        setNumberOfParameters();
        setSequenceNumOfPacket();
        setTotalNumOfPacket();
        setCurrentNumOfPacket();
        // The count is narrowed to one byte, so it only round-trips for lists of up to 255 events;
        // 300, for example, is sent as 44.
        setTotalNumberOfEventsInMsg(mEventList.size());
        setCalendarLockTimeZone();
        setLastSyncTime();

        for (int i = 0; i < mEventList.size(); i++) {
            Event event = mEventList.get(i);

            setEventNumber(i);
            setEventId(event);
            setEventInfo(event);
            setEventStatus(event.getSelfAttendeeStatus() == 2 ? 1 : 0);
            if (isDetail) setEventAdditionalInfo(event);
        }
    }

    /**
     * Writes the detail fields in a fixed order: description, location, zone name, calendar name,
     * then reminder flag, reminder count and minute values. The string terms are the same ones
     * getEventPacketSize() counts.
     */
    private void setEventAdditionalInfo(Event event) {
        setEventDescription(event.getDescription());
        setEventLocation(event.getLocation());
        setEventTimeZoneName(event);
        setEventCalendarDisplayName(event.getCalendarDisplayName());

        setEventHasReminder(event.getHasReminder());
        setEventReminderCount(event.getHasReminder(), event.getReminder());
        setEventReminder(event.getHasReminder(), event.getReminder());
    }

    private void setEventCalendarDisplayName(String calendarDisplayName) {
        setStringData((byte) 22, calendarDisplayName, EVENT_LIMIT_TITLE_LENGTH_SHORT);
    }

    private void setEventColor(int color) {
        setIntegerData((byte) 3, color);
    }

    private void setEventDescription(String description) {
        setStringData((byte) 19, description, EVENT_LIMIT_TITLE_LENGTH_SHORT);
    }

    /**
     * Message id 9 writes the parameter count, event id, basic fields, status and detail fields
     * for mEventDetail, which must be set on the builder.
     */
    private void setEventDetail() {

        setNumberOfParameters();
        setEventId(mEventDetail);
        setEventInfo(mEventDetail);
        setEventStatus(mEventDetail.getSelfAttendeeStatus() == 2 ? 1 : 0);
        setEventAdditionalInfo(mEventDetail);
    }

    /**
     * Milliseconds are divided by 1000 with integer division, so 90,500 ms is sent as 90 seconds.
     */
    private void setEventEndTime(long endTime) {
        setLongData((byte) 8, endTime / 1000);
    }

    private void setEventHasReminder(boolean hasReminder) {
        mDataList.add((byte) 23);
        mDataList.add((byte) (hasReminder ? 1 : 0));
    }

    private void setEventId(final Event event) {
        setLongData((byte) 18, event.getEventId());
    }

    /**
     * Basic event fields in wire order: color flag (2), color (3), title (4), type (5), begin (6),
     * zone offset (7), end (8).
     */
    private void setEventInfo(final Event event) {

        setHasEventColor(event);
        setEventColor(event.getColor());
        setEventTitle(event.getTitle());
        setEventType(event);
        setEventStartTime(event.getBegin());
        setEventTimeZone(event);
        setEventEndTime(event.getEnd());
    }

    private void setEventLocation(String location) {
        setStringData((byte) 20, location, EVENT_LIMIT_TITLE_LENGTH_SHORT);
    }

    /**
     * The index is narrowed to one byte, so only the low 8 bits of i reach the receiver.
     */
    private void setEventNumber(int number) {
        mDataList.add((byte) 1);
        mDataList.add((byte) number);
    }

    /**
     * Writes tag 25, then each reminder's minutes as a 4-byte little-endian int, with nothing
     * between them. The receiver uses the count under tag 24 to know how many follow. For example,
     * "15" becomes 0F 00 00 00. Minutes must be a decimal integer string, or Integer.parseInt
     * throws.
     */
    private void setEventReminder(boolean hasReminder, List<Reminder> reminders) {
        mDataList.add((byte) 25);
        if (hasReminder) {
            if (null != reminders) {
                for (Reminder reminder : reminders) {
                    final ByteBuffer buf = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE); /* sizeof int -> 4 bytes */
                    final byte[] miniutes = buf.order(ByteOrder.LITTLE_ENDIAN).putInt(
                            Integer.parseInt(reminder.getMinutes())).array();
                    for (byte minute : miniutes) {
                        mDataList.add(minute);
                    }
                }
            }
        }
    }

    /**
     * Tag 24 is always written, but the count byte follows only when hasReminder is true and the
     * list is non-null. Otherwise the tag stands alone and tag 25 comes next.
     */
    private void setEventReminderCount(boolean hasReminder, List<Reminder> reminders) {
        mDataList.add((byte) 24);
        if (hasReminder) {
            if (null != reminders) {
                mDataList.add((byte) reminders.size());
            }
        }
    }

    /**
     * Event size, written as two little-endian bytes after its tag.
     */
    private void setEventSize() {
        // Tag 0 followed by the low byte, then the next byte up. For example, 300 (0x12C) is
        // written as 0x2C, 0x01; bits above 16 are dropped.
        mDataList.add((byte) 0);
        final int dataSize = (mEventSize & 0xFF);
        mDataList.add((byte) dataSize);
        final int dataSize1 = (mEventSize >> 8) & 0xFF;
        mDataList.add((byte) dataSize1);
    }

    private void setEventStartTime(long beginTimeMillis) {
        setLongData((byte) 6, beginTimeMillis / 1000);
    }

    private void setEventStatus(int status) {
        mDataList.add((byte) 14);
        mDataList.add((byte) status);
    }

    /**
     * Uses the event's begin instant, so the offset reflects the daylight state when the event
     * starts rather than now.
     */
    private void setEventTimeZone(final Event event) {
        mDataList.add((byte) 7);
        byte[] timeZoneData = TimeUtils.convertTimezoneToByte(event.getTimezone(), event.getBegin());
        for (byte value : timeZoneData) {
            mDataList.add(value);
        }
    }

    /**
     * Tag 21 with the long display name of the event's zone at its begin instant, or the raw zone
     * ID when the display name is empty.
     */
    private void setEventTimeZoneName(final Event event) {
        TimeZone tz = TimeZone.getTimeZone(event.getTimezone());
        String displayName = tz.getDisplayName(tz.inDaylightTime(new Date(event.getBegin())), TimeZone.LONG, Locale.getDefault());
        if (TextUtils.isEmpty(displayName)) {
            setStringData((byte) 21, event.getTimezone(), EVENT_LIMIT_TITLE_LENGTH_SHORT);
        } else {
            setStringData((byte) 21, displayName, EVENT_LIMIT_TITLE_LENGTH_SHORT);
        }
    }

    private void setEventTitle(final String title) {
        setStringData((byte) 4, title, EVENT_LIMIT_TITLE_LENGTH_SHORT);
    }

    /**
     * Writes tag 5 with a day-span code. All-day events get 1; this is checked first, so the other
     * rules are skipped. Otherwise: 0 when begin and end fall on the same local day, 2 when a
     * multi-day event begins today, 3 when it ends today, and 4 in all other cases. An event from
     * 23:00 today to 01:00 tomorrow gives 2.
     */
    private void setEventType(final Event event) {
        mDataList.add((byte) 5);

        if (event.getAllDay() == 1) {
            mDataList.add((byte) 1);
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int todayJulianDay = getTodayInJulianDay();
        // Begin and end are each converted with the default zone's offset at their own instant, so
        // days are compared in the device's local time.
        int beginJulianDay = TimeUtils.getJulianDayFromMillis(event.getBegin(), calendar.getTimeZone().getOffset(event.getBegin()));
        int endJulianDay = TimeUtils.getJulianDayFromMillis(event.getEnd(), calendar.getTimeZone().getOffset(event.getEnd()));

        if (beginJulianDay == endJulianDay) {
            mDataList.add((byte) 0);
        } else if (beginJulianDay == todayJulianDay) {
            mDataList.add((byte) 2);
        } else if (endJulianDay == todayJulianDay) {
            mDataList.add((byte) 3);
        } else {
            mDataList.add((byte) 4);
        }
    }

    /**
     * Tag 2 with 1 when the event has a non-zero color and 0 otherwise; the color value itself
     * follows under tag 3 either way.
     */
    private void setHasEventColor(final Event event) {
        mDataList.add((byte) 2);
        mDataList.add((byte) (event.getColor() != 0 ? 1 : 0));
    }

    /**
     * Frame type goes to bit 7 and message type to bit 6, and the message id is OR-ed into the low
     * bits. For example, frame 1, type 0, id 4 gives 0x80 | 0x04 = 0x84. Ids up to 63 fit in the
     * low bits without touching bits 6 and 7.
     */
    private void setHeader() {
        // set Head data
        final byte header = (byte) ((mFrameType << 7) | (mMessageType << 6) | mMessageId);
        mDataList.add(header);
    }

    /**
     * Message id 13 writes the holiday count as a 4-byte int under tag 36. Each holiday then gets
     * a type byte under tag 37 and its date's raw UTF-8 bytes under tag 38. Unlike
     * setStringData(), the date bytes carry no length prefix.
     */
    private void setHolidayList() {
        int holidayListSize = Math.min(mHolidayList.size(), HOLIDAY_LIST_LIMIT_SIZE);
        setIntegerData((byte) 36, holidayListSize);
        int count = 0;
        for (Holiday holiday : mHolidayList) {
            // Stops at 90 entries, so the number of entries matches the capped count written
            // above.
            if (count >= HOLIDAY_LIST_LIMIT_SIZE) break;
            mDataList.add((byte) 37);
            mDataList.add((byte) holiday.getType());

            mDataList.add((byte) 38);
            byte[] date = holiday.getDate().getBytes(StandardCharsets.UTF_8);
            for (byte value : date) {
                mDataList.add(value);
            }

            count++;
        }
    }

    /**
     * Tag followed by the value as 4 little-endian bytes; for example, 90 becomes 5A 00 00 00.
     */
    private void setIntegerData(byte tag, int value) {
        mDataList.add(tag);
        final ByteBuffer buf = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE); /* sizeof int -> 4 bytes */
        final byte[] data = buf.order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
        for (byte aData : data) {
            mDataList.add(aData);
        }
    }

    /**
     * Written as given, with no millisecond-to-second conversion, unlike the event begin and end
     * times.
     */
    private void setLastSyncTime() {
        setLongData((byte) 17, mLastSyncTime);
    }

    /**
     * Tag followed by the value as 8 little-endian bytes; used for ids and for times in seconds.
     */
    private void setLongData(byte tag, long value) {
        mDataList.add(tag);
        final ByteBuffer buf = ByteBuffer.allocate(Long.SIZE / Byte.SIZE); /* sizeof long -> 8 bytes */
        final byte[] data = buf.order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
        for (byte aData : data) {
            mDataList.add(aData);
        }
    }

    /**
     * Total number of parameters in messages.
     *
     */
    private void setNumberOfParameters() {
        // Written raw, with no tag, straight after the header, and narrowed to one byte.
        mDataList.add((byte) mParamCount);
    }

    /**
     * The sequence (33), total (34) and current (35) packet numbers are each written as one byte
     * after their tag.
     */
    private void setSequenceNumOfPacket() {
        mDataList.add((byte) 33);
        mDataList.add((byte) mSequenceNumOfPacket);
    }

    /**
     * Writes the tag, a one-byte length, then at most limitSize bytes of the UTF-8 encoding. For
     * example, "Hello" gives the tag, 5, then 5 bytes; a 150-byte string gives length 100 and its
     * first 100 bytes. value must be non-null, since getBytes is called on it.
     */
    private void setStringData(byte tag, String value, int limitSize) {
        mDataList.add(tag);/* set data tag */
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        mDataList.add((byte) Math.min(data.length, limitSize));/* set string length */
        for (int i = 0; i < data.length && i < limitSize; i++) {
            mDataList.add(data[i]);
        }
    }

    private void setTotalNumOfPacket() {
        mDataList.add((byte) 34);
        mDataList.add((byte) mTotalNumOfPacket);
    }

    /**
     * Tag 16 followed by the count as one byte.
     */
    private void setTotalNumberOfEventsInMsg(int numberOfEvents) {
        mDataList.add((byte) 16);
        mDataList.add((byte) numberOfEvents);
    }

    /**
     * Copies the bytes built at construction into a new array on each call; the Packet itself is
     * not changed.
     */
    public byte[] toByteArray() {
        final byte[] data = new byte[mDataList.size()];
        for (int i = 0; i < mDataList.size(); i++) {
            data[i] = mDataList.get(i);
        }

        return data;
    }
}
