/*
 * Supplies the gear-specific setup steps for the developer-options flow. The domain step stores a
 * default device entity in the injection and creates the WeatherContext. The infrastructure step
 * installs the network error handler and initializes the system factory, and the UI step does
 * nothing.
 */
package com.samsung.android.weather.gear.provider.app.devopts;

import android.content.Context;

import com.samsung.android.weather.gear.provider.WXGInjectionImpl;
import com.samsung.android.weather.gear.provider.entity.WXGDeviceEntity;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXNetworkErrorHandler;
import com.samsung.android.weather.ui.common.WXErrorHandler;
import com.samsung.android.weather.ui.common.WXInjection;
import com.samsung.android.weather.ui.common.app.AbsWXApplication;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class WXGDevOptsApplication extends AbsWXApplication {
    public WXGDevOptsApplication(Context context, String tag, WXInjection injection) {
        super(context, tag, injection);
    }

    @Override
    public void initDomain(Context context) {
        // The injection must be a WXGInjectionImpl, because it is cast to that type. The entity
        // uses an empty sales code and current-only off, matching the activity's provider setup.
        WXGDeviceEntity entity = (new WXGDeviceEntity.Builder()).setSalesCode("").setCurrentOnly(false).build();
        ((WXGInjectionImpl) this.mInjection).setDeviceEntity(entity);
        WeatherContext.create(this.mInjection);
    }

    @Override
    public void initInfrastructure(Context context) {
        WXErrorHandler.setNetworkErrorHandler(new WXNetworkErrorHandler());
        WXSystemFactory.initialize(context);
    }

    @Override
    public void initUI(Context context) {
    }
}
