/*
 * Combines GPS fixes and pedometer readings, keeping a current and a previous copy of each.
 * processPedometer clones a reading, rebuilds its step counters from the previous reading, derives
 * speed and mode, and marks status 1. processGpsFix clones a fix, stores a bearing in the fix's
 * speed field, and passes both pairs to whichever processing step the state machine holds. It then
 * marks status 0 and rolls current into previous. The constructor wires the state machine to three
 * step singletons and resets everything through initialize. A static calibration object is shared
 * with the step-length estimator.
 */
package app.pedestrian;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PositionTracker {
    /**
     * Built as a StateManager that starts on StepDetector, and registered as a listener on
     * StepDetector, StepLengthEstimator and StepLengthCompensator, so all three report back to the
     * same object.
     */
    public final StepReporter stateMachine;
    /**
     * Static, so every tracker shares it; setFilterState writes it and applyFilterState pushes it
     * into the estimator singleton, which StepLengthEstimator.update also triggers.
     */
    public static CalibrationData filterState;
    public LocationInfo currentFix;
    public PedometerState currentPedometer;
    public LocationInfo previousFix;
    public PedometerState previousPedometer;
    /**
     * Fair lock; in this class it is only taken around the writes to currentPedometer's status,
     * not around the other fields.
     */
    public final Lock stateLock = new ReentrantLock(true);

    /**
     * The state machine must exist before initialize runs, because initialize calls setState on
     * it.
     */
    public PositionTracker() {
        stateMachine = new StateManager(StepDetector.getInstance());
        StepDetector.getInstance().addListener(stateMachine);
        StepLengthEstimator.getInstance().addListener(stateMachine);
        StepLengthCompensator.getInstance().addListener(stateMachine);
        //Initialize the components
        initialize();
    }

    /**
     * Pushes the shared static value, which is null until setFilterState is called, into the
     * estimator singleton.
     */
    public static void applyFilterState() {
        StepLengthEstimator.getInstance().setFilterState(filterState);
    }

    /**
     * Multiplying by 0.01745329 turns degrees into radians. delta is the central angle from the
     * spherical law of cosines, and heading is the initial bearing from that angle, turned back
     * into degrees by 57.29577951.
     */
    public final float bearingBetween(double prevLat, double prevLon, double currLat, double currLon) {

        double[] previousPos = {prevLat * 0.01745329, prevLon * 0.01745329};
        double[] currentPos = {currLat * 0.01745329, currLon * 0.01745329};

        double delta = Math.acos(Math.sin(previousPos[0]) * Math.sin(currentPos[0]) +
                Math.cos(previousPos[0]) * Math.cos(currentPos[0]) * Math.cos(previousPos[1] - currentPos[1]));

        double unit = Math.cos(previousPos[0]) * Math.sin(delta);

        // unit is zero when both points coincide (delta 0) or at a pole. The previous fix's speed
        // field is returned, which processGpsFix filled with the last bearing, so the old heading
        // is kept.
        if (unit <= 0) return previousFix.getSpeed();

        double heading = Math.acos((Math.sin(currentPos[0]) - Math.sin(previousPos[0]) * Math.cos(delta)) / unit) * 57.29577951;

        // Rounding can push the acos argument just outside [-1, 1], which gives NaN; the last
        // bearing is kept then as well.
        if (Double.isNaN(heading) || Double.isInfinite(heading)) return previousFix.getSpeed();

        // acos only yields 0 to 180 degrees, so westward movement is mirrored: a due-west step
        // gives 90 from acos and becomes 270.
        if (Math.sin(currentPos[1] - previousPos[1]) < 0)
            heading = 360 - heading;

        return (float) heading;
    }

    /**
     * xSteps is tested first, so if both counters grew the mode is 1. A zSteps increase alone, or
     * no increase at all, both give 3.
     */
    public final void selectMode() {
        // Determine the mode from the step counter that advanced
        if (previousPedometer.getXSteps() < currentPedometer.getXSteps())
            currentPedometer.setMode(1);
        else if (previousPedometer.getYSteps() < currentPedometer.getYSteps())
            currentPedometer.setMode(2);
        else
            currentPedometer.setMode(3);
    }

    /**
     * A positive incoming speed is kept. Otherwise the speed is derived from the deltas, and each
     * of altitude, distance delta and time delta must be positive or the reading is 0. Example:
     * altitude 5, distance delta 100, time delta 20 gives 100 / 20 * 3.6 = 18 and 5 / 18 ≈ 0.278.
     * If the previous speed was 0.5, the result is (0.278 + 0.5) / 2 ≈ 0.389. The averaging also
     * runs when the reading is 0, so that case halves the previous speed.
     */
    public final void computeSpeed() {

        double reading;

        if (currentPedometer.getSpeed() > 0)
            reading = currentPedometer.getSpeed();

        else { // estimate from the change since the previous pedometer state
            double deltaDistance = currentPedometer.getDistance() - previousPedometer.getDistance();
            long deltaTime = currentPedometer.getTimestamp() - previousPedometer.getTimestamp();
            reading = 0;

            if ((currentPedometer.getAltitude() > 0) && (deltaDistance > 0) && (deltaTime > 0))
                reading = currentPedometer.getAltitude() / (deltaDistance / deltaTime * 3.6);
            if (previousPedometer.getSpeed() > 0)
                reading = (reading + previousPedometer.getSpeed()) * 0.5;
        }
        currentPedometer.setSpeed(reading);
    }

    /**
     * Replaces all four snapshots with default objects whose timestamps are 0, so the first fix or
     * reading with a positive timestamp passes the staleness checks. The state machine returns to
     * StepDetector, and each step singleton is reset. The estimator receives the shared static
     * value, which may still be null.
     */
    public final void initialize(){
        currentFix = new LocationInfo();
        previousFix = new LocationInfo();
        currentPedometer = new PedometerState();
        previousPedometer = new PedometerState();

        //Initialize the state machine
        stateMachine.setState(StepDetector.getInstance());
        StepDetector.getInstance().initialize();
        StepDetector.getInstance().resetAvgFreq();

        StepLengthEstimator.getInstance().initialize();
        StepLengthEstimator.getInstance().setFilterState(filterState);

        StepLengthCompensator.getInstance().initialize();
    }

    /**
     * Returns an ErrorCode number instead of throwing. The order matters: null check, clone, then
     * staleness check. On a stale fix, currentFix already holds the rejected clone, but
     * previousFix stays unchanged.
     */
    public final int processGpsFix(final LocationInfo fix) {

        if(fix == null) {
            final ErrorCode errorCode = ErrorCode.ERROR_MSG_NULL_EXCEPTION;
            Logger2.error(errorCode.getMessage());
            return errorCode.getCode();
        }

        currentFix = fix.clone();

        // An equal timestamp counts as stale, just like an older one.
        if(previousFix.getTimestamp() >= currentFix.getTimestamp()) {
            // stop processing since timestamp hasn't updated
            previousPedometer = currentPedometer.clone();
            final ErrorCode errorCode = ErrorCode.ERROR_GPS_NOT_UPDATED;
            Logger2.error(errorCode.getMessage());
            return errorCode.getCode();
        }

        // update heading wrt geodetic north
        currentFix.setSpeed(bearingBetween(previousFix.getLatitude(), previousFix.getLongitude(), currentFix.getLatitude(), currentFix.getLongitude()));

        // Runs before the roll-over below, so the active step still sees the older fix and reading
        // as the "previous" arguments.
        stateMachine.getState().update(currentFix, previousFix, currentPedometer, previousPedometer);

        // The lock guards only this status write, which marks a fix as the latest input
        // (processPedometer writes 1).
        stateLock.lock();
        try {
            currentPedometer.setStatus(0);
        } finally {
            stateLock.unlock();
        }

        // Rolls clones, not references, into the previous slots, so later edits to the current
        // objects cannot change them.
        previousPedometer = currentPedometer.clone();
        previousFix = currentFix.clone();

        // Writes one comma-separated line: the fix columns first, then the pedometer columns. The
        // seventh column is the bearing, because it was stored in the fix's speed field.
        Logger2.info(Long.toString(currentFix.getTimestamp()) +", "+
                Double.toString(currentFix.getLatitude()) +", "+
                Double.toString(currentFix.getLongitude()) +", "+
                Double.toString(currentFix.getAltitude()) +", "+
                Float.toString(currentFix.getAccuracy()) +", "+
                Float.toString(currentFix.getBearing()) +", "+
                Float.toString(currentFix.getSpeed()) +", "+
                Integer.toString(currentFix.getSatelliteCount()) +", "+
                Long.toString(currentPedometer.getTimestamp()) +", "+
                Double.toString(currentPedometer.getDistance()) +", "+
                Double.toString(currentPedometer.getSlope()) +", "+
                Double.toString(currentPedometer.getAltitude()) +", "+
                Integer.toString(currentPedometer.getMode()) +", "+
                Double.toString(currentPedometer.getSpeed()));

        return ErrorCode.SUCCESS.getCode();
    }

    /**
     * Only processGpsFix moves readings into previousPedometer, so the deltas here keep growing
     * from the last fix until the next one. The caller's object is only written at the end,
     * through setSpeed.
     */
    public final int processPedometer(PedometerState pedometer) {

        if(pedometer == null) {
            final ErrorCode errorCode = ErrorCode.ERROR_MSG_NULL_EXCEPTION;
            Logger2.error(errorCode.getMessage());
            return errorCode.getCode();
        }

        currentPedometer = pedometer.clone();

        // This is a timestamp difference, not a step count, and it is added to the counter that
        // the incoming mode selects.
        long deltaStep = currentPedometer.getTimestamp() - previousPedometer.getTimestamp();

        // Example: previous timestamp 1000 and xSteps 50, input timestamp 1200 with mode 3, gives
        // xSteps 250 while y and z are copied. Mode 4 adds to ySteps, and any other mode adds to
        // zSteps.
        if (currentPedometer.getMode() == 3) {
            currentPedometer.setXSteps(previousPedometer.getXSteps() + deltaStep);
            currentPedometer.setYSteps(previousPedometer.getYSteps());
            currentPedometer.setZSteps(previousPedometer.getZSteps());
        } else if (currentPedometer.getMode() == 4) {
            currentPedometer.setXSteps(previousPedometer.getXSteps());
            currentPedometer.setYSteps(previousPedometer.getYSteps() + deltaStep);
            currentPedometer.setZSteps(previousPedometer.getZSteps());
        } else {
            currentPedometer.setXSteps(previousPedometer.getXSteps());
            currentPedometer.setYSteps(previousPedometer.getYSteps());
            currentPedometer.setZSteps(previousPedometer.getZSteps() + deltaStep);
        }

        // Checked after the counters are rebuilt; on a stale reading, currentPedometer keeps the
        // rejected clone and nothing is logged.
        if(previousPedometer.getTimestamp() >= currentPedometer.getTimestamp()) {
            // stop processing since timestamp hasn't updated
            final ErrorCode errorCode = ErrorCode.ERROR_PEDOMETER_NOT_UPDATED;
            return errorCode.getCode();
        }

        // Past the staleness check the delta is positive, so selectMode maps input mode 3 to 1,
        // input mode 4 to 2, and any other mode to 3, overwriting the mode the caller sent.
        computeSpeed();

        selectMode();

        stateLock.lock();
        try {
            currentPedometer.setStatus(1);
        } finally {
            stateLock.unlock();
        }

        // hand the computed speed back to the caller
        pedometer.setSpeed(currentPedometer.getSpeed());

        return ErrorCode.SUCCESS.getCode();
    }

    /**
     * Writes the static field, so the change reaches every tracker and the estimator singleton
     * right away.
     */
    public final void setFilterState(final CalibrationData filterState) {
        PositionTracker.filterState = filterState;
        applyFilterState();
    }

}
