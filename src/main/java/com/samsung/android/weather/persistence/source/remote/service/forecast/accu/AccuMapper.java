/*
 * Declares the mapper for ACC provider responses: a single type that turns local-weather responses
 * and search responses into domain objects by combining the local and search mapper contracts.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.accu;

import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.AccuLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.AccuSearchGSon;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.LocalMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.mapper.SearchMapper;

public interface AccuMapper extends LocalMapper<AccuLocalWeatherGSon>, SearchMapper<AccuSearchGSon> {

}
