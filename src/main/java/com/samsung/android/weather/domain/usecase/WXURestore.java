/*
 * Backs up app settings, stored forecast infos and widget settings into one JSON object that is
 * written to a file, and restores such a file into the setting store, the forecast database and
 * the widget table. get() builds one shared instance from the injection provider, and
 * clearInstance() drops it so that the next get() builds a new one. A backup fills a single JSON
 * object in three chained steps, deletes old files under the path, and then writes. A restore
 * first checks the stored provider type, and a mismatch there raises CPMismatchedException, which
 * restoreToDBInDirect records as RESTORE_MODE 1.
 */
package com.samsung.android.weather.domain.usecase;

import android.annotation.TargetApi;
import android.os.Build;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.content.type.setting.WXSettingKey;
import com.samsung.android.weather.domain.entity.widget.WXWidgetInfo;
import com.samsung.android.weather.domain.source.bNr.WXBackupNRestore;
import com.samsung.android.weather.domain.source.local.WXForecastLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXWidgetLocalDataSource;
import com.samsung.android.weather.domain.usecase.exception.CPMismatchedException;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

public class WXURestore {
    private static final String TAG = WXURestore.class.getCanonicalName();
    private static WXURestore INSTANCE = null;

    WXForecastLocalDataSource weatherDataSource;
    WXWidgetLocalDataSource widgetDataSource;
    WXBackupNRestore backupNRestore;

    public static void clearInstance() {
        INSTANCE = null;
    }

    /**
     * The first call builds the instance from the three injected sources, and later calls return
     * that same object until clearInstance() runs.
     */
    public static WXURestore get() {
        if(INSTANCE == null) {
            INSTANCE = new WXURestore(
                    WXUsecase.getInjection().provideBackupNRestore(),
                    WXUsecase.getInjection().provideForecastLocalRepository(),
                    WXUsecase.getInjection().provideWidgetLocalRepository());
        }
        return INSTANCE;
    }

    private WXURestore(WXBackupNRestore backupNRestore, WXForecastLocalDataSource weatherDataSource, WXWidgetLocalDataSource widgetDataSource) {
        this.backupNRestore = backupNRestore;
        this.weatherDataSource = weatherDataSource;
        this.widgetDataSource = widgetDataSource;
    }

    /**
     * Reads every public field of WXSettingKey reflectively as a static String key and collects
     * each key's current value into a map. Then, in order, it adds the settings, forecast infos
     * and widget infos into one JSON object. Because these are Maybe flatMaps, if the forecast or
     * widget query completes empty, the whole chain completes empty and no file is written.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public Maybe<File> backupToFile(final ForecastProviderInfo forecastProviderInfo, final String path, WXBackupNRestore.IEncryptData encryptData) {
        // 1. setting.
        final Maybe<HashMap<String, Object>> rxSetting = Flowable.fromArray(WXSettingKey.class.getFields())
                .map(field -> field.get(null))
                .cast(String.class)
                .collect(HashMap<String, Object>::new, (container, key) -> container.put(key, WXUSetting.get().getValue(key)))
                .toMaybe();

        // 2. weathers
        // 3. widget info
        final Maybe<JSONObject> rxWidgetInfo = rxSetting.map(settingInfo -> {
            // setUpJson creates the base object, and each later step mutates that same object in
            // place, so it carries all three parts by the time it reaches the zip.
            final JSONObject object = backupNRestore.setUpJson(forecastProviderInfo);
            backupNRestore.addSettingToJson(settingInfo, object);
            return object;
        }).flatMap(rxJSONObject -> WXUForecast.get().getInfos().map(infoList -> {
            backupNRestore.addInfoToJson(infoList, rxJSONObject);
            return rxJSONObject;
        })).flatMap(rxJSONObject -> WXUWidget.get().getWidgetInfoList().map(widgetInfoList -> {
            backupNRestore.addWidgetSettingToJson(widgetInfoList, rxJSONObject);
            return rxJSONObject;
        }));

        // 4. path deletion.
        return rxWidgetInfo.zipWith(backupNRestore.deleteFiles(new File(path).getAbsolutePath()).toMaybe(), (jsonObject, ret) -> {
            // If deleting the old files under path reports false, the backup ends with this error
            // and nothing is written.
            if (!ret) {
                // deletion failed
                throw new IOException("failed to delete the old files under the backup path");
            }
            // The object reaches backupNRestore.backupToFile only when the deletion reported true.
            // doOnError only logs, so any error still reaches the subscriber.
            return jsonObject;
        }).flatMap(jsonObject -> backupNRestore.backupToFile(jsonObject, path, encryptData)).doOnError(err -> SLog.e(TAG, err.toString())).subscribeOn(Schedulers.io());
    }

    /**
     * Clears destPath and then restores from sourcePath. The boolean from the deletion is ignored,
     * so the restore proceeds even if the deletion reported false, unlike in backupToFile.
     */
    public Maybe<File> restoreToFile(final String sourcePath, final String destPath, WXBackupNRestore.IDecryptData decryptData) {
        return backupNRestore.deleteFiles(new File(destPath).getAbsolutePath()).flatMapMaybe(deleteRst -> {
            return backupNRestore.restoreToFile(sourcePath, destPath, decryptData);
        }).doOnError(err -> SLog.e(TAG, err.toString())).subscribeOn(Schedulers.io());
    }

    /**
     * Applies the file with isDirectlyRestore false. doFinally resets RESTORE_MODE to 0 after
     * success, error, empty completion or disposal alike.
     */
    public Maybe<JSONObject> restoreToDB(final ForecastProviderInfo forecastProviderInfo, final String path) {
        return backupNRestore.restoreToDB(path).flatMap(rxJSONObject -> restoreToDB(forecastProviderInfo, rxJSONObject, false)).doFinally(() -> WXUSetting.get().setValue("RESTORE_MODE", 0));
    }

    public Maybe<JSONObject> restoreToDBInDirect(final ForecastProviderInfo forecastProviderInfo, final String path, final boolean isDirectlyRestore) {
        return backupNRestore.restoreToDB(path).flatMap(rxJSONObject -> {
            // When the JSON supports restore mode, the object is emitted unchanged and nothing is
            // written to the database or settings.
            if(backupNRestore.isSupportRestoreMode(rxJSONObject)) {
                return Maybe.just(rxJSONObject);
            }

            // A successful restore resets RESTORE_MODE to 0, and only a CPMismatchedException sets
            // it to 1. Any other error leaves the setting as it was.
            return restoreToDB(forecastProviderInfo, rxJSONObject, isDirectlyRestore).doOnSuccess(v -> WXUSetting.get().setValue("RESTORE_MODE", 0)).doOnError(err -> {
                if (err instanceof CPMismatchedException) {
                    SLog.d("", "set Restore mode on by CPMismatchedException");
                    WXUSetting.get().setValue("RESTORE_MODE", 1);
                }
            });
        });
    }

    /**
     * Completes empty when the setting is null, because Maybe.fromCallable treats a null result as
     * empty. A non-Integer value fails with ClassCastException.
     */
    public Maybe<Integer> getRestoreMode() {
        return WXUSetting.get().getRxValue("RESTORE_MODE").cast(Integer.class);
    }

    public Maybe<Integer> setRestoreMode(final int mode) {
        return WXUSetting.get().setRxValue("RESTORE_MODE", mode);
    }

    /**
     * The filter throws instead of returning false, so a provider mismatch becomes an error before
     * any write. The writes then run as separate doOnSuccess steps: settings, delete all
     * forecasts, insert forecasts, delete widgets, insert widgets. A failure in a later step
     * leaves the earlier writes in place.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private Maybe<JSONObject> restoreToDB(final ForecastProviderInfo forecastProviderInfo, final JSONObject rxJSONObject, final boolean isDirectlyRestore) {
        return Maybe.just(rxJSONObject)
                // checking
                .filter(jsonObject -> {
                    boolean checkCPType = backupNRestore.checkRestoreCpType(forecastProviderInfo, jsonObject);
                    if (!checkCPType) {
                        throw new CPMismatchedException("restore cp is mismatched");
                    }

                    return checkCPType;
                })
                // Write DB
                // 1. setting.
                .doOnSuccess(jsonObject -> backupNRestore.extractSettingFromJson(jsonObject).forEach((key, value) -> WXUSetting.get().setValue(key, value)))
                // 2. clear DB data
                .doOnSuccess(jsonObject -> weatherDataSource.deleteAll())
                // 3. weather
                .doOnSuccess(jsonObject -> weatherDataSource.insertInfo(backupNRestore.extractWeatherFromJson(jsonObject)))
                // 4. widget
                .doOnSuccess(jsonObject -> WXUWidget.get().deleteAllWidgetInfo())
                .doOnSuccess(jsonObject -> {
                    // The widget list currently held by widgetDataSource is passed together with
                    // the JSON, and each extracted info is inserted one at a time.
                    for (WXWidgetInfo info : backupNRestore.extractWidgetSettingFromJson(widgetDataSource.getWidgetInfoList(), jsonObject)) {
                        widgetDataSource.insertWidgetInfo(info);
                        if(isDirectlyRestore) {
                            // On a direct restore, every inserted widget gets its RESTORE_MODE
                            // field set to 1 by widget id.
                            widgetDataSource.updateWidgetInfo(info.getWidgetId(), "RESTORE_MODE", 1);
                        }
                    }
                })
                .doOnError(err -> SLog.e(TAG, err.toString())).subscribeOn(Schedulers.io());
    }
}
