/*
 * Base for the mode providers: subclasses supply getMode, where 0 means deep link and 1 means
 * stand-alone. This class derives isStandAlone and isDeepLink from that value and an hourly
 * interval from the shared configuration. Each helper calls getMode again, so every call repeats
 * the subclass's checks.
 */
package com.samsung.android.weather.ui.common.app.gear;

import android.content.Context;
import android.os.Build;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.util.WXUtil;

public abstract class WXGModeProvider {

    protected WXConfiguration mConfiguration;

    public WXGModeProvider(WXConfiguration configuration) {
        this.mConfiguration = configuration;
    }

    public abstract int getMode(Context context);

    /**
     * The result is 4 unless the WXSystemFeature device check passes. A device that passes gets 1
     * on Q (API 29) or later, 3 on P (API 28), and 4 below P.
     */
    public int getHourlyInterval(Context context) {
        if (WXSystemFeature.isSamsungDevice()) {
            if (mConfiguration.getAndroidVersion() >= Build.VERSION_CODES.Q) {
                return 1;  //for Q or Q+ device
            } else if (mConfiguration.getAndroidVersion() >= Build.VERSION_CODES.P) {
                return 3; //for P device
            }
        }
        return 4;
    }

    public boolean isCurrentOnly() {
        return mConfiguration.isCurrentOnly();
    }

    /**
     * Also true when the main app's package is disabled, even if getMode returns 0. isDeepLink
     * checks only the mode, so both methods can be true at once.
     */
    public boolean isStandAlone(Context context) {
        return getMode(context) == 1
                || !WXUtil.isApplicationEnabled(context, WeatherContext.Component.Main.getPackageName());
    }

    public boolean isDeepLink(Context context) {
        return getMode(context) == 0;
    }

}
