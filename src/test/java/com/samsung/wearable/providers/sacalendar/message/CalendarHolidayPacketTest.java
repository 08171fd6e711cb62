// Job 19: calendar sync (the holidays packet the band gets).
package com.samsung.wearable.providers.sacalendar.message;

import static org.junit.Assert.assertArrayEquals;

import com.samsung.wearable.providers.sacalendar.model.Holiday;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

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
}
