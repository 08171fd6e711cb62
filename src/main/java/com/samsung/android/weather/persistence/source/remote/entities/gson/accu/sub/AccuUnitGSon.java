package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * A measurement in the shapes the forecast uses: a range (minimum and maximum) or a wind (speed
 * and direction).
 */
public class AccuUnitGSon {
    AccuUnitValueGSon Minimum;
    AccuUnitValueGSon Maximum;
    AccuUnitValueGSon Speed;
    AccuDirectionGSon Direction;

    public AccuUnitValueGSon getMinimum() {
        return Minimum;
    }

    public AccuUnitValueGSon getMaximum() {
        return Maximum;
    }

    public AccuUnitValueGSon getSpeed() {
        return Speed;
    }

    public AccuDirectionGSon getDirection() {
        return Direction;
    }
}
