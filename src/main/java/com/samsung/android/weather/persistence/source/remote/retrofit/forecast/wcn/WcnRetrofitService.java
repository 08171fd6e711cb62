package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wcn;

import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNRecommendGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNYesterdayGSon;

import ir.f_2;
import ir.t_2;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public interface WcnRetrofitService {

    /**
     * Forecast by location key. Single-location callers read only index 0 of the list. The batch
     * caller passes comma-joined keys and reads one entry per key.
     */
    @f_2("api_v2/weather.cgi")
    Single<List<WCNCommonLocalGSon>> getForecast(@t_2("loc") String locationKey);

    /**
     * Forecast by coordinate strings, which the caller has already rounded to four decimals.
     */
    @f_2("api_v2/weather.cgi")
    Single<List<WCNCommonLocalGSon>> getForecast(@t_2("lat") String latitude,
                                              @t_2("lon") String longitude);

    @f_2("api_v2/recommand.cgi")
    Single<WCNRecommendGSon> getRecommend();

    /**
     * Callers fill either the key or the lat/lon pair and pass empty strings for the rest.
     */
    @f_2("api_v2/yesterday.cgi")
    Single<List<WCNYesterdayGSon>> getYesterday(
            @t_2("loc") String locationKey,
            @t_2("lat") String latitude,
            @t_2("lon") String longitude
    );

    @f_2("api_v2/searchcity.cgi")
    Single<WCNSearchGSon> search(@t_2("query") String query);

}
