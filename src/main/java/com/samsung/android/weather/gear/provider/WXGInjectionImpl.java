/*
 * Lazily builds and caches the services the rest of the app pulls through WXInjection, each
 * created on its first provide call and reused after. getConfiguration is the hub: it reads the
 * device entity's sales code and current-only flag, then derives the active provider and the
 * dispute-operator and radar flags, and most other providers call it first. A standalone mode
 * check picks Room-backed or content-resolver-backed local sources. setDeviceEntity must come
 * before the first getConfiguration call, since the configuration is cached once built; observer
 * and action registration run through Maybe and only log their failures.
 */
package com.samsung.android.weather.gear.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import com.samsung.android.weather.domain.configuration.WXConfigurator;
import com.samsung.android.weather.domain.content.action.WXActionManager;
import com.samsung.android.weather.domain.content.policy.WXOrderSupplier;
import com.samsung.android.weather.domain.content.publish.WXPublisherManager;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.source.bNr.WXBackupNRestore;
import com.samsung.android.weather.domain.source.local.WXForecastLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXJsonLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXRawLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXSettingLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXWidgetLocalDataSource;
import com.samsung.android.weather.domain.source.location.WXLocationProvider;
import com.samsung.android.weather.domain.source.remote.WXRemoteDataSource;
import com.samsung.android.weather.domain.usecase.WXUDataCheck;
import com.samsung.android.weather.gear.provider.app.WXGApplicationTracker;
import com.samsung.android.weather.gear.provider.app.WXGContentObserver;
import com.samsung.android.weather.gear.provider.app.deeplink.impl.WXGDeepLinkMediatorImpl;
import com.samsung.android.weather.gear.provider.content.WXGContentAuthority;
import com.samsung.android.weather.gear.provider.content.consumer.WXGBleCurrentLocationConsumer;
import com.samsung.android.weather.gear.provider.content.consumer.WXGConnectionConsumer;
import com.samsung.android.weather.gear.provider.content.consumer.WXGCurrentLocationConsumer;
import com.samsung.android.weather.gear.provider.content.consumer.WXGDataSyncConsumer;
import com.samsung.android.weather.gear.provider.content.consumer.WXGDetailConsumer;
import com.samsung.android.weather.gear.provider.content.consumer.WXGDisConnectionConsumer;
import com.samsung.android.weather.gear.provider.content.consumer.WXGErrorSyncConsumer;
import com.samsung.android.weather.gear.provider.content.consumer.WXGInternalDataSyncConsumer;
import com.samsung.android.weather.gear.provider.content.consumer.WXGLocationConsumer;
import com.samsung.android.weather.gear.provider.content.consumer.WXGNotificationConsumer;
import com.samsung.android.weather.gear.provider.content.consumer.WXGRefreshConsumer;
import com.samsung.android.weather.gear.provider.content.consumer.WXGSearchConsumer;
import com.samsung.android.weather.gear.provider.content.policy.WXGOrderSupplierImpl;
import com.samsung.android.weather.gear.provider.entity.WXGDeviceEntity;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.persistence.source.local.file.WXJsonFileDataSourceImpl;
import com.samsung.android.weather.persistence.source.local.resolver.WXCRForecastDataSource;
import com.samsung.android.weather.persistence.source.local.resolver.WXCRSettingDataSource;
import com.samsung.android.weather.persistence.source.local.room.WXForecastRoomDataSource;
import com.samsung.android.weather.persistence.source.local.room.WXRoomDB;
import com.samsung.android.weather.persistence.source.local.room.WXSettingRoomDataSource;
import com.samsung.android.weather.persistence.source.location.WXLocationProviderImpl;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRetrofitRemoteDataSource;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRetrofitServiceComponent;
import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLinkMediator;
import com.samsung.android.weather.ui.common.app.gear.WXGDataModeProvider;
import com.samsung.android.weather.ui.common.app.gear.WXGModeProvider;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.action.WXActionManagerImpl;
import com.samsung.android.weather.ui.common.content.publish.WXPublisherManagerImpl;
import com.samsung.android.weather.ui.common.content.security.WXDisputePermission;

import io.reactivex.rxjava3.core.Maybe;

public class WXGInjectionImpl implements WXGInjection {
    private Context mContext;
    /**
     * Builds the configuration once; it is held for the lifetime of this object.
     */
    private WXConfigurator mWeatherConfigurator;
    private WXConfiguration mWeatherConfiguration;

    /**
     * Each of these stays null until its provide method first runs, and is then returned as is on
     * every later call.
     */
    private WXRemoteDataSource mRemoteDataSource;
    private WXForecastLocalDataSource mWeatherDataSource;
    private WXSettingLocalDataSource mSettingDataSource;
    private WXJsonLocalDataSource mJsonDataSource;
    private WXActionManager mActionManager;
    private WXPublisherManager mPublisherManager;
    private WXDeepLinkMediator mDeepLinkMediator;
    private WXOrderSupplier mOrderSupplier;
    private WXLocationProvider mLocationProvider;

    /**
     * Null until setDeviceEntity runs; getConfiguration then falls back to an empty sales code and
     * false for current-only, and several providers log an error but continue.
     */
    private WXGDeviceEntity mDeviceEntity;

    /**
     * Only stores its arguments; no service is created until a provider or getConfiguration is
     * called.
     */
    public WXGInjectionImpl(Context context, WXConfigurator configurator) {
        mContext = context;
        mWeatherConfigurator = configurator;
    }

    @Override
    public WXConfiguration getConfiguration() {
        // Built only on the first call; a device entity set afterwards does not change the cached
        // result.
        if (mWeatherConfiguration == null) {
            // Example: with no device entity the configurator receives an empty sales code and
            // false; with one, it receives that entity's sales code and current-only flag.
            mWeatherConfiguration = mWeatherConfigurator.getConfiguration(mContext,
                    mDeviceEntity == null ? "" : mDeviceEntity.getSalesCode(),
                    mDeviceEntity == null ? false : mDeviceEntity.isCurrentOnly());
            // The active provider is chosen from the fresh configuration and written back into it,
            // so later readers of getActiveCp see it.
            String activeCP = mWeatherConfigurator.getActiveProvider(mWeatherConfiguration);
            mWeatherConfiguration.setActiveCP(activeCP);

            // The sales code is read back from the configuration, not from the device entity, so
            // both dispute checks use whatever value the configurator stored.
            String salesCode = mWeatherConfiguration.getSalesCode();
            boolean disputeOperator = WXDisputePermission.blockWebLinkLocal(mContext, salesCode);
            mWeatherConfiguration.setDisputeOperator(disputeOperator);

            // Radar is enabled as the inverse of the block result: blockRadarLocal returning true
            // sets enableRadar to false. The dispute flag from the previous step is passed in as
            // an input.
            boolean enableRadarContent = WXDisputePermission.blockRadarLocal(
                    mContext, salesCode, disputeOperator);
            mWeatherConfiguration.setEnableRadar(!enableRadarContent);

            // Runs after the field is assigned, so a re-entrant call to getConfiguration during
            // evaluation returns the cached object instead of building again.
            evaluateContents();

            WXGApplicationTracker.printConfiguration(mContext, mWeatherConfiguration);
        }

        return mWeatherConfiguration;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public WXRemoteDataSource provideRemoteRepository() {
        // A missing device entity is only logged; construction still proceeds with the
        // configuration built from the fallback values.
        if (mDeviceEntity == null) {
            SLog.e("", "Set device and transport to use provideRemoteRepository.");
        }
        if (mRemoteDataSource == null) {
            SLog.d("", "WXGInjectionImpl::provideRemoteRepository");
            WXConfiguration configuration = getConfiguration();

            // Five of the seven service factories take the configuration; the in-house banner one
            // takes only the context and the store one takes nothing.
            mRemoteDataSource = new WXRetrofitRemoteDataSource(
                    mContext,
                    WXRetrofitServiceComponent.provideForecast(mContext, configuration),
                    WXRetrofitServiceComponent.provideSearch(mContext, configuration),
                    WXRetrofitServiceComponent.provideRadar(mContext, configuration),
                    WXRetrofitServiceComponent.provideVideo(mContext, configuration),
                    WXRetrofitServiceComponent.provideLifeContent(mContext,configuration),
                    WXRetrofitServiceComponent.provideInHouseBanner(mContext),
                    WXRetrofitServiceComponent.provideStore(),
                    null
            );
        }
        return mRemoteDataSource;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public WXForecastLocalDataSource provideForecastLocalRepository() {
        if (mDeviceEntity == null) {
            SLog.e("","Set device and transport to use provideForecastLocalRepository.");
        }
        if (mWeatherDataSource == null) {
            // The mode provider is rebuilt per call from the configuration; isStandAlone decides
            // between a Room database and content resolver access.
            WXGModeProvider modeProvider = new WXGDataModeProvider(getConfiguration());
            if (modeProvider.isStandAlone(mContext)) {
                WXRoomDB roomDB = WXRoomDB.getInstance(mContext, getConfiguration());
                // The Room source receives the active provider from the configuration along with
                // the database.
                mWeatherDataSource = WXForecastRoomDataSource.getInstance(mContext, roomDB,
                        getConfiguration().getActiveCp());
                // This runs directly here. The setting path below runs it through Maybe instead.
                registerContentObserver(mContext);
            } else {
                // In non-standalone mode no content observer is registered here.
                mWeatherDataSource = WXCRForecastDataSource.getInstance(mContext.getContentResolver());
            }
            // Logging runs once, when the source is first built.
            WXGApplicationTracker.printLocationInfo(mWeatherDataSource);
        }
        return mWeatherDataSource;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public WXSettingLocalDataSource provideSettingLocalRepository() {
        if (mDeviceEntity == null) {
            SLog.e("","Set device and transport to use provideSettingLocalRepository.");
        }
        if (mSettingDataSource == null) {
            // Uses the same mode check as provideForecastLocalRepository.
            WXGModeProvider modeProvider = new WXGDataModeProvider(getConfiguration());
            if (modeProvider.isStandAlone(mContext)) {
                WXRoomDB roomDB = WXRoomDB.getInstance(mContext, getConfiguration());
                mSettingDataSource = WXSettingRoomDataSource.getInstance(mContext, roomDB,
                        getConfiguration().getActiveCp());
                // Without a scheduler the callable runs on this thread during subscribe; an
                // exception from registration reaches the error lambda and is logged instead of
                // thrown.
                Maybe.fromCallable(() -> {
                    return registerContentObserver(mContext);
                }).subscribe(WXRxObservers
                        .toMaybe(
                                s -> SLog.d("", "register content observer"),
                                e -> SLog.e("", "failed to register content observer : "
                                        + ((Throwable) e).getLocalizedMessage())
                        )
                );
            } else {
                // Content-resolver mode; like the forecast path, this registers no observer.
                mSettingDataSource = WXCRSettingDataSource.getInstance(mContext.getContentResolver());
            }
            WXGApplicationTracker.printSettings(mSettingDataSource);
        }
        return mSettingDataSource;
    }

    @Override
    public WXWidgetLocalDataSource provideWidgetLocalRepository() {
        // Always returns null; callers must handle a missing widget source.
        return null;
    }

    @Override
    public WXPublisherManager providePublisherManager() {
        if (mDeviceEntity == null) {
            SLog.e("","Set device and transport to use providePublisherManager.");
        }
        if (mPublisherManager == null) {
            // Fetched once and cached; the device entity check above is a log only.
            mPublisherManager = WXPublisherManagerImpl.getInstance();
        }
        return mPublisherManager;
    }

    @Override
    public WXActionManager provideActionManager() {
        // Consumer registration runs once, when the manager is first created.
        if (mActionManager == null) {
            mActionManager = new WXActionManagerImpl();
            // Runs synchronously on subscribe; a failure while registering is logged and the
            // manager is still returned, with only the consumers registered before the failure.
            Maybe.fromCallable(() -> {
                return registerActionConsumer(mActionManager);
            }).subscribe(
                    WXRxObservers
                            .toMaybe(
                                    s -> SLog.d("", "initialize action consumer done"),
                                    e -> SLog.e("", "failed to initialize action consumer : "
                                            + ((Throwable) e).getLocalizedMessage())));
        }

        return mActionManager;
    }

    @Override
    public WXDeepLinkMediator provideDeepLinkMediator() {
        if (mDeepLinkMediator == null) {
            mDeepLinkMediator = new WXGDeepLinkMediatorImpl();
        }
        return mDeepLinkMediator;
    }

    @Override
    public WXOrderSupplier provideOrderSupplier() {
        if (mOrderSupplier == null) {
            mOrderSupplier = new WXGOrderSupplierImpl();
        }
        return mOrderSupplier;
    }

    @Override
    public WXJsonLocalDataSource provideJsonDataSource() {
        if (mJsonDataSource == null) {
            SLog.d("", "WXGInjectionImpl::provideJsonDataSource");
            // Takes only the context, so it does not depend on the device entity or configuration.
            mJsonDataSource = new WXJsonFileDataSourceImpl(mContext);
        }
        return mJsonDataSource;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public WXLocationProvider provideLocationProvider() {
        if (mLocationProvider == null) {
            // Reuses whatever getInstance returns for this context and caches it in the field.
            mLocationProvider = WXLocationProviderImpl.getInstance(mContext);
        }
        return mLocationProvider;
    }

    @Override
    public WXRawLocalDataSource<Cursor> provideRawLocalRepository() {
        // Returns null on every call, as provideBackupNRestore does.
        return null;
    }

    @Override
    public String provideAuthority() {
        // Not cached: each call builds a mode provider and recomputes the authority from the
        // standalone flag and package name.
        WXGModeProvider modeProvider = new WXGDataModeProvider(getConfiguration());
        return WXGContentAuthority.getAuth(
                mContext,
                modeProvider.isStandAlone(mContext),
                mContext.getPackageName());
    }

    @Override
    public WXBackupNRestore provideBackupNRestore() {
        return null;
    }

    @Override
    public void setDeviceEntity(WXGDeviceEntity device) {
        // Only stores the entity; a configuration or remote source already built keeps the values
        // read before this call.
        mDeviceEntity = device;
    }

    /**
     * Clears the manager, then maps 13 action keys to consumers, each a new instance; the fetch
     * and send_weather_information keys get separate WXGDataSyncConsumer objects.
     */
    private boolean registerActionConsumer(WXActionManager actionManager) {
        actionManager.clear();
        actionManager.register("gear_provider_gear_request_launch_search", new WXGSearchConsumer(mContext));
        actionManager.register("gear_provider_gear_request_launch_detail", new WXGDetailConsumer(mContext));
        actionManager.register("gear_provider_gear_request_launch_locations", new WXGLocationConsumer(mContext));
        actionManager.register("gear_provider_gear_request_refresh", new WXGRefreshConsumer(mContext));
        actionManager.register("gear_provider_gear_request_remove_notification", new WXGNotificationConsumer(mContext));
        actionManager.register("gear_provider_gear_connected", new WXGConnectionConsumer(mContext));
        actionManager.register("gear_provider_gear_disconnected", new WXGDisConnectionConsumer(mContext));
        actionManager.register("gear_provider_gear_request_ble_current_location", new WXGBleCurrentLocationConsumer(mContext));
        actionManager.register("gear_provider_gear_request_current_location", new WXGCurrentLocationConsumer(mContext));

        actionManager.register("gear_provider_gear_request_fetch", new WXGDataSyncConsumer(mContext));
        actionManager.register("gear_provider_weather_request_send_weather_information", new WXGDataSyncConsumer(mContext));
        actionManager.register("gear_provider_weather_request_send_error", new WXGErrorSyncConsumer(mContext));

        // This key uses the internal sync consumer, distinct from the two data sync keys above.
        actionManager.register("gear_provider_weather_request_data_sync_with_gear", new WXGInternalDataSyncConsumer(mContext));
        // The true result only gives the Maybe callable a value to emit.
        return true;
    }

    /**
     * Unregisters before registering, so the direct call from the forecast path and the Maybe call
     * from the setting path run the same pair of steps; true only feeds the Maybe.
     */
    private boolean registerContentObserver(Context context) {
        WXGContentObserver.unregisterContentObserver(context);
        WXGContentObserver.registerContentObserver(context);
        return true;
    }

    private void evaluateContents() {
        // Reads the mode through WeatherContext's configuration rather than the field; errors from
        // getMode or evaluate go to the error lambda and are logged, not thrown to
        // getConfiguration.
        Maybe.fromCallable(() -> {
            return new WXGDataModeProvider(WeatherContext.getConfiguration()).getMode(mContext);
        })
        .filter(mode -> 1 == (Integer) mode)
        .flatMap(mode -> {
            // Reached only when the filter passes a mode equal to 1; any other mode completes the
            // chain empty without evaluating.
            return WXUDataCheck.get().evaluate(WeatherContext.getConfiguration());
        }).subscribe(WXRxObservers
                .toMaybe(
                        s -> SLog.d("", "succeed to evaluate data"),
                        e -> SLog.e("", "fail to evaluate data : "
                                + ((Throwable) e).getMessage())));
    }
}
