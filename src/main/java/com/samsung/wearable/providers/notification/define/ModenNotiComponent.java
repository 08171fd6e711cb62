/*
 * Carries a message header of type, frame type, message id, parameter count and parameter-name
 * bytes, and moves it across process boundaries as an Android Parcelable. writeToParcel and the
 * Parcel constructor must handle fields in the same order, since a Parcel is read back strictly in
 * sequence. The byte array is cloned on the way in and out, so callers never share it with the
 * object.
 */
package com.samsung.wearable.providers.notification.define;

import android.os.Parcel;
import android.os.Parcelable;

public class ModenNotiComponent implements Parcelable {

  private int messageType;
  private int frameType;
  private byte messageId;
  private int paramCount;
  private byte[] paramNames;

  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  @Override
  public int describeContents() {
    return 0;
  }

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
   * Returns a fresh clone, so editing the result leaves the stored bytes untouched; null stays
   * null.
   */
  public byte[] getParamNames() {
    if (paramNames != null) {
      return paramNames.clone();
    } else {
      return null;
    }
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
   * Clears first, then clones non-null input, so passing null removes any earlier array.
   */
  public void setParamNames(byte[] paramNames) {
    this.paramNames = null;
    if (paramNames != null) {
      this.paramNames = paramNames.clone();
    }
  }

  @Override
  public String toString() {
    StringBuffer objString = new StringBuffer();
    objString.append("NotiComponent----->");
    objString.append("\nmessageType: " + messageType);
    objString.append("\nframeType: " + frameType);
    objString.append("\nmessageId: "
        + NotiPacketConstants.CommandType.toString(messageId));
    objString.append("\n----------------------------------");

    return objString.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(messageType);
    dest.writeInt(frameType);
    dest.writeByte(messageId);
    dest.writeInt(paramCount);
    dest.writeByteArray(paramNames);
  }

  /**
   * Used by the platform to rebuild instances from a Parcel through the Parcel constructor.
   */
  public static final Creator<ModenNotiComponent> CREATOR = new Creator<ModenNotiComponent>() {

    @Override
    public ModenNotiComponent createFromParcel(Parcel source) {
      return new ModenNotiComponent(source);
    }

    @Override
    public ModenNotiComponent[] newArray(int size) {
      return new ModenNotiComponent[size];
    }
  };

  public ModenNotiComponent() {
    super();
  }

  public ModenNotiComponent(Parcel in) {
    messageType = in.readInt();
    frameType = in.readInt();
    messageId = in.readByte();
    paramCount = in.readInt();
    // reads the length prefix written by writeByteArray, null-safe
    paramNames = in.createByteArray();
  }

}
