package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * A location's time zone: its offset from GMT in hours (text) and whether daylight saving is on
 * ("true"/"false").
 */
public class AccuTimeZoneGSon {
    String GmtOffset;
    String IsDaylightSaving;

    public String getGmtOffset() {
        return GmtOffset;
    }

    public String getIsDaylightSaving() {
        return IsDaylightSaving;
    }
}
