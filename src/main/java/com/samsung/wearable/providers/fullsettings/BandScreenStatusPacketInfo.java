/*
 * Maps message ID 51 to a fixed two-row layout for the band screen status response; any other ID
 * gets an empty array. The same array instance is returned on every match.
 */
package com.samsung.wearable.providers.fullsettings;

import com.samsung.wearable.hostmanager.message.PacketInfo;

/**
 * PacketInfo for the band screen status response.
 */
public class BandScreenStatusPacketInfo implements PacketInfo {
    private byte PACKET_INFO_MSG_BAND_SCREEN_STATUS_INFO_RESPONSE[][] = {
            { 0, 51 } ,
            { 2, 1 },
    };



    @Override
    public byte[][] getPacketInfo(byte MSG_ID) {
        switch (MSG_ID) {
            case 51:
                return PACKET_INFO_MSG_BAND_SCREEN_STATUS_INFO_RESPONSE;

            default:
                return new byte[][]{};
        }

    }

}
