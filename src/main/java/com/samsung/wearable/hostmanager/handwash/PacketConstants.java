/*
 * Byte codes shared by the packet builder and the parsers: command ids carried in the low six bits
 * of the first byte, result codes in responses, and parameter ids for the settings fields.
 */
package com.samsung.wearable.hostmanager.handwash;

public class PacketConstants {

    // command ids
    public static final byte HANDWASH_INFO = 0x00;
    public static final byte HANDWASH_SYNC = 0x01;

    // result
    public static final byte RESULT_FAIL = 0x00;
    public static final byte RESULT_SUCCESS = 0x01;

    /**
     * Parameter ids for HANDWASH_INFO. Only HANDWASH_SETTING is sent when the feature is off; all
     * six are sent when it is on.
     */
    public static class HandWashDataParams {
        public static final byte HANDWASH_SETTING = 0x00;
        public static final byte START_HOURS = 0x01;
        public static final byte START_MINUTES = 0x02;
        public static final byte END_HOURS = 0x03;
        public static final byte END_MINUTES = 0x04;
        public static final byte INTERVAL_DURATION = 0x05;
    }
}
