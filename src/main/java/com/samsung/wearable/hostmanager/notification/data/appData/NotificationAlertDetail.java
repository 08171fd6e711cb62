/*
 * Carries one app's alert settings as a package name plus three int fields. It is filled from an
 * AlertSettings object, from explicit values, or field by field through setters when the DAO
 * implementation rebuilds it from a query row. Flags taken from AlertSettings are turned into 1 or
 * 0 so they can be stored in integer columns.
 */
package com.samsung.wearable.hostmanager.notification.data.appData;

import com.samsung.wearable.hostmanager.aidl.AlertSettings;

public class NotificationAlertDetail {

	private int sameAsPhoneAlert;
	private int alertStyle;

	private String packageName;

	private int appIsOnOff;

	public NotificationAlertDetail() {
	}

	public NotificationAlertDetail(AlertSettings info) {
		this.packageName = info.getPackageName();
		this.appIsOnOff = info.isAppIsOnOff() ? 1 : 0;
		// The sameAsPhoneAlert field is filled from the notification-style-on-watch flag of
		// AlertSettings.
		this.sameAsPhoneAlert = info.isNotificationStyleOnWatch() ? 1 : 0;
		this.alertStyle = info.getAlertStyle();
	}

	// sound and vibration are accepted but not stored
	public NotificationAlertDetail(String packageName, int appIsOnOff, int sameAsPhoneAlert,
										  int alertStyle, int sound, int vibration) {
		this.packageName = packageName;
		this.appIsOnOff = appIsOnOff;
		this.sameAsPhoneAlert = sameAsPhoneAlert;
		this.alertStyle = alertStyle;
	}

	public int getAlertStyle() {
		return alertStyle;
	}

	public int getAppIsOnOff() {
		return appIsOnOff;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getSameAsPhoneAlert() {
		return sameAsPhoneAlert;
	}

	public void setAlertStyle(int alertStyle) {
		this.alertStyle = alertStyle;
	}

	public void setAppIsOnOff(int appIsOnOff) {
		this.appIsOnOff = appIsOnOff;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setSameAsPhoneAlert(int sameAsPhoneAlert) {
		this.sameAsPhoneAlert = sameAsPhoneAlert;
	}

	@Override
	public String toString() {
		// Every field is followed by " | ", so the text ends with a trailing separator, and a null
		// package name appears as null.
		return new StringBuffer(NotificationAlertDetail.class.getSimpleName() + " ---> ")
				.append(this.packageName + " | ")
				.append("appIsOnOff: " + this.appIsOnOff + " | ")
				.append("sameAsPhoneAlert: " + this.sameAsPhoneAlert + " | ")
				.append("alertStyle: " + this.alertStyle + " | ")
				.toString();
	}
}
