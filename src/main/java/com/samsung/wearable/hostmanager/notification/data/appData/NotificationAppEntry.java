/*
 * Holds one app's notification entry as plain fields: its type, owning user, package, display
 * name, numeric id, enabled flag and last update time. The DAO implementation fills it through
 * setters when reading rows and reads it through getters when inserting.
 */
package com.samsung.wearable.hostmanager.notification.data.appData;

import com.samsung.wearable.hostmanager.notification.define.NSConstants;

public class NotificationAppEntry {

	private int notiType;
	private int userId;

	private String packageName;
	private String appName;

	private int appId;

	/**
	 * Kept as an int so it maps to an integer column; the DAO's update methods write 1 for true
	 * and 0 for false.
	 */
	private int isEnabled;

	/**
	 * Kept as text and stored as given; no format is checked here.
	 */
	private String lastUpdateTime;

	public NotificationAppEntry() {
	}

	/**
	 * Parameters follow the same order as the columns in the DAO's insert statement.
	 */
	public NotificationAppEntry(
			int    notiType,
			int    userId,
			String packageName,
			String appName,
			int    appId,
			int    isEnabled,
			String lastUpdateTime
	) {
		this.notiType       = notiType;
		this.userId         = userId;
		this.packageName    = packageName;
		this.appName        = appName;
		this.appId          = appId;
		this.isEnabled      = isEnabled;
		this.lastUpdateTime = lastUpdateTime;
	}

	public int getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public int getIsEnabled() {
		return isEnabled;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public int getNotiType() {
		return notiType;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getUserId() {
		return userId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setNotiType(int notiType) {
		this.notiType = notiType;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

    @Override
    public String toString() {
        // The type is rendered through NSConstants.getNotiTypeString. User and package are printed
        // as a pair because they are the two values the DAO's update and single-app delete match
        // on.
        return new StringBuffer(NotificationAppEntry.class.getSimpleName() + " ---> ")
				.append(NSConstants.getNotiTypeString(this.notiType) + " | ")
                .append("(" + this.userId + ", " + this.packageName + ") | ")
				.append(this.appId + " | ")
				.append(this.appName + " | ")
				.append(this.lastUpdateTime + " | ")
				.append("enabled: " + this.isEnabled + " | ")
                .toString();
    }
}
