/*
 * Receives final send outcomes by message id from BigDataSender, and handles all of its logging.
 */
package com.samsung.wearable.providers.bigdata;

public interface BigDataSenderListener
{
	public void sendSuccess(int msgId);
	public void sendFailed(int msgId, int errorCode);
	public void printLogD(String tag, String msg);
	public void printLogE(String tag, String msg);
	public void printLogI(String tag, String msg);
}
