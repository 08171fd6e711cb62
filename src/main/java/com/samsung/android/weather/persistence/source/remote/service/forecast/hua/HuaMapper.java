/*
 * Combines the local-weather mapper for HuaLocalWeatherGSon and the search mapper for
 * HuaSearchGSon into one interface, so a single implementation serves both kinds of Hua response.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.hua;

import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaSearchGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.LocalMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.SearchMapper;

public interface HuaMapper extends LocalMapper<HuaLocalWeatherGSon>, SearchMapper<HuaSearchGSon> {
}
