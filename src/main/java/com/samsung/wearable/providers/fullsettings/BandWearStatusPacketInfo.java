/*
 * Maps message ID 34 to a fixed two-row layout for the band wear status response; any other ID
 * gets an empty array. The same array instance is returned on every match.
 */
package com.samsung.wearable.providers.fullsettings;

import com.samsung.wearable.hostmanager.message.PacketInfo;

/**
 * PacketInfo for the band wear status response.
 */
public class BandWearStatusPacketInfo implements PacketInfo {
    private byte PACKET_INFO_MSG_BAND_WEAR_STATUS_INFO_RESPONSE[][] = {
            { 0, 34 } ,
            { 2, 1 },
    };



    @Override
    public byte[][] getPacketInfo(byte MSG_ID) {
        switch (MSG_ID) {
            case 34:
                return PACKET_INFO_MSG_BAND_WEAR_STATUS_INFO_RESPONSE;
            default:
                return new byte[][]{};
        }

    }

}
