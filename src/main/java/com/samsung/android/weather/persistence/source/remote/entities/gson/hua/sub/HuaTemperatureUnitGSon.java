/*
 * Holds a maximum and a minimum, each a HuaUnitGSon. Either may be null, and nothing checks that
 * the maximum is not below the minimum.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

public class HuaTemperatureUnitGSon {
    HuaUnitGSon Maximum;
    HuaUnitGSon Minimum;

    public HuaUnitGSon getMaximum() {
        return Maximum;
    }

    public HuaUnitGSon getMinimum() {
        return Minimum;
    }

    public void setMaximum(HuaUnitGSon maximum) {
        this.Maximum = maximum;
    }

    public void setMinimum(HuaUnitGSon minimum) {
        this.Minimum = minimum;
    }
}
