/*
 * Returns one fixed two-row byte table for message id 1 and null for any other id; each call
 * returns the same array object.
 */
package com.samsung.wearable.providers.satimer.Model;

import com.samsung.wearable.providers.common.PacketInfo;

public class TimerActionsPacketInfo implements PacketInfo {
    byte[][] PACKET_INFO_MSG_ID_1 = {
            {0, 1},
            {2, 2}
    };
    @Override
    public byte[][] getPacketInfo(byte messageId) {
        if (messageId == 1) return PACKET_INFO_MSG_ID_1;
        return null;
    }
}
