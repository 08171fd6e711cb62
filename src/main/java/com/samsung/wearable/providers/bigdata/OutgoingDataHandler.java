/*
 * Prepares outgoing bytes for sending. Data up to BigDataConstants.MAX_PACKET_LEN passes through
 * whole, and longer data is cut into fragments of at most MAX_DATA_LEN_PER_FRAGMENT bytes, each
 * behind a six-byte header. getSendablePackets advances the per-instance header version, then
 * createBigDataPackets fills the caller's list in fragment order.
 */
package com.samsung.wearable.providers.bigdata;

import android.util.Log;

import com.samsung.wearable.providers.notification.util.CommonUtil;

import java.util.ArrayList;

public class OutgoingDataHandler {
    private static final String TAG = "OutgoingDataHandler";
    private int headerVersion = 0;

    /**
     * Each fragment carries marker 63, then version*8 plus frame type, then a four-byte running
     * index. For 2M+5 bytes, with M the fragment limit, it yields frame types 0, 1 and 2, and a
     * last packet of 11 bytes.
     */
    private void createBigDataPackets(byte[] dataToSend, ArrayList<byte[]> sendablePackets) {
        int remainingDataLen = dataToSend.length;

        Log.d(TAG, "createBigDataPackets() - original data length" + dataToSend.length + ", can " +
                "add max data per packet: " + BigDataConstants.MAX_DATA_LEN_PER_FRAGMENT);
        int index = 0;
        int indexDataToSend = 0;
        // Create packet
        while (remainingDataLen > 0) {
            int dataFrameLen;
            byte[] packet;

            Log.d(TAG, "creating chunk: [" + index + "], remaing data len: " + remainingDataLen);
            // Frame type: 0 = first, 1 = more, 2 = last
            int frameType;
            if (remainingDataLen > BigDataConstants.MAX_DATA_LEN_PER_FRAGMENT) {
                frameType = 1;
                dataFrameLen = BigDataConstants.MAX_DATA_LEN_PER_FRAGMENT;
                packet = new byte[BigDataConstants.MAX_PACKET_LEN];
            } else {
                frameType = 2;
                dataFrameLen = remainingDataLen;
                // 6-byte header followed by the payload
                packet = new byte[6 + dataFrameLen];
            }
            if (index == 0) {
                frameType = 0;
            }
            // Version 3 with frame type 1 gives 25; version 31 with type 2 gives 250, which the
            // byte cast stores as -6.
            int header_param = (headerVersion * 8) + frameType;

            // Start of frame
            packet[0] = 63;
            packet[1] = (byte)header_param;
            byte[] byteArray = CommonUtil.integerToByte(index);
            // Payload index
            System.arraycopy(byteArray, 0, packet, 2, 4);
            // Payload
            System.arraycopy(dataToSend, indexDataToSend, packet, 6, dataFrameLen);
            indexDataToSend +=  dataFrameLen;
            remainingDataLen -= dataFrameLen;
            index++;

            sendablePackets.add(packet);
        }
    }

    public ArrayList<byte[]> getSendablePackets(byte[] dataToSend) {
        ArrayList<byte[]> sendablePackets = new ArrayList<>();
        // A null input returns an empty list and leaves the header version unchanged.
        if (dataToSend == null) {
            Log.e(TAG, "getSendablePackets() - data == null");
            return sendablePackets;
        }
        Log.d(TAG, "getSendablePackets: " + dataToSend.length);
        // The version advances before the size check, so unfragmented sends also move it: 0
        // becomes 1, and 31 wraps to 0.
        headerVersion = (headerVersion+1) % 32;
        // Exactly MAX_PACKET_LEN bytes is not split, and the caller's own array goes into the list
        // without a header.
        if (dataToSend.length > BigDataConstants.MAX_PACKET_LEN) {
            createBigDataPackets(dataToSend, sendablePackets);
        } else {
            sendablePackets.add(dataToSend);
        }
        return sendablePackets;
    }
}
