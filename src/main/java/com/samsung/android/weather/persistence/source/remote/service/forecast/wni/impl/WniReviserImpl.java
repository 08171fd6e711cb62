/*
 * Applies the shared yesterday revision from WXReviserUtil to a single Weather, or to each element
 * of a list.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.wni.impl;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNICommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXReviserUtil;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.WniReviser;

import java.util.ArrayList;
import java.util.List;

public class WniReviserImpl implements WniReviser {
    @Override
    public Weather revise(Weather weather, WNICommonLocalGSon local) {
        return WXReviserUtil.reviseYesterday(weather);
    }

    @Override
    public List<Weather> revise(List<Weather> weathers, List<WNICommonLocalGSon> local) {
        // Results go into a new list in input order, so an empty input yields an empty list and
        // the caller's list itself is not modified here; a null list throws from the for-each.
        List<Weather> result = new ArrayList<>();
        Weather temp;
        for (Weather weather : weathers) {
            temp = WXReviserUtil.reviseYesterday(weather);
            result.add(temp);
        }

        return result;
    }
}
