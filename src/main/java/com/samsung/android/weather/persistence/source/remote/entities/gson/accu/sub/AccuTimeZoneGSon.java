package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * A location's time zone: its code, name, offset from GMT in hours (text) and whether daylight
 * saving is on ("true"/"false").
 */
public class AccuTimeZoneGSon {
    String Code;
    String Name;
    String GmtOffset;
    String IsDaylightSaving;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getGmtOffset() {
        return GmtOffset;
    }

    public String getIsDaylightSaving() {
        return IsDaylightSaving;
    }
}
