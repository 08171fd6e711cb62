/*
 * Converts parsed CMA response objects into domain Weather and WXLocation entities. Search
 * responses go through getSearchResult, while local responses go through getWeatherList. That
 * method builds one Weather per city record, holding only a location and a current observation. It
 * then enriches those same objects in place with daily, hourly, air quality, past, temperature,
 * life-index and UV data, pairing each section's records with weathers by list position. Many
 * sections arrive as city-info records followed by data records, and getCombinedData merges each
 * pair. The enrichment order matters, because later steps read sunrise, sunset and 999 placeholder
 * temperatures left by setDailyForecast.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.cma.impl;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.location.WXTime;
import com.samsung.android.weather.domain.entity.observation.WXCurrentObservation;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;
import com.samsung.android.weather.domain.entity.observation.WXObservation;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaLocalWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaPastWeatherGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.CmaTempInfoGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaAreaGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaCityInfoGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaCurrentConditionGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaDailyForecastDataGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaHourlyForecastDataGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaLifeIndexGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaPastTempGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub.CmaUVIndexGSon;
import com.samsung.android.weather.persistence.source.remote.service.WXMapperUtil;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastResourceMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.cma.CmaMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXIconNumConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CmaMapperImpl implements CmaMapper {

    /**
     * The 999 sentinel stands for a missing temperature. setDailyForecast, setPastWeather and
     * setTemperate test for 999 to decide whether a value still needs filling.
     */
    private String DEFAULT_TEMP = String.valueOf(999);
    /**
     * Full timestamp pattern passed to WXMapperUtil.getEpochTime, both for the city-info time and
     * for the hourly Ji and Jh fields.
     */
    private String DATE_FORMAT_YMDHMS = "yyyyMMddHHmmss";
    /**
     * Pattern for each sunrise or sunset token split out of the daily Fi field.
     */
    private String DATE_FORMAT_HM = "HH:mm";
    /**
     * Pattern for the first eight characters of the daily F0 field, which give the date of the
     * first forecast day.
     */
    private String DATE_FORMAT_YMD = "yyyyMMdd";

    /**
     * The %s is filled with the city-info area id in getCurrentObservation to form the
     * observation's web link.
     */
    private String CMA_URL = "http://mobile.weathercn.com/index.do?id=%s";

    /**
     * Used only to format the sunrise and sunset times into index level text in
     * getIndexListFromDaily.
     */
    Context context;
    /**
     * Supplies the localized weather text for the current condition code.
     */
    WXForecastResourceMapper resourceMapper;

    /**
     * The resource mapper is built from the same context, so one instance serves every mapping
     * call on this mapper.
     */
    public CmaMapperImpl(Context context) {
        this.context = context;
        resourceMapper = new CmaResourceMapperImpl(context);
    }

    /**
     * Maps a CMA wind direction code to a compass abbreviation.
     */
    private static String convertWindDirection(String direction) {

        // Codes "1" to "8" map to compass points and "9" maps to WHIRL. Because each comparison is
        // called on the literal, a null direction raises no exception and, like "0" or any unknown
        // code, yields "NO". For example, "3" gives "SE".
        if ("0".equals(direction)) {
            return "NO";
        } else if ("1".equals(direction)) {
            return "NE";
        } else if ("2".equals(direction)) {
            return "E";
        } else if ("3".equals(direction)) {
            return "SE";
        } else if ("4".equals(direction)) {
            return "S";
        } else if ("5".equals(direction)) {
            return "SW";
        } else if ("6".equals(direction)) {
            return "W";
        } else if ("7".equals(direction)) {
            return "NW";
        } else if ("8".equals(direction)) {
            return "N";
        } else if ("9".equals(direction)) {
            return "WHIRL";
        } else {
            return "NO";
        }
    }

    /**
     * CMA Index Conditional Tables
     */
    private static int getAQIIndexLevel(int type, float value) {
        // Type 17 (fed from the P1 value) uses thresholds 35/75/115/150/250, and type 26 (fed from
        // P2) uses 50/100/150/200/300. Both return levels 131 to 136 with inclusive upper bounds,
        // and any other type returns 0. Example: type 26 with 120 fails the 100 check and passes
        // the 150 check, giving 133. Type 17 with exactly 35 gives 131.
        if (type == 17) {
            if (value <= 35) {
                return 131;
            } else if (value <= 75) {
                return 132;
            } else if (value <= 115) {
                return 133;
            } else if (value <= 150) {
                return 134;
            } else if (value <= 250) {
                return 135;
            } else {
                return 136;
            }

        } else if (type == 26) {
            if (value <= 50) {
                return 131;
            } else if (value <= 100) {
                return 132;
            } else if (value <= 150) {
                return 133;
            } else if (value <= 200) {
                return 134;
            } else if (value <= 300) {
                return 135;
            } else if (value > 300) {
                return 136;
            }

        }

        return 0;

    }


    /**
     * method for CMA Parsing
     */
    @Override
    public List<WXLocation> autocomplete(CmaSearchGSon result) {

        // Uses the same merge-and-filter path as search, so both return only locations with a
        // non-empty key.
        List<WXLocation> locations = getSearchResult(result);

        return locations;
    }

    @Override
    public Weather local(CmaLocalWeatherGSon createWeatherGSon) {

        // The request's base coordinates replace the location's coordinates below, but only when
        // both are non-empty.
        String latitude = createWeatherGSon.getBaseLatitude();
        String longitude = createWeatherGSon.getBaseLongitude();

        List<Weather> weatherList = getWeatherList(createWeatherGSon);
        // No usable city yields null here, whereas locals returns an empty list for the same case.
        if (weatherList == null || weatherList.size() <= 0) {
            return null;
        }

        // Only the first city is returned, even if the response held several.
        Weather newWeather = weatherList.get(0);

        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            newWeather.getLocation().setLatitude(latitude);
            newWeather.getLocation().setLongitude(longitude);
        }

        return newWeather;
    }

    /**
     * Expects the first N entries to carry city info and entries N to 2N-1 to carry data for the
     * same cities in the same order. Each data record's non-null sections are copied onto its city
     * record, which mutates the input objects. Example: [A, B, a, b], where only A and B have city
     * info, gives N=2. Then a merges into A and b into B. Null or empty input returns an empty
     * list.
     */
    private static List<CmaCommonLocalGSon> getCombinedData(List<CmaCommonLocalGSon> list) {
        List<CmaCommonLocalGSon> LocalWeatherGSon = new ArrayList<>();
        if (list != null && list.size() > 0) {
            try {
                for (CmaCommonLocalGSon temp : list) {
                    // Only records with city info are kept, so the returned list length equals the
                    // number of cities.
                    if (temp.getCityinfo() != null) {
                        LocalWeatherGSon.add(temp);
                    }
                }

                for (int i = 0; i < LocalWeatherGSon.size(); i++) {
                    // The partner sits exactly N positions after its city record. A list shorter
                    // than 2N throws here, and the catch below keeps the merges already done.
                    CmaCommonLocalGSon target = list.get(i + LocalWeatherGSon.size());
                    CmaCommonLocalGSon oldGSon = LocalWeatherGSon.get(i);

                    // A section is copied only when the partner has it, so a section already
                    // present on the city record survives when the partner lacks it.
                    if (target.getC() != null) {
                        oldGSon.setC(target.getC());
                    }
                    if (target.getL() != null) {
                        oldGSon.setL(target.getL());
                    }
                    if (target.getF() != null) {
                        oldGSon.setF(target.getF());
                    }
                    if (target.getJ() != null) {
                        oldGSon.setJ(target.getJ());
                    }
                    if (target.getT() != null) {
                        oldGSon.setT(target.getT());
                    }
                    if (target.getP() != null) {
                        oldGSon.setP(target.getP());
                    }
                    if (target.getI() != null) {
                        oldGSon.setI(target.getI());
                    }
                    if (target.getTqzs() != null) {
                        oldGSon.setTqzs(target.getTqzs());
                    }
                }


            } catch (IndexOutOfBoundsException e) {
                // After either exception the partially merged list is still returned. Records not
                // yet reached keep only their own sections.
                SLog.e("", "CMAMapper_getCombinedData] IndexOutOfBoundsException=" + e.getLocalizedMessage());
            } catch (NullPointerException e) {
                SLog.e("", "CMAMapper_getCombinedData] NullPointerException=" + e.getLocalizedMessage());
            }
        }
        return LocalWeatherGSon;
    }


    /**
     * Reads the condition code, temperature and wind from the L section, and the time zone, epoch,
     * DST flag and web link from city info. Missing sections leave epoch 0, an empty zone, no link
     * and the "999" temperature. A null record yields an empty observation.
     */
    private WXCurrentObservation getCurrentObservation(CmaCommonLocalGSon localGSon) {

        long epochTime = 0;
        String timeZone = "";
        boolean isDST = false;
        String webUrl = "";


        if (localGSon != null) {
            List<WXIndex> indexList = new ArrayList<>();

            CmaCurrentConditionGSon obGson = localGSon.getL();
            int externalCode = 0;
            String temp = DEFAULT_TEMP;

            if (obGson != null) {
                // L5 is used as the CMA condition code and L1 as the temperature string.
                externalCode = WXMapperUtil.getIntValue(obGson.getL5());
                temp = obGson.getL1();

                WXIndex index = null;
                // The wind index uses type 18, category 2 and priority 1, with L4 converted to a
                // compass abbreviation and L3 as the value. getIndexListFromDaily later looks up
                // type 18 to avoid adding a second wind index.
                index = getIndex(18,
                        2,
                        0,
                        convertWindDirection(obGson.getL4()),
                        WXMapperUtil.getIntValue(obGson.getL3()),
                        1
                );
                indexList.add(index);

            }


            CmaCityInfoGSon cityInfoGSon = localGSon.getCityinfo();
            if (cityInfoGSon != null) {
                timeZone = cityInfoGSon.getTime_zone();
                // The zone is adjusted for DST before the epoch is computed, because getEpochTime
                // below receives the adjusted zone.
                timeZone = WXMapperUtil.adjustTimezone(timeZone, cityInfoGSon.getDst());
                epochTime = WXMapperUtil.getEpochTime(DATE_FORMAT_YMDHMS, cityInfoGSon.getTime(), timeZone);
                // Only the exact string "1" marks DST.
                isDST = "1".equals(cityInfoGSon.getDst());

                webUrl = String.format(CMA_URL, cityInfoGSon.getAreaid());

            }

            // Day/night is given the fixed value 3 rather than computed. Sunrise and sunset are
            // not known yet; setDailyForecast later sets them on this same WXTime object.
            WXTime time = new WXTime.Builder()
                    .setEpochTime(epochTime)
                    .setTimeZone(timeZone)
                    .setUpdateTime(System.currentTimeMillis())
                    .setDST(isDST)
                    .setDayOrNight(3).build();

            // Translates the CMA code into the app's internal icon code. The same translation is
            // used for the daily and hourly conditions.
            int internalCode = WXIconNumConverter.getCode("CMA", externalCode);

            // The text variant is chosen by whether isDayOrNight for the current system time
            // returns 1.
            WXCondition condition = new WXCondition.Builder()
                    .setExternalCode(externalCode)
                    .setInternalCode(internalCode)
                    .setTemp(WXMapperUtil.getTemp(temp))
                    .setIndexList(indexList)
                    .setWeatherText(resourceMapper.getWeatherText(externalCode, time.isDayOrNight(System.currentTimeMillis()) == 1))
                    .build();

            return new WXCurrentObservation.Builder()
                    .setCondition(condition)
                    .setTime(time)
                    .setWebUrl(webUrl)
                    .build();

        } else {
            return new WXCurrentObservation.Builder().build();
        }
    }


    /**
     * displayType is stored as the index priority. Every index in this mapper is built through
     * this helper.
     */
    private WXIndex getIndex(int type, int category, int level, String levelText, float indexValue, int displayType) {
        return new WXIndex.Builder()
                .setType(type)
                .setCategory(category)
                .setLevel(level)
                .setLevelText(levelText)
                .setValue(indexValue)
                .setPriority(displayType)
                .build();
    }

    /**
     * Must run after the sunrise and sunset times are set on the current observation's time.
     * setDailyForecast does that just before calling this method. Sunrise becomes index 13 with
     * priority 3 and sunset becomes index 14 with priority 4. Each uses the raw epoch value and a
     * formatted time as level text.
     */
    private List<WXIndex> getIndexListFromDaily(CmaDailyForecastDataGSon dailyForecastData, Weather weather) {
        List<WXIndex> indexList = new ArrayList<>();
        WXIndex index = null;
        long sunRiseTime = 0;
        long sunSetTime = 0;

        sunRiseTime = weather.getCurrentObservation().getTime().getSunRiseTime();
        index = getIndex(13,
                2,
                0,
                WXMapperUtil.getTimeString(context, sunRiseTime, weather.getCurrentObservation().getTime().getTimeZone()),
                sunRiseTime,
                3
        );
        indexList.add(index);

        sunSetTime = weather.getCurrentObservation().getTime().getSunSetTime();
        index = getIndex(14,
                2,
                0,
                WXMapperUtil.getTimeString(context, sunSetTime, weather.getCurrentObservation().getTime().getTimeZone()),
                sunSetTime,
                4
        );
        indexList.add(index);

        // Wind from the daily forecast only when the current observation has none
        WXCondition condition = weather.getCurrentObservation().getCondition();
        // A wind index already exists whenever the current L section was present, so this fallback
        // applies only when L was missing.
        if (condition.getIndex(0, 18) == null) {
            // When the current epoch counts as day (1), the Fe direction and Fg value are used;
            // otherwise Ff and Fh are used.
            int dayOrnight = (weather.getCurrentObservation().getTime().isDayOrNight(weather.getCurrentObservation().getTime().getEpochTime()));
            index = getIndex(18,
                    2,
                    0,
                    convertWindDirection(dayOrnight == 1 ?
                            dailyForecastData.getFe() :
                            dailyForecastData.getFf()),
                    WXMapperUtil.getIntValue(dayOrnight == 1 ?
                            dailyForecastData.getFg() :
                            dailyForecastData.getFh()),
                    1
            );
            indexList.add(index);
        }
        return indexList;
    }

    /**
     * The area id serves as both id and key. A record without city info gives an empty location,
     * which getSearchResult drops when its key is empty.
     */
    private WXLocation getLocation(CmaCommonLocalGSon localGSon) {
        if (localGSon != null) {
            CmaCityInfoGSon cityInfoGSon = localGSon.getCityinfo();
            if (cityInfoGSon != null) {
                return new WXLocation.Builder()
                        .setId(cityInfoGSon.getAreaid())
                        .setKey(cityInfoGSon.getAreaid())
                        .setLatitude(cityInfoGSon.getLat())
                        .setLongitude(cityInfoGSon.getLon())
                        .setCityName(cityInfoGSon.getNamecn())
                        .setStateName(cityInfoGSon.getProvcn())
                        .setCountryName(cityInfoGSon.getNationcn())
                        .build();
            }
        }
        return new WXLocation.Builder().build();
    }

    /**
     * Search cities pass through the same city-info and data pairing as local responses before
     * being converted.
     */
    private List<WXLocation> getSearchResult(CmaSearchGSon result) {
        List<WXLocation> locationList = new ArrayList<>();
        if (result != null) {
            List<CmaCommonLocalGSon> list = result.getCities();


            if (list != null) {
                List<CmaCommonLocalGSon> localWeatherGSonList = getCombinedData(list);

                for (CmaCommonLocalGSon LocalWeatherGSon : localWeatherGSonList) {
                    WXLocation location = getLocation(LocalWeatherGSon);
                    if (!TextUtils.isEmpty(location.getKey())) {
                        locationList.add(location);
                    }

                }
            }
        }
        return locationList;
    }

    /**
     * Days, hours and UV go through getCombinedData here, and life indexes are merged inside
     * setLifeIndex. Air quality, past weather and temperature lists are matched to weathers by
     * plain index.
     */
    private List<Weather> getWeatherList(CmaLocalWeatherGSon LocalWeatherGSon) {

        List<Weather> weatherList = new ArrayList<>();
        List<CmaCommonLocalGSon> localWeatherGSonList = getCombinedData(LocalWeatherGSon.getLocation());

        if (localWeatherGSonList == null || localWeatherGSonList.size() <= 0)
            return weatherList;

        for (CmaCommonLocalGSon localGSon : localWeatherGSonList) {


            WXLocation location = getLocation(localGSon);
            WXCurrentObservation currentObservation = getCurrentObservation(localGSon);

            // Empty ArrayLists are set so that later steps can addAll daily and hourly entries
            // into them.
            Weather weather = new Weather.Builder()
                    .setLocation(location)
                    .setCurrentObservation(currentObservation)
                    .setHasIdx("1")
                    .setProviderName("CMA")
                    .setDailyObservations(new ArrayList<WXDailyObservation>())
                    .setHourlyObservations(new ArrayList<WXHourlyObservation>())
                    .setWebMenus(new ArrayList<>())
                    .build();

            weatherList.add(weather);
        }

        // The order matters. Daily must come before hourly, because hourly copies the sunrise and
        // sunset times. Daily must also come before past and temperature, which fill the first
        // day's 999 max or min. Because past runs before temperature, its values win, and
        // temperature fills only what is still 999.
        setDailyForecast(getCombinedData(LocalWeatherGSon.getDays()), weatherList);
        setHourlyForecast(getCombinedData(LocalWeatherGSon.getHours()), weatherList);
        setAQI(LocalWeatherGSon.getAirQuality(), weatherList);
        setPastWeather(LocalWeatherGSon.getPastWeather(), weatherList);
        setTemperate(LocalWeatherGSon.getTemp(), weatherList);
        setLifeIndex(LocalWeatherGSon.getLifeIndex(), weatherList);
        setUVIndex(getCombinedData(LocalWeatherGSon.getUVIndex()), weatherList);


        return weatherList;
    }

    /**
     * Records are matched to weathers by index. If the list is shorter than the weather list, the
     * extra weathers throw inside the try and are only logged. Both indexes are added only when P2
     * is present.
     */
    private void setAQI(List<CmaCommonLocalGSon> airQuality, List<Weather> weatherList) {
        if (airQuality != null && airQuality.size() > 0) {
            for (int i = 0; i < weatherList.size(); i++) {
                Weather weather = weatherList.get(i);
                try {
                    if (airQuality.get(i).getP() != null && airQuality.get(i).getP().getP2() != null) {
                        WXIndex index = null;
                        // The value is parsed as an integer and widened to float. For example, P2
                        // "80" becomes 80.0 and level 132.
                        float indexValue = WXMapperUtil.getIntValue(airQuality.get(i).getP().getP2());

                        index = getIndex(26,
                                4,
                                getAQIIndexLevel(26, indexValue),
                                "",
                                indexValue,
                                1
                        );
                        weather.getCurrentObservation().getCondition().addIndex(index);

                        // P1 is read even though only P2 was checked for null.
                        indexValue = WXMapperUtil.getIntValue(airQuality.get(i).getP().getP1());

                        index = getIndex(17,
                                4,
                                getAQIIndexLevel(17, indexValue),
                                "",
                                indexValue,
                                2
                        );
                        weather.getCurrentObservation().getCondition().addIndex(index);
                    }
                } catch (Exception e) {
                    SLog.e("", "CMAMapper_setAQI] e=" + e.getLocalizedMessage());
                }
            }
        }
    }


    /**
     * Up to min(weathers, records) pairs are processed. Any exception ends work on that weather,
     * but changes already applied before it stay.
     */
    private void setDailyForecast(List<CmaCommonLocalGSon> gsonList, List<Weather> weatherList) {
        if (gsonList != null && gsonList.size() > 0) {

            int limit = Math.min(weatherList.size(), gsonList.size());
            for (int i = 0; i < limit; i++) {

                Weather weather = weatherList.get(i);
                WXTime currentTime = weather.getCurrentObservation().getTime();
                CmaCommonLocalGSon gson = gsonList.get(i);

                try {
                    CmaAreaGSon cmaAreaGSon = gson.getC();
                    // Names from the C section overwrite the city-info names (C3 city, C7 state,
                    // C9 country). A missing C section throws here and skips all daily data for
                    // that weather.
                    weather.getLocation().setCityName(cmaAreaGSon.getC3());
                    weather.getLocation().setStateName(cmaAreaGSon.getC7());
                    weather.getLocation().setCountryName(cmaAreaGSon.getC9());


                    // The first F1 entry is treated as today, and its Fc and Fd become the current
                    // max and min.
                    CmaDailyForecastDataGSon dailyForecastDataGSon = gson.getF().getF1().get(0);
                    weather.getCurrentObservation().getCondition().setMaxTemp(WXMapperUtil.getTemp(dailyForecastDataGSon.getFc()));
                    weather.getCurrentObservation().getCondition().setMinTemp(WXMapperUtil.getTemp(dailyForecastDataGSon.getFd()));

                    // Fi is split on "|" into a sunrise token and then a sunset token, parsed as
                    // HH:mm in the weather's zone. A missing token leaves 0, and a null Fi makes
                    // StringTokenizer throw.
                    String ss = dailyForecastDataGSon.getFi();
                    StringTokenizer stringTokenizer = new StringTokenizer(ss, "|");
                    String timeZone = currentTime.getTimeZone();
                    long sunRise = 0L;
                    long sutSet = 0L;

                    if (stringTokenizer.hasMoreElements())
                        sunRise = WXMapperUtil.getEpochTime(DATE_FORMAT_HM, stringTokenizer.nextToken(), timeZone);

                    if (stringTokenizer.hasMoreElements())
                        sutSet = WXMapperUtil.getEpochTime(DATE_FORMAT_HM, stringTokenizer.nextToken(), timeZone);

                    // This mutates the WXTime shared by the current observation. Hourly entries
                    // and getIndexListFromDaily read these times from it.
                    currentTime.setSunRiseTime(sunRise);
                    currentTime.setSunSetTime(sutSet);

                    // When the current temperature is still 999, the current code is replaced from
                    // the daily forecast. Fa is used when checkDayOrNight against the new sunrise
                    // and sunset gives 1, and Fb otherwise.
                    if (weather.getCurrentObservation().getCondition().getTemp() == 999.0F) {
                        int externalCode = 0;
                        if (WXTime.checkDayOrNight(currentTime.getEpochTime(), sunRise, sutSet) == 1) {
                            externalCode = WXMapperUtil.getIntValue(dailyForecastDataGSon.getFa());
                        } else {
                            externalCode = WXMapperUtil.getIntValue(dailyForecastDataGSon.getFb());
                        }
                        int internalCode = WXIconNumConverter.getCode("CMA", externalCode);

                        weather.getCurrentObservation().getCondition().setExternalCode(externalCode);
                        weather.getCurrentObservation().getCondition().setInternalCode(internalCode);
                    }


                    // The sunrise, sunset and optional wind indexes are appended to the current
                    // condition.
                    List<WXIndex> indexList = getIndexListFromDaily(dailyForecastDataGSon, weather);
                    if (indexList.size() > 0) {
                        for (WXIndex index : indexList)
                            weather.getCurrentObservation().getCondition().addIndex(index);
                    }

                    // If F0 is shorter than eight characters, substring throws. The daily list for
                    // this weather is then lost, but the current-observation changes above remain.
                    String dateStr = (gson.getF().getF0().substring(0, 8));
                    long dailyForecastTime = WXMapperUtil.getEpochTime(DATE_FORMAT_YMD, dateStr, timeZone);

                    List<WXDailyObservation> dailyObservationList = new ArrayList<>();


                    // Each F1 entry becomes one day. The day and night conditions share the Fc/Fd
                    // max and min and differ only in their codes, Fa and Fb.
                    for (CmaDailyForecastDataGSon cmaDailyForecastDataGSon : gson.getF().getF1()) {


                        int dayCode = WXMapperUtil.getIntValue(cmaDailyForecastDataGSon.getFa());

                        WXCondition dayCondition = new WXCondition.Builder()
                                .setExternalCode(dayCode)
                                .setInternalCode(WXIconNumConverter.getCode("CMA", dayCode))
                                .setMaxTemp(WXMapperUtil.getTemp(cmaDailyForecastDataGSon.getFc()))
                                .setMinTemp(WXMapperUtil.getTemp(cmaDailyForecastDataGSon.getFd()))
                                .setWeatherText("")
                                .build();

                        int nightCode = WXMapperUtil.getIntValue(cmaDailyForecastDataGSon.getFb());

                        WXCondition nightCondition = new WXCondition.Builder()
                                .setExternalCode(nightCode)
                                .setInternalCode(WXIconNumConverter.getCode("CMA", nightCode))
                                .setMaxTemp(WXMapperUtil.getTemp(cmaDailyForecastDataGSon.getFc()))
                                .setMinTemp(WXMapperUtil.getTemp(cmaDailyForecastDataGSon.getFd()))
                                .setWeatherText("")
                                .build();

                        // The time copies the zone, DST flag and update time from the current
                        // observation but sets no sunrise or sunset.
                        WXTime wxTime = new WXTime.Builder()
                                .setEpochTime(dailyForecastTime)
                                .setTimeZone(currentTime.getTimeZone())
                                .setDST(currentTime.isDST())
                                .setUpdateTime(currentTime.getUpdateTime())
                                .setDayOrNight(3)
                                .build();

                        WXDailyObservation dailyObservation = new WXDailyObservation.DailyBuilder(new WXObservation.Builder()
                                .setCondition(dayCondition)
                                .setTime(wxTime)
                                .build().getParam())
                                .setNightCondition(nightCondition)
                                .build();


                        dailyObservationList.add(dailyObservation);

                        // Each entry advances a fixed 86,400,000 ms. For example, the third entry
                        // is dated two days (172,800,000 ms) after the F0 date.
                        dailyForecastTime += 24 * 60 * 60 * 1000;
                    }

                    // The list is added only after the whole loop, so an exception in any entry
                    // discards every day for this weather.
                    weather.getDailyObservations().addAll(dailyObservationList);



                } catch (Exception e) {
                    SLog.e("", "CMAMapper_Daily] e=" + e.getLocalizedMessage());
                }
            }
        }

    }


    /**
     * Pairs records with weathers by index. It relies on setDailyForecast having set sunrise and
     * sunset; otherwise both are 0 when each slot's day or night is computed.
     */
    private void setHourlyForecast(List<CmaCommonLocalGSon> gsonList, List<Weather> weatherList) {
        if (gsonList != null && gsonList.size() > 0) {
            int limit = Math.min(weatherList.size(), gsonList.size());
            for (int i = 0; i < limit; i++) {

                Weather weather = weatherList.get(i);
                WXTime currentTime = weather.getCurrentObservation().getTime();
                CmaCommonLocalGSon gson = gsonList.get(i);

                try {
                    long currentEpochTime = currentTime.getEpochTime();


                    List<WXHourlyObservation> hourlyObservationList = new ArrayList<>();
                    for (CmaHourlyForecastDataGSon hourlyForecastGSon : gson.getJ().getJ1()) {


                        // The Ji time filters out entries earlier than the current observation's
                        // epoch, while Jh below gives the slot's own time.
                        long hourlyModifiedEpochTime = WXMapperUtil.getEpochTime(DATE_FORMAT_YMDHMS, hourlyForecastGSon.getJi(), currentTime.getTimeZone());
                        if (hourlyModifiedEpochTime < currentEpochTime) {
                            continue; // skip outdated contents
                        }

                        long epochTime = WXMapperUtil.getEpochTime(DATE_FORMAT_YMDHMS, hourlyForecastGSon.getJh(), currentTime.getTimeZone());

                        WXTime wxTime = new WXTime.Builder()
                                .setEpochTime(epochTime)
                                .setTimeZone(currentTime.getTimeZone())
                                .setDST(currentTime.isDST())
                                .setSunRiseTime(currentTime.getSunRiseTime())
                                .setSunSetTime(currentTime.getSunSetTime())
                                .setUpdateTime(currentTime.getUpdateTime())
                                .setDayOrNight(WXTime.checkDayOrNight(epochTime, currentTime.getSunRiseTime(), currentTime.getSunSetTime()))
                                .build();

                        int externalCode = WXMapperUtil.getIntValue(hourlyForecastGSon.getJa());
                        int internalCode = WXIconNumConverter.getCode("CMA", externalCode);

                        // Hourly entries carry the 999 placeholder as temperature, with Jb and Jc
                        // as max and min.
                        WXCondition condition = new WXCondition.Builder()
                                .setExternalCode(externalCode)
                                .setInternalCode(internalCode)
                                .setTemp(999.0F)
                                .setMaxTemp(WXMapperUtil.getTemp(hourlyForecastGSon.getJb()))
                                .setMinTemp(WXMapperUtil.getTemp(hourlyForecastGSon.getJc()))
                                .setWeatherText("")
                                .build();

                        WXHourlyObservation hourlyObservations = new WXHourlyObservation.Builder(new WXObservation.Builder()
                                .setCondition(condition)
                                .setTime(wxTime)
                                .build().getParam())
                                .build();

                        hourlyObservationList.add(hourlyObservations);

                    }

                    // adding hourly
                    weather.getHourlyObservations().addAll(hourlyObservationList);


                } catch (Exception e) {
                    SLog.e("", "CMAMapper_Hourly] e=" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Unlike the other sections, this list is merged here rather than in getWeatherList.
     */
    private void setLifeIndex(List<CmaCommonLocalGSon> combinedData, List<Weather> weatherList) {
        if (combinedData != null && combinedData.size() > 0) {
            for (CmaCommonLocalGSon temp : combinedData) {
                if (temp.getCityinfo() == null && temp.getI() == null) {
                    temp.setI(new ArrayList<CmaLifeIndexGSon>());
                }
            }

            List<CmaCommonLocalGSon> list = getCombinedData(combinedData);
            int limit = Math.min(weatherList.size(), list.size());

            for (int i = 0; i < limit; i++) {
                Weather weather = weatherList.get(i);
                CmaCommonLocalGSon gson = list.get(i);

                try {
                    // Entries with empty I4 text are skipped. A null I1 makes the switch throw,
                    // which ends the remaining indexes for that weather.
                    for (CmaLifeIndexGSon cmaLifeIndexGSon : gson.getI()) {
                        WXIndex index = null;

                        if (TextUtils.isEmpty(cmaLifeIndexGSon.getI4())) {
                            continue;
                        }

                        // The I1 code selects the index type and priority: ct maps to 19/2, yd to
                        // 20/3, xc to 21/4, co to 23/5 and pp to 22/6. Each uses category 1 with
                        // I4 as the level text, and other codes add nothing.
                        switch (cmaLifeIndexGSon.getI1()) {

                            case "ct":
                                index = getIndex(19, 1,
                                        0,
                                        cmaLifeIndexGSon.getI4(),
                                        0.0f,
                                        2);
                                weather.getCurrentObservation().getCondition().addIndex(index);
                                break;
                            case "yd":
                                index = getIndex(20, 1,
                                        0,
                                        cmaLifeIndexGSon.getI4(),
                                        0.0f,
                                        3);
                                weather.getCurrentObservation().getCondition().addIndex(index);
                                break;
                            case "xc":
                                index = getIndex(21, 1,
                                        0,
                                        cmaLifeIndexGSon.getI4(),
                                        0.0f,
                                        4);
                                weather.getCurrentObservation().getCondition().addIndex(index);

                                break;
                            case "co":
                                index = getIndex(23, 1,
                                        0,
                                        cmaLifeIndexGSon.getI4(),
                                        0.0f,
                                        5);
                                weather.getCurrentObservation().getCondition().addIndex(index);

                                break;
                            case "pp":
                                index = getIndex(22, 1,
                                        0,
                                        cmaLifeIndexGSon.getI4(),
                                        0.0f,
                                        6);
                                weather.getCurrentObservation().getCondition().addIndex(index);

                                break;
                            default:
                                break;
                        }

                    }

                } catch (Exception e) {
                    SLog.e("", "CMAMapper_setLifeIndex] e=" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Records are paired with weathers by index. The last P entry supplies yesterday's max and
     * min, while the first entry fills today's values that daily left at 999. An empty P list sets
     * yesterday to 999.
     */
    private void setPastWeather(List<CmaPastWeatherGSon> pastWeatherGSonList, List<Weather> weatherList) {
        if (pastWeatherGSonList != null && pastWeatherGSonList.size() > 0) {
            int limit = Math.min(weatherList.size(), pastWeatherGSonList.size());
            for (int i = 0; i < limit; i++) {
                Weather weather = weatherList.get(i);
                try {
                    List<CmaPastTempGSon> list = pastWeatherGSonList.get(i).getP();
                    if (list != null && list.size() != 0) {
                        CmaPastTempGSon todayPastTempGSon = list.get(list.size() - 1);
                        weather.getCurrentObservation().getCondition().setYesterdayMaxTemp(WXMapperUtil.getTemp(todayPastTempGSon.getPc()));
                        weather.getCurrentObservation().getCondition().setYesterdayMinTemp(WXMapperUtil.getTemp(todayPastTempGSon.getPd()));

                        CmaPastTempGSon todayDailyPast = list.get(0);
                        List<WXDailyObservation> dailyObservationList = weather.getDailyObservations();

                        if (dailyObservationList == null || dailyObservationList.size() <= 0 || dailyObservationList.get(0) == null) {
                            // Yesterday's values are already set at this point. Only the fill for
                            // today is skipped when no daily list exists.
                            continue;
                        }
                        WXDailyObservation WXDailyObservation = dailyObservationList.get(0);

                        // The cast truncates, so any value from 999.0 up to, but not including,
                        // 1000 counts as unfilled. A fill updates the first day's getCondition(),
                        // its getCondition(false) and the current condition together.
                        if (999 == (int) WXDailyObservation.getCondition().getMaxTemp()) {
                            float todayMaxTemp = WXMapperUtil.getTemp(todayDailyPast.getPc());
                            WXDailyObservation.getCondition().setMaxTemp(todayMaxTemp);
                            WXDailyObservation.getCondition(false).setMaxTemp(todayMaxTemp);
                            weather.getCurrentObservation().getCondition().setMaxTemp(todayMaxTemp);
                        }
                        if (999 == (int) WXDailyObservation.getCondition().getMinTemp()) {
                            float todayMinTemp = WXMapperUtil.getTemp(todayDailyPast.getPd());
                            WXDailyObservation.getCondition().setMinTemp(todayMinTemp);
                            WXDailyObservation.getCondition(false).setMinTemp(todayMinTemp);
                            weather.getCurrentObservation().getCondition().setMinTemp(todayMinTemp);
                        }
                    } else {
                        weather.getCurrentObservation().getCondition().setYesterdayMaxTemp(999.0F);
                        weather.getCurrentObservation().getCondition().setYesterdayMinTemp(999.0F);
                    }
                } catch (Exception e) {
                    SLog.e("", "CMAMapper_setPastWeather] e=" + e.getLocalizedMessage());
                }
            }
        }
    }


    /**
     * T1 supplies the max and T2 the min. Without daily observations, both overwrite the current
     * values unconditionally.
     */
    private void setTemperate(List<CmaTempInfoGSon> tempGSON, List<Weather> weatherList) {
        if (tempGSON != null && tempGSON.size() > 0) {
            int limit = Math.min(weatherList.size(), tempGSON.size());
            for (int i = 0; i < limit; i++) {
                Weather weather = weatherList.get(i);
                CmaTempInfoGSon tempInfoGSon = tempGSON.get(i);
                try {
                    float maxTemp = WXMapperUtil.getTemp(tempInfoGSon.getT().getT1());
                    float minTemp = WXMapperUtil.getTemp(tempInfoGSon.getT().getT2());

                    if (weather.getDailyObservations() == null || weather.getDailyObservations().isEmpty()) {
                        weather.getCurrentObservation().getCondition().setMaxTemp(maxTemp);
                        weather.getCurrentObservation().getCondition().setMinTemp(minTemp);
                        continue;
                    }

                    WXDailyObservation WXDailyObservation = weather.getDailyObservations().get(0);

                    // Only values still at 999 after setPastWeather are filled. Example: first-day
                    // max 999 with T1 "28" sets the current max and both first-day max values to
                    // 28.
                    if (999 == (int) WXDailyObservation.getCondition().getMaxTemp()) {
                        weather.getCurrentObservation().getCondition().setMaxTemp(maxTemp);
                        WXDailyObservation.getCondition().setMaxTemp(maxTemp);
                        WXDailyObservation.getCondition(false).setMaxTemp(maxTemp);
                    }
                    if (999 == (int) WXDailyObservation.getCondition().getMinTemp()) {
                        weather.getCurrentObservation().getCondition().setMinTemp(minTemp);
                        WXDailyObservation.getCondition().setMinTemp(minTemp);
                        WXDailyObservation.getCondition(false).setMinTemp(minTemp);
                    }
                } catch (Exception e) {
                    SLog.e("", "CMAMapper_setTemperate] e=" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Receives the merged UV list. A non-empty 24-hour hint becomes index type 1, category 2,
     * priority 2, with the hint as level text.
     */
    private void setUVIndex(List<CmaCommonLocalGSon> combinedData, List<Weather> weatherList) {
        if (combinedData != null && combinedData.size() > 0) {
            int limit = Math.min(weatherList.size(), combinedData.size());
            for (int i = 0; i < limit; i++) {
                Weather weather = weatherList.get(i);
                CmaCommonLocalGSon gson = combinedData.get(i);
                try {
                    CmaUVIndexGSon lifeIndexGSon = gson.getTqzs();
                    if (lifeIndexGSon != null && !TextUtils.isEmpty(lifeIndexGSon.getHint_24())) {
                        WXIndex index = getIndex(1, 2,
                                0,
                                lifeIndexGSon.getHint_24(),
                                0.0f,
                                2);
                        weather.getCurrentObservation().getCondition().addIndex(index);
                    }
                } catch (Exception e) {
                    SLog.e("", "CMAMapper_setUVIndex] e=" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Same result as autocomplete.
     */
    @Override
    public List<WXLocation> search(CmaSearchGSon result) {
        return getSearchResult(result);
    }

    /**
     * Only the first response in the list is converted, and the rest are ignored. Unlike local, it
     * neither applies the base coordinates nor returns null.
     */
    @Override
    public List<Weather> locals(List<CmaLocalWeatherGSon> localWeatherGSons) {
        List<Weather> list = new ArrayList<>();
        if (localWeatherGSons != null && localWeatherGSons.size() > 0) {
            list = getWeatherList(localWeatherGSons.get(0));
        }
        return list;
    }

}
