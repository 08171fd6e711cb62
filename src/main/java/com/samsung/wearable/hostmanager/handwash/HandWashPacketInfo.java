/*
 * Maps a message id to its packet layout table: id 1 returns HANDWASH_SYNC_RES, and every other id
 * logs and returns null.
 */
package com.samsung.wearable.hostmanager.handwash;

import com.samsung.wearable.hostmanager.message.PacketInfo;

public class HandWashPacketInfo implements PacketInfo {

    private static final String TAG = "HandWashPacketInfo";

    /**
     * Eight byte rows, returned by reference, so callers share this array and can change it.
     */
    public byte[][] HANDWASH_SYNC_RES =  {
            { 0, 1 },
            { 1 },
            { 2, 0 },
            { 2, 1 },
            { 2, 1 },
            { 2, 1 },
            { 2, 1 },
            { 2, 3 },
    };


    @Override
    public byte[][] getPacketInfo(byte msgId) {
        HWLog.i(TAG, "getPacketInfo: msg id: "+msgId);

        switch (msgId) {

            case 1: {
                return HANDWASH_SYNC_RES;
            }

            default: {
                HWLog.i(TAG, "getPacketInfo: unhandled msg id!");
                return null;
            }
        }
    }
}
