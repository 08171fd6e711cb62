/*
 * Screens successive location fixes and pedometer readings and, once 30 samples have been recorded
 * and the final checks pass, hands the collected StepEvent to the next stage. update shifts
 * four-slot histories of GPS chord distance (computed in ECEF via toEcef) and pedometer distance
 * change, then runChecks runs a fixed chain of checks where the first failure code wins;
 * checkGpsNoise is the one that calls recordSample. Every call sends a StepResult snapshot to the
 * listener, and on success the reporter also gets status, average frequency and output before its
 * state switches to StepLengthEstimator.
 */
package app.pedestrian;

import static app.pedestrian.ErrorCode.*;

public class StepDetector extends ProcessingStep {
    /**
     * Created lazily by getInstance; volatile so the double-checked locking there does not publish
     * a half-built object.
     */
    public static volatile StepDetector instance = null;

    /**
     * Previous-minus-current ECEF vector from the last calcDistance that saw the coordinates move;
     * prevGpsDiff is its copy as of the prior noise check.
     */
    public double[] gpsDiff;
    public double[] prevGpsDiff;
    /**
     * Running average of pedometer speed; initialize leaves it alone, so it carries across windows
     * until resetAvgFreq clears it.
     */
    public double avgFreq;
    public StepState stepState;
    public StepEvent output;
    public LocationInfo locInfo = new LocationInfo();
    public LocationInfo preLocInfo = new LocationInfo();
    public PedometerState pedoInfo = new PedometerState();
    public PedometerState prePedoInfo = new PedometerState();
    public int sampleCount;
    public double noiseSum;
    /**
     * Newest entry at index 0: distances holds GPS chord lengths and pedoDiffs the matching
     * pedometer distance changes, four updates deep.
     */
    public double[] distances;
    public double[] pedoDiffs;
    /**
     * Sum of absolute speed changes within the current block of ten samples; maxAccum keeps the
     * largest finished block.
     */
    public double accumDistance;
    public double maxAccum;

    // Converts {latitude, longitude (radians), height} to earth-centred cartesian coordinates (WGS84 ellipsoid)
    public static double[] toEcef(double[] latlngHeight) {
        // Expects at least three entries with latitude and longitude already in radians; the
        // height term is added along the surface normal.
        final double sinLat = Math.sin(latlngHeight[0]);
        final double cosLat = Math.cos(latlngHeight[0]);
        final double sinLng = Math.sin(latlngHeight[1]);
        final double cosLng = Math.cos(latlngHeight[1]);

        // Its constant is one minus mDenom's, so nDenom equals mDenom divided by cos(latitude);
        // the x and y terms therefore already carry cos(latitude), and only the height part
        // multiplies by it again.
        final double nDenom = Math.sqrt(Math.tan(latlngHeight[0]) * Math.tan(latlngHeight[0]) * 0.9933056199957391 + 1.0);
        final double mDenom = Math.sqrt(1.0 - 0.006694380004260925 * sinLat * sinLat);
        final double h = latlngHeight[2];

        return new double[]{
                cosLng * 6.378137E06 / nDenom + cosLng * h * cosLat,
                6.378137E06 * sinLng / nDenom + sinLng * h * cosLat,
                6.335439327202763E06 * sinLat / mDenom + h * sinLat
        };
    }

    public static StepDetector getInstance() {
        // Checked again inside the lock so two threads arriving together create just one instance.
        if (instance == null) {
            synchronized (StepDetector.class) {
                if (instance == null) {
                    instance = new StepDetector();
                }
            }
        }
        return instance;
    }

    @Override
    public final void update(final LocationInfo locInfo, final LocationInfo preLocInfo, final PedometerState pedoInfo,
                             final PedometerState prePedoInfo) {
        // Fields are overwritten before the null checks, so reportResult on a null path sees the
        // null locInfo and falls back to speed 0.
        this.locInfo = locInfo;
        this.preLocInfo = preLocInfo;
        this.pedoInfo = pedoInfo;
        this.prePedoInfo = prePedoInfo;

        // Every null input reports its own code and returns before the histories shift, so
        // sampleCount and the sums stay unchanged.
        if (this.locInfo == null) {
            Logger.error("mLocInfo is null");
            reportResult(1, ERROR_LOCATION_INFO_NULL_EXCEPTION.getCode());
            return;
        }

        if (this.preLocInfo == null) {
            Logger.error("mPreLocInfo is null");
            reportResult(1, ERROR_PRE_LOCATION_INFO_NULL_EXCEPTION.getCode());
            return;
        }

        if (this.pedoInfo == null) {
            Logger.error("mPedoInfo is null");
            reportResult(1, ERROR_PEDOMETER_INFO_NULL_EXCEPTION.getCode());
            return;
        }

        if (this.prePedoInfo == null) {
            Logger.error("mPrePedoInfo is null");
            reportResult(1, ERROR_PRE_PEDOMETER_INFO_NULL_EXCEPTION.getCode());
            return;
        }

        // 걸음속도 평균을 계산한다.
        if (this.pedoInfo.getStatus() == 1) {
            this.avgFreq = (this.avgFreq + this.pedoInfo.getSpeed()) * 0.5;
        }

        // 최근 구간의 GPS 거리와 걸음 거리 변화를 쌓아둠
        for (int i = 3; i > 0; i--) {
            this.distances[i] = this.distances[i - 1];
            this.pedoDiffs[i] = this.pedoDiffs[i - 1];
        }

        this.distances[0] = calcDistance();
        this.pedoDiffs[0] = this.pedoInfo.getDistance() - this.prePedoInfo.getDistance();

        // 걸음센서가 Update 되지 않은 상태일 때 처리!!
        if (this.pedoInfo.getStatus() != 1) {
            if (this.preLocInfo.getTimestamp() > 0 && this.pedoDiffs[1] > 0) {
                this.output.sumX += this.distances[0];
            }

            reportResult(1, ERROR_PEDOMETER_NOT_UPDATED.getCode());
            return;
        }

        // The measurement-time code only means fewer than 30 samples so far; the window keeps
        // accumulating and distanceErr is left alone.
        int errorCode = runChecks();
        if (errorCode == ERROR_UNSATISFY_MEAS_TIME.getCode()) {
            reportResult(1, errorCode);
            return;
        } else if (errorCode != SUCCESS.getCode()) {
            // Set before reportResult because that method copies distanceErr into the snapshot.
            this.output.distanceErr = -1;

            this.reportResult(1, errorCode);
            Logger.error(ErrorCode.messageForCode(errorCode));

            // Counters and sums are not reset here, so the next update continues the same window.
            this.reporter.setState(getInstance());
            return;
        }

        this.reportResult(1, errorCode);

        // Order matters: the state switches first, then status, average frequency and output go
        // out, and completion is signalled last.
        this.reporter.setState(StepLengthEstimator.getInstance());
        this.reporter.reportStepStatus(stepState.initialStepStatus);
        this.reporter.reportAverage(this.avgFreq);
        this.reporter.reportOutput(this.output);
        this.reporter.reportCompleted();

        // initialize assigns new objects rather than clearing them, so the StepEvent just passed
        // to reportOutput keeps its values.
        initialize();
    }

    public final int recordSample() {

        // Reached only through checkGpsNoise, so a sample counts only after every earlier check in
        // runChecks has passed.
        this.sampleCount += 1;

        // With the count incremented first, sample 1 sets the start point, sample 15 the mid point
        // plus a sumX snapshot taken before this sample's distance is added, and every sample from
        // 30 on the end point.
        if (this.sampleCount <= 1) {
            this.output.startLatitude = this.locInfo.getLatitude();
            this.output.startLongitude = this.locInfo.getLongitude();
            this.output.startAltitude = this.locInfo.getAltitude();
        } else if (this.sampleCount == 15) {
            this.output.midLatitude = this.locInfo.getLatitude();
            this.output.midLongitude = this.locInfo.getLongitude();
            this.output.midAltitude = this.locInfo.getAltitude();
            this.output.midSumX = this.output.sumX;
        } else if (this.sampleCount >= 30) {
            this.output.endLatitude = this.locInfo.getLatitude();
            this.output.endLongitude = this.locInfo.getLongitude();
            this.output.endAltitude = this.locInfo.getAltitude();
        }

        // sumX collects GPS distance and sumY pedometer distance over the same recorded samples.
        this.output.sumX += this.distances[0];
        this.output.sumY += this.pedoDiffs[0];

        double speedDiff = Math.abs(this.preLocInfo.getSpeed() - this.locInfo.getSpeed());
        // Speed changes count only when the previous fix reported a positive speed.
        if (this.preLocInfo.getSpeed() > 0) {
            this.accumDistance += speedDiff;
        }

        // Blocks close at samples 10, 20 and 30: e.g. changes of 0.4 and 0.2 in the first block
        // give maxAccum 0.6 at sample 10 before the sum restarts.
        if (this.sampleCount % 10 == 0) {
            if (this.maxAccum < this.accumDistance) {
                this.maxAccum = this.accumDistance;
            }
            this.accumDistance = 0;
        }

        // The first call that returns success is the 30th recorded sample.
        if (this.sampleCount < 30) {
            return ERROR_UNSATISFY_MEAS_TIME.getCode();
        }

        // Copied into the output only once the window is long enough.
        this.output.maxAccum = this.maxAccum;
        return SUCCESS.getCode();
    }

    public final double calcDistance() {
        double lat1 = this.preLocInfo.getLatitude();
        double lng1 = this.preLocInfo.getLongitude();
        double h1 = this.preLocInfo.getAltitude();

        double lat2 = this.locInfo.getLatitude();
        double lng2 = this.locInfo.getLongitude();
        double h2 = this.locInfo.getAltitude();

        // Degree to radian
        lat1 *= 0.01745329;
        lng1 *= 0.01745329;

        // Degree to radian
        lat2 *= 0.01745329;
        lng2 *= 0.01745329;

        // Identical coordinates return 0 even if altitude changed, and gpsDiff keeps its value
        // from the last move.
        if (lat2 == lat1 && lng2 == lng1) {
            return 0;
        }

        double[] loc1 = new double[]{lat1, lng1, h1};
        double[] loc2 = new double[]{lat2, lng2, h2};

        double[] p1 = toEcef(loc1);
        double[] p2 = toEcef(loc2);

        // Stored on the instance because checkGpsNoise compares it with the vector from the
        // previous check.
        this.gpsDiff[0] = p1[0] - p2[0];
        this.gpsDiff[1] = p1[1] - p2[1];
        this.gpsDiff[2] = p1[2] - p2[2];

        // Straight-line chord through the ellipsoid frame, not a surface distance; at walking
        // distances the two practically coincide.
        double distance = Math.sqrt(this.gpsDiff[0] * this.gpsDiff[0]
                + this.gpsDiff[1] * this.gpsDiff[1] + this.gpsDiff[2] * this.gpsDiff[2]);
        return distance;
    }

    public final int checkWfDiff() {
        // A previous speed of zero or less forces wfDiff to 0, so the first walking reading after
        // a pause always passes.
        this.stepState.wfDiff = Math.abs(this.pedoInfo.getSpeed() - this.prePedoInfo.getSpeed());

        if (this.prePedoInfo.getSpeed() <= 0.0) {
            this.stepState.wfDiff = 0.0;
        }

        // Mode 1 allows a speed change up to 1.0 and mode 2 up to 0.3; e.g. 2.0 to 2.5 passes mode
        // 1 but fails mode 2, and other modes pass here but fail checkStepStatus.
        if (this.pedoInfo.getMode() == 1) {
            if (this.stepState.wfDiff > 1.0) {
                return ERROR_INVALID_WF_DIFF.getCode();
            }
        } else if (this.pedoInfo.getMode() == 2) {
            if (this.stepState.wfDiff > 0.3) {
                return ERROR_INVALID_WF_DIFF.getCode();
            }
        }

        return SUCCESS.getCode();
    }

    public final int checkDistance2s() {
        // Compares the two latest GPS distances with the two latest pedometer changes: 1.4 + 1.5
        // against 1.3 + 1.2 gives 0.4, well under 7.
        this.stepState.distDiff2s = Math.abs(this.distances[0] + this.distances[1] -
                (this.pedoDiffs[0] + this.pedoDiffs[1]));

        if (this.stepState.distDiff2s > 7.0) {
            return ERROR_ACCUMUL_DISTANCE_DIFF_FOR_2SEC_FAULT.getCode();
        }

        return SUCCESS.getCode();
    }

    public final int checkDistance4s() {
        // Same comparison over all four slots with limit 11; slots not yet filled since initialize
        // are zero.
        this.stepState.distDiff4s = Math.abs(this.distances[0] + this.distances[1] +
                this.distances[2] + this.distances[3] - (this.pedoDiffs[0] + this.pedoDiffs[1] +
                this.pedoDiffs[2] + this.pedoDiffs[3]));

        if (this.stepState.distDiff4s > 11.0) {
            return ERROR_DISTANCE_DIFF_FOR_4SEC_FAULT.getCode();
        }

        return SUCCESS.getCode();
    }

    public final int checkGpsDistance1s() {
        // Only the latest GPS distance is checked, against 12.
        this.stepState.distDiff1s = this.distances[0];

        if (this.stepState.distDiff1s > 12.0) {
            return ERROR_EXCEED_MAX_GPS_DISTANCE_FOR_1SEC.getCode();
        }

        return SUCCESS.getCode();
    }

    public final int checkPreDistDiff() {
        // The latest pedometer change must be positive; zero also fails.
        this.stepState.preDistDiff1s = this.pedoDiffs[0];

        if (this.stepState.preDistDiff1s <= 0.0) {
            return ERROR_PRE_DISTANCE_DIFF_FOR_1SEC_FAULT.getCode();
        }

        return SUCCESS.getCode();
    }

    public final int checkWalkingFreq() {
        this.stepState.walkingFreq = this.pedoInfo.getSpeed();

        // Bounds are inclusive, so 1.5 and 4.5 both pass.
        if (this.stepState.walkingFreq < 1.5 || this.stepState.walkingFreq > 4.5) {
            return ERROR_WALKING_FREQ_FAULT.getCode();
        }

        return SUCCESS.getCode();
    }

    public final int checkGpsNoise() {
        // Accumulated GPS noises
        double noise = Math.sqrt((this.gpsDiff[0] - this.prevGpsDiff[0]) * (this.gpsDiff[0] - this.prevGpsDiff[0])
                + (this.gpsDiff[1] - this.prevGpsDiff[1]) * (this.gpsDiff[1] - this.prevGpsDiff[1])
                + (this.gpsDiff[2] - this.prevGpsDiff[2]) * (this.gpsDiff[2] - this.prevGpsDiff[2]));

        // noise is the size of the change in the difference vector; the first check compares
        // against zeros, so it adds the full first displacement.
        this.noiseSum += noise;
        this.prevGpsDiff = this.gpsDiff.clone();

        // Before the 30th sample this returns the measurement-time code and the noise test below
        // is skipped.
        int errorCode = recordSample();
        if (errorCode != SUCCESS.getCode()) {
            return errorCode;
        }

        // E.g. sumX 40 tolerates noiseSum up to 20; 21 fails.
        if (noiseSum > this.output.sumX * 0.5) {
            return ERROR_HAVING_GPS_NOISE.getCode();
        }

        return SUCCESS.getCode();
    }

    public final int checkGpsAccuracy() {
        this.stepState.gpsAccuracy = this.locInfo.getAccuracy();

        // The default accuracy 0 passes; 17 and above fail.
        if (this.stepState.gpsAccuracy >= 17.0f) {
            return ERROR_GPS_ACCURACY_FAULT.getCode();
        }

        return SUCCESS.getCode();
    }

    public final int checkInitialStatus() {
        // Until a sample is recorded, every attempt re-captures the mode, so only the mode of the
        // first recorded sample becomes binding.
        if (this.sampleCount <= 0) {
            this.stepState.initialStepStatus = this.pedoInfo.getMode();
        }

        // 구간 내 걸음상태가 바뀌는 경우는 실패!
        if (this.stepState.initialStepStatus != this.pedoInfo.getMode()) {
            // Afterwards any mode change within the window fails.
            return ERROR_INITIAL_STEP_STATUS_FAULT.getCode();
        }

        return SUCCESS.getCode();
    }

    public final int checkStepStatus() {
        // Runs after checkGpsNoise, so it is reached only from the 30th recorded sample on;
        // earlier samples are recorded whatever their mode.
        this.stepState.stepStatus = this.pedoInfo.getMode();

        if (this.stepState.stepStatus != 1 &&
                this.stepState.stepStatus != 2) {
            return ERROR_STEP_STATUS_FAULT.getCode();
        }

        return SUCCESS.getCode();
    }

    /**
     * Fixed order, first failure returned; checkGpsNoise must stay after the filters above it
     * because it records the sample.
     */
    public final int runChecks() {
        int errorCode;

        if ((errorCode = checkWfDiff()) != SUCCESS.getCode()) {
            return errorCode;
        }

        if ((errorCode = checkDistance2s()) != SUCCESS.getCode()) {
            return errorCode;
        }

        if ((errorCode = checkDistance4s()) != SUCCESS.getCode()) {
            return errorCode;
        }

        if ((errorCode = checkGpsDistance1s()) != SUCCESS.getCode()) {
            return errorCode;
        }

        if ((errorCode = checkInitialStatus()) != SUCCESS.getCode()) {
            return errorCode;
        }

        if ((errorCode = checkGpsAccuracy()) != SUCCESS.getCode()) {
            return errorCode;
        }

        if ((errorCode = checkWalkingFreq()) != SUCCESS.getCode()) {
            return errorCode;
        }

        if ((errorCode = checkPreDistDiff()) != SUCCESS.getCode()) {
            return errorCode;
        }

        // The measurement-time code is passed up unchanged so update can tell an unfinished window
        // from a failure.
        if ((errorCode = checkGpsNoise()) == ERROR_UNSATISFY_MEAS_TIME.getCode()) {
            return errorCode;
        } else if (errorCode != SUCCESS.getCode()) {
            return errorCode;
        }

        if ((errorCode = checkStepStatus()) != SUCCESS.getCode()) {
            return errorCode;
        }

        return SUCCESS.getCode();
    }

    @Override
    public final String getState() {
        return "ContextAwareStep";
    }

    @Override
    public final void initialize() {
        // avgFreq is deliberately untouched here; see resetAvgFreq.
        this.stepState = new StepState();
        this.output = new StepEvent();

        this.distances = new double[4];
        this.pedoDiffs = new double[4];

        this.gpsDiff = new double[3];
        this.prevGpsDiff = new double[3];

        this.sampleCount = 0;
        this.noiseSum = 0.0;
        this.accumDistance = 0.0;
        this.maxAccum = 0.0;
    }

    public final void resetAvgFreq() {
        this.avgFreq = 0.0;
    }

    public final void reportResult(int frameIndex, int errorCode) {
        Logger.info(Integer.toString(frameIndex) + ", " + Integer.toString(errorCode));

        // The snapshot is built from stepState, output and the counters as they stand, so values
        // from checks not reached this call are whatever the last run left.
        ProcessingStep.StepResult result = new ProcessingStep.StepResult();

        result.setType(frameIndex);
        result.setCode(errorCode);
        result.initialStepStatus = this.stepState.initialStepStatus;
        result.walkingFreq = this.stepState.walkingFreq;
        result.wfDiff = this.stepState.wfDiff;
        result.avgFreq = this.avgFreq;
        result.distDiff1s = this.stepState.distDiff1s;
        result.preDistDiff1s = this.stepState.preDistDiff1s;
        result.distDiff4s = this.stepState.distDiff4s;
        result.distDiff2s = this.stepState.distDiff2s;
        result.sampleCount = this.sampleCount;
        result.noiseSum = this.noiseSum;
        result.sumX = this.output.sumX;
        result.sumY = this.output.sumY;
        // locInfo is null when a missing location is being reported
        result.speed = this.locInfo != null ? this.locInfo.getSpeed() : 0.0f;
        // maxAccum is the running maximum, even before it is copied into output at the 30th
        // sample.
        result.maxAccum = this.maxAccum;
        result.distanceErr = this.output.distanceErr;

        this.listener.onReport(result);
    }

    /**
     * Holds the value each check last computed; both status fields start at 3, which matches
     * neither accepted mode 1 nor 2.
     */
    public class StepState {
        public int stepFlag = 0;

        public float gpsAccuracy = 0.0f;
        public double walkingFreq = 0.0;

        public int stepStatus = 3;
        public int initialStepStatus = 3;

        public double wfDiff = 0.0;
        public double preDistDiff1s = 0.0;

        public double distDiff1s = 0.0;
        public double distDiff4s = 0.0;
        public double distDiff2s = 0.0;
        public double spare = 0.0;
    }
}
