/*
 * Encodes and decodes a compact binary message: one header byte holding a format bit, a type bit
 * and a 6-bit id, then an optional parameter-count byte and a sequence of plain values and
 * id-tagged parameters. Builder collects values in call order, adds up the packet size as it goes,
 * and build() writes the header and each item into one array. createFromByteArray walks a received
 * array under a per-id row layout from PacketInfo and fills the lookup maps that the get*
 * accessors read. If the bytes run out before the layout is done, the fields read so far are kept
 * and the object is marked partial.
 */
package com.samsung.wearable.hostmanager.message;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This Class is used to create an object of SAMessageData as per
 * the SA message packet structure.
 * It also contains nested Builder class, which is used by client apps to construct
 * SAMessageData Object using different combination of data item types, without need
 * of A priori Message Schema
 */
public class SAMessageData
{
    /**
     * Both flags gate only debugLog; the Log.i calls inside the parser log whatever these are set
     * to.
     */
    private static final boolean DEBUG = true;
    private static final boolean isAndroidLogging = true;

    /**
     * Logical type values as stored in MSG_TYPE; on the wire the type is bit 6 (0x40) of the
     * header, and the parser and build() convert between the two.
     */
    public static final byte MSG_TYPE_REQUEST  = (byte) 0x00;
    public static final byte MSG_TYPE_RESPONSE = (byte) 0x01;

    /**
     * Logical format values; on the wire the format is bit 7 (0x80) of the header.
     */
    public static final byte MSG_FORMAT_FIXED    = (byte) 0x00;
    public static final byte MSG_FORMAT_VARIABLE = (byte) 0x01;

    /**
     * These hold the logical 0/1 constants above, not the masked header bits, so getters and
     * toDescriptiveString can compare them directly with the constants.
     */
    private byte MSG_TYPE;        /* 1 bit */
    private byte MSG_FORMAT;      /* 1 bit */
    private byte MSG_ID;          /* 6 bit */

    /**
     * Set by the parser only when the layout has a count row, or by setNumberOfParam on the
     * builder side; it stays 0 otherwise.
     */
    private byte NO_OF_PARAM;     /* 1 Byte*/

    /**
     * Raw wire bytes: for parsed messages the array handed to createFromByteArray (the constructor
     * keeps the reference), for built messages the array produced by build().
     */
    private byte[] packet;

    /**
     * Decoded fixed- and variable-length parameters keyed by parameter id; a repeated id in one
     * packet keeps only the last value, since HashMap.put replaces.
     */
    private HashMap<Byte, ByteData> paramMap;
    /**
     * Array-valued parameters keyed by id, each list in the order the items appear in the packet.
     */
    private HashMap<Byte, ArrayList<ByteData>> paramWithArrayValueMap;
    /**
     * Plain untagged values in packet order, read back by index through the get*Value(int)
     * methods.
     */
    private ArrayList<ByteData> valueList;
    /**
     * Set only in the parser's catch block, when reading ran past the end of the packet.
     */
    private boolean isPartialData;

    private static String TAG = SAMessageData.class.getSimpleName();
    /**
     * Every multi-byte number, both written by the builder and read by getters, uses this order; a
     * 4-byte int 1 is stored as 01 00 00 00.
     */
    private static final ByteOrder ENDIAN = ByteOrder.LITTLE_ENDIAN;


    /**
     * Used only by Builder; it sets the request/fixed defaults and leaves the maps and value list
     * null, so the param and value getters throw IllegalStateException on a built message.
     */
    private SAMessageData() {
        MSG_TYPE = MSG_TYPE_REQUEST;
        MSG_FORMAT = MSG_FORMAT_FIXED;
    }

    /**
     * Parse-side constructor; allocating the three containers here is what lets the parser fill
     * them and lets the getters tell a parsed message apart from a built one.
     */
    private SAMessageData(byte[] packet) {
        this.packet = packet;
        paramMap = new HashMap<Byte, ByteData>();
        valueList = new ArrayList<ByteData>();
        paramWithArrayValueMap = new HashMap<Byte, ArrayList<ByteData>>();
    }

    /** This function is used to get Message format
     * @param message  {@link SAMessageData}
     * @return Message format   {@link #MSG_FORMAT_FIXED} or {@link #MSG_FORMAT_VARIABLE}
     */
    public static byte readMessageFormat(SAMessageData message) {
        return message.MSG_FORMAT;
    }

    /** This function is used to get Message id
     * @param message  {@link SAMessageData}
     * @return Message id
     */
    public static byte readMessageId(SAMessageData message) {
        return message.MSG_ID;
    }

    /** This function is used to get Message type
     * @param message  {@link SAMessageData}
     * @return Message type   {@link #MSG_TYPE_REQUEST} or {@link #MSG_TYPE_RESPONSE}
     */
    public static byte readMessageType(SAMessageData message) {
        return message.MSG_TYPE;
    }

    /**
     * Turns a little-endian length field of 1, 2 or 4 bytes into an int; getParamLenghtSize
     * returns only 1, 2 or 4, so the parser never reaches the default branch.
     */
    private static int convertSizeValueToInt(byte[] size) {
        switch (size.length) {
            case 1:
                // ByteBuffer.get() is signed, so adding 256 to negatives gives the unsigned value:
                // 0xC8 reads as -56 and comes out as 200.
                int value = ByteBuffer.wrap(size).order(ENDIAN).get();
                if(value < 0) {
                    value = value + 256;
                }
                return value;
            // The 2-byte field is read as a signed short, so 0x2C 0x01 gives 300; a value above
            // 32767 comes out negative and checkLength then rejects it.
            case 2: return ByteBuffer.wrap(size).order(ENDIAN).getShort();
            case 4: return ByteBuffer.wrap(size).order(ENDIAN).getInt();
            default: return 1;
        }

    }

    /** This factory method is used to create {@link SAMessageData} from SA message packet
     * @param packet
     * @param packetInfo  {@link PacketInfo}
     * @return {@link SAMessageData}
     */
    public static SAMessageData createFromByteArray(byte[] packet, PacketInfo packetInfo) {
        // i is the read cursor into packet and j the index of the current layout row; both live
        // outside the try so the catch leaves them where reading stopped.
        int i = 0;
        int j = 0;
        byte mask;

        byte lengthFieldSize = 0;

        debugLog(TAG, "createFromByteArray() packetSize:" + packet.length);
        debugLog(TAG, "createFromByteArray() Binary: " + toBinaryFormatString(packet));
        debugLog(TAG, "createFromByteArray() HexaDecimal: " + toHexaDecimalFormatString(packet));
        // Header layout worked through: 0xC5 = 1100 0101 gives format bit 1 (variable), type bit 1
        // (response) and id 000101 = 5.
        byte header = packet[i];

        mask = (byte) 0x40;
        // messageType is 0x40 or 0 here; the ternary below maps it onto the 0/1 constants.
        byte messageType = (byte) (header & mask);

        mask = (byte) 0x3f;
        byte messageId = (byte) (header & mask);

        SAMessageData saMessageData = new SAMessageData(packet);

        mask = (byte) 0x80;

        // The byte mask sign-extends along with the header, but only bit 7 can survive the AND, so
        // the result is zero exactly when the format bit is clear.
        saMessageData.MSG_FORMAT = (byte) ((header & mask) == MSG_FORMAT_FIXED ?
                MSG_FORMAT_FIXED : MSG_FORMAT_VARIABLE);

        saMessageData.MSG_TYPE = (byte) ((messageType == MSG_TYPE_REQUEST ?
                MSG_TYPE_REQUEST : MSG_TYPE_RESPONSE));
        i++;

        saMessageData.MSG_ID = messageId;

        /*Size of param  are prepared based on the type of packet*/
        byte[][] paramLengthSize = packetInfo.getPacketInfo(messageId);

        // Without a layout for this id nothing past the header can be located, so parsing stops
        // with an exception rather than returning a partial object.
        if (paramLengthSize == null) {
            throw new IllegalArgumentException(
                    " Meta data for messageID:" + messageId +" is null. Please verify initialization");
        }

        try {
            // Each row describes one field in wire order: row[0] is the field kind, row[1] usually
            // the value type code, and row[2] a size or length-field code where needed; the rows
            // drive the cursor, so they must match the sender's build order exactly.
            for (; j < paramLengthSize.length; j++)
            {
                // Kinds 0 to 5 are handled; a row with any other kind is passed over without
                // moving the cursor.
                switch (paramLengthSize[j][0])
                {
                    case 0: // message id
                        // Cross-checks the id taken from the header against the layout; it reads
                        // no bytes, so it may sit anywhere in the row list.
                        if (messageId != paramLengthSize[j][1])
                            throw new IllegalArgumentException(
                                    "Message id in byte array and packet info doent match. \n" +
                                            " PacketInfo MSG_ID: " + paramLengthSize[j][1] +
                                            ". Byte Array MSG_ID:" + messageId);
                        break;
                    case 1: // number of params
                        // The count byte is stored raw and not checked against the number of
                        // parameters actually decoded.
                        saMessageData.NO_OF_PARAM = packet[i];
                        i++;
                        break;
                    case 2: // param with fixed value
                        Log.i(TAG, "paramLengthSize:: PARAM_WITH_FIXED_VALUE");
                        // Fixed parameter on the wire: one id byte, then exactly getSize(row)
                        // bytes with no length prefix; an int row (type 3) uses 5 bytes in total.
                        byte pID = packet[i];
                        i++;
                        int dataLength = getSize(paramLengthSize[j]);
                        byte[] data = new byte[dataLength];
                        System.arraycopy(packet, i, data, 0, dataLength);
                        saMessageData.paramMap.put(pID, new ByteData(paramLengthSize[j][1], ByteBuffer.wrap(data)));
                        i += dataLength;
                        break;
                    case 3: // param with variable value
                        Log.i(TAG, "paramLengthSize:: PARAM_WITH_VARIABLE_VALUE");
                        pID = packet[i];
                        i++;

                        // Variable parameter on the wire: id byte, a length field of 1, 2 or 4
                        // bytes chosen by row[2], then that many data bytes; a missing row[1]
                        // makes the type custom (6).
                        byte value_type = getValueType(paramLengthSize[j]);
                        lengthFieldSize = getParamLenghtSize(paramLengthSize[j]);
                        Log.i(TAG, "paramLengthSize:: " + lengthFieldSize);

                        byte[] paramDataSize = new byte[lengthFieldSize];

                        System.arraycopy(packet, i, paramDataSize, 0, lengthFieldSize);
                        // Example with a 1-byte field: bytes 07 03 41 42 43 give id 7, size 3 and
                        // data "ABC", moving the cursor 5 bytes.
                        int size = convertSizeValueToInt(paramDataSize);
                        Log.i(TAG, "size:: " + size);
                        i += lengthFieldSize;

                        // Validating the decoded length before allocating keeps a bad or negative
                        // length from going on to allocation; it fails with the same exception the
                        // catch treats as a partial packet.
                        checkLength(packet, i, size);
                        byte[] paramValue = new byte[size];
                        System.arraycopy(packet, i, paramValue, 0, size);
                        saMessageData.paramMap.put(pID, new ByteData(value_type, ByteBuffer.wrap(paramValue)));
                        i = i + size;
                        break;
                    case 4: // plain value
                        // Plain values carry no id and no length, so their size comes only from
                        // the type code; values go into valueList in the order met, which fixes
                        // their get*Value(int) index.
                        dataLength = getSize(paramLengthSize[j]);
                        data = new byte[dataLength];
                        System.arraycopy(packet, i, data, 0, dataLength);
                        saMessageData.valueList.add(new ByteData(paramLengthSize[j][1], ByteBuffer.wrap(data)));
                        i += dataLength;
                        break;
                    case 5: // param with array value
                        Log.i(TAG, "paramLengthSize:: PARAM_WITH_ARRAY_VALUE");
                        // Array parameter on the wire: id byte, unsigned item-count byte, then per
                        // item one unsigned length byte followed by its data.
                        byte paramId = packet[i];
                        i++;
                        int numberOfValues = packet[i] & 0xFF;
                        i++;
                        value_type = getValueType(paramLengthSize[j]);
                        ArrayList<ByteData> sampleArrayList = new ArrayList<>();
                        for (int k = 0; k < numberOfValues; k++)
                        {
                            // Each item length is one byte read as unsigned, so items of up to 255
                            // bytes are read back as the builder writes them.
                            size = packet[i] & 0xFF;
                            i++;
                            checkLength(packet, i, size);
                            data = new byte[size];
                            System.arraycopy(packet, i, data, 0, size);
                            sampleArrayList.add(new ByteData(value_type, ByteBuffer.wrap(data)));
                            i += size;
                        }
                        // An empty array (count 0) still stores an empty list, so contains()
                        // reports the id as present.
                        saMessageData.paramWithArrayValueMap.put(paramId, sampleArrayList);

                        break;
                }
            }
        }
        catch (ArrayIndexOutOfBoundsException exception)
        {
            // Reading past the end lands here: the object is returned with every field decoded
            // before the overrun, and isPartialData() tells callers it is incomplete.
            debugLog(TAG, Arrays.toString(exception.getStackTrace()));
            saMessageData.isPartialData = true;
        }
        return saMessageData;
    }

    /**
     * Throws when length is negative or more bytes are asked for than remain after offset; a
     * length exactly equal to the remainder passes.
     */
    private static void checkLength(byte[] packet, int offset, int length) {
        if (length < 0 || length > packet.length - offset) {
            throw new ArrayIndexOutOfBoundsException(
                    "Length " + length + " at offset " + offset + " exceeds packet size " + packet.length);
        }
    }

    /** This function is used to get parameter count
     * @param message  {@link SAMessageData}
     * @return Parameter count
     */
    public static byte readParamCount(SAMessageData message) {
        return message.NO_OF_PARAM;
    }

    private static void debugLog(String TAG, String message) {
        if (DEBUG) {
            if (isAndroidLogging)
                Log.d(TAG, message);
        }
    }

    /** This function is used to set Message format
     * @param message  {@link SAMessageData}
     * @param messageFormat Message format   {@link #MSG_FORMAT_FIXED} or {@link #MSG_FORMAT_VARIABLE}
     */
    public static void writeMessageFormat(SAMessageData message, byte messageFormat) {
        message.MSG_FORMAT = messageFormat;
    }

    /** This function is used to set Message id
     * @param message  {@link SAMessageData}
     * @param messageId Message id
     */
    public static void writeMessageId(SAMessageData message, byte messageId) {
        message.MSG_ID = messageId;
    }

    /** This function is used to set Message type
     * @param message  {@link SAMessageData}
     * @param messageType Message type  {@link #MSG_TYPE_REQUEST} or {@link #MSG_TYPE_RESPONSE}
     */
    public static void writeMessageType(SAMessageData message, byte messageType) {
        message.MSG_TYPE = messageType;
    }

    /**
     * Maps the layout's row[2] to the width of a variable parameter's length field: 11 gives 2
     * bytes, 12 gives 4, any other code or a row of fewer than three entries gives 1; it must
     * agree with the builder overload the sender chose.
     */
    private static byte getParamLenghtSize(byte[] metadataOfParam)
    {
        if (metadataOfParam.length < 3) {
            return 1;
        }

        byte paraLengthSize = 1;
        byte dataType = metadataOfParam[2];

        // the length field is 2 bytes for type 11, 4 bytes for type 12, otherwise 1 byte
        switch (dataType) {
            case 11:
                paraLengthSize = 2;
                break;
            case 12:
                paraLengthSize = 4;
                break;
            default:
                paraLengthSize = 1;
        }
        return paraLengthSize;
    }

    /**
     * Rows shorter than two entries default to type 6, which ByteData prints as a custom byte
     * array.
     */
    private static byte getValueType(byte[] sizeOfParam) {
        if(sizeOfParam.length < 2) {
            return 6;
        }
        else {
            return sizeOfParam[1];
        }
    }

    /**
     * Byte width of a fixed-size field by type code; boolean and byte take 1, short 2, int 4, long
     * 8, and string and custom take their width from row[2], so those rows need a third entry.
     */
    private static byte getSize(byte[] sizeOfParam)
    {
        switch (sizeOfParam[1]) {
            case 0: // boolean
            case 1: // byte
                return 1;
            case 2: // short
                return 2;
            case 3: // int
                return 4;
            case 4: // long
                return 8;
            case 5: // string
            case 6: // custom
                // The width is a byte, so a fixed string or custom field declared this way can be
                // at most 127 bytes for the array allocation to succeed.
                return sizeOfParam[2];
            default:
                throw new IllegalArgumentException("Undefined TYPE");
        }
    }

    /** This function is used to set parameter count
     * @param message  {@link SAMessageData}
     * @param paramCount parameter count
     */
    public static void writeParamCount(SAMessageData message, byte paramCount) {
        message.NO_OF_PARAM = paramCount;
    }

    /**
     * This should be typically called at the end of the packet preparation.
     * This will accept byte array and set accordingly in {@link #packet} packet attribute.
     * @param message  {@link SAMessageData}
     * @param packet
     */
    public static void writePacket(SAMessageData message, byte[] packet) {
        // Stores the reference as given; build() calls it once with the array it just filled.
        message.packet = packet;
    }

    /**
     * @return ByteOrder used  for multi-byte data types (int, short, long)
     */
    public static ByteOrder byteOrder() {
        return ENDIAN;
    }

    /**
     * Public entry to the same gated logger, so other classes log only when DEBUG and
     * isAndroidLogging allow it.
     */
    public static void logDebugMessage(String TAG, String message) {
        debugLog(TAG, message);
    }

    /**
     * Collects items in call order and writes them in that order; the receiver's layout rows must
     * list the same kinds, types and length-field widths in the same sequence.
     */
    public static class Builder
    {
        private static String TAG = Builder.class.getSimpleName();
        private ArrayList<Value> paramList;
        /**
         * Running size of the packet to allocate; it starts at 1 for the header byte, each add*
         * call adds its wire size, and build() adds 1 more if a parameter count was set.
         */
        int packetSizeInBytes = 1;
        /**
         * Counts tagged parameters (fixed, variable and array) but not plain values;
         * validateMessage compares it with the count set via setNumberOfParam.
         */
        byte noOfParam = 0;
        /**
         * Header fields are written into this object as they are set and the finished packet is
         * attached to it in build().
         */
        SAMessageData saMessageData = new SAMessageData();


        public Builder()
        {
            paramList = new ArrayList<Value>();
        }

        public Builder(String url)
        {
            this();
            // Appends the url to the log tag used in build()'s size message.
            TAG = Builder.class.getSimpleName() + ":" + url;
        }

        public SAMessageData build()
        {
            // i is the header position (always 0); location is the write cursor for the body,
            // starting just after the header.
            int i = 0;
            int location = 1;

            // Runs before any allocation so a count mismatch fails before the packet is sized.
            validateMessage();

            // The count byte is written only when a nonzero count was set; with the default 0 no
            // count byte is sent, and the receiver's layout must then have no count row.
            if (readParamCount(saMessageData) > 0) {
                packetSizeInBytes += 1;
            }
            debugLog(TAG, "build() packetSize:" + packetSizeInBytes + " bytes");
            byte packet[] = new byte[packetSizeInBytes];

            byte messageFormat = readMessageFormat(saMessageData);
            byte MSG_FORMAT_MASK = (byte) 0x80;

            // The array starts zeroed, so the FIXED and REQUEST branches leave their bits clear
            // and only VARIABLE and RESPONSE set bits; a value other than the two constants also
            // leaves the bit clear.
            switch (messageFormat) {
                case MSG_FORMAT_FIXED:
                    packet[i] = (byte) (packet[i] & ~MSG_FORMAT_MASK);
                    break;
                case MSG_FORMAT_VARIABLE:
                    packet[i] = (byte) (packet[i] | MSG_FORMAT_MASK);
                    break;
            }

            byte messageType = readMessageType(saMessageData);

            byte MSG_TYPE_MASK = (byte) 0x40;

            switch (messageType) {
                case MSG_TYPE_REQUEST:
                    packet[i] = (byte) (packet[i] & ~MSG_TYPE_MASK);
                    break;
                case MSG_TYPE_RESPONSE:
                    packet[i] = (byte) (packet[i] | MSG_TYPE_MASK);
                    break;
            }
            // message id occupies the low 6 bits of the header
            writeMessageId(saMessageData, (byte) (readMessageId(saMessageData) & 0x3f));
            // Masking first keeps a larger id from spilling into the type and format bits: id 0x45
            // is stored as 0x05, and with VARIABLE and RESPONSE the header becomes 0xC5, which the
            // parser reads back as the same three fields.
            packet[i] = (byte) (packet[i] | readMessageId(saMessageData));

            if (readParamCount(saMessageData) > 0) {
                packet[location] = readParamCount(saMessageData);
                location++;
            }
            // The instanceof tests go from most to least derived, so ParamWithLength is tested
            // before its superclass Param, which in turn would match before SingleValue.
            for (Value value : paramList)
            {
                if(value instanceof ParamWithLength) {
                    ParamWithLength paramWithLength = ((ParamWithLength)value);

                    packet[location] = paramWithLength.paramID;
                    location++;

                    // The length goes into a 4-byte little-endian int and only the leading
                    // paramLengthSize bytes are copied, which are the low-order ones: 300 with a
                    // 2-byte field writes 2C 01.
                    byte[] lengthArray = ByteBuffer.allocate(4).order(ENDIAN).putInt(paramWithLength.length).array();
                    // ENDIAN is fixed to little-endian, so the first branch is the one taken; the
                    // other copies the trailing bytes, where a big-endian buffer keeps its
                    // low-order bytes.
                    if(ENDIAN.equals(ByteOrder.LITTLE_ENDIAN)){
                        System.arraycopy(lengthArray, 0, packet, location, ((ParamWithLength)value).paramLengthSize);
                    }
                    else {
                        System.arraycopy(lengthArray, 4-((ParamWithLength)value).paramLengthSize, packet, location, ((ParamWithLength)value).paramLengthSize);
                    }
                    location += ((ParamWithLength)value).paramLengthSize;
                    // Copies only length bytes from the start of data, so with a declared count
                    // smaller than the array the tail is not sent.
                    System.arraycopy(((ParamWithLength)value).data, 0, packet, location, ((ParamWithLength)value).length);
                    location += ((ParamWithLength)value).length;
                }
                else if(value instanceof Param) {
                    packet[location] = ((Param)value).paramID;
                    location++;

                    // Fixed parameters have no length field; the receiver knows the width only
                    // from its layout row.
                    System.arraycopy(((Param)value).data, 0, packet, location, ((Param)value).data.length);
                    location += ((Param)value).data.length;
                }
                else if(value instanceof SingleValue) {
                    System.arraycopy(((SingleValue)value).data, 0, packet, location, ((SingleValue)value).data.length);
                    location += ((SingleValue)value).data.length;
                }
                else if(value instanceof ParamWithArrayValue) {
                    // Writes id, count byte, then per item a length byte and the item bytes,
                    // mirroring what the parser's kind-5 branch reads.
                    packet[location] = ((ParamWithArrayValue)value).paramID;
                    location++;
                    packet[location] = ((ParamWithArrayValue)value).numberOfValues;
                    location++;
                    byte[][] data = ((ParamWithArrayValue)value).data;
                    for (byte[] dataItem: data) {
                        // Each item length is cast to one byte, so the receiver reads it back
                        // unsigned as 0 to 255.
                        packet[location] = (byte)dataItem.length;
                        location++;
                        System.arraycopy(dataItem, 0, packet, location, dataItem.length);
                        location += dataItem.length;
                    }
                }
            }
            writePacket(saMessageData, packet);
            return saMessageData;
        }

        /**
         * Sends a string as a variable parameter with a 1-byte length field, using the platform
         * default charset; the 255 limit is the most such a field can hold.
         */
        public Builder addParam(byte paramId, String value)
        {
            byte[] data = value.getBytes();
            if (data.length > 255)
            {
                throw new IllegalArgumentException("String byte array length should not be more than " + 255 + " ");
            }
            // Casting 200 gives (byte) -56, which the overload below turns back into 200 before
            // sizing.
            return addParamWithVariableValue(paramId, (byte) data.length, data);
        }

        /**
         * The byte-typed count selects a 1-byte length field on the wire, so the receiver's row
         * must use a length code other than 11 or 12.
         */
        public Builder addParamWithVariableValue(byte paramId, byte numberOfByte,
                byte[] value)
        {
            // Compared as unsigned, like the conversion below. A length of 200 arrives as (byte) -56
            // and becomes 200.
            if ((numberOfByte & 0xFF) > value.length)
            {
                throw new IllegalArgumentException(
                        " NoOfBytes should not be more than given value array length");
            }
            // Restores the unsigned count before it is used for sizing and copying.
            int noOfBytes = (numberOfByte < 0) ? numberOfByte + 256 : numberOfByte;
            return addParamWithVariableValue(paramId, noOfBytes, value, (byte) 1);

        }

        /**
         * Plain values have no id and no length; the receiver must know their exact width from its
         * layout.
         */
        public Builder addValue(byte[] value) {
            packetSizeInBytes += value.length;
            paramList.add(new SingleValue(value));
            return this;
        }

        public Builder addValue(byte value) {
            return addValue(new byte[]{ value });
        }

        /**
         * The short-typed count selects a 2-byte length field, matching length code 11 on the
         * reading side.
         */
        public Builder addParamWithVariableValue(byte paramId, short numberOfBytes,
                byte[] value)
        {
            return addParamWithVariableValue(paramId, numberOfBytes, value, (byte) 2);

        }

        /**
         * Booleans are sent as a single 1 or 0 byte; the reading side treats only 1 as true.
         */
        public Builder addValue(boolean value) {
            byte[] data = (value) ? new byte[]{ 1 } : new byte[]{ 0 };
            paramList.add(new SingleValue(data));
            packetSizeInBytes += 1;
            return this;
        }

        /**
         * A byte parameter is a fixed parameter of width 1: an id byte followed by the value.
         */
        public Builder addParam(byte paramId, byte value)
        {
            byte[] data = new byte[1];
            data[0] = value;

            return addParamWithFixedValue(paramId, data);
        }

        /**
         * Encoded in ENDIAN order as two plain bytes, so the reader's layout row must give type
         * code 2.
         */
        public Builder addValue(short value)
        {
            byte[] data = ByteBuffer.allocate(2).order(ENDIAN).putShort(value).array();
            return addValue(data);
        }

        /**
         * The int-typed count selects a 4-byte length field, matching length code 12 on the
         * reading side.
         */
        public Builder addParamWithVariableValue(byte paramId, int numberOfBytes,
                byte[] value)
        {
            return addParamWithVariableValue(paramId, numberOfBytes, value, (byte) 4);

        }

        public Builder addValue(int value)
        {
            byte[] data = ByteBuffer.allocate(4).order(ENDIAN).putInt(value).array();
            return addValue(data);
        }

        /**
         * Shared by all three variable-length overloads; paramLength is the length-field width in
         * bytes and becomes part of both the size tally and the written item.
         */
        private Builder addParamWithVariableValue(byte paramId, int numberOfBytes, byte[] value,
                byte paramLength) {
            noOfParam += 1;
            int mLength = numberOfBytes;
            // Adds id byte, length field and data: a 3-byte value with a 2-byte field adds 1 + 2 +
            // 3 = 6 bytes.
            packetSizeInBytes += 1 + paramLength + mLength;

            ParamWithLength p = new ParamWithLength(paramId, mLength, value, paramLength);
            paramList.add(p);
            return this;
        }


        public Builder addValue(long value)
        {
            byte[] data = ByteBuffer.allocate(8).order(ENDIAN).putLong(value).array();
            return addValue(data);
        }

        /**
         * Booleans go out as a 1-byte fixed parameter holding 1 or 0.
         */
        public Builder addParam(byte paramId, boolean value)
        {
            byte paramValue = (byte) ((value) ? 1 : 0);
            return addParam(paramId, paramValue);
        }

        public Builder addParam(byte paramId, short value)
        {
            byte[] data = ByteBuffer.allocate(2).order(ENDIAN).putShort(value).array();
            return addParamWithFixedValue(paramId, data);
        }

        public Builder addParam(byte paramId, int value)
        {
            byte[] data = ByteBuffer.allocate(4).order(ENDIAN).putInt(value).array();
            return addParamWithFixedValue(paramId, data);

        }

        public Builder addParam(byte paramId, long value)
        {
            byte[] data = ByteBuffer.allocate(8).order(ENDIAN).putLong(value).array();
            return addParamWithFixedValue(paramId, data);
        }

        /**
         * Checks only when a count was set; with the default 0 any number of parameters is
         * accepted and no count byte is written.
         */
        private void validateMessage() {
            if(readParamCount(saMessageData) > 0 && noOfParam != readParamCount(saMessageData))
                throw new IllegalArgumentException(" Number of param set and given doesn't match. \n" +
                        "Given number of param: " + noOfParam + "\n" +
                        "Set number of param using setNumberOfParam() api : " + readParamCount(saMessageData));
        }
        
        /**
         * The noOfValues argument is written as the item count as given, while sizing and writing
         * use every row of value, so the two should match.
         */
        public Builder addParamWithArrayValue(byte paramId,
                byte noOfValues, byte[][] value)
        {
            noOfParam += 1;
            int mLength = 0;
            for (byte[] singleValue : value) {
                mLength += singleValue.length;
            }
            // Adds per-item length bytes, the id and count bytes, and the data: items "ab" and "c"
            // add 2 + 1 + 1 + 3 = 7 bytes.
            packetSizeInBytes += value.length + 1 + 1 + mLength;

            ParamWithArrayValue p = new ParamWithArrayValue(paramId, noOfValues, value);
            paramList.add(p);
            return this;
        }

        /**
         * Writes the string's bytes with no length field, so the receiver must know its width from
         * row[2] of a type-5 row.
         */
        public Builder addParamWithFixedStringValue(byte paramId, String value)
        {
            byte[] data = value.getBytes();
            return addParamWithFixedValue(paramId, data);
        }

        /**
         * Sizes and queues a parameter of an id byte plus the raw value; the value array is kept
         * by reference until build() copies it.
         */
        public Builder addParamWithFixedValue(byte paramId, byte[] value)
        {
            noOfParam += 1;
            packetSizeInBytes += 1 + value.length;

            Param p = new Param(paramId, value);
            paramList.add(p);

            return this;
        }

        
        /**
         * Each string becomes one array item in the platform default charset, so each one must
         * encode to at most 255 bytes for its length byte to read back correctly.
         */
        public Builder addParamWithStringArray(byte paramId, String[] values)
        {
            byte[][] data = new byte[values.length][];
            byte numberOfValues = (byte) values.length;
            int i;

            for (i = 0; i < values.length; i++)
            {
                data[i] = values[i].getBytes();
            }

            addParamWithArrayValue(paramId, numberOfValues, data);
            return this;
        }


        /**
         * This should be mandatory method call.
         * For regular message (request/response), it should be {@link SAMessageData#MSG_TYPE_REQUEST}
         * or {@link SAMessageData#MSG_TYPE_RESPONSE} value respectively.
         * @param byteFormat {@link SAMessageData#MSG_FORMAT_FIXED} or {@link SAMessageData#MSG_FORMAT_VARIABLE}
         * @param messageType {@link SAMessageData#MSG_TYPE_REQUEST} or {@link SAMessageData#MSG_TYPE_RESPONSE}
         * @param messageId
         * @return {@link Builder}
         */
        public Builder setHeader(byte byteFormat, byte messageType, byte messageId) {
            // The setters only store their values; the id is cut to 6 bits later in build(), and
            // fields never set keep the request/fixed/0 defaults.
            this.setMessageFormat(byteFormat);
            this.setMessageType(messageType);
            this.setMessageID(messageId);
            return this;
        }

        /** This function is used to set Message format. Recommended to use {@link #setHeader(byte, byte, byte)}
         * @param messageFormat {@link SAMessageData#MSG_FORMAT_FIXED} or {@link SAMessageData#MSG_FORMAT_VARIABLE}
         * @return {@link Builder}
         */
        public Builder setMessageFormat(byte messageFormat) {
            writeMessageFormat(saMessageData, messageFormat);
            return this;
        }

        /** This function is used to set Message id. Recommended to use {@link #setHeader(byte, byte, byte)}
         * @param messageId Message id
         * @return {@link Builder}
         */
        public Builder setMessageID(byte messageId) {
            writeMessageId(saMessageData, messageId);
            return this;
        }

        /** This function is used to set Message type. Recommended to use {@link #setHeader(byte, byte, byte)}
         * @param messageType Message type  {@link SAMessageData#MSG_TYPE_REQUEST} or {@link SAMessageData#MSG_TYPE_RESPONSE}
         * @return {@link Builder}
         */
        public Builder setMessageType(byte messageType) {
            writeMessageType(saMessageData, messageType);
            return this;
        }

        /** This function is used to set parameter count
         * @param paramCount parameter count
         * @return {@link Builder}
         */
        public Builder setNumberOfParam(byte paramCount) {
            // Setting a nonzero count both adds a count byte after the header and turns on the
            // check in validateMessage.
            writeParamCount(saMessageData, paramCount);
            return this;
        }

        /**
         * Holds the items of an array parameter; build() handles it only through the
         * ParamWithArrayValue subclass.
         */
        public static class ArrayValue implements Value {
            byte[][] data;

            public ArrayValue(byte[][] value) {
                data = value;
            }
        }

        /**
         * A plain untagged value; build() copies its bytes as they are.
         */
        public static class SingleValue implements Value {
            byte[] data;

            public SingleValue(byte[] value) {
                data = value;
            }
        }
        
        /**
         * Marker type that lets the builder keep every item kind in one ordered list.
         */
        public interface Value {
            
        }

        /**
         * Adds the id and the item count written before the items.
         */
        public static class ParamWithArrayValue extends ArrayValue {
            byte paramID;
            byte numberOfValues;
            public ParamWithArrayValue(byte paramID, byte numberOfValues, byte[][] value) {
                super(value);
                this.paramID = paramID;
                this.numberOfValues = numberOfValues;
            }
        }

        /**
         * Adds the id byte written before a fixed-width value.
         */
        public static class Param extends SingleValue {
            byte paramID;

            public Param(byte paramID, byte[] value) {
                super(value);
                this.paramID = paramID;
            }
        }

        /**
         * Adds the declared data length and the width of its length field, which build() writes
         * between id and data.
         */
        public static class ParamWithLength extends Param {
            int length;
            byte paramLengthSize;
            public ParamWithLength(byte paramID, int length, byte[] value, byte paramLengthSize) {
                super(paramID, value);
                this.length = length;
                this.paramLengthSize = paramLengthSize;
            }
        }
    }

    /**
     * A decoded value paired with its type code (0 boolean, 1 byte, 2 short, 3 int, 4 long, 5
     * string, 6 custom), which toString uses to pick a rendering.
     */
    public static class ByteData
    {
        byte dataType;
        ByteBuffer byteBuffer;

        public ByteData(byte dataType, ByteBuffer byteBuffer)
        {
            super();
            this.dataType = dataType;
            this.byteBuffer = byteBuffer;
        }

        @Override
        public String toString() {
            // Reads the backing array of a buffer created by ByteBuffer.wrap in the parser, so it
            // holds exactly the decoded bytes.
            byte[] data = this.byteBuffer.array();
            switch (dataType)
            {
                case 0:
                {
                    return (data[0] == 1) ? "true": "false";
                }
                case 1: {
                    return ByteBuffer.wrap(data).order(byteOrder()).get() +"<byte>";
                }
                case 6: {
                    return Arrays.toString(data) + "<custom>";
                }
                case 2: {
                    return ByteBuffer.wrap(data).order(byteOrder()).getShort() +"<short>";
                }
                case 3:
                {
                    return ByteBuffer.wrap(data).order(byteOrder()).getInt() + "<int>";
                }
                case 4:
                {
                    return ByteBuffer.wrap(data).order(byteOrder()).getLong() + "<long>";
                }
                case 5:
                {
                    return new String(data) + "<string>";
                }
                default:
                    // Any type code outside 0 to 6 renders as null, which appears as "null" in the
                    // map and list dumps of toDescriptiveString.
                    return null;
            }
        }
    }

    /**
     * Check whether value is associated with given key.
     * If Key is not having any valid value, it will return false.
     * @param paramId
     * @return true/false
     */
    public boolean contains(byte paramId)
    {
        boolean result = false;
        // Checks the scalar and array maps only; plain values have no id, and on a built message
        // both maps are null, so this returns false.
        if((paramMap != null && paramMap.containsKey(paramId)) || (paramWithArrayValueMap != null && paramWithArrayValueMap.containsKey(paramId))) {
            result = true;
        }
        debugLog(TAG, " contains() paramID:" + paramId + " returns :" + result);
        return result;
    }

    /**
     * Only a stored byte of exactly 1 counts as true; any other value reads as false.
     */
    public boolean getBooleanValue(int index) {
        byte value = getByteArrayValue(index)[0];
        return value == 1;
    }

    public byte[] getByteArrayValue(int index)
    {
        // A built message has no value list, so index access is supported only on parsed messages.
        if (valueList == null)
        {
            throw new IllegalStateException(" Value list is empty ");
        }
        // Returns the array backing the stored buffer, not a copy, so a caller's changes show up
        // in later reads; a bad index throws from ArrayList.get.
        return valueList.get(index).byteBuffer.array();
    }

    public byte getByteValue(int index) {
        byte[] value = getByteArrayValue(index);
        return value[0];
    }

    public byte[] getBytes() {
        // Returns a copy, so callers cannot change the stored packet through it.
        return (packet !=null)? Arrays.copyOf(packet, packet.length): null;
    }

    public String getChipIDParamValue(byte paramId)
    {
        // Renders the first 5 bytes as characters and the rest as two-digit lowercase hex: bytes
        // 41 42 43 44 45 0A FF give "ABCDE0aff"; the value must hold at least 5 bytes.
        StringBuffer stringBuffer = new StringBuffer();
        if (paramMap != null && paramMap.containsKey(paramId))
        {
            byte[] byteBuffer = paramMap.get(paramId).byteBuffer.array();
            int i = 0;
            // byteToUnsigned keeps bytes above 0x7F from becoming negative before the char cast.
            for (i = 0; i < 5; i++)
            {
                stringBuffer.append(String.valueOf((char) byteToUnsigned(byteBuffer[i])));
            }

            // The pad keeps each byte at two hex digits, so 0x0A gives "0a" rather than "a".
            for (; i < byteBuffer.length; i++)
            {
                String dataBackString = Integer.toHexString(byteToUnsigned(byteBuffer[i]));
                String pad = "";
                if (dataBackString.length() < 2)
                {
                    pad = "0";
                }
                stringBuffer.append(pad + dataBackString);
            }
            return stringBuffer.toString();
        }
        else if (paramMap == null)
        {
            throw new IllegalStateException("Param Map is not prepared yet");
        }
        else
        {
            throw new IllegalArgumentException(" Param ID :" + paramId + " doesnt exist");
        }
    }

    /**
     * Widens a signed byte to 0..255: (byte) 0xFF becomes 255.
     */
    public static int byteToUnsigned(byte data)
    {
        int result = data;
        if (data < 0)
        {
            result = result + 256;
        }
        return result;
    }

    public int getIntValue(int index) {
        byte[] value = getByteArrayValue(index);
        // Needs at least 4 stored bytes or ByteBuffer throws BufferUnderflowException; any bytes
        // past the first 4 are ignored.
        return ByteBuffer.wrap(value).order(byteOrder()).getInt();
    }

    public long getLongValue(int index) {
        byte[] value = getByteArrayValue(index);
        return ByteBuffer.wrap(value).order(byteOrder()).getLong();
    }

    /**
     * @return Message format   {@link SAMessageData#MSG_FORMAT_FIXED} or {@link SAMessageData#MSG_FORMAT_VARIABLE}
     */
    public int getMessageFormat()
    {
        // After parsing this is 0 or 1, never the raw 0x80 bit; on a built message it is whatever
        // was set.
        return MSG_FORMAT;
    }

    /**
     * @return Message id
     */
    public int getMessageID() {
        return MSG_ID;
    }

    /**
     * @return Message type   {@link SAMessageData#MSG_TYPE_REQUEST} or {@link SAMessageData#MSG_TYPE_RESPONSE}
     */
    public int getMessageType()
    {
        // After parsing this is 0 or 1, never the raw 0x40 bit.
        return MSG_TYPE;
    }

    /**
     * @return Message packet size in bytes
     */
    public int getPackectSize()
    {
        // Returns 0 instead of failing when no packet is attached.
        return packet != null ? packet.length : 0;
    }


    /**
     *
     * @param paramId
     * @return 2D byte array value of given parameter id
     */
    public byte[][] getParam2DByteArrayValue(byte paramId)
    {
        // Unlike the scalar getters this reads only the array map, so an id parsed as a fixed or
        // variable parameter is reported as missing here.
        if (paramWithArrayValueMap != null && paramWithArrayValueMap.containsKey(paramId))
        {
            ArrayList<ByteData> list = paramWithArrayValueMap.get(paramId);
            int length = list.size();
            byte[][] result = new byte[length][];

            Iterator<ByteData> iterator = list.iterator();
            // The iterator keeps packet order, so index k of the result is the k-th item on the
            // wire; each row is the buffer's backing array, not a copy.
            for(int innerArray = 0; iterator.hasNext(); innerArray++) {
                ByteData byteData = iterator.next();
                result[innerArray] = byteData.byteBuffer.array();
            }
            return result;
        }
        else if (paramWithArrayValueMap == null)
        {
            throw new IllegalStateException("Param Map is not prepared yet");
        }
        else
        {
            throw new IllegalArgumentException(" Param ID :" + paramId + " doesnt exist");
        }
    }

    /**
     *
     * @param paramId
     * @return parameter value as boolean
     */
    public boolean getParamBooleanValue(byte paramId) {
        // Throws ArrayIndexOutOfBoundsException if the stored value is empty, as can happen for a
        // variable parameter of length 0.
        byte value = getParamByteArrayValue(paramId)[0];
        return value == 1;
    }

    /**
     *
     * @param paramId
     * @return parameter value as byte array
     */
    public byte[] getParamByteArrayValue(byte paramId)
    {
        if (paramMap != null && paramMap.containsKey(paramId))
        {
            // Returns the backing array of the stored buffer, the same array on every call.
            return paramMap.get(paramId).byteBuffer.array();
        }
        else if (paramMap == null)
        {
            throw new IllegalStateException("Param Map is not prepared yet");
        }
        else
        {
            throw new IllegalArgumentException(" Param ID :" + paramId + " doesnt exist");
        }
    }

    /**
     *
     * @param paramId
     * @return parameter value as byte
     */
    public byte getParamByteValue(byte paramId) {
        byte[] value = getParamByteArrayValue(paramId);
        return value[0];
    }

    /**
     * @return Parameter count
     */
    public int getParamCount()
    {
        return NO_OF_PARAM;
    }

    /**
     *
     * @param paramId
     * @return parameter value as integer
     */
    public int getParamIntValue(byte paramId) {
        byte[] value = getParamByteArrayValue(paramId);
        // Reads the first 4 bytes in ENDIAN order; a value stored with fewer bytes throws
        // BufferUnderflowException.
        return ByteBuffer.wrap(value).order(byteOrder()).getInt();
    }

    /**
     *
     * @param paramId
     * @return parameter value as long
     */
    public long getParamLongValue(byte paramId) {
        byte[] value = getParamByteArrayValue(paramId);
        return ByteBuffer.wrap(value).order(byteOrder()).getLong();
    }

    /**
     *
     * @param paramId
     * @return parameter value as short
     */
    public short getParamShortValue(byte paramId) {
        byte[] value = getParamByteArrayValue(paramId);
        return ByteBuffer.wrap(value).order(byteOrder()).getShort();
    }

    public String[] getParamStringArrayValue(byte paramId)
    {
        byte[][] byteBuffer = getParam2DByteArrayValue(paramId);
        int length = byteBuffer.length;
        String[] array = new String[length];
        for(int i=0;i < length; i++) {
            // Decodes with the platform default charset, the same one the builder's getBytes used.
            array[i] = new String(byteBuffer[i]);
        }
        return array;
    }

    /**
     *
     * @param paramId
     * @return parameter value as String
     */
    public String getParamStringValue(byte paramId) {
        byte[] value = getParamByteArrayValue(paramId);
        // Decodes all stored bytes with the default charset, so a fixed string padded by the
        // sender keeps its padding bytes.
        return new String(value);
    }

    /**
     *
     * @param index
     * @return value as short at given index
     */
    public short getShortValue(int index) {
        byte[] value = getByteArrayValue(index);
        return ByteBuffer.wrap(value).order(byteOrder()).getShort();
    }

    /**
     *
     * @param index
     * @return value as string at given index
     */
    public String getStringValue(int index) {
        byte[] value = getByteArrayValue(index);
        return new String(value);
    }

    /**
     * @return true if the packet ended before all fields described by its packet info
     * could be read (partial message), else false.
     */
    public boolean isPartialData() {
        // Each call also writes a debug log line when logging is on.
        debugLog(TAG, "isPartialData() :" + isPartialData);
        return isPartialData;
    }

    private static String toBinaryFormatString(byte[] packet) {
        String bitSequence = null;
        if(packet != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("#");
            for(byte bit: packet) {
                // Masking with 255 stops sign extension, and the padding gives exactly 8 digits: 5
                // becomes "00000101", so the packet 05 prints as "#00000101#".
                String dataBackString = Integer.toBinaryString(bit & 255);
                String formattedString = String.format("%8s", dataBackString).replace(' ', '0');
                builder.append(formattedString);
                builder.append("#");
            }
            bitSequence = builder.toString();
        }
        return bitSequence;
    }

    private static String toHexaDecimalFormatString(byte[] packet) {
        String bitSequence = null;
        if(packet != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("#");
            for(byte bit: packet) {
                // For a negative Byte, %x prints the unsigned two's-complement value, so (byte) -1
                // gives "ff" and every byte takes two digits.
                String hexString = String.format("%02x", Byte.valueOf(bit));
                builder.append(hexString);
                builder.append("#");
            }
            bitSequence = builder.toString();
        }
        return bitSequence;
    }

    public String toBinaryFormatString() {
        return toBinaryFormatString(this.packet);
    }

    public String toHexaDecimalFormatString() {
        return toHexaDecimalFormatString(this.packet);
    }

    public String toDescriptiveString() {
        // Unlike toString, this adds the decoded value list and both parameter maps, rendered by
        // ByteData.toString, and shows type and format by name.
        String data = new StringBuilder("SAMessageData [")
                .append("MSG_TYPE=").append((MSG_TYPE == MSG_TYPE_REQUEST)? "REQUEST" : "RESPONSE").append(", ")
                .append("MSG_FORMAT=").append((MSG_FORMAT == MSG_FORMAT_FIXED)? "FIXED" : "VARIABLE").append(", ")
                .append("MSG_ID=").append(MSG_ID).append(", ")
                .append("NO_OF_PARAM=").append(NO_OF_PARAM).append(", ")
                .append("packet=").append(Arrays.toString(packet))
                .append(toValueString())
                .append(toParamString())
                .append(toParamArrayString())
                .toString();
        return data;
    }

    @Override
    public String toString() {
        // Prints the stored numeric header values and the raw bytes only; use toDescriptiveString
        // for decoded fields.
        String data = "SAMessageData [" +
                "MSG_TYPE=" + MSG_TYPE + ", " +
                "MSG_FORMAT=" + MSG_FORMAT + ", " +
                "MSG_ID=" + MSG_ID + ", " +
                "NO_OF_PARAM=" + NO_OF_PARAM + ", " +
                "packet=" + Arrays.toString(packet) + " " +
                ", isPartialData=" + isPartialData;
        return data;
    }

    private String toValueString() {
        // Built messages have null containers, so each part collapses to an empty string instead
        // of throwing.
        return (valueList != null)? "\nValue List :" + valueList.toString() : "";
    }

    private String toParamString() {
        return (paramMap != null)? "\nParam Map :" + paramMap.toString(): "";
    }

    private String toParamArrayString() {
        return (paramWithArrayValueMap != null)? "\nParam Array Map :" + paramWithArrayValueMap.toString(): "";
    }
}
