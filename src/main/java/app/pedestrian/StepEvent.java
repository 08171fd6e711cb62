package app.pedestrian;

/**
 * What a calibration state hands on: the detector's collected window (positions at its start,
 * middle and end, GPS and pedometer sums) that the estimator works on, and each phase's result.
 */
public class StepEvent extends ProcessingStep.StepResult {
    public int phase;

    // The detector's window.
    public double startLatitude;
    public double startLongitude;
    public double startAltitude;
    public double midLatitude;
    public double midLongitude;
    public double midAltitude;
    public double endLatitude;
    public double endLongitude;
    public double endAltitude;
    public double midSumX;

    // The estimator's view of the window and its results.
    public double x;
    public double y;
    public double z;
    public double prevX;
    public double prevY;
    public double prevZ;
    public double refX;
    public double refY;
    public double refZ;
    public double length;
    public double prevLength;
    public double timeBase;
    public double elapsed;
    public double distance;
    public double stepRatio;
    public double secondary;
    public double candidateA;
    public double stepLengthEst;

    // The compensator's results.
    public int stepBin;
    public float stepFactor;
    public float alpha;
    public float beta;

    public void setPhase(int phase) {
        this.phase = phase;
    }
}
