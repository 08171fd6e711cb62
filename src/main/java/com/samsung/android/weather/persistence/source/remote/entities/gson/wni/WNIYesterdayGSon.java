package com.samsung.android.weather.persistence.source.remote.entities.gson.wni;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * Yesterday's maximum and minimum temperature.
 */
public class WNIYesterdayGSon extends GSonBase {
    String maxt;
    String mint;

    public String getMaxt() {
        return maxt;
    }

    public String getMint() {
        return mint;
    }
}
