/*
 * Turns parsed ACC provider responses into the app's domain objects. local reads one response and
 * builds a Weather from its location, current conditions, hourly list and daily list. It first
 * builds a WXTime for the current reading and passes it to the hourly and daily converters, so
 * every entry shares its time zone, DST flag and update time. The current condition also carries a
 * list of indices built from the current conditions and the first daily forecast. search and
 * autocomplete share one path that converts each city in a search response into a WXLocation. The
 * class has no fields, so calls may come in any order.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.accu.impl;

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
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.AccuHourlyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.AccuLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.AccuSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub.AccuCurrentConditionsGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub.AccuDailyForecastGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub.AccuDaynNightGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub.AccuLocationGSon;
import com.samsung.android.weather.persistence.source.remote.service.WXMapperUtil;
import com.samsung.android.weather.persistence.source.remote.service.forecast.accu.AccuMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXIconNumConverter;

import java.util.ArrayList;
import java.util.List;

public class AccuMapperImpl implements AccuMapper {

    /**
     * Does the same conversion as search; the two differ only in which interface method the caller
     * goes through.
     */
    @Override
    public List<WXLocation> autocomplete(AccuSearchGSon accuSearchGSon) {
        return searchAndAutocomplete(accuSearchGSon);
    }

    @Override
    public Weather local(AccuLocalWeatherGSon accuLocalWeatherGSon) {
        // The first daily entry is treated as today and supplies today's max/min temperatures,
        // sunrise and sunset. An empty daily list makes get(0) throw IndexOutOfBoundsException, so
        // the response must carry at least one day.
        List<AccuDailyForecastGSon> collectDailyForecastGSon = accuLocalWeatherGSon.getForecastSummary().getDailyForecasts();
        AccuDailyForecastGSon currentDailyForecastGSon = collectDailyForecastGSon.get(0);
        AccuLocationGSon accuLocationGSon = accuLocalWeatherGSon.getLocation();
        AccuCurrentConditionsGSon accuCurrentConditionsGSon = accuLocalWeatherGSon.getCurrentConditions();

        // The GMT offset is parsed to a float, turned into an epoch offset and then into a
        // time-zone string by WXMapperUtil. The same string is reused for every hourly and daily
        // entry.
        String timeZone = WXMapperUtil.getTimeZone(WXMapperUtil.getEpochTimeOffset(
                WXMapperUtil.getFloatValue(
                        accuLocationGSon.getTimeZone().getGmtOffset()
                )
        ));

        WXLocation location = convertAccuLocationGsonToLocation(accuLocationGSon);
        // Epoch values arrive in seconds and are scaled to milliseconds; the 1000L literal makes
        // the product a long, so 1600000000 s becomes 1600000000000 ms without int overflow.
        // Update time is the device clock at mapping time. DST is true only when the flag is
        // exactly the string "true"; any other text, such as "True", gives false.
        WXTime time = new WXTime.Builder()
                .setEpochTime(accuCurrentConditionsGSon.getEpochTime() * 1000L)
                .setTimeZone(timeZone)
                .setUpdateTime(System.currentTimeMillis())
                .setDST(accuLocationGSon.getTimeZone().getIsDaylightSaving().equals("true"))
                .setSunRiseTime(WXMapperUtil.getLongValue(currentDailyForecastGSon.getSun().getEpochRise()) * 1000L)
                .setSunSetTime(WXMapperUtil.getLongValue(currentDailyForecastGSon.getSun().getEpochSet()) * 1000L)
                .setDayOrNight(3)
                .build();

        // One mobile link from the current conditions is shared by the current observation and by
        // every index built for it.
        String mobileUrl = accuCurrentConditionsGSon.getMobileLink();
        List<WXIndex> wxIndexList = convertIndex(accuLocalWeatherGSon, mobileUrl);

        // The provider icon number is kept as the external code and looked up under "ACC" to get
        // the internal code; the hourly and daily entries use the same lookup.
        int externalCode = accuCurrentConditionsGSon.getWeatherIcon();
        int internalCode = WXIconNumConverter.getCode("ACC", externalCode);

        // Current temperature and today's range go through getTemp, while feels-like goes through
        // getFloatValue. Yesterday's max/min come from the past-24-hour range of the current
        // conditions, not from a separate forecast.
        WXCondition weatherCondition = new WXCondition.Builder()
                .setExternalCode(externalCode)
                .setInternalCode(internalCode)
                .setTemp(WXMapperUtil.getTemp(accuCurrentConditionsGSon.getTemperature().getValue()))
                .setFeelsLikeTemp(WXMapperUtil.getFloatValue(accuCurrentConditionsGSon.getRealFeelTemperature().getValue()))
                .setMaxTemp(WXMapperUtil.getTemp(currentDailyForecastGSon.getTemperature().getMaximum().getValue()))
                .setMinTemp(WXMapperUtil.getTemp(currentDailyForecastGSon.getTemperature().getMinimum().getValue()))
                .setWeatherText(accuCurrentConditionsGSon.getWeatherText())
                .setNarrative(accuLocalWeatherGSon.getForecastSummary().getHeadline().getText())
                .setYesterdayMaxTemp(WXMapperUtil.getTemp(accuCurrentConditionsGSon.getTemperatureSummary().getPast24HourRange().getMaximum().getValue()))
                .setYesterdayMinTemp(WXMapperUtil.getTemp(accuCurrentConditionsGSon.getTemperatureSummary().getPast24HourRange().getMinimum().getValue()))
                .setIndexList(wxIndexList)
                .build();

        WXCurrentObservation currentObservation = new WXCurrentObservation.Builder()
                .setCondition(weatherCondition)
                .setTime(time)
                .setWebUrl(mobileUrl)
                .build();

        // Both converters receive the current WXTime so that each entry inherits its time zone,
        // DST flag and update time.
        List<WXHourlyObservation> wxHourlyObservationList = convertHourlyForecast(accuLocalWeatherGSon.getHour(), time);
        List<WXDailyObservation> wxDailyObservationList = convertDailyForecast(collectDailyForecastGSon, time);

        // The provider name is fixed to "ACC" and web menus start as an empty list.
        Weather weather = new Weather.Builder()
                .setLocation(location)
                .setCurrentObservation(currentObservation)
                .setProviderName("ACC")
                .setHourlyObservations(wxHourlyObservationList)
                .setDailyObservations(wxDailyObservationList)
                .setWebMenus(new ArrayList<>())
                .build();
        // Logs the whole mapped weather at debug level under an empty tag.
        SLog.d("", "" + weather.toString());
        return weather;
    }

    @Override
    public List<WXLocation> search(AccuSearchGSon accuSearchGSon) {
        // Search and autocomplete responses share the same city list, so both go through
        // searchAndAutocomplete.
        return searchAndAutocomplete(accuSearchGSon);
    }

    /**
     * Builds a location from a provider location, preferring each localized name and falling back
     * to the English name only when the localized one is the empty string.
     */
    private WXLocation convertAccuLocationGsonToLocation(AccuLocationGSon accuLocationGSon) {
        // For example, a localized city name of "" with English name "Paris" gives "Paris"; a null
        // localized name would throw on isEmpty.
        String cityName = accuLocationGSon.getLocalizedName().isEmpty() ? accuLocationGSon.getEnglishName() : accuLocationGSon.getLocalizedName();
        String stateName = accuLocationGSon.getAdministrativeArea().getLocalizedName().isEmpty()
                ? accuLocationGSon.getAdministrativeArea().getEnglishName() : accuLocationGSon.getAdministrativeArea().getLocalizedName();
        String countryName = accuLocationGSon.getCountry().getLocalizedName().isEmpty()
                ? accuLocationGSon.getCountry().getEnglishName() : accuLocationGSon.getCountry().getLocalizedName();

        // Id and key both take the provider location key, which the reviser later matches on.
        // Without a geo position, latitude and longitude become empty strings instead of failing.
        return new WXLocation.Builder()
                .setId(accuLocationGSon.getKey())
                .setKey(accuLocationGSon.getKey())
                .setLatitude(accuLocationGSon.getGeoPosition() != null ? accuLocationGSon.getGeoPosition().getLatitude() : "")
                .setLongitude(accuLocationGSon.getGeoPosition() != null ? accuLocationGSon.getGeoPosition().getLongitude() : "")
                .setCityName(cityName)
                .setStateName(stateName)
                .setCountryName(countryName)
                .build();
    }

    /**
     * Builds one daily observation per forecast day in input order; an empty list gives an empty
     * result.
     */
    private List<WXDailyObservation> convertDailyForecast(List<AccuDailyForecastGSon> accuDailyForecastGSonList, WXTime currentTime) {
        List<WXDailyObservation> dailyObservationList = new ArrayList<>();

        for (AccuDailyForecastGSon accuDailyForecastGSon : accuDailyForecastGSonList) {
            // Each day keeps its own date, sunrise and sunset. Time zone, DST and update time are
            // copied from the current time so that all days agree with it.
            WXTime wxTime = new WXTime.Builder()
                    .setEpochTime(accuDailyForecastGSon.getEpochDate() * 1000L)
                    .setTimeZone(currentTime.getTimeZone())
                    .setDST(currentTime.isDST())
                    .setSunRiseTime(WXMapperUtil.getLongValue(accuDailyForecastGSon.getSun().getEpochRise()) * 1000L)
                    .setSunSetTime(WXMapperUtil.getLongValue(accuDailyForecastGSon.getSun().getEpochSet()) * 1000L)
                    .setUpdateTime(currentTime.getUpdateTime())
                    .setDayOrNight(3)
                    .build();

            // Day and night get separate index lists, so each condition carries only its own
            // precipitation probability.
            List<WXIndex> accuDaystWXIndexList = new ArrayList<>();
            List<WXIndex> accuNightWXIndexList = new ArrayList<>();

            //Day Precipitation index
            WXPrecipitation wxPrecipitation = new WXPrecipitation.Builder()
                    .setPrecipitationProbability(accuDailyForecastGSon.getDay().getPrecipitationProbability())
                    .build();
            // Type 0 holds the precipitation probability, with the level taken from the
            // probability type that WXPrecipitation derives.
            WXIndex accuIndex = new WXIndex.Builder()
                    .setType(0)
                    .setCategory(0)
                    .setValue(wxPrecipitation.getProbability())
                    .setLevel(wxPrecipitation.getProbabilityType())
                    .build();
            accuDaystWXIndexList.add(accuIndex);

            //Night Precipitation index
            wxPrecipitation = new WXPrecipitation.Builder()
                    .setPrecipitationProbability(accuDailyForecastGSon.getNight().getPrecipitationProbability())
                    .build();
            accuIndex = new WXIndex.Builder()
                    .setType(0)
                    .setCategory(0)
                    .setValue(wxPrecipitation.getProbability())
                    .setLevel(wxPrecipitation.getProbabilityType())
                    .build();
            accuNightWXIndexList.add(accuIndex);

            // Day and night conditions share the same max and min temperature for the day; they
            // differ only in icon, phrase and index list.
            WXCondition accuDayWXCondition = new WXCondition.Builder()
                    .setExternalCode(accuDailyForecastGSon.getDay().getIcon())
                    .setInternalCode(WXIconNumConverter.getCode("ACC", accuDailyForecastGSon.getDay().getIcon()))
                    .setMaxTemp(WXMapperUtil.getFloatValue(accuDailyForecastGSon.getTemperature().getMaximum().getValue()))
                    .setMinTemp(WXMapperUtil.getFloatValue(accuDailyForecastGSon.getTemperature().getMinimum().getValue()))
                    .setWeatherText(accuDailyForecastGSon.getDay().getIconPhrase())
                    .setNarrative(accuDailyForecastGSon.getDay().getLongPhrase())
                    .setIndexList(accuDaystWXIndexList)
                    .build();

            WXCondition accuNightWXCondition = new WXCondition.Builder()
                    .setExternalCode(accuDailyForecastGSon.getNight().getIcon())
                    .setInternalCode(WXIconNumConverter.getCode("ACC", accuDailyForecastGSon.getNight().getIcon()))
                    .setMaxTemp(WXMapperUtil.getFloatValue(accuDailyForecastGSon.getTemperature().getMaximum().getValue()))
                    .setMinTemp(WXMapperUtil.getFloatValue(accuDailyForecastGSon.getTemperature().getMinimum().getValue()))
                    .setWeatherText(accuDailyForecastGSon.getNight().getIconPhrase())
                    .setNarrative(accuDailyForecastGSon.getNight().getLongPhrase())
                    .setIndexList(accuNightWXIndexList)
                    .build();

            String mobileUrl = accuDailyForecastGSon.getMobileLink();

            // Only the day condition goes into the base observation, together with this day's time
            // and mobile link.
            WXObservation accuWXObservation = new WXObservation.Builder()
                    .setCondition(accuDayWXCondition)
                    .setTime(wxTime)
                    .setWebUrl(mobileUrl)
                    .build();

            final WXDailyObservation.DailyBuilder dailyBuilder = new WXDailyObservation.DailyBuilder(accuWXObservation.getParam());

            // The night condition is attached to the builder seeded from the day observation's
            // params, so it has to be set before build.
            dailyBuilder.setNightCondition(accuNightWXCondition);
            dailyObservationList.add(dailyBuilder.build());
        }
        return dailyObservationList;
    }

    /**
     * Builds one hourly observation per hourly entry in input order.
     */
    private List<WXHourlyObservation> convertHourlyForecast(List<AccuHourlyForecastGSon> accuHourlyForecastGSons, WXTime currentTime) {
        List<WXHourlyObservation> wxHourlyObservationList = new ArrayList<>();

        for (AccuHourlyForecastGSon accuHourlyForecastGSon : accuHourlyForecastGSons) {

            // Sunrise and sunset are copied from the current time for every hour, including hours
            // that fall on the next day. The day/night flag is 1 when the entry is in daylight and
            // 2 otherwise.
            WXTime wxTime = new WXTime.Builder()
                    .setEpochTime(accuHourlyForecastGSon.getEpochDateTime() * 1000L)
                    .setTimeZone(currentTime.getTimeZone())
                    .setDST(currentTime.isDST())
                    .setSunRiseTime(currentTime.getSunRiseTime())
                    .setSunSetTime(currentTime.getSunSetTime())
                    .setUpdateTime(currentTime.getUpdateTime())
                    .setDayOrNight(accuHourlyForecastGSon.isDaylight() ? 1 : 2)
                    .build();

            // Each hour carries three indices in fixed order: wind, humidity, precipitation. Wind
            // stores the direction in degrees as its level and the speed rounded to the nearest
            // whole number as its value, so 12.6 becomes 13.
            List<WXIndex> accuWXIndexList = new ArrayList<>();

            //WIND
            WXIndex accuIndex = new WXIndex.Builder()
                    .setType(18)
                    .setCategory(0)
                    .setLevel(accuHourlyForecastGSon.getWind().getDirection().getDegrees())
                    .setValue(Math.round(WXMapperUtil.getFloatValue(accuHourlyForecastGSon.getWind().getSpeed().getValue())))
                    .build();
            accuWXIndexList.add(accuIndex);

            //Humiditiy
            accuIndex = new WXIndex.Builder()
                    .setType(27)
                    .setCategory(0)
                    .setValue(accuHourlyForecastGSon.getRelativeHumidity())
                    .build();
            // Humidity carries only the relative-humidity value; no level is set.
            accuWXIndexList.add(accuIndex);

            //Precipitation
            WXPrecipitation wxPrecipitation = new WXPrecipitation.Builder()
                    .setPrecipitationProbability(accuHourlyForecastGSon.getPrecipitationProbability())
                    .build();
            // Precipitation uses type 0, as the daily entries do, with the level taken from the
            // probability type.
            accuIndex = new WXIndex.Builder()
                    .setType(0)
                    .setCategory(0)
                    .setValue(wxPrecipitation.getProbability())
                    .setLevel(wxPrecipitation.getProbabilityType())
                    .build();
            accuWXIndexList.add(accuIndex);

            int externalCode = accuHourlyForecastGSon.getWeatherIcon();
            int internalCode = WXIconNumConverter.getCode("ACC", externalCode);

            // Hourly conditions have no max/min and an empty narrative; they hold only the current
            // temperature, the icon codes and the icon phrase.
            WXCondition accuWXCondition = new WXCondition.Builder()
                    .setExternalCode(externalCode)
                    .setInternalCode(internalCode)
                    .setTemp(WXMapperUtil.getTemp(accuHourlyForecastGSon.getTemperature().getValue()))
                    .setWeatherText(accuHourlyForecastGSon.getIconPhrase())
                    .setNarrative("")
                    .setIndexList(accuWXIndexList)
                    .build();

            String mobileUrl = accuHourlyForecastGSon.getMobileLink();

            WXObservation observation = new WXObservation.Builder()
                    .setCondition(accuWXCondition)
                    .setTime(wxTime)
                    .setWebUrl(mobileUrl)
                    .build();

            // The hourly observation is built from the generic observation's params, so its
            // condition, time and web URL carry over.
            WXHourlyObservation wxHourlyObservation = new WXHourlyObservation.Builder(observation.getParam())
                    .build();

            wxHourlyObservationList.add(wxHourlyObservation);
        }
        return wxHourlyObservationList;
    }

    /**
     * Builds the index list for the current condition. Humidity and UV each appear twice with the
     * same value, once under category 2 and once under category 8. Precipitation probability and
     * amount come from the day and night halves of the first daily forecast, and wind comes from
     * the current conditions. Priorities run 0, 0, 2, 2, 3, 4, 5, 6, 7 in list order, so only the
     * paired entries share a priority.
     */
    private List<WXIndex> convertIndex(AccuLocalWeatherGSon accuLocalWeatherGSon, String accuMobileUrl) {
        List<WXIndex> indexList = new ArrayList<>();
        // This relies on the same first-day assumption as local, so an empty daily list throws
        // here too.
        AccuDailyForecastGSon accuDailyForecastGSon = accuLocalWeatherGSon.getForecastSummary().getDailyForecasts().get(0);

        index:
        {
        }
        // Humidity is parsed with getFloatValue, and both copies use priority 0.
        WXIndex index = new WXIndex.Builder()
                .setType(27)
                .setCategory(2)
                .setValue(WXMapperUtil.getFloatValue(accuLocalWeatherGSon.getCurrentConditions().getRelativeHumidity()))
                .setPriority(0)
                .setWebUrl(accuMobileUrl)
                .build();
        indexList.add(index);

        index = new WXIndex.Builder()
                .setType(27)
                .setCategory(8)
                .setValue(WXMapperUtil.getFloatValue(accuLocalWeatherGSon.getCurrentConditions().getRelativeHumidity()))
                .setPriority(0)
                .setWebUrl(accuMobileUrl)
                .build();
        indexList.add(index);

        // UV keeps the provider's text label as level text alongside the numeric index.
        index = new WXIndex.Builder()
                .setType(1)
                .setCategory(2)
                .setValue(accuLocalWeatherGSon.getCurrentConditions().getUVIndex())
                .setLevelText(accuLocalWeatherGSon.getCurrentConditions().getUVIndexText())
                .setPriority(2)
                .setWebUrl(accuMobileUrl)
                .build();
        indexList.add(index);
        index = new WXIndex.Builder()
                .setType(1)
                .setCategory(8)
                .setValue(accuLocalWeatherGSon.getCurrentConditions().getUVIndex())
                .setLevelText(accuLocalWeatherGSon.getCurrentConditions().getUVIndexText())
                .setPriority(2)
                .setWebUrl(accuMobileUrl)
                .build();
        indexList.add(index);

        //Day precipitation probability
        WXPrecipitation wxPrecipitation = convertPrecipitation(accuDailyForecastGSon.getDay());
        // Day probability uses type 0, the same type the daily and hourly lists use.
        index = new WXIndex.Builder()
                .setType(0)
                .setCategory(0)
                .setValue(wxPrecipitation.getProbability())
                .setLevel(wxPrecipitation.getProbabilityType())
                .setPriority(3)
                .setWebUrl(accuMobileUrl)
                .build();
        indexList.add(index);

        //Day precipitation amount
        index = new WXIndex.Builder()
                .setType(47)
                .setCategory(0)
                .setValue((float) wxPrecipitation.getAmount())
                .setLevel(wxPrecipitation.getProbabilityType())
                .setPriority(4)
                .setWebUrl(accuMobileUrl)
                .build();
        // The amount entry is a float cast from the double amount and reuses the probability type
        // of the same half as its level.
        indexList.add(index);

        //Night precipitation probability
        wxPrecipitation = convertPrecipitation(accuDailyForecastGSon.getNight());
        // Night probability uses type 46 instead of 0, and amounts use 47 for day and 48 for
        // night, so every precipitation entry here has its own type.
        index = new WXIndex.Builder()
                .setType(46)
                .setCategory(0)
                .setValue(wxPrecipitation.getProbability())
                .setLevel(wxPrecipitation.getProbabilityType())
                .setPriority(5)
                .setWebUrl(accuMobileUrl)
                .build();
        indexList.add(index);

        //Night precipitation amount
        index = new WXIndex.Builder()
                .setType(48)
                .setCategory(0)
                .setValue((float) wxPrecipitation.getAmount())
                .setLevel(wxPrecipitation.getProbabilityType())
                .setPriority(6)
                .setWebUrl(accuMobileUrl)
                .build();
        indexList.add(index);

        //WIND
        index = new WXIndex.Builder()
                .setType(18)
                .setCategory(0)
                .setLevel(0)
                .setValue(WXMapperUtil.getFloatValue(accuLocalWeatherGSon.getCurrentConditions().getWind().getSpeed().getValue()))
                .setLevelText(WXMapperUtil.convertWindDirection(accuLocalWeatherGSon.getCurrentConditions().getWind().getDirection().getDegrees()))
                .setPriority(7)
                .setWebUrl(accuMobileUrl)
                .build();
        // Wind level is fixed at 0. The direction in degrees becomes text through
        // convertWindDirection, and the speed is the value.
        indexList.add(index);

        return indexList;
    }

    /**
     * Collects every probability and amount from one half of a day, parsing amounts with
     * getDoubleValue; the provider's ice fields fill the hail slots.
     */
    private WXPrecipitation convertPrecipitation(AccuDaynNightGSon dayNightGSon) {
        return new WXPrecipitation.Builder()
                .setPrecipitationProbability(dayNightGSon.getPrecipitationProbability())
                .setRainProbability(dayNightGSon.getRainProbability())
                .setSnowProbability(dayNightGSon.getSnowProbability())
                .setHailProbability(dayNightGSon.getIceProbability())
                .setPrecipitationAmount(WXMapperUtil.getDoubleValue(dayNightGSon.getTotalLiquid().getValue()))
                .setRainAmount(WXMapperUtil.getDoubleValue(dayNightGSon.getRain().getValue()))
                .setSnowAmount(WXMapperUtil.getDoubleValue(dayNightGSon.getSnow().getValue()))
                .setHailAmount(WXMapperUtil.getDoubleValue(dayNightGSon.getIce().getValue()))
                .build();
    }

    /**
     * Returns an empty list when the city list is null or empty; otherwise returns one location
     * per city in input order.
     */
    private List<WXLocation> searchAndAutocomplete(AccuSearchGSon accuSearchGSon) {
        List<WXLocation> locations = new ArrayList<>();
        List<AccuLocationGSon> accuLocationGSons = accuSearchGSon.getCities();

        if (accuLocationGSons != null && !accuLocationGSons.isEmpty()) {
            for (AccuLocationGSon accuLocationGSon : accuLocationGSons) {
                WXLocation location = convertAccuLocationGsonToLocation(accuLocationGSon);
                locations.add(location);
            }
        }
        return locations;
    }

    @Override
    public List<Weather> locals(List<AccuLocalWeatherGSon> accuLocalWeatherGSons) {
        List<Weather> weathers = new ArrayList<>();
        for (AccuLocalWeatherGSon accuLocalWeatherGSon : accuLocalWeatherGSons) {
            weathers.add(local(accuLocalWeatherGSon));
        }
        return weathers;
    }
}
