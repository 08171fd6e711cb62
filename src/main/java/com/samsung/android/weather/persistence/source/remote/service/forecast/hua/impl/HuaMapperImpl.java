/*
 * Turns parsed HUA forecast responses into the app's domain entities: location lists for search
 * and autocomplete, and full Weather objects for local forecasts. local builds one WXTime from the
 * current conditions and the first daily forecast, then hands it to convertIndex,
 * convertHourlyForecast and convertDailyForecast, so every derived time shares its time zone, DST
 * flag and update time. Air-quality data, when present, both sets the hasIdx flag and adds extra
 * index entries. The Android Context is read only when formatting sunrise and sunset text inside
 * convertIndex.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.hua.impl;

import android.content.Context;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.condition.WXPrecipitation;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.location.WXTime;
import com.samsung.android.weather.domain.entity.observation.WXCurrentObservation;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;
import com.samsung.android.weather.domain.entity.observation.WXObservation;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.Hua10DaysGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaAirQualityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaCurrentConditionsGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaHourlyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.HuaSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaDailyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub.HuaDaynNightGSon;
import com.samsung.android.weather.persistence.source.remote.service.WXMapperUtil;
import com.samsung.android.weather.persistence.source.remote.service.forecast.hua.HuaMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXIconNumConverter;

import java.util.ArrayList;
import java.util.List;

public class HuaMapperImpl implements HuaMapper {
    /**
     * Held only for formatting sunrise and sunset times in convertIndex; the static converters
     * cannot reach it.
     */
    Context context;

    public HuaMapperImpl(Context context) {
        this.context = context;
    }

    /**
     * Autocomplete and search share one conversion, so both return the same list for the same
     * response, including an empty list when it has no cities.
     */
    @Override
    public List<WXLocation> autocomplete(HuaSearchGSon gson) {
        return searchAndAutocomplete(gson);
    }

    /**
     * Builds one Weather from a local response. Current values read only the first entry of the
     * current-conditions list and the first daily forecast, so if either list is empty, get(0)
     * throws IndexOutOfBoundsException and no Weather is returned.
     */
    @Override
    public Weather local(HuaLocalWeatherGSon gson) {
        Hua10DaysGSon weekGSon = gson.getDays();
        HuaCommonLocalGSon commonLocalGSon = gson.getLocation();
        HuaCurrentConditionsGSon currentConditionsGSon = gson.getCurrentConditions().get(0);
        List<HuaHourlyForecastGSon> hourlyForecastGSons = gson.getHours();
        HuaAirQualityGSon airQualityGSon = gson.getAirQuality();
        HuaDailyForecastGSon dailyForecastGSon = weekGSon.getDailyForecasts().get(0);


        String hasIdx = "0";              // default false
        // hasIdx is a string flag, "0" or "1", not a boolean; it is "1" exactly when the
        // air-quality block exists, which is also the only case in which convertIndex adds
        // air-quality entries.
        if (airQualityGSon != null) {
            hasIdx = "1";   // hua has IDX data. So set this true.
        }

        // The GMT offset arrives as text; it is parsed to a float, turned into an epoch offset and
        // then into the zone string that every WXTime in this Weather reuses.
        String timeZone = WXMapperUtil.getTimeZone(WXMapperUtil.getEpochTimeOffset(
                WXMapperUtil.getFloatValue(commonLocalGSon.getTimeZone().getGmtOffset())));

        WXLocation location = convertHuaLocationGsonToLocation(commonLocalGSon);
        // Provider epochs are in seconds and are multiplied by 1000L for milliseconds, e.g.
        // 1600000000 becomes 1600000000000, and the long literal keeps the product in long
        // arithmetic. DST is true only when the flag is exactly the string "true"; any other text,
        // such as "True", gives false. Sunrise and sunset come from the first daily forecast.
        WXTime wxTime = new WXTime.Builder()
                .setEpochTime(currentConditionsGSon.getEpochTime() * 1000L)
                .setTimeZone(timeZone)
                .setUpdateTime(System.currentTimeMillis())
                .setDST(commonLocalGSon.getTimeZone().getIsDaylightSaving().equals("true"))
                .setSunRiseTime(dailyForecastGSon.getSun().getEpochRise() * 1000L)
                .setSunSetTime(dailyForecastGSon.getSun().getEpochSet() * 1000L)
                .setDayOrNight(3)
                .build();
        // The mobile link is reused as the web URL of the current observation and of every index
        // entry built from current data.
        String link = currentConditionsGSon.getMobileLink();
        List<WXIndex> indexList = convertIndex(currentConditionsGSon, weekGSon, airQualityGSon, link, wxTime);

        // The raw provider icon is kept as the external code and translated through the "HUA"
        // table into the internal code; hourly and daily conditions build the same pair.
        int icon = currentConditionsGSon.getWeatherIcon();
        int wIcon = WXIconNumConverter.getCode("HUA", icon);

        // Yesterday's max and min come from the past-24-hour range of the current conditions,
        // while the max and min shown with the current temperature come from the first daily
        // forecast. Temperatures go through getTemp, but feels-like uses getFloatValue directly.
        WXCondition current = new WXCondition.Builder()
                .setExternalCode(icon)
                .setInternalCode(wIcon)
                .setTemp(WXMapperUtil.getTemp(currentConditionsGSon.getTemperature().getMetric().getValue()))
                .setFeelsLikeTemp(WXMapperUtil.getFloatValue(currentConditionsGSon.getRealFeelTemperature().getMetric().getValue()))
                .setMaxTemp(WXMapperUtil.getTemp(dailyForecastGSon.getTemperature().getMaximum().getValue()))
                .setMinTemp(WXMapperUtil.getTemp(dailyForecastGSon.getTemperature().getMinimum().getValue()))
                .setYesterdayMaxTemp(WXMapperUtil.getTemp(currentConditionsGSon.getTemperatureSummary().getPast24HourRange().getMaximum().getMetric().getValue()))
                .setYesterdayMinTemp(WXMapperUtil.getTemp(currentConditionsGSon.getTemperatureSummary().getPast24HourRange().getMinimum().getMetric().getValue()))
                .setWeatherText(currentConditionsGSon.getWeatherText())
                .setNarrative("")
                .setIndexList(indexList).build();


        WXCurrentObservation currentObservation = new WXCurrentObservation.Builder()
                .setCondition(current)
                .setTime(wxTime)
                .setWebUrl(link).build();

        // Hourly and daily lists are derived from the same wxTime, so they inherit its zone, DST
        // flag and update time.
        List<WXHourlyObservation> hourlyObservations = convertHourlyForecast(hourlyForecastGSons, wxTime);
        List<WXDailyObservation> dailyObservations = convertDailyForecast(weekGSon.getDailyForecasts(), wxTime);
        // Web menus are always an empty list for this provider.
        Weather weather = new Weather.Builder()
                .setLocation(location)
                .setCurrentObservation(currentObservation)
                .setHasIdx(hasIdx)
                .setProviderName("HUA")
                .setHourlyObservations(hourlyObservations)
                .setDailyObservations(dailyObservations)
                .setWebMenus(new ArrayList<>())
                .build();
        // The whole Weather's toString is written to the debug log after every conversion.
        SLog.d("", "" + weather.toString());
        return weather;
    }

    @Override
    public List<WXLocation> search(HuaSearchGSon gson) {
        return searchAndAutocomplete(gson);
    }

    /**
     * Produces one WXDailyObservation per daily forecast, in input order; an empty list gives an
     * empty result. Each day takes its sunrise and sunset from its own forecast, while zone, DST
     * and update time are copied from currentTime.
     */
    private static List<WXDailyObservation> convertDailyForecast(List<HuaDailyForecastGSon> gson, final WXTime currentTime) {
        List<WXDailyObservation> dailyObservations = new ArrayList<>();
        for (HuaDailyForecastGSon forecast : gson) {

            WXTime dailyTime = new WXTime.Builder()
                    .setEpochTime(forecast.getEpochDate() * 1000L)
                    .setTimeZone(currentTime.getTimeZone())
                    .setDST(currentTime.isDST())
                    .setSunRiseTime(forecast.getSun().getEpochRise() * 1000L)
                    .setSunSetTime(forecast.getSun().getEpochSet() * 1000L)
                    .setUpdateTime(currentTime.getUpdateTime())
                    .setDayOrNight(3)
                    .build();

            // Day and night index lists each hold a single type 0 entry; only the probability is
            // passed to WXPrecipitation here, so no amounts are set, unlike convertPrecipitation.
            List<WXIndex> dayIndexList = new ArrayList<>();
            WXPrecipitation dayPrecipitation = new WXPrecipitation.Builder()
                    .setPrecipitationProbability(forecast.getDay().getPrecipitationProbability())
                    .build();
            dayIndexList.add(new WXIndex.Builder()
                    .setType(0)
                    .setCategory(0)
                    .setValue(dayPrecipitation.getProbability())
                    .setLevel(dayPrecipitation.getProbabilityType())
                    .build());

            List<WXIndex> nightIndexList = new ArrayList<>();
            WXPrecipitation nightPrecipitation = new WXPrecipitation.Builder()
                    .setPrecipitationProbability(forecast.getNight().getPrecipitationProbability())
                    .build();
            nightIndexList.add(new WXIndex.Builder()
                    .setType(0)
                    .setCategory(0)
                    .setValue(nightPrecipitation.getProbability())
                    .setLevel(nightPrecipitation.getProbabilityType())
                    .build());

            WXCondition dayCondition = new WXCondition.Builder()
                    .setExternalCode(forecast.getDay().getIcon())
                    .setInternalCode(WXIconNumConverter.getCode("HUA", forecast.getDay().getIcon()))
                    .setMaxTemp(WXMapperUtil.getTemp(forecast.getTemperature().getMaximum().getValue()))
                    .setMinTemp(WXMapperUtil.getTemp(forecast.getTemperature().getMinimum().getValue()))
                    .setWeatherText(forecast.getDay().getIconPhrase())
                    .setNarrative("")
                    .setIndexList(dayIndexList).build();

            // Day and night conditions share the same daily max and min temperature; only icon,
            // phrase and index list differ.
            WXCondition nightCondition = new WXCondition.Builder()
                    .setExternalCode(forecast.getNight().getIcon())
                    .setInternalCode(WXIconNumConverter.getCode("HUA", forecast.getNight().getIcon()))
                    .setMaxTemp(WXMapperUtil.getTemp(forecast.getTemperature().getMaximum().getValue()))
                    .setMinTemp(WXMapperUtil.getTemp(forecast.getTemperature().getMinimum().getValue()))
                    .setWeatherText(forecast.getNight().getIconPhrase())
                    .setNarrative("")
                    .setIndexList(nightIndexList).build();

            // The day condition goes into the base observation, whose params seed DailyBuilder,
            // which then attaches the night condition; the web URL is the per-day mobile link.
            WXObservation observation = new WXObservation.Builder()
                    .setCondition(dayCondition)
                    .setTime(dailyTime)
                    .setWebUrl(forecast.getMobileLink()).build();
            WXDailyObservation dailyObservation = new WXDailyObservation.DailyBuilder(observation.getParam()).setNightCondition(nightCondition).build();
            dailyObservations.add(dailyObservation);
        }
        return dailyObservations;
    }

    /**
     * Builds one WXHourlyObservation per hour entry, in input order. Each hour gets its own epoch
     * and a day/night value from isDaylight (1 for daylight, 2 otherwise), but every hour reuses
     * currentTime's sunrise and sunset rather than those of the day it falls on.
     */
    private static List<WXHourlyObservation> convertHourlyForecast(List<HuaHourlyForecastGSon> gson, final WXTime currentTime) {
        List<WXHourlyObservation> hourlyObservations = new ArrayList<>();
        for (HuaHourlyForecastGSon hour : gson) {
            WXTime hourlyTime = new WXTime.Builder()
                    .setEpochTime(hour.getEpochDateTime() * 1000L)
                    .setTimeZone(currentTime.getTimeZone())
                    .setDST(currentTime.isDST())
                    .setSunRiseTime(currentTime.getSunRiseTime())
                    .setSunSetTime(currentTime.getSunSetTime())
                    .setUpdateTime(currentTime.getUpdateTime())
                    .setDayOrNight(hour.isDaylight() ? 1 : 2)
                    .build();
            List<WXIndex> indexList = new ArrayList<>();

            // Collapses a compass direction to one of four intercardinal labels by substring,
            // tested in the order NE, NW, SE, SW. For example, "ENE" and "NNE" both become "NE"
            // and "SSW" becomes "SW", while a direction containing none of them, such as "N" or
            // "E", is kept as received.
            String windDir = hour.getWind().getDirection().getEnglish();
            if (!windDir.contains("NE")) {
                if (!windDir.contains("NW")) {
                    if (!windDir.contains("SE")) {
                        if (windDir.contains("SW")) {
                            windDir = "SW";
                        }
                    } else {
                        windDir = "SE";
                    }
                } else {
                    windDir = "NW";
                }
            } else {
                windDir = "NE";
            }

            // Speed is parsed to a float and rounded to the nearest integer, e.g. 12.6 becomes 13;
            // the collapsed direction travels as level text.
            indexList.add(new WXIndex.Builder()
                    .setType(18)
                    .setCategory(0)
                    .setLevelText(windDir)
                    .setValue(Math.round(WXMapperUtil.getFloatValue(hour.getWind().getSpeed().getValue())))
                    .build());

            // Hourly entries use category 0 for wind, humidity and precipitation, unlike the
            // category 2 and 8 pairs that convertIndex builds for current data.
            indexList.add(new WXIndex.Builder()
                    .setType(27)
                    .setCategory(0)
                    .setValue(hour.getRelativeHumidity())
                    .build());

            WXPrecipitation precipitation = new WXPrecipitation.Builder()
                    .setPrecipitationProbability(hour.getPrecipitationProbability())
                    .build();

            indexList.add(new WXIndex.Builder()
                    .setType(0)
                    .setCategory(0)
                    .setValue(precipitation.getProbability())
                    .setLevel(precipitation.getProbabilityType())
                    .build());

            int icon = hour.getWeatherIcon();
            int wIcon = WXIconNumConverter.getCode("HUA", icon);
            WXCondition hourlyCondition = new WXCondition.Builder()
                    .setExternalCode(icon)
                    .setInternalCode(wIcon)
                    .setTemp(WXMapperUtil.getTemp(hour.getTemperature().getValue()))
                    .setWeatherText(hour.getIconPhrase())
                    .setNarrative("")
                    .setIndexList(indexList).build();
            // Each hour's observation uses that hour's own mobile link as web URL.
            WXObservation observation = new WXObservation.Builder()
                    .setCondition(hourlyCondition)
                    .setTime(hourlyTime)
                    .setWebUrl(hour.getMobileLink()).build();
            // The hourly builder takes the params of the assembled observation; no hourly-specific
            // fields are added.
            WXHourlyObservation hourlyForecast = new WXHourlyObservation.Builder(observation.getParam()).build();
            hourlyObservations.add(hourlyForecast);
        }
        return hourlyObservations;
    }


    /**
     * Localized names win when non-empty, and English names fill in otherwise, for city, state and
     * country alike; e.g. an empty localized city with English name "Paris" yields "Paris". A
     * missing geo position gives empty latitude and longitude strings rather than nulls, and the
     * location key serves as both id and key.
     */
    private WXLocation convertHuaLocationGsonToLocation(HuaCommonLocalGSon gson) {
        String cityName = gson.getLocalizedName().isEmpty() ?
                gson.getEnglishName() : gson.getLocalizedName();
        String stateName = gson.getAdministrativeArea().getLocalizedName().isEmpty() ?
                gson.getAdministrativeArea().getEnglishName() : gson.getAdministrativeArea().getLocalizedName();
        String countryName = gson.getCountry().getLocalizedName().isEmpty() ?
                gson.getCountry().getEnglishName() : gson.getCountry().getLocalizedName();

        return new WXLocation.Builder()
                .setId(gson.getKey())
                .setKey(gson.getKey())
                .setLatitude(gson.getGeoPosition() != null? gson.getGeoPosition().getLatitude() : "")
                .setLongitude(gson.getGeoPosition() != null? gson.getGeoPosition().getLongitude() : "")
                .setCityName(cityName)
                .setStateName(stateName)
                .setCountryName(countryName)
                .build();
    }

    /**
     * Maps a day or night half into a full WXPrecipitation with probabilities and amounts. Amounts
     * arrive as text and are parsed to doubles, and the ice fields fill the hail slots. Only
     * convertIndex calls it; the daily and hourly converters set just the probability.
     */
    private static WXPrecipitation convertPrecipitation(HuaDaynNightGSon value) {

        return new WXPrecipitation.Builder()
                .setPrecipitationProbability(value.getPrecipitationProbability())
                .setRainProbability(value.getRainProbability())
                .setSnowProbability(value.getSnowProbability())
                .setHailProbability(value.getIceProbability())
                .setPrecipitationAmount(WXMapperUtil.getDoubleValue(value.getTotalLiquid().getValue()))
                .setRainAmount(WXMapperUtil.getDoubleValue(value.getRain().getValue()))
                .setSnowAmount(WXMapperUtil.getDoubleValue(value.getSnow().getValue()))
                .setHailAmount(WXMapperUtil.getDoubleValue(value.getIce().getValue()))
                .build();
    }

    /**
     * Maps a reading to a level from 131 to 136 by ascending, inclusive upper bounds that differ
     * per type: 35/75/115/150/250 for type 17, 50/150/250/350/420 for type 16, and
     * 50/100/150/200/300 for type 26. For example, type 17 with 80 fails <=35 and <=75 and lands
     * on 133 at <=115, while exactly 35 still gives 131. Any other type returns 0.
     */
    public static int getLifeIndexLevel(int type, float value) {
        int level = 0;
        switch (type) {
            case 17:
                if (value <= 35) {
                    level = 131;
                } else if (value <= 75) {
                    level = 132;
                } else if (value <= 115) {
                    level = 133;
                } else if (value <= 150) {
                    level = 134;
                } else if (value <= 250) {
                    level = 135;
                } else {
                    level = 136;
                }
                break;
            case 16:
                if (value <= 50) {
                    level = 131;
                } else if (value <= 150) {
                    level = 132;
                } else if (value <= 250) {
                    level = 133;
                } else if (value <= 350) {
                    level = 134;
                } else if (value <= 420) {
                    level = 135;

                } else {
                    level = 136;
                }
                break;
            case 26:
                if (value <= 50) {
                    level = 131;
                } else if (value <= 100) {
                    level = 132;
                } else if (value <= 150) {
                    level = 133;
                } else if (value <= 200) {
                    level = 134;
                } else if (value <= 300) {
                    level = 135;
                } else if (value > 300) {
                    level = 136;
                }
                break;
        }
        return level;
    }

    /**
     * Returns an empty list, never null, when the response's city list is null or empty. Each city
     * gets the same name fallbacks and empty-coordinate default as
     * convertHuaLocationGsonToLocation, so a change to one should be mirrored in the other.
     */
    private List<WXLocation> searchAndAutocomplete(HuaSearchGSon gson) {
        List<WXLocation> wxLocations = new ArrayList<>();
        List<HuaCommonLocalGSon> searchGSons = gson.getCities();
        if (searchGSons == null || searchGSons.isEmpty()) {
            return wxLocations;
        }
        for (HuaCommonLocalGSon commonLocalGSon : searchGSons) {
            String cityName = commonLocalGSon.getLocalizedName().isEmpty() ?
                    commonLocalGSon.getEnglishName() : commonLocalGSon.getLocalizedName();
            String stateName = commonLocalGSon.getAdministrativeArea().getLocalizedName().isEmpty() ?
                    commonLocalGSon.getAdministrativeArea().getEnglishName() : commonLocalGSon.getAdministrativeArea().getLocalizedName();
            String countryName = commonLocalGSon.getCountry().getLocalizedName().isEmpty() ?
                    commonLocalGSon.getCountry().getEnglishName() : commonLocalGSon.getCountry().getLocalizedName();

            WXLocation wxLocation = new WXLocation.Builder()
                    .setId(commonLocalGSon.getKey())
                    .setKey(commonLocalGSon.getKey())
                    .setLatitude(commonLocalGSon.getGeoPosition() != null ? commonLocalGSon.getGeoPosition().getLatitude() : "")
                    .setLongitude(commonLocalGSon.getGeoPosition() != null ? commonLocalGSon.getGeoPosition().getLongitude() : "")
                    .setCityName(cityName)
                    .setStateName(stateName)
                    .setCountryName(countryName)
                    .build();
            wxLocations.add(wxLocation);
        }
        return wxLocations;
    }

    /**
     * Builds the index list for the current condition, with every entry carrying link as its web
     * URL. Humidity, UV, sunrise and sunset each appear twice, once with category 2 and once with
     * category 8 and their own priorities; air-quality entries come in category 4 and 8 pairs.
     * Precipitation entries come from the first daily forecast's day and night halves, not from
     * the current conditions, and the method reads get(0) itself, so it throws on an empty daily
     * list even when called directly.
     */
    public List<WXIndex> convertIndex(HuaCurrentConditionsGSon currentConditionsGSon,
                                      Hua10DaysGSon weekGSon,
                                      HuaAirQualityGSon airQualityGSon,
                                      String link,
                                      WXTime currentTime) {
        List<WXIndex> indexList = new ArrayList<>();
        HuaDailyForecastGSon dailyForecastGSon = weekGSon.getDailyForecasts().get(0);

        indexList.add(new WXIndex.Builder()
                .setType(27)
                .setCategory(2)
                .setValue(WXMapperUtil.getFloatValue(currentConditionsGSon.getRelativeHumidity()))
                .setPriority(0)
                .setWebUrl(link)
                .build());

        indexList.add(new WXIndex.Builder()
                .setType(27)
                .setCategory(8)
                .setValue(WXMapperUtil.getFloatValue(currentConditionsGSon.getRelativeHumidity()))
                .setPriority(5)
                .setWebUrl(link)
                .build());

        indexList.add(new WXIndex.Builder()
                .setType(1)
                .setCategory(2)
                .setValue(currentConditionsGSon.getUVIndex())
                .setLevelText(currentConditionsGSon.getUVIndexText())
                .setPriority(2)
                .setWebUrl(link)
                .build());

        indexList.add(new WXIndex.Builder()
                .setType(1)
                .setCategory(8)
                .setValue(currentConditionsGSon.getUVIndex())
                .setLevelText(currentConditionsGSon.getUVIndexText())
                .setPriority(4)
                .setWebUrl(link)
                .build());

        // Types 0 and 47 carry the day half's probability and total liquid amount, and types 46
        // and 48 carry the night half's. Each amount is a double cast to float for the index
        // value, and both amount entries reuse the probability level of their half.
        WXPrecipitation precipitation = convertPrecipitation(dailyForecastGSon.getDay());
        indexList.add(new WXIndex.Builder()
                .setType(0)
                .setCategory(0)
                .setValue(precipitation.getProbability())
                .setLevel(precipitation.getProbabilityType())
                .setPriority(3)
                .setWebUrl(link)
                .build());

        indexList.add(new WXIndex.Builder()
                .setType(47)
                .setCategory(0)
                .setValue((float)precipitation.getAmount())
                .setLevel(precipitation.getProbabilityType())
                .setPriority(3)
                .setWebUrl(link)
                .build());

        WXPrecipitation nightPrecipitation = convertPrecipitation(dailyForecastGSon.getNight());
        indexList.add(new WXIndex.Builder()
                .setType(46)
                .setCategory(0)
                .setValue(nightPrecipitation.getProbability())
                .setLevel(nightPrecipitation.getProbabilityType())
                .setPriority(3)
                .setWebUrl(link)
                .build());

        indexList.add(new WXIndex.Builder()
                .setType(48)
                .setCategory(0)
                .setValue((float) nightPrecipitation.getAmount())
                .setLevel(nightPrecipitation.getProbabilityType())
                .setPriority(3)
                .setWebUrl(link)
                .build());

        // Wind keeps the full English direction here, unlike the four-label collapse in
        // convertHourlyForecast, and speed is the metric value parsed to float without rounding.
        indexList.add(new WXIndex.Builder()
                .setType(18)
                .setCategory(0)
                .setValue(WXMapperUtil.getFloatValue(currentConditionsGSon.getWind().getSpeed().getMetric().getValue()))
                .setLevel(0)
                .setLevelText(currentConditionsGSon.getWind().getDirection().getEnglish())
                .setPriority(5)
                .setWebUrl(link)
                .build());


        // Air-quality entries exist only when the block is present, matching hasIdx. Each value is
        // also run through getLifeIndexLevel with its own type; e.g. an index of 120 passes
        // neither <=50 nor <=100 and becomes level 133.
        if (airQualityGSon != null) {

            indexList.add(new WXIndex.Builder()
                    .setType(26)
                    .setCategory(4)
                    .setValue(airQualityGSon.getIndex())
                    .setLevel(getLifeIndexLevel(26, airQualityGSon.getIndex()))
                    .setLevelText("")
                    .setPriority(0)
                    .setWebUrl(link)
                    .build());

            indexList.add(new WXIndex.Builder()
                    .setType(26)
                    .setCategory(8)
                    .setValue(airQualityGSon.getIndex())
                    .setLevel(getLifeIndexLevel(26, airQualityGSon.getIndex()))
                    .setLevelText("")
                    .setPriority(1)
                    .setWebUrl(link)
                    .build());

            // Particulate readings are cast to float both for the stored value and for the level
            // lookup, so the level is computed from the same number that is stored.
            indexList.add(new WXIndex.Builder()
                    .setType(17)
                    .setCategory(4)
                    .setValue((float)airQualityGSon.getParticulateMatter2_5())
                    .setLevel(getLifeIndexLevel(17, (float)airQualityGSon.getParticulateMatter2_5()))
                    .setLevelText("")
                    .setPriority(0)
                    .setWebUrl(link)
                    .build());

            indexList.add(new WXIndex.Builder()
                    .setType(17)
                    .setCategory(8)
                    .setValue((float) airQualityGSon.getParticulateMatter2_5())
                    .setLevel(getLifeIndexLevel(17, (float) airQualityGSon.getParticulateMatter2_5()))
                    .setLevelText("")
                    .setPriority(2)
                    .setWebUrl(link)
                    .build());

            indexList.add(new WXIndex.Builder()
                    .setType(16)
                    .setCategory(4)
                    .setValue((float) airQualityGSon.getParticulateMatter10())
                    .setLevel(getLifeIndexLevel(16, (float) airQualityGSon.getParticulateMatter10()))
                    .setLevelText("")
                    .setPriority(0)
                    .setWebUrl(link)
                    .build());

            indexList.add(new WXIndex.Builder()
                    .setType(16)
                    .setCategory(8)
                    .setValue((float) airQualityGSon.getParticulateMatter10())
                    .setLevel(getLifeIndexLevel(16, (float) airQualityGSon.getParticulateMatter10()))
                    .setLevelText("")
                    .setPriority(3)
                    .setWebUrl(link)
                    .build());
        }

        // Sunrise and sunset store the millisecond epoch as the value and a formatted time as
        // level text. The formatting uses the zone string from currentTime and is the only place
        // the Context field is read.
        indexList.add(new WXIndex.Builder()
                .setType(13)
                .setCategory(2)
                .setValue(currentTime.getSunRiseTime())
                .setLevel(0)
                .setLevelText(WXMapperUtil.getTimeString(context, currentTime.getSunRiseTime(), currentTime.getTimeZone()))
                .setPriority(6)
                .setWebUrl(link)
                .build());

        indexList.add(new WXIndex.Builder()
                .setType(13)
                .setCategory(8)
                .setValue(currentTime.getSunRiseTime())
                .setLevel(0)
                .setLevelText(WXMapperUtil.getTimeString(context, currentTime.getSunRiseTime(), currentTime.getTimeZone()))
                .setPriority(6)
                .setWebUrl(link)
                .build());

        indexList.add(new WXIndex.Builder()
                .setType(14)
                .setCategory(2)
                .setValue(currentTime.getSunSetTime())
                .setLevel(0)
                .setLevelText(WXMapperUtil.getTimeString(context, currentTime.getSunSetTime(), currentTime.getTimeZone()))
                .setPriority(7)
                .setWebUrl(link)
                .build());

        indexList.add(new WXIndex.Builder()
                .setType(14)
                .setCategory(8)
                .setValue(currentTime.getSunSetTime())
                .setLevel(0)
                .setLevelText(WXMapperUtil.getTimeString(context, currentTime.getSunSetTime(), currentTime.getTimeZone()))
                .setPriority(7)
                .setWebUrl(link)
                .build());
        return indexList;
    }

    /**
     * Converts each response with local in input order; if any response throws, the exception
     * propagates and no partial list is returned.
     */
    @Override
    public List<Weather> locals(List<HuaLocalWeatherGSon> huaLocalWeatherGSons) {
        List<Weather> weathers = new ArrayList<>();

        for (HuaLocalWeatherGSon gSon : huaLocalWeatherGSons) {
            weathers.add(local(gSon));
        }

        return weathers;
    }
}
