// Job 19: calendar sync (the holidays packet the band gets).
package com.samsung.wearable.providers.sacalendar.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.samsung.wearable.providers.sacalendar.model.Event;
import com.samsung.wearable.providers.sacalendar.model.Holiday;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarHolidayPacketTest {

    @Test
    public void holidayIsSentAsTypeAndDate() {
        byte[] packet = PacketConstructor.holidayList(Collections.singletonList(new Holiday(1, "20261225")));

        byte[] date = "20261225".getBytes(StandardCharsets.UTF_8);
        byte[] tail = Arrays.copyOfRange(packet, packet.length - date.length - 3, packet.length);
        byte[] expected = new byte[date.length + 3];
        expected[0] = 37;
        expected[1] = 1;
        expected[2] = 38;
        System.arraycopy(date, 0, expected, 3, date.length);
        assertArrayEquals(expected, tail);
    }

    @Test
    public void todaysPacketCountsTheTenEventsItCarries() {
        List<Event> events = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            events.add(new Event(i, i, "", "Event " + i, 0L, 0L, "", 0, "UTC", 0, 0, "", "", "", "", 0L, 0, 0, 0, 1, 1L));
        }
        // with no events the packet ends with the count tag and a count of 0
        int count = PacketConstructor.calendarInfoDetail(Collections.emptyList(), 0, "UTC").length - 1;

        assertEquals(10, PacketConstructor.calendarInfoDetail(events, 12, "UTC")[count]);
    }
}
