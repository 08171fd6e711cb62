/*
 * Declares the HTTP contract for an update check. It is one GET on a fixed path with query
 * parameters, and the XML body arrives as a single StoreVersion.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.store;

import com.samsung.android.weather.persistence.source.remote.entities.xml.store.StoreVersion;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Single;

public interface WXStoreRetrofitService {
    /**
     * The cc query value is fixed in the path, and every other query value comes from the method
     * arguments.
     */
    @GET("stub/stubUpdateCheck.as?cc=NONE")
    Single<StoreVersion> updateCheck(@Query("appId") String appId, @Query("callerId") String callerId, @Query("versionCode") String versionCode, @Query("deviceId") String deviceId, @Query("mcc") String mcc, @Query("mnc") String mnc, @Query("csc") String csc, @Query("sdkVer") String sdkVer, @Query("systemId") long systemId, @Query("abiType") String abiType, @Query("stduk") String stduk, @Query("extuk") String extuk, @Query("pd") String pd);
}
