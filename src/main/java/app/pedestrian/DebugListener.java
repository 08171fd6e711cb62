/*
 * Callbacks that expose internal diagnostic values. notifyDebugInfo passes one positional snapshot
 * of position, distance and algorithm figures, and the two updatePedoCalibrationSF overloads
 * deliver calibration statistics, one also carrying step factor and bias.
 */
package app.pedestrian;

public interface DebugListener {
    void notifyDebugInfo(int orientState, int groundState, double latitude, double longitude, double altitude,
                         double distance, int sf, double unpredictable, double gearModel, double conType, int stepStatus,
                         float frameAccuracy, int algoType, double bias, double prevDistance, double wfDiff,
                         double pfEnt, double stat, double statQ, float X, float Y);
    void updatePedoCalibrationSF(int stepFactor, float bias, float[] stat);
    void updatePedoCalibrationSF(float[] stat);
}
