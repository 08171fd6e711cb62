/*
 * Keeps developer options, stored as JSON in the app-private file weather_debug.json, in static
 * state that static readers such as getDebugLocation and isEnabled consult. The singleton
 * constructor, and getInstance with clearData true, call loadJson, which parses the file and sets
 * the enabled flag, so a load must happen before readers see anything. saveOptions writes an
 * entity back and then signals other components, and notifyDataChanged rereads the file.
 */
package com.samsung.android.weather.infrastructure.debug;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.samsung.android.weather.infrastructure.debug.entity.WXDevOptsEntity;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.HashMap;

public class WXDevOpts {

    /* External */
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lon";


    private static final String WEATHER_DEBUB_JSON_FILE_NAME = "weather_debug.json";

    public static final Uri weather_contentUri = new Uri.Builder()
            .authority("com.sec.android.daemonapp.ap.accuweather.provider")
            .scheme("content")
            .appendPath("weather")
            .appendPath("saveOptions")
            .build();

    /**
     * In any other process, saveOptions broadcasts an Intent whose action is this URI's string
     * form.
     */
    public static final Uri gear_contentUri = new Uri.Builder()
            .authority("com.sec.android.daemonapp.ap.accuweather.provider")
            .scheme("content")
            .appendPath("gear")
            .appendPath("saveOptions")
            .build();

    private static volatile WXDevOpts instance = null;
    /**
     * Set only by loadJson, and true only after a non-empty file parsed and had not expired.
     */
    private static boolean debugEnabled = false;
    /**
     * Cleared on a parse failure or expiry but left unchanged when the file is missing or empty,
     * so an old entity can remain while isEnabled is false.
     */
    private static WXDevOptsEntity entity = null;

    private WXDevOpts(Context context) {
        loadJson(context);
    }

    /**
     * Returns null unless options are enabled, geoEnable is set and both coordinates are
     * non-empty; otherwise both go through Double.valueOf, so "37.5" and "127.0" give {lat=37.5,
     * lon=127.0}, while "abc" throws NumberFormatException and yields null.
     */
    public static HashMap<String, Double> getDebugLocation() {
        if (isEnabled()
                && entity != null) {
            if (!entity.isGeoEnable()) {
                return null;
            }
            HashMap<String, Double> geoMap = null;
            String latitude = entity.getLatitude();
            String longitude = entity.getLongitude();

            SLog.d("", " * getDebugLocation load lat : " + latitude + " lot : " + longitude);

            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                geoMap = new HashMap<>(2);
                try {
                    geoMap.put(LATITUDE, Double.valueOf(latitude));
                    geoMap.put(LONGITUDE, Double.valueOf(longitude));
                } catch (NumberFormatException e) {
                    SLog.e("", "" + e.getLocalizedMessage());
                    geoMap = null;
                } catch (Exception e) {
                    SLog.e("", "" + e.getLocalizedMessage());
                    geoMap = null;
                }
            }
            return geoMap;
        }
        return null;
    }

    public static WXDevOptsEntity getEntity() {
        return entity;
    }

    public static String getFakeNetworkJson(String type) {
        return null;
    }

    /**
     * The first call builds the instance, whose constructor loads the file; later calls reread it
     * only when clearData is true, using the Context passed on that call.
     */
    public static synchronized WXDevOpts getInstance(Context context, boolean clearData) {

        if (instance == null) {
            instance = new WXDevOpts(context);
        } else if (clearData) {
            instance.loadJson(context);
        }
        return instance;
    }

    public static boolean isEnabled() {
        return debugEnabled;
    }

    public static boolean isFakeNetworkJson() {
        return false;
    }

    /**
     * A missing or unreadable file is logged as an IOException and leaves json empty, which
     * disables options.
     */
    private synchronized WXDevOptsEntity loadJson(Context context) {
        String json = "";
        try (FileInputStream fis = context.openFileInput(WEATHER_DEBUB_JSON_FILE_NAME)) {
            try (InputStreamReader is = new InputStreamReader(fis)) {
                try (BufferedReader reader = new BufferedReader(is)) {
                    try (StringWriter baos = new StringWriter()) {
                        int buffered = 0;
                        while (-1 != (buffered = reader.read())) {
                            baos.write(buffered);
                        }
                        json = baos.toString();
                    }
                }
            }
        } catch (IOException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }

        if (!TextUtils.isEmpty(json)) {
            Gson gson = new GsonBuilder().create();
            try {
                entity = gson.fromJson(json, WXDevOptsEntity.class);
            } catch (JsonParseException e) {
                SLog.e("", "" + e.getLocalizedMessage());
                entity = null;
                setEnable(false);
                return entity;
            }

            // Check TimeLimit Of the JSON Debugging Data
            if (entity.isTimeLimitApply() && ((entity.getTimeStamp() + WXDevOptsEntity.DEFAULT_LIFE_TIME) < System.currentTimeMillis())) {
                // With timeLimitApply set, options saved at time t count as expired from t +
                // 3,600,001 ms, so the file is deleted and options are disabled; without
                // timeLimitApply they never expire.
                entity = null;
                removeOptions(context);
                setEnable(false);
            } else {
                setEnable(true);
            }
        } else {
            setEnable(false);
        }
        return entity;
    }

    public static void notifyDataChanged(Context context) {
        getInstance(context, true);
    }

    public static boolean removeOptions(Context context) {
        return context.deleteFile(WEATHER_DEBUB_JSON_FILE_NAME);
    }

    /**
     * Stamps the given entity with the current time, so the one-hour window starts at save time;
     * the static entity is not updated until notifyDataChanged reloads the file.
     */
    public static void saveOptions(Context context, WXDevOptsEntity optsEntity) {
        optsEntity.setTimeStamp(System.currentTimeMillis());

        Gson gson = new GsonBuilder().create();
        final String json = gson.toJson(optsEntity, WXDevOptsEntity.class);

        try (FileOutputStream fos = context.openFileOutput(WEATHER_DEBUB_JSON_FILE_NAME,
                Context.MODE_PRIVATE)) {
            try (OutputStream baos = new BufferedOutputStream(fos)) {
                baos.write(json.getBytes());
            }
        } catch (IOException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }

        // A failed write is only logged, so listeners are notified anyway.
        final String periodExecProc = WXSystemFeature.getProcessName(context);
        if (periodExecProc.contains("com.sec.android.daemonapp")) {
            //notify the weather content provider
            context.getContentResolver().notifyChange(weather_contentUri, null);
        } else {
            //notify the gear side by broadcast
            context.sendBroadcast(new Intent(gear_contentUri.toString()));
        }
    }

    private void setEnable(boolean enable) {
        debugEnabled = enable;
    }

}
