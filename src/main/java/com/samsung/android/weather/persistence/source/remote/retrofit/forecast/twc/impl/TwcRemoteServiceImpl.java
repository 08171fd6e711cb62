/*
 * Implements the weather, search, radar and video services on top of TwcRetrofitService. A
 * forecast request runs as a chain: fetch the forecast, attach air quality from a second call,
 * then attach the COVID-19 insight from a third call. Both follow-up calls are keyed by the place
 * id found in the forecast response. The enriched response goes to TwcMapper, and the mapped
 * result plus the raw response go to TwcReviser. An air-quality failure fails the whole Single,
 * while an insight failure is logged and skipped.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.twc.impl;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.twc.TwcRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLocalWeatherService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXRadarService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXSearchService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXVideoService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.TwcAQIScale;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.TwcLifeIndices;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.TwcMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.TwcReviser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public final class TwcRemoteServiceImpl implements WXLocalWeatherService, WXSearchService, WXRadarService, WXVideoService {

    private final TwcMapper mMapper;
    private final TwcReviser reviser;

    public TwcRemoteServiceImpl(TwcMapper mapper, TwcReviser reviser) {
        mMapper = mapper;
        this.reviser = reviser;
    }

    @Override
    public Single<Weather> getLocalWeather(String lat, String lon, String locale) {
        // getMergedLatLon runs before any Single exists. Non-numeric lat or lon therefore throws
        // NumberFormatException from this method directly, not as a Single error.
        return TwcRetrofitServiceProvider.getService().geoLocation(getLifeIndices(), getMergedLatLon(lat, lon), locale)
                .flatMap(source -> getAirQuality(source, locale))
                .flatMap(source -> getCovidInsight(source, locale))
                .map(source -> reviser.revise(mMapper.local(source), source));
    }

    @Override
    public Single<Weather> getLocalWeather(String placeId, String locale) {
        return TwcRetrofitServiceProvider.getService().getForecast(getLifeIndices(), placeId, locale)
                .flatMap(source -> getAirQuality(source, locale))
                .flatMap(source -> getCovidInsight(source, locale))
                .map(source -> reviser.revise(mMapper.local(source), source));
    }

    @Override
    public Single<List<Weather>> getLocalWeather(List<String> placeIds, String locale) {

        // concatMapSingle keeps the order of placeIds and runs one place at a time. A failed
        // forecast or air-quality call for any place errors the whole list. An empty list
        // completes with an empty list passed to mapper.locals.
        return Observable.fromIterable(placeIds)
                .concatMapSingle(placeId -> TwcRetrofitServiceProvider.getService().getForecast(getLifeIndices(), placeId, locale))
                .concatMapSingle(source -> getAirQuality(source, locale))
                .concatMapSingle(source -> getCovidInsight(source, locale))
                .collectInto(new ArrayList<TWCCommonLocalGSon>(), List::add)
                .map(source -> reviser.revise(mMapper.locals(source), source));
    }

    private Single<TWCCommonLocalGSon> getAirQuality(TWCCommonLocalGSon source, String locale) {
        // The place id comes from the forecast response, not from the caller. The AQI scale is
        // derived from the locale by TwcAQIScale. The same source object is mutated and passed on.
        return TwcRetrofitServiceProvider.getService().getAirQuality(source.getTWCLocationPointGSon().getLocation().getPlaceId(), locale, TwcAQIScale.getCode(locale))
                .map(aqi -> {
                    source.setAqi(aqi);
                    return source;
                });
    }

    private Single<TWCCommonLocalGSon> getCovidInsight(TWCCommonLocalGSon source, String locale) {
        // The insight type and units are fixed; only the place id and locale vary.
        return TwcRetrofitServiceProvider.getService().insightByPlaceId(source.getTWCLocationPointGSon().getLocation().getPlaceId(), "covid19", "e", locale)
                .map(insightContentGson -> {
                    // The URLs come from the forecast's links block and overwrite whatever the
                    // insight response held in those fields.
                    insightContentGson.covid19.url = source.getTWCLinksGSon().getWebCoronavirus();
                    insightContentGson.covid19.sourceUrl = source.getTWCLinksGSon().getWebCoronavirusSources();
                    source.setInsightContentGson(insightContentGson);
                    return source;
                })
                .onErrorReturn(throwable -> {
                    SLog.d("", "Fail to get Insight gson : " + throwable.getMessage());
                    return source;
                });
    }

    private String getLifeIndices() {
        // Drive, pollen, run and links are enabled and golf is disabled. The resulting string
        // fills the {indices} segment of the forecast path.
        return new TwcLifeIndices()
                .setV2_idxDriveCurrent_set(true)
                .setV2_idxGolfHourly24_set(false)
                .setV2_idxPollenDaypart3_set(true)
                .setV2_idxRunHourly24_set(true)
                .setV3_links_set(true)
                .getLifeIndidcesSet();
    }

    // Rounds both coordinates to three decimals and joins them as "lat,lon"
    private String getMergedLatLon(String lat, String lon) {
        BigDecimal latBigDecimal = new BigDecimal(lat);
        BigDecimal lonBigDecimal = new BigDecimal(lon);
        // HALF_UP rounds a trailing 5 away from zero: "37.56650" becomes 37.567 and "-0.0005"
        // becomes -0.001. Shorter inputs are padded, so "37.5" becomes 37.500.
        latBigDecimal = latBigDecimal.setScale(3, RoundingMode.HALF_UP);
        lonBigDecimal = lonBigDecimal.setScale(3, RoundingMode.HALF_UP);
        // At scale 3, BigDecimal.toString always yields plain notation, e.g. "37.567,126.978".
        return latBigDecimal + "," + lonBigDecimal;
    }

    @Override
    public Single<List<WXLocation>> getAutoComplete(String query, String locale) {
        // Search and autocomplete follow the same path and differ only in the endpoint and the
        // mapper method.
        return TwcRetrofitServiceProvider.getService().autoComplete(query, locale)
                .map(source -> reviser.reviseSearch(mMapper.autocomplete(source), source));
    }

    @Override
    public Single<List<WXLocation>> getRecommendedCities() {
        // This throws when called, before any Single is returned, so a subscriber never sees it as
        // an error signal.
        throw new UnsupportedOperationException("TWC does not support recommend cities");
    }

    @Override
    public Single<List<WXLocation>> getSearch(String query, String locale) {
        return TwcRetrofitServiceProvider.getService().search(query, locale)
                .map(source -> reviser.reviseSearch(mMapper.search(source), source));
    }

    @Override
    public Single<List<WXLocation>> getThemeList(String category, String title, String locale) {
        throw new UnsupportedOperationException("TWC does not support theme");
    }

    @Override
    public Single<String[]> getRadar(String placeId, String currentLocale) {
        // Radar data is built from the location point and links response for the place.
        return TwcRetrofitServiceProvider.getService().getLocationPoint(placeId, currentLocale)
                .map(source -> mMapper.getRadar(source, currentLocale));
    }

    @Override
    public Single<WXWebContent> getVideoList(String currentLocale) {
        // The raw playlist list is handed whole to the mapper to form a single web content object.
        return TwcRetrofitServiceProvider.getService().getVideoList(currentLocale)
                .map(mMapper::getVideoList);
    }

}
