package com.samsung.android.weather.persistence.source.remote.retrofit.banner;

import com.samsung.android.weather.persistence.source.remote.entities.gson.members.MembersBannerGSon;

import ir.f_2;
import ir.i_2;

import io.reactivex.rxjava3.core.Single;

/**
 * Callers pass every value already formatted; MembersRetrofitServiceImpl builds them, for example
 * "en_US" for Accept-Language and "mnc/mcc" for x-mbrs-nw.
 */
public interface MembersRetrofitService {
    @f_2("/weather")
    Single<MembersBannerGSon> getBanners(@i_2("Accept-Language") String language,
                                      @i_2("x-mbrs-key") String key,
                                      @i_2("x-mbrs-ch") String country,
                                      @i_2("x-mbrs-nw") String nw,
                                      @i_2("x-mbrs-dvc") String dvc,
                                      @i_2("x-mbrs-info") String info,
                                      @i_2("x-mbrs-ts") String ts);
}
