/*
 * Declares fetching the remote configuration for a given app id and version, emitted as a
 * WXRemoteConfig through an RxJava Single.
 */
package com.samsung.android.weather.persistence.source.remote.service.config;

import com.samsung.android.weather.domain.entity.config.WXRemoteConfig;
import com.samsung.android.weather.persistence.source.remote.service.WXRemoteService;

import io.reactivex.rxjava3.core.Single;

public interface WXRemoteConfigService extends WXRemoteService {
    Single<WXRemoteConfig> getConfig(int appId, String version);
}
