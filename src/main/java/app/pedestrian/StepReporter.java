/*
 * Receives a stage's status, average, output and completion; setState and getState hold the
 * current StepContext, which is how StepDetector passes control onward.
 */
package app.pedestrian;

public interface StepReporter {
    void reportOutput(StepEvent outputData);
    void reportProgress(float progress, int sensitivity);
    void reportAverage(double averageFreq);
    void reportStepStatus(int stepStatus);
    void setState(StepContext state);
    void reportErrorCode(int frameIndex);
    void reportCompleted();
    StepContext getState();
    void reportEvent(CalibrationData data);
}
