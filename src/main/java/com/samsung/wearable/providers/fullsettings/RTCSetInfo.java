/*
 * Supplies a fixed two-row layout table for message id 0x00 and an empty table for every other id.
 */
package com.samsung.wearable.providers.fullsettings;

import com.samsung.wearable.hostmanager.message.PacketInfo;

public class RTCSetInfo implements PacketInfo{

    private byte[][] PACKET_INFO_MSG_RTC_INFO_RESPONSE = {

            { 0x00, 0x00 },
            { 0x02, 0x00 }

    };

    @Override
    public byte[][] getPacketInfo(byte MSG_ID) {
        // The returned clone is shallow and shares its rows with the field.
        if(MSG_ID == (byte)0x00 && PACKET_INFO_MSG_RTC_INFO_RESPONSE !=null)
            return PACKET_INFO_MSG_RTC_INFO_RESPONSE.clone();
        else
            return new byte[0][];
    }
}
