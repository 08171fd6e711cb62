package com.samsung.android.weather.persistence.source.remote.service.store;

import com.samsung.android.weather.domain.entity.sub.WXUpdateCheckInfo;
import com.samsung.android.weather.persistence.source.remote.service.WXRemoteService;

import async.AsyncResult;

public interface WXStoreService extends WXRemoteService {

    /**
     * Runs the update check asynchronously; the update-check info arrives through the returned
     * AsyncResult.
     */
    AsyncResult<WXUpdateCheckInfo> checkAppsUpdate(String mcc, final String mnc, final String csc, final int contactVersion, String mcc1
                                , final String appBranch, final String sdkVersion, 
                                final String countryISO, final String startNumber, final int reqChunk);
}
