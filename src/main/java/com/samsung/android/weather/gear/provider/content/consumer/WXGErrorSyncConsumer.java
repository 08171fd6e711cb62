/*
 * Publishes error code 1 through the shared publisher manager for every action, ignoring both the
 * payload and the constructor's context.
 */
package com.samsung.android.weather.gear.provider.content.consumer;

import android.content.Context;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class WXGErrorSyncConsumer implements WXActionConsumer {
    public WXGErrorSyncConsumer(Context context) {
    }

    @Override
    public void accept(Object action) {
        WeatherContext.getPublisherManager().publishError(1);
    }
}
