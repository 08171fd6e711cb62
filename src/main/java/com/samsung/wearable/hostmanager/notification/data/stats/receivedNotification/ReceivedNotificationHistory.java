/*
 * Holds one received-notification record: the user id, the source package, whether it was sent, a
 * reason text and a timestamp. All five are set once in the constructor and exposed only through
 * getters. The DAO implementation binds these values into NotificationHistory rows and rebuilds
 * new instances from query results.
 */
package com.samsung.wearable.hostmanager.notification.data.stats.receivedNotification;

public class ReceivedNotificationHistory {

    private int userId;

    private String packageName;
    /**
     * Stored as integer 1 or 0; on read, any nonzero value becomes true.
     */
    private boolean isSend;

    private String reason;
    private long timeStamp;

    public ReceivedNotificationHistory(int userId, String packageName, boolean isSend, String reason, long timeStamp) {
        this.userId = userId;
        this.packageName = packageName;
        this.isSend = isSend;
        this.reason = reason;
        this.timeStamp = timeStamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSend() {
        return isSend;
    }

    public String getReason() {
        return reason;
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
                + "isSend: " + isSend + ", "
                + "reason: " + reason + ", "
                + "timeStamp: " + timeStamp;
    }
}
