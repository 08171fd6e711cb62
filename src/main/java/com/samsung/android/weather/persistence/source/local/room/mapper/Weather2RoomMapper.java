/*
 * Flattens a domain Weather object into the Room row types of the local store: one main location
 * row plus child lists of hourly, daily, life-index, web-menu and alert rows. convert builds every
 * part, and each child row is constructed with the location key taken from the Weather's location.
 * convertForOrder fills only the priority and key. Missing index values become -1, or "0" for wind
 * direction. The day and night precipitation columns are zeroed before the single column matching
 * the index level is filled.
 */
package com.samsung.android.weather.persistence.source.local.room.mapper;

import com.google.gson.Gson;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;
import com.samsung.android.weather.domain.entity.sub.WXAlert;
import com.samsung.android.weather.domain.entity.sub.WXWebMenu;
import com.samsung.android.weather.persistence.source.local.room.entities.WXAlertRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXDailyRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXHourlyRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXLifeIndexRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXRoomWeather;
import com.samsung.android.weather.persistence.source.local.room.entities.WXWebMenuRoomEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * All methods are static and the class has no fields, so each result depends only on the Weather
 * passed in.
 */
public class Weather2RoomMapper {

    /**
     * The Weather, its location, current observation and condition must be non-null. The hourly,
     * daily and index lists must also be non-null, because they are iterated without a check; null
     * or empty alert and web-menu lists just give empty lists.
     */
    public static WXRoomWeather convert(Weather weather) {
        WXRoomWeather wxRoomWeather = new WXRoomWeather();

        String key = weather.getLocation().getKey();
        wxRoomWeather.weatherEntity = convert2WeatherEntity(weather);
        wxRoomWeather.hourlyEntities = convert2HourlyEntity(key, weather.getHourlyObservations());
        // Short-term hourly rows are not derived from the Weather here; the field is always set to
        // a new empty list.
        wxRoomWeather.shortTermHourlyEntities = new ArrayList<>();
        wxRoomWeather.dailyEntities = convert2DailyEntity(key, weather.getDailyObservations());
        wxRoomWeather.lifeIndexEntities = convert2LifeIndexEntity(key, weather.getCurrentObservation().getCondition().getIndexList());
        wxRoomWeather.webMenuEntities = convert2WebMenuEntity(key, weather.getWebMenus());
        wxRoomWeather.alertEntities = convert2AlertEntity(key, weather.getAlerts());

        return wxRoomWeather;
    }

    private static List<WXAlertRoomEntity> convert2AlertEntity(String key, List<WXAlert> alertList) {
        List<WXAlertRoomEntity> result = new ArrayList<>();
        // Null and empty input both return an empty list rather than null, so the caller can
        // iterate the result directly.
        if (alertList == null || alertList.isEmpty()) {
            return result;
        }

        for (WXAlert alert : alertList) {
            // Every alert row gets the same location key, and the remaining fields are copied
            // as-is without validation.
            WXAlertRoomEntity entity = new WXAlertRoomEntity(key);
            entity.detailKey = alert.getDetailKey();
            entity.description = alert.getEventDescription();
            entity.severityCode = alert.getSeverityCode();
            entity.expireTime = alert.getExpireTime();
            entity.issueTime = alert.getIssueTime();
            entity.issueTimeZone = alert.getIssueTimeZone();
            entity.linkURL = alert.getLinkURL();

            result.add(entity);
        }

        return result;
    }

    private static List<WXDailyRoomEntity> convert2DailyEntity(String key, List<WXDailyObservation> dailyObservationList) {
        List<WXDailyRoomEntity> dailyEntityList = new ArrayList<>();
        // There is no null check, so a null daily list throws NullPointerException here; an empty
        // list yields an empty result.
        for (WXDailyObservation dailyObservation : dailyObservationList) {
            WXDailyRoomEntity entity = new WXDailyRoomEntity(key);

            entity.time = dailyObservation.getTime().getEpochTime();
            // The getCondition(true) result feeds the temperatures, the day icon and text and both
            // pm figures. The getCondition(false) result feeds only the night icon and night text.
            entity.currentTemp = dailyObservation.getCondition(true).getTemp();
            entity.highTemp = dailyObservation.getCondition(true).getMaxTemp();
            entity.lowTemp = dailyObservation.getCondition(true).getMinTemp();

            // iconNum and iconDayNum receive identical values from the true condition, as do their
            // converted counterparts.
            entity.iconNum = dailyObservation.getCondition(true).getExternalCode();
            entity.convertedIconNum = dailyObservation.getCondition(true).getInternalCode();

            entity.iconDayNum = dailyObservation.getCondition(true).getExternalCode();
            entity.convertedIconDayNum = dailyObservation.getCondition(true).getInternalCode();

            entity.iconNightNum = dailyObservation.getCondition(false).getExternalCode();
            entity.convertedIconNightNum = dailyObservation.getCondition(false).getInternalCode();

            WXIndex pm10Index = dailyObservation.getCondition(true).getIndex(0, 16);
            // A missing index stores -1 for both value and level. For example, no getIndex(0, 16)
            // entry gives pm10 = -1 and pm10Level = -1.
            entity.pm10 = pm10Index != null ? pm10Index.getValue() : -1;
            entity.pm10Level = pm10Index != null ? pm10Index.getLevel() : -1;
            WXIndex pm25Index = dailyObservation.getCondition(true).getIndex(0, 17);
            entity.pm25 = pm25Index != null ? pm25Index.getValue() : -1;
            entity.pm25Level = pm25Index != null ? pm25Index.getLevel() : -1;

            entity.weatherText = dailyObservation.getCondition(true).getWeatherText();
            entity.weatherTextNight = dailyObservation.getCondition(false).getWeatherText();

            entity.url = dailyObservation.getWebUrl();
            // Unlike the fields above, probability reads the no-argument getCondition() and the
            // one-argument getIndex(0). The int cast drops any fraction, so 35.7 becomes 35, and a
            // missing index gives -1.
            WXIndex pindex = dailyObservation.getCondition().getIndex(0);
            entity.probability = (int) (pindex != null ? pindex.getValue() : -1);

            dailyEntityList.add(entity);
        }

        return dailyEntityList;
    }

    private static List<WXHourlyRoomEntity> convert2HourlyEntity(String key, List<WXHourlyObservation> hourlyObservationList) {
        List<WXHourlyRoomEntity> hourlyEntityList = new ArrayList<>();
        // As with the daily list, a null hourly list throws here; each observation yields exactly
        // one row under the shared location key.
        for (WXHourlyObservation hourlyObservation : hourlyObservationList) {
            WXHourlyRoomEntity entity = new WXHourlyRoomEntity(key);

            entity.time = hourlyObservation.getTime().getEpochTime();
            entity.isDayOrNight = hourlyObservation.getTime().getDayOrNight();
            entity.currentTemp = hourlyObservation.getCondition().getTemp();
            entity.highTemp = hourlyObservation.getCondition().getMaxTemp();
            entity.lowTemp = hourlyObservation.getCondition().getMinTemp();
            entity.iconNum = hourlyObservation.getCondition().getExternalCode();
            entity.convertedIconNum = hourlyObservation.getCondition().getInternalCode();

            WXIndex pindex = hourlyObservation.getCondition().getIndex(0);
            entity.rainProbability = (int) (pindex != null ? pindex.getValue() : -1);
            WXIndex windIndex = hourlyObservation.getCondition().getIndex(0, 18);
            // Wind direction is text, so its default when the index is missing is the string "0";
            // wind speed, read from the same index, falls back to -1 instead.
            entity.windDirection = windIndex != null ? windIndex.getText() : "0";
            entity.windSpeed = windIndex != null ? (int) windIndex.getValue() : -1;
            WXIndex humidityIndex = hourlyObservation.getCondition().getIndex(0, 27);
            entity.humidity = humidityIndex != null ? (int) humidityIndex.getValue() : -1;
            entity.weatherText = hourlyObservation.getCondition().getWeatherText();
            entity.url = hourlyObservation.getWebUrl();

            WXIndex pm25fIndex = hourlyObservation.getCondition().getIndex(0, 17);
            entity.pm25f = pm25fIndex != null ? (int) pm25fIndex.getValue() : -1;
            entity.pm25fLevel = pm25fIndex != null ? pm25fIndex.getLevel() : -1;

            WXIndex AQIIndex = hourlyObservation.getCondition().getIndex(0, 26);
            entity.AQI = AQIIndex != null ? (int) AQIIndex.getValue() : -1;
            // This is the same one-argument getIndex(47) lookup that setPrecipitation uses for the
            // day amount. Here the level is ignored and only the truncated value is kept.
            WXIndex rainPrecipitationIndex = hourlyObservation.getCondition().getIndex(47);
            entity.rainPrecipitation = (int) (rainPrecipitationIndex != null ? rainPrecipitationIndex.getValue() : -1);

            hourlyEntityList.add(entity);
        }

        return hourlyEntityList;
    }

    private static List<WXLifeIndexRoomEntity> convert2LifeIndexEntity(String key, List<WXIndex> indexList) {
        List<WXLifeIndexRoomEntity> indexEntityList = new ArrayList<>();
        // A null index list throws here; each WXIndex becomes one row with its fields copied
        // unchanged.
        for (WXIndex index : indexList) {
            WXLifeIndexRoomEntity entity = new WXLifeIndexRoomEntity(key);

            entity.type = index.getType();
            entity.category = index.getCategory();
            entity.text = index.getText();
            entity.value = index.getValue();
            entity.priority = index.getPriority();
            entity.level = index.getLevel();
            entity.url = index.getWebUrl();

            indexEntityList.add(entity);
        }

        return indexEntityList;
    }

    /**
     * Builds the main location row from the location, the current observation and its condition.
     * setPrecipitation and setInsight then fill further columns; they write disjoint fields, so
     * their order does not affect the result.
     */
    private static WXRoomEntity convert2WeatherEntity(Weather weather) {
        WXRoomEntity entity = new WXRoomEntity();
        entity.order = weather.getLocation().getPriority();
        entity.key = weather.getLocation().getKey();
        entity.location = weather.getLocation().getId();
        entity.name = weather.getLocation().getCityName();
        // Each Eng column is read from the same getter as its local counterpart, so name/nameEng,
        // state/stateEng and country/countryEng always hold equal values.
        entity.nameEng = weather.getLocation().getCityName();
        entity.state = weather.getLocation().getStateName();
        entity.stateEng = weather.getLocation().getStateName();
        entity.country = weather.getLocation().getCountryName();
        entity.countryEng = weather.getLocation().getCountryName();

        entity.time = weather.getCurrentObservation().getTime().getEpochTime();
        entity.timeZone = weather.getCurrentObservation().getTime().getTimeZone();
        // The DST flag is stored as an int: 1 when isDST() is true, otherwise 0.
        entity.isDaylightSaving = weather.getCurrentObservation().getTime().isDST() ? 1 : 0;
        entity.updateTime = weather.getCurrentObservation().getTime().getUpdateTime();
        entity.sunRiseTime = weather.getCurrentObservation().getTime().getSunRiseTime();
        entity.sunSetTime = weather.getCurrentObservation().getTime().getSunSetTime();
        entity.isDayOrNight = weather.getCurrentObservation().getTime().getDayOrNight();

        entity.currentTemp = weather.getCurrentObservation().getCondition().getTemp();
        entity.feelsLikeTemp = weather.getCurrentObservation().getCondition().getFeelsLikeTemp();
        entity.highTemp = weather.getCurrentObservation().getCondition().getMaxTemp();
        entity.lowTemp = weather.getCurrentObservation().getCondition().getMinTemp();
        entity.yesterdayHighTemp = weather.getCurrentObservation().getCondition().getYesterdayMaxTemp();
        entity.yesterdayLowTemp = weather.getCurrentObservation().getCondition().getYesterdayMinTemp();

        entity.iconNum = weather.getCurrentObservation().getCondition().getExternalCode();
        entity.convertedIconNum = weather.getCurrentObservation().getCondition().getInternalCode();

        entity.weatherText = weather.getCurrentObservation().getCondition().getWeatherText();
        entity.forecastText = weather.getCurrentObservation().getCondition().getNarrative();

        // This lookup passes 4 as the first argument, whereas the hourly rows use 0 with the same
        // 26. A missing entry stores -1.
        WXIndex AQIIndex = weather.getCurrentObservation().getCondition().getIndex(4, 26);
        entity.AQIIndex = AQIIndex != null ? (int) AQIIndex.getValue() : -1;

        entity.url = weather.getCurrentObservation().getWebUrl();
        entity.hasidx = weather.getHasIdx();

        // broadcastUrl is assigned only when web menu 1 exists; otherwise it keeps the value the
        // new WXRoomEntity started with.
        WXWebMenu broadCastingWebMenu = weather.getWebMenu(1);
        if (broadCastingWebMenu != null) {
            entity.broadcastUrl = broadCastingWebMenu.getUrl();
        }
        WXWebMenu ministryWebMenu = weather.getWebMenu(2);
        WXWebMenu fallbackMinistryMenu = weather.getWebMenu(3);

        // tenminUrl prefers menu 2 and falls back to menu 3. When both exist, menu 3 is ignored;
        // when neither exists, the field is left unassigned.
        if (ministryWebMenu != null) {
            entity.tenminUrl = ministryWebMenu.getUrl();
        } else if (fallbackMinistryMenu != null) {
            entity.tenminUrl = fallbackMinistryMenu.getUrl();
        }

        entity.providerName = weather.getProviderName();

        setPrecipitation(entity, weather);

        setInsight(entity, weather);
        return entity;
    }

    private static List<WXWebMenuRoomEntity> convert2WebMenuEntity(String key, List<WXWebMenu> webMenuList) {
        List<WXWebMenuRoomEntity> webMenuEntityList = new ArrayList<>();
        if (webMenuList == null || webMenuList.isEmpty()) {
            return webMenuEntityList;
        }

        for (WXWebMenu webMenu : webMenuList) {

            WXWebMenuRoomEntity entity = new WXWebMenuRoomEntity(key);

            entity.type = webMenu.getType();
            entity.title = webMenu.getTitle();
            entity.image = webMenu.getImage();
            entity.url = webMenu.getUrl();
            entity.updateTime = webMenu.getUpdateTime();

            webMenuEntityList.add(entity);
        }

        return webMenuEntityList;
    }

    /**
     * Only weatherEntity is assigned, and it carries just the location priority and key. No child
     * lists and no other weather fields are set.
     */
    public static WXRoomWeather convertForOrder(Weather weather) {
        WXRoomWeather roomWeather = new WXRoomWeather();

        WXRoomEntity entity = new WXRoomEntity();
        entity.order = weather.getLocation().getPriority();
        entity.key = weather.getLocation().getKey();

        roomWeather.weatherEntity = entity;
        return roomWeather;
    }

    private static void setInsight(WXRoomEntity entity, Weather weather) {
        // A new Gson is created on each call. A null insight is stored as an empty string rather
        // than serialized, so an absent insight shows up as an empty column.
        Gson gson = new Gson();
        entity.insightJson = (weather.getInsight() != null) ? gson.toJson(weather.getInsight()) : "";
    }

    // The index level selects the precipitation kind: 0 mixed, 1 rain, 2 snow, 3 hail.
    private static void setPrecipitation(WXRoomEntity entity, Weather weather) {
        // All four day probabilities are zeroed first so that at most one holds a value after the
        // switch. For example, level 2 with value 40 gives daySnowProbability 40 and the others 0;
        // a level outside 0 to 3 leaves all four at 0.
        entity.dayRainProbability = 0;
        entity.daySnowProbability = 0;
        entity.dayHailProbability = 0;
        entity.dayPrecipitationProbability = 0;

        // This is the same getIndex(0) lookup the daily rows use for probability. Here its level
        // selects the column and its value is truncated to int.
        WXIndex dayPrecipitationIndex = weather.getCurrentObservation().getCondition().getIndex(0);
        if (dayPrecipitationIndex != null) {
            switch (dayPrecipitationIndex.getLevel()) {
                case 0:
                    entity.dayPrecipitationProbability = (int) dayPrecipitationIndex.getValue();
                    break;
                case 1:
                    entity.dayRainProbability = (int) dayPrecipitationIndex.getValue();
                    break;
                case 2:
                    entity.daySnowProbability = (int) dayPrecipitationIndex.getValue();
                    break;
                case 3:
                    entity.dayHailProbability = (int) dayPrecipitationIndex.getValue();
                    break;
            }
        }

        // The day amounts follow the same zero-then-select pattern from index 47, but the value is
        // widened to double, so fractions survive.
        entity.dayRainAmount = 0.0;
        entity.daySnowAmount = 0.0;
        entity.dayHailAmount = 0.0;
        entity.dayPrecipitationAmount = 0.0;

        WXIndex dayPrecipitationAmountIndex = weather.getCurrentObservation().getCondition().getIndex(47);
        if (dayPrecipitationAmountIndex != null) {
            switch (dayPrecipitationAmountIndex.getLevel()) {
                case 0:
                    entity.dayPrecipitationAmount = (double) dayPrecipitationAmountIndex.getValue();
                    break;
                case 1:
                    entity.dayRainAmount = (double) dayPrecipitationAmountIndex.getValue();
                    break;
                case 2:
                    entity.daySnowAmount = (double) dayPrecipitationAmountIndex.getValue();
                    break;
                case 3:
                    entity.dayHailAmount = (double) dayPrecipitationAmountIndex.getValue();
                    break;
            }
        }

        // Night probability reads index 46, with the same zeroing and level switch as the day
        // probability.
        entity.nightRainProbability = 0;
        entity.nightSnowProbability = 0;
        entity.nightHailProbability = 0;
        entity.nightPrecipitationProbability = 0;

        WXIndex nightPrecipitationIndex = weather.getCurrentObservation().getCondition().getIndex(46);
        if (nightPrecipitationIndex != null) {
            switch (nightPrecipitationIndex.getLevel()) {
                case 0:
                    entity.nightPrecipitationProbability = (int) nightPrecipitationIndex.getValue();
                    break;
                case 1:
                    entity.nightRainProbability = (int) nightPrecipitationIndex.getValue();
                    break;
                case 2:
                    entity.nightSnowProbability = (int) nightPrecipitationIndex.getValue();
                    break;
                case 3:
                    entity.nightHailProbability = (int) nightPrecipitationIndex.getValue();
                    break;
            }
        }

        // Night amounts read index 48 and, like the day amounts, keep fractional parts. For
        // example, level 1 with value 2.5 gives nightRainAmount 2.5 and leaves the other three at
        // 0.0.
        entity.nightRainAmount = 0.0;
        entity.nightSnowAmount = 0.0;
        entity.nightHailAmount = 0.0;
        entity.nightPrecipitationAmount = 0.0;

        WXIndex nightPrecipitationAmountIndex = weather.getCurrentObservation().getCondition().getIndex(48);
        if (nightPrecipitationAmountIndex != null) {
            switch (nightPrecipitationAmountIndex.getLevel()) {
                case 0:
                    entity.nightPrecipitationAmount = (double) nightPrecipitationAmountIndex.getValue();
                    break;
                case 1:
                    entity.nightRainAmount = (double) nightPrecipitationAmountIndex.getValue();
                    break;
                case 2:
                    entity.nightSnowAmount = (double) nightPrecipitationAmountIndex.getValue();
                    break;
                case 3:
                    entity.nightHailAmount = (double) nightPrecipitationAmountIndex.getValue();
                    break;
            }
        }
    }
}
