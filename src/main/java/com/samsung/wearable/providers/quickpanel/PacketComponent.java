/*
 * Holds the values decoded from a packet's header byte (frame type, message type and message id),
 * along with a parameter count and names. PacketParser fills it through the setters and logs it
 * with toString.
 */
package com.samsung.wearable.providers.quickpanel;

public class PacketComponent
{
	private int qsFrameType;
	private int qsMessageType;
	private byte qsMessageId;
	
	/**
	 * The parameter count and names are only stored; toString prints just the three header fields.
	 */
	private int qsParamCount;
	private int qsParamNames[];
	
	public PacketComponent()
	{
		
	}
	
	public int getFrameType()
	{
		return qsFrameType;
	}
	
	public byte getMessageId()
	{
		return qsMessageId;
	}
	
	public int getMessageType()
	{
		return qsMessageType;
	}
	
	public int getParamCount()
	{
		return qsParamCount;
	}
	
	public int[]getParamNames()
	{
		return qsParamNames;
	}
	
	public void setFrameType(int qsFrameType)
	{
		this.qsFrameType = qsFrameType;
	}
	
	public void setMessageId(byte qsMessageId)
	{
		this.qsMessageId = qsMessageId;
	}
	
	public void setMessageType(int qsMesgType)
	{
		this.qsMessageType = qsMesgType;
	}
	
	public void setParamCount(int qsParamCount)
	{
		this.qsParamCount = qsParamCount;
	}
	
	public void setParamNames(int qsParamNames[])
	{
		this.qsParamNames = qsParamNames;
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer("PacketComponent----->");
		buf.append("\nframeType: " + this.qsFrameType);
		buf.append("\nmessageType: " + this.qsMessageType);
		buf.append("\nmessageId: " + this.qsMessageId);
		buf.append("\n----------------------------------");
		return buf.toString();
	}

}
