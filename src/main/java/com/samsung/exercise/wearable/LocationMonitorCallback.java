package com.samsung.exercise.wearable;

/**
 * What LocationMonitor reports while an exercise is monitored.
 */
public interface LocationMonitorCallback {
    void onMonitoringStarted();

    /** GPS is turned off or the recorded data has ended: the session can't go on. */
    void onMonitoringUnavailable();

    void onMonitoringResumed();

    void onDataChanged(LocationMonitorResult result);

    /** The GPS signal state changed (RawDataRunner's signal codes). */
    void onGpsStatusChanged(int gpsStatus);

    /** The pedometer's calibration scale factors changed. */
    void onSFDataChanged(float[] scaleFactor);
}
