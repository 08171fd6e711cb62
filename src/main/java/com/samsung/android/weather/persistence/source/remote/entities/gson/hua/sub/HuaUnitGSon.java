/*
 * Acts as a general container for one measured quantity. It can hold metric and imperial values, a
 * minimum and maximum, a wind direction, and nested HuaUnitGSon parts for speed, heating and
 * cooling. Which fields are filled depends on the data it carries. The class enforces no rule
 * about this and leaves any unused field null.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

public class HuaUnitGSon {
    /**
     * Cooling, Heating and Speed have this same type, so values nest. A chain such as
     * getSpeed().getMetric() needs a null check at each step.
     */
    HuaUnitGSon Cooling;
    HuaWindDirectionUnitGSon Direction;
    HuaUnitGSon Heating;
    /**
     * Imperial and Metric are separate fields, and nothing here converts one into the other.
     */
    HuaUnitValueGSon Imperial;
    HuaUnitValueGSon Maximum;
    HuaUnitValueGSon Metric;
    HuaUnitValueGSon Minimum;
    HuaUnitGSon Speed;

    public HuaUnitGSon getCooling() {
        return Cooling;
    }

    public HuaWindDirectionUnitGSon getDirection() {
        return Direction;
    }

    public HuaUnitGSon getHeating() {
        return Heating;
    }

    public HuaUnitValueGSon getImperial() {
        return Imperial;
    }

    public HuaUnitValueGSon getMaximum() {
        return Maximum;
    }

    public HuaUnitValueGSon getMetric() {
        return Metric;
    }

    public HuaUnitValueGSon getMinimum() {
        return Minimum;
    }

    public HuaUnitGSon getSpeed() {
        return Speed;
    }

    public void setCooling(HuaUnitGSon cooling) {
        this.Cooling = cooling;
    }

    public void setDirection(HuaWindDirectionUnitGSon direction) {
        this.Direction = direction;
    }

    public void setHeating(HuaUnitGSon heating) {
        this.Heating = heating;
    }

    public void setImperial(HuaUnitValueGSon imperial) {
        this.Imperial = imperial;
    }

    public void setMaximum(HuaUnitValueGSon maximum) {
        this.Maximum = maximum;
    }

    public void setMetric(HuaUnitValueGSon metric) {
        this.Metric = metric;
    }

    public void setMinimum(HuaUnitValueGSon minimum) {
        this.Minimum = minimum;
    }

    public void setSpeed(HuaUnitGSon speed) {
        this.Speed = speed;
    }
}
