/*
 * Holds one reading as three strings: unit, unit type and value. Value is text, not a number, so
 * callers must parse it themselves and handle null or malformed input.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

public class HuaUnitValueGSon {
    String Unit;
    String UnitType;
    String Value;

    public String getUnit() {
        return Unit;
    }

    public String getUnitType() {
        return UnitType;
    }

    public String getValue() {
        return Value;
    }

    public void setUnit(String unit) {
        this.Unit = unit;
    }

    public void setUnitType(String unitType) {
        this.UnitType = unitType;
    }

    public void setValue(String value) {
        this.Value = value;
    }
}
