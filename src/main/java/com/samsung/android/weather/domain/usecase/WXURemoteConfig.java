/*
 * Keeps the remote configuration cached in the local JSON store under KEY, reads it synchronously
 * for callers, and fetches it again once its expire time, checked against the system clock, has
 * passed. It also maps the active forecast provider and vendor to a short country code. One lazily
 * created instance holds both sources.
 */
package com.samsung.android.weather.domain.usecase;

import android.annotation.SuppressLint;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.entity.config.WXRemoteConfig;
import com.samsung.android.weather.domain.source.local.WXJsonLocalDataSource;
import com.samsung.android.weather.domain.source.remote.WXRemoteDataSource;
import com.samsung.android.weather.infrastructure.debug.SLog;

import io.reactivex.rxjava3.core.Maybe;

public class WXURemoteConfig {

    WXRemoteDataSource mRemoteDataSource;
    WXJsonLocalDataSource mLocalJsonDataSource;

    public static String KEY = "remote_config";

    public WXRemoteConfig getConfig() {
        return getConfig(false);
    }

    public WXRemoteConfig getConfig(boolean waitUntil) {
        // With waitUntil set, a missing entry gives null without a read; otherwise any read
        // failure is logged and also gives null.
        if (waitUntil) {
            if (!has()) {
                return null;
            }
        }
        WXRemoteConfig config = null;
        try {
            config = mLocalJsonDataSource.get(KEY, WXRemoteConfig.class).blockingGet();
        } catch(Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
        return config;
    }

    private WXURemoteConfig(WXRemoteDataSource remoteRepo, WXJsonLocalDataSource localRepo) {
        this.mRemoteDataSource = remoteRepo;
        this.mLocalJsonDataSource = localRepo;
    }

    private static WXURemoteConfig sInstance;

    public static void clearInstance() {
        sInstance = null;
    }
    public static WXURemoteConfig get() {
        if (sInstance == null) {
            sInstance = new WXURemoteConfig(WXUsecase.getInjection().provideRemoteRepository(), WXUsecase.getInjection().provideJsonDataSource());
        }
        return sInstance;
    }

    public String getCountry(WXConfiguration config) {
        ForecastProviderInfo cpInfo = ForecastProviderManager.getInfo(config.getActiveCp());
        // Provider checks come before the vendor flag, so a Korea provider gives "kr" even for a
        // US vendor.
        if (cpInfo.isKoreaProvider())
            return "kr";
        if (cpInfo.isJapanProvider())
            return "jp";
        if (cpInfo.isChinaProvider())
            return "cn";
        if (config.isUSVendor()) {
            return "us"; // not worldwide
        } else {
            return "ww"; // world wide
        }
    }

    public boolean has() {
        return mLocalJsonDataSource.isExist(KEY);
    }

    @SuppressLint("NewApi")
    public Maybe<WXRemoteConfig> refresh(int cpInfo, String cpVersion) {
        if (has()) {
            WXRemoteConfig config = getConfig();
            // A null or expired config is removed so the remote fetch below replaces it; a valid
            // one is returned as a new read from the store.
            if ( config != null && config.getExpireTime() > System.currentTimeMillis()) {
                return mLocalJsonDataSource.get(KEY, WXRemoteConfig.class);
            } else {
                mLocalJsonDataSource.remove(KEY);
            }
        }

        // Only a non-null remote result is written back to the store.
        return mRemoteDataSource.getRemoteConfig(cpInfo, cpVersion).doOnSuccess(btg -> {
            if (btg != null)
                mLocalJsonDataSource.update(KEY, btg);
        }).toMaybe();
    }
}
