/*
 * Contract for one processing stage: update takes current and previous location and pedometer
 * readings.
 */
package app.pedestrian;

public interface StepContext {
    void update(final LocationInfo mLocInfo, final LocationInfo mPreLocInfo,
                final PedometerState mPedoInfo, final PedometerState mPrePedoInfo);
    String getState();
    void initialize();
}
