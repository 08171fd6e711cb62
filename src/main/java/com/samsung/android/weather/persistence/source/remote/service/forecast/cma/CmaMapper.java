/*
 * Combines the local-weather mapper for CmaLocalWeatherGSon and the search mapper for
 * CmaSearchGSon into one interface, so a single implementation serves both kinds of CMA response.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.cma;

import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaSearchGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.LocalMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.SearchMapper;

public interface CmaMapper extends LocalMapper<CmaLocalWeatherGSon>, SearchMapper<CmaSearchGSon> {
}
