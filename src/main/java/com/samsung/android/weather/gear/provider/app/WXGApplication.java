/*
 * Sets up the gear-side application on top of AbsWXApplication. The constructor registers a
 * receiver whose action is the string form of the gear dev-options content URI. The three init
 * hooks create the weather context from the injection, install the network error handler and
 * initialize the system factory, and set the gear resource provider. When the dev-options
 * broadcast arrives, the receiver unregisters itself and then kills the current process.
 */
package com.samsung.android.weather.gear.provider.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;

import com.samsung.android.weather.app.common.resource.WXACResource;
import com.samsung.android.weather.gear.provider.app.common.resource.impl.WXGResourceProviderImpl;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXDevOpts;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXNetworkErrorHandler;
import com.samsung.android.weather.ui.common.WXErrorHandler;
import com.samsung.android.weather.ui.common.WXInjection;
import com.samsung.android.weather.ui.common.app.AbsWXApplication;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class WXGApplication extends AbsWXApplication {

    /**
     * WXGProvider passes this prefix to both the normal and the dev-options application.
     */
    public static final String LOG_PREFIX = "[WEATHER_GEAR]";

    // Kills the process when the developer options change
    private final BroadcastReceiver devoptsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            SLog.d("", "devopts observer : " + WXSystemFeature.getProcessName(mContext));
            // The receiver is removed before the process is killed. An exception from either step
            // is caught and ignored, so it does not reach the broadcast dispatcher.
            try {
                mContext.unregisterReceiver(devoptsReceiver);
                Process.killProcess(Process.myPid());
            } catch (Exception e) {
            }
        }
    };

    public WXGApplication(Context context, String logPrefix, WXInjection injection) {
        super(context, logPrefix, injection);
        // Registration uses the context given to the constructor, split by API level like the
        // other receivers: API 33 and later use the overload with a flags argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(devoptsReceiver, new IntentFilter(WXDevOpts.gear_contentUri.toString()), 2);
        } else {
            context.registerReceiver(devoptsReceiver, new IntentFilter( WXDevOpts.gear_contentUri.toString()) );
        }
    }

    @Override
    public void initDomain(Context context) {
        // Builds the shared WeatherContext from the injection handed to the constructor.
        WeatherContext.create(mInjection);
    }

    @Override
    public void initInfrastructure(Context context) {
        // Sets the network error handler used by the UI error handling, then initializes the
        // system factory with this context.
        WXErrorHandler.setNetworkErrorHandler(new WXNetworkErrorHandler());
        WXSystemFactory.initialize(context);
    }

    @Override
    public void initUI(Context context) {
        // Points the shared resource holder at the gear resource provider.
        WXACResource.get().setProvider(new WXGResourceProviderImpl());
    }
}
