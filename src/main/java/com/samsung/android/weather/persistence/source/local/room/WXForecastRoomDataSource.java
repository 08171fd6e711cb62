/*
 * Stores, reads, reorders and deletes domain Weather objects in a Room database through the
 * injected DAO, and broadcasts a content-URI change after most writes so observers can refresh.
 * Writes map domain objects to Room rows with Weather2RoomMapper, and reads map rows back with
 * Room2WeatherMapper, passing the provider given at construction and the current system language.
 * List operations run as RxJava chains with no scheduler, so they run on the calling thread while
 * the method is running. One shared instance is kept in a static field until clearInstance drops
 * it.
 */
package com.samsung.android.weather.persistence.source.local.room;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.source.local.WXForecastLocalDataSource;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.persistence.source.local.room.dao.WXDao;
import com.samsung.android.weather.persistence.source.local.room.entities.WXRoomWeather;
import com.samsung.android.weather.persistence.source.local.room.mapper.Room2WeatherMapper;
import com.samsung.android.weather.persistence.source.local.room.mapper.Weather2RoomMapper;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

public class WXForecastRoomDataSource implements WXForecastLocalDataSource {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private volatile static WXForecastRoomDataSource INSTANCE = null;

    private WXDao weatherDao;
    private ContentResolver contentResolver;
    private String activeProvider;
    private Context context;

    /**
     * Only the DAO, the ContentResolver, the provider string and the Context are kept; the Room
     * database object itself is not held.
     */
    public WXForecastRoomDataSource(Context context, WXRoomDB wxRoomDB, String activeProvider){
        this.weatherDao = wxRoomDB.weatherEntityDao();
        this.contentResolver = context.getContentResolver();
        this.activeProvider = activeProvider;
        this.context = context;
    }

    /**
     * Only the first call's arguments take effect: later calls return the cached instance and
     * ignore the context, database and provider passed in, until clearInstance resets it.
     */
    public static WXForecastLocalDataSource getInstance(Context context, WXRoomDB wxRoomDB, String activeProvider){
        if (INSTANCE == null) {
            synchronized (WXForecastRoomDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WXForecastRoomDataSource(context, wxRoomDB, activeProvider);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * The next getInstance call builds a fresh instance with its new arguments; callers already
     * holding the old instance keep using it.
     */
    public static void clearInstance() {
        INSTANCE = null;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public int deleteInfo(String key) {
        weatherDao.delete(key);
        // The deleted-URI notice carries no key, so observers learn that something was removed,
        // not which location.
        contentResolver.notifyChange(WXContentUri.getWeatherInfoDeletedUri(), null);
        return 0;
    }

    @Override
    public int getCount() {
        return weatherDao.getCount("");
    }

    @Override
    public void deleteAll() {
        weatherDao.deleteAll();
        contentResolver.notifyChange(WXContentUri.getWeatherInfoDeletedUri(), null);
    }

    @Override
    public Maybe<Weather> getInfo(String key) {
        // The language is read on every call, so a locale change after construction is picked up
        // by the mapper, for example "EN" becomes "en".
        String sysLang = WXLocaleInterface.get().getLocale(context).getLanguage().toLowerCase();
        return weatherDao.getByKey(key)
                .map(weatherInfo -> Room2WeatherMapper.convert(weatherInfo, activeProvider, sysLang));
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void insertInfo(Weather wxMainForecast) {
        weatherDao.insert(Weather2RoomMapper.convert(wxMainForecast));
        // The added-URI notice carries the location key of the object just inserted.
        contentResolver.notifyChange(WXContentUri.getWeatherInfoAddedUri(wxMainForecast.getLocation().getKey()), null);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void updateInfo(Weather weather) {
        String key = weather.getLocation().getKey();
        // A key with no stored row goes to a delete, and no notice is sent; only an existing row
        // is updated and announced with its key.
        if(weatherDao.isExist(key)== 0){
            weatherDao.delete(key);
        }else {
            weatherDao.update(Weather2RoomMapper.convert(weather));
            contentResolver.notifyChange(WXContentUri.getWeatherInfoUpdatedUri(weather.getLocation().getKey()), null);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void updateOrder(List<Weather> weatherList) {
        // Each Weather is mapped with convertForOrder, all are collected into one list, and only
        // after the whole list is built does each row's order column get written by key; a single
        // notice follows through the success observer.
        Flowable.fromIterable(weatherList)
                .map(element -> Weather2RoomMapper.convertForOrder(element))
                .collectInto(new ArrayList<WXRoomWeather>(), (result, element) -> result.add(element))
                .doOnSuccess(last -> {
                    for (WXRoomWeather weather : last) {
                        weatherDao.updateOrder(weather.weatherEntity.key, weather.weatherEntity.order);
                    }
                })
                .subscribe(WXRxObservers.toSingle(res -> this.contentResolver
                        .notifyChange(WXContentUri.getWeatherInfoChangeOrderUri(),
                                null)));
    }

    @Override
    public boolean isExist(String key) {
        return weatherDao.isExist(key) > 0;
    }

    @Override
    public int getCount(String key) {
        return weatherDao.getCount(key);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public int deleteInfo(List<Weather> weathers) {
        // Each Weather is mapped to a full Room row and deleted by entity one item at a time; any
        // error is logged through SLog.
        Observable.fromIterable(weathers)
                .map(w -> Weather2RoomMapper.convert(w))
                .doOnNext(wxRoomWeather -> weatherDao.delete(wxRoomWeather.weatherEntity))
                .subscribe(WXRxObservers.toObservable(res -> contentResolver
                        .notifyChange(WXContentUri.getWeatherInfoDeletedUri(),
                                null),
                        err -> SLog.e("", err.getLocalizedMessage())));

        return 0;
    }

    @Override
    public Maybe<List<Weather>> getInfo() {
        String sysLang = WXLocaleInterface.get().getLocale(context).getLanguage().toLowerCase();

        // Every stored row is mapped with the same provider and language captured before the
        // query, keeping the DAO's row order.
        return weatherDao.getAll()
                .map(weatherInfoList -> {
                    List<Weather> weathers = new ArrayList<>();
                    for (WXRoomWeather weatherInfo : weatherInfoList) {
                        weathers.add(Room2WeatherMapper.convert(weatherInfo, activeProvider, sysLang));
                    }
                    return weathers;
                });
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void insertInfo(List<Weather> weathers) {
        // All rows are mapped before any insert runs, so a mapping failure stops the chain before
        // the database is touched.
        Flowable.fromIterable(weathers)
                .map(element -> Weather2RoomMapper.convert(element))
                .collectInto(new ArrayList<WXRoomWeather>(), (result, element) -> result.add(element))
                .doOnSuccess(last -> {
                    for (WXRoomWeather weather : last) {
                        weatherDao.insert(weather);
                    }
                })
                .subscribe(WXRxObservers.toSingle(res -> this.contentResolver.notifyChange(WXContentUri.getWeatherInfoUpdatedUri(), null)));
    }

    @SuppressLint("RestrictedApi")
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void updateInfo(List<Weather> weathers) {
        // Before mapping, the filter deletes and drops any element whose key has no stored row, so
        // only existing rows reach the update loop, followed by one updated-URI notice without a
        // key.
        Flowable.fromIterable(weathers)
                .filter(element -> {
                    String key = element.getLocation().getKey();
                    if(weatherDao.isExist(key)== 0){
                        weatherDao.delete(key);
                        return false;
                    }
                    return true;
                })
                .map(element -> Weather2RoomMapper.convert(element))
                .collectInto(new ArrayList<WXRoomWeather>(), (result, element) -> result.add(element))
                .doOnSuccess(last -> {
                    for (WXRoomWeather weather : last) {
                        weatherDao.update(weather);
                    }
                })
                .subscribe(WXRxObservers.toSingle(res -> this.contentResolver
                        .notifyChange(WXContentUri.getWeatherInfoUpdatedUri(), null)));
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void updateOrder(Weather weather) {
        // Uses the location's priority as the stored order value and sends no change notice,
        // unlike the list form.
        weatherDao.updateOrder(weather.getLocation().getKey(), weather.getLocation().getPriority());
    }

}
