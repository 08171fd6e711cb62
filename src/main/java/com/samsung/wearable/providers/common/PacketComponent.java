package com.samsung.wearable.providers.common;

/**
 * This is the component of a packet. Any packet received gets stored in
 * this format
 */
public class PacketComponent {
  private int qsFrameType;
  private byte qsMessageId;
  private int qsMessageType;
  private int qsParamCount;
  private int[] qsParamNames;

  public int getFrameType() {
    return qsFrameType;
  }

  public byte getMessageId() {
    return qsMessageId;
  }

  public int getMessageType() {
    return qsMessageType;
  }

  public int getParamCount() {
    return qsParamCount;
  }

  public int[] getParamNames() {
    return qsParamNames;
  }

  public void setFrameType(int frameType) {
    this.qsFrameType = frameType;
  }

  public void setMessageId(byte messageId) {
    this.qsMessageId = messageId;
  }

  public void setMessageType(int messageType) {
    this.qsMessageType = messageType;
  }

  public void setParamCount(int paramCount) {
    this.qsParamCount = paramCount;
  }

  /**
   * Stores the caller's array reference. getParamNames returns that same array, so changes made by
   * either side are shared.
   */
  public void setParamNames(int[] paramNames) {
    this.qsParamNames = paramNames;
  }

  @Override
  public String toString() {
    // Only frame type, message type and message id are printed. Param count and names are left
    // out.
    StringBuffer sb = new StringBuffer("PacketComponent----->");
    sb.append("\nframeType: " + qsFrameType)
        .append("\nmessageType: " + qsMessageType)
        .append("\nmessageId: " + qsMessageId).append("\n----------------------------------");
    return sb.toString();
  }
}
