/*
 * Maps an alarm message id to its fixed packet layout table.
 */
package com.samsung.wearable.providers.saalarm.Model;

import com.samsung.wearable.providers.common.PacketInfo;

public class SAAlarmPacketInfo  implements PacketInfo {

    byte[][] PACKET_INFO_MSG_ID_1 = { {0,1},{2,0} };
    byte[][] PACKET_INFO_MSG_ID_4 = { {0,4} };
    byte[][] PACKET_INFO_MSG_ID_5 = {{0, 5},{1},{2,3},{2,0}};
    byte[][] PACKET_INFO_MSG_ID_6 = {{0,6},{2,3}};
    byte[][] PACKET_INFO_MSG_ID_7 = {{0,7},{2,3}};

    /**
     * Only ids 1, 4, 5, 6 and 7 have a table, and any other id yields null. Each call hands back
     * the same array instance, so a caller that edits it changes it for later calls.
     */
    @Override
    public byte[][] getPacketInfo(byte msgID){
        if (msgID == 0x01) {
            return PACKET_INFO_MSG_ID_1;
        } else if (msgID == 0x04) {
            return PACKET_INFO_MSG_ID_4;
        } else if(msgID ==0x05) {
            return PACKET_INFO_MSG_ID_5;
        } else if(msgID ==0x06) {
            return PACKET_INFO_MSG_ID_6;
        } else if(msgID ==0x07) {
            return PACKET_INFO_MSG_ID_7;
        }
        return null;
    }
}
