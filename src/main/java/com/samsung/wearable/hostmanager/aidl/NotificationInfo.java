/*
 * Carries one app's notification alert configuration for a device across a Parcel: device ID and
 * type, app ID and name, the show-while-using-phone flag and three values taken from
 * AlertSettings. The main constructor copies those three values only when the AlertSettings
 * argument is non-null; otherwise the field initializers stand. readFromParcel and writeToParcel
 * must keep the same eight-field order.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationInfo implements Parcelable {
	private String mDeviceID;
	private String mDeviceType;
	private int mAppId;
	private String mAppName;
	/**
	 * Field initializers give alert style -1 and app alert setting true whenever no AlertSettings
	 * is supplied or the no-arg constructor is used; the Parcel constructor overwrites both.
	 */
	private int mAlertStyle = -1;
	private boolean mShowWhileUsingPhone;
	private boolean mNotificationStyleOnWatch;
	private boolean mAppAlertSetting = true;

    public static final Creator<NotificationInfo> CREATOR = (new Creator<NotificationInfo>() {
        public NotificationInfo createFromParcel(Parcel parcel) {
            return new NotificationInfo(parcel);
        }

        public NotificationInfo[] newArray(int i) {
            return new NotificationInfo[i];
        }
    });
    
	public NotificationInfo(String deviceId, String deviceType, int appId,
			String appName, boolean showWhileUsingPhone, AlertSettings alertStyle) {
		mDeviceID = deviceId;
		mDeviceType = deviceType;
		mAppId = appId;
		mAppName = appName;
		mShowWhileUsingPhone = showWhileUsingPhone;
		// A null alertStyle leaves mNotificationStyleOnWatch false and the two initialized
		// defaults in place instead of throwing.
		if (alertStyle != null) {
			mNotificationStyleOnWatch = alertStyle.isNotificationStyleOnWatch();	
			mAlertStyle = alertStyle.getAlertStyle();
			mAppAlertSetting = alertStyle.isAppIsOnOff();
		}
	}

	public NotificationInfo() {
		
	}
	public NotificationInfo(Parcel parcel) {
		readFromParcel(parcel);
	}
	
	public int describeContents() {
		return 0;
	}

	public int getAppId() {
		return mAppId;
	}
	
	public String getAppName() {
		return mAppName;
	}

	public String getDeviceId() {
		return mDeviceID;
	}
	
	public String getDeviceType() {
		return mDeviceType;
    }

	public boolean getShowWhileUsingPhone() {
		return mShowWhileUsingPhone;
	}

	public int getmAlertStyle() {
		return mAlertStyle;
	}
	
	/**
	 * No setter changes this value; it comes only from the constructor's AlertSettings, the
	 * initializer or a Parcel.
	 */
	public boolean isAppAlertSettingOn() {
		return mAppAlertSetting;
	}
	
	public boolean ismNotificationStyleOnWatch() {
		return mNotificationStyleOnWatch;
	}

	/**
	 * Order: device ID, device type, app ID, app name, show-while-using-phone byte, style-on-watch
	 * byte, alert style int, app alert byte; a byte counts as true only when it is 1.
	 */
	public void readFromParcel(Parcel parcel) {
		mDeviceID = parcel.readString();
		mDeviceType = parcel.readString();
		mAppId = parcel.readInt();
		mAppName = parcel.readString();
		mShowWhileUsingPhone = parcel.readByte() == 1;
		mNotificationStyleOnWatch = parcel.readByte() == 1;
		mAlertStyle = parcel.readInt();
		mAppAlertSetting = parcel.readByte() == 1;
	}

	public void setAppId(int appId) {
		mAppId = appId;
	}

	public void setAppName(String appName) {
		mAppName = appName;
	}

	public void setDeviceId(String deviceId) {
		mDeviceID = deviceId;
	}
	
	public void setDeviceType(String deviceType) {
		mDeviceType = deviceType;
    }

	public void setShowWhileUsingPhone(boolean showWhileUsingPhone) {
		mShowWhileUsingPhone = showWhileUsingPhone;
	}
	
	public void setmAlertStyle(int mAlertStyle) {
		this.mAlertStyle = mAlertStyle;
	}

	public void setmNotificationStyleOnWatch(boolean mNotificationStyleOnWatch) {
		this.mNotificationStyleOnWatch = mNotificationStyleOnWatch;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("NotificationInfo --->");
		sb.append(" [" + mAppId + " - " + mAppName + "] ");
		// Omits the device fields and the show-while-using-phone flag, for example
		// "NotificationInfo ---> [3 - Mail] , alert (true, false, -1)".
		sb.append(", alert (" + mAppAlertSetting + ", "+ mNotificationStyleOnWatch+", "+ mAlertStyle+")");
		return sb.toString();
	}

	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeString(mDeviceID);
		parcel.writeString(mDeviceType);
		parcel.writeInt(mAppId);
		parcel.writeString(mAppName);
		parcel.writeByte(mShowWhileUsingPhone ? (byte) 1 : (byte) 0);
		parcel.writeByte(mNotificationStyleOnWatch ? (byte) 1 : (byte) 0);
		parcel.writeInt(mAlertStyle);
		parcel.writeByte(mAppAlertSetting ? (byte) 1 : (byte) 0);
	}
}
