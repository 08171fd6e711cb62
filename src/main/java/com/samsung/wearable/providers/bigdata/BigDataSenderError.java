package com.samsung.wearable.providers.bigdata;

/**
 * All codes are negative, so they never collide with the positive message ids returned by the send
 * methods.
 */
public class BigDataSenderError {

	/** Error message adding failed in Message Queue */
	public static final int MESSAGE_ADDING_FAILED = -1;
	
	/** Error PeerAgent is null */
	public static final int PEER_AGENT_NULL = -2;
	
	/** Error SAMessage is null */
	public static final int SAMESSAGE_NULL = -3;
	
	/** Error message send failed. mSAPMsgId < 0*/
	public static final int SEND_FAILED = -4;
	
	/** Error message send failed. Exception while sending */
	public static final int SEND_EXCEPTION = -5;

	public static final int SEND_FAILED_NULL = -6;
}
