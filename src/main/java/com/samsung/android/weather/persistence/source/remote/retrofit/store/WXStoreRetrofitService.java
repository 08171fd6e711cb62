package com.samsung.android.weather.persistence.source.remote.retrofit.store;

import com.samsung.android.weather.persistence.source.remote.entities.xml.store.StoreVersion;

import ir.f_2;
import ir.t_2;

import io.reactivex.rxjava3.core.Single;

/**
 * Each parameter becomes a query parameter, added after the fixed cc=NONE already in the path.
 */
public interface WXStoreRetrofitService {
    /**
     * systemId is sent as a number; every other value is sent as text.
     */
    @f_2("stub/stubUpdateCheck.as?cc=NONE")
    Single<StoreVersion> updateCheck(@t_2("appId") String appId, @t_2("callerId") String callerId, @t_2("versionCode") String versionCode, @t_2("deviceId") String deviceId, @t_2("mcc") String mcc, @t_2("mnc") String mnc, @t_2("csc") String csc, @t_2("sdkVer") String sdkVer, @t_2("systemId") long systemId, @t_2("abiType") String abiType, @t_2("stduk") String stduk, @t_2("extuk") String extuk, @t_2("pd") String pd);
}
