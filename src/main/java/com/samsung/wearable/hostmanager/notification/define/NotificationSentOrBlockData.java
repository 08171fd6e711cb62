/*
 * Carries a package name, a user ID and a timestamp, and can pass between Android processes as a
 * Parcelable. writeToParcel writes the three fields, and CREATOR builds a new instance that reads
 * them back in the same order. Equality and hashing use all three fields.
 */
package com.samsung.wearable.hostmanager.notification.define;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Data Model used for keeping Sent or Blocked Notification attributes
 */
public class NotificationSentOrBlockData implements Parcelable {

  private String packageName;
  private int userId;
  private long timeStamp;

  public NotificationSentOrBlockData(
      String packageName, int userId, long timeStamp) {

    this.packageName = packageName;
    this.userId = userId;
    this.timeStamp = timeStamp;
  }

  public NotificationSentOrBlockData(Parcel in) {
    this.readFromParcel(in);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    NotificationSentOrBlockData that = (NotificationSentOrBlockData) o;

    // Equal only when package, user and timestamp all match, so two records of one app at
    // different times stay distinct.
    return getPackageName().equals(that.getPackageName()) &&
        getUserId() == that.getUserId() &&
        timeStamp == that.timeStamp;
  }

  @Override
  public int hashCode() {
    int result = packageName != null ? packageName.hashCode() : 0;
    result = 31 * result + userId;
    // Folds the 64-bit timestamp into 32 bits by XOR of its high and low halves. For example,
    // 4294967297 (2^32+1) XORs to 2^32, which casts to 0.
    result = 31 * result + (int) (timeStamp ^ (timeStamp >>> 32));
    return result;
  }

  public String getPackageName() {
    return packageName;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public int getUserId() {
    return userId;
  }

  public boolean isEmpty() {
    // True for both a null and an empty package name.
    return TextUtils.isEmpty(packageName);
  }

  public void readFromParcel(Parcel in) {

    // The read order must mirror writeToParcel: string, int, long. Reordering either side reads
    // the fields out of place and yields wrong values.
    this.packageName = in.readString();
    this.userId = in.readInt();
    this.timeStamp = in.readLong();
  }

  @Override
  public String toString() {
    return "{ " +
        "PackageName: " + getPackageName() +
        ", UserId: " + getUserId() +
        ", TimeStamp: " + getTimeStamp() +
        " }";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(this.packageName);
    out.writeInt(this.userId);
    out.writeLong(this.timeStamp);
  }

  public static final Parcelable.Creator<NotificationSentOrBlockData> CREATOR = new Parcelable.Creator<NotificationSentOrBlockData>() {
    @Override
    public NotificationSentOrBlockData createFromParcel(Parcel in) {
      return new NotificationSentOrBlockData(in);
    }

    @Override
    public NotificationSentOrBlockData[] newArray(int size) {
      return new NotificationSentOrBlockData[size];
    }
  };
}
