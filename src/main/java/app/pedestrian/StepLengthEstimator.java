/*
 * Singleton processing step that turns a length value and a StepEvent of positions into a step
 * factor, then hands control to the compensator. update maps stepLength to a table bin with
 * selectEliteGene, estimates a factor clamped to [0.8, 1.2] with estimateStepLength, and sends the
 * results through the reporter. Each early exit returns the state machine to StepDetector and
 * reports phase 3 with codes 1 to 3; success reports code 5 and moves to StepLengthCompensator.
 * The table is shared through setFilterState and PositionTracker.applyFilterState.
 */
package app.pedestrian;

public class StepLengthEstimator extends ProcessingStep {

    public int mode;
    public double stepLength;
    /**
     * 1 when estimateStepLength takes the short-elapsed branch, 2 otherwise, which is also the
     * initial value; it is reported through reportErrorCode.
     */
    public int gridType;
    public StepEvent estimationState;
    public CalibrationData filterState;
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object once it is assigned.
     */
    public volatile static StepLengthEstimator instance = null;

    public static StepLengthEstimator getInstance() {
        if (instance == null) {
            synchronized (StepLengthEstimator.class) {
                if (instance == null) {
                    instance = new StepLengthEstimator();
                }
            }
        }
        return instance;
    }

    @Override
    public final void update(final LocationInfo currentLocationInfo, final LocationInfo previousLocationInfo, final PedometerState currentPedometerState, final PedometerState previousPedometerState) {

        // Mode 3 is the default after initialize, so nothing is estimated until setMode picks 1 or
        // 2.
        if (mode == 3) {
            reporter.setState(StepDetector.getInstance());

            reportStatus(3, 1);

            return;
        }

        // Modes other than 1 and 2 give -1 here.
        int eliteGene = selectEliteGene();
        if (eliteGene < 0) {
            reporter.setState(StepDetector.getInstance());

            reportStatus(3, 2);

            return;
        }

        float stepFactor = estimateStepLength(eliteGene);
        if (stepFactor <= 0) {
            reporter.setState(StepDetector.getInstance());

            reportStatus(3, 3);

            return;
        }

        Logger2.info("State = " + Integer.toString(1) +
                ", SF = " + Float.toString(stepFactor) +
                ", EliteGene = " + Integer.toString(eliteGene));

        reportStatus(3, 5);

        // update step factor for step size compensation
        reporter.setState(StepLengthCompensator.getInstance());

        reporter.reportStepStatus(mode);
        reporter.reportErrorCode(gridType);
        reporter.reportProgress(stepFactor, eliteGene);
        reporter.reportEvent(filterState);
        // Writes PositionTracker's static table back into this estimator after it was reported, so
        // the next estimate reads from that table.
        PositionTracker.applyFilterState();
        reporter.reportCompleted();

    }

    /**
     * Latitude and longitude are turned into radians and altitude is kept as is. Both points go
     * through StepDetector's toEcef, and the result is the Euclidean length of their difference.
     */
    public final double distance3D(final double startLatitude, final double startLongitude, final double startAltitude, final double endLatitude, final double endLongitude, final double endAltitude) {

        final double[] startPos = new double[3];
        startPos[0] = startLatitude * 0.01745329;
        startPos[1] = startLongitude * 0.01745329;
        startPos[2] = startAltitude;

        final double[] endPos = new double[3];
        endPos[0] = endLatitude * 0.01745329;
        endPos[1] = endLongitude * 0.01745329;
        endPos[2] = endAltitude;

        final double[] ecefA;
        final double[] ecefB;
        final double[] ecefAB;

        double distance = 0;

        // Equal latitude and longitude return 0 even if the altitudes differ.
        if ((endPos[0] != startPos[0]) || (endPos[1] != startPos[1])) {

            ecefA = StepDetector.getInstance().toEcef(startPos);
            ecefB = StepDetector.getInstance().toEcef(endPos);

            ecefAB = new double[3];
            ecefAB[0] = ecefA[0] - ecefB[0];
            ecefAB[1] = ecefA[1] - ecefB[1];
            ecefAB[2] = ecefA[2] - ecefB[2];

            distance = Math.sqrt(ecefAB[0] * ecefAB[0] + ecefAB[1] * ecefAB[1] + ecefAB[2] * ecefAB[2]);

        }

        return distance;
    }

    /**
     * Starts from the table entry at the chosen bin. Below 60 elapsed units it measures the
     * current-to-reference distance, blends the ratio with three candidate ratios by highWeight,
     * and smooths each toward the prior by lowWeight, keeping the candidate closest to distance /
     * timeBase. Otherwise it smooths length / timeBase toward the prior. With lowWeight w, prior
     * 1.0 and length / timeBase 1.1, the result is 1.0 + 0.1w.
     */
    public final float estimateStepLength(int eliteGene) {
        if (eliteGene < 0) {
            return -1.0f;
        }

        final float[] steps = filterState.getFactors();
        final float priorStep = steps[eliteGene];
        final double[] stepFactors = new double[3];
        final double[] stepEstimates = new double[3];

        if (estimationState.elapsed < 60.0) {

            gridType = 1;
            estimationState.distance = StepLengthEstimator.this.distance3D(estimationState.x, estimationState.y, estimationState.z, estimationState.refX, estimationState.refY, estimationState.refZ);

            estimationState.stepRatio = estimationState.distance / estimationState.length;
            // Anchor against which each candidate's estimate is scored.
            final double anchorStepFactor = estimationState.distance / estimationState.timeBase;

            // candidate distance ratios from mirrored reference positions
            final double[] px = new double[3];
            // Three reference points built from the previous, reference and current positions,
            // each normalized by a matching length. The third reflects the current point through
            // the reference, so for nearby points its distance is about twice the direct one, and
            // px[2] comes out close to stepRatio.
            px[0] = StepLengthEstimator.this.distance3D(estimationState.x, estimationState.y, estimationState.z,
                    estimationState.refX + (estimationState.prevX - estimationState.x), estimationState.refY + (estimationState.prevY - estimationState.y),
                    estimationState.refZ + (estimationState.prevZ - estimationState.z));
            px[0] = px[0] / (estimationState.length + estimationState.prevLength);
            px[1] = StepLengthEstimator.this.distance3D(estimationState.x, estimationState.y, estimationState.z,
                    estimationState.refX + (estimationState.refX - estimationState.prevX), estimationState.refY + (estimationState.refY - estimationState.prevY),
                    estimationState.refZ + (estimationState.refZ - estimationState.prevZ));
            px[1] = px[1] / (estimationState.length + (estimationState.length - estimationState.prevLength));
            px[2] = StepLengthEstimator.this.distance3D(estimationState.x, estimationState.y, estimationState.z,
                    estimationState.refX + (estimationState.refX - estimationState.x), estimationState.refY + (estimationState.refY - estimationState.y),
                    estimationState.refZ + (estimationState.refZ - estimationState.z));
            px[2] = px[2] / (estimationState.length + estimationState.length);

            double minCost = 0;

            // keep the candidate whose estimate is closest to the anchor step factor
            for (int i = 0; i < 3; i++) {
                stepFactors[i] = (estimationState.stepRatio * (1.0 - PedoConstants.highWeight) + px[i] * PedoConstants.highWeight);
                // Moves the prior a lowWeight fraction of the way toward the candidate's factor ×
                // length / timeBase.
                stepEstimates[i] = priorStep + (stepFactors[i] * estimationState.length / estimationState.timeBase - priorStep) * PedoConstants.lowWeight;

                final double cost = Math.abs(anchorStepFactor - stepEstimates[i]);
                if (i == 0) {
                    estimationState.candidateA = px[i];
                    estimationState.stepLengthEst = stepEstimates[i];
                    minCost = cost;
                } else {
                    // Strict comparison, so on a tie the earlier candidate wins; candidateA
                    // records the winning ratio.
                    if (minCost > cost) {
                        estimationState.candidateA = px[i];
                        estimationState.stepLengthEst = stepEstimates[i];
                        minCost = cost;
                    }
                }
            }

        } else {

            gridType = 2;
            estimationState.distance = estimationState.length;
            estimationState.stepLengthEst = priorStep + (estimationState.distance / estimationState.timeBase - priorStep) * PedoConstants.lowWeight;

        }

        double resultantStepLength = estimationState.stepLengthEst;
        // Clamps the result, for example 1.35 to 1.2 and 0.5 to 0.8, so any finite estimate
        // returns within [0.8, 1.2] and update's non-positive check never fires for it.
        if (resultantStepLength > 1.2f) {
            resultantStepLength = 1.2f;
        } else if (resultantStepLength < 0.8f) {
            resultantStepLength = 0.8f;
        }

        return (float) resultantStepLength;
    }

    /**
     * Also writes the clamped value back into stepLength. Mode 1: 2.0 gives value 5, then bin
     * (int) 2.5 = 2, and 2.8 gives value 13, then bin 6. Mode 2: 3.0 gives value 9, then bin 7 + 4
     * = 11, and 4.4 gives value 23, then bin 18. Other modes return -1.
     */
    public final int selectEliteGene() {
        int eliteGene = -1;
        if (mode == 1) {
            if (stepLength < 1.5) {
                stepLength = 1.5;
            } else if (stepLength > 2.8f) {
                stepLength = 2.8f;
            }
            float value = (float) stepLength * 10.0f - 15.0f;
            if (value > 0) {
                eliteGene = (int) (value * 0.5f);
            } else {
                // Reached only when float rounding leaves value at or slightly below 0 at the
                // lower bound; the result, about -0.25, truncates to bin 0.
                eliteGene = (int) ((value - 0.5f) * 0.5f);
            }
            if (eliteGene < 0) {
                eliteGene = 0;
            } else if (eliteGene >= 7) {
                eliteGene = 6;
            }
        } else if (mode == 2) {
            if (stepLength < 2.1f) {
                stepLength = 2.1f;
            } else if (stepLength > 4.4f) {
                stepLength = 4.4f;
            }
            float value = (float) stepLength * 10.0f - 21.0f;
            if (value > 0) {
                eliteGene = 7 + (int) (value * 0.5f);
            } else {
                // Same lower-bound rounding case as mode 1, giving bin 7.
                eliteGene = 7 + (int) ((value - 0.5f) * 0.5f);
            }
            if (eliteGene < 7) {
                eliteGene = 7;
            } else if (eliteGene >= 19) {
                eliteGene = 18;
            }
        }
        return eliteGene;
    }

    @Override
    public final String getState() {
        return "StepLengthEstimationStep";
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Does not touch filterState, so a table set earlier stays in place.
     */
    @Override
    public final void initialize() {
        mode = 3;
        stepLength = 0;
        estimationState = new StepEvent();
        gridType = 2;
    }

    public final void setFilterState(CalibrationData filterState) {
        this.filterState = filterState;
    }

    public final void setEstimationState(StepEvent estimationState) {
        this.estimationState = estimationState;
    }

    public final void setStepLength(double stepLength) {
        this.stepLength = stepLength;
    }

    /**
     * Copies five measurement fields from estimationState. eventSink is called without a null
     * check, so it must be set before update runs.
     */
    public void reportStatus(final int phase, final int errorCode) {
        Logger2.info(Integer.toString(phase)+ ", "+ Integer.toString(errorCode));

        final StepEvent stepEvent = new StepEvent();

        stepEvent.setPhase(phase);
        stepEvent.setCode(errorCode);
        stepEvent.distance = estimationState.distance;
        stepEvent.secondary = estimationState.secondary;
        stepEvent.candidateA = estimationState.candidateA;
        stepEvent.length = estimationState.length;
        stepEvent.timeBase = estimationState.timeBase;

        // notify the event sink of the phase result
        eventSink.reportOutput(stepEvent);
    }

}
