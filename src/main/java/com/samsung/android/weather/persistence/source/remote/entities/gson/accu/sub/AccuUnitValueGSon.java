package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * One measured value with its unit, as text: {"Value": .., "Unit": .., "UnitType": ..}.
 */
public class AccuUnitValueGSon {
    String Unit;
    int UnitType;
    String Value;

    public String getUnit() {
        return Unit;
    }

    public int getUnitType() {
        return UnitType;
    }

    public String getValue() {
        return Value;
    }
}
