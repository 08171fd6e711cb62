package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wcn;

import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNRecommendGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNYesterdayGSon;

import ir.f_2;
import ir.t_2;

import java.util.List;

import pk.n_2;

public interface WcnRetrofitService {

    /**
     * Forecast by location key. Single-location callers read only index 0 of the list. The batch
     * caller passes comma-joined keys and reads one entry per key.
     */
    @f_2("api_v2/weather.cgi")
    n_2<List<WCNCommonLocalGSon>> getForecast(@t_2("loc") String locationKey);

    /**
     * Forecast by coordinate strings, which the caller has already rounded to four decimals.
     */
    @f_2("api_v2/weather.cgi")
    n_2<List<WCNCommonLocalGSon>> getForecast(@t_2("lat") String latitude,
                                              @t_2("lon") String longitude);

    @f_2("api_v2/recommand.cgi")
    n_2<WCNRecommendGSon> getRecommend();

    /**
     * Callers fill either the key or the lat/lon pair and pass empty strings for the rest.
     */
    @f_2("api_v2/yesterday.cgi")
    n_2<List<WCNYesterdayGSon>> getYesterday(
            @t_2("loc") String locationKey,
            @t_2("lat") String latitude,
            @t_2("lon") String longitude
    );

    @f_2("api_v2/searchcity.cgi")
    n_2<WCNSearchGSon> search(@t_2("query") String query);

}
