/*
 * Decodes the six-byte header of a packet received from the wearable and, for chunk requests,
 * extracts the body. Every field is parsed once in the constructor. The message ID is parsed first
 * because parsing the chunk number depends on it. Packets that are not chunk requests, or are
 * shorter than the header, keep chunk number 0 and a null body.
 */
package com.samsung.wearable.providers.sahealthdataprovider.largedata;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;

public class LargeDataParser {
    private final String TAG = LargeDataParser.class.getSimpleName();
    /**
     * Masks for the low two bits of the second byte (flag) and the low six bits of the first byte
     * (message ID).
     */
    private final byte FIELD_FLAG = 0b11;
    private final byte FIELD_MSG_ID = 0b111111;
    private static final int HEADER_SIZE = 6;

    /**
     * 0x3F is the message ID of a data chunk, and 0x3E marks acknowledgement packets.
     */
    public static final byte LARGE_DATA_CHUNK_REQ = (byte) 0x3F;
    public static final byte LARGE_DATA_ACK_NACK = (byte) 0x3E;

    public static final byte FIRST_CHUNK = 0;
    public static final byte MIDDLE_CHUNK = 1;
    public static final byte END_CHUNK = 2;
    public static final byte EVEN_WINDOW = 0;
    public static final byte ODD_WINDOW = 1;

    public static final byte ACK = 0x01;
    public static final byte NACK = 0x00;

    public static final byte ACKNOWLEDGEMENT = 0X02;


    private byte msgId = 0; //field
    private byte flag = 0; //field
    private int chunkNumber = 0; //field 4byte
    private byte[] messageBody;
    private byte[] data; //input large data

    public LargeDataParser(byte[] data) {
        this.data = data;
        this.msgId = parseMsgId();
        this.flag = parseFlag();
        this.chunkNumber = parseChunkNumber();
        // A body is parsed only for chunk requests at least six bytes long; exactly six bytes give
        // an empty body, not null.
        if (msgId == LARGE_DATA_CHUNK_REQ && data.length >= HEADER_SIZE) {
            WLOG.d(TAG, "LargeDataParser() : Receive LARGE_DATA_CHUNK_REQ");
            this.messageBody = parseMessageBody();
        }
    }

    public int getChunkNumber() {
        return chunkNumber;
    }

    public byte getFlag() {
        return flag;
    }

    public byte[] getMessageBody() {
        return messageBody;
    }

    public byte getMsgId() {
        return msgId;
    }

    /**
     * Treats value[0] as the least significant byte, the inverse of
     * LargeDataMessage.encodeChunkNumber, so {0x2C, 0x01, 0x00, 0x00} decodes to 300.
     */
    private static int convertToBigEndian(byte[] value) {
        int[] armBytes = new int[4];
        armBytes[0] = value[3] & 0xff;
        armBytes[1] = value[2] & 0xff;
        armBytes[2] = value[1] & 0xff;
        armBytes[3] = value[0] & 0xff;
        int chunk = ((armBytes[0]) << 24) + ((armBytes[1]) << 16) + ((armBytes[2]) << 8) + (armBytes[3]);
        return chunk;
    }

    private byte[] parseMessageBody() {

        // body follows the 6-byte header
        int length = data.length - HEADER_SIZE;
        byte[] body = new byte[length];
        WLOG.d(TAG, "LargeDataParser() : bodyLength > " + length + ", data.length > " + data.length);
        System.arraycopy(data, HEADER_SIZE, body, 0, length);

        return body;
    }

    private byte parseFlag() {
        // A packet too short to hold the flag gives 0, the same value as FIRST_CHUNK.
        if (data.length < 2) {
            return 0;
        }
        return (byte) (data[1] & FIELD_FLAG);
    }

    private byte parseMsgId() {
        // An empty array gives ID 0, so it is treated as neither a chunk request nor an
        // acknowledgement.
        if (data.length < 1) {
            return 0;
        }
        return (byte) (data[0] & FIELD_MSG_ID);
    }

    private int parseChunkNumber() {
        if (msgId != LARGE_DATA_CHUNK_REQ) {
            WLOG.i(TAG, " > Not Large Data <");
            return 0;
        }
        if (data.length < HEADER_SIZE) {
            WLOG.e(TAG, "Large Data header too short : " + data.length);
            return 0;
        }

        byte[] chunknum = new byte[4]; //4 bytes
        System.arraycopy(data, 2, chunknum, 0, 4);
        int chunknumber = convertToBigEndian(chunknum);
        WLOG.d(TAG, "Chunk Number : " + chunknumber);
        return chunknumber;
    }

}
