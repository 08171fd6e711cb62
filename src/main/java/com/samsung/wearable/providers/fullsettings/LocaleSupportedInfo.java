/*
 * Supplies a fixed field-layout table for message id 0x01 and an empty table for every other id.
 */
package com.samsung.wearable.providers.fullsettings;

import com.samsung.wearable.hostmanager.message.PacketInfo;

public class LocaleSupportedInfo implements PacketInfo {

    public static int LOCALE_VAL = 0x22;

    private byte[][] PACKET_INFO_MSG_LOCALE_SUPPORTED_RESPONSE = {

            {0x00, 0x01},
            {0x02, 0x00},
            {0x02, 0x02},

    };

    @Override
    public byte[][] getPacketInfo(byte MSG_ID) {
        // The clone is shallow, so callers get the same inner rows as the field.
        if (MSG_ID == 0x01 && PACKET_INFO_MSG_LOCALE_SUPPORTED_RESPONSE != null)
            return PACKET_INFO_MSG_LOCALE_SUPPORTED_RESPONSE.clone();
        else
            return new byte[0][];
    }

}
