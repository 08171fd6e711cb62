/*
 * Declares the backup and restore contract for weather data built around a JSONObject: provider
 * info, settings, widget settings and Weather lists are added to it and later extracted from it.
 * File work returns RxJava Maybe or Single values, and callers supply stream wrappers for
 * encrypting backups and decrypting restores.
 */
package com.samsung.android.weather.domain.source.bNr;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.widget.WXWidgetInfo;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Maybe;

public interface WXBackupNRestore {

    /**
     * Receives the raw output stream and returns the stream that backup bytes are written through,
     * so the caller decides how they are encrypted.
     */
    interface IEncryptData {
        OutputStream encrypt(OutputStream outputStream);
    }

    interface IDecryptData {
        InputStream decrypt(InputStream inputStream);
    }

    Single<Boolean> deleteFiles(final String fileDir);

    Maybe<File> backupToFile(final JSONObject jsonObject, final String fileDir, final IEncryptData handler);

    Maybe<File> restoreToFile(String filePath, String fileDir, IDecryptData handle);

    Maybe<JSONObject> restoreToDB(String jsonString);

    boolean isSupportRestoreMode(JSONObject jsonObject);

    boolean checkRestoreCpType(ForecastProviderInfo providerInfo, JSONObject jsonObject);

    JSONObject setUpJson(ForecastProviderInfo providerInfos);

    /**
     * Each add method takes a JSONObject and returns one, so calls can be chained from the result
     * of setUpJson.
     */
    JSONObject addSettingToJson(Map<String,Object> settings,JSONObject jsonObject);

    JSONObject addWidgetSettingToJson(List<WXWidgetInfo> widgetInfoList,JSONObject jsonObject);

    JSONObject addInfoToJson(List<Weather> listWeather, JSONObject jsonObject);

    Map<String,Object> extractSettingFromJson(JSONObject jsonObject);

    List<WXWidgetInfo> extractWidgetSettingFromJson(List<WXWidgetInfo> listData, JSONObject jsonObject);

    List<Weather> extractWeatherFromJson(JSONObject jsonObject);
}
