/*
 * Records one notification delivery outcome for a package and user as a Parcelable, holding
 * whether it was sent, a reason and a timestamp. Only the package name can change after
 * construction, and the five fields travel through a Parcel in a fixed order.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationHistory implements Parcelable {
    public static final Creator<NotificationHistory> CREATOR = new Creator<NotificationHistory>() {
        public NotificationHistory[] newArray(int size) {
            return new NotificationHistory[size];
        }

        public NotificationHistory createFromParcel(Parcel in) {
            return new NotificationHistory(in);
        }
    };
    private String packageName;
    private boolean isSend;
    private String reason;
    private long timestamp;
    private int userId;
    
    /**
     * Fills isSend with false and reason with an empty string, so getReason does not return null
     * for objects built this way.
     */
    public NotificationHistory(int userId, String packageName, long timestamp) {
        this.userId = userId;
        this.packageName = packageName;
        this.isSend = false;
        this.reason = "";
        this.timestamp = timestamp;
    }

    public NotificationHistory(int userId, String packageName, boolean isSend, String reason, long timestamp) {
    	this.userId = userId;
        this.packageName = packageName;
        this.isSend = isSend;
        this.reason = reason;
        this.timestamp = timestamp;
    }

    public NotificationHistory(Parcel in) {
        readFromParcel(in);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads userId, packageName, the isSend byte, reason and timestamp in writeToParcel's order;
     * any nonzero byte reads as true, while writeToParcel only writes 0 or 1.
     */
    public void readFromParcel(Parcel in) {
    	this.userId = in.readInt();
        this.packageName = in.readString();
        boolean sent = false;
        if (in.readByte() != 0) {
            sent = true;
        }
        this.isSend = sent;
        this.reason = in.readString();
        this.timestamp = in.readLong();
    }

    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeInt(this.userId);
        dest.writeString(this.packageName);
        dest.writeByte(this.isSend ? (byte) 1 : 0);
        dest.writeString(this.reason);
        dest.writeLong(this.timestamp);
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getUserId() {
    	return this.userId;
    }
    
    public boolean getIsSend() {
        return this.isSend;
    }

    public String getReason() {
        return this.reason;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String toString() {
        // Example: user 0, package "p", not sent, empty reason and timestamp 5 print as "{userId:
        // 0, packageName: p, isSend: false, reason: , timestamp: 5}".
        return "{userId: " + this.userId + ", packageName: " + this.packageName + ", isSend: " + this.isSend + ", reason: " + this.reason + ", timestamp: " + this.timestamp + "}";
    }
}
