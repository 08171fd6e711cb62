/*
 * Converts daily forecast observations into rows of the provider's daily info table, tagged with
 * the owning location's key. getContentValues always fills the base columns. It fills the optional
 * columns only when a probe query shows that the table has them. setDaily calls getContentValues
 * once per observation, which means one probe query per observation. It then sends all inserts in
 * a single applyBatch. Nothing here deletes older rows for the key, so repeated calls add further
 * rows.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

import java.util.ArrayList;
import java.util.List;

public class WXDailyToCVMapper {

    @NonNull
    public static ContentValues getContentValues(@NonNull ContentResolver cp, @NonNull WXDailyObservation dailyObservation, String key) {
        ContentValues cv = new ContentValues();

        cv.put("COL_WEATHER_KEY", key);
        cv.put("COL_DAILY_TIME", dailyObservation.getTime().getEpochTime());
        cv.put("COL_DAILY_HIGH_TEMP", dailyObservation.getCondition(true).getMaxTemp());
        cv.put("COL_DAILY_LOW_TEMP", dailyObservation.getCondition(true).getMinTemp());
        cv.put("COL_DAILY_CURRENT_TEMP", dailyObservation.getCondition(true).getTemp());
        cv.put("COL_DAILY_ICON_NUM", dailyObservation.getCondition(true).getExternalCode());
        cv.put("COL_DAILY_CONVERTED_ICON_NUM", dailyObservation.getCondition(true).getInternalCode());
        cv.put("COL_DAILY_WEATHER_TEXT", dailyObservation.getCondition(true).getWeatherText());
        cv.put("COL_DAILY_URL", dailyObservation.getWebUrl());

        // optional columns are only filled when the provider's table has them
        Cursor cursor = cp.query(WXContentUri.getWeatherDailyInfoUri(), null, null, null, null);
        if (cursor != null) {
            // The day icon columns reuse getCondition(true), the same source as the base icon
            // columns. The night icon and night text columns come from getCondition(false).
            if (cursor.getColumnIndex("COL_DAILY_ICON_DAY_NUM") != -1) {
                cv.put("COL_DAILY_ICON_DAY_NUM", dailyObservation.getCondition(true).getExternalCode());
            }
            if (cursor.getColumnIndex("COL_DAILY_CONVERTED_ICON_DAY_NUM") != -1) {
                cv.put("COL_DAILY_CONVERTED_ICON_DAY_NUM", dailyObservation.getCondition(true).getInternalCode());
            }
            if (cursor.getColumnIndex("COL_DAILY_ICON_NIGHT_NUM") != -1) {
                cv.put("COL_DAILY_ICON_NIGHT_NUM", dailyObservation.getCondition(false).getExternalCode());
            }
            if (cursor.getColumnIndex("COL_DAILY_CONVERTED_ICON_NIGHT_NUM") != -1) {
                cv.put("COL_DAILY_CONVERTED_ICON_NIGHT_NUM", dailyObservation.getCondition(false).getInternalCode());
            }
            if (cursor.getColumnIndex("COL_DAILY_PROBABILITY") != -1) {
                // The probability comes from the no-argument getCondition(). It is cast to int,
                // dropping any fraction, and -1 is stored when that index is absent.
                WXIndex index = dailyObservation.getCondition().getIndex(0);
                cv.put("COL_DAILY_PROBABILITY", (int) ((index == null) ? -1 : index.getValue()));
            }
            // Value and level are written only as a pair; if either column is missing, neither is
            // put. A missing index stores -1 in both.
            if ((cursor.getColumnIndex("COL_DAILY_PM10") != -1) && (cursor.getColumnIndex("COL_DAILY_PM10LEVEL") != -1)) {
                WXIndex index = dailyObservation.getCondition(true).getIndex(0, 16);
                cv.put("COL_DAILY_PM10", index != null ? (int) index.getValue() : -1);
                cv.put("COL_DAILY_PM10LEVEL", index != null ? index.getLevel() : -1);
            }
            if ((cursor.getColumnIndex("COL_DAILY_PM25") != -1) && (cursor.getColumnIndex("COL_DAILY_PM25LEVEL") != -1)) {
                WXIndex index = dailyObservation.getCondition().getIndex(0, 17);
                cv.put("COL_DAILY_PM25", index != null ? (int) index.getValue() : -1);
                cv.put("COL_DAILY_PM25LEVEL", index != null ? index.getLevel() : -1);
            }
            if (cursor.getColumnIndex("COL_DAILY_WEATHER_TEXT_NIGHT") != -1) {
                cv.put("COL_DAILY_WEATHER_TEXT_NIGHT", dailyObservation.getCondition(false).getWeatherText());
            }
            cursor.close();
        }

        return cv;
    }

    /**
     * Every observation becomes an insert in list order under the same location key and URI. An
     * empty list still applies an empty batch.
     */
    public static void setDaily(@NonNull ContentResolver cp, @NonNull Weather info) {
        List<WXDailyObservation> dailyObservations = info.getDailyObservations();

        ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
        String key = info.getLocation().getKey();
        Uri uri = WXContentUri.getWeatherDailyInfoUri();
        for (WXDailyObservation dailyObservation : dailyObservations) {
            ContentValues cv = WXDailyToCVMapper.getContentValues(cp, dailyObservation, key);
            contentProviderOperations.add(ContentProviderOperation.newInsert(uri).withValues(cv).build());
        }
        try {
            // The authority comes from the daily URI, so the batch goes to that provider. Any
            // exception is dropped, so the caller gets no signal if the inserts failed.
            cp.applyBatch(uri.getAuthority(), contentProviderOperations);
        } catch (Exception e) {
            //none
        }
    }
}
