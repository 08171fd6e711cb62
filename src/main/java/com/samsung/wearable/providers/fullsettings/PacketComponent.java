/*
 * Mutable holder describing one packet: message type, frame type, message id, parameter names and
 * a parameter count, all set and read through plain accessors.
 */
package com.samsung.wearable.providers.fullsettings;

public class PacketComponent{
    private int messageType;
    private int frameType;
    private byte messageId;
    private int[] paramNames;
    /**
     * Set separately from paramNames and never checked against its length.
     */
    private int paramCount;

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

    /**
     * Returns the stored array itself, so changes by the caller show up here.
     */
    public int[] getParamNames() {
        return paramNames;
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

    public void setParamNames(int[] paramNames) {
        this.paramNames = paramNames;
    }

    /**
     * Includes only message and frame type; the id and parameters are left out.
     */
    public String toString(){
        StringBuffer stringBuffer= new StringBuffer();
        stringBuffer.append("PacketComponent----->");
        stringBuffer.append("\n"+"messageType: "+messageType);
        stringBuffer.append("\n" + "frameType: " + frameType);
        stringBuffer.append("\n"+"----------------------------------");
        return stringBuffer.toString();
    }
}
