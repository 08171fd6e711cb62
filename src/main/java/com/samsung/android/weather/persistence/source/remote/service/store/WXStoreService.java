/*
 * Remote-service contract for asking the app store whether an update exists, given device network
 * and region codes, contact version, app branch, SDK version and request parameters.
 */
package com.samsung.android.weather.persistence.source.remote.service.store;

import com.samsung.android.weather.domain.entity.sub.WXUpdateCheckInfo;
import com.samsung.android.weather.persistence.source.remote.service.WXRemoteService;

import io.reactivex.rxjava3.core.Single;

public interface WXStoreService extends WXRemoteService {

    /**
     * Runs the update check asynchronously; the update-check info arrives through the returned
     * Single.
     */
    Single<WXUpdateCheckInfo> checkAppsUpdate(String mcc, final String mnc, final String csc, final int contactVersion, String mcc1
                                , final String appBranch, final String sdkVersion, 
                                final String countryISO, final String startNumber, final int reqChunk);
}
