package app.pedestrian;

/**
 * calcDistance reads latitude and longitude as degrees and altitude as metres. checkGpsAccuracy
 * rejects accuracy of 17 or more.
 */
public class LocationInfo implements Cloneable {

    public long timestamp;
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float bearing;
    public float speed;
    public int satelliteCount;

    public LocationInfo() {
        // A timestamp of 0 is read by StepDetector as having no earlier fix, which suppresses sumX
        // growth while the pedometer is not updated.
        this.timestamp = 0;
        this.latitude = 0;
        this.longitude = 0;
        this.altitude = 0;
        this.accuracy = 0;
        this.bearing = 0;
        this.speed = 0;
        this.satelliteCount = 0;
    }

    @Override
    public LocationInfo clone() {
        // Built through a new instance rather than super.clone(), so no CloneNotSupportedException
        // arises. Every field is primitive, so the copy shares no state with the original.
        LocationInfo copy = new LocationInfo();

        copy.setTimestamp(this.timestamp);
        copy.setLatitude(this.latitude);
        copy.setLongitude(this.longitude);
        copy.setAltitude(this.altitude);
        copy.setAccuracy(this.accuracy);
        copy.setBearing(this.bearing);
        copy.setSpeed(this.speed);
        copy.setSatelliteCount(this.satelliteCount);

        return copy;

    }

    /**
     * @return the accuracy
     */
    public final float getAccuracy() {
        return accuracy;
    }

    /**
     * @return the altitude
     */
    public final double getAltitude() {
        return altitude;
    }

    /**
     * @return the speed
     */
    public final float getSpeed() {
        return speed;
    }

    /**
     * @return the latitude
     */
    public final double getLatitude() {
        return latitude;
    }

    /**
     * @return the longitude
     */
    public final double getLongitude() {
        return longitude;
    }

    /**
     * @return the bearing
     */
    public final float getBearing() {
        return bearing;
    }

    /**
     * @return the timestamp
     */
    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * @return the satelliteCount
     */
    public final int getSatelliteCount() {
        return satelliteCount;
    }

    /**
     * @param accuracy the accuracy to set
     */
    public final void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * @param altitude the altitude to set
     */
    public final void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /**
     * @param speed the speed to set
     */
    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * @param latitude the latitude to set
     */
    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * @param longitude the longitude to set
     */
    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * @param bearing the bearing to set
     */
    public final void setBearing(float bearing) {
        this.bearing = bearing;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @param satelliteCount the satelliteCount to set
     */
    public final void setSatelliteCount(int satelliteCount) {
        this.satelliteCount = satelliteCount;
    }

}
