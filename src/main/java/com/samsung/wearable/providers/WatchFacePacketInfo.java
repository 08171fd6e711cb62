/*
 * Gives a fixed table of byte pairs for each known message id, with a different table for each id.
 */
package com.samsung.wearable.providers;

import com.samsung.wearable.hostmanager.message.PacketInfo;

public class WatchFacePacketInfo implements PacketInfo {

    private byte[][] PACKET_WATCH_FACE_INFO_RES = { { 0, 0 },
            { 2, 2 }, { 2, 2 },
            { 2, 2 } };

    private byte[][] PACKET_WATCH_FACE_SET_RES = { { 0, 1 },
            { 2, 2 }, { 2, 2 } };

    @Override
    public byte[][] getPacketInfo(byte MSG_ID) {
        // Message id 0 gets the four-row table and id 1 the three-row table; any other id, for
        // example 2, falls through and returns null.
        switch (MSG_ID) {
        case 0:
            return PACKET_WATCH_FACE_INFO_RES;
        case 1:
            return PACKET_WATCH_FACE_SET_RES;
        }
        return null;
    }

}
