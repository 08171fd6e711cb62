/*
 * Holds one installed-app record: a user id, a package name and a timestamp, set once in the
 * constructor and exposed only through getters. The installed-app DAO writes these into
 * InstalledAppHistory rows and rebuilds them from queries.
 */
package com.samsung.wearable.hostmanager.notification.data.stats.recentlyInstalled;

public class RecentlyInstalledHistory {

    private int userId;

    private String packageName;
    private long timeStamp;

    public RecentlyInstalledHistory(int userId, String packageName, long timeStamp) {
        this.userId = userId;
        this.packageName = packageName;

        this.timeStamp = timeStamp;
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


    @Override
    public String toString() {

        return "userId: " + userId + ", "
                + "packageName: " + packageName + ", "
                + "timeStamp: " + timeStamp;
    }
}
