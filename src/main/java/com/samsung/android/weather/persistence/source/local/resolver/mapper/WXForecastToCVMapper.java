/*
 * Persists a whole Weather entity into the weather content provider and removes it again by
 * location key. insertWeather builds the main weather row and inserts it. It then calls the
 * hourly, daily, life index, web menu and alert mappers in that order, each with the same resolver
 * and entity. updateWeather replaces a location by deleting its weather rows and then inserting
 * afresh. The main row holds location, time and current condition values, plus the AQI index and
 * web menu URLs. It also takes probability and amount indices routed by level into one of four
 * columns, and the insight as JSON.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.sub.WXWebMenu;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

public class WXForecastToCVMapper {

    /**
     * A null selection deletes every row under the weather info URI; whether child tables are
     * cleared depends on the provider.
     */
    public static void deleteAllWeathers(@NonNull ContentResolver cp) {
        cp.delete(WXContentUri.getWeatherInfoUri(), null, null);
    }

    public static void deleteWeather(@NonNull ContentResolver cp, String key) {
        // String.valueOf turns a null key into the string "null". A null key therefore matches
        // only rows stored with that literal key instead of throwing.
        cp.delete(WXContentUri.getWeatherInfoUri(), "COL_WEATHER_KEY=?", new String[]{String.valueOf(key)});
    }

    @NonNull
    private static ContentValues getWeatherContentValues(@NonNull ContentResolver cp, @NonNull Weather info) {
        ContentValues cv = new ContentValues();

        cv.put("COL_WEATHER_KEY", info.getLocation().getKey());
        cv.put("COL_WEATHER_ORDER", info.getLocation().getPriority());
        cv.put("COL_WEATHER_LOCATION", info.getLocation().getId());
        cv.put("COL_WEATHER_NAME", info.getLocation().getCityName());
        // The _ENG columns get the same names as the localized columns; no separate English name
        // is read.
        cv.put("COL_WEATHER_NAME_ENG", info.getLocation().getCityName());
        cv.put("COL_WEATHER_STATE", info.getLocation().getStateName());
        cv.put("COL_WEATHER_STATE_ENG", info.getLocation().getStateName());
        cv.put("COL_WEATHER_COUNTRY", info.getLocation().getCountryName());
        cv.put("COL_WEATHER_COUNTRY_ENG", info.getLocation().getCountryName());

        cv.put("COL_WEATHER_TIME", info.getCurrentObservation().getTime().getEpochTime());
        cv.put("COL_WEATHER_TIMEZONE", info.getCurrentObservation().getTime().getTimeZone());
        // The DST flag is stored as 1 or 0.
        cv.put("COL_WEATHER_IS_DAYLIGHT_SAVING", info.getCurrentObservation().getTime().isDST() ? 1 : 0);
        cv.put("COL_WEATHER_UPDATE_TIME", info.getCurrentObservation().getTime().getUpdateTime());
        cv.put("COL_WEATHER_SUNRISE_TIME", info.getCurrentObservation().getTime().getSunRiseTime());
        cv.put("COL_WEATHER_SUNSET_TIME", info.getCurrentObservation().getTime().getSunSetTime());
        cv.put("COL_WEATHER_IS_DAY_OR_NIGHT", info.getCurrentObservation().getTime().getDayOrNight());

        cv.put("COL_WEATHER_CURRENT_TEMP", info.getCurrentObservation().getCondition().getTemp());
        cv.put("COL_WEATHER_HIGH_TEMP", info.getCurrentObservation().getCondition().getMaxTemp());
        cv.put("COL_WEATHER_LOW_TEMP", info.getCurrentObservation().getCondition().getMinTemp());
        cv.put("COL_WEATHER_YESTERDAY_HIGH_TEMP", info.getCurrentObservation().getCondition().getYesterdayMaxTemp());
        cv.put("COL_WEATHER_YESTERDAY_LOW_TEMP", info.getCurrentObservation().getCondition().getYesterdayMinTemp());
        cv.put("COL_WEATHER_ICON_NUM", info.getCurrentObservation().getCondition().getExternalCode());
        cv.put("COL_WEATHER_CONVERTED_ICON_NUM", info.getCurrentObservation().getCondition().getInternalCode());
        cv.put("COL_WEATHER_WEATHER_TEXT", info.getCurrentObservation().getCondition().getWeatherText());
        // An absent AQI index is stored as -1, and a present one is cast to int.
        if (info.getCurrentObservation().getCondition().getIndex(4, 26) != null) {
            cv.put("COL_WEATHER_AQI_INDEX", (int) (info.getCurrentObservation().getCondition().getIndex(4, 26).getValue()));
        } else {
            cv.put("COL_WEATHER_AQI_INDEX", -1);
        }
        cv.put("COL_WEATHER_URL", info.getCurrentObservation().getWebUrl());
        cv.put("COL_WEATHER_HAS_INDEX", info.getHasIdx());

        // The broadcast URL is put only when web menu 1 exists.
        WXWebMenu broadcast = info.getWebMenu(1);
        if (broadcast != null) {
            cv.put("COL_WEATHER_BROADCAST", broadcast.getUrl());
        }

        WXWebMenu condition10m;
        WXWebMenu airLowTypeCondition = info.getWebMenu(3);
        // The 10MIN column prefers web menu 2 and falls back to web menu 3, so with only menu 3
        // present its URL is stored. With neither present, the column is left out.
        if ((condition10m = info.getWebMenu(2)) != null) {
            cv.put("COL_WEATHER_10MIN", condition10m.getUrl());
        } else if (airLowTypeCondition != null) {
            cv.put("COL_WEATHER_10MIN", airLowTypeCondition.getUrl());
        }

        // optional columns are only filled when the provider's table has them
        Cursor cursor = cp.query(WXContentUri.getWeatherInfoUri(), null, null, null, null);
        if (cursor != null) {
            if (cursor.getColumnIndex("COL_WEATHER_PROVIDER_NAME") != -1) {
                cv.put("COL_WEATHER_PROVIDER_NAME", info.getProviderName());
            }
            if (cursor.getColumnIndex("COL_WEATHER_FEELSLIKE_TEMP") != -1) {
                cv.put("COL_WEATHER_FEELSLIKE_TEMP", info.getCurrentObservation().getCondition().getFeelsLikeTemp());
            }
            cursor.close();
        }

        //probability
        WXIndex probabilityIndex = info.getCurrentObservation().getCondition().getIndex(0);
        // The index level picks the column: 0 precipitation, 1 rain, 2 snow, 3 hail. Any other
        // level writes nothing. For example, level 2 with value 40.0 stores 40 in
        // COL_WEATHER_DAY_SNOW_PROBABILITY. At most one of the four day probability columns gets a
        // value per row.
        if (probabilityIndex != null) {
            switch (probabilityIndex.getLevel()) {
                case 0:
                    cv.put("COL_WEATHER_DAY_PRECIPITATION_PROBABILITY", (int) probabilityIndex.getValue());
                    break;
                case 1:
                    cv.put("COL_WEATHER_DAY_RAIN_PROBABILITY", (int) probabilityIndex.getValue());
                    break;
                case 2:
                    cv.put("COL_WEATHER_DAY_SNOW_PROBABILITY", (int) probabilityIndex.getValue());
                    break;
                case 3:
                    cv.put("COL_WEATHER_DAY_HAIL_PROBABILITY", (int) probabilityIndex.getValue());
                    break;
                default:
                    break;
            }
        }

        //amount
        WXIndex amountIndex = info.getCurrentObservation().getCondition().getIndex(47);
        // Amounts use the same level routing but are stored as Double without truncation, unlike
        // the int probabilities.
        if (amountIndex != null) {
            switch (amountIndex.getLevel()) {
                case 0:
                    cv.put("COL_WEATHER_DAY_PRECIPITATION_AMOUNT", Double.valueOf(amountIndex.getValue()));
                    break;
                case 1:
                    cv.put("COL_WEATHER_DAY_RAIN_AMOUNT", Double.valueOf(amountIndex.getValue()));
                    break;
                case 2:
                    cv.put("COL_WEATHER_DAY_SNOW_AMOUNT", Double.valueOf(amountIndex.getValue()));
                    break;
                case 3:
                    cv.put("COL_WEATHER_DAY_HAIL_AMOUNT", Double.valueOf(amountIndex.getValue()));
                    break;
                default:
                    break;
            }
        }

        //probability
        WXIndex nightProbabilityIndex = info.getCurrentObservation().getCondition().getIndex(46);
        // The night probability follows the day rules, reading index 46 into the NIGHT columns.
        if (nightProbabilityIndex != null) {
            switch (nightProbabilityIndex.getLevel()) {
                case 0:
                    cv.put("COL_WEATHER_NIGHT_PRECIPITATION_PROBABILITY", (int) nightProbabilityIndex.getValue());
                    break;
                case 1:
                    cv.put("COL_WEATHER_NIGHT_RAIN_PROBABILITY", (int) nightProbabilityIndex.getValue());
                    break;
                case 2:
                    cv.put("COL_WEATHER_NIGHT_SNOW_PROBABILITY", (int) nightProbabilityIndex.getValue());
                    break;
                case 3:
                    cv.put("COL_WEATHER_NIGHT_HAIL_PROBABILITY", (int) nightProbabilityIndex.getValue());
                    break;
                default:
                    break;
            }
        }

        //amount
        WXIndex nightAmountIndex = info.getCurrentObservation().getCondition().getIndex(48);
        // The night amount reads index 48 and is stored as Double by level.
        if (nightAmountIndex != null) {
            switch (nightAmountIndex.getLevel()) {
                case 0:
                    cv.put("COL_WEATHER_NIGHT_PRECIPITATION_AMOUNT", Double.valueOf(nightAmountIndex.getValue()));
                    break;
                case 1:
                    cv.put("COL_WEATHER_NIGHT_RAIN_AMOUNT", Double.valueOf(nightAmountIndex.getValue()));
                    break;
                case 2:
                    cv.put("COL_WEATHER_NIGHT_SNOW_AMOUNT", Double.valueOf(nightAmountIndex.getValue()));
                    break;
                case 3:
                    cv.put("COL_WEATHER_NIGHT_HAIL_AMOUNT", Double.valueOf(nightAmountIndex.getValue()));
                    break;
                default:
                    break;
            }
        }

        Gson gson = new Gson();
        // With no insight, an empty string is stored instead of null, so readers test for ""
        // rather than null.
        if (info.getInsight() != null) {
            cv.put("COL_WEATHER_INSIGHT_SERIALIZED_JSON", gson.toJson(info.getInsight()));
        } else {
            cv.put("COL_WEATHER_INSIGHT_SERIALIZED_JSON", "");
        }
        return cv;
    }

    public static void insertWeather(@NonNull ContentResolver cp, @NonNull Weather info) {
        // The main row is inserted before any child rows, and each mapper writes on its own with
        // no shared transaction. If a later step throws, the rows already written stay.
        ContentValues cv = getWeatherContentValues(cp, info);
        cp.insert(WXContentUri.getWeatherInfoUri(), cv);

        WXHourlyToCVMapper.setHourly(cp, info);
        WXDailyToCVMapper.setDaily(cp, info);
        WXLifeIndexToCVMapper.setLifeIndex(cp, info);
        WXWebMenuToCVMapper.setWebMenu(cp, info);
        WXAlertToCVMapper.setAlerts(cp, info);
    }

    public static void updateWeather(@NonNull ContentResolver cp, @NonNull Weather info) {
        // Delete and insert are separate calls, so between them the location has no weather row.
        // If insertWeather throws, the old data is already gone.
        deleteWeather(cp, info.getLocation().getKey());
        insertWeather(cp, info);
    }
}
