/*
 * Adapts WeatherContext to the domain layer's WXDomainInjection interface. Each method forwards to
 * the matching WeatherContext static getter, which in turn asks the WXInjection given to
 * WeatherContext.create. WeatherContext.create hands a new instance of this class to
 * WXUsecase.initialize, so domain use cases reach UI-supplied sources through it. Nothing is
 * cached here, so every call follows whichever injection is current at that moment, including
 * after clearInstance and a later create.
 */
package com.samsung.android.weather.ui.common.content;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.samsung.android.weather.domain.WXDomainInjection;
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

public class WXDomainInjectionImpl implements WXDomainInjection {
    @Override
    @SuppressLint("RestrictedApi")
    public WXConfiguration getConfiguration() {
        // Returns null, with an error log from checkAttribute, when WeatherContext has not been
        // created or has been cleared. The same holds for every method in this class.
        return WeatherContext.getConfiguration();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public WXSettingLocalDataSource provideSettingLocalRepository() {
        return WeatherContext.getSettingDataSource();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public WXForecastLocalDataSource provideForecastLocalRepository() {
        return WeatherContext.getWeatherDataSource();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public WXRawLocalDataSource<Cursor> provideRawLocalRepository() {
        // WeatherContext.getRawDataSource returns the raw WXRawLocalDataSource type, so the Cursor
        // type argument is not checked as the value passes through.
        return WeatherContext.getRawDataSource();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public WXRemoteDataSource provideRemoteRepository() {
        return WeatherContext.getRemoteDataSource();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public WXWidgetLocalDataSource provideWidgetLocalRepository() {
        return WeatherContext.getWidgetDataSource();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public WXBackupNRestore provideBackupNRestore() {
        return WeatherContext.getBackupNRestore();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public WXLocationProvider provideLocationProvider() {
        return WeatherContext.getLocationProvider();
    }


    @Override
    @SuppressLint("RestrictedApi")
    public WXOrderSupplier provideOrderSupplier() {
        return WeatherContext.getOrderSupplier();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public WXJsonLocalDataSource provideJsonDataSource() {
        return WeatherContext.getJsonDataSource();
    }
}
