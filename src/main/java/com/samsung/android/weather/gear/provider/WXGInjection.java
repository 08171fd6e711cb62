/*
 * Adds to WXInjection a setter for the device entity that the implementation reads when building
 * its configuration.
 */
package com.samsung.android.weather.gear.provider;

import com.samsung.android.weather.gear.provider.entity.WXGDeviceEntity;
import com.samsung.android.weather.ui.common.WXInjection;

public interface WXGInjection extends WXInjection {
    void setDeviceEntity(WXGDeviceEntity deviceEntity);
}
