/*
 * Byte codes that tag the medical-info message and each of its fields in the packet built by
 * MedicalInfoPacketConstructor.
 */
package com.samsung.wearable.providers.contacts.util;

public class MedicalInfoConstants {

    /**
     * Used as the message ID of the whole packet rather than as a field tag.
     */
    public static final Byte MEDICAL_INFO = (byte) 0x00;
    public static final Byte NAME = (byte) 0x01;
    public static final Byte MEDICAL_CONDITION = (byte) 0x02;
    public static final Byte ALLERGIES = (byte) 0x03;
    public static final Byte MEDICATION = (byte) 0x04;
    public static final Byte BLOOD_TYPE = (byte) 0x05;
    public static final Byte MEDICAL_NOTES = (byte) 0x06;
    public static final Byte ADDRESS = (byte) 0x07;
    public static final Byte ORGAN_DONOR = (byte) 0x08;
    /**
     * These two reuse the values 0x01 and 0x02, so they share codes with NAME and
     * MEDICAL_CONDITION. Only the context where a code is read can tell them apart.
     */
    public static final Byte SHOW_ON_PHONE = MedicalInfoConstants.NAME;
    public static final Byte ADD_ON_PHONE = MedicalInfoConstants.MEDICAL_CONDITION;
    public static final String YES = "Yes";

}
