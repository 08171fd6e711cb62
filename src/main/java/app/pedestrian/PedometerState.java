/*
 * Holds one pedometer reading: a timestamp, three step counters, distance, altitude, slope, speed,
 * a status flag and a mode, each a public primitive field that also has a final getter and setter.
 * clone builds a fresh instance through the setters instead of calling Object.clone, so it never
 * throws CloneNotSupportedException. PositionTracker keeps current and previous copies of this
 * type and edits them as readings arrive.
 */
package app.pedestrian;

public class PedometerState implements Cloneable{

    public long timestamp = 0;
    public long xSteps = 0;
    public long ySteps = 0;
    public long zSteps = 0;
    public double distance = 0;
    public double altitude = 0;
    /**
     * Has no initializer but, like the other numeric fields, starts at 0.0.
     */
    public double slope;
    public double speed = 0;
    public int status = 0;
    /**
     * Defaults to 3; PositionTracker.processPedometer reads 3 as "advance xSteps", and selectMode
     * writes 3 when neither xSteps nor ySteps grew.
     */
    public int mode = 3;

    /**
     * Narrows the return type to PedometerState, so callers need no cast, and copies all ten
     * fields. They are all primitives, so changing the copy never changes the original and the
     * reverse holds too.
     */
    @Override
    public PedometerState clone(){
        // the z step count is copied too
        PedometerState pedometerState = new PedometerState();
        pedometerState.setSpeed(this.getSpeed());
        pedometerState.setYSteps(this.getYSteps());
        pedometerState.setZSteps(this.getZSteps());
        pedometerState.setXSteps(this.getXSteps());
        pedometerState.setDistance(this.getDistance());
        pedometerState.setAltitude(this.getAltitude());
        pedometerState.setMode(this.getMode());
        pedometerState.setTimestamp(this.getTimestamp());
        pedometerState.setStatus(this.getStatus());
        pedometerState.setSlope(this.getSlope());
        return pedometerState;
    }

    public final double getDistance() {
        return distance;
    }

    public final long getYSteps() {
        return ySteps;
    }

    public final double getAltitude() {
        return altitude;
    }

    public final double getSlope() {
        return slope;
    }

    public final int getMode() {
        return mode;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final long getZSteps() {
        return zSteps;
    }

    public final long getXSteps() {
        return xSteps;
    }

    public final double getSpeed() {
        return speed;
    }

    public final int getStatus() {
        return status;
    }

    public final void setDistance(final double distance) {
        this.distance = distance;
    }

    public final void setYSteps(final long ySteps) {
        this.ySteps = ySteps;
    }

    public final void setAltitude(final double altitude) {
        this.altitude = altitude;
    }

    public final void setSlope(final double slope) {
        this.slope = slope;
    }

    public final void setMode(final int mode) {
        this.mode = mode;
    }

    public final void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setZSteps(final long zSteps) {
        this.zSteps = zSteps;
    }

    public final void setStatus(final int status) {
        this.status = status;
    }

    public final void setXSteps(final long xSteps) {
        this.xSteps = xSteps;
    }

    public final void setSpeed(final double speed) {
        this.speed = speed;
    }
}
