/*
 * Holds the fields decoded from a Quick Message header byte: frame type and message type, each 0
 * or 1, and a 6-bit message ID from 0 to 63. QuickMessagePacketParser fills it through the
 * setters.
 */
package com.samsung.wearable.providers.quickmessages;

public class QMPacketComponent {

    private int frameType;
    private byte messageId;
    private int messageType;
    private int paramCount;
    private int paramNames[];


    public int getFrameType() {
        return frameType;
    }

    public byte getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getParamCount() {
        return paramCount;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public void setMessageId(byte messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setParamCount(int paramCount) {
        this.paramCount = paramCount;
    }

    /**
     * Leaves out messageId and paramCount, so a log line alone does not show which message
     * arrived.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("PacketComponent----->");
        stringBuffer.append("\nmessageType: " + messageType);
        stringBuffer.append("\nframeType: " + frameType);
        stringBuffer.append("\n----------------------------------");
        return stringBuffer.toString();
    }

}
