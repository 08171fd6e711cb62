package com.samsung.wearable.providers.sahealthdataprovider.logs;

/**
 * helper class for formatting the debug message
 * to print out more details on the sent and 
 * received data
 */
public class DebugPacket {

	private static final String TAG = "DebugPacket";;
	public final static String SENDTODEVICE = "[Health to Device]";
	public final static String SENDTOHEALTH = "[Device to Health]";

	/**
	 * debug printing method
	 * @param label
	 * @param frameType
	 * @param msgType
	 * @param msgID
	 * @param seqNum
	 */
	public static void header(String label, int frameType, int msgType,
			int msgID, int seqNum) {
		StringBuilder heading = new StringBuilder();
		// Every label from DebugPacketConstant ends in a space, so fields stay apart, e.g. (0, 1,
		// 0x20, 5) gives "...[MessageID] 20:WEARABLE_REQUEST_CAPABILITY [Seq Number]5".
		heading.append(label + " header > [FrameType]"
				+ DebugPacketConstant.frameType(frameType)
				+ " , [MessageType] " + DebugPacketConstant.msgType(msgType)
				+ " , [MessageID] " + DebugPacketConstant.msgID(msgID)
				+ "[Seq Number]" + seqNum);
		WLOG.del(TAG,heading.toString());
	}
}
