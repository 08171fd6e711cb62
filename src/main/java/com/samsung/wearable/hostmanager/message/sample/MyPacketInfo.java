/*
 * Supplies the layout tables that the examples pass to SAMessageData.createFromByteArray, one
 * byte[][] per message ID from 1 to 13, chosen by getPacketInfo. Each row starts with a PacketInfo
 * kind tag. The MSG_ID row holds the ID itself, and NUMBER_OF_PARAM rows stand alone. Value and
 * param rows add a TYPE_ code and, in some rows, a third byte that is either a fixed size or a
 * PARAM_LENGTH_ width.
 */
package com.samsung.wearable.hostmanager.message.sample;

import com.samsung.wearable.hostmanager.message.PacketInfo;

public class MyPacketInfo implements PacketInfo {

	private byte[][] PACKET_INFO_MSG_ID_1 = { { MSG_ID, 1 } };

	private byte[][] PACKET_INFO_MSG_ID_2 = { { MSG_ID, 2 } };

	private byte[][] PACKET_INFO_MSG_ID_3 = { { MSG_ID, 3 }, { VALUE, TYPE_INT }, { VALUE, TYPE_BOOLEAN } };

	private byte[][] PACKET_INFO_MSG_ID_4 = { { MSG_ID, 4 }, { VALUE, TYPE_CUSTOM, (byte) 3 } };

	private byte[][] PACKET_INFO_MSG_ID_5 = { { MSG_ID, 5 }, { PARAM_WITH_FIXED_VALUE, TYPE_BOOLEAN } };

	private byte[][] PACKET_INFO_MSG_ID_6 = { { MSG_ID, 6 }, { NUMBER_OF_PARAM }, { PARAM_WITH_FIXED_VALUE, TYPE_BOOLEAN } };

	private byte[][] PACKET_INFO_MSG_ID_7 = { { MSG_ID, 7 }, { NUMBER_OF_PARAM }, { PARAM_WITH_VARIABLE_VALUE, TYPE_STRING } };

	private byte[][] PACKET_INFO_MSG_ID_8 = { { MSG_ID, 8 }, { NUMBER_OF_PARAM }, { PARAM_WITH_FIXED_VALUE, TYPE_SHORT },
			{ PARAM_WITH_FIXED_VALUE, TYPE_INT }, { PARAM_WITH_VARIABLE_VALUE, TYPE_STRING }, { VALUE, TYPE_BOOLEAN } };

	private byte[][] PACKET_INFO_MSG_ID_9 = { { MSG_ID, 9 }, { NUMBER_OF_PARAM }, { PARAM_WITH_ARRAY_VALUE, TYPE_STRING } };

	private byte[][] PACKET_INFO_MSG_ID_10 = { { MSG_ID, 10 }, { NUMBER_OF_PARAM },
			{ PARAM_WITH_ARRAY_VALUE, TYPE_STRING }, { PARAM_WITH_ARRAY_VALUE, TYPE_STRING }, };

	/**
	 * The cast stores the byte count of SAMPLE, 6, as the fixed size for the string param 0x04
	 * that the example adds.
	 */
	private byte[][] PACKET_INFO_MSG_ID_11 = { { MSG_ID, 11 }, { NUMBER_OF_PARAM }, { PARAM_WITH_ARRAY_VALUE, TYPE_STRING },
			{ PARAM_WITH_FIXED_VALUE, TYPE_CUSTOM, (byte) 3 },  { PARAM_WITH_FIXED_VALUE, TYPE_STRING, (byte) "SAMPLE".getBytes().length } };

	private byte[][] PACKET_INFO_MSG_ID_12 = { { MSG_ID, 12 }, { PARAM_WITH_VARIABLE_VALUE, TYPE_STRING, PARAM_LENGTH_SHORT } };

	/**
	 * Both params take byte-wide lengths, so each value's length must fit in one byte.
	 */
	private byte[][] PACKET_INFO_MSG_ID_13 = { { MSG_ID, 13 }, { PARAM_WITH_VARIABLE_VALUE, TYPE_STRING, PARAM_LENGTH_BYTE }, { PARAM_WITH_VARIABLE_VALUE, TYPE_CUSTOM, PARAM_LENGTH_BYTE } };

	@Override
	public byte[][] getPacketInfo(byte msgID) {

		// Any ID without a case leaves this null; a matched table is returned as the field itself,
		// not a copy, so callers share it.
		byte[][] packetInfoArray = null;

		switch (msgID) {
		case 1:
			packetInfoArray = PACKET_INFO_MSG_ID_1;
			break;
		case 2:
			packetInfoArray = PACKET_INFO_MSG_ID_2;
			break;
		case 3:
			packetInfoArray = PACKET_INFO_MSG_ID_3;
			break;
		case 4:
			packetInfoArray = PACKET_INFO_MSG_ID_4;
			break;
		case 5:
			packetInfoArray = PACKET_INFO_MSG_ID_5;
			break;
		case 6:
			packetInfoArray = PACKET_INFO_MSG_ID_6;
			break;
		case 7:
			packetInfoArray = PACKET_INFO_MSG_ID_7;
			break;
		case 8:
			packetInfoArray = PACKET_INFO_MSG_ID_8;
			break;
		case 9:
			packetInfoArray = PACKET_INFO_MSG_ID_9;
			break;
		case 10:
			packetInfoArray = PACKET_INFO_MSG_ID_10;
			break;
		case 11:
			packetInfoArray = PACKET_INFO_MSG_ID_11;
			break;
		case 12:
			packetInfoArray = PACKET_INFO_MSG_ID_12;
			break;
		case 13:
			packetInfoArray = PACKET_INFO_MSG_ID_13;
			break;
		}

		return packetInfoArray;

	}
}
