/*
 * Chooses the mode value that WXGModeProvider's helpers read. getMode returns 0 (deep link) when
 * the WXSystemFeature device check passes and isDataShare finds the package of
 * WeatherContext.Component.Main installed on Android P or later. Otherwise it returns 1
 * (stand-alone), and the short-circuit skips the package lookup whenever the device check fails.
 */
package com.samsung.android.weather.ui.common.app.gear;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class WXGDataModeProvider extends WXGModeProvider {

    public WXGDataModeProvider(WXConfiguration configuration) {
        super(configuration);
    }

    @Override
    public int getMode(Context context) {
        // 0: deep link mode, 1: stand-alone mode
        return (WXSystemFeature.isSamsungDevice() && isDataShare(context, mConfiguration))
                ? 0 : 1;
    }

    /**
     * The version comes from the configuration, not from Build.VERSION directly, and below P (API
     * 28) the method returns false with no lookup. NameNotFoundException means the package is not
     * installed; it is logged and gives false.
     */
    private boolean isDataShare(Context context, WXConfiguration configuration) {
        if (configuration.getAndroidVersion() >= Build.VERSION_CODES.P) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(WeatherContext.Component.Main.getPackageName(), 0);
                SLog.d("", "package found : " + info.packageName);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                SLog.e("", "package not found : " + e.getLocalizedMessage());
            }
        }
        return false;
    }
}
