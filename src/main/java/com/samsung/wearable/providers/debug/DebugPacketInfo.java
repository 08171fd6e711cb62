package com.samsung.wearable.providers.debug;

import com.samsung.wearable.hostmanager.message.PacketInfo;

/**
 * Layouts of the packets the band sends on the debug channel, one per message id, with the
 * parameters in the order DebugSAMessageData and ScreenBufferUtil read them. Byte values are one
 * byte, counts and packet indices four, names and versions carry a one-byte length and dump or
 * image data a two-byte length.
 */
public class DebugPacketInfo implements PacketInfo {
    private static final byte[] ACK_ROW = {PARAM_WITH_FIXED_VALUE, TYPE_BYTE};
    private static final byte[] INT_ROW = {PARAM_WITH_FIXED_VALUE, TYPE_INT};
    private static final byte[] TEXT_ROW = {PARAM_WITH_VARIABLE_VALUE, TYPE_STRING, PARAM_LENGTH_BYTE};
    private static final byte[] DATA_ROW = {PARAM_WITH_VARIABLE_VALUE, TYPE_CUSTOM, PARAM_LENGTH_SHORT};

    private static byte[][] layout(byte msgID, byte[]... params) {
        byte[][] rows = new byte[params.length + 2][];
        rows[0] = new byte[]{MSG_ID, msgID};
        rows[1] = new byte[]{NUMBER_OF_PARAM};
        System.arraycopy(params, 0, rows, 2, params.length);
        return rows;
    }

    /** Null for an id the debug channel does not carry. */
    @Override
    public byte[][] getPacketInfo(byte msgID) {
        switch (msgID) {
            case DebugSAMessageData.LOGDUMP_INIT:
                return layout(msgID, ACK_ROW, INT_ROW);
            case DebugSAMessageData.LOGDUMP_TRANSFER:
                return layout(msgID, INT_ROW, DATA_ROW);
            case DebugSAMessageData.SKUCODE_INFO:
                return layout(msgID, ACK_ROW);
            case DebugSAMessageData.COMMON_LOGDUMP_FILE_COUNT:
                return layout(msgID, ACK_ROW, ACK_ROW, ACK_ROW);
            case DebugSAMessageData.COMMON_LOGDUMP_FILE_INIT:
                return layout(msgID, ACK_ROW, ACK_ROW, ACK_ROW, INT_ROW, TEXT_ROW);
            case DebugSAMessageData.COMMON_LOGDUMP_FILE_TRANSFER:
                return layout(msgID, ACK_ROW, ACK_ROW, INT_ROW, DATA_ROW);
            case DebugSAMessageData.GET_SKUCODE_INFO:
            case DebugSAMessageData.GET_HW_VERSION_INFO:
            case DebugSAMessageData.GET_TSP_VERSION_INFO:
                return layout(msgID, TEXT_ROW);
            case 14: // screen capture init response: ack, packet count
                return layout(msgID, ACK_ROW, INT_ROW);
            case 15: // screen capture image packet: index, data
                return layout(msgID, INT_ROW, DATA_ROW);
            case DebugSAMessageData.LOGDUMP_FILE_COUNT:
                return layout(msgID, ACK_ROW, ACK_ROW);
            case DebugSAMessageData.LOGDUMP_FILE_INIT:
                return layout(msgID, ACK_ROW, ACK_ROW, INT_ROW);
            case DebugSAMessageData.LOGDUMP_FILE_TRANSFER:
                return layout(msgID, ACK_ROW, INT_ROW, DATA_ROW);
            case DebugSAMessageData.SENSOR_LOGDUMP_SET:
                return layout(msgID, ACK_ROW);
        }
        return null;
    }
}
