package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * The forecast's one-line summary.
 */
public class AccuHeadlineGSon {
    String Text;
    String Category;
    long EffectiveEpochDate;

    public String getText() {
        return Text;
    }

    public String getCategory() {
        return Category;
    }

    public long getEffectiveEpochDate() {
        return EffectiveEpochDate;
    }
}
