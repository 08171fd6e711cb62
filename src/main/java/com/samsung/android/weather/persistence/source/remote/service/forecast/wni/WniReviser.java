/*
 * Contract for adjusting mapped Weather entities against WNI local data, either one entity at a
 * time or as a whole list.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.wni;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNICommonLocalGSon;

import java.util.List;

public interface WniReviser {
    Weather revise(Weather weather, WNICommonLocalGSon local);

    List<Weather> revise(List<Weather> weathers, List<WNICommonLocalGSon> local);
}
