package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * The sun's or moon's rise and set: EpochRise and EpochSet as epoch seconds in text form, which
 * the mapper parses.
 */
public class AccuSunnMoonGSon {
    String EpochRise;
    String EpochSet;

    public String getEpochRise() {
        return EpochRise;
    }

    public String getEpochSet() {
        return EpochSet;
    }
}
