package com.samsung.wearable.bandplugin.sos.common.utils;

import static org.junit.Assert.assertEquals;

import com.samsung.wearable.hostmanager.aidl.sos.SOSContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The emergency contacts picked for SOS keep one contact per phone number, compared by digits. */
@RunWith(RobolectricTestRunner.class)
public class SOSContactUtilsTest {
    private static SOSContact contact(String name, String number) {
        SOSContact contact = new SOSContact();
        contact.setName(name);
        contact.setNumber(number);
        return contact;
    }

    @Test
    public void pickedContactsKeepTheFirstOfEachNumber() {
        List<SOSContact> kept = new SOSContactUtils().removeDuplicateContacts(Arrays.asList(
                contact("Ann", "+1 234-5678"), contact("Bob", "12345678"), contact("Cid", "555 01")));

        assertEquals(2, kept.size());
        assertEquals("Ann", kept.get(0).getName());
        assertEquals("Cid", kept.get(1).getName());
    }
}
