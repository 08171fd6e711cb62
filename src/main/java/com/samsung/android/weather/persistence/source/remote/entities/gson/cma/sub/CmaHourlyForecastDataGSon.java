package com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One hourly entry: weather code (ja), temperatures (jb, jc), forecast time (jh) and issue time (ji).
 */
public class CmaHourlyForecastDataGSon extends GSonBase {
    String ja;
    String jb;
    String jc;
    String jh;
    String ji;

    public String getJa() {
        return ja;
    }

    public String getJb() {
        return jb;
    }

    public String getJc() {
        return jc;
    }

    public String getJh() {
        return jh;
    }

    public String getJi() {
        return ji;
    }
}
