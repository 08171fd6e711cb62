package com.samsung.android.weather.domain.source.remote;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.config.WXRemoteConfig;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.sub.WXUpdateCheckInfo;
import com.samsung.android.weather.domain.entity.web.WXWebBanners;
import com.samsung.android.weather.domain.entity.web.WXWebContent;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Remote calls for location search, weather, web content, app update checks and remote config.
 * Every method hands back its result wrapped in Single rather than as a plain value. getLocalWeather
 * comes in three forms: one key with a payload type, one key alone, and a list of keys that yields
 * a list of Weather. getMapUrl returns an array of strings for one key. getMembersBanner takes the
 * country as an int, while getAppUpdateInfo takes it as a String.
 */
public interface WXRemoteDataSource {
    /**
     * auto complete.
     *
     * @param param search param
     * @return matching locations
     */
    Single<List<WXLocation>> autoComplete(String param);

    /**
     * search.
     *
     * @param query search param
     * @return matching locations
     */
    Single<List<WXLocation>> search(String query);

    /**
     * get theme list items.
     *
     * @param key       location key
     * @param dimension dimension
     * @param language  language
     * @return list of WXLocation
     */
    Single<List<WXLocation>> getThemeList(String key, String dimension, String language);

    /**
     * Retrieves a single weather for a location.
     *
     * @param key     location key
     * @param palLoad requested payload type
     * @return Weather
     */
    Single<Weather> getLocalWeather(String key, String palLoad);

    /**
     * Retrieves a single weather for a location.
     *
     * @param key location key
     * @return Weather
     */
    Single<Weather> getLocalWeather(String key);

    /**
     * Retrieves multiple weather for locations.
     *
     * @param key location keys
     * @return list of Weather
     */
    Single<List<Weather>> getLocalWeather(List<String> key);

    /**
     * get recommend cities.
     *
     * @return recommended cities
     */
    Single<List<WXLocation>> getRecommendCities();

    /**
     * get members banner.
     *
     * @param country country
     * @return WXWebBanners
     */
    Single<WXWebBanners> getMembersBanner(int country);

    /**
     * get video list.
     *
     * @return WXWebContent
     */
    Single<WXWebContent> getVideoList();

    /**
     * get life banner.
     *
     * @return WXWebContent
     */
    Single<WXWebContent> getLifeContentBanner();

    /**
     * get life content.
     *
     * @return WXWebContent
     */
    Single<WXWebContent> getLifeContent(String language);

    /**
     * get map url
     *
     * @return url of map
     */
    Single<String[]> getMapUrl(String key);

    /**
     * check app update information.
     *
     * @return WXUpdateCheckInfo
     */
    Single<WXUpdateCheckInfo> getAppUpdateInfo(String modelType, String country,
            int versionCode, String lang, String pkgName,
            String pkgVer,
            String oppCode, String oppUrl, int oppTypeVer);

    /**
     * get config data.
     *
     * @param configType config type
     * @param container  container
     * @return config data.
     */
    Single<WXRemoteConfig> getRemoteConfig(int configType, String container);
}
