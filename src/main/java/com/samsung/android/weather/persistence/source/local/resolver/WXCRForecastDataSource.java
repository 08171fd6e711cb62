/*
 * Connects the forecast local data source interface to a ContentResolver by handing each call to
 * static mapper helpers, which turn Weather objects into content values or cursors into Weather
 * objects. The single and list versions of insert, update, delete and order use the same mapper
 * calls. The list versions walk the list with a Flowable that is subscribed right away, so each
 * item is handled in order on the calling thread. One instance is shared through getInstance.
 */
package com.samsung.android.weather.persistence.source.local.resolver;

import android.content.ContentResolver;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.source.local.WXForecastLocalDataSource;
import com.samsung.android.weather.persistence.source.local.resolver.mapper.WXCursor2Count;
import com.samsung.android.weather.persistence.source.local.resolver.mapper.WXCursor2ForecastMapper;
import com.samsung.android.weather.persistence.source.local.resolver.mapper.WXForecastToCVMapper;
import com.samsung.android.weather.persistence.source.local.resolver.mapper.WXOrderToCVMapper;

import java.util.List;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

public class WXCRForecastDataSource implements WXForecastLocalDataSource {
    /**
     * Created by the first getInstance call; the resolver given then is the one every later call
     * uses, whatever resolver later callers pass.
     */
    private static volatile WXCRForecastDataSource INSTANCE;
    private ContentResolver cp;

    @Override
    public int deleteInfo(String cityId) {
        WXForecastToCVMapper.deleteWeather(cp, cityId);
        // Returns 0 whatever the mapper did.
        return 0;
    }

    @Override
    public int getCount() {
        return WXCursor2Count.getCount(cp);
    }

    @Override
    public Maybe<Weather> getInfo(String cityId) {
        // The query runs only when the Maybe is subscribed; if the mapper returns null,
        // fromCallable completes the Maybe empty.
        return Maybe.fromCallable(() -> WXCursor2ForecastMapper.getWeather(cp, cityId));
    }

    @Override
    public void insertInfo(Weather info) {
        WXForecastToCVMapper.insertWeather(cp, info);
    }

    @Override
    public void updateInfo(Weather info) {
        WXForecastToCVMapper.updateWeather(cp, info);
    }

    @Override
    public void updateOrder(List<Weather> info) {
        // No scheduler is set, so subscribe runs every mapper call before this method returns.
        Flowable.fromIterable(info)
                .map(weather -> {
                    WXOrderToCVMapper.updateOrder(cp, weather);
                    return Boolean.TRUE;
                })
                .subscribe();
    }

    @Override
    public int deleteInfo(List<Weather> info) {
        Flowable.fromIterable(info)
                .map(weather -> {
                    // Each Weather is deleted by its location key, the same id that the
                    // single-city deleteInfo takes.
                    WXForecastToCVMapper.deleteWeather(cp, weather.getLocation().getKey());
                    return Boolean.TRUE;
                })
                .subscribe();
        return 0;
    }

    @Override
    public int getCount(String deletedId) {
        return WXCursor2Count.getCount(cp, deletedId);
    }

    @Override
    public Maybe<List<Weather>> getInfo() {
        // Reads the full list lazily, in the same way as the single-city getInfo.
        return Maybe.fromCallable(() -> WXCursor2ForecastMapper.getWeathers(cp));
    }

    @Override
    public void insertInfo(List<Weather> info) {
        Flowable.fromIterable(info)
                .map(weather -> {
                    WXForecastToCVMapper.insertWeather(cp, weather);
                    return Boolean.TRUE;
                })
                .subscribe();
    }

    @Override
    public void updateInfo(List<Weather> info) {
        Flowable.fromIterable(info)
                .map(weather -> {
                    WXForecastToCVMapper.updateWeather(cp, weather);
                    return Boolean.TRUE;
                })
                .subscribe();
    }

    @Override
    public void updateOrder(Weather info) {
        WXOrderToCVMapper.updateOrder(cp, info);
    }


    private WXCRForecastDataSource(ContentResolver cp) {
        this.cp = cp;
    }

    public static WXForecastLocalDataSource getInstance(ContentResolver cp) {
        if (INSTANCE == null) {
            INSTANCE = new WXCRForecastDataSource(cp);
        }
        return INSTANCE;
    }

    @Override
    public void deleteAll() {
        WXForecastToCVMapper.deleteAllWeathers(cp);
    }

    @Override
    public boolean isExist(String cityId) {
        return WXCursor2Count.isExist(cp, cityId);
    }
}
