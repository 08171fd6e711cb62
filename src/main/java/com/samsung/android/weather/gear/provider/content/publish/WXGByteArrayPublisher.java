/*
 * Publishes weather to a transport as bytes. publish loads all forecasts, keeps only
 * current-location entries when the UI mode is current-only, converts the list with the injected
 * converter and sends it on an IO thread. publishError sends a converter-built error payload the
 * same way. setTransport and setContentConverter must be called before either publish method,
 * because both fields start null and the constructor does not set them.
 */
package com.samsung.android.weather.gear.provider.content.publish;

import android.content.Context;

import com.samsung.android.weather.domain.content.publish.WXContentConverter;
import com.samsung.android.weather.domain.content.publish.WXPublisher;
import com.samsung.android.weather.domain.content.publish.WXTransport;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.gear.provider.content.publish.converter.bytearray.WXGByteArrayType;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.app.gear.WXGUIModeProvider;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Maybe;

public class WXGByteArrayPublisher implements WXPublisher {

    private static final String TAG = "SAWeather:"  + WXGByteArrayPublisher.class.getSimpleName();
    private WXTransport mTransport;
    private WXContentConverter mContentConverter;

    public WXGByteArrayPublisher(Context context) {
    }

    /**
     * The requested type is ignored, and MESSAGE is always reported.
     */
    @Override
    public int setType(int type) {
        // Nothing to do yet
        return WXGByteArrayType.MESSAGE;
    }

    @Override
    public int getType() {
        return WXGByteArrayType.MESSAGE;
    }

    @Override
    public void setTransport(WXTransport transport) {
        mTransport = transport;
    }

    @Override
    public void setContentConverter(WXContentConverter contentConverter) {
        mContentConverter = contentConverter;
    }

    @Override
    public void publish() {
        SLog.d(TAG, "publish]");

        // The chain runs asynchronously, so publish returns at once and outcomes are only logged.
        WXUForecast.get().getInfos()
                .map(weatherList -> {
                    // The UI mode is read on each publish, so a configuration change applies to
                    // the next call.
                    WXGUIModeProvider uiModeProvider = new WXGUIModeProvider(WeatherContext.getConfiguration());
                    if (uiModeProvider.isCurrentOnly()) {
                        List<Weather> currentWeathers = new ArrayList<>();
                        for (Weather weather : weatherList) {
                            if (weather.getLocation().isCurrentLocation()) {
                                currentWeathers.add(weather);
                            }
                        }
                        return currentWeathers;
                    } else {
                        return weatherList;
                    }
                })
                .map(weatherList -> mTransport.send(mContentConverter.convert(weatherList)))
                .subscribeOn(Schedulers.io())
                .subscribe(WXRxObservers.toMaybe(aVoid -> SLog.d("", "byte array transported : " + aVoid),
                        throwable -> SLog.e("", "" + throwable.getLocalizedMessage())));
    }

    @Override
    public void publishError() {
        // Code 0 is used when no error code is given.
        publishError(0);
    }

    @Override
    public void publishError(int code) {
        // The error payload is built on the calling thread before the chain starts, so a converter
        // exception reaches the caller directly; only the send runs on the IO scheduler.
        Maybe.just(mContentConverter.getError(code))
                .map(content -> mTransport.send(content))
                .subscribeOn(Schedulers.io())
                .subscribe(WXRxObservers.toMaybe(aVoid -> SLog.d("", "error transported : " + aVoid),
                        throwable -> SLog.e("", "" + throwable.getLocalizedMessage())));
    }
}
