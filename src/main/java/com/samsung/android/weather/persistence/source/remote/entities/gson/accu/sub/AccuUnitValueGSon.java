package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * One measured value, as text: {"Value": ..}.
 */
public class AccuUnitValueGSon {
    String Value;

    public String getValue() {
        return Value;
    }
}
