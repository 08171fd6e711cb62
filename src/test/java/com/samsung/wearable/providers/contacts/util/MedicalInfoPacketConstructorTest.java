package com.samsung.wearable.providers.contacts.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.samsung.wearable.providers.contacts.model.MedicalInfoItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MedicalInfoPacketConstructorTest {

    @Test
    public void packetHoldsOnlyTheSetFieldsWithNameLast() {
        MedicalInfoItem item = new MedicalInfoItem();
        item.setMedicalInfoItem(null, null, null, "A+", null, null, null, "Ann");

        byte[] packet = MedicalInfoPacketConstructor.createMedicalInfoPacket(item);

        // one header byte (variable format, request, id 0), blood type with a one-byte length,
        // then the name with a two-byte length
        assertEquals(1 + (1 + 1 + 2) + (1 + 2 + 3), packet.length);
        assertEquals((byte) 0x80, packet[0]);
        assertEquals(MedicalInfoConstants.BLOOD_TYPE.byteValue(), packet[1]);
        assertEquals(MedicalInfoConstants.NAME.byteValue(), packet[5]);
        assertArrayEquals("Ann".getBytes(), Arrays.copyOfRange(packet, 8, 11));
    }
}
