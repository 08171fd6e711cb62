/*
 * Builds a backup as one JSON object and restores from it. setUpJson creates a header holding
 * VERSION, CP_INFO and a device timestamp, and the add methods inject weather, settings and widget
 * data into it through converters from WXBnRConverterFactory. backupToFile writes the JSON as
 * UTF-8 through an optional encrypting stream. On restore, restoreToFile decrypts the backup into
 * a plain file, restoreToDB parses that file back into JSON, and the extract methods choose their
 * converter from the stored VERSION. The only shared state is two static pass-through stream
 * wrappers, used when the caller supplies no encrypter or decrypter.
 */
package com.samsung.android.weather.persistence.source.bNr.impl;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.widget.WXWidgetInfo;
import com.samsung.android.weather.domain.source.bNr.WXBackupNRestore;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.persistence.source.bNr.data.IWXBnRConverter;
import com.samsung.android.weather.persistence.source.bNr.data.WXBnRConverterFactory;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.functions.Function;

public class WXBackupNRestoreImpl implements WXBackupNRestore{
    /**
     * Written into every header by setUpJson, and passed directly to the converter in
     * addSettingToJson.
     */
    private static final int VERSION_CURRENT = 2;
    /**
     * Highest stored VERSION that isSupportRestoreMode accepts.
     */
    private static final int RESTORE_MODE_VERSION = 1;

    /**
     * Default wrappers return the stream they are given, so a null encrypter or decrypter writes
     * and reads the bytes unchanged.
     */
    private static IEncryptData sDefaultEncryptData;
    private static IDecryptData sDefaultDecryptData;

    static {
        sDefaultEncryptData = stream -> stream;
        sDefaultDecryptData = stream -> stream;
    }

    @Override
    public JSONObject addInfoToJson(List<Weather> weatherList, JSONObject json) {
        // Both converters write into the same json, which the caller gets back, already modified.
        WXBnRConverterFactory.getConverter(0, 0).injectToJson(weatherList, json);
        WXBnRConverterFactory.getConverter(0, 2).injectToJson(weatherList, json);
        return json;
    }

    @Override
    public JSONObject addSettingToJson(Map<String, Object> map, JSONObject json) {
        WXBnRConverterFactory.getConverter(1, 2).injectToJson(map, json);
        return json;
    }

    @Override
    public JSONObject addWidgetSettingToJson(final List<WXWidgetInfo> widgetInfoList, final JSONObject jsonObject) {
        WXBnRConverterFactory.getConverter(2, 0).injectToJson(widgetInfoList, jsonObject);
        WXBnRConverterFactory.getConverter(2, 1).injectToJson(widgetInfoList, jsonObject);
        return jsonObject;
    }

    /**
     * Nothing runs until subscription; the JSON is serialized to UTF-8 bytes at that point. A
     * write failure reaches the subscriber as an error, because writeBackup rethrows it as a
     * RuntimeException.
     */
    @Override
    public Maybe<File> backupToFile(final JSONObject jsonObject, final String backupFilePath, final IEncryptData encryptData) {
        //save jsonData to the file
        return Maybe.just(jsonObject)
                .map(jsonObj -> jsonObj.toString().getBytes(Charset.forName("UTF-8")))
                .map(bytes -> writeBackup(backupFilePath, encryptData, bytes));
    }

    @Override
    public boolean checkRestoreCpType(final ForecastProviderInfo forecastProviderInfo, final JSONObject json) {
        // Returns an empty string when SettingInfo is missing or has no CP_INFO.
        String restoreCp = extractCPFromJson(json);
        String currentCp = forecastProviderInfo.getName();
        SLog.d("", "checkRestoreCpType:Backup - " + restoreCp + " / Current - " + currentCp);
        // An empty backup provider never matches, even if the current provider name is also empty.
        return !TextUtils.isEmpty(restoreCp) && restoreCp.equals(currentCp);
    }

    /**
     * Only regular files directly inside the directory are deleted; subdirectories are skipped. If
     * the path is not a directory or has no entries, the stream is empty and all() emits true.
     */
    @Override
    public Single<Boolean> deleteFiles(final String path) {

        // delete every regular file in the directory, then report whether all of them are gone
        return Maybe.just(path)
                .map(s -> new File(s))
                .filter(file -> file.isDirectory() && file.listFiles() != null && file.listFiles().length > 0)
                .flattenAsObservable(file -> Arrays.asList(file.listFiles()))
                .filter(file -> file.exists() && file.isFile())
                .doOnNext(file -> {
                    // A failed delete is only logged here; the file still exists, so the all()
                    // check below makes the result false.
                    if(!file.delete()) {
                        SLog.e("", "failed to delete file :" + file.getName());
                    }
                })
                .all(file -> !file.exists());
    }

    @Override
    public Map<String, Object> extractSettingFromJson(JSONObject json) {
        // The converter is chosen by the backup's own VERSION, which is 0 when the key is absent.
        IWXBnRConverter converter = WXBnRConverterFactory.getConverter(1, extractVersion(json));
        Map<String, Object> settings = new HashMap<>();
        converter.extractFromJson(json, settings);
        return settings;
    }

    @Override
    public List<Weather> extractWeatherFromJson(JSONObject jsonObject) {
        IWXBnRConverter converter = WXBnRConverterFactory.getConverter(0, extractVersion(jsonObject));
        List<Weather> weatherList = new ArrayList<>();
        converter.extractFromJson(jsonObject, weatherList);
        return weatherList;
    }

    @Override
    public List<WXWidgetInfo> extractWidgetSettingFromJson(final List<WXWidgetInfo> widgetInfoList, final JSONObject jsonObject) {
        IWXBnRConverter converter = WXBnRConverterFactory.getConverter(2, extractVersion(jsonObject));
        // Fills the caller's list in place and returns that same list.
        converter.extractFromJson(jsonObject, widgetInfoList);
        return widgetInfoList;
    }

    @Override
    public boolean isSupportRestoreMode(final JSONObject jsonObject) {
        boolean isSupport = true;
        //compatible version
        int version = extractVersion(jsonObject);
        // Example: a header made by setUpJson stores 2, so 2 > 1 gives false, while a backup with
        // no VERSION reads as 0 and is supported.
        if (version > RESTORE_MODE_VERSION) {
            isSupport = false;
        }
        SLog.e("", "isSupportRestoreMode isSupport" + isSupport);
        return isSupport;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public Maybe<JSONObject> restoreToDB(String restoreDBFilePath) {

        // Reads the whole file with UTF-8 decoding, and the try block closes the reader even if
        // reading fails.
        Function<String, String> execCommand = (filePath) -> {
            try (InputStream inputStream = new FileInputStream(filePath);
                 InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                 BufferedReader reader = new BufferedReader(inputStreamReader)) {

                // lines() drops the line terminators, so the lines are joined end to end before
                // being parsed as JSON. Reading the lines as a stream is what requires API level
                // N.
                return reader.lines().collect(StringBuilder::new,
                        StringBuilder::append, StringBuilder::append)
                        .toString();

            }

        };
        // Unparseable text makes the JSONObject constructor throw, which arrives as onError.
        return Maybe.just(restoreDBFilePath)
                .map(filePath -> execCommand.apply(filePath))
                .map(strJson -> new JSONObject(strJson));
    }

    @Override
    public Maybe<File> restoreToFile(final String backupFilePath
            , final String restoreFilePath
            , final IDecryptData decryptData) {

        // Every failure is caught and logged, leaving restoreFile null; Maybe.fromCallable then
        // completes empty instead of signalling an error.
        return Maybe.fromCallable(() -> {
            SLog.i("", "doRestore request backup_file :" + backupFilePath);
            IDecryptData decryptDataTmp = decryptData;
            // Without a decrypter, the backup bytes are copied unchanged.
            if(decryptData == null) {
                decryptDataTmp = sDefaultDecryptData;
            }

            File restoreFile = null;

            try(InputStream inputStream = new FileInputStream(backupFilePath);
                InputStream cipherInputs = decryptDataTmp.decrypt(inputStream)) {

                // The output stream is opened only after the input and decrypt streams open, so a
                // missing backup file creates no restore file.
                try(OutputStream outputStream = new FileOutputStream(restoreFilePath)) {
                    byte[] bytes = new byte[1024];
                    int len = -1;
                    // Copies in 1024-byte chunks, writing only the len bytes each read returned.
                    while((len = cipherInputs.read(bytes, 0, bytes.length)) != -1) {
                        outputStream.write(bytes, 0, len);
                    }

                    restoreFile = new File(restoreFilePath);
                }
            } catch (FileNotFoundException e) {
                SLog.e("", "FileNotFoundException " + e.getLocalizedMessage());

            } catch (Exception e) {
                SLog.e("", "" + e.getLocalizedMessage());
            }

            return restoreFile;
        });


    }

    @Override
    public JSONObject setUpJson(final ForecastProviderInfo forecastProviderInfo) {

        JSONObject jsonObject = new JSONObject();
        try {
            String name = forecastProviderInfo.getName();
            // This provider is stored under the fixed name "WCN" instead of its own name.
            if (forecastProviderInfo.isWeatherNewsChina()) {
                name = "WCN";
            }

            SLog.d("", "addSettingToJson::CP_INFO - " + name);

            jsonObject.put("VERSION", VERSION_CURRENT);
            jsonObject.put("CP_INFO", name);
            // Stored as model, "/", build incremental, ", ", then milliseconds. For example, model
            // M, build B at 1000 ms gives "M/B, 1000".
            jsonObject.put("BACKUP_FILE_TIMESTAMP",
                    new StringBuilder().append(WXSystemFeature.getModel())
                            .append("/").append(Build.VERSION.INCREMENTAL)
                            .append(", ").append(System.currentTimeMillis()).toString());
        } catch (JSONException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
        return jsonObject;
    }

    private String extractCPFromJson(JSONObject jsonObj) {
        String cp = "";
        try {
            // A missing SettingInfo array throws here and is caught below, giving an empty result.
            JSONArray sArray = jsonObj.getJSONArray("SettingInfo");
            if (sArray != null && sArray.length() > 0) {
                for(int i = 0; i < sArray.length(); i++) {

                    JSONObject jsonData = sArray.getJSONObject(i);
                    // Each pass overwrites cp, so the CP_INFO of the last entry wins; an entry
                    // without the key yields an empty string.
                    cp = jsonData.optString("CP_INFO");

                    if (jsonData.has("BACKUP_FILE_TIMESTAMP")) {
                        SLog.d("","Backup setting time :" + jsonData.getString("BACKUP_FILE_TIMESTAMP"));
                    }
                }
            }
        } catch (JSONException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
        return cp;
    }

    private int extractVersion(JSONObject jsonObject) {
        int version = 0;
        try {
            // A missing key leaves version at 0, and a value getInt cannot convert is logged and
            // also gives 0.
            if (jsonObject.has("VERSION")) {
                version = jsonObject.getInt("VERSION");
            }
        } catch (JSONException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
        return version;
    }

    private File writeBackup(String backupFilePath, IEncryptData encryptData
        , byte[] bytes) {
        SLog.i("", "doBackup request file :" + backupFilePath);
        IEncryptData encryptDataTmp = encryptData;
        if(encryptData == null) {
            encryptDataTmp = sDefaultEncryptData;
        }

        File backupFile = null;

        // Resources close in reverse order: the byte input first, then the encrypting wrapper,
        // then the file. The wrapper is therefore closed before its underlying file stream.
        try(OutputStream outputStream = new FileOutputStream(backupFilePath);
            OutputStream cipherOutputs = encryptDataTmp.encrypt(outputStream);
            InputStream inputStream = new ByteArrayInputStream(bytes);){

            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = inputStream.read(buffer, 0, 1024)) != -1) {
                cipherOutputs.write(buffer, 0, len);
            }
            backupFile = new File(backupFilePath);

        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
            // The catch runs after the streams are closed, so the partly written backup can be
            // deleted before the failure is rethrown.
            new File(backupFilePath).delete();
            throw new RuntimeException(e);
        }

        return backupFile;
    }
}
