/*
 * Wraps a local widget-settings store with calls that either run on RxJava's io scheduler or call
 * the store directly on the caller's thread (the Sync variants). Reads return a Maybe that defers
 * the query until subscription and logs errors through SLog before passing them on. Writes are
 * fire-and-forget Completables subscribed at once, so they return before the store changes.
 * Updates name the target column by a string such as "BG_COLOR". One lazily built instance holds
 * the data source from WXUsecase's injection.
 */
package com.samsung.android.weather.domain.usecase;

import com.samsung.android.weather.domain.entity.widget.WXWidgetInfo;
import com.samsung.android.weather.domain.source.local.WXWidgetLocalDataSource;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

public class WXUWidget {
    private static WXUWidget INSTANCE = null;

    WXWidgetLocalDataSource widgetDataSource;

    /**
     * Needs WXUsecase.initialize to be called beforehand, since the data source comes from its
     * injection.
     */
    public static WXUWidget get() {
        if (INSTANCE == null) {
            INSTANCE = new WXUWidget(WXUsecase.getInjection().provideWidgetLocalRepository());
        }
        return INSTANCE;
    }

    /**
     * Drops the cached instance; the next get() builds a new one from whatever injection is
     * current at that time.
     */
    public static void clearInstance() {
        INSTANCE = null;
    }

    private WXUWidget(WXWidgetLocalDataSource dataSource) {
        widgetDataSource = dataSource;
    }

    public Maybe<Integer> getWidgetCount() {
        return Maybe
                .fromCallable(() -> widgetDataSource.getWidgetInfoCount())
                .doOnError(throwable -> SLog.e("", throwable.toString()))
                .subscribeOn(Schedulers.io());
    }

    public Maybe<List<WXWidgetInfo>> getWidgetInfoList() {
        return Maybe
                .fromCallable(() -> widgetDataSource.getWidgetInfoList())
                .doOnError(throwable -> SLog.e("", throwable.toString()))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The existence check runs when this method is called, not on subscription, and it blocks the
     * caller through isExist. A missing widget yields a placeholder whose widget id and go-dark
     * value are both -1, not an empty Maybe, so callers test the id instead of handling
     * completion.
     */
    public Maybe<WXWidgetInfo> getWidgetInfo(int widgetId) {
        if (isExist(widgetId)) {
            return Maybe
                    .fromCallable(() -> widgetDataSource.getWidgetInfo(widgetId))
                    .doOnError(throwable -> SLog.e("", throwable.toString()))
                    .subscribeOn(Schedulers.io());
        } else {
            return Maybe
                    .just(new WXWidgetInfo.Builder()
                            .setWidgetId(-1)
                            .setWeatherKey(null)
                            .setWidgetBGColor(0)
                            .setWidgetBGTransparency(0.0f)
                            .setGoDark(-1)
                            .build());
        }
    }

    /**
     * Returns before the insert runs on an io thread, so a read issued right after may not see the
     * new row; addWidgetInfoSync writes before it returns.
     */
    public void addWidgetInfo(WXWidgetInfo info) {
        Completable
                .fromAction(() -> widgetDataSource.insertWidgetInfo(info))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void addWidgetInfo(int widgetId, String weatherKey, int color, float transparency, int addedInDCMLauncher) {
        WXWidgetInfo info = generateWidgetInfo(widgetId, weatherKey, color, transparency, addedInDCMLauncher);
        Completable
                .fromAction(() -> widgetDataSource.insertWidgetInfo(info))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Queries on the calling thread with no scheduler and no error logging, unlike getWidgetInfo,
     * and does no existence check first.
     */
    public WXWidgetInfo getWidgetInfoSync(int widgetId) {
        return widgetDataSource.getWidgetInfo(widgetId);
    }

    public void addWidgetInfoSync(int widgetId, String weatherKey, int color, float transparency, int addedInDCMLauncher) {
        WXWidgetInfo info = generateWidgetInfo(widgetId, weatherKey, color, transparency, addedInDCMLauncher);
        widgetDataSource.insertWidgetInfo(info);
    }

    /**
     * Writes "WEATHER_KEY" for this widget on an io thread after returning; updateWeatherKeySync
     * does the same write before it returns.
     */
    public void updateWeatherKey(int widgetId, String weatherKey) {
        Completable
                .fromAction(() -> widgetDataSource.updateWidgetInfo(widgetId, "WEATHER_KEY", weatherKey))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void updateWeatherKeySync(int widgetId, String weatherKey) {
        widgetDataSource.updateWidgetInfo(widgetId, "WEATHER_KEY", weatherKey);
    }

    public void updateWidgetBGColor(int widgetId, int color) {
        Completable
                .fromAction(() -> widgetDataSource.updateWidgetInfo(widgetId, "BG_COLOR", color))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void updateWidgetBGTransparency(int widgetId, float transparency) {
        Completable
                .fromAction(() -> widgetDataSource.updateWidgetInfo(widgetId, "BG_TRANSPARENCY", transparency))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void updateGoDark(int widgetId, int goDark) {
        Completable
                .fromAction(() -> widgetDataSource.updateWidgetInfo(widgetId, "NIGHT_MODE", goDark))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }


    public void updateAddedInDCMLauncher(int widgetId, int addedInDCMLauncher) {
        Completable
                .fromAction(() -> widgetDataSource.updateWidgetInfo(widgetId, "ADDED_IN_DCM_LAUNCHER", addedInDCMLauncher))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void updateWidgetRestoreMode(int widgetId, int restoreMode) {
        Completable
                .fromAction(() -> widgetDataSource.updateWidgetInfo(widgetId, "RESTORE_MODE", restoreMode))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Runs the lookup on the io scheduler, but blockingGet waits for it, so the caller's thread is
     * held until the answer arrives; isExistSync gives the same answer without switching threads.
     */
    public boolean isExist(int widgetId) {
        return Maybe
                .fromCallable(() -> widgetDataSource.isWidgetExist(widgetId))
                .subscribeOn(Schedulers.io())
                .blockingGet();
    }

    public boolean isExistSync(int widgetId) {
        return widgetDataSource.isWidgetExist(widgetId);
    }

    public void deleteWidgetInfo(int widgetId) {
        Completable
                .fromAction(() -> widgetDataSource.deleteWidgetInfo(widgetId))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Asynchronous like the other writes, so the store may still hold rows for a short time after
     * this returns.
     */
    public void deleteAllWidgetInfo() {
        Completable
                .fromAction(() -> widgetDataSource.deleteAllWidgetInfo())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Go-dark and restore mode are not set here, so the built info carries whatever the builder
     * defaults them to.
     */
    private WXWidgetInfo generateWidgetInfo(int widgetId, String weatherKey, int color, float transparency, int addedInDCMLauncher) {
        return new WXWidgetInfo.Builder()
                .setWidgetId(widgetId)
                .setWeatherKey(weatherKey)
                .setWidgetBGColor(color)
                .setWidgetBGTransparency(transparency)
                .setAddedInDCMLauncher(addedInDCMLauncher)
                .build();
    }
}
