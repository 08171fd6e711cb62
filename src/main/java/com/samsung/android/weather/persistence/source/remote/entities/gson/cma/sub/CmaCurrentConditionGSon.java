package com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * The current condition: temperature (l1), wind force (l3), wind direction (l4) and weather code (l5).
 */
public class CmaCurrentConditionGSon extends GSonBase {
    String l1;
    String l3;
    String l4;
    String l5;

    public String getL1() {
        return l1;
    }

    public String getL3() {
        return l3;
    }

    public String getL4() {
        return l4;
    }

    public String getL5() {
        return l5;
    }
}
