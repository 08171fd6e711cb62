/*
 * Converts parsed WCN service responses into the app's domain entities: city lists become
 * WXLocation lists, and each local-weather response becomes a Weather holding a location, a
 * current observation, hourly and daily forecasts, and web menus. getLocalWeather drives the full
 * conversion. It builds the current observation first because that observation's WXTime supplies
 * the time zone, sunrise, sunset and update time that the hourly and daily builders reuse. Numeric
 * strings are parsed through WXMapperUtil. Display names, weather texts and the narrative come
 * from the resource mapper that the constructor creates from the same Context. Each forecast list
 * walks a single Calendar that its builder creates per call.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.wcn.impl;

import android.content.Context;
import android.text.TextUtils;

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
import com.samsung.android.weather.domain.entity.sub.WXWebMenu;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNRecommendGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.WCNSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNCategoryGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNCityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNDayGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNHourGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNRecommendCityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNSubDataGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNUrlGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNWebMenuGson;
import com.samsung.android.weather.persistence.source.remote.service.WXMapperUtil;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastResourceMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXIconNumConverter;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wcn.WcnMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Stateless apart from the two fields set at construction, so one instance can map any number of
 * responses in turn.
 */
public class WcnMapperImpl implements WcnMapper {

    /**
     * Used only to format sunrise and sunset times into display text in getCategoryGSon.
     */
    Context context;
    /**
     * Chooses between the _en and _cn name variants, and supplies weather texts and the current
     * narrative.
     */
    WXForecastResourceMapper resourceMapper;

    public WcnMapperImpl(Context context) {
        this.context = context;
        this.resourceMapper = new WcnResourceMapperImpl(context);
    }

    /**
     * Shares getLocationList with search, so a null response or a null city list yields null
     * rather than an empty list.
     */
    @Override
    public List<WXLocation> autocomplete(WCNSearchGSon searchGSon) {
        return getLocationList(searchGSon);
    }

    /**
     * Returns null when the response is null.
     */
    @Override
    public Weather local(WCNCommonLocalGSon gSon) {
        return getLocalWeather(gSon);
    }

    /**
     * A null input list gives an empty list. A null element still adds an entry, because
     * getLocalWeather returns null for it, so the output keeps one slot per input element.
     */
    @Override
    public List<Weather> locals(List<WCNCommonLocalGSon> gSonList) {
        List<Weather> localWeatherList = new ArrayList<>();
        if(gSonList != null) {
            for (WCNCommonLocalGSon gSon : gSonList) {
                localWeatherList.add(getLocalWeather(gSon));
            }
        }
        return localWeatherList;
    }

    @Override
    public List<WXLocation> recommend(WCNRecommendGSon gSon) {
        return getRecommendList(gSon);
    }

    @Override
    public List<WXLocation> search(WCNSearchGSon searchGSon) {
        return getLocationList(searchGSon);
    }

    /**
     * Maps the hourly wind code to a direction string: 0 to 7 and 9 each have their own string,
     * while 8 and every other value, negatives included, fall through to "N". For example, 5 gives
     * "SW" and 12 gives "N".
     */
    private String convertWindDirection(int direction) {
        String dir = "";
        if (direction == 0) {
            dir = "NO";
        } else if (1 == direction) {
            dir = "NE";
        } else if (2 == direction) {
            dir = "E";
        } else if (3 == direction) {
            dir = "SE";
        } else if (4 == direction) {
            dir = "S";
        } else if (5 == direction) {
            dir = "SW";
        } else if (6 == direction) {
            dir = "W";
        } else if (7 == direction) {
            dir = "NW";
        } else if (9 == direction) {
            dir = "WHIRL";
        } else {
            dir = "N";
        }

        return dir;
    }

    /**
     * Adds the current wind index only when both speed and direction are present. The raw
     * direction string is used as level text as is, unlike the hourly path, which converts a
     * numeric code.
     */
    private void addWind(WCNCommonLocalGSon gSon, String indexUrl, List<WXIndex> indexList) {
        if (gSon.getWspd() == null || gSon.getWdir() == null) {
            return;
        }

        // The speed string is parsed as a float and the level is fixed at 0, so any level derived
        // from speed is left to consumers.
        WXIndex wind = new WXIndex.Builder()
                .setType(18)
                .setCategory(0)
                .setValue(WXMapperUtil.getFloatValue(gSon.getWspd()))
                .setLevel(0)
                .setLevelText(gSon.getWdir())
                .setWebUrl(indexUrl)
                .build();

        indexList.add(wind);
    }

    /**
     * Appends two precipitation entries, types 0 and 46, both in category 2, carrying the same
     * probability and level. The level is the probability type that WXPrecipitation derives from
     * the parsed pop value.
     */
    private void addPrecipitation(WCNCommonLocalGSon data, List<WXIndex> indexList) {
        String indexUrl = "";
        // With no urls block, both entries keep an empty web URL.
        if (data.getUrls() != null) {
            indexUrl = data.getUrls().getIndex();
        }
        String mPop = data.getPop();
        WXPrecipitation mPrecipitation = new WXPrecipitation.Builder()
                .setPrecipitationProbability(WXMapperUtil.getIntValue(mPop))
                .build();

        WXIndex precipitation = new WXIndex.Builder()
                .setType(0)
                .setCategory(2)
                .setValue(mPrecipitation.getProbability())
                .setLevel(mPrecipitation.getProbabilityType())
                .setWebUrl(indexUrl)
                .build();
        indexList.add(precipitation);

        indexList.add(new WXIndex.Builder()
                .setType(46)
                .setCategory(2)
                .setValue(mPrecipitation.getProbability())
                .setLevel(mPrecipitation.getProbabilityType())
                .setWebUrl(indexUrl)
                .build());
    }

    /**
     * Only types 16, 17 and 26 get a level: a source level from 1 to 6 maps to 130 plus the level,
     * so level 3 gives 133. For those types any other level logs an error and returns 0. Every
     * other type returns 0 silently, and idxData appears only in the log message.
     */
    public int getLifeIndexLevel(int index, float idxData, int level) {
        int lifeIndexLevel = 0;

        if (index == 16 || index == 17 || index == 26) {
            if (level == 1) {
                lifeIndexLevel = 131;
            } else if (level == 2) {
                lifeIndexLevel = 132;
            } else if (level == 3) {
                lifeIndexLevel = 133;
            } else if (level == 4) {
                lifeIndexLevel = 134;
            } else if (level == 5) {
                lifeIndexLevel = 135;
            } else if (level == 6) {
                lifeIndexLevel = 136;
            } else {
                SLog.e("", "out of " + index + " level range : " + idxData);
            }
        }
        return lifeIndexLevel;
    }

    /**
     * Builds one index entry from a sub-data block by parsing its value, priority and level
     * strings. The level goes through getLifeIndexLevel, so it stays 0 except for types 16, 17 and
     * 26. Level text and unit are blank.
     */
    private WXIndex setCategoryData(WCNSubDataGSon subDataGSon, int index, int category, String indexUrl) {
        float value = WXMapperUtil.getFloatValue(subDataGSon.getValue());
        int priority = WXMapperUtil.getIntValue(subDataGSon.getPriority());
        int lineindexLevel = getLifeIndexLevel(index, value, WXMapperUtil.getIntValue(subDataGSon.getLevel()));
        WXIndex idx = new WXIndex.Builder()
                .setType(index)
                .setCategory(category)
                .setLevel(lineindexLevel)
                .setLevelText("")
                .setValue(value)
                .setPriority(priority)
                .setWebUrl(indexUrl)
                .setUnit("")
                .build();

        return idx;
    }

    /**
     * Adds one entry per sub-block that is present, all under the caller's category, in a fixed
     * order: sunrise (13), sunset (14), pm25 (17), pm10 (16), aqi (26), uvi (1) and humi (27). A
     * null category block adds nothing.
     */
    private void getCategoryGSon(List<WXIndex> indexList, String indexUrl, int category, WCNCategoryGSon categoryGSon, WXTime time) {
        if (categoryGSon == null) {
            return;
        }

        if (categoryGSon.getSunrise() != null) {
            WCNSubDataGSon subDataGSon = categoryGSon.getSunrise();
            WXIndex idx = setCategoryData(subDataGSon, 13, category, indexUrl);
            // The sunrise value is an "HH:mm" string, so it is converted to epoch time in the
            // location's zone and then formatted as locale-aware text via the Context.
            long time_ms = WXMapperUtil.getEpochTime("HH:mm", subDataGSon.getValue(), time.getTimeZone());
            idx.setText(WXMapperUtil.getTimeString(context, time_ms, time.getTimeZone()));
            indexList.add(idx);
        }

        if (categoryGSon.getSunset() != null) {
            WCNSubDataGSon subDataGSon = categoryGSon.getSunset();
            WXIndex idx = setCategoryData(subDataGSon, 14, category, indexUrl);
            long time_ms = WXMapperUtil.getEpochTime("HH:mm", subDataGSon.getValue(), time.getTimeZone());
            idx.setText(WXMapperUtil.getTimeString(context, time_ms, time.getTimeZone()));
            indexList.add(idx);
        }

        if (categoryGSon.getPm25() != null) {
            indexList.add(setCategoryData(categoryGSon.getPm25(), 17, category, indexUrl));
        }

        if (categoryGSon.getPm10() != null) {
            indexList.add(setCategoryData(categoryGSon.getPm10(), 16, category, indexUrl));
        }

        if (categoryGSon.getAqi() != null) {
            indexList.add(setCategoryData(categoryGSon.getAqi(), 26, category, indexUrl));
        }

        if (categoryGSon.getUvi() != null) {
            WCNSubDataGSon subDataGSon = categoryGSon.getUvi();
            WXIndex idx = setCategoryData(subDataGSon, 1, category, indexUrl);
            // UV text is the raw value string, not a formatted number.
            idx.setText(subDataGSon.getValue());
            indexList.add(idx);
        }

        if (categoryGSon.getHumi() != null) {
            indexList.add(setCategoryData(categoryGSon.getHumi(), 27, category, indexUrl));
        }
    }

    /**
     * Builds the current observation's time. The GMT offset becomes a time-zone string, and the
     * date and time fields are joined as "yyyyMMdd HH:mm" and parsed in that zone. DST is true
     * only when obsDaylight is exactly "1". The update time is the device clock at mapping time.
     */
    private WXTime getCurrentForecastTime(WCNCommonLocalGSon gSon) {
        int sh = WXMapperUtil.getEpochTimeOffset(gSon.getCurrentGmtOffset());
        String timeZone = WXMapperUtil.getTimeZone(sh);

        long epochTime = WXMapperUtil.getEpochTime("yyyyMMdd HH:mm",
                gSon.getDate() + " " + gSon.getTime(), timeZone);

        boolean isDst = "1".equals(gSon.getObsDaylight());
        long update = System.currentTimeMillis();

        long sunriseTime = 0L;
        long sunsetTime = 0L;

        // Sunrise and sunset come only from the detailinfo block. When it is absent both stay 0,
        // and those zeros flow into every hourly item's day/night check.
        WCNCategoryGSon categoryGSon = gSon.getDetailinfo();

        if (categoryGSon != null) {
            // When detailinfo is present, its sunrise and sunset entries are read without a null
            // check, so both must be present.
            sunriseTime = WXMapperUtil.getEpochTime("HH:mm", categoryGSon.getSunrise().getValue(), timeZone);
            sunsetTime = WXMapperUtil.getEpochTime("HH:mm", categoryGSon.getSunset().getValue(), timeZone);
        }

        return new WXTime.Builder()
                .setEpochTime(epochTime)
                .setTimeZone(timeZone)
                .setDST(isDst)
                .setSunRiseTime(sunriseTime)
                .setSunSetTime(sunsetTime)
                .setUpdateTime(update)
                .setDayOrNight(3)
                .build();
    }

    /**
     * Collects current indexes in this order: life-index block (category 1, only when hasidx is
     * "1"), detailinfo (2), air (4), widget (8), then the two precipitation entries and wind. All
     * except nothing share the urls.index link, which is empty when urls is missing.
     */
    private List<WXIndex> getCurrentForecastIndexList(WCNCommonLocalGSon gSon, WXTime time) {
        List<WXIndex> indexList = new ArrayList<>();
        String indexUrl = "";

        if (gSon.getUrls() != null) {
            indexUrl = gSon.getUrls().getIndex();
        }

        if (hasLifeIndex(gSon.getHasidx())) {
            getCategoryGSon(indexList, indexUrl, 1, gSon.getLifeindex(), time);
        }

        getCategoryGSon(indexList, indexUrl, 2, gSon.getDetailinfo(), time);
        getCategoryGSon(indexList, indexUrl, 4, gSon.getAir(), time);
        getCategoryGSon(indexList, indexUrl, 8, gSon.getWidget(), time);

        addPrecipitation(gSon, indexList);
        addWind(gSon, indexUrl, indexList);

        return indexList;
    }

    /**
     * Current temperature, feels-like and yesterday's values go through getTemp, while today's max
     * and min go through getFloatValue. The yesterday block must be non-null. The external weather
     * code is converted to the internal icon code with the "WCN" table.
     */
    private WXCurrentObservation getCurrentForecast(WCNCommonLocalGSon gSon) {
        int mExWxCode = WXMapperUtil.getIntValue(gSon.getWx());
        int mInWxCode = WXIconNumConverter.getCode("WCN", mExWxCode);

        float mTemp = WXMapperUtil.getTemp(gSon.getTemp());
        float mFeelsLikeTemp = WXMapperUtil.getTemp(gSon.getFeeltemp());

        float mMaxTemp = WXMapperUtil.getFloatValue(gSon.getMaxt());
        float mMinTemp = WXMapperUtil.getFloatValue(gSon.getMint());
        float mYesterdayMaxTemp = WXMapperUtil.getTemp(gSon.getYesterday().getMaxt());
        float mYesterdayMinTemp = WXMapperUtil.getTemp(gSon.getYesterday().getMint());

        WXTime time = getCurrentForecastTime(gSon);

        List<WXIndex> indexList = getCurrentForecastIndexList(gSon, time);

        // Day or night for the text is evaluated at the device's current time, not at the
        // observation epoch, and only a result of 1 selects the day text.
        String text = resourceMapper.getWeatherText(mExWxCode, 1 == time.isDayOrNight(System.currentTimeMillis()));
        String narrative = resourceMapper.getNarrative(gSon);

        WXCondition condition = new WXCondition.Builder()
                .setExternalCode(mExWxCode)
                .setInternalCode(mInWxCode)
                .setTemp(mTemp)
                .setFeelsLikeTemp(mFeelsLikeTemp)
                .setMaxTemp(mMaxTemp)
                .setMinTemp(mMinTemp)
                .setYesterdayMaxTemp(mYesterdayMaxTemp)
                .setYesterdayMinTemp(mYesterdayMinTemp)
                .setWeatherText(text)
                .setNarrative(narrative)
                .setIndexList(indexList)
                .build();

        WCNUrlGSon mUrls = gSon.getUrls();
        String mWebUrl = "";
        // The forecast link is used only when it is non-empty, so the web URL is never null here.
        if (mUrls != null && !TextUtils.isEmpty(mUrls.getForecast())) {
            mWebUrl = mUrls.getForecast();
        }

        return new WXCurrentObservation.Builder()
                .setCondition(condition)
                .setTime(time)
                .setWebUrl(mWebUrl)
                .build();
    }

    /**
     * Only the exact string "1" counts; null, empty or any other value means no life index.
     */
    private boolean hasLifeIndex(String mHasIdx) {
        return "1".equals(mHasIdx);
    }

    /**
     * The response code serves as both key and id, so two responses with the same code map to the
     * same location identity.
     */
    private WXLocation getLocation(WCNCommonLocalGSon gSon) {
        return new WXLocation.Builder()
                .setPriority(0)
                .setKey(gSon.getCode())
                .setId(gSon.getCode())
                .setLatitude(gSon.getLat())
                .setLongitude(gSon.getLon())
                .setCityName(resourceMapper.getDisplayName(gSon.getCity_en(), gSon.getCity_cn()))
                .setStateName(resourceMapper.getDisplayName(gSon.getState_en(), gSon.getState_cn()))
                .setCountryName(resourceMapper.getDisplayName(gSon.getCountry_en(), gSon.getCountry_cn()))
                .build();
    }

    /**
     * Returns null for a null hour entry, and getHourlyForecast adds that null to its list. The
     * epoch is the item's date parsed at midnight in the location zone and then set to the item's
     * hour through the shared Calendar. Day or night is judged against the current day's sunrise
     * and sunset.
     */
    private WXHourlyObservation addHourlyForecastItem(Calendar calendar,
                                              WXTime time, WCNHourGSon hourData, WCNCommonLocalGSon data) {
        if (hourData == null) {
            return null;
        }

        int mExWxCode = WXMapperUtil.getIntValue(hourData.getWx());
        int mInWxCode = WXIconNumConverter.getCode("WCN", mExWxCode);

        float mTemp = WXMapperUtil.getFloatValue(hourData.getTemp());

        long epochDateTimeMs = WXMapperUtil.getEpochTime(calendar,
                WXMapperUtil.getEpochTime("yyyyMMdd", hourData.getDate(), time.getTimeZone()),
                WXMapperUtil.getIntValue(hourData.getHour()));
        int dayOrNight = WXTime.checkDayOrNight(epochDateTimeMs, time.getSunRiseTime(), time.getSunSetTime());

        // Hourly times always carry DST false, whatever the current observation says.
        WXTime hourTime = new WXTime.Builder()
                .setEpochTime(epochDateTimeMs)
                .setTimeZone(time.getTimeZone())
                .setDST(false)
                .setSunRiseTime(time.getSunRiseTime())
                .setSunSetTime(time.getSunSetTime())
                .setUpdateTime(time.getUpdateTime())
                .setDayOrNight(dayOrNight)
                .build();

        String webUrl = "";
        WCNUrlGSon urlsGSon = data.getUrls();
        if(urlsGSon != null) {
            webUrl = urlsGSon.getHourly();
        }
        // The hasidx flag switches how wind speed is read in getWindIndex.
        boolean hasIdx = hasLifeIndex(data.getHasidx());

        List<WXIndex> indexList = new ArrayList<>();
        // Wind and AQI go in under category 0, then precipitation under category 2. The
        // precipitation entry gets no web URL, and an empty pop string is treated as 0.
        indexList.add(getWindIndex(18, 0, hourData, webUrl, hasIdx));
        indexList.add(getAQIIndex(26, 0, hourData, webUrl, hasIdx));

        WXPrecipitation idxPrecipitation = new WXPrecipitation.Builder()
                .setPrecipitationProbability(!TextUtils.isEmpty(hourData.getPop()) ? WXMapperUtil.getIntValue(hourData.getPop()) : 0)
                .build();
        indexList.add(new WXIndex.Builder()
                .setPriority(0)
                .setType(0)
                .setCategory(2)
                .setValue(idxPrecipitation.getProbability())
                .setLevel(idxPrecipitation.getProbabilityType())
                .build());

        String text = resourceMapper.getWeatherText(mExWxCode, 1 == dayOrNight);
        WXCondition hourCondition = new WXCondition.Builder()
                .setExternalCode(mExWxCode)
                .setInternalCode(mInWxCode)
                .setTemp(mTemp)
                .setIndexList(indexList)
                .setWeatherText(text)
                .setNarrative("")
                .build();

        WXObservation hourObservation = new WXObservation.Builder()
                .setCondition(hourCondition)
                .setTime(hourTime)
                .setWebUrl(webUrl)
                .build();

        // Only the observation's parameters are carried into the hourly type, so the hour's time,
        // condition and URL all come from hourObservation.
        return new WXHourlyObservation.Builder(hourObservation.getParam()).build();
    }

    /**
     * One Calendar in the location's zone is reused for every hour item. The hour list must be
     * non-null, and the output keeps the input order and length.
     */
    private List<WXHourlyObservation> getHourlyForecast(WCNCommonLocalGSon gSon, WXTime time) {
        List<WXHourlyObservation> hourlyObservationList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(time.getTimeZone()));
        List<WCNHourGSon> hour = gSon.getHour();
        for (WCNHourGSon hourData : hour) {
            WXHourlyObservation item = addHourlyForecastItem(calendar, time, hourData, gSon);
            hourlyObservationList.add(item);
        }

        return hourlyObservationList;
    }

    /**
     * With a life index, speed is the integer wind-power value. Otherwise the float speed is
     * rounded, so "3.6" becomes 4. The direction is converted from a numeric code, so "5" gives
     * "SW".
     */
    private WXIndex getWindIndex(int windType, int category, WCNHourGSon hourData, String webUrl, boolean hasIdx) {
        String windDirection = convertWindDirection(WXMapperUtil.getIntValue(hourData.getWdir()));
        float windSpeed = hasIdx
                ? WXMapperUtil.getIntValue(hourData.getWndpow())
                : Math.round(WXMapperUtil.getFloatValue(hourData.getWspd()));

        return new WXIndex.Builder()
                .setType(windType)
                .setCategory(category)
                .setLevelText(windDirection)
                .setValue(windSpeed)
                .setWebUrl(webUrl)
                .setUnit("m/s")
                .build();
    }

    /**
     * The AQI value itself is passed as the level to getLifeIndexLevel, so only AQI values from 1
     * to 6 get levels 131 to 136. For example, 3 gives 133, while 85 logs an out-of-range error
     * and gets level 0. The raw value is kept either way.
     */
    private WXIndex getAQIIndex(int aqiType, int category, WCNHourGSon hourData, String webUrl, boolean hasIdx) {
        int aqiData = WXMapperUtil.getIntValue(hourData.getAqi());
        int aqiLevel = getLifeIndexLevel(aqiType, 0, aqiData);
        return new WXIndex.Builder()
                .setType(aqiType)
                .setCategory(category)
                .setLevel(aqiLevel)
                .setValue(aqiData)
                .setWebUrl(webUrl)
                .build();
    }

    /**
     * Each call consumes one calendar day. The Calendar must already hold the first day's
     * midnight, and calls must follow day order. A null item returns before the Calendar advances,
     * so it uses up no date.
     */
    private WXDailyObservation addDailyForecastItem(Calendar calendar, WXTime time, WCNDayGSon item,
                                                   WCNCommonLocalGSon data) {
        if (item == null) {
            return null;
        }

        float maxTemp = WXMapperUtil.getFloatValue(item.getMaxt());
        float minTemp = WXMapperUtil.getFloatValue(item.getMint());

        int mExDayWxCode = WXMapperUtil.getIntValue(item.getWx_day());
        int mInDayWxCode = WXIconNumConverter.getCode("WCN", mExDayWxCode);

        int mExNightWxCode = WXMapperUtil.getIntValue(item.getWx_night());
        int mInNightWxCode = WXIconNumConverter.getCode("WCN", mExNightWxCode);

        // The date is read before the advance, so this item gets its own date and the next call
        // gets the following one.
        long time_ms = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, 1);

        // Sunrise and sunset come from this item's own "HH:mm" strings, parsed in the location
        // zone, rather than from the current observation.
        long sunRiseTime = WXMapperUtil.getEpochTime("HH:mm", item.getSunrise(), time.getTimeZone());
        long sunSetTime = WXMapperUtil.getEpochTime("HH:mm", item.getSunset(), time.getTimeZone());

        WXTime dayTime = new WXTime.Builder()
                .setEpochTime(time_ms)
                .setTimeZone(time.getTimeZone())
                .setUpdateTime(time.getUpdateTime())
                .setSunRiseTime(sunRiseTime)
                .setSunSetTime(sunSetTime)
                .setDayOrNight(3)
                .build();

        String webUrl = "";
        WCNUrlGSon urlsGSon = data.getUrls();
        if(urlsGSon != null) {
            webUrl = urlsGSon.getDaily();
        }

        List<WXIndex> dayIndexList = new ArrayList<>();
        // Day probability uses pop_day and falls back to the overall pop when pop_day is empty;
        // the night block below does the same with pop_night.
        WXPrecipitation idxDayPrecipitation = new WXPrecipitation.Builder()
                .setPrecipitationProbability(
                        WXMapperUtil.getIntValue(TextUtils.isEmpty(item.getPop_day())
                                ? item.getPop() : item.getPop_day()))
                .build();
        dayIndexList.add(new WXIndex.Builder()
                .setPriority(0)
                .setType(0)
                .setCategory(2)
                .setValue(idxDayPrecipitation.getProbability())
                .setLevel(idxDayPrecipitation.getProbabilityType())
                .build());

        // Day text always uses the day variant and night text always uses the night variant,
        // regardless of any sun times.
        String dayText = resourceMapper.getWeatherText(mExDayWxCode, true);

        WXCondition dayCondition = new WXCondition.Builder()
                .setExternalCode(mExDayWxCode)
                .setInternalCode(mInDayWxCode)
                .setMaxTemp(maxTemp)
                .setMinTemp(minTemp)
                .setIndexList(dayIndexList)
                .setWeatherText(dayText)
                .setNarrative("")
                .build();

        WXObservation dayObservation = new WXObservation.Builder()
                .setCondition(dayCondition)
                .setTime(dayTime)
                .setWebUrl(webUrl)
                .build();

        List<WXIndex> nightIndexList = new ArrayList<>();
        WXPrecipitation idxNightPrecipitation = new WXPrecipitation.Builder()
                .setPrecipitationProbability(
                        WXMapperUtil.getIntValue(TextUtils.isEmpty(item.getPop_night())
                                ? item.getPop() : item.getPop_night()))
                .build();
        nightIndexList.add(new WXIndex.Builder()
                .setPriority(0)
                .setType(0)
                .setCategory(2)
                .setValue(idxNightPrecipitation.getProbability())
                .setLevel(idxNightPrecipitation.getProbabilityType())
                .build());

        String nightText = resourceMapper.getWeatherText(mExNightWxCode, false);

        WXCondition nightCondition = new WXCondition.Builder()
                .setExternalCode(mExNightWxCode)
                .setInternalCode(mInNightWxCode)
                .setMaxTemp(maxTemp)
                .setMinTemp(minTemp)
                .setIndexList(nightIndexList)
                .setWeatherText(nightText)
                .setNarrative("")
                .build();

        // The daily entry is built from the day observation's parameters with the night condition
        // attached. The night condition shares the same max and min temperatures and the same
        // time.
        return new WXDailyObservation.DailyBuilder(dayObservation.getParam())
                .setNightCondition(nightCondition)
                .build();
    }

    /**
     * Sets the Calendar to the observation time and truncates it to midnight, then replaces the
     * month and date with those of the first day entry, so the sequence starts on the provider's
     * first day. The day list must be non-null and non-empty.
     */
    private List<WXDailyObservation> getDailyForecast(WCNCommonLocalGSon gSon, WXTime time) {
        List<WXDailyObservation> dailyObservationList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(time.getTimeZone()));
        calendar.setTimeInMillis(time.getEpochTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        int response_month = WXMapperUtil.getIntValue(gSon.getDay().get(0).getMon());
        int response_date = WXMapperUtil.getIntValue(gSon.getDay().get(0).getDay());
        // Despite its name, this month comes from the observation time held in the Calendar, not
        // from the device clock.
        int device_month = calendar.get(Calendar.MONTH);

        // The first forecast day may lie in the previous or next year around New Year
        if (response_month == 12 && device_month == Calendar.JANUARY) {
            // Example: the observation falls in January and the first entry's month is 12, so the
            // year steps back one and the entry lands in the previous December. The reverse case
            // steps the year forward.
            calendar.add(Calendar.YEAR, -1);
        } else if (device_month == Calendar.DECEMBER && response_month == 1) {
            calendar.add(Calendar.YEAR, 1);
        }

        // Calendar months are zero-based while the response months run from 1 to 12, hence the
        // minus one.
        calendar.set(Calendar.MONTH, response_month - 1);
        calendar.set(Calendar.DATE, response_date);

        for (WCNDayGSon item : gSon.getDay()) {
            WXDailyObservation observation = addDailyForecastItem(calendar, time, item, gSon);
            dailyObservationList.add(observation);
        }

        return dailyObservationList;
    }

    /**
     * A null or empty menu list gives an empty list. Each title is chosen between the English and
     * default variants, and the update time string is parsed to a long.
     */
    private List<WXWebMenu> getWebMenus(WCNCommonLocalGSon gSon) {
        List<WXWebMenu> webMenuList = new ArrayList<>();

        if(gSon.getWebmenus() != null && !gSon.getWebmenus().isEmpty()) {
            for (WCNWebMenuGson menuGSon : gSon.getWebmenus()) {
                WXWebMenu wxWebMenu = new WXWebMenu(menuGSon.getType(),
                        resourceMapper.getDisplayName(menuGSon.getTitle_eng(), menuGSon.getTitle()),
                        menuGSon.getImage(), menuGSon.getUrl(), WXMapperUtil.getLongValue(menuGSon.getUpdate_time()));
                webMenuList.add(wxWebMenu);
            }
        }
        return webMenuList;
    }

    /**
     * The order matters: location and current observation come first, and the current
     * observation's time feeds both the hourly and the daily builders. The raw hasidx string is
     * stored as is, and the provider name is fixed to "WCN".
     */
    private Weather getLocalWeather(WCNCommonLocalGSon gSon) {
        if (gSon == null) {
            return null;
        }

        WXLocation location = getLocation(gSon);
        WXCurrentObservation current = getCurrentForecast(gSon);
        List<WXHourlyObservation> hourly = getHourlyForecast(gSon, current.getTime());
        List<WXDailyObservation> daily = getDailyForecast(gSon, current.getTime());
        List<WXWebMenu> webMenus = getWebMenus(gSon);

        Weather weather = new Weather.Builder()
                .setLocation(location)
                .setCurrentObservation(current)
                .setHourlyObservations(hourly)
                .setDailyObservations(daily)
                .setWebMenus(webMenus)
                .setHasIdx(gSon.getHasidx())
                .setProviderName("WCN")
                .build();

        // Logs the whole mapped Weather at debug level on every conversion.
        SLog.d("", "" + weather.toString());
        return weather;
    }

    /**
     * A null response or a null city list returns null. Null cities are skipped, and unlike
     * getLocationList, no latitude or longitude is set.
     */
    private List<WXLocation> getRecommendList(WCNRecommendGSon searchGSon) {
        List<WCNRecommendCityGSon> cities = searchGSon == null ? null :  searchGSon.getCities();

        if (cities == null) {
            return null;
        }

        List<WXLocation> locationList = new ArrayList<>();
        for (WCNRecommendCityGSon city : cities) {
            if(city == null) {
                continue;
            }

            WXLocation item = new WXLocation.Builder()
                    .setPriority(0)
                    .setKey(city.getCode())
                    .setId(city.getCode())
                    .setCityName(resourceMapper.getDisplayName(city.getCity_en(), city.getCity_cn()))
                    .setStateName(resourceMapper.getDisplayName(city.getState_en(), city.getState_cn()))
                    .setCountryName(resourceMapper.getDisplayName(city.getCountry_en(), city.getCountry_cn()))
                    .build();

            locationList.add(item);
        }

        return locationList;
    }

    /**
     * A null response or a null city list returns null rather than an empty list. Null cities are
     * skipped, so the result can be shorter than the input, and each remaining city uses its code
     * as both key and id.
     */
    private List<WXLocation> getLocationList(WCNSearchGSon searchGSon) {
        List<WCNCityGSon> cities = searchGSon == null ? null :  searchGSon.getCities();

        if (cities == null) {
            return null;
        }

        List<WXLocation> locationList = new ArrayList<>();
        for (WCNCityGSon city : cities) {
            if(city == null) {
                continue;
            }

            WXLocation item = new WXLocation.Builder()
                    .setPriority(0)
                    .setKey(city.getCode())
                    .setId(city.getCode())
                    .setLatitude(city.getLat())
                    .setLongitude(city.getLon())
                    .setCityName(resourceMapper.getDisplayName(city.getCityEn(), city.getCityCn()))
                    .setStateName(resourceMapper.getDisplayName(city.getStateEn(), city.getStateCn()))
                    .setCountryName(resourceMapper.getDisplayName(city.getCountryEn(), city.getCountryCn()))
                    .build();

            locationList.add(item);
        }

        return locationList;
    }

}
