/*
 * Stores objects as Gson JSON text, one file per key, in a json folder inside the app's private
 * files directory, and reads them back as RxJava Maybe values. Every path goes through
 * getFileName, which first makes sure the folder exists. update serialises the object, deletes the
 * old file and writes the new one, while get reads the whole file and parses it. loadJson and
 * saveJson lock on the instance, so a read and a write cannot interleave.
 */
package com.samsung.android.weather.persistence.source.local.file;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.weather.domain.source.local.WXJsonLocalDataSource;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Maybe;

public class WXJsonFileDataSourceImpl implements WXJsonLocalDataSource {
    /**
     * Holds the application context, so this source does not keep a shorter-lived context alive.
     */
    Context mContext;

    public WXJsonFileDataSourceImpl(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * For key "abc" this gives the files directory path followed by /json/abc.json; if the folder
     * cannot be made it returns an empty path, which later file opens fail on.
     */
    private String getFileName(String cityId) {
        if (!mkdir()) {
            SLog.e("", "mkdir failed!");
            return "";
        }
        return getFilesDir() + cityId + ".json";
    }

    private String getFilesDir() {
        return mContext.getFilesDir() + "/json/";
    }

    /**
     * Reads the file one character at a time as UTF-8; a missing file or a read error is logged
     * and gives an empty string.
     */
    private synchronized String loadJson(String key) {
        try (FileInputStream is = new FileInputStream(getFileName(key));
             InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
             BufferedReader reader = new BufferedReader(isr);
             StringWriter sw = new StringWriter()) {
            int i;
            while (-1 != (i = reader.read())) {
                sw.write(i);
            }
            return sw.toString();
        } catch (IOException ex) {
            SLog.e("", "" + ex.getLocalizedMessage());
        }
        return "";
    }

    /**
     * Creates only the single json folder, since the files directory itself comes from the
     * context; an existing folder counts as success.
     */
    private boolean mkdir() {
        File dir = new File(mContext.getFilesDir() + "/json");
        if (!dir.exists()) {
            return dir.mkdir();
        }
        return true;
    }

    @Override
    public int clear() {
        // listFiles gives null when the folder is missing, so nothing is deleted then; 1 is
        // returned even if some deletes fail.
        File[] files = new File(getFilesDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    SLog.e("", "delete failed!");
                }
            }
        }
        return 1;
    }

    @Override
    public <T> Maybe<T> get(String key, Class<T> classOfT) {
        Gson gson = new GsonBuilder().create();
        // Gson gives null for the empty string that loadJson returns on failure, so that case
        // becomes an empty Maybe.
        T value = gson.fromJson(loadJson(key), classOfT);
        return value == null ? Maybe.empty() : Maybe.just(value);
    }

    @Override
    public boolean isExist(String key) {
        return new File(getFileName(key)).exists();
    }

    @Override
    public int remove(String key) {
        return new File(getFileName(key)).delete() ? 1 : -1;
    }

    public synchronized void saveJson(Context context, String filename, String content) {
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(getFileName(filename)))) {
            os.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            SLog.e("", "" + ex.getLocalizedMessage());
        }
    }

    @Override
    public void update(String key, Object info) {
        Gson gson = new GsonBuilder().create();
        String stringInfo = gson.toJson(info);
        // delete file
        remove(key);
        // save file
        saveJson(mContext, key, stringInfo);
    }
}
