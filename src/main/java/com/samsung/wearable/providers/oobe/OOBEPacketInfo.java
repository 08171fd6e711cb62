/*
 * Maps an OOBE message ID to a fixed table of byte rows describing how that message's response is
 * laid out, for the PacketInfo interface. Each table starts with the row {0, id}, where id matches
 * the MGR_ constant that selects it; the later rows are fixed layout data kept as written.
 */
package com.samsung.wearable.providers.oobe;

import com.samsung.wearable.hostmanager.message.PacketInfo;
import com.samsung.wearable.hostmanager.utils.Log;

public class OOBEPacketInfo implements PacketInfo, OOBEPacketHelper {

    private static final String TAG = "OOBEPacketInfo";

    byte[][] PACKET_WATCH_INFO_RES =
        {
            {0, 1},
            {2,6,12},
            {3, 5},
            {2,6,7},
            {2, 1},
            {2,6,11},
            {2,6,14},
            {2,6,12},
            {3, 5},
            {3, 5},
            {3, 5},
            {3, 5}
        };

    
    byte[][]PACKET_WATCH_INFO_NEAT_RES = { 
            {0, 1},
            {3, 5},
            {3, 5},
            {2,6,7},
            {2, 1},
            {2,6,11},
            {2,6,14},
            {2,6,12},
            {3, 5},
            {3, 5},
            {3, 5},
            {3, 5}
    };
     byte[][]PACKET_DEVICE_STATUS_RES = { {0,2}, {2,1},{2,1}, {2,1}, {2,1}, {2,1}, {2,1},{2,1},
            {2,1}, {2,1}, {2,1}, {2,1}, {2,1},{2,1}};

     byte[][]PACKET_INIT_SETTING_RES = { {0,3}, {2,1},{2,1}, {2,1}, {2,2},};
     
     byte[][]PACKET_INFO_MSG_ID_4 = {{0,4}};

    

    /**
     * Returns the field itself, not a copy, so a caller that writes into the rows changes what
     * every later call for that ID sees. Watch info is answered with the NEAT table. Any other ID,
     * such as 5, is logged and rejected with IllegalArgumentException rather than returning null.
     */
    @Override
    public byte[][] getPacketInfo(byte MSG_ID) {
        switch (MSG_ID) {

            case MGR_WATCH_INFO:
                return PACKET_WATCH_INFO_NEAT_RES;
            case MGR_DEVICE_STATUS:
                return PACKET_DEVICE_STATUS_RES;
            case MGR_INIT_SETTING:
                return PACKET_INIT_SETTING_RES;
            case MGR_APP_USER_AGREEMENT:
                return PACKET_INFO_MSG_ID_4;    
            default:
                Log.i(TAG, "Unknown response : " + MSG_ID + " so dropping it");
                throw new IllegalArgumentException("Unknown OOBE message ID : " + MSG_ID);

        }

    }

}
