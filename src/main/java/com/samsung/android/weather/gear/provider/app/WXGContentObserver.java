/*
 * Keeps the gear in step with phone-side weather data. A single static ContentObserver is
 * registered on a set of weather content URIs, and every change it sees triggers the action that
 * requests a data sync with the gear. Every URI shares the one observer, so a single unregister
 * call removes it from all of them.
 */
package com.samsung.android.weather.gear.provider.app;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

public class WXGContentObserver {

    // Requests a data sync with the gear whenever any observed weather content changes
    private static final ContentObserver contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Neither selfChange nor the uri is inspected, so a change to any observed URI sends
            // the same sync request. The handler is bound to the main looper, so this call runs on
            // the main thread.
            WeatherContext.getActionManager().subscribe("gear_provider_weather_request_data_sync_with_gear");
        }
    };

    /**
     * The class has only static members, so it is never instantiated.
     */
    private WXGContentObserver() {
    }

    /**
     * A null context is ignored. The shared observer is registered on ten URIs: nine also report
     * changes under descendant paths, while the location service URI reports only itself.
     */
    public static void registerContentObserver(Context context) {
        if (context == null) return;

        context.getContentResolver().registerContentObserver(WXContentUri.getWeatherInfoAddedUri(), true, contentObserver);
        context.getContentResolver().registerContentObserver(WXContentUri.getTempScaleUri(), true, contentObserver);
        context.getContentResolver().registerContentObserver(WXContentUri.getAutoRefreshPeriodUri(), true, contentObserver);
        context.getContentResolver().registerContentObserver(WXContentUri.getLastSelectLocationUri(), true, contentObserver);
        context.getContentResolver().registerContentObserver(WXContentUri.getPrivacyPolicyAgreementUri(), true, contentObserver);
        context.getContentResolver().registerContentObserver(WXContentUri.getWidgetInfoUpdatedUri(), true, contentObserver);
        context.getContentResolver().registerContentObserver(WXContentUri.getWeatherInfoDeletedUri(), true, contentObserver);
        context.getContentResolver().registerContentObserver(WXContentUri.getWeatherInfoUpdatedUri(), true, contentObserver);
        context.getContentResolver().registerContentObserver(WXContentUri.getWeatherInfoChangeOrderUri(), true, contentObserver);
        // notifyForDescendants is false here, so only a change to this exact URI triggers a sync.
        context.getContentResolver().registerContentObserver(WXContentUri.getLocationServiceUri(), false, contentObserver);
    }

    /**
     * A null context is ignored; otherwise the single shared observer is removed from the
     * context's content resolver.
     */
    public static void unregisterContentObserver(Context context) {
        if (context == null) return;
        context.getContentResolver().unregisterContentObserver(contentObserver);
    }
}
