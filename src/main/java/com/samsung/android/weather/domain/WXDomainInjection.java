package com.samsung.android.weather.domain;

import android.database.Cursor;

import com.samsung.android.weather.domain.content.policy.WXOrderSupplier;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.source.bNr.WXBackupNRestore;
import com.samsung.android.weather.domain.source.local.WXForecastLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXJsonLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXRawLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXSettingLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXWidgetLocalDataSource;
import com.samsung.android.weather.domain.source.location.WXLocationProvider;
import com.samsung.android.weather.domain.source.remote.WXRemoteDataSource;

/**
 * What the domain's use cases are built from: the configuration and the data sources that the
 * app layer hands in (WXUsecase.initialize).
 */
public interface WXDomainInjection {
    WXConfiguration getConfiguration();

    WXSettingLocalDataSource provideSettingLocalRepository();

    WXForecastLocalDataSource provideForecastLocalRepository();

    WXRawLocalDataSource<Cursor> provideRawLocalRepository();

    WXRemoteDataSource provideRemoteRepository();

    WXWidgetLocalDataSource provideWidgetLocalRepository();

    WXBackupNRestore provideBackupNRestore();

    WXLocationProvider provideLocationProvider();

    WXOrderSupplier provideOrderSupplier();

    WXJsonLocalDataSource provideJsonDataSource();
}
