package com.samsung.android.weather.persistence.source.remote.service.forecast.wjp;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPCommonLocalGSon;

import java.util.List;

/**
 * Post-processes weather built from WJP data; each method returns the revised weather.
 */
public interface WjpReviser {
    Weather revise(Weather weather, WJPCommonLocalGSon local);

    List<Weather> revise(List<Weather> weathers, List<WJPCommonLocalGSon> local);
}
