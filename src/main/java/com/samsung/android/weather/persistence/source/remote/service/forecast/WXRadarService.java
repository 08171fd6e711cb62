/*
 * Declares a radar fetch for a code and language that emits a string array through a Single.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast;

import com.samsung.android.weather.persistence.source.remote.service.WXRemoteService;

import io.reactivex.rxjava3.core.Single;

public interface WXRadarService extends WXRemoteService {
    Single<String[]> getRadar(String code, String lang);
}
