/*
 * Builds the injection for the gear provider and starts the matching application class: the
 * dev-options application in the dev-options process, the normal application otherwise. When
 * called with paired set, it first clears the existing WeatherContext so the domain setup starts
 * fresh.
 */
package com.samsung.android.weather.gear.provider.app;

import android.content.Context;

import com.samsung.android.weather.gear.provider.R;
import com.samsung.android.weather.gear.provider.WXGInjectionImpl;
import com.samsung.android.weather.gear.provider.app.devopts.WXGDevOptsApplication;
import com.samsung.android.weather.gear.provider.configuration.WXGConfiguratorFactory;
import com.samsung.android.weather.gear.provider.entity.WXGDeviceEntity;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class WXGProvider {

    /**
     * A null deviceEntity leaves the injection's device entity unset. The paired flag only decides
     * whether the previous WeatherContext is cleared.
     */
    public static void initialize(Context context, WXGDeviceEntity deviceEntity, boolean paired) {

        if (paired) {
            WeatherContext.clearInstance();
        }

        WXGInjectionImpl injection = new WXGInjectionImpl(context, WXGConfiguratorFactory.getConfigurator(context));

        if (deviceEntity != null) {
            injection.setDeviceEntity(deviceEntity);
        }

        String processName = WXSystemFeature.getProcessName(context);
        // The dev-options process name is the package name with a suffix from a string resource
        // appended. Only an exact string match selects the dev-options application.
        String devOptsProcessName = context.getPackageName() + context.getString(R.string.devopts_process_name);

        if (devOptsProcessName.equals(processName)) {
            new WXGDevOptsApplication(context, WXGApplication.LOG_PREFIX, injection).initialize();
        } else {
            new WXGApplication(context, WXGApplication.LOG_PREFIX, injection).initialize();
        }
    }
}
