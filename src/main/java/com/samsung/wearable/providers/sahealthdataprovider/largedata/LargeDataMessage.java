/*
 * Builds the packets used for chunked large-data transfer, each a six-byte header followed by an
 * optional body, and formats them as strings for logging. A Builder collects the message ID, data
 * window, flag, chunk number and body. build then lays the header and body out in one byte array
 * held by the message. Multi-byte values are little-endian; the chunk number encoded here is
 * decoded the same way by LargeDataParser. Instances come only from the Builder, which reads and
 * writes the private fields through the static accessors.
 */
package com.samsung.wearable.providers.sahealthdataprovider.largedata;

import com.samsung.wearable.providers.common.SAMessageData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Message
 *
 */
public class LargeDataMessage {
    /*
    * Byte Order:
    * Multiple bytes value will always be encoded in little endian
     */
    private static final ByteOrder ENDIAN = ByteOrder.LITTLE_ENDIAN;

    /**
     * Only the low six bits survive; build masks the value with 0x3F before writing it to the
     * first header byte.
     */
    private byte LARGE_MSG_ID;	  //6bit, MSGID
    /**
     * This and the frame type are kept on the message and returned by the getters, but build does
     * not write either of them into the packet.
     */
    private byte LARGE_MSG_TYPE;		//request 0x0
    private byte LARGE_MSG_FRAME_TYPE;	//fixed 0x0
    /**
     * Shifted to bit 2 of the second header byte by build.
     */
    private byte LARGE_DATA_WINDOW;		//0(even window) 1(odd window)
    /**
     * Masked to two bits by build and placed in the low two bits of the second header byte.
     */
    private byte LARGE_FLAG;			//2bit, First chunk : 0 Middle chunk :1 Last Chunk : 2
    /**
     * Four little-endian bytes that build copies to header offsets 2 to 5.
     */
    private byte[] LARGE_CHUNK_NUMBER;		//4byte 32bit which has number of chunk
    private byte[] largeDataBody;									//data size is variable
    /**
     * Full header plus body, set by build; null until then.
     */
    private byte[] packet;
    /**
     * True only once a non-null body was given, which tells build to copy the body after the
     * header.
     */
    private boolean isSetupBody = false;

    public static final byte LARGE_DATA_HEADER_VERSION = 1;
    public static final byte LARGE_MSG_FORMAT_FIXED = 0x00;
    public static final byte LARGE_MSG_TYPE_REQUEST = 0x00;



    // private constructor to force use of builder pattern
    private LargeDataMessage() {
    }


    public String toBinaryFormatString() {
        return toBinaryFormatString(packet);
    }

    public String toHexaDecimalFormatString() {
        return toHexaDecimalFormatString(packet);
    }

    /**
     * Produces '#'-separated 8-digit binary groups, e.g. bytes {0x0A, 0xFF} give
     * "#00001010#11111111#"; a null array gives null.
     */
    private static String toBinaryFormatString(byte[] data) {
        String out = null;
        if (data != null) {
            StringBuilder sb = new StringBuilder();
            sb.append('#');
            // Masking with 0xFF stops a negative byte from expanding to 32 binary digits, and the
            // padded format with replace supplies the leading zeros.
            for (byte b : data) {               // For each byte...
                // Convert the byte to String of binary digits.
                String s = String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0');
                sb.append(s);
                sb.append('#');
            }
            out = sb.toString();
        }

        return out;
    }

    /**
     * Same layout as the binary form but in two-digit lowercase hex, e.g. {0x0A, 0xFF} gives
     * "#0a#ff#"; a null array gives null.
     */
    private static String toHexaDecimalFormatString(byte[] data) {
        String out = null;
        if (data != null) {
            StringBuilder sb = new StringBuilder();
            sb.append('#');
            // For a byte argument, %x prints a negative value in its unsigned two-digit form, so
            // -1 becomes ff.
            for (byte b : data) {               // For each byte...
                // Convert the byte to HexaDecimalString.
                String s = String.format("%02x", b);
                sb.append(s);
                sb.append('#');
            }
            out = sb.toString();
        }
        return out;
    }

    /**
     * Convert to size object to int, the return value can be used to set buffer size, arrays size, etc.
     */
    private static int convertSizeValueToInt(byte[] buffer) {
        int size = 0;
        switch (buffer.length) {
            case 1:
                size = ByteBuffer.wrap(buffer).order(ENDIAN).get();
                break;
            case 2:
                size = ByteBuffer.wrap(buffer).order(ENDIAN).getShort();
                break;
            case 4:
                size = ByteBuffer.wrap(buffer).order(ENDIAN).getInt();
                break;
            default:
                size = 1;
                break;
        }
        return size;
    }


    /**
     * Writes the least significant byte first, e.g. 300 (0x12C) becomes {0x2C, 0x01, 0x00, 0x00};
     * each shift is masked to keep one byte.
     */
    private static byte[] convertToLittleEndian(int value) {
        byte[] armBytes = new byte[4];
        armBytes[0] = (byte) (value & 0xff);
        armBytes[1] = (byte) (value >>> 8 & 0xff);
        armBytes[2] = (byte) (value >>> 16 & 0xff);
        armBytes[3] = (byte) (value >>> 24 & 0xff);

        return armBytes;
    }

    public static byte[] encodeChunkNumber(int number) {
        return convertToLittleEndian(number);
    }


    private static byte getSize(byte[] size) {
        byte returnvalue = 1;
        switch (size[1]) {
            case 0x00:
            case 0x01:
                returnvalue = 1;
                break;
            case 0x02:
                returnvalue = 2;
                break;
            case 0x03:
                returnvalue = 4;
                break;
            case 0x04:
                returnvalue = 8;
                break;
            case 0x05:
                returnvalue = size[2];
                break;
            case 0x06: // Custom
                returnvalue = size[2];
                break;
            default:
                throw new IllegalArgumentException("Undefined TYPE");
        }
        return returnvalue;
    }


    /**
     * Returns a copy, so callers cannot change the stored packet; null before build.
     */
    public byte[] getBytes() {
        return packet != null ? Arrays.copyOf(packet, packet.length) : null;
    }


    public int getMessageFrameType() {
        return LARGE_MSG_FRAME_TYPE;
    }

    public int getMessageType() {
        return LARGE_MSG_TYPE;
    }

    public int getMessageID() {
        return LARGE_MSG_ID;
    }

    public byte[] getLARGE_CHUNK_NUMBER() {
        return LARGE_CHUNK_NUMBER;
    }

    public byte getLARGE_FLAG() {
        return LARGE_FLAG;
    }

    public byte getLARGE_DATA_WINDOW() {
        return LARGE_DATA_WINDOW;
    }

    /**
     * Header length plus body length after build, 0 before it.
     */
    public int getPackectSize() {
        int length = 0;
        if (packet != null) {
            length = packet.length;
        }
        return length;
    }

    /**
     * Pairs a type code with raw bytes and decodes them in toString using the same little-endian
     * order. Codes 0 to 6 cover boolean, byte, short, int, long, UTF-8 text and custom bytes; any
     * other code gives null.
     */
    public static class ByteData {

        byte dataType;
        ByteBuffer byteBuffer;

        public ByteData(byte dataType, ByteBuffer byteBuffer) {
            this.dataType = dataType;
            this.byteBuffer = byteBuffer;
        }

        @Override
        public String toString() {
            // array() needs an accessible backing array, and decoding always starts at its first
            // byte, whatever the buffer's position.
            byte[] arr = byteBuffer.array();
            switch (dataType) {
                case 0x00: // boolean
                    // Only the exact value 1 counts as true.
                    return (arr[0] == 0x01 ? "true" : "false");

                case 0x01: // byte
                    return ByteBuffer.wrap(arr).order(ENDIAN).get() + "<byte>";

                case 0x02: // short
                    return ByteBuffer.wrap(arr).order(ENDIAN).getShort() + "<short>";

                case 0x03: // int
                    return ByteBuffer.wrap(arr).order(ENDIAN).getInt() + "<int>";

                case 0x04: // long
                    return ByteBuffer.wrap(arr).order(ENDIAN).getLong() + "<long>";

                case 0x05: // string
                    return new String(arr, Charset.forName("UTF-8")) + "<string>";

                case 0x06: // Custom
                    return Arrays.toString(arr) + "<custom>";

                default:
                    return null;
            }
        }
    }

    /**
     * Shows type, frame type, ID and packet bytes; the window, flag and chunk number appear only
     * inside the packet bytes.
     */
    @Override
    public String toString() {
        String ret = "LargeDataMessage ["
                + "LARGE_MSG_TYPE=" + this.LARGE_MSG_TYPE
                + ", LARGE_MSG_FRAME_TYPE =" + this.LARGE_MSG_FRAME_TYPE
                + ", LARGE_MSG_ID=" + this.LARGE_MSG_ID
                + ", packet=" + Arrays.toString(packet);

        return ret;
    }


    public static ByteOrder getEndian() {
        return ENDIAN;
    }

    public static boolean isSetupBody(LargeDataMessage message) {
        return message.isSetupBody;
    }

    /**
     * Returns the stored body array itself; the setters below also store the given references
     * directly.
     */
    public static byte[] getLargeDataBody(LargeDataMessage message) {
        return message.largeDataBody;
    }

    public static byte[] getLARGE_CHUNK_NUMBER(LargeDataMessage message) {
        return message.LARGE_CHUNK_NUMBER;
    }

    public static byte getLARGE_DATA_WINDOW(LargeDataMessage message) {
        return message.LARGE_DATA_WINDOW;
    }

    public static byte getLARGE_FLAG(LargeDataMessage message) {
        return message.LARGE_FLAG;
    }

    public static byte getLARGE_MSG_ID(LargeDataMessage message) {
        return message.LARGE_MSG_ID;
    }

    public static void setSetupBody(LargeDataMessage message, boolean setupBody) {
        message.isSetupBody = setupBody;
    }

    public static void setLARGE_CHUNK_NUMBER(LargeDataMessage message, byte[] LARGE_CHUNK_NUMBER) {
        message.LARGE_CHUNK_NUMBER = LARGE_CHUNK_NUMBER;
    }

    public static void setLARGE_DATA_WINDOW(LargeDataMessage message, byte LARGE_DATA_WINDOW) {
        message.LARGE_DATA_WINDOW = LARGE_DATA_WINDOW;
    }

    public static void setLARGE_FLAG(LargeDataMessage message, byte LARGE_FLAG) {
        message.LARGE_FLAG = LARGE_FLAG;
    }

    public static void setLARGE_MSG_FRAME_TYPE(LargeDataMessage message, byte LARGE_MSG_FRAME_TYPE) {
        message.LARGE_MSG_FRAME_TYPE = LARGE_MSG_FRAME_TYPE;
    }

    public static void setLARGE_MSG_ID(LargeDataMessage message, byte LARGE_MSG_ID) {
        message.LARGE_MSG_ID = LARGE_MSG_ID;
    }

    public static void setLARGE_MSG_TYPE(LargeDataMessage message, byte LARGE_MSG_TYPE) {
        message.LARGE_MSG_TYPE = LARGE_MSG_TYPE;
    }

    public static void setLargeDataBody(LargeDataMessage message, byte[] largeDataBody) {
        message.largeDataBody = largeDataBody;
    }

    public static void setPacket(LargeDataMessage message, byte[] packet) {
        message.packet = packet;
    }


    /**
     * Builder class to construct a {@link LargeDataMessage} object
     */
    public static class Builder {
        /**
         * Message being filled in; build fills this same instance and returns it.
         */
        LargeDataMessage mlargeDataMessage;
        /**
         * Starts at the 6-byte header and grows by the body length; build allocates the packet
         * with this size.
         */
        int packetSizeInBytes;

        public Builder() {
            packetSizeInBytes = 6; // header size
            mlargeDataMessage = new LargeDataMessage();
        }

        /**
         * A null body, or one whose bytes are null, is ignored and leaves a header-only packet.
         */
        public Builder setBody(SAMessageData body) {
            if (body != null && body.getBytes() != null) {
                setLargeDataBody(mlargeDataMessage, body.getBytes());
                packetSizeInBytes += getLargeDataBody(mlargeDataMessage).length;
                setSetupBody(mlargeDataMessage, true);
            }

            return this;
        }

        /**
         * Keeps a reference to the caller's array until build copies it into the packet.
         */
        public Builder setBody(byte[] body) {
            if (body != null) {
                setLargeDataBody(mlargeDataMessage, body);
                packetSizeInBytes += getLargeDataBody(mlargeDataMessage).length;
                setSetupBody(mlargeDataMessage, true);
            }

            return this;
        }

        /**
         * Example: ID 0x3F, window 1, flag 2, chunk 5 and a 3-byte body give 0x3F, 0x0E, 0x05,
         * 0x00, 0x00, 0x00, then the body, 9 bytes in all.
         */
        public LargeDataMessage build() {
            byte[] packet = new byte[packetSizeInBytes];

            byte t = 0x0;

            // Masking writes the value back, so getMessageID also returns the six-bit ID after
            // build.
            setLARGE_MSG_ID(mlargeDataMessage, (byte) (getLARGE_MSG_ID(mlargeDataMessage) & 0x3F));
            t |= getLARGE_MSG_ID(mlargeDataMessage);


            packet[0] = t;


            t = 0x0;
            setLARGE_FLAG(mlargeDataMessage, (byte) (getLARGE_FLAG(mlargeDataMessage) & 0x03));


            // Bit 3 is always set, so the second byte is 0x08 plus the window bit and the flag
            // bits.
            t |= (byte) (0x02 << 2);
            t |= getLARGE_DATA_WINDOW(mlargeDataMessage) << 2;

            t |= getLARGE_FLAG(mlargeDataMessage);
            packet[1] = t;

            byte[] chunkindex = getLARGE_CHUNK_NUMBER(mlargeDataMessage);
            // setChunkNumber must be called before build: the four chunk bytes are copied
            // unconditionally, and System.arraycopy throws NullPointerException on a null source.
            System.arraycopy(chunkindex, 0, packet, 2, 4);

            if (isSetupBody(mlargeDataMessage)) {

                // The body starts right after the header, at offset 6.
                System.arraycopy(getLargeDataBody(mlargeDataMessage), 0, packet, 6, getLargeDataBody(mlargeDataMessage).length);
            }
            setPacket(mlargeDataMessage, packet);
            return mlargeDataMessage;
        }


        /**
         * Stores the number little-endian through encodeChunkNumber.
         */
        public Builder setChunkNumber(int chunkNumber) {
            setLARGE_CHUNK_NUMBER(mlargeDataMessage, encodeChunkNumber(chunkNumber));
            return this;
        }

        public Builder setDataWindow(byte dataWindow) {
            setLARGE_DATA_WINDOW(mlargeDataMessage, dataWindow);
            return this;
        }


        public Builder setFlag(byte flag) {
            setLARGE_FLAG(mlargeDataMessage, flag);
            return this;
        }

        public Builder setMessageFrameType(byte frameType) {
            setLARGE_MSG_FRAME_TYPE(mlargeDataMessage, frameType);
            return this;
        }

        public Builder setMessageID(byte id) {
            setLARGE_MSG_ID(mlargeDataMessage, id);
            return this;
        }

        public Builder setMessageType(byte type) {
            setLARGE_MSG_TYPE(mlargeDataMessage, type);
            return this;
        }

    }
}
