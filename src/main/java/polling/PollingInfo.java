package polling;

/**
 * A row of the polling table: where and how often the client asks the server for a new version.
 */
public class PollingInfo {
    private String originalUrl;
    private String url;
    private String periodUnit;
    private int period;
    private int time;
    private int range;
    private int cycleOfDeviceHeartbeat;
    private String serviceUrl;
    private long nextPollingTime;
    private long nextReportTime;
    private String versionFileName;

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPeriodUnit() {
        return periodUnit;
    }

    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getCycleOfDeviceHeartbeat() {
        return cycleOfDeviceHeartbeat;
    }

    public void setCycleOfDeviceHeartbeat(int cycleOfDeviceHeartbeat) {
        this.cycleOfDeviceHeartbeat = cycleOfDeviceHeartbeat;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public long getNextPollingTime() {
        return nextPollingTime;
    }

    public void setNextPollingTime(long nextPollingTime) {
        this.nextPollingTime = nextPollingTime;
    }

    public long getNextReportTime() {
        return nextReportTime;
    }

    public void setNextReportTime(long nextReportTime) {
        this.nextReportTime = nextReportTime;
    }

    public String getVersionFileName() {
        return versionFileName;
    }

    public void setVersionFileName(String versionFileName) {
        this.versionFileName = versionFileName;
    }
}
