package com.samsung.android.weather.persistence.source.remote.entities.gson.cma;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaPastTempGSon;

import java.util.List;

/**
 * One entry of the past weather response: the past days' temperatures.
 */
public class CmaPastWeatherGSon extends GSonBase {
    List<CmaPastTempGSon> p;

    public List<CmaPastTempGSon> getP() {
        return p;
    }
}
