/*
 * Declares the single conversion, map, which turns a RemoteConfigGSon response into the
 * WXRemoteConfig domain entity.
 */
package com.samsung.android.weather.persistence.source.remote.service.config;

import com.samsung.android.weather.domain.entity.config.WXRemoteConfig;
import com.samsung.android.weather.persistence.source.remote.entities.gson.config.RemoteConfigGSon;

public interface WXRemoteConfigMapper {
    WXRemoteConfig map(RemoteConfigGSon data);
}
