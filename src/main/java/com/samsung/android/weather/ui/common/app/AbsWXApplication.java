/*
 * Boots app-wide services in a fixed order: developer options, logging, the system factory, domain
 * wiring, developer-option overrides, and then the subclass's UI setup. The constructor only
 * stores its arguments, and nothing starts until initialize() runs. initializeDevOpts runs after
 * initDomain, which calls WeatherContext.create.
 */
package com.samsung.android.weather.ui.common.app;

import android.content.Context;

import com.samsung.android.weather.domain.usecase.WXUsecase;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXDevOpts;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.ui.common.WXInjection;
import com.samsung.android.weather.ui.common.app.devopts.WXAPIDebugLanguage;
import com.samsung.android.weather.ui.common.content.WXDomainInjectionImpl;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public abstract class AbsWXApplication {
    protected String mLogTag;
    protected Context mContext;
    protected WXInjection mInjection;

    public AbsWXApplication(final Context context, final String logTag, final WXInjection injection) {
        // Only the context is checked; a null log tag or injection is accepted, and a null
        // injection makes initDomain skip its work.
        if(context == null) {
            throw new IllegalArgumentException("Bad Params");
        }

        mContext = context;
        mInjection = injection;
        mLogTag = logTag;
    }

    public void initialize() {
        // Called first for its side effect; the returned instance is discarded, and
        // initializeDevOpts later reads WXDevOpts statically.
        WXDevOpts.getInstance(mContext, true);

        initializeLoggingSystem(mContext);

        initInfrastructure(mContext);

        initDomain(mContext);

        initializeDevOpts();

        initUI(mContext);
    }

    public void initializeLoggingSystem(Context context) {
        SLog.init(context, mLogTag, true, false);
    }

    public void initInfrastructure(Context context) {
        WXSystemFactory.initialize(context);
    }

    public void initDomain(Context context) {
        // With no injection, neither WeatherContext nor WXUsecase is set up here.
        if(mInjection != null) {
            WeatherContext.create(mInjection);
            WXUsecase.initialize(new WXDomainInjectionImpl());
        }
    }

    public void initializeDevOpts() {
        // Overrides apply only when dev options are enabled and an entity exists.
        if(WXDevOpts.isEnabled() && (WXDevOpts.getEntity() != null)) {
            SLog.setEnableAES(WXDevOpts.getEntity().isSlogEnc());// For Slog
            WeatherContext.getActiveProvider().setLocaleProvider(new WXAPIDebugLanguage());
        }
    }

    public abstract void initUI(Context context);
}
