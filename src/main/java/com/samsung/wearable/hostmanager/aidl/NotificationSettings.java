/*
 * Bundles seven global notification switches into a Parcelable, each written as one byte in a
 * fixed order. The field-setting constructor and the setters fill the flags, and readFromParcel
 * restores them in the same order writeToParcel emits them.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationSettings implements Parcelable {
	private boolean showWhileUsingPhone;
	private boolean screenOnoff;
	private boolean showWithDetails;
	private boolean indicateOnoff;
	private boolean muteNotiOnPhone;
	private boolean turnOnForNewApps;
	private boolean isSyncDNDOnOff;
	
	public static final Creator<NotificationSettings> CREATOR = new Creator<NotificationSettings>() {
		public NotificationSettings createFromParcel(Parcel parcel) {
			return new NotificationSettings(parcel);
		}

		public NotificationSettings[] newArray(int i) {
			return new NotificationSettings[i];
		}
	};
	
	public NotificationSettings(boolean showWhileUsingPhone, boolean screenOnoff, 
			boolean showWithDetails, boolean indicateOnoff,
			boolean muteNotiOnPhone, boolean turnOnForNewApps, boolean isSyncDNDOnOff) {
		this.showWhileUsingPhone = showWhileUsingPhone;
		this.screenOnoff = screenOnoff;
		this.showWithDetails = showWithDetails;
		this.indicateOnoff = indicateOnoff;
		this.muteNotiOnPhone = muteNotiOnPhone;
		this.turnOnForNewApps = turnOnForNewApps;
		this.isSyncDNDOnOff = isSyncDNDOnOff;
	}

	/**
	 * Leaves all seven flags false, the Java default for boolean fields.
	 */
	public NotificationSettings() {
	}

	public NotificationSettings(Parcel parcel) {
		readFromParcel(parcel);
	}

	public int describeContents() {
		return 0;
	}
	
	/**
	 * The Indication getter and setter map to the indicateOnoff field.
	 */
	public boolean getIndicationOnoff() {
		return indicateOnoff;
	}

	public boolean getIsSyncDNDOnOff() {
		return isSyncDNDOnOff;
	}

	public boolean getMuteNotiOnPhone() {
		return muteNotiOnPhone;
	}

	public boolean getScreenOnoff() {
		return screenOnoff;
	}

	public boolean getShowWhileUsingPhone() {
		return showWhileUsingPhone;
	}

	public boolean getShowWithDetails() {
		return showWithDetails;
	}

	public boolean getTurnOnForNewApps() {
		return turnOnForNewApps;
	}

	/**
	 * Consumes seven bytes in writeToParcel's order, and each flag is true only when its byte is
	 * exactly 1, so a byte of 2 reads as false. The shared local value is reassigned before each
	 * field, so moving a read also changes which field it fills.
	 */
	public void readFromParcel(Parcel parcel) {
		boolean value;
		// turnOn starts true and is cleared when its byte is not 1, giving the same result as the
		// value pattern above.
		boolean turnOn = true;
		if (parcel.readByte() == 1) {
			value = true;
		} else {
			value = false;
		}
		this.showWhileUsingPhone = value;
		if (parcel.readByte() == 1) {
			value = true;
		} else {
			value = false;
		}
		this.screenOnoff = value;
		if (parcel.readByte() == 1) {
			value = true;
		} else {
			value = false;
		}
		this.showWithDetails = value;
		if (parcel.readByte() == 1) {
			value = true;
		} else {
			value = false;
		}
		this.indicateOnoff = value;
		if (parcel.readByte() == 1) {
			value = true;
		} else {
			value = false;
		}
		this.muteNotiOnPhone = value;
		if (parcel.readByte() != 1) {
			turnOn = false;
		}
		this.turnOnForNewApps = turnOn;
		this.isSyncDNDOnOff = parcel.readByte() == 1;
	}

	public void setIndicationOnoff(boolean indicationOnoff) {
		this.indicateOnoff = indicationOnoff;
	}

	public void setIsSyncDNDOnOff(boolean isSyncDNDOnOff) {
		this.isSyncDNDOnOff = isSyncDNDOnOff;
	}

	public void setMuteNotiOnPhone(boolean muteNotiOnPhone) {
		this.muteNotiOnPhone = muteNotiOnPhone;
	}

	public void setScreenOnoff(boolean screenOnoff) {
		this.screenOnoff = screenOnoff;
	}

	public void setShowWhileUsingPhone(boolean showWhileUsingPhone) {
		this.showWhileUsingPhone = showWhileUsingPhone;
	}

	public void setShowWithDetails(boolean showWithDetails) {
		this.showWithDetails = showWithDetails;
	}

	public void setTurnOnForNewApps(boolean turnOnForNewApps) {
		this.turnOnForNewApps = turnOnForNewApps;
	}

	/**
	 * Log order differs from parcel order, with screenOnoff first and showWhileUsingPhone fourth,
	 * so this string does not show the wire layout.
	 */
	public String toString() {
		return new StringBuffer("NotificationSettings ---> ").append(" | screenOnoff: " + this.screenOnoff).append(" | showWithDetails: " + this.showWithDetails).append(" | indicateOnoff: " + this.indicateOnoff).append(" | showWhileUsingPhone: " + this.showWhileUsingPhone).append(" | muteNotiOnPhone: " + this.muteNotiOnPhone).append(" | turnOnForNewApps: " + this.turnOnForNewApps).append(" | isSyncDNDOnOff: " + this.isSyncDNDOnOff).toString();
	}

	/**
	 * Write order is showWhileUsingPhone, screenOnoff, showWithDetails, indicateOnoff,
	 * muteNotiOnPhone, turnOnForNewApps, isSyncDNDOnOff; a reader expecting another order or count
	 * misassigns every later flag, so a new flag belongs at the end of both methods.
	 */
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeByte(this.showWhileUsingPhone ? (byte) 1 : (byte) 0);
		parcel.writeByte(this.screenOnoff ? (byte) 1 : (byte) 0);
		parcel.writeByte(this.showWithDetails ? (byte) 1 : (byte) 0);
		parcel.writeByte(this.indicateOnoff ? (byte) 1 : (byte) 0);
		parcel.writeByte(this.muteNotiOnPhone ? (byte) 1 : (byte) 0);
		parcel.writeByte(this.turnOnForNewApps ? (byte) 1 : (byte) 0);
		parcel.writeByte(this.isSyncDNDOnOff ? (byte) 1 : (byte) 0);
	}
}
