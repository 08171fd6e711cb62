/*
 * Maps message ID 2 to a fixed three-row layout for the battery info response and returns null for
 * any other ID. The array is a public field and is returned without copying.
 */
package com.samsung.wearable.providers.fullsettings;

import com.samsung.wearable.hostmanager.message.PacketInfo;

/**
 * PacketInfo for the battery info response.
 */
public class BatteryPacketInfo implements PacketInfo {
    public   byte PACKET_INFO_BATTERY_INFO_RESPONSE[][]
            = { { 0, 2 } ,
            { 2, 1  },
            { 2, 1  },
    };

    @Override
    public byte[][] getPacketInfo(byte MSG_ID) {
        switch (MSG_ID) {
            case 2:
                return PACKET_INFO_BATTERY_INFO_RESPONSE;

        }

        return null;
    }

}
