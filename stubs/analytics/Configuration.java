// Stand-in for the usage-analytics SDK's configuration: the tracking id and app version it is set up with.
package analytics;

public final class Configuration {
    private String mTrackingId;
    private String mVersion;
    private boolean mAutoDeviceId;
    private boolean mMainProcess;

    public Configuration setTrackingId(String trackingId) {
        mTrackingId = trackingId;
        return this;
    }

    public Configuration setVersion(String version) {
        mVersion = version;
        return this;
    }

    public Configuration enableAutoDeviceId() {
        mAutoDeviceId = true;
        return this;
    }

    /** Marks the app's main process, the one that uploads. */
    public Configuration setMainProcess(boolean mainProcess) {
        mMainProcess = mainProcess;
        return this;
    }
}
