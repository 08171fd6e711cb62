/*
 * Encodes and decodes compact binary messages whose first byte packs a format bit, a
 * request/response bit and a 6-bit message ID, followed by parameters and values in little-endian
 * order. Reading goes through createFromByteArray, which walks a per-message layout table from a
 * PacketInfo and fills three stores: parameters keyed by ID, positional values, and parameters
 * carrying arrays of values. The typed getters then read from those stores. Writing goes through
 * the nested Builder, which records header fields and entries in call order, keeps a running size,
 * and serialises everything in build(). Builder calls must follow the entry order the reader's
 * layout table expects for the bytes to round-trip.
 */
package com.samsung.wearable.providers.common;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SAMessageData {

	private static final boolean DEBUG = true;

	private static String TAG = "SAMessageData";

	public static final byte MSG_TYPE_RESPONSE = (byte) 0x01;
	public static final byte MSG_TYPE_REQUEST = (byte) 0x00;
	public static final byte MSG_FORMAT_FIXED = (byte) 0x00;
	public static final byte MSG_FORMAT_VARIABLE = (byte) 0x01;

	private static final boolean isAndroidLogging = true;

	/**
	 * Every multi-byte number, both parsed and built, uses this order, so the low byte comes
	 * first.
	 */
	private static final ByteOrder ENDIAN = ByteOrder.LITTLE_ENDIAN;

	/**
	 * Widens a byte to its 0..255 value; for example -1 becomes 255 and 127 stays 127.
	 */
	public static int byteToUnsigned(final byte b) {
		return b < 0 ? b + 256 : b;
	}

	/**
	 * Used by Builder.build() to attach the finished bytes; the array is stored as given, not
	 * copied.
	 */
	public static void setPacket(final SAMessageData msgData, final byte[] pkt) {
		msgData.packet = pkt;
	}

	/**
	 * Header fields hold the decoded or requested header bits; MSG_ID keeps only the low six bits
	 * once parsed or built.
	 */
	private byte MSG_TYPE = MSG_TYPE_REQUEST;
	private byte MSG_FORMAT = MSG_FORMAT_FIXED;

	private byte MSG_ID;

	/**
	 * Parameter count from the packet's count byte, or the value given to
	 * Builder.setNumberOfParam; stays zero when neither sets it.
	 */
	private byte NO_OF_PARAM;

	/**
	 * Raw bytes this message was parsed from or built into; getBytes hands out a copy.
	 */
	private byte[] packet;

	/**
	 * Parameters read by ID from fixed-size and length-prefixed entries; a repeated ID replaces
	 * the earlier value.
	 */
	private HashMap<Byte, ByteData> paramMap;

	/**
	 * Values without IDs in the order they occur, read by position through the index-based
	 * getters.
	 */
	private ArrayList<ByteData> valueList;

	/**
	 * Parameters whose value is a list of length-prefixed byte arrays, read through
	 * getParam2DByteArrayValue and getParamStringArrayValue.
	 */
	private HashMap<Byte, ArrayList<ByteData>> paramWithArrayValueMap;

	/**
	 * Set when parsing ran past the end of the packet; the stores then hold only the entries read
	 * before that point.
	 */
	private boolean isPartialData;

	private static void debugLog(final String tag, final String string) {
		Log.d(tag, string);
	}

	/**
	 * Renders each byte as eight zero-padded bits between '#' marks, so {5, -1} gives
	 * #00000101#11111111#; null gives null.
	 */
	private static String toBinaryFormatString(final byte[] packet) {
		if (packet != null) {
			final StringBuilder builder = new StringBuilder();
			builder.append("#");
			for (byte entry : packet) {
				String value = Integer.toBinaryString(byteToUnsigned(entry));
				value = String.format("%8s", value).replace(' ', '0');
				builder.append(value);
				builder.append("#");
			}
			return builder.toString();
		}
		return null;
	}

	/**
	 * Same layout in two-digit hex; Formatter prints a negative byte as its unsigned value, so -1
	 * gives ff.
	 */
	private static String toHexaDecimalFormatString(final byte[] packet) {
		if (packet != null) {
			final StringBuilder builder = new StringBuilder();
			builder.append("#");
			for (byte entry : packet) {
				builder.append(String.format("%02x", entry));
				builder.append("#");
			}
			return builder.toString();
		}
		return null;
	}

	/**
	 * Builder-only constructor: the three stores stay null, so a built message answers the param
	 * and value getters with IllegalStateException and contains() with false.
	 */
	private SAMessageData() {
	}

	/**
	 * Parsing constructor: keeps the given array and starts empty stores for createFromByteArray
	 * to fill.
	 */
	private SAMessageData(final byte[] packet) {
		this.packet = packet;
		paramMap = new HashMap<Byte, ByteData>();
		valueList = new ArrayList<ByteData>();
		paramWithArrayValueMap = new HashMap<Byte, ArrayList<ByteData>>();
	}

	public static byte getFormat(final SAMessageData msgData) {
		return msgData.MSG_FORMAT;
	}

	public static byte getId(final SAMessageData msgData) {
		return msgData.MSG_ID;
	}

	public static byte getNoOfParam(final SAMessageData msgData) {
		return msgData.NO_OF_PARAM;
	}

	public static byte getType(final SAMessageData msgData) {
		return msgData.MSG_TYPE;
	}

	/**
	 * Turns a 1-, 2- or 4-byte little-endian length field into an int; for example {0x2C, 0x01}
	 * becomes 300. A single byte is read unsigned (0xC8 gives 200), while two- and four-byte
	 * fields are read signed. getParamLenghtSize only yields widths 1, 2 and 4, so the default
	 * branch is not reached from this file.
	 */
	private static int convertSizeValueToInt(final byte[] sizeValue) {
		switch (sizeValue.length) {
		case 1:
			final int paramLength = ByteBuffer.wrap(sizeValue).order(ENDIAN).get();
			return paramLength < 0 ? paramLength + 256 : paramLength;
		case 2:
			return ByteBuffer.wrap(sizeValue).order(ENDIAN).getShort();
		case 4:
			return ByteBuffer.wrap(sizeValue).order(ENDIAN).getInt();
		default:
			return 1;
		}
	}

	/**
	 * Decodes a packet by walking the layout table PacketInfo returns for the packet's message ID.
	 * Each table row starts with an entry kind: 0 checks the ID, 1 reads the count byte, 2 reads
	 * an ID and a fixed-size value, 3 reads an ID, a length field and that many bytes, 4 reads a
	 * fixed-size value without ID, and 5 reads an ID, a count and that many length-prefixed
	 * values. Rows with other kinds read no bytes. packetIndex only moves forward, so table order
	 * must be byte order.
	 */
	public static SAMessageData createFromByteArray(final byte[] packet, final PacketInfo messagePacketInfo) {
		int packetIndex = 0;
		debugLog(TAG, "createFromByteArray() packetSize:" + packet.length);
		debugLog(TAG, "createFromByteArray() Binary: " + toBinaryFormatString(packet));
		debugLog(TAG, "createFromByteArray() HexaDecimal: " + toHexaDecimalFormatString(packet));

		// An empty packet throws ArrayIndexOutOfBoundsException here, before the try block, so it
		// reaches the caller instead of marking partial data.
		final byte firstByte = packet[packetIndex++];
		// Header byte: bit 7 is the format, bit 6 the type, bits 0-5 the ID; for example 0xC5
		// gives variable format, response, ID 5.
		final byte messageType = (byte) (firstByte & (byte) 0x40);
		final byte messageId = (byte) (firstByte & (byte) 0x3F);

		final SAMessageData result = new SAMessageData(packet);

		result.MSG_FORMAT = (byte) (firstByte & (byte) 0x80) == (byte) 0x00 ? MSG_FORMAT_FIXED : MSG_FORMAT_VARIABLE;
		result.MSG_TYPE = messageType == (byte) 0x00 ? MSG_TYPE_REQUEST : MSG_TYPE_RESPONSE;
		result.MSG_ID = messageId;

		// A missing layout is a setup error and is thrown, not reported as partial data.
		final byte[][] messageInfo = messagePacketInfo.getPacketInfo(messageId);
		if (messageInfo == null) {
			throw new IllegalArgumentException(" Meta data for messageID:" + messageId
					+ " is null. Please verify initialization");
		}
		int subIndex = 0;

		try {
			while (subIndex < messageInfo.length) {
				switch (messageInfo[subIndex][0]) {
				case 0:
					// header entry: the message ID must match the packet's
					byte messageIdValue = messageInfo[subIndex][1];
					if (messageIdValue != messageId) {
						throw new IllegalArgumentException(
								"Message id in byte array and packet info doent match. \n PacketInfo MSG_ID: "
										+ (messageIdValue) + ". Byte Array MSG_ID:" + (messageId));
					}
					break;
				case 1:
					// number of parameters
					final byte paramNumber = packet[packetIndex++];
					result.NO_OF_PARAM = paramNumber;
					break;
				case 2:
					// parameter ID followed by a value of fixed size
					final byte paramID = packet[packetIndex++];
					// The row's second byte is the data type, which fixes the width through
					// getSize.
					final byte valueDataSize = getSize(messageInfo[subIndex]);
					byte[] valueData = new byte[valueDataSize];
					System.arraycopy(packet, packetIndex, valueData, 0, valueData.length);
					result.paramMap.put(paramID,
							new ByteData(messageInfo[subIndex][1], ByteBuffer.wrap(valueData)));
					packetIndex = packetIndex + valueDataSize;
					break;
				case 4:
					// value without parameter ID
					final byte dataSize = getSize(messageInfo[subIndex]);
					byte[] data = new byte[dataSize];
					System.arraycopy(packet, packetIndex, data, 0, data.length);
					// A row without a type byte tags the value with 6, the raw-bytes type of
					// ByteData.
					result.valueList.add(new ByteData(messageInfo[subIndex].length >= 2 ? messageInfo[subIndex][1]
							: (byte) 6, ByteBuffer.wrap(data)));
					packetIndex = packetIndex + dataSize;
					break;
				case 3:
					// parameter ID, length field, then value
					final byte paramId = packet[packetIndex++];
					byte defaultType = messageInfo[subIndex].length >= 2 ? messageInfo[subIndex][1] : (byte) 6;

					// Row byte 2 chooses the width of the length field: 11 means two bytes, 12
					// four, anything else or a missing byte one.
					byte paramLengthSize = getParamLenghtSize(messageInfo[subIndex]);
					byte[] paramLengthData = new byte[paramLengthSize];
					System.arraycopy(packet, packetIndex, paramLengthData, 0, paramLengthData.length);
					packetIndex = packetIndex + paramLengthData.length;

					int paramLength = convertSizeValueToInt(paramLengthData);
					// checkLength throws ArrayIndexOutOfBoundsException on a negative or overlong
					// length, which the catch below turns into partial data before any oversized
					// array is allocated.
					checkLength(paramLength, packet, packetIndex);
					byte[] paramValueData = new byte[paramLength];
					System.arraycopy(packet, packetIndex, paramValueData, 0, paramValueData.length);
					packetIndex = packetIndex + paramValueData.length;

					result.paramMap.put(paramId, new ByteData(defaultType, ByteBuffer.wrap(paramValueData)));
					break;
				case 5:
					// parameter ID, value count, then length-prefixed values
					final byte paramId2 = packet[packetIndex++];
					// Masked so counts above 127 stay positive; 0xFF means 255 values.
					int noOfParam = packet[packetIndex++] & 0xFF;
					final byte defaultType2 = messageInfo[subIndex].length >= 2 ? messageInfo[subIndex][1]
							: (byte) 6;
					ArrayList<ByteData> arrayValueList = new ArrayList<ByteData>();
					for (int iIndex = 0; iIndex < noOfParam; iIndex++) {
						// The count and the length bytes are unsigned here, so each array value
						// parsed this way is at most 255 bytes, as the builder writes it.
						int arrayParamLength = packet[packetIndex++] & 0xFF;
						checkLength(arrayParamLength, packet, packetIndex);
						final byte[] arrayParamValueData = new byte[arrayParamLength];
						System.arraycopy(packet, packetIndex, arrayParamValueData, 0, arrayParamValueData.length);
						arrayValueList.add(new ByteData(defaultType2, ByteBuffer.wrap(arrayParamValueData)));
						packetIndex = packetIndex + arrayParamValueData.length;
					}
					result.paramWithArrayValueMap.put(paramId2, arrayValueList);
					break;
				}
				subIndex = subIndex + 1;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			debugLog(TAG, Arrays.toString(e.getStackTrace()));
			Log.i(TAG, "Exception :" + e.getMessage());
			result.isPartialData = true;
		}

		return result;
	}

	public static void logDebug(String tag, String string) {
		debugLog(tag, string);
	}

	/**
	 * Rejects a length that is negative or longer than the bytes left after index; for a 10-byte
	 * packet at index 7, lengths 0 to 3 pass and 4 throws.
	 */
	private static void checkLength(final int length, final byte[] packet, final int index) {
		if (length < 0 || length > packet.length - index) {
			throw new ArrayIndexOutOfBoundsException("Length " + length + " exceeds packet at index " + index);
		}
	}

	/**
	 * Maps the optional third byte of a layout row to a length-field width of 1, 2 or 4 bytes,
	 * which convertSizeValueToInt then decodes.
	 */
	private static byte getParamLenghtSize(final byte[] info) {
		byte paramLengthSize;
		if (info.length >= 3) {
			switch (info[2]) {
			case 11:
				paramLengthSize = 2;
				break;
			case 12:
				paramLengthSize = 4;
				break;
			default:
				paramLengthSize = 1;
				break;
			}
		} else {
			paramLengthSize = 1;
		}
		return paramLengthSize;
	}

	/**
	 * Width in bytes for a fixed-size entry, keyed by the row's data type: types 0 and 1 take one
	 * byte, 2 two, 3 four and 4 eight, matching the boolean, byte, short, int and long readings in
	 * ByteData.toString. Types 5 and 6 take their width from the row's third byte, which must be
	 * present.
	 */
	private static byte getSize(final byte[] info) {
		switch (info[1]) {
		case 0:
			return 0x1;
		case 1:
			return 0x1;
		case 2:
			return 0x2;
		case 3:
			return 0x4;
		case 4:
			return 0x8;
		case 5:
			// size given in the packet info
			byte size = info[2];
			return size;
		case 6:
			size = info[2];
			return size;
		default:
			throw new IllegalArgumentException("Undefined TYPE");
		}
	}

	public static void setFormat(final SAMessageData msgData, final byte format) {
		msgData.MSG_FORMAT = format;
	}

	public static void setId(final SAMessageData msgData, final byte msgId) {
		msgData.MSG_ID = msgId;
	}

	public static void setNoOfParam(final SAMessageData msgData, final byte noOfParam) {
		msgData.NO_OF_PARAM = noOfParam;
	}

	public static void setType(final SAMessageData msgData, final byte type) {
		msgData.MSG_TYPE = type;
	}

	public static ByteOrder getEndian() {
		return ENDIAN;
	}

	/**
	 * Each store section is left out when its store is null, as on a built message.
	 */
	private String toValueString() {
		if (valueList != null) {
			return "\nValue List :" + valueList.toString();
		}
		return "";
	}

	private String toParamString() {
		if (paramMap != null) {
			return "\nParam Map :" + paramMap.toString();
		}
		return "";
	}

	private String toParamArrayString() {
		if (paramWithArrayValueMap != null) {
			return "\nParam Array Map :" + paramWithArrayValueMap.toString();
		}
		return "";
	}

	/**
	 * Looks in both ID-keyed stores, not in the positional value list.
	 */
	public boolean contains(final byte paramID) {
		boolean retVal = false;
		if ((paramMap != null && paramMap.containsKey(paramID))
				|| (paramWithArrayValueMap != null && paramWithArrayValueMap.containsKey(paramID))) {
			retVal = true;
		}

		debugLog(TAG, " contains() paramID:" + (paramID) + " returns :" + retVal);
		return retVal;
	}

	/**
	 * Positional reads: index counts value entries in parse order, and true means the first byte
	 * is exactly 1, so 2 reads as false.
	 */
	public boolean getBooleanValue(final int index) {
		return getByteArrayValue(index)[0] == 0x1;
	}

	/**
	 * Returns the buffer's backing array itself, so changes by the caller show up in later reads.
	 * An index past the list throws IndexOutOfBoundsException.
	 */
	public byte[] getByteArrayValue(final int index) {
		if (valueList == null) {
			throw new IllegalStateException(" Value list is empty ");

		}

		return valueList.get(index).byteBuffer.array();

	}

	public byte getByteValue(final int index) {
		return getByteArrayValue(index)[0];
	}

	public byte[] getBytes() {
		return packet == null ? null : Arrays.copyOf(packet, packet.length);
	}

	/**
	 * Renders a parameter as its first five bytes as characters followed by every later byte as
	 * two hex digits; for example 'A','B','C','D','E',0x0A gives ABCDE0a. The value needs at least
	 * five bytes.
	 */
	public String getChipIDParamValue(final byte paramID) {
		final byte[] mChipIDrawbytes = (paramMap != null && paramMap.containsKey(paramID)) ? paramMap.get(paramID).byteBuffer.array()
				: null;
		final StringBuffer strbuff = new StringBuffer();
		if (mChipIDrawbytes != null) {
			for (byte i = 0; i < 5; i++) {
				strbuff.append(String.valueOf((char) (mChipIDrawbytes[i] & 0xFF)));
			}

			for (int i = 5; i < mChipIDrawbytes.length; i++) {
				String str = Integer.toHexString(mChipIDrawbytes[i] & 0xFF);
				if (str.length() < 2) {
					str = "0" + str;
				}
				strbuff.append(str);
			}

			return strbuff.toString();
		}

		// Failure is reported after the lookup: no store means the message was built rather than
		// parsed, and a missing key means the ID was not in the packet.
		if (paramMap == null) {
			throw new IllegalStateException("Param Map is not prepared yet");
		} else {
			throw new IllegalArgumentException(" Param ID :" + paramID + " doesnt exist");
		}

	}

	/**
	 * Reads the first four bytes little-endian; a value shorter than that throws
	 * BufferUnderflowException.
	 */
	public int getIntValue(final int index) {
		return ByteBuffer.wrap(getByteArrayValue(index)).order(ENDIAN).getInt();
	}

	public long getLongValue(final int index) {
		return ByteBuffer.wrap(getByteArrayValue(index)).order(ENDIAN).getLong();
	}

	/**
	 * Instance getters widen the header bytes to int; MSG_TYPE and MSG_FORMAT are 0 or 1 after
	 * parsing.
	 */
	public int getMessageFormat() {
		return MSG_FORMAT;
	}

	public int getMessageID() {
		return MSG_ID;
	}

	public int getMessageType() {
		return MSG_TYPE;
	}

	/**
	 * Zero until the message is parsed or built.
	 */
	public int getPackectSize() {
		return packet == null ? 0 : packet.length;
	}

	/**
	 * Each row is the stored array of one value, in packet order; the outer array is new but the
	 * rows are shared with this message.
	 */
	public byte[][] getParam2DByteArrayValue(final byte paramID) {
		final ArrayList<ByteData> arrayList = (paramWithArrayValueMap != null && paramWithArrayValueMap
				.containsKey(paramID)) ? paramWithArrayValueMap.get(paramID) : null;
		if (arrayList != null) {
			final byte[][] returnVal = new byte[arrayList.size()][];
			for (int index = 0; index < arrayList.size(); index++) {
				returnVal[index] = arrayList.get(index).byteBuffer.array();
			}
			return returnVal;
		}
		if (paramWithArrayValueMap == null) {
			throw new IllegalStateException("Param Map is not prepared yet");
		} else {
			throw new IllegalArgumentException(" Param ID :" + (paramID) + " doesnt exist");
		}
	}

	public boolean getParamBooleanValue(final byte paramID) {
		return getParamByteArrayValue(paramID)[0] == 0x1;
	}

	public byte[] getParamByteArrayValue(final byte paramID) {
		if (paramMap != null && paramMap.containsKey(paramID)) {
			return paramMap.get(paramID).byteBuffer.array();
		}

		if (paramMap == null) {
			throw new IllegalStateException("Param Map is not prepared yet");
		} else {
			throw new IllegalArgumentException(" Param ID :" + (paramID) + " doesnt exist");
		}

	}

	public byte getParamByteValue(final byte paramID) {
		return getParamByteArrayValue(paramID)[0];
	}

	/**
	 * The count byte is widened signed, so a count byte of 0xC8 reads as -56.
	 */
	public int getParamCount() {
		return NO_OF_PARAM;
	}

	public int getParamIntValue(final byte paramID) {
		return ByteBuffer.wrap(getParamByteArrayValue(paramID)).order(ENDIAN).getInt();
	}

	public long getParamLongValue(final byte paramID) {
		return ByteBuffer.wrap(getParamByteArrayValue(paramID)).order(ENDIAN).getLong();
	}

	public short getParamShortValue(final byte paramID) {
		return ByteBuffer.wrap(getParamByteArrayValue(paramID)).order(ENDIAN).getShort();
	}

	/**
	 * Strings are decoded with the platform default charset, the same charset
	 * Builder.addParamWithStringArray encodes with.
	 */
	public String[] getParamStringArrayValue(final byte paramID) {
		final byte[][] param2dByteArray = getParam2DByteArrayValue(paramID);
		final String[] array = new String[param2dByteArray.length];
		for (int index = 0; index < array.length; index++) {
			array[index] = new String(param2dByteArray[index]);
		}
		return array;
	}

	public String getParamStringValue(final byte paramID) {
		return new String(getParamByteArrayValue(paramID));
	}

	public short getShortValue(final int index) {
		return ByteBuffer.wrap(getByteArrayValue(index)).order(ENDIAN).getShort();
	}

	public String getStringValue(final int index) {
		return new String(getByteArrayValue(index));
	}

	/**
	 * Callers should check this before trusting the getters on a parsed message, since entries
	 * after the break point are absent.
	 */
	public boolean isPartialData() {
		debugLog(TAG, "isPartialData() :" + isPartialData);
		return this.isPartialData;
	}

	/**
	 * Readable form that names the header bits and includes the three stores through
	 * ByteData.toString; toString below prints raw header numbers and the partial flag instead.
	 */
	public String toDescriptiveString() {
		return "SAMessageData ["
				+ "MSG_TYPE="
				+ (MSG_TYPE == MSG_TYPE_REQUEST ? "REQUEST" : "RESPONSE")
				+ ", MSG_FORMAT="
				+ (MSG_FORMAT == MSG_FORMAT_FIXED ? "FIXED" : "VARIABLE")
				+ ", MSG_ID=" + MSG_ID + ", NO_OF_PARAM=" + NO_OF_PARAM + ", packet="
				+ Arrays.toString(packet) + toValueString() + toParamString() + toParamArrayString();
	}

	public String toBinaryFormatString() {
		return toBinaryFormatString(packet);
	}

	public String toHexaDecimalFormatString() {
		return toHexaDecimalFormatString(packet);
	}

	@Override
	public String toString() {
		return "SAMessageData ["
				+ "MSG_TYPE=" + (MSG_TYPE)
				+ ", MSG_FORMAT=" + (MSG_FORMAT)
				+ ", MSG_ID=" + MSG_ID + ", NO_OF_PARAM=" + NO_OF_PARAM + ", packet="
				+ Arrays.toString(packet) + " , isPartialData=" + isPartialData;
	}

	/**
	 * One decoded value plus the type code from the layout row; the code only affects toString.
	 */
	public static class ByteData {
		ByteBuffer byteBuffer;
		byte dataType;

		public ByteData(final byte dataType, final ByteBuffer byteBuffer) {
			this.dataType = dataType;
			this.byteBuffer = byteBuffer;
		}

		/**
		 * Interprets the bytes by type code: 0 boolean, 1 byte, 2 short, 3 int, 4 long, 5 string
		 * in the default charset, 6 raw bytes; any other code gives null.
		 */
		@Override
		public String toString() {
			String returnVal = null;

			byte[] byteArray = byteBuffer.array();
			switch (dataType) {
			case 1:
				returnVal = byteArray[0] + "<byte>";
				break;
			case 2:
				returnVal = ByteBuffer.wrap(byteArray).order(ENDIAN).getShort()
						+ "<short>";
				break;
			case 3:
				returnVal = ByteBuffer.wrap(byteArray).order(ENDIAN).getInt() + "<int>";
				break;

			case 0:
				returnVal = byteArray[0] == 0x1 ? "true" : "false";
				break;
			case 4:
				returnVal = ByteBuffer.wrap(byteArray).order(ENDIAN).getLong() + "<long>";
				break;
			case 6:
				returnVal = Arrays.toString(byteArray) + "<custom>";
				break;
			case 5:
				returnVal = new String(byteArray) + "<string>";
				break;
			}
			return returnVal;

		}

	}

	/**
	 * Collects header fields and entries, keeping a running byte count so build() can allocate the
	 * packet at once. Each addParam variant adds an entry with an ID and raises noOfParam;
	 * addValue adds an entry without an ID and does not count. Entries are written in the order
	 * added.
	 */
	public static class Builder {

		private static String TAG = "Builder";

		private ArrayList<Value> paramList = new ArrayList<SAMessageData.Builder.Value>();

		/**
		 * Starts at one for the header byte; the count byte is added in build() only when a count
		 * was set.
		 */
		int packetSizeInBytes = 1;

		SAMessageData saMessageData;

		/**
		 * Entries with an ID added so far, checked against setNumberOfParam in validateMessage.
		 */
		byte noOfParam = 0;

		public Builder() {
			saMessageData = new SAMessageData();
		}

		public Builder(final String tag) {
			this();
			TAG = Builder.class.getSimpleName() + ":" + tag;
		}

		public Builder addParam(final byte paramID, final boolean paramValue) {
			return addParam(paramID, paramValue == true ? (byte) 0x01 : (byte) 0x00);
		}

		public Builder addParam(final byte paramID, final byte paramValue) {
			return addParamWithFixedValue(paramID, new byte[] { paramValue });
		}

		/**
		 * Numbers are stored little-endian at their natural width: short 2, int 4, long 8 bytes;
		 * for example 300 as an int is 2C 01 00 00.
		 */
		public Builder addParam(final byte paramID, final int paramValue) {

			return addParamWithFixedValue(paramID,
					ByteBuffer.allocate(4).order(ENDIAN).putInt(paramValue).array());
		}

		public Builder addParam(final byte paramID, final long paramValue) {
			return addParamWithFixedValue(paramID,
					ByteBuffer.allocate(8).order(ENDIAN).putLong(paramValue).array());
		}

		public Builder addParam(final byte paramID, final short paramValue) {
			return addParamWithFixedValue(paramID,
					ByteBuffer.allocate(2).order(ENDIAN).putShort(paramValue).array());
		}

		/**
		 * Encoded with the platform default charset and written with a one-byte length; strings
		 * over 255 encoded bytes are rejected since that field cannot hold them.
		 */
		public Builder addParam(final byte paramID, final String paramValue) {
			final byte[] valueBytes = paramValue.getBytes();
			if (valueBytes.length > 0xFF) {
				throw new IllegalArgumentException(
						"String byte array length should not be more than 255 ");
			}
			return addParamWithVariableValue(paramID, (byte) valueBytes.length,
					valueBytes);
		}

		/**
		 * Size grows by the ID and count bytes, one length byte per value, and the value bytes;
		 * for values {'a','b'} and {'c'} that is 2 + 2 + 3 = 7. Each value must fit a one-byte
		 * length for the reader to get it back.
		 */
		public Builder addParamWithArrayValue(final byte paramID, final byte noOfValues, final byte[][] value) {
			noOfParam++;
			int totalValueLength = 0;
			for (byte[] element : value) {
				totalValueLength += element.length;
			}
			this.packetSizeInBytes = this.packetSizeInBytes + value.length + (2 + totalValueLength);
			final ParamWithArrayValue paramWithArrayValue = new ParamWithArrayValue(paramID, noOfValues, value);
			paramList.add(paramWithArrayValue);
			return this;
		}

		/**
		 * Written with no length field, so the reader's layout row must give the exact byte count.
		 */
		public Builder addParamWithFixedStringValue(final byte paramID, final String paramValue) {
			return addParamWithFixedValue(paramID, paramValue.getBytes());
		}

		public Builder addParamWithFixedValue(final byte paramID, final byte[] value) {
			noOfParam++;
			// One byte for the ID plus the value bytes.
			this.packetSizeInBytes = this.packetSizeInBytes + value.length + 1;
			final Param param = new Param(paramID, value);
			paramList.add(param);
			return this;
		}

		public Builder addParamWithStringArray(final byte paramID, final String[] paramValue) {
			final byte[][] byteArray = new byte[paramValue.length][];
			final byte noOfArray = (byte) paramValue.length;
			int index = 0;
			while (index < paramValue.length) {
				byteArray[index] = paramValue[index].getBytes();
				index++;
			}
			addParamWithArrayValue(paramID, noOfArray, byteArray);
			return this;
		}

		/**
		 * The byte-length form checks the length, read unsigned, against the data, then passes it
		 * on as 0 to 255 with a one-byte length field.
		 */
		public Builder addParamWithVariableValue(final byte paramID, final byte length, final byte[] data) {
			if ((length & 0xFF) > data.length) {
				throw new IllegalArgumentException(
						" NoOfBytes should not be more than given value array length");
			}

			return addParamWithVariableValue(paramID, length < 0 ? length + 256 : length, data,
					(byte) 1);
		}

		/**
		 * Int and short lengths give four- and two-byte length fields; the reader expects these
		 * when its layout row has width code 12 or 11.
		 */
		public Builder addParamWithVariableValue(final byte paramID, final int length, final byte[] data) {
			return addParamWithVariableValue(paramID, length, data, (byte) 4);
		}

		public Builder addParamWithVariableValue(final byte paramID, final short length, final byte[] data) {
			return addParamWithVariableValue(paramID, length, data, (byte) 2);
		}

		private Builder addParamWithVariableValue(final byte paramID, final int length, final byte[] data, final byte lengthSize) {
			noOfParam++;
			// ID byte, length field and data; for example a two-byte length of 300 adds 1 + 2 +
			// 300 = 303 bytes.
			this.packetSizeInBytes = this.packetSizeInBytes + lengthSize + 1 + length;
			final ParamWithLength param = new ParamWithLength(paramID, length, data, lengthSize);
			paramList.add(param);
			return this;
		}

		public Builder addValue(final boolean byteArray) {
			return addValue(byteArray == true ? (byte) 0x01 : (byte) 0x00);
		}

		public Builder addValue(final byte byteArray) {
			return addValue(new byte[] { byteArray });
		}

		public Builder addValue(final int byteArray) {
			return addValue(ByteBuffer.allocate(4).order(ENDIAN).putInt(byteArray).array());
		}

		public Builder addValue(final long byteArray) {
			return addValue(ByteBuffer.allocate(8).order(ENDIAN).putLong(byteArray).array());
		}

		public Builder addValue(final short byteArray) {
			return addValue(ByteBuffer.allocate(2).order(ENDIAN).putShort(byteArray).array());
		}

		/**
		 * Values carry no ID or length, so only their bytes count toward the size.
		 */
		public Builder addValue(final byte[] byteArray) {
			this.packetSizeInBytes = this.packetSizeInBytes + byteArray.length;
			final SingleValue value = new SingleValue(byteArray);
			paramList.add(value);
			return this;
		}

		/**
		 * Serialises in one pass: header byte, optional count byte, then every entry in insertion
		 * order, into an array sized from packetSizeInBytes.
		 */
		public SAMessageData build() {

			byte messageFormat = MSG_FORMAT_FIXED;
			byte messageType = MSG_TYPE_REQUEST;

			validateMessage();

			// Format and type become bit 7 and bit 6 of the header; any value other than the
			// VARIABLE or RESPONSE constant counts as FIXED or REQUEST.
			if (getFormat(saMessageData) == MSG_FORMAT_VARIABLE) {
				messageFormat = (byte) (messageFormat | (byte) (0x80));
			} else {
				messageFormat = (byte) (messageFormat & (byte) (0x7F));
			}

			if (getType(saMessageData) == MSG_TYPE_RESPONSE) {
				messageType = (byte) (messageType | (byte) (0x40));
			} else {
				messageType = (byte) (messageType & (byte) (0xBF));
			}

			// IDs above 63 lose their upper bits, so 65 becomes 1.
			setId(saMessageData, (byte) (getId(saMessageData) & (byte) (0x3F)));

			// The count byte exists only when setNumberOfParam was given a positive value;
			// otherwise the packet goes straight from header to entries.
			if (getNoOfParam(saMessageData) > 0x00) {
				packetSizeInBytes++;
			}

			logDebug(TAG, "build() packetSize:" + packetSizeInBytes + " bytes");
			byte[] packet = new byte[packetSizeInBytes];

			int byteArrayIndex = 0;
			packet[byteArrayIndex++] = (byte) (messageFormat | messageType | getId(saMessageData));
			if (getNoOfParam(saMessageData) > 0x00) {
				packet[byteArrayIndex++] = (byte) getNoOfParam(saMessageData);
			}

			// ParamWithLength is tested before Param, and Param before SingleValue, because each
			// subclass also passes its parent's instanceof test.
			for (Value entry : paramList) {
				if (entry instanceof ParamWithLength) {
					final ParamWithLength entry2 = (ParamWithLength) entry;
					packet[byteArrayIndex++] = entry2.paramID;
					byte[] sizeValueByteArray;

					// The length goes into four little-endian bytes and only the first
					// paramLengthSize are kept, which are the low-order ones; 300 with a two-byte
					// field is written as 2C 01.
					sizeValueByteArray = ByteBuffer.allocate(4).order(ENDIAN)
							.putInt(entry2.length).array();
					if (getEndian().equals(ByteOrder.LITTLE_ENDIAN)) {
						System.arraycopy(sizeValueByteArray, 0, packet, byteArrayIndex,
								entry2.paramLengthSize);
					} else {
						System.arraycopy(sizeValueByteArray,
								sizeValueByteArray.length - entry2.paramLengthSize, packet,
								byteArrayIndex, entry2.paramLengthSize);
					}
					byteArrayIndex += entry2.paramLengthSize;

					System.arraycopy(entry2.data, 0, packet, byteArrayIndex, entry2.length);
					byteArrayIndex += entry2.length;

				} else if (entry instanceof Param) {
					final Param param = (Param) entry;
					packet[byteArrayIndex++] = param.paramID;
					System.arraycopy(param.data, 0, packet, byteArrayIndex, param.data.length);
					byteArrayIndex += param.data.length;
				} else if (entry instanceof SingleValue) {
					final SingleValue value = (SingleValue) entry;
					System.arraycopy(value.data, 0, packet, byteArrayIndex, value.data.length);
					byteArrayIndex += value.data.length;
				} else if (entry instanceof ParamWithArrayValue) {
					final ParamWithArrayValue value = (ParamWithArrayValue) entry;
					packet[byteArrayIndex++] = value.paramID;
					packet[byteArrayIndex++] = value.numberOfValues;
					for (byte[] bytes : value.data) {
						// The length is cast to one byte; the reader masks it back to 0..255.
						packet[byteArrayIndex++] = (byte) bytes.length;
						System.arraycopy(bytes, 0, packet, byteArrayIndex, bytes.length);
						byteArrayIndex += bytes.length;
					}
				}

			}

			setPacket(saMessageData, packet);

			return saMessageData;
		}

		/**
		 * Header fields may be set in any order before build(); they are only encoded there.
		 */
		public Builder setHeader(final byte messageFormat, final byte messageType, final byte messageId) {
			setMessageFormat(messageFormat);
			setMessageType(messageType);
			setMessageID(messageId);
			return this;
		}

		public Builder setMessageFormat(final byte messageFormat) {
			setFormat(saMessageData, messageFormat);
			return this;
		}

		public Builder setMessageID(final byte messageID) {
			setId(saMessageData, messageID);
			return this;
		}

		public Builder setMessageType(final byte messageType) {
			setType(saMessageData, messageType);
			return this;
		}

		public Builder setNumberOfParam(final byte noOfParam) {
			setNoOfParam(saMessageData, noOfParam);
			return this;
		}

		/**
		 * Checks the declared count only when one was set; a zero or negative declared count skips
		 * the check.
		 */
		private void validateMessage() {
			if (getNoOfParam(saMessageData) > 0) {
				if (noOfParam != getNoOfParam(saMessageData)) {
					throw new IllegalArgumentException(
							" Number of param set and given doesn't match. \nGiven number of param: "
									+ noOfParam
									+ "\nSet number of param using setNumberOfParam() api : "
									+ getNoOfParam(saMessageData));
				}
			}
		}

		/**
		 * Marker type for the entries build() serialises.
		 */
		public static interface Value {

		}

		/**
		 * Entry written as ID byte then data.
		 */
		public static class Param extends SingleValue {
			byte paramID;

			public Param(final byte paramID, final byte[] data) {
				super(data);
				this.paramID = paramID;
			}

		}

		/**
		 * Entry written as ID, a length field of paramLengthSize bytes, and the first length bytes
		 * of data.
		 */
		public static class ParamWithLength extends Param {

			int length;

			byte paramLengthSize;

			public ParamWithLength(final byte paramID, final int length, final byte[] data, final byte paramLengthSize) {
				super(paramID, data);
				this.length = length;
				this.paramLengthSize = paramLengthSize;
			}

		}

		public static class ArrayValue implements Value {
			byte[][] data;

			public ArrayValue(final byte[][] data) {
				this.data = data;
			}

		}

		/**
		 * Entry written as ID, count byte, and each value with a one-byte length prefix;
		 * numberOfValues is written as given, not recomputed from data.
		 */
		public static class ParamWithArrayValue extends ArrayValue {
			byte paramID;
			byte numberOfValues;

			public ParamWithArrayValue(final byte paramID, final byte numberOfValues, final byte[][] data) {
				super(data);
				this.paramID = paramID;
				this.numberOfValues = numberOfValues;
			}
		}

		/**
		 * Entry written as its raw bytes with no ID.
		 */
		public static class SingleValue implements Value {
			byte[] data;

			public SingleValue(final byte[] data) {
				this.data = data;
			}

		}

	}

}
