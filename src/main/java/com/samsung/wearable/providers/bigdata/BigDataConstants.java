/*
 * Holds transfer error codes and their names, the three chunk flag values, and packet size limits.
 * The two size limits are mutable statics, and setMaxPacketLen keeps the fragment limit equal to
 * the packet limit minus the header length.
 */
package com.samsung.wearable.providers.bigdata;

public class BigDataConstants {
    //error codes
    public static final int INCOMING_DATA_LISTENER_NOT_FOUND = 10000;
    public static final int HEADER_VERSION_MISMATCH = 10001;
    public static final int START_CHUNK_FOUND_IN_MIDDLE_OF_TRANSFER = 10002;
    public static final int INVALID_CHUNK_NUMBER_AT_START= 10003;
    public static final int CHUNK_SEQUENCE_ERROR= 10004;
    public static final int NORMAL_DATA_FOUND_IN_MIDDLE_OF_BIG_DATA_TRANSFER= 10005;    
    
    public static final int CHUNK_FLAG_START = 0;
    public static final int CHUNK_FLAG_MIDDLE = 1;
    public static final int CHUNK_FLAG_END = 2;
     
    /**
     * The header length is subtracted from the packet limit to give the data room per fragment.
     */
    public static final int BIG_DATA_HEADER_LEN  = 6;
    
    protected volatile static int MAX_PACKET_LEN = 300;
    /**
     * Starts at 300 minus 6, which is 294, and is recomputed only by setMaxPacketLen.
     */
    protected volatile static int MAX_DATA_LEN_PER_FRAGMENT = MAX_PACKET_LEN - BIG_DATA_HEADER_LEN ;
    
    public static final byte LARGE_DATA_CHUNK_REQ = 63;
    
    /**
     * Codes without a case fall through to a generic name. For example, 9999 returns
     * "INCOMING_DATA_ERROR".
     */
    public static String getErrorString(int errorCode) {
        switch (errorCode) {
        case NORMAL_DATA_FOUND_IN_MIDDLE_OF_BIG_DATA_TRANSFER:
            return "NORMAL_DATA_FOUND_IN_MIDDLE_OF_BIG_DATA_TRANSFER";

        case CHUNK_SEQUENCE_ERROR:
            return "CHUNK_SEQUENCE_ERROR";

        case INVALID_CHUNK_NUMBER_AT_START:
            return "INVALID_CHUNK_NUMBER_AT_START";

        case START_CHUNK_FOUND_IN_MIDDLE_OF_TRANSFER:
            return "START_CHUNK_FOUND_IN_MIDDLE_OF_TRANSFER";

        case HEADER_VERSION_MISMATCH:
            return "HEADER_VERSION_MISMATCH";

        case INCOMING_DATA_LISTENER_NOT_FOUND:
            return "INCOMING_DATA_LISTENER_NOT_FOUND";
        }
        return "INCOMING_DATA_ERROR";

    }
   
    /**
     * Sets the maximum packet length and the resulting data length per fragment.
     */
    public static void setMaxPacketLen(int maxLen)
    {        
        // For example, 512 gives 506 bytes of data per fragment. There is no range check, so a
        // length of 6 or less gives zero or a negative fragment length.
        MAX_PACKET_LEN = maxLen;
        MAX_DATA_LEN_PER_FRAGMENT = MAX_PACKET_LEN - BIG_DATA_HEADER_LEN;
    }
    

}
