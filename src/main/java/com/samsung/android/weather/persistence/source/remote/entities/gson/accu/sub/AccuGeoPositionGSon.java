/*
 * Holds a position as Latitude and Longitude Strings plus an Elevation object, through plain
 * accessors. The coordinates need parsing for numeric use, and unset values read as null.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

public class AccuGeoPositionGSon {

    public AccuUnitGSon getElevation() {
        return Elevation;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setElevation(AccuUnitGSon elevation) {
        Elevation = elevation;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    AccuUnitGSon Elevation;

    String Latitude;

    String Longitude;
}
