package com.samsung.android.weather.persistence.source.remote.service.forecast.wcn;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNCommonLocalGSon;

import java.util.List;

/**
 * Post-processes weather built from WCN data; each method returns the revised weather.
 */
public interface WcnReviser {
    Weather revise(Weather weather, WCNCommonLocalGSon local);

    List<Weather> revise(List<Weather> weathers, List<WCNCommonLocalGSon> local);
}
