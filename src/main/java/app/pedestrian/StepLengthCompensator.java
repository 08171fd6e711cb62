/*
 * Singleton processing step that blends a step factor into a table of per-bin factors kept in a
 * CalibrationData object. update checks that an event sink and a table are present, runs
 * updateFilter, reports a copy of the table, and always returns the state machine to StepDetector.
 * updateFilter smooths the chosen bin with weight alpha and its two neighbours with weight beta,
 * staying inside bins 0 to 6 for mode 1 or 7 to 18 for mode 2. The factor, bin, mode, sensitivity
 * and table are set through setters before update runs.
 */
package app.pedestrian;

public class StepLengthCompensator extends ProcessingStep {
    public float stepFactor;
    public int stepBin;
    public int mode;
    public int sensitivityLevel;
    public float alpha;
    public float beta;
    public CalibrationData filterState;
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object once it is assigned.
     */
    public volatile static StepLengthCompensator instance = null;

    public static StepLengthCompensator getInstance() {
        if (instance == null) {
            synchronized (StepLengthCompensator.class) {
                if (instance == null) {
                    instance = new StepLengthCompensator();
                }
            }
        }
        return instance;
    }

    /**
     * Every path ends on StepDetector, so this step handles one update call at a time. Phase 4
     * uses code 1 for a missing sink, 2 for a missing table and 3 for success.
     */
    @Override
    public final void update(final LocationInfo currentLocationInfo, final LocationInfo previousLocationInfo, final PedometerState currentPedometerState, final PedometerState previousPedometerState) {
        if (eventSink == null) {
            final ErrorCode errorCode = ErrorCode.ERROR_HANDLER_NULL_EXCEPTION;
            Logger2.error(errorCode.getMessage());
            // reportStatus skips notification when eventSink is null, so this path only logs.
            reportStatus(4, 1);

            reporter.setState(StepDetector.getInstance());
            return;
        }

        if (filterState == null) {
            final ErrorCode errorCode = ErrorCode.ERROR_CONTEXT_NULL_EXCEPTION;
            Logger2.error(errorCode.getMessage());
            reportStatus(4, 2);

            reporter.setState(StepDetector.getInstance());
            return;
        }

        updateFilter();

        reportStatus(4, 3);

        // report a copy of the filter state
        final CalibrationData copyCalibrationState = new CalibrationData();
        // The factor array is cloned so the receiver of the report cannot change the live table.
        copyCalibrationState.setFactors(filterState.getFactors().clone());
        copyCalibrationState.setStatus(filterState.getStatus());
        copyCalibrationState.setSampleCount(filterState.getSampleCount());
        copyCalibrationState.setDistance(filterState.getDistance());

        eventSink.reportCalibration(copyCalibrationState);

        // return to step detection
        reporter.setState(StepDetector.getInstance());

    }

    /**
     * Level 1 uses alpha 0.8 and any other level uses 0.6, with beta 0.3 either way. Example in
     * mode 1: bin 3, factor 1.0 and every entry 0.9 with alpha 0.6 gives entry 3 = 0.6 × 1.0 + 0.4
     * × 0.9 = 0.96, and entries 2 and 4 = 0.3 × 1.0 + 0.7 × 0.9 = 0.93. The array must be long
     * enough to index stepBin.
     */
    public final void updateFilter() {
        // update alpha and beta
        if (sensitivityLevel == 1) {
            alpha = 0.8f;
            beta = 0.3f;
        } else {
            alpha = 0.6f;
            beta = 0.3f;
        }

        // The logged state is always the literal 1.
        Logger2.info("State = " + Integer.toString(1) + ", SF = " + Float.toString(stepFactor)
                + ", SF_bin = " + Integer.toString(stepBin));

        int numFreqBins;
        int startFreqBin;

        // update filter
        float[] factors = filterState.getFactors().clone();

        if (mode == 1) {
            numFreqBins = 7;
            startFreqBin = 0;

            factors[stepBin] = alpha * stepFactor + (1.0f - alpha) * factors[stepBin];

            // Neighbours outside the mode's window are skipped: bin 0 updates only bin 1, and bin
            // 6 updates only bin 5.
            if ((stepBin - 1) >= startFreqBin) {
                factors[stepBin - 1] = beta * stepFactor + (1.0f - beta) * factors[stepBin - 1];
            }
            if ((stepBin + 1) < (startFreqBin + numFreqBins)) {
                factors[stepBin + 1] =  stepFactor * beta + (1.0f - beta) * factors[stepBin + 1];
            }

        } else if (mode == 2) {
            // Window 7 to 18; for bin 7, bin 6 is below the start and is not touched, so one
            // mode's bins never change the other's.
            numFreqBins = 12;
            startFreqBin = 7;

            factors[stepBin] = alpha * stepFactor + (1 - alpha) * factors[stepBin];
            if ((stepBin - 1) >= startFreqBin) {
                factors[stepBin - 1] = beta * stepFactor + (1 - beta) * factors[stepBin - 1];
            }
            if ((stepBin + 1) < (startFreqBin + numFreqBins)) {
                factors[stepBin + 1] = stepFactor * beta + (1 - beta) * factors[stepBin + 1];
            }

        } else {
            // Any other mode, including the default 3 from initialize, only sets status 2 and
            // leaves the factors as they were.
            filterState.setStatus(2);
            return;
        }

        // On success status becomes 1, the sample-count field receives the bin index, and the
        // distance field receives the step factor.
        filterState.setFactors(factors);
        filterState.setStatus(1);
        filterState.setSampleCount(stepBin);
        filterState.setDistance(stepFactor);
    }

    @Override
    public final String getState() {
        return "StepLengthCompensationStep";
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Replaces any table set earlier through setFilterState with a new CalibrationData. Mode 3
     * means updateFilter does no blending until setMode changes it.
     */
    @Override
    public final void initialize() {
        mode = 3;
        stepFactor = 0;
        stepBin = 0;
        filterState = new CalibrationData();
        sensitivityLevel = 2;
        alpha = 0;
        beta = 0;
    }

    public final void setSensitivityLevel(int sensitivityLevel) {
        this.sensitivityLevel = sensitivityLevel;
    }

    public final void setFilterState(CalibrationData filterState) {
        this.filterState = filterState;
    }

    public final void setStepFactorAndBin(float stepFactor, int stepBin) {
        this.stepFactor = stepFactor;
        this.stepBin = stepBin;
    }

    /**
     * On the error paths in update, alpha and beta still hold the previous run's values, or 0
     * after initialize.
     */
    public final void reportStatus(final int phase, final int errorCode) {
        Logger2.info(Integer.toString(phase)+ ", "+ Integer.toString(errorCode));

        final StepEvent stepEvent = new StepEvent();

        stepEvent.setPhase(phase);
        stepEvent.setCode(errorCode);
        stepEvent.stepBin = stepBin;
        stepEvent.stepFactor = stepFactor;
        stepEvent.alpha = alpha;
        stepEvent.beta = beta;

        // notify the event sink of the phase result
        if (eventSink != null) {
            eventSink.reportOutput(stepEvent);
        }
    }

}
