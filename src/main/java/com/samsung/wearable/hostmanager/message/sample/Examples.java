/*
 * Runs a series of round trips through SAMessageData. Each example configures a Builder, prints
 * the built message, then parses its bytes back with createFromByteArray and a MyPacketInfo layout
 * table. A parse matches only because the layout MyPacketInfo returns for each message ID lists
 * the same fields, in the same order, types and sizes, as the builder calls for that ID. Several
 * examples then read values back through typed getters, using the param ID for params.
 */
package com.samsung.wearable.hostmanager.message.sample;

import com.samsung.wearable.hostmanager.message.SAMessageData;

import java.util.Arrays;

public class Examples {

	public static void main(String[] args) {

		System.out.println("Example 1:.................................");

		// Message ID 1 carries no params or values, matching the lone MSG_ID row in its layout.
		SAMessageData msg1 = new SAMessageData.Builder().setMessageFormat((byte) 0).setMessageType((byte) 0)
				.setMessageID((byte) 1).build();
		System.out.println("Binary Representation " + msg1.toBinaryFormatString());
		System.out.println("Byte Array Format " + Arrays.toString(msg1.getBytes()));
		System.out.println("Depacketization " + SAMessageData.createFromByteArray(msg1.getBytes(), new MyPacketInfo()));

		System.out.println("\n");

		System.out.println("Example 2:.................................");
		// The header is given as three bytes in a single setHeader call; MyPacketInfo's layout for
		// ID 2, like ID 1, has only its MSG_ID row.
		SAMessageData msg2 = new SAMessageData.Builder().setHeader((byte) 0x01, (byte) 0x01, (byte) 0x02).build();
		System.out.println("Binary Representation " + msg2.toBinaryFormatString());
		System.out.println("Byte Array Format " + Arrays.toString(msg2.getBytes()));
		System.out.println("Depacketization " + SAMessageData.createFromByteArray(msg2.getBytes(), new MyPacketInfo()));

		System.out.println("\n");

		System.out.println("Example 3:.................................");
		// The literal 4 is an int, which lines up with the TYPE_INT row of ID 3's layout, and the
		// boolean comes second because the TYPE_BOOLEAN row is second.
		SAMessageData msg3 = new SAMessageData.Builder().setMessageFormat((byte) 0).setMessageType((byte) 0)
				.setMessageID((byte) 3).addValue(4).addValue(true).build();
		System.out.println("Binary Representation " + msg3.toBinaryFormatString());
		System.out.println("Byte Array Format " + Arrays.toString(msg3.getBytes()));
		SAMessageData msg = SAMessageData.createFromByteArray(msg3.getBytes(), new MyPacketInfo());
		System.out.println("Depacketization " + msg);
		System.out.println("Descriptive string: " + msg.toDescriptiveString());
		System.out.println("\n");

		System.out.println("Example 4:.................................");
		// The octal literals 01, 02, 03 are plain 1, 2, 3, and the array length must equal the
		// fixed size 3 in the TYPE_CUSTOM row for ID 4.
		SAMessageData msg4 = new SAMessageData.Builder().setMessageFormat((byte) 0).setMessageType((byte) 1)
				.setMessageID((byte) 4).addValue(new byte[] { 01, 02, 03 }).build();
		System.out.println("Binary Representation " + msg4.toBinaryFormatString());
		System.out.println("Byte Array Format " + Arrays.toString(msg4.getBytes()));
		System.out.println("Depacketization " + SAMessageData.createFromByteArray(msg4.getBytes(), new MyPacketInfo()));

		System.out.println("\n");

		System.out.println("Example 5:.................................");
		// ID 5's layout has no NUMBER_OF_PARAM row, so no count is set before the boolean param 1.
		SAMessageData msg5 = new SAMessageData.Builder().setMessageFormat((byte) 0).setMessageType((byte) 1)
				.setMessageID((byte) 5).addParam((byte) 1, true).build();
		System.out.println("Binary Representation " + msg5.toBinaryFormatString());
		System.out.println("Byte Array Format " + Arrays.toString(msg5.getBytes()));
		SAMessageData msg6= SAMessageData.createFromByteArray(msg5.getBytes(), new MyPacketInfo());
		System.out.println("Depacketization " + msg6);
		System.out.println("Get Param value PARAM_ID= 1 Value = " + msg6.getParamBooleanValue((byte) 0x01));
		System.out.println("\n");

		System.out.println("Example 5:.................................");
		// ID 6's layout puts a NUMBER_OF_PARAM row before its param row, so setNumberOfParam(1)
		// fills it, matching the single param added.
		SAMessageData msg7 = new SAMessageData.Builder().setMessageFormat((byte) 0).setMessageType((byte) 1)
				.setMessageID((byte) 6).setNumberOfParam((byte) 1).addParam((byte) 1, false).build();
		System.out.println("Binary Representation " + msg7.toBinaryFormatString());
		System.out.println("Byte Array Format " + Arrays.toString(msg7.getBytes()));
		SAMessageData msg8 = SAMessageData.createFromByteArray(msg7.getBytes(), new MyPacketInfo());
		System.out.println("Depacketization " + msg8);
		System.out.println("Get Param value PARAM_ID= 1 Value = " + msg8.getParamBooleanValue((byte) 0x01));

		System.out.println("\n");

		System.out.println("Example 7:.................................");
		SAMessageData msgA = new SAMessageData.Builder().setMessageFormat((byte) 0).setMessageType((byte) 1)
				.setMessageID((byte) 7).setNumberOfParam((byte) 1).addParam((byte) 2, "Hello World!").build();
		System.out.println("Binary Representation " + msgA.toBinaryFormatString());
		System.out.println("Byte Array Format " + Arrays.toString(msgA.getBytes()));
		SAMessageData msgB = SAMessageData.createFromByteArray(msgA.getBytes(), new MyPacketInfo());
		System.out.println("Depacketization " + msgB);
		System.out.println("Get Param value PARAM_ID= 2 Value = " + msgB.getParamStringValue((byte) 0x02));

		System.out.println("\n");

		System.out.println("Example 8:.................................");
		// The (short) cast makes 2 a short for the TYPE_SHORT row, since a bare 2 is an int. The
		// count 3 covers only the params; the trailing addValue(true) fills the final VALUE row.
		SAMessageData msgA1 = new SAMessageData.Builder().setMessageFormat((byte) 0).setMessageType((byte) 1)
				.setMessageID((byte) 8).setNumberOfParam((byte) 3).addParam((byte) 1, (short) 2).addParam((byte) 2, 4)
				.addParam((byte) 3, "Hello World!").addValue(true).build();
		System.out.println("Binary Representation " + msgA1.toBinaryFormatString());
		System.out.println("Byte Array Format " + Arrays.toString(msgA1.getBytes()));
		SAMessageData msgB1 = SAMessageData.createFromByteArray(msgA1.getBytes(), new MyPacketInfo());
		System.out.println("Depacketization " + msgB1);
		System.out.println("Get Param value PARAM_ID= 1 Value = " + msgB1.getParamShortValue((byte) 0x01));
		System.out.println("Get Param value PARAM_ID= 2 Value = " + msgB1.getParamIntValue((byte) 0x02));
		System.out.println("Get Param value PARAM_ID= 3 Value = " + msgB1.getParamStringValue((byte) 0x03));
		// Plain values carry no param ID, so the boolean is read with an int argument, 0, rather
		// than a param ID.
		System.out.println("Get Value = " + msgB1.getBooleanValue(0));
		System.out.println("Descriptive string: " + msgB1.toDescriptiveString());
		System.out.println("\n");

		System.out.println("Example 9:.................................");
		// Packet contains string array with 2 values
		// First value has length of = 2, which is "AB"
		// Second value has length of = 1, which is "C"
		SAMessageData msgA3 = new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1)
				.setMessageID((byte) 9).setNumberOfParam((byte) 1).addParamWithStringArray((byte) 0x03, new String[]{"AB", "C"}).build();
		System.out.println("Binary Representation " + msgA3.toBinaryFormatString());
		System.out.println("Byte Array Format " + Arrays.toString(msgA3.getBytes()));
		SAMessageData msgB3 = SAMessageData.createFromByteArray(msgA3.getBytes(), new MyPacketInfo());
		System.out.println("Depacketization " + msgB3);
		System.out.println("Get Param value PARAM_ID= 3 Value = " + Arrays.toString(msgB3.getParamStringArrayValue((byte) 0x03)));
		System.out.println("\n");

		System.out.println("Example 10:.................................");
		// Packet contains two string array params with 2 values each
		SAMessageData msgA4 = new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1)
				.setMessageID((byte) 10).setNumberOfParam((byte) 2).addParamWithStringArray((byte) 0x03, new String[]{"AB", "C"})
				.addParamWithStringArray((byte) 0x04, new String[]{"1", "2"}).build();
		// ID 10's layout lists two array rows, matching the count 2 and the params 0x03 and 0x04
		// in that order.
		System.out.println("Binary Representation " + msgA4.toBinaryFormatString());
		System.out.println("Byte Array Format " + Arrays.toString(msgA4.getBytes()));
		SAMessageData msgB4 = SAMessageData.createFromByteArray(msgA4.getBytes(), new MyPacketInfo());
		System.out.println("Depacketization " + msgB4);
		System.out.println("Get Param value PARAM_ID= 3 Value = " + Arrays.toString(msgB4.getParamStringArrayValue((byte) 0x03)));
		System.out.println("Get Param value PARAM_ID= 4 Value = " + Arrays.toString(msgB4.getParamStringArrayValue((byte) 0x04)));
		System.out.println("\n");

		System.out.println("Example 11:.................................");
		// string array, fixed byte array and fixed string value
		SAMessageData msgA5 = new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1)
				.setMessageID((byte) 11).setNumberOfParam((byte) 3).addParamWithStringArray((byte) 0x03, new String[]{"ABCD", "EDHDC", "GHJDDHH"})
				.addParamWithFixedValue((byte) 0x02, new byte[]{1, 2, 3}).addParamWithFixedStringValue((byte) 0x04, "SAMPLE").build();
		// The three-byte array matches the fixed size 3 in the TYPE_CUSTOM row, and SAMPLE is 6
		// bytes, the size the layout computes from the same text.
		System.out.println("Binary Representation " + msgA5.toBinaryFormatString());
		System.out.println("Byte Array Format " + Arrays.toString(msgA5.getBytes()));
		SAMessageData msgB5 = SAMessageData.createFromByteArray(msgA5.getBytes(), new MyPacketInfo());
		System.out.println("Depacketization " + msgB5);
		System.out.println("Get Param value PARAM_ID= 3 Value = " + Arrays.toString(msgB5.getParamStringArrayValue((byte) 0x03)));
		System.out.println("Get Param value PARAM_ID= 2 Value = " + Arrays.toString(msgB5.getParamByteArrayValue((byte) 0x02)));
		System.out.println("Descriptive string: " + msgB5.toDescriptiveString());
		System.out.println("\n");

		System.out.println("Example 12:.................................");

		// The (short) 3 is the length of ABC and matches the PARAM_LENGTH_SHORT width in ID 12's
		// layout; no count is set because that layout has no NUMBER_OF_PARAM row.
		SAMessageData msgA6 = new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1)
				.setMessageID((byte) 12).addParamWithVariableValue((byte) 0x01, (short) 3, "ABC".getBytes()).build();
		SAMessageData msgB6 = SAMessageData.createFromByteArray(msgA6.getBytes(), new MyPacketInfo());
		System.out.println("Descriptive string: " + msgB6.toDescriptiveString());

		// Builds a 255-character string from 254 ones plus a final 2; 255 is the largest length an
		// unsigned byte can hold, and ID 13's layout gives this param a byte-wide length.
		StringBuilder str = new StringBuilder();

		for (int i = 0; i < 254; i++) {
			str.append(1);
		}

		str.append(2);

		// the length is printed as a byte, so 255 shows as -1
		System.out.println("Example 13:................................." + (byte) str.toString().length());
		// Param 0x02 is six custom bytes with its length given as (byte) 6, matching the second
		// PARAM_LENGTH_BYTE row of ID 13.
		SAMessageData msgA7 = new SAMessageData.Builder().setMessageFormat((byte) 1).setMessageType((byte) 1)
				.setMessageID((byte) 13).addParam((byte) 0x01, str.toString())
				.addParamWithVariableValue((byte) 0x02, (byte) 6, "ABCDEF".getBytes()).build();
		System.out.println(msgA7.toHexaDecimalFormatString());
		SAMessageData msgB7 = SAMessageData.createFromByteArray(msgA7.getBytes(), new MyPacketInfo());
		System.out.println("Descriptive string: " + msgB7.toDescriptiveString());

	}
}
