package app.pedestrian;

public interface StepListener {

    /**
     * Callback method to report output data.
     *
     * @param result the reported result
     */
    void onReport(ProcessingStep.StepResult result);

    /**
     * StepDetector sends exactly one onReport per update, failures included.
     */
    void onEvent(final CalibrationData data);
}
