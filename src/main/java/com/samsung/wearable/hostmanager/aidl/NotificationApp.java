/*
 * Holds one notification app entry as a Parcelable, identified by package name plus user ID and
 * carrying a label, app ID and type, byte limit, mark flag, last update time, icon file name, a
 * real package name for virtual apps and a default-on flag. The instance initializer fills
 * defaults before any constructor body runs, each constructor then overwrites a subset, and the
 * Parcel constructor overwrites all twelve fields through readFromParcel. equals and hashCode use
 * only package name and user ID, and the nested Key carries that same pair as a standalone map
 * key. The mark setters that take a source value also refresh lastUpdateTime through CommonUtils.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.wearable.hostmanager.aidl.utils.CommonUtils;

public class NotificationApp implements Parcelable {
    public static final int DEFAULT_MAX_BYTE = 25;
    /**
     * Applied to maxByte by the instance initializer, so every object built by a non-Parcel
     * constructor starts at 500 until setMaxByte or readFromParcel changes it.
     */
    private static final int MAX_BYTE_DEFAULT = 500;
    private static final String TAG = "NotificationApp";
    private static final int UNKNOWN = -1;
    private int appId;
    private int appType;
    private String bandAppIconFileName;
    private String label;
    private String lastUpdateTime;
    private boolean mark;
    private int maxByte;
    private String packageName;
    private String realPackageName;
    private boolean virtualApp;
    private int userId;
    private boolean isDefaultOn ;
    public static final Creator<NotificationApp> CREATOR = (new Creator<NotificationApp>() {
        public NotificationApp createFromParcel(Parcel parcel) {
            return new NotificationApp(parcel);
        }

        public NotificationApp[] newArray(int i) {
            return new NotificationApp[i];
        }
    });

    {
    	// Instance initializer: it runs before every constructor body, so label is the only field
    	// left null unless a constructor sets it, while appId and appType start at -1 and the
    	// other strings start empty.
    	this.userId = 0;
        this.packageName = "";
        this.appId = -1;
        this.appType = -1;
        this.maxByte = MAX_BYTE_DEFAULT;
        this.mark = false;
        this.lastUpdateTime = "";
        this.bandAppIconFileName = "";
        this.virtualApp = false;
        this.realPackageName = "";
        this.isDefaultOn = false;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    /**
     * Unlike setMark(boolean), this also replaces lastUpdateTime with the value
     * CommonUtils.makeLastUpdateTime builds from the given source, even when the mark does not
     * change.
     */
    public void setMark(boolean mark, int from) {
        this.mark = mark;
        this.lastUpdateTime = CommonUtils.makeLastUpdateTime(from);
    }

    public NotificationApp() {
    }

    public NotificationApp(String packageName, String label) {
    	this();
        this.packageName = packageName;
        this.label = label;
    }

    public NotificationApp(int userId, String packageName) {
    	this();
        this.userId = userId;
        this.packageName = packageName;
    }

    public NotificationApp(int userId, String packageName, String label, int appType) {
    	this(userId, packageName);
        this.label = label;
        this.appType = appType;
    }

    /**
     * Sets every identity and display field directly; realPackageName stays empty, virtualApp
     * false, maxByte 500 and isDefaultOn false from the initializer.
     */
    public NotificationApp(int userId, String packageName, String label, int appId, int appType, boolean mark, String lastUpdateTime, String bandAppIconFileName) {
    	this();
    	this.userId = userId;
    	this.packageName = packageName;
        this.label = label;
        this.appId = appId;
        this.appType = appType;
        this.mark = mark;
        this.lastUpdateTime = lastUpdateTime;
        this.bandAppIconFileName = bandAppIconFileName;
    }

    // The given app id is ignored; the app id is always reset to unknown.
    public NotificationApp(String packageName, String label, int appId, boolean mark, int appType) {
    	this();
        this.packageName = packageName;
        this.label = label;
        this.appId = -1;
        this.mark = mark;
        this.userId = 0;
        this.appType = appType;
    }

    /**
     * Like the five-argument form but also stores realPackageName; virtualApp is left false here,
     * whereas setRealPackageName sets it to true.
     */
    public NotificationApp(String packageName, String realPackageName, String label, int appId, boolean mark, int appType) {
    	this();
        this.packageName = packageName;
        this.realPackageName = realPackageName;
        this.label = label;
        this.appId = -1;
        this.mark = mark;
        this.userId = 0;
        this.appType = appType;
    }

    /**
     * appType keeps the initializer's -1, and as in the other constructors taking appId the
     * argument is discarded.
     */
    public NotificationApp(String packageName, String label, int appId, boolean mark) {
    	this();
    	this.packageName = packageName;
        this.label = label;
        this.appId = -1;
        this.mark = mark;
        this.userId = 0;
    }

    /**
     * Delegates to the five-argument constructor, which forces userId to 0, and then overrides it;
     * appId still ends up -1.
     */
    public NotificationApp(int userId, String packageName, String label, int appId, boolean mark, int appType) {
        this(packageName, label, appId, mark, appType);
        this.userId = userId;
    }

    public NotificationApp(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Map key with the same identity as NotificationApp, equal package name and user ID;
     * packageName must be non-null or equals throws NullPointerException.
     */
    public static class Key {
        String packageName;
        int userId;

        public Key(String packageName, int userId) {
            this.packageName = packageName;
            this.userId = userId;
        }

        public boolean equals(Object obj) {
            boolean equal = false;
            // Compares classes rather than using instanceof, so a Key never equals a
            // NotificationApp or a subclass instance even when their hash codes match.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            Key key = (Key) obj;
            if (this.packageName.equals(key.packageName) && this.userId == key.userId) {
                equal = true;
            }
            return equal;
        }

        public int hashCode() {
            // Same string form as NotificationApp.hashCode: package "com.a" with user 10 hashes
            // "com.a@10", so equal keys land in the same bucket.
            return (this.packageName + "@" + this.userId).hashCode();
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads the twelve fields in exactly writeToParcel's order, and each boolean is one byte where
     * only 1 means true; reordering either method on one side corrupts every later field.
     */
    public void readFromParcel(Parcel parcel) {
        this.userId = parcel.readInt();
        this.packageName = parcel.readString();
        this.label = parcel.readString();
        this.appId = parcel.readInt();
        this.appType = parcel.readInt();
        this.maxByte = parcel.readInt();
        // isDefault starts true and is cleared unless the last byte is 1, the same rule the other
        // flags apply inline.
        boolean isDefault = true;
        this.mark = parcel.readByte() == 1;
        this.bandAppIconFileName = parcel.readString();
        this.lastUpdateTime = parcel.readString();
        this.virtualApp = parcel.readByte() == 1;
        this.realPackageName = parcel.readString();
        if (parcel.readByte() != 1) {
            isDefault = false;
        }
        this.isDefaultOn = isDefault;
    }

    /**
     * Writes userId, packageName, label, appId, appType, maxByte, mark, icon file name,
     * lastUpdateTime, virtualApp, realPackageName and isDefaultOn; a new field must be appended
     * here and in readFromParcel together.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.userId);
        parcel.writeString(this.packageName);
        parcel.writeString(this.label);
        parcel.writeInt(this.appId);
        parcel.writeInt(this.appType);
        parcel.writeInt(this.maxByte);
        parcel.writeByte(this.mark ? (byte) 1 : 0);
        parcel.writeString(this.bandAppIconFileName);
        parcel.writeString(this.lastUpdateTime);
        parcel.writeByte(this.virtualApp ? (byte) 1 : 0);
        parcel.writeString(this.realPackageName);
        parcel.writeByte(this.isDefaultOn ? (byte) 1 : 0);
    }

    public boolean getMark() {
        return this.mark;
    }

    /**
     * Refreshes lastUpdateTime unless the mark stays the same and from is 1: with mark true,
     * (true, 1) keeps the time, while (true, 2) and (false, 1) both refresh it. The mark is
     * assigned after the check so the comparison sees the old value.
     */
    public void setMarkFromWhere(boolean mark, int from) {
        if (!(this.mark == mark && from == 1)) {
            this.lastUpdateTime = CommonUtils.lastUpdateTime(from);
        }
        this.mark = mark;
    }

    public boolean isBandApp() {
        // True when the package name contains the substring "fit3"; a null package name throws
        // NullPointerException.
        return this.packageName.contains("fit3");
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getAppId() {
        return this.appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getAppType() {
        return this.appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTimeDb(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getMaxByte() {
        return this.maxByte;
    }

    public void setMaxByte(int maxByte) {
        this.maxByte = maxByte;
    }

    public String getBandAppIconFileName() {
        return this.bandAppIconFileName;
    }

    /**
     * Copies the current package name into realPackageName before overwriting it, so that order is
     * required; a second call would store the first virtual name in realPackageName, not the
     * original.
     */
    public void setVirtualPackageName(String packageName) {
        this.realPackageName = this.packageName;
        this.packageName = packageName;
        this.virtualApp = true;
    }

    public void setRealPackageName(String realPackageName) {
        this.realPackageName = realPackageName;
        this.virtualApp = true;
    }

    public String getRealPackageName() {
        return this.realPackageName;
    }

    public boolean isVirtualApp() {
        return this.virtualApp;
    }

    public boolean equals(Object obj) {
        // Uses instanceof, so subclass instances can match; label, mark, appId and the other
        // fields are ignored, so two entries differing only in those are equal in sets and maps.
        if (!(obj instanceof NotificationApp)) {
            return false;
        }
        NotificationApp notificationApp = (NotificationApp) obj;
        if (!getPackageName().equals(notificationApp.getPackageName()) || getUserId() != notificationApp.getUserId()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Matches equals: only package name and user ID contribute.
        return (this.packageName + "@" + this.userId).hashCode();
    }

    public String toString() {
        // Fixed-width log line: mark true, appType -1, userId 0 and appId -1 print as "[ true] -1
        // |   0 |     -1, label / package | time".
        return String.format("[%5s] %2d | %3d | %6d, %s / %s | %s", Boolean.valueOf(this.mark), Integer.valueOf(this.appType), Integer.valueOf(this.userId), Integer.valueOf(this.appId), this.label, this.packageName, this.lastUpdateTime);
    }

	public boolean getIsDefault() {
		return this.isDefaultOn;
	}
	
	public void setDefault(boolean value) {
		this.isDefaultOn = value;
	}
}
