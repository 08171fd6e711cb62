/*
 * Sets up the weather provider for the watch side, building a device entity from the stored sales
 * code. The sales code is read through the context returned by FileEncryptionUtils. init returns
 * true when it did the setup, and false when WeatherContext.checkAttribute() already reports true,
 * in which case nothing is done.
 */
package com.samsung.accessory.saweather;

import android.content.Context;

import com.samsung.android.weather.gear.provider.app.WXGProvider;
import com.samsung.android.weather.gear.provider.content.preference.WXGSharedPreferences;
import com.samsung.android.weather.gear.provider.entity.WXGDeviceEntity;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;

public class SAWeatherApp {
    public static final int GEARMODE_DEEPLINK_TO_WEATHERWIDGET = 0x00000001;

    public static boolean init(Context context) {
        if (!WeatherContext.checkAttribute()) {
            WXGDeviceEntity deviceEntity = new WXGDeviceEntity.Builder()
                    .setSalesCode(WXGSharedPreferences.getSalesCode(FileEncryptionUtils.getEncryptionContext(context)))
                    .setCurrentOnly(false)
                    .build();

            WXGProvider.initialize(context, deviceEntity, false);
            return true;
        } else {
            return false;
        }
    }
}
