package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * A measurement in the shapes the forecast uses: metric and imperial values, a range (minimum and
 * maximum), or a wind (speed and direction).
 */
public class AccuUnitGSon {
    AccuUnitValueGSon Metric;
    AccuUnitValueGSon Imperial;
    AccuUnitValueGSon Minimum;
    AccuUnitValueGSon Maximum;
    AccuUnitValueGSon Speed;
    AccuDirectionGSon Direction;

    public AccuUnitValueGSon getMetric() {
        return Metric;
    }

    public AccuUnitValueGSon getImperial() {
        return Imperial;
    }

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
