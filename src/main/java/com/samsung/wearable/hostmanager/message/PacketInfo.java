/*
 * Declares the byte codes that describe a message layout as a byte[][] table: row kinds, value
 * types and length widths. It also declares getPacketInfo, which returns that table for a given
 * message ID.
 */
package com.samsung.wearable.hostmanager.message;

public interface PacketInfo {

	static final byte MSG_ID = 0;

	static final byte NUMBER_OF_PARAM = 1;

	static final byte PARAM_WITH_FIXED_VALUE = 2;

	static final byte PARAM_WITH_VARIABLE_VALUE = 3;

	static final byte PARAM_WITH_ARRAY_VALUE = 5;

	static final byte VALUE = 4;

	static final byte TYPE_BOOLEAN = 0;

	static final byte TYPE_BYTE = 1;

	static final byte TYPE_SHORT = 2;

	static final byte TYPE_INT = 3;

	static final byte TYPE_LONG = 4;

	static final byte TYPE_STRING = 5;

	static final byte TYPE_CUSTOM = 6;

	static final byte PARAM_LENGTH_BYTE = 10;

	static final byte PARAM_LENGTH_SHORT = 11;

	static final byte PARAM_LENGTH_INT = 12;

	public byte[][] getPacketInfo(byte msgID);
}
