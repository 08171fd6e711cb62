package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * The forecast's one-line summary.
 */
public class AccuHeadlineGSon {
    String Text;

    public String getText() {
        return Text;
    }
}
