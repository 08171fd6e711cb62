/*
 * Declares location queries that each emit a list of WXLocation through a Single: autocomplete and
 * full search by keyword and language, a recommended-cities query with no arguments, and a theme
 * list also narrowed by a country id.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast;

import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.persistence.source.remote.service.WXRemoteService;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public interface WXSearchService extends WXRemoteService {
    Single<List<WXLocation>> getAutoComplete(String keyword, String language);
    Single<List<WXLocation>> getSearch(String keyword, String language);
    Single<List<WXLocation>> getRecommendedCities();
    Single<List<WXLocation>> getThemeList(String keyword, String language, String countryId);
}
