/*
 * Turns a stored weather row and its child rows (life indexes, hourly, daily, web menus and
 * alerts) into the domain Weather object. The public convert builds the location and the time from
 * the parent row first, because the hourly mapping copies sunrise and sunset from that time. The
 * life indexes feed the current condition, and a separate helper maps each child list. Nullable
 * boxed numbers are unwrapped through small helpers that substitute 0, or the current clock for
 * timestamps, so missing columns reach the builders as defaults rather than null.
 */
package com.samsung.android.weather.persistence.source.local.room.mapper;

import com.google.gson.Gson;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.location.WXTime;
import com.samsung.android.weather.domain.entity.observation.WXCurrentObservation;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;
import com.samsung.android.weather.domain.entity.observation.WXObservation;
import com.samsung.android.weather.domain.entity.sub.WXAlert;
import com.samsung.android.weather.domain.entity.sub.WXWebMenu;
import com.samsung.android.weather.domain.entity.web.WXWebInsight;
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
 * Holds only static mapping functions and keeps no state between calls.
 */
public class Room2WeatherMapper {


    /**
     * roomEntity and its weatherEntity are dereferenced at once, so both must be non-null. The
     * provider ID only chooses how the location is mapped, and the language only matters for that
     * provider's city name.
     */
    public static Weather convert(WXRoomWeather roomEntity, String roomEntityProviderID, String language) {
        WXRoomEntity weatherEntity = roomEntity.weatherEntity;
        WXLocation location;
        // Only the exact provider ID "JPN_V4" takes the language-aware city name; any other value,
        // null included, uses the plain stored name.
        if ("JPN_V4".equals(roomEntityProviderID)) {
            location = getLocationForJapan(weatherEntity, language);
        } else {
            location = getLocation(weatherEntity);
        }
        // Built before the hourly list, because convert2Hourly reads its sunrise and sunset times.
        WXTime time = getTime(weatherEntity);
        // These indexes are attached only to the current condition; daily and hourly entries build
        // their own index lists from their own columns.
        List<WXIndex> lifeIndexList = convert2LifeIndex(roomEntity.lifeIndexEntities);
        WXCondition currentCond = getCurrentCondition(weatherEntity, lifeIndexList);

        WXCurrentObservation currentObservation = new WXCurrentObservation.Builder()
                .setCondition(currentCond)
                .setTime(time)
                .setWebUrl(weatherEntity.url)
                .build();
        return new Weather.Builder()
                .setLocation(location)
                .setCurrentObservation(currentObservation)
                .setProviderName(weatherEntity.providerName)
                .setHasIdx(weatherEntity.hasidx)
                .setHourlyObservations(convert2Hourly(roomEntity.hourlyEntities, time))
                .setDailyObservations(convert2Daily(roomEntity.dailyEntities))
                .setWebMenus(convert2WebMenus(roomEntity.webMenuEntities))
                .setAlerts(convert2Alerts(roomEntity.alertEntities))
                .setInsight(convert2Insight(weatherEntity.insightJson))
                .build();
    }

    private static List<WXAlert> convert2Alerts(List<WXAlertRoomEntity> alertEntities) {
        List<WXAlert> alertList = new ArrayList<>();
        // Null and empty input both yield a fresh empty list, so callers get an empty list rather
        // than null.
        if (alertEntities == null || alertEntities.isEmpty()) {
            return alertList;
        }
        for (WXAlertRoomEntity a : alertEntities) {
            alertList.add(new WXAlert.Builder()
                    .setDetailKey(a.detailKey)
                    .setEventDescription(a.description)
                    .setSeverityCode(a.severityCode)
                    .setExpireTime(a.expireTime)
                    .setIssueTime(a.issueTime)
                    .setIssueTimeZone(a.issueTimeZone)
                    .setlinkURL(a.linkURL)
                    .build());
        }

        return alertList;
    }

    private static List<WXDailyObservation> convert2Daily(List<WXDailyRoomEntity> dailyEntities) {

        List<WXDailyObservation> wxDailyObservations = new ArrayList<>();
        // Iterated without a null check, so dailyEntities must be non-null; an empty list yields
        // an empty result.
        for (WXDailyRoomEntity e : dailyEntities) {

            // An index is added only for a present, non-negative value, so a stored null or -1
            // leaves that entry out, and the list can end up empty.
            List<WXIndex> lifeIndexList = new ArrayList<>();
            if (e.pm10 != null && e.pm10 >= 0f) {
                lifeIndexList.add(new WXIndex.Builder()
                        .setType(16)
                        .setCategory(0)
                        .setLevel(e.pm10Level)
                        .setValue(e.pm10)
                        .build());
            }
            if (e.pm25 != null && e.pm25 >= 0f) {
                lifeIndexList.add(new WXIndex.Builder()
                        .setType(17)
                        .setCategory(0)
                        .setLevel(e.pm25Level)
                        .setValue(e.pm25)
                        .build());
            }
            if (e.probability != null && e.probability >= 0) {
                lifeIndexList.add(new WXIndex.Builder()
                        .setType(0)
                        .setCategory(0)
                        .setValue(e.probability)
                        .build());
            }


            // Only the epoch is set; a null stored time becomes the current clock through
            // getTime(Long).
            WXTime time = new WXTime.Builder()
                    .setEpochTime(getTime(e.time))
                    .build();

            // Boxed columns default through getInt and getFloat, so a missing icon number maps to
            // code 0 and a missing temperature maps to 0f.
            WXCondition dayCondition = new WXCondition.Builder()
                    .setExternalCode(getInt(e.iconDayNum))
                    .setInternalCode(getInt(e.convertedIconDayNum))
                    .setTemp(getFloat(e.currentTemp))
                    .setMaxTemp(getFloat(e.highTemp))
                    .setMinTemp(getFloat(e.lowTemp))
                    .setWeatherText(e.weatherText)
                    .setIndexList(lifeIndexList)
                    .build();

            // The night condition reuses the day's temperatures and the very same index list
            // instance, and differs only in icon codes and text.
            WXCondition nightCondition = new WXCondition.Builder()
                    .setExternalCode(getInt(e.iconNightNum))
                    .setInternalCode(getInt(e.convertedIconNightNum))
                    .setTemp(getFloat(e.currentTemp))
                    .setMaxTemp(getFloat(e.highTemp))
                    .setMinTemp(getFloat(e.lowTemp))
                    .setWeatherText(e.weatherTextNight)
                    .setIndexList(lifeIndexList)
                    .build();

            WXObservation daily = new WXObservation.Builder()
                    .setCondition(dayCondition)
                    .setTime(time)
                    .setWebUrl(e.url)
                    .build();

            // The daily observation copies the parameters of the day observation and then adds the
            // night condition.
            wxDailyObservations.add(new WXDailyObservation.DailyBuilder(daily.getParam())
                    .setNightCondition(nightCondition)
                    .build());
        }

        return wxDailyObservations;
    }

    /**
     * refTime must be non-null; its sunrise and sunset are copied into every hourly time, so all
     * hours share the current day's values.
     */
    private static List<WXHourlyObservation> convert2Hourly(List<WXHourlyRoomEntity> hourlyEntities, WXTime refTime) {
        List<WXHourlyObservation> wxHourlyObservations = new ArrayList<>();

        for (WXHourlyRoomEntity e : hourlyEntities) {
            List<WXIndex> lifeIndexList = new ArrayList<>();

            // Same filter as the daily mapping: a null or negative reading omits that index.
            if (e.pm25f != null && e.pm25f >= 0) {
                lifeIndexList.add(new WXIndex.Builder()
                        .setType(17)
                        .setCategory(0)
                        .setLevel(e.pm25fLevel)
                        .setValue(e.pm25f)
                        .build());
            }
            // The wind entry carries the direction as level text instead of a numeric level.
            if (e.windSpeed != null && e.windSpeed >= 0) {
                lifeIndexList.add(new WXIndex.Builder()
                        .setType(18)
                        .setCategory(0)
                        .setLevelText(e.windDirection)
                        .setValue(e.windSpeed)
                        .build());
            }
            if (e.humidity != null && e.humidity >= 0) {
                lifeIndexList.add(new WXIndex.Builder()
                        .setType(27)
                        .setCategory(0)
                        .setValue(e.humidity)
                        .build());
            }
            if (e.AQI != null && e.AQI >= 0) {
                lifeIndexList.add(new WXIndex.Builder()
                        .setType(26)
                        .setCategory(0)
                        .setValue(e.AQI)
                        .build());
            }
            if (e.rainProbability!= null && e.rainProbability >= 0) {
                lifeIndexList.add(new WXIndex.Builder()
                        .setType(0)
                        .setCategory(0)
                        .setValue(e.rainProbability)
                        .build());
            }
            if (e.rainPrecipitation!= null && e.rainPrecipitation >= 0) {
                lifeIndexList.add(new WXIndex.Builder()
                        .setType(47)
                        .setCategory(0)
                        .setValue(e.rainPrecipitation)
                        .build());
            }

            // Unlike the daily time, each hourly time also carries the reference sunrise and
            // sunset and that hour's own day or night flag.
            WXTime time = new WXTime.Builder()
                    .setEpochTime(getTime(e.time))
                    .setSunRiseTime(refTime.getSunRiseTime())
                    .setSunSetTime(refTime.getSunSetTime())
                    .setDayOrNight(e.isDayOrNight)
                    .build();

            WXCondition condition = new WXCondition.Builder()
                    .setExternalCode(getInt(e.iconNum))
                    .setInternalCode(getInt(e.convertedIconNum))
                    .setTemp(getFloat(e.currentTemp))
                    .setMaxTemp(getFloat(e.highTemp))
                    .setMinTemp(getFloat(e.lowTemp))
                    .setWeatherText(e.weatherText)
                    .setIndexList(lifeIndexList)
                    .build();

            // The hourly observation is built from the parameters of a temporary WXObservation,
            // the same copy pattern the daily mapping uses.
            wxHourlyObservations.add(new WXHourlyObservation.Builder(new WXObservation.Builder()
                    .setCondition(condition)
                    .setTime(time)
                    .setWebUrl(e.url)
                    .build().getParam())
                    .build()
            );
        }
        return wxHourlyObservations;
    }

    private static WXWebInsight convert2Insight(String insightJson) {
        WXWebInsight insight = null;
        // Any exception thrown while parsing, such as one for malformed JSON, is swallowed and
        // leaves the result null.
        try {
            Gson gson = new Gson();
            insight = gson.fromJson(insightJson, WXWebInsight.class);
        } catch (Exception e) {
            // unparsable insight data is treated as absent
        }
        return insight;
    }

    private static List<WXIndex> convert2LifeIndex(List<WXLifeIndexRoomEntity> lifeIndexEntities) {
        List<WXIndex> lifeIndexArrayList = new ArrayList<>();
        // lifeIndexEntities must be non-null. Null numeric columns become 0 for type, category,
        // level and priority, and 0f for value.
        for (WXLifeIndexRoomEntity li : lifeIndexEntities) {
            lifeIndexArrayList.add(new WXIndex.Builder()
                    .setType(getInt(li.type))
                    .setCategory(getInt(li.category))
                    .setLevel(getInt(li.level))
                    .setLevelText(li.text)
                    .setValue(getFloat(li.value))
                    .setPriority(getInt(li.priority))
                    .setWebUrl(li.url)
                    .build());
        }
        return lifeIndexArrayList;
    }

    private static List<WXWebMenu> convert2WebMenus(List<WXWebMenuRoomEntity> webMenuEntities) {
        List<WXWebMenu> webMenuList = new ArrayList<>();
        if (webMenuEntities == null || webMenuEntities.isEmpty()) {
            return webMenuList;
        }
        // Fields are handed to the constructor unchanged, nulls included, with no defaults
        // applied.
        for (WXWebMenuRoomEntity w : webMenuEntities) {
            webMenuList.add(new WXWebMenu(
                    w.type,
                    w.title,
                    w.image,
                    w.url,
                    w.updateTime));
        }
        return webMenuList;
    }

    private static String getCityNameForJapan(String language, String engName, String name) {
        // Example: language "ja" returns name even when engName is set; "en" with engName "Osaka"
        // returns "Osaka"; "en" with a null or empty engName falls back to name. A null language
        // is not equal to "ja", so it takes the English path.
        if ("ja".equals(language)) {
            return name;
        }

        if (engName == null || engName.isEmpty()) {
            return name;
        }

        return engName;
    }

    private static WXCondition getCurrentCondition(WXRoomEntity weatherEntity, List<WXIndex> lifeIndexList) {
        // Unlike the daily and hourly conditions, this one also carries the feels-like
        // temperature, yesterday's high and low, and the forecast narrative.
        return new WXCondition.Builder()
                .setExternalCode(getInt(weatherEntity.iconNum))
                .setInternalCode(getInt(weatherEntity.convertedIconNum))
                .setTemp(getFloat(weatherEntity.currentTemp))
                .setFeelsLikeTemp(getFloat(weatherEntity.feelsLikeTemp))
                .setMaxTemp(getFloat(weatherEntity.highTemp))
                .setMinTemp(getFloat(weatherEntity.lowTemp))
                .setYesterdayMaxTemp(getFloat(weatherEntity.yesterdayHighTemp))
                .setYesterdayMinTemp(getFloat(weatherEntity.yesterdayLowTemp))
                .setWeatherText(weatherEntity.weatherText)
                .setNarrative(weatherEntity.forecastText)
                .setIndexList(lifeIndexList)
                .build();
    }

    /**
     * A missing number maps to 0f, so a stored 0 can't be told apart from an absent value.
     */
    private static float getFloat(Float num) {
        return num == null ? 0f : num;
    }

    private static int getInt(Integer num) {
        return num == null ? 0 : num;
    }

    private static WXLocation getLocation(WXRoomEntity wxRoomEntity) {
        return new WXLocation.Builder()
                .setPriority(getInt(wxRoomEntity.order))
                .setKey(wxRoomEntity.key)
                .setId(wxRoomEntity.location)
                .setCityName(wxRoomEntity.name)
                .setStateName(wxRoomEntity.state)
                .setCountryName(wxRoomEntity.country)
                .build();
    }

    private static WXLocation getLocationForJapan(WXRoomEntity wxRoomEntity, String language) {
        return new WXLocation.Builder()
                .setPriority(getInt(wxRoomEntity.order))
                .setKey(wxRoomEntity.key)
                .setId(wxRoomEntity.location)
                .setCityName(getCityNameForJapan(language, wxRoomEntity.nameEng, wxRoomEntity.name))
                .setStateName(wxRoomEntity.state)
                .setCountryName(wxRoomEntity.country)
                .build();
    }

    private static long getTime(Long time) {
        // A null timestamp is replaced by the moment of mapping, so mapping the same row twice can
        // give different epochs.
        return time == null ? System.currentTimeMillis() : time;
    }

    private static WXTime getTime(WXRoomEntity weatherEntity) {
        return new WXTime.Builder()
                .setEpochTime(getTime(weatherEntity.time))
                .setTimeZone(weatherEntity.timeZone)
                .setDST(getInt(weatherEntity.isDaylightSaving) == 1)
                .setSunRiseTime(getLong(weatherEntity.sunRiseTime))
                .setSunSetTime(getLong(weatherEntity.sunSetTime))
                .setUpdateTime(getLong(weatherEntity.updateTime))
                .setDayOrNight(getInt(weatherEntity.isDayOrNight))
                .build();
    }

    private static long getLong(Long l) {
        return l == null ? 0 : l;
    }
}
