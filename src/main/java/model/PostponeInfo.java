package model;

/**
 * A row of the postpone table: how long an update is put off and how often it was.
 */
public class PostponeInfo {
    private long endTime;
    private int postponeDownload;
    private int force;
    private int wifiPostponeCount;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getPostponeDownload() {
        return postponeDownload;
    }

    public void setPostponeDownload(int postponeDownload) {
        this.postponeDownload = postponeDownload;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public int getWifiPostponeCount() {
        return wifiPostponeCount;
    }

    public void setWifiPostponeCount(int wifiPostponeCount) {
        this.wifiPostponeCount = wifiPostponeCount;
    }
}
