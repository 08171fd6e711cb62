/*
 * Publishes the value 1 through the shared publisher manager for every action, ignoring both the
 * payload and the context passed to the constructor.
 */
package com.samsung.android.weather.gear.provider.content.consumer;

import android.content.Context;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class WXGDataSyncConsumer implements WXActionConsumer {
    public WXGDataSyncConsumer(Context context) {
    }

    @Override
    public void accept(Object action) {
        WeatherContext.getPublisherManager().publish(1);
    }
}
