/*
 * Converts parsed server response objects into the app's domain entities: location lists from
 * search, autocomplete and recommendation results, full Weather objects from local forecast
 * payloads, and web content such as insights, life content, banners and videos. A full forecast is
 * built in a fixed order: location, then the current observation, then hourly and daily lists that
 * reuse the current observation's time for their zone, sun times and update time. Display names
 * and weather texts all come from one resource mapper created in the constructor. Weather codes
 * pass through WXIconNumConverter with the "JPN_V4" provider before text lookup, and numeric
 * thresholds in getLifeIndexLevel turn UV and fine-dust values into level codes.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.impl;

import android.annotation.TargetApi;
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
import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.domain.entity.web.WXWebContentInfo;
import com.samsung.android.weather.domain.entity.web.WXWebInsight;
import com.samsung.android.weather.domain.entity.web.WXWebInsightContent;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPCityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPInsightContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPLifeContentBannerGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPLifeContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPRecommendGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.WJPSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPCategoryGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPDayGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPHourGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPRadarGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPRecommendCityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPSubDataGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPUrlGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPWebMenuGson;
import com.samsung.android.weather.persistence.source.remote.service.WXMapperUtil;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastResourceMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXIconNumConverter;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.WjpMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class WjpMapperImpl implements WjpMapper {

    /**
     * Passed to WXMapperUtil.getTimeString when sunrise and sunset index texts are formatted.
     */
    Context context;
    /**
     * Picks between an English and a localized name in getDisplayName, and gives weather texts and
     * narratives; every location and condition built here goes through it.
     */
    WXForecastResourceMapper resourceMapper;

    /**
     * The resource mapper is built from the same context, so both fields are set before any
     * mapping method runs.
     */
    public WjpMapperImpl(Context context) {
        this.context = context;
        resourceMapper = new WjpResourceMapperImpl(context);
    }

    /**
     * Shares getLocationList with search, so both return null for a null response or missing city
     * list.
     */
    @Override
    public List<WXLocation> autocomplete(WJPSearchGSon gson) {
        return getLocationList(gson);
    }

    /**
     * Returns null only for a null response. The major block is built only when both major and its
     * contents are present; otherwise it stays null. The normal list is always non-null and simply
     * empty when no insights were sent. The update time is the time of mapping, not a server time.
     */
    @Override
    public WXWebInsight getInsightContent(WJPInsightContentGson gson) {

        if (gson == null) {
            SLog.d("","No insight gson");
            return null;
        }

        WXWebInsightContent.Major major = null;
        if (null != gson.major && null != gson.major.contents) {
            major = new WXWebInsightContent.Major();
            major.locationName = gson.major.locationName;
            major.contentName = gson.major.contentName;
            major.url = gson.major.url;
            major.imgUrl = gson.major.imgUrl;
            major.reportDate = gson.major.reportDate;

            List<WXWebInsightContent.MajorContent> majorContents = new ArrayList<>();
            // Each server content is copied field by field into a fresh domain object, keeping the
            // server's order.
            for (WJPInsightContentGson.Major.Content content : gson.major.contents) {
                WXWebInsightContent.MajorContent majorContent = new WXWebInsightContent.MajorContent();
                majorContent.title = content.title;
                majorContent.description = content.description;
                majorContent.subDescription = content.subDescription;
                majorContents.add(majorContent);
            }

            major.contents = majorContents;
        }

        List<WXWebInsightContent.Normal> normals = new ArrayList<>();
        List<WJPInsightContentGson.Insight> ins = gson.insights;
        if (null != ins) {
            for (WJPInsightContentGson.Insight i : ins) {
                WXWebInsightContent.Normal normal = new WXWebInsightContent.Normal();
                normal.title = i.title;
                normal.description = i.description;
                normal.imgUrl = i.imgUrl;
                normal.url = i.url;
                normal.reportDate = i.reportDate;
                normals.add(normal);
            }
        }

        WXWebInsight insight = new WXWebInsight();
        insight.updateTime = System.currentTimeMillis();
        insight.major = major;
        insight.normals = normals;
        return insight;
    }

    /**
     * Reads every thumbnail entry, so getThumb() must not be null; the "more" link becomes the
     * home link of a type 2 content block.
     */
    @Override
    public WXWebContent getLifeContent(WJPLifeContentGson gson) {
        List<WXWebContentInfo> contentInfoList = new ArrayList<>();
        for (WJPContentGson contentGson : gson.getThumb()) {
            contentInfoList.add(new WXWebContentInfo.Builder().setImage(contentGson.getThumbnail())
                    .setTitle(contentGson.getTitle()).setUrl(contentGson.getUrl()).build());
        }
        return new WXWebContent.Builder().setType(2).setHome(gson.getMore())
                .setContent(contentInfoList).setUpdateTime(System.currentTimeMillis()).build();
    }

    /**
     * Uses the same type 2 block as getLifeContent but sets no home link; the list must not be
     * null.
     */
    @Override
    public WXWebContent getLifeContentBanner(List<WJPLifeContentBannerGson> gson) {
        List<WXWebContentInfo> contentInfoList = new ArrayList<>();
        for (WJPLifeContentBannerGson contentGson : gson) {
            contentInfoList.add(new WXWebContentInfo.Builder().setImage(contentGson.getImg())
                    .setTitle(contentGson.getTitle()).setUrl(contentGson.getUrl()).build());
        }
        return new WXWebContent.Builder().setType(2).setContent(contentInfoList)
                .setUpdateTime(System.currentTimeMillis()).build();
    }

    /**
     * The array always has two slots: the thumbnail at index 0 and the link at index 1.
     */
    @Override
    public String[] getRadar(WJPRadarGSon gson, String lang) {
        return new String[]{gson.getThumbnail(), gson.getLink()};
    }

    @Override
    public Weather local(WJPCommonLocalGSon localGSon) {
        return getWeather(localGSon);
    }

    /**
     * A null input gives an empty list rather than null, and payloads that map to null are left
     * out, so the result can be shorter than the input.
     */
    @Override
    public List<Weather> locals(List<WJPCommonLocalGSon> gson) {
        List<Weather> weather = new ArrayList<>();
        if (gson != null) {
            for (WJPCommonLocalGSon s : gson) {
                Weather w = getWeather(s);
                if (w != null) {
                    weather.add(w);
                }
            }
        }
        return weather;
    }

    /**
     * Returns null when the response or its city list is missing, and skips null cities. The loc
     * value serves as both key and id, and each name comes from the English and localized pair.
     */
    @Override
    public List<WXLocation> recommend(WJPRecommendGSon gson) {
        if (gson != null && gson.getCities() != null) {
            List<WJPRecommendCityGSon> cities = gson.getCities();

            List<WXLocation> data = new ArrayList<>();
            for (WJPRecommendCityGSon s : cities) {
                if (s != null) {
                    data.add(new WXLocation.Builder()
                            .setPriority(0)
                            .setKey(s.getLoc())
                            .setId(s.getLoc())
                            .setCityName(resourceMapper.getDisplayName(s.getCity_en(), s.getCity_ja()))
                            .setStateName(resourceMapper.getDisplayName(s.getState_en(), s.getState_ja()))
                            .setCountryName(resourceMapper.getDisplayName(s.getCountry_en(), s.getCountry_ja()))
                            .build());
                }
            }
            return data;
        }
        return null;
    }

    @Override
    public List<WXLocation> search(WJPSearchGSon gson) {
        return getLocationList(gson);
    }

    /**
     * Each non-null city must carry a location, an administrative area and a country, since their
     * fields are read without checks. Key and id are the same value, and priority is fixed at 0.
     */
    private List<WXLocation> getLocationList(WJPSearchGSon gson) {
        if (gson != null && gson.getCities() != null) {
            List<WJPCityGSon> cities = gson.getCities();

            List<WXLocation> data = new ArrayList<>();
            for (WJPCityGSon s : cities) {
                if (s != null) {
                    data.add(new WXLocation.Builder()
                            .setPriority(0)
                            .setKey(s.getKey())
                            .setId(s.getKey())
                            .setLatitude(s.getLoc().getLat())
                            .setLongitude(s.getLoc().getLon())
                            .setCityName(resourceMapper.getDisplayName(s.getEngName(), s.getLocalizedName()))
                            .setStateName(resourceMapper.getDisplayName(s.getAdministrativeArea().getEngName(), s.getAdministrativeArea().getLocalizedName()))
                            .setCountryName(resourceMapper.getDisplayName(s.getCountry().getEngName(), s.getCountry().getLocalizedName()))
                            .build());
                }
            }
            return data;
        }
        return null;
    }

    /**
     * The current observation is built first because the hourly and daily builders take its WXTime
     * for the zone, sun times and update time. The insight content passes through
     * getInsightContent, so a payload without insights gives a null insight rather than failing.
     */
    private Weather getWeather(WJPCommonLocalGSon gson) {
        if (gson != null) {
            WXLocation location = getLocation(gson);
            WXCurrentObservation currentForecast = getCurrentForecast(gson);
            List<WXHourlyObservation> hourlyForecast = getHourlyForecast(gson, currentForecast.getTime());
            List<WXDailyObservation> dailyForecast = getDailyForecast(gson, currentForecast.getTime());

            WXWebInsight insight = getInsightContent(gson.getInsightContent());

            Weather weather = new Weather.Builder().setLocation(location).setCurrentObservation(currentForecast)
                    .setHasIdx(gson.getHasidx())
                    .setProviderName("JPN_V4")
                    .setHourlyObservations(hourlyForecast)
                    .setDailyObservations(dailyForecast)
                    .setWebMenus(getWebMenus(gson))
                    .setInsight(insight)
                    .build();
            SLog.d("", "" + weather.toString());
            return weather;
        }
        return null;
    }

    @TargetApi(24)
    private List<WXWebMenu> getWebMenus(WJPCommonLocalGSon gson) {
        List<WXWebMenu> webMenus = new ArrayList<>();

        if (null != gson.getWebmenus()) {
            if (!gson.getWebmenus().isEmpty()) {
                for (WJPWebMenuGson webMenuGson : gson.getWebmenus()) {
                    webMenus.add(new WXWebMenu(webMenuGson.getType(),
                            resourceMapper.getDisplayName(webMenuGson.getTitle_eng(), webMenuGson.getTitle()),
                            webMenuGson.getImage(), webMenuGson.getUrl(), 0L));
                }
                if ("1".equals(gson.getHasidx())) {
                    boolean hasBroadcast = false;
                    // The loop does not stop at the first match; it only records whether any type
                    // 1 menu exists.
                    for (WXWebMenu w : webMenus) {
                        if (1 == w.getType()) {
                            hasBroadcast = true;
                        }
                    }
                    // add a broadcast menu when the server sent none
                    if (!hasBroadcast) {
                        webMenus.add(new WXWebMenu(1, resourceMapper.getDisplayName("Broadcast", "天気放送"),
                                "", gson.getUrls().getBroadcast(), System.currentTimeMillis()));
                    }
                }
            }
        }

        return webMenus;
    }

    /**
     * The payload must carry a yesterday block, since its max and min are read without a check.
     * Current and feels-like temperatures go through getTemp, while today's max and min go through
     * getFloatValue. The weather text is chosen as day text only when the time reports 1 for the
     * current instant.
     */
    private WXCurrentObservation getCurrentForecast(WJPCommonLocalGSon gson) {
        int externalCode = WXMapperUtil.getIntValue(gson.getWx());
        int internalCode = WXIconNumConverter.getCode("JPN_V4", externalCode);

        float aTemp = WXMapperUtil.getTemp(gson.getTemp());
        float aFelt = WXMapperUtil.getTemp(gson.getFeel());
        float maxTemp = WXMapperUtil.getFloatValue(gson.getMaxt());
        float minTemp = WXMapperUtil.getFloatValue(gson.getMint());
        float yesterdayMaxTemp = WXMapperUtil.getTemp(gson.getYesterday().getMaxt());
        float yesterdayMinTemp = WXMapperUtil.getTemp(gson.getYesterday().getMint());
        WXTime time = getTime(gson);
        List<WXIndex> indexList = getIndexList(gson, time);
        String weatherText = resourceMapper.getWeatherText(internalCode, 1 == time.isDayOrNight(System.currentTimeMillis()));
        String narrative = resourceMapper.getNarrative(gson);

        WXCondition condition = new WXCondition.Builder()
                .setExternalCode(externalCode)
                .setInternalCode(internalCode)
                .setTemp(aTemp)
                .setFeelsLikeTemp(aFelt)
                .setMaxTemp(maxTemp)
                .setMinTemp(minTemp)
                .setYesterdayMaxTemp(yesterdayMaxTemp)
                .setYesterdayMinTemp(yesterdayMinTemp)
                .setWeatherText(weatherText)
                .setNarrative(narrative)
                .setIndexList(indexList)
                .build();

        // A missing URL block gives an empty web URL instead of failing.
        String webUrl = null != gson.getUrls() ? gson.getUrls().getForecast() : "";
        return new WXCurrentObservation.Builder().setCondition(condition).setTime(time).setWebUrl(webUrl).build();
    }

    /**
     * Prefers the daily list when it is present and non-empty. Otherwise it falls back to the
     * eight fixed day fields in order, which may hold nulls; getDailyObservation skips those
     * nulls.
     */
    private List<WJPDayGSon> getDailyResponse(WJPCommonLocalGSon gson) {
        if (null != gson.getDaily() && !gson.getDaily().isEmpty()) {
            return gson.getDaily();
        }

        List<WJPDayGSon> response = new ArrayList<>();
        response.add(gson.getDay1());
        response.add(gson.getDay2());
        response.add(gson.getDay3());
        response.add(gson.getDay4());
        response.add(gson.getDay5());
        response.add(gson.getDay6());
        response.add(gson.getDay7());
        response.add(gson.getDay8());

        return response;
    }

    /**
     * Same fallback as the daily case, but over twelve fixed hour fields, so the fallback list
     * always has twelve entries, some possibly null.
     */
    private List<WJPHourGSon> getHourlyResponse(WJPCommonLocalGSon gson) {
        if (null != gson.getHourly() && gson.getHourly().size() > 0) {
            return gson.getHourly();
        }

        List<WJPHourGSon> response = new ArrayList<>();
        response.add(gson.getHour1());
        response.add(gson.getHour2());
        response.add(gson.getHour3());
        response.add(gson.getHour4());
        response.add(gson.getHour5());
        response.add(gson.getHour6());
        response.add(gson.getHour7());
        response.add(gson.getHour8());
        response.add(gson.getHour9());
        response.add(gson.getHour10());
        response.add(gson.getHour11());
        response.add(gson.getHour12());
        return response;
    }

    /**
     * One calendar in the location's zone is shared by every hour entry; getHourlyObservation
     * fills it through WXMapperUtil for each entry.
     */
    private List<WXHourlyObservation> getHourlyForecast(WJPCommonLocalGSon gson, WXTime wxTime) {
        List<WXHourlyObservation> hours = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(wxTime.getTimeZone()));
        List<WJPHourGSon> hourGSons = getHourlyResponse(gson);

        String webUrl = null != gson.getUrls() ? gson.getUrls().getHourly() : "";
        for (WJPHourGSon hourGSon : hourGSons) {
            hours.add(getHourlyObservation(hourGSon, calendar, wxTime, webUrl));
        }
        return hours;
    }

    /**
     * Returns null for a missing hour slot. Zone, DST, sun times and update time are copied from
     * the current observation, and day or night is worked out from the hour's own epoch time
     * against those sun times.
     */
    private WXHourlyObservation getHourlyObservation(WJPHourGSon gson, Calendar calendar, WXTime currentTime, String webUrl) {
        if (null == gson) {
            return null;
        }

        long epochtime;
        // When a date string is present it is parsed as yyyyMMdd in the location's zone and
        // combined with the hour. Without it, separate month, day and hour fields are used, so
        // either payload shape yields an epoch time.
        if (!TextUtils.isEmpty(gson.getDate())) {
            epochtime = WXMapperUtil.getEpochTime(calendar, WXMapperUtil.getEpochTime("yyyyMMdd", gson.getDate(), currentTime.getTimeZone()),
                                                    WXMapperUtil.getIntValue( gson.getHour() ));
        } else {
            epochtime = WXMapperUtil.getEpochTime(calendar, WXMapperUtil.getIntValue(gson.getMon()),
                    WXMapperUtil.getIntValue(gson.getDay()), WXMapperUtil.getIntValue(gson.getHour()));
        }

        WXTime time = new WXTime.Builder()
                .setEpochTime(epochtime)
                .setTimeZone(currentTime.getTimeZone())
                .setDST(currentTime.isDST())
                .setSunRiseTime(currentTime.getSunRiseTime())
                .setSunSetTime(currentTime.getSunSetTime())
                .setUpdateTime(currentTime.getUpdateTime())
                .setDayOrNight(WXTime.checkDayOrNight(epochtime, currentTime.getSunRiseTime(), currentTime.getSunSetTime()))
                .build();
        int externalCode = WXMapperUtil.getIntValue(gson.getWx());
        int internalCode = WXIconNumConverter.getCode("JPN_V4", externalCode);
        float temp = WXMapperUtil.getFloatValue(gson.getTemp());
        // The wind index takes wind direction as its index value, which sets the level text, and
        // wind speed as its text, which sets the numeric value.
        List<WXIndex> wxIndexList = new ArrayList<>();
        // Add Wind
        wxIndexList.add(getHDIndex(18, 0, gson.getWdir(), gson.getWspd(), webUrl));

        // Add Fine dust
        if (!TextUtils.isEmpty(gson.getPm25f())) {
            wxIndexList.add(getHDIndex(17, 0, gson.getPm25f(), gson.getPm25f(), webUrl));
        }

        // Add Precipitation
        WXPrecipitation precipitation = getPrecipitation(gson.getHpop(), gson.getPrec());
        // Both precipitation entries use category 2 and take the level from the probability type.
        // Type 0 holds the probability and type 47 holds the amount, which defaults to 0 when prec
        // is null.
        wxIndexList.add(new WXIndex.Builder().setType(0).setCategory(2)
                .setValue(precipitation.getProbability()).setLevel(precipitation.getProbabilityType()).build());
        wxIndexList.add(new WXIndex.Builder().setType(47).setCategory(2)
                .setValue((float)precipitation.getAmount()).setLevel(precipitation.getProbabilityType()).build());

        // The day or night flag is taken for the hour's own time, not for now, so night hours get
        // night texts.
        String weatherText = resourceMapper.getWeatherText(internalCode, (1 == time.isDayOrNight(epochtime)));
        WXCondition condition = new WXCondition.Builder().setExternalCode(externalCode)
                .setInternalCode(internalCode)
                .setTemp(temp)
                .setIndexList(wxIndexList)
                .setWeatherText(weatherText)
                .setNarrative("")
                .build();

        return new WXHourlyObservation.Builder(new WXObservation.Builder().setCondition(condition).setTime(time).setWebUrl(webUrl).build().getParam())
                .build();
    }

    /**
     * getDay1() must not be null even when the daily list is used, because its month and day set
     * the first date. The calendar starts from the current time in the location's zone with hour,
     * minute and millisecond cleared, then takes day1's month and day. Each getDailyObservation
     * call then moves it forward one day.
     */
    private List<WXDailyObservation> getDailyForecast(WJPCommonLocalGSon gson, WXTime currentTime) {
        List<WXDailyObservation> days = new ArrayList<>();
        List<WJPDayGSon> dayGSons = getDailyResponse(gson);

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(currentTime.getTimeZone()));
        calendar.setTimeInMillis(currentTime.getEpochTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        int dayMON = WXMapperUtil.getIntValue(gson.getDay1().getMon());
        int dayDAY = WXMapperUtil.getIntValue(gson.getDay1().getDay());

        int currentMonth = calendar.get(Calendar.MONTH);
        // Handles a first forecast day that falls in another year. If day1's month is 12 while the
        // current month is January (Calendar month 0), the year goes back one, so day 31 of month
        // 12 lands in the previous December. If the current month is December (11) and day1's
        // month is 1, the year goes forward one.
        if (dayMON == 12 && currentMonth == 0) {
            calendar.add(Calendar.YEAR, -1);
        } else if (currentMonth == 11 && dayMON == 1) {
            calendar.add(Calendar.YEAR, 1);
        }
        calendar.set(Calendar.MONTH, dayMON - 1);
        calendar.set(Calendar.DAY_OF_MONTH, dayDAY);

        String webUrl = null != gson.getUrls() ? gson.getUrls().getDaily() : "";
        for (WJPDayGSon dayGSon : dayGSons) {
            WXDailyObservation day = getDailyObservation(dayGSon, calendar, currentTime, webUrl);
            if (day != null) {
                days.add(day);
            }
        }
        return days;
    }

    /**
     * The epoch time is read and the calendar moved forward before the null check, so a missing
     * day still uses up its date and later days keep their right dates. Sunrise and sunset are
     * parsed as HH:mm in the location's zone.
     */
    private WXDailyObservation getDailyObservation(WJPDayGSon gson, Calendar calendar, WXTime currentTime, String webUrl) {
        long epochTime = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        if (null == gson) {
            return null;
        }

        long sunRiseTime = WXMapperUtil.getEpochTime("HH:mm", gson.getSunrise(), currentTime.getTimeZone());
        long sunSetTime = WXMapperUtil.getEpochTime("HH:mm", gson.getSunset(), currentTime.getTimeZone());

        WXTime time = new WXTime.Builder()            .setEpochTime(epochTime)            .setTimeZone(currentTime.getTimeZone())            .setUpdateTime(currentTime.getUpdateTime())            .setSunRiseTime(sunRiseTime)            .setSunSetTime(sunSetTime)   .setDayOrNight(3)            .build();
        float dayMaxTemp = WXMapperUtil.getFloatValue(gson.getMaxt());
        float dayMinTemp = WXMapperUtil.getFloatValue(gson.getMint());

        int externalCode = WXMapperUtil.getIntValue(gson.getWx_day());
        int internalCode = WXIconNumConverter.getCode("JPN_V4", externalCode);
        int nightExternalCode = WXMapperUtil.getIntValue(gson.getWx_night());
        int nightInternalCode = WXIconNumConverter.getCode("JPN_V4", nightExternalCode);

        // The same index list instance is given to both the day and the night condition below, so
        // both report the same air-quality and precipitation entries.
        List<WXIndex> wxIndexList = new ArrayList<>();
        if (!TextUtils.isEmpty(gson.getPm10())) {
            wxIndexList.add(getHDIndex(16, 0, gson.getPm10(), gson.getPm10(), webUrl));
        }
        if (!TextUtils.isEmpty(gson.getPm25())) {
            wxIndexList.add(getHDIndex(17, 0, gson.getPm25(), gson.getPm25(), webUrl));
        }
        if (!TextUtils.isEmpty(gson.getAqi())) {
            wxIndexList.add(getHDIndex(26, 0, gson.getAqi(), gson.getAqi(), webUrl));
        }
        // Daily precipitation holds only a probability from pop; no amount entry is added, unlike
        // in the hourly path.
        WXPrecipitation precipitation = new WXPrecipitation.Builder().setPrecipitationProbability(WXMapperUtil.getIntValue(gson.getPop())).build();
        wxIndexList.add(new WXIndex.Builder().setType(0).setCategory(2)
                .setValue(precipitation.getProbability()).setLevel(precipitation.getProbabilityType()).build());

        // The day text uses the daytime variant and the night text the night variant, while both
        // conditions share the day's max and min temperatures.
        String weatherText = resourceMapper.getWeatherText(internalCode, true);
        WXCondition dayCondition = new WXCondition.Builder().setExternalCode(externalCode).setInternalCode(internalCode)
                .setMaxTemp(dayMaxTemp)
                .setMinTemp(dayMinTemp)
                .setIndexList(wxIndexList)
                .setWeatherText(weatherText)
                .setNarrative("")
                .build();

        String nightWeatherText = resourceMapper.getWeatherText(nightInternalCode, false);
        WXCondition nightCondition = new WXCondition.Builder().setExternalCode(nightExternalCode).setInternalCode(nightInternalCode)
                .setMaxTemp(dayMaxTemp)
                .setMinTemp(dayMinTemp)
                .setIndexList(wxIndexList)
                .setWeatherText(nightWeatherText)
                .setNarrative("")
                .build();

        return new WXDailyObservation.DailyBuilder(new WXObservation.Builder().setCondition(dayCondition).setTime(time).setWebUrl(webUrl).build().getParam())
                .setNightCondition(nightCondition)
                .build();
    }

    /**
     * A null probability or amount string leaves its value at 0, and all rain, snow and hail
     * fields are set to zero. The probability type read later by callers comes from the builder,
     * not from this method.
     */
    private WXPrecipitation getPrecipitation(String hpop, String prec) {
        int probability = 0;
        double amount = 0d;
        if (hpop != null) {
            probability = WXMapperUtil.getIntValue(hpop);
        }

        if (prec != null) {
            amount = WXMapperUtil.getDoubleValue(prec);
        }

        return new WXPrecipitation.Builder().setPrecipitationProbability((int)probability)
                .setRainProbability(0)
                .setSnowProbability(0)
                .setHailAmount(0)
                .setPrecipitationAmount((double)amount)
                .setRainAmount((double)0)
                .setSnowAmount(0.0)
                .setHailAmount(0.0).build();
    }

    /**
     * City, state and country names each use the English and localized pair through the resource
     * mapper; the code is used as both key and id.
     */
    private WXLocation getLocation(WJPCommonLocalGSon gson) {
        return new WXLocation.Builder().setPriority(0)
                .setKey(gson.getCode())
                .setId(gson.getCode())
                .setCityName(resourceMapper.getDisplayName(gson.getEngName(), gson.getName()))
                .setStateName(resourceMapper.getDisplayName(gson.getEngState(), gson.getState()))
                .setCountryName(resourceMapper.getDisplayName(gson.getEngCountry(), gson.getCountry()))
                .setLatitude(gson.getLat()).setLongitude(gson.getLon())
                .build();
    }

    /**
     * The GMT offset string becomes an offset and then a zone string, and that zone is used to
     * parse the date and time fields joined with a space under the pattern "yyyyMMdd HH:mm". DST
     * is on only when the observed daylight value parses to 1.
     */
    private WXTime getTime(WJPCommonLocalGSon gson) {
        int epochTimeOffset = WXMapperUtil.getEpochTimeOffset(gson.getCurrentGmtOffset() );
        String timeZone = WXMapperUtil.getTimeZone(epochTimeOffset);
        long epochTime = WXMapperUtil.getEpochTime("yyyyMMdd HH:mm", gson.getDate() + " " + gson.getTime(), timeZone);
        boolean isDstObserved = WXMapperUtil.getIntValue(gson.getObsDaylight()) == 1;
        long sunRiseTime = 0;
        long sunSetTime = 0;
        WJPCategoryGSon lifeIndexGSon = gson.getDetailinfo();     // from detailinfo category
        // Sun times stay 0 without a detailinfo block. When the block is present, its sunrise and
        // sunset entries must not be null.
        if (lifeIndexGSon != null) {
            sunRiseTime = WXMapperUtil.getEpochTime("HH:mm", lifeIndexGSon.getSunrise().getValue(), timeZone);
            sunSetTime = WXMapperUtil.getEpochTime("HH:mm", lifeIndexGSon.getSunset().getValue(), timeZone);
        }
        long updateTime = System.currentTimeMillis();
        return new WXTime.Builder()
                        .setEpochTime(epochTime)
                        .setTimeZone(timeZone)
                        .setDST(isDstObserved)
                        .setSunRiseTime(sunRiseTime)
                        .setSunSetTime(sunSetTime)
                        .setUpdateTime(updateTime)
                        .setDayOrNight(3)
                        .build();
    }

    /**
     * Indexes are collected from the four categories tagged 1, 2, 4 and 8, then precipitation,
     * then wind. Detailinfo wind can therefore appear twice: once with category 2 and once with
     * category 0. Without detailinfo, no wind entry is added.
     */
    private List<WXIndex> getIndexList(WJPCommonLocalGSon gson, WXTime time) {
        // Entries are appended in the call order below, so the first entries are life-index items
        // and wind from detailinfo comes last.
        List<WXIndex> indexList = new ArrayList<>();
        WJPCategoryGSon lifeIndexCategory = gson.getLifeindex();    // from lifeindex category
        WJPCategoryGSon detailInfoCategory = gson.getDetailinfo();   // from detailinfo category
        WJPCategoryGSon airQualityCategory = gson.getAir();         // from air category
        WJPCategoryGSon todayCategory = gson.getWidget();           // from widget category

        // create index
        createIndex(indexList, gson.getUrls(), 1, lifeIndexCategory, time);
        createIndex(indexList, gson.getUrls(), 2, detailInfoCategory, time);
        createIndex(indexList, gson.getUrls(), 4, airQualityCategory, time);
        createIndex(indexList, gson.getUrls(), 8, todayCategory, time);
        // add precipitation
        addPrecipitation(gson, indexList);
        // add wind
        addWind(detailInfoCategory, gson.getUrls(), indexList);

        return indexList;
    }

    /**
     * Does nothing for a missing category. Otherwise urls must be non-null, since each present
     * item reads its URL from it. Items are checked and appended in this order: sunrise (13),
     * sunset (14), UV (1), wind (18), humidity (27), fine dust (17). Each one carries the category
     * tag given by the caller.
     */
    private void createIndex(List<WXIndex> indexList, WJPUrlGSon urls, int category, WJPCategoryGSon data, WXTime time) {
        if (null == data) {
            return;
        }
        if (data.getSunrise() != null) {
            WJPSubDataGSon subDataGSon = data.getSunrise();
            WXIndex index = setCategoryData(subDataGSon, 13, category, urls.getSun());
            // The raw HH:mm value is parsed in the location's zone and then formatted through the
            // context, which sets the text users see; the numeric value stays 0 from
            // setCategoryData.
            long sunRiseTime = WXMapperUtil.getEpochTime("HH:mm", subDataGSon.getValue(), time.getTimeZone());
            index.setText(WXMapperUtil.getTimeString(context,sunRiseTime, time.getTimeZone()));
            indexList.add(index);

        }
        if (data.getSunset() != null) {
            WJPSubDataGSon subDataGSon = data.getSunset();
            WXIndex index = setCategoryData(subDataGSon, 14, category, urls.getSun());
            long sunSetTime = WXMapperUtil.getEpochTime("HH:mm", subDataGSon.getValue(), time.getTimeZone());
            index.setText(WXMapperUtil.getTimeString(context,sunSetTime, time.getTimeZone()));
            indexList.add(index);
        }
        if (data.getUvi() != null) {
            indexList.add(setCategoryData(data.getUvi(), 1, category,
                    urls.getIndex()));
        }
        // Add Wind
        if (data.getWspd() != null && data.getWdir() != null) {
            WJPSubDataGSon windSpeedGSon = data.getWspd();
            WJPSubDataGSon windDirectionGSon = data.getWdir();
            WXIndex index = setCategoryData(windDirectionGSon, 18, category, urls.getWind());
            index.setValue(WXMapperUtil.getFloatValue(windSpeedGSon.getValue()));
            index.setText(WXMapperUtil.convertWindDirection(WXMapperUtil.getFloatValue(windDirectionGSon.getValue())));
            indexList.add(index);
        }
        // Add Humidity
        if (data.getHumi() != null) {
            WJPSubDataGSon subDataGSon = data.getHumi();
            WXIndex index = setCategoryData(subDataGSon, 27, category, urls.getHumidity());
            // Humidity is rounded to a whole number, so a value of 64.6 becomes 65.
            index.setValue(Math.round(WXMapperUtil.getFloatValue(subDataGSon.getValue())));
            indexList.add(index);
        }
        if(data.getPm25() != null){
            indexList.add(setCategoryData(data.getPm25(), 17,
                    category, urls.getIndex()));
        }
    }

    /**
     * Called with a null amount, so only pop matters here. It adds two entries, type 0 and type
     * 46, both holding the probability with category 2 and the forecast URL, or an empty URL when
     * no URL block exists.
     */
    private void addPrecipitation(WJPCommonLocalGSon gson, List<WXIndex> indexList) {
            WXPrecipitation precipitation = getPrecipitation(gson.getPop(), null);
            String webUrl = gson.getUrls() != null ? gson.getUrls().getForecast() : "";
            // Add Precipitation
            indexList.add(new WXIndex.Builder().setPriority(0).setType(0)
                    .setCategory(2)
                    .setValue(precipitation.getProbability()).setLevel(precipitation.getProbabilityType())
                    .setWebUrl(webUrl)
                    .build());
            indexList.add(new WXIndex.Builder().setPriority(0).setType(46)
                    .setCategory(2)
                    .setValue(precipitation.getProbability()).setLevel(precipitation.getProbabilityType())
                    .setWebUrl(webUrl)
                    .build());
    }

    /**
     * Called with whatever detailinfo holds, which may be null. The wind entry here uses
     * category 0.
     */
    private void addWind(WJPCategoryGSon detailedInfoCategory, WJPUrlGSon urls, List<WXIndex> indexList) {
        // Wind is added only when detailinfo and both its speed and direction are present. It uses
        // category 0, unlike the category tag applied in createIndex.
        if (detailedInfoCategory != null && detailedInfoCategory.getWspd() != null && detailedInfoCategory.getWdir() != null) {
            // Add Wind
            WJPSubDataGSon windSpeedGSon = detailedInfoCategory.getWspd();
            WJPSubDataGSon windDirectionGSon = detailedInfoCategory.getWdir();
            WXIndex i = setCategoryData(windDirectionGSon, 18, 0,
                    urls.getWind());
            i.setValue(WXMapperUtil.getFloatValue(windSpeedGSon.getValue()));
            i.setText(WXMapperUtil.convertWindDirection(WXMapperUtil.getFloatValue(windDirectionGSon.getValue())));
            indexList.add(i);
        }
    }

    /**
     * The level comes from indexValue while the numeric value comes from text. For fine dust the
     * caller passes the same string twice. For wind (type 18) the level is 0 because
     * getLifeIndexLevel has no case for it, and the level text is the direction converted from
     * indexValue.
     */
    private WXIndex getHDIndex(int type, int category, String indexValue, String text, String webUrl) {
        int level = getLifeIndexLevel(type, WXMapperUtil.getFloatValue(indexValue));
        // level text
        String levelText = "";
        if (type == 0) {
            levelText = "";
        } else if (type == 18){
            levelText = WXMapperUtil.convertWindDirection(WXMapperUtil.getFloatValue(indexValue));
        } else {
            levelText = "";
        }
        // value
        float indexValueNum = WXMapperUtil.getFloatValue(text);

        return new WXIndex.Builder().setType(type)
                .setCategory(category)
                .setLevel(level)
                .setLevelText(levelText)
                .setValue(indexValueNum)
                .setPriority(0)
                .setWebUrl(webUrl)
                .setUnit("")
                .build();
    }

    /**
     * Priority is parsed from the sub-data. Sunrise and sunset get value 0 because their value is
     * a time string. The level follows getLifeIndexLevel, so only UV (1) and fine dust (17) get a
     * non-zero level here.
     */
    private WXIndex setCategoryData(WJPSubDataGSon gson, int type, int category, String webUrl) {
        int priority = WXMapperUtil.getIntValue(gson.getPriority());
        // sunrise and sunset carry a time string, not a number
        float value = type == 13 || type == 14
                ? 0 : WXMapperUtil.getFloatValue(gson.getValue());
        String unit = "";
        int level = getLifeIndexLevel(type, value);
        String levelText = "";
        return new WXIndex.Builder().setType(type).setCategory(category).setLevel(level)
                .setLevelText(levelText)
                .setValue(value)
                .setPriority(priority)
                .setWebUrl(webUrl)
                .setUnit(unit)
                .build();
    }

    /**
     * At most the first three items are taken. The home link is the first item's URL, so the list
     * must hold at least one entry. The result uses type 1, where the life content builders use
     * type 2.
     */
    @Override
    public WXWebContent getVideoList(List<WJPContentGson> gson) {
        List<WXWebContentInfo> infoList = new ArrayList<>();
        // Takes at most the first three items, fewer if the list is shorter. The first item's URL
        // becomes the home link.
        List<WJPContentGson> subList = gson.subList(0, Math.min(3, gson.size()));
        for (WJPContentGson g: subList) {
            infoList.add(new WXWebContentInfo.Builder()
                    .setImage(g.getThumbnail())
                    .setTitle(g.getTitle())
                    .setUrl(g.getUrl())
                    .build());
        }
        return new WXWebContent.Builder().setType(1).setHome(infoList
                .get(0).getUrl()).setContent(infoList).setUpdateTime(System.currentTimeMillis()).build();
    }

    /**
     * Types other than 1 and 17 return 0. For UV, bands at 2, 5, 7 and 10 are inclusive upper
     * limits, so a value of 6 falls in the third band and gives 114. For fine dust, 50 is above 34
     * and at most 69, so it gives 192.
     */
    public int getLifeIndexLevel(int type, float value) {
        int level = 0;
        switch (type) {
            case 1:
                // UV index
                if (value <= 2) {
                    level = 112;
                } else if (value <= 5) {
                    level = 113;
                } else if (value <= 7) {
                    level = 114;
                } else if (value <= 10) {
                    level = 115;
                } else if (value > 10) {
                    level = 116;
                }
                break;
            case 17:
                // fine dust
                if (value <= 34) {
                    level = 191;
                } else if (value <= 69) {
                    level = 192;
                } else if (value >= 70) {
                    level = 193;
                }
                break;
        }
        return level;
    }
}
