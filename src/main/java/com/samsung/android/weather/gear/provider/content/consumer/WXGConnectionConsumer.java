/*
 * Re-initializes the provider for a connected device. The payload is cast to a device entity,
 * logged, and passed to WXGProvider.initialize with the stored context and true.
 */
package com.samsung.android.weather.gear.provider.content.consumer;

import android.content.Context;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;
import com.samsung.android.weather.gear.provider.app.WXGProvider;
import com.samsung.android.weather.gear.provider.entity.WXGDeviceEntity;
import com.samsung.android.weather.infrastructure.debug.SLog;

public class WXGConnectionConsumer implements WXActionConsumer {
    Context mContext;

    public WXGConnectionConsumer(Context context) {
        mContext = context;
    }

    @Override
    public void accept(Object data) {
        WXGDeviceEntity deviceEntity = ((WXGDeviceEntity) data);

        // A null payload is ignored. A non-null payload of any other type fails the cast above
        // with a ClassCastException.
        if (deviceEntity != null) {
            SLog.d("", "WXGConnectionConsumer accept : " + deviceEntity.toString());
            WXGProvider.initialize(mContext, deviceEntity, true);
        }
    }
}
