package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wjp;

import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPCityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPInsightContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPLifeContentBannerGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPLifeContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPRecommendGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPYesterdayGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPRadarGSon;

import ir.f_2;
import ir.t_2;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Format, version and, when set, APP_ID are appended by the client built in
 * WjpRetrofitServiceProvider, so they are not declared on these endpoints.
 */
public interface WjpRetrofitService {

    /**
     * Uses the same endpoint as the coordinate overload, but the place goes in "loc" instead of
     * "lat"/"lon". Callers send the language as "JA" or "EN" only.
     */
    @f_2("api/wxfcst_v4.fcgi")
    Single<List<WJPCommonLocalGSon>> getForecast(@t_2("loc") String area3RegionCode,
                                              @t_2("lang") String language);

    @f_2("api/wxfcst_v4.fcgi")
    Single<List<WJPCommonLocalGSon>> getForecast(@t_2("lat") String lat,
                                              @t_2("lon") String lon,
                                              @t_2("lang") String language);

    @f_2("api/recommand_v4.fcgi")
    Single<WJPRecommendGSon> getRecommend();

    /**
     * Callers upper-case the language but pass any code through, unlike the forecast calls.
     */
    @f_2("api/partialSearch_v4.fcgi")
    Single<List<WJPCityGSon>> search(@t_2("q") String keyword,
                                  @t_2("lang") String language);

    @f_2("api/radar_v4.fcgi")
    Single<WJPRadarGSon> getRadar(@t_2("loc") String loc);

    @f_2("/api/story_v4.fcgi")
    Single<List<WJPLifeContentBannerGson>> getLifeContentBanner();

    @f_2("/api/life_v4.fcgi")
    Single<WJPLifeContentGson> getLifeContent(@t_2("loc") String loc);

    @f_2("/api/broadcast_v4.fcgi")
    Single<List<WJPContentGson>> getVideoList(@t_2("loc") String loc);

    @f_2("/api/insightcard_v4.fcgi")
    Single<WJPInsightContentGson> getInsightContent(@t_2("loc") String loc);

    /**
     * Callers send the city code in "loc" with empty "lat" and "lon".
     */
    @f_2("api/yesterday_v4.fcgi")
    Single<List<WJPYesterdayGSon>> getYesterday(@t_2("loc") String loc,
                                             @t_2("lat") String lat,
                                             @t_2("lon") String lon);
}
