package data;

/**
 * A row of the NOTIFICATION table: a server's update notification waiting to be handled.
 */
public class NotificationRecord {
    public int rowId;
    public int appId;
    public int uiMode;
    public String sessionId;
    public String serverId;
    public int opMode;
    public int jobId;
}
