package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wni;

/**
 * Endpoints of the WNI API. Each method names a path and the query keys its arguments are sent
 * under. The base URL and the parameters common to every request come from
 * WniRetrofitServiceProvider.
 */
public interface WniRetrofitService {
    @ir.f_2("/api_v2/insightcard.cgi")
    io.reactivex.rxjava3.core.Single<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNIInsightContentGson>
                getInsightContent(@ir.t_2("loc") String location);

    @ir.f_2("api_v2/weather.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNICommonLocalGSon>>
                getForecast(@ir.t_2("loc") String location);

    /**
     * Same path as the loc overload above, but keyed by coordinates. WniRemoteServiceImpl uses it
     * only to find the location code of the first entry returned.
     */
    @ir.f_2("api_v2/weather.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNICommonLocalGSon>>
                getForecast(@ir.t_2("lat") String lat, @ir.t_2("lon") String lon);

    @ir.f_2("api_v2/yesterday.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNIYesterdayGSon>>
                getYesterday(@ir.t_2("loc") String location);

    @ir.f_2("api_v2/searchcityntheme.cgi")
    io.reactivex.rxjava3.core.Single<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNISearchGSon> search(
        @ir.t_2("query") String query);

    @ir.f_2("api_v2/recommand.cgi")
    io.reactivex.rxjava3.core.Single<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNIRecommendGSon> getRecommend();

    @ir.f_2("api_v2/radar.cgi")
    io.reactivex.rxjava3.core.Single<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIRadarGSon> getRadar(
        @ir.t_2("loc") String location);

    @ir.f_2("api_v2/broadcast.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIContentGson>>
                getVideoList(@ir.t_2("loc") String location);

    @ir.f_2("api_v2/themelist.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeCityGSon>>
                getThemePlaceList(@ir.t_2("category") String category);

    @ir.f_2("api_v2/themelist.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeCityGSon>>
                getThemePlaceList(@ir.t_2("category") String category, @ir.t_2("region") String region);

    /**
     * The fixed categoryonly=1 turns this into the category listing. It is answered as one object
     * rather than as a list of places.
     */
    @ir.f_2("api_v2/themelist.cgi?categoryonly=1")
    io.reactivex.rxjava3.core.Single<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeCategoriesGSon> getThemeCategories();

    @ir.f_2("/api_v2/life.cgi")
    io.reactivex.rxjava3.core.Single<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNILifeContentGson> getLifeContent(
        @ir.t_2("loc") String location);

    @ir.f_2("/api_v2/story.cgi")
    io.reactivex.rxjava3.core.Single<java.util.List<com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNILifeContentBannerGson>>
                getLifeContentBanner();
}
