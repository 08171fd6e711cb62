package app.pedestrian;

/**
 * One state of the step-length calibration (detection, estimation, compensation). The state
 * manager it reports to switches between them; the engine that listens gets each state's results
 * and the new calibration factors.
 */
public abstract class ProcessingStep implements StepContext {
    public StepReporter reporter;
    public StepListener listener;
    public EventSink eventSink;

    /** Where a state's phase results and new calibration go. */
    public interface EventSink {
        void reportOutput(StepEvent event);
        void reportCalibration(CalibrationData data);
    }

    public void addListener(StepReporter reporter) {
        this.reporter = reporter;
    }

    /** The listener gets the results; the event sink hands phase results and factors to it. */
    public void addListener(final StepListener listener) {
        this.listener = listener;
        this.eventSink = new EventSink() {
            @Override
            public void reportOutput(StepEvent event) {
                listener.onReport(event);
            }

            @Override
            public void reportCalibration(CalibrationData data) {
                listener.onEvent(data);
            }
        };
    }

    /** A state's result for one update: the checks' values and the result code. */
    public static class StepResult {
        public int type;
        public int code;
        public int initialStepStatus;
        public double walkingFreq;
        public double wfDiff;
        public double avgFreq;
        public double distDiff1s;
        public double preDistDiff1s;
        public double distDiff2s;
        public double distDiff4s;
        public int sampleCount;
        public double noiseSum;
        public double sumX;
        public double sumY;
        public float speed;
        public double maxAccum;
        public int distanceErr;

        // Values of the debug report the engine passes on.
        public int timestamp;
        public double walkingFrequency;
        public double stepCount;
        public double stepLength;
        public double pedometerDistance;
        public int gpsDistance;
        public double gpsSpeed;
        public double gpsAccuracy;
        public double usedSatellites;
        public int bearing;
        public float bearingDiff;
        public int latitude;
        public double longitude;
        public double altitude;
        public double distanceDiff1Sec;
        public double distanceDiff2Sec;
        public double distanceDiff4Sec;
        public double durationTime;
        public float measurementTime;
        public int errorCode;

        public void setType(int type) {
            this.type = type;
        }

        public void setCode(int code) {
            this.code = code;
            this.errorCode = code;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public int getStepStatus() {
            return initialStepStatus;
        }
    }
}
