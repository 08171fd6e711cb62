/*
 * Converts parsed responses from the WNI forecast service into the app's domain entities:
 * locations from search, recommendation and theme lists, web content and insight cards, and full
 * Weather objects. local is the main path. It builds the location, then the current observation,
 * whose WXTime (zone, epoch, sunrise, sunset) feeds the hourly and daily builders, then web menus,
 * alerts and insight. Display names and weather texts come from a resource mapper held for the
 * object's lifetime, and the Context is kept for formatting times. Daily entries share one
 * Calendar that each step advances by a day, so they must be processed in order.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.wni.impl;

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
import com.samsung.android.weather.domain.entity.sub.WXAlert;
import com.samsung.android.weather.domain.entity.sub.WXWebMenu;
import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.domain.entity.web.WXWebContentInfo;
import com.samsung.android.weather.domain.entity.web.WXWebInsight;
import com.samsung.android.weather.domain.entity.web.WXWebInsightContent;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNICommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNIInsightContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNILifeContentBannerGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNILifeContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNIRecommendGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.WNISearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNICategoryGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNICityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIDayGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIHourGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNINewsGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIRadarGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIRecommendCityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNISubDataGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeCategoriesGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeCityGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIThemeGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIUrlGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIWebMenuGson;
import com.samsung.android.weather.persistence.source.remote.service.WXMapperUtil;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastResourceMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXIconNumConverter;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.WniMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Apart from the two fields set in the constructor, no method changes object state, so one
 * instance can map many responses; each call builds new lists and entities.
 */
public class WniMapperImpl implements WniMapper {
    /**
     * Supplies display names from English/Korean pairs, weather texts and narratives; created in
     * the constructor, so it is set for every call.
     */
    WXForecastResourceMapper resourceMapper;
    /**
     * Used only to format sunrise and sunset times into display strings in createIndex.
     */
    Context context;

    /**
     * Same mapping as search: both delegate to getLocationList, so a null response gives null
     * rather than an empty list.
     */
    @Override
    public List<WXLocation> autocomplete(WNISearchGSon wniSearchGSon) {
        return getLocationList(wniSearchGSon);
    }

    @Override
    public WXWebInsight getInsightContent(WNIInsightContentGson insightContentGson) {
        // Stays null unless the response has both a major block and its contents list; the
        // returned insight then carries a null major.
        WXWebInsightContent.Major major = null;

        // A null payload returns null before any work; local passes this result straight into the
        // Weather, so a missing insight leaves that field null.
        if (insightContentGson == null) {
            SLog.d("", "No insight gson");
            return null;
        } else if (insightContentGson.major != null && insightContentGson.major.contents != null) {
            major = new WXWebInsightContent.Major();
            major.locationName = insightContentGson.major.locationName;
            major.contentName = insightContentGson.major.contentName;
            major.url = insightContentGson.major.url;
            major.imgUrl = insightContentGson.major.imgUrl;
            major.reportDate = insightContentGson.major.reportDate;

            // Each content entry is copied field by field into a new MajorContent, keeping the
            // response order.
            List<WXWebInsightContent.MajorContent> contents = new ArrayList<>();
            for (WNIInsightContentGson.Major.Content c : insightContentGson.major.contents) {
                WXWebInsightContent.MajorContent content = new WXWebInsightContent.MajorContent();
                content.title = c.title;
                content.description = c.description;
                content.subDescription = c.subDescription;
                contents.add(content);
            }
            major.contents = contents;
        }

        List<WXWebInsightContent.Normal> normals = new ArrayList<>();
        List<WNIInsightContentGson.Insight> insights = insightContentGson.insights;

        // A null insights list gives an empty normals list, and null entries are skipped, so
        // normals is never null in the result.
        if (insights != null) {
            for (WNIInsightContentGson.Insight insight : insights) {
                if (insight == null) {
                    continue;
                }
                WXWebInsightContent.Normal normal = new WXWebInsightContent.Normal();
                normal.title = insight.title;
                normal.description = insight.description;
                normal.imgUrl = insight.imgUrl;
                normal.url = insight.url;
                normal.reportDate = insight.reportDate;
                normals.add(normal);
            }
        }

        WXWebInsight insight = new WXWebInsight();
        // Stamped with the time of mapping, not any time from the response.
        insight.updateTime = System.currentTimeMillis();
        insight.major = major;
        insight.normals = normals;
        return insight;
    }

    /**
     * Requires data and its thumb list to be non-null; each thumbnail entry becomes one content
     * item in the same order, under type 2 with the response's more link as home.
     */
    @Override
    public WXWebContent getLifeContent(WNILifeContentGson data) {
        List<WXWebContentInfo> contents = new ArrayList<>();
        for (WNIContentGson c : data.getThumb()) {
            WXWebContentInfo content = new WXWebContentInfo.Builder()
                    .setImage(c.getThumbnail())
                    .setTitle(c.getTitle())
                    .setUrl(c.getUrl())
                    .build();
            contents.add(content);
        }

        return new WXWebContent.Builder()
                .setType(2)
                .setHome(data.getMore())
                .setContent(contents)
                .setUpdateTime(System.currentTimeMillis())
                .build();
    }

    /**
     * Same shape as getLifeContent but built from banners with an img field, and no home link is
     * set.
     */
    @Override
    public WXWebContent getLifeContentBanner(List<WNILifeContentBannerGson> banners) {
        List<WXWebContentInfo> contents = new ArrayList<>();
        for (WNILifeContentBannerGson banner : banners) {
            WXWebContentInfo content = new WXWebContentInfo.Builder()
                    .setImage(banner.getImg())
                    .setTitle(banner.getTitle())
                    .setUrl(banner.getUrl())
                    .build();
            contents.add(content);
        }

        return new WXWebContent.Builder()
                .setType(2)
                .setContent(contents)
                .setUpdateTime(System.currentTimeMillis())
                .build();
    }

    /**
     * Returns a two-element array, thumbnail at index 0 and link at index 1; lang is not used.
     */
    @Override
    public String[] getRadar(WNIRadarGSon wniDetailRadarGSon, String lang) {
        return new String[]{wniDetailRadarGSon.getThumbnail(), wniDetailRadarGSon.getLink()};
    }

    /**
     * A null payload gives null, which locals drops from its result.
     */
    @Override
    public Weather local(WNICommonLocalGSon wniCommonLocalGSon) {
        WXLocation location = null;
        WXCurrentObservation currentObservationList = null;
        List<WXHourlyObservation> hourlyObservationList = null;
        List<WXDailyObservation> dailyObservation = null;
        WXWebInsight webInsightContent = null;

        if (wniCommonLocalGSon == null) {
            return null;
        }

        location = getLocation(wniCommonLocalGSon);
        // The current observation must be built first: its WXTime carries the zone, epoch and
        // sunrise/sunset that the hourly and daily builders reuse.
        currentObservationList = getCurrentForecast(wniCommonLocalGSon);
        hourlyObservationList = getHourlyForecast(wniCommonLocalGSon,
                currentObservationList.getTime());
        dailyObservation = getDailyForecast(wniCommonLocalGSon, currentObservationList.getTime());
        WNIInsightContentGson insightContent = wniCommonLocalGSon.getInsightContent();
        webInsightContent = getInsightContent(insightContent);

        Weather weather = new Weather.Builder()
                .setLocation(location)
                .setCurrentObservation(currentObservationList)
                .setHasIdx(wniCommonLocalGSon.getHasidx())
                .setProviderName("KOR")
                .setHourlyObservations(hourlyObservationList)
                .setDailyObservations(dailyObservation)
                .setWebMenus(getWebMenus(wniCommonLocalGSon))
                .setAlerts(getAlerts(wniCommonLocalGSon))
                .setInsight(webInsightContent)
                .build();

        SLog.d("", "" + weather.toString());
        return weather;
    }

    /**
     * A null list yields an empty list; entries that map to null in local are left out, so the
     * result can be shorter than the input.
     */
    @Override
    public List<Weather> locals(List<WNICommonLocalGSon> wniCommonLocalGSon) {
        List<Weather> mMaps = new ArrayList<>();
        if (wniCommonLocalGSon != null) {
            Weather weather;
            for (WNICommonLocalGSon location : wniCommonLocalGSon) {
                weather = local(location);
                if (weather != null) {
                    mMaps.add(weather);
                }
            }
        }
        return mMaps;
    }

    /**
     * A null response gives null; otherwise getCities must be non-null for the loop.
     */
    @Override
    public List<WXLocation> recommend(WNIRecommendGSon wniRecommendGSon) {

        if (wniRecommendGSon == null) {
            return null;
        }

        List<WXLocation> list = new ArrayList<>();

        WXLocation location;
        for (WNIRecommendCityGSon recommendGSons : wniRecommendGSon.getCities()) {
            // The loc string serves as both key and id; recommended cities carry no coordinates.
            String key = recommendGSons.getLoc();
            String id = recommendGSons.getLoc();
            String cityName;
            String stateName;
            String countryName;
            cityName = resourceMapper.getDisplayName(recommendGSons.getCity_en(), recommendGSons.getCity_ko());
            stateName = resourceMapper.getDisplayName(recommendGSons.getState_en(), recommendGSons.getState_ko());
            countryName = resourceMapper.getDisplayName(recommendGSons.getCountry_en(), recommendGSons.getCountry_ko());

            location = new WXLocation.Builder()
                    .setPriority(0)
                    .setKey(key)
                    .setId(id)
                    .setCityName(cityName)
                    .setStateName(stateName)
                    .setCountryName(countryName)
                    .build();
            list.add(location);
        }

        return list;
    }

    @Override
    public List<WXLocation> search(WNISearchGSon wniSearchGSon) {
        return getLocationList(wniSearchGSon);
    }

    /**
     * Exactly one level is returned, chosen by which part is present in this order: categories,
     * then region, then list. Only the first non-null one is used even when others are also
     * present.
     */
    @Override
    public List<WXLocation> theme(WNIThemeGSon wniThemeGSon) {

        if (wniThemeGSon == null) {
            return null;
        }

        List<WXLocation> retList = new ArrayList<>();
        WNIThemeCategoriesGSon categories = wniThemeGSon.getCategory();
        List<WNIThemeCityGSon> region = wniThemeGSon.getRegion();
        List<WNIThemeCityGSon> list = wniThemeGSon.getList();
        String nm;

        // CountryName / Region
        if (categories != null) {
            // The count comes from the English names; middle_nm must have at least as many entries
            // or get(i) throws IndexOutOfBoundsException. Each pair becomes a location holding
            // only a country name.
            int count = categories.getEmiddle_nm().size();
            List<String> emiddleNm = categories.getEmiddle_nm();
            List<String> middleNm = categories.getMiddle_nm();
            for (int i = 0; i < count; i++) {
                nm = resourceMapper.getDisplayName(emiddleNm.get(i), middleNm.get(i));
                retList.add(new WXLocation.Builder().setPriority(0).setCountryName(nm).build());
            }
            // StateName / Region
        } else if (region != null) {
            // Keeps the first item seen for each state name. Example: items with states [A, A, B]
            // give two locations, built from the first and third items.
            List<String> stateList = new ArrayList<>();
            for (WNIThemeCityGSon item : region) {
                if (!stateList.contains(item.getState_nm())) {
                    stateList.add(item.getState_nm());

                    retList.add(createThemeLocation(item));
                }
            }
            // CityName / Region
        } else if (list != null) {
            addThemeCity(retList, list);
        }

        return retList;
    }

    /**
     * Creates the resource mapper from the same context; both fields are set only here.
     */
    public WniMapperImpl(Context context) {
        this.context = context;
        this.resourceMapper = new WniResourceMapperImpl(context);
    }

    /**
     * Uses hour0's probability and the top-level prec amount, so hour0 and urls must be non-null.
     * Four category-2 indices are added: types 0 and 46 both carry the probability, types 47 and
     * 48 both carry the amount, all with the same level and the index link.
     */
    private void addPrecipitation(WNICommonLocalGSon wniCommonLocalGSon, List<WXIndex> indexList) {

        WXPrecipitation precipitation = getPrecipitation(
                wniCommonLocalGSon.getHour0().getPop(), wniCommonLocalGSon.getPrec());

        indexList.add(new WXIndex.Builder()
                .setPriority(0)
                .setType(0)
                .setCategory(2)
                .setValue(precipitation.getProbability())
                .setLevel(precipitation.getProbabilityType())
                .setWebUrl(wniCommonLocalGSon.getUrls().getIndex())
                .build());

        // The amount is a double in WXPrecipitation and is narrowed to float for the index value.
        indexList.add(new WXIndex.Builder()
                .setPriority(0)
                .setType(47)
                .setCategory(2)
                .setValue((float) precipitation.getAmount())
                .setLevel(precipitation.getProbabilityType())
                .setWebUrl(wniCommonLocalGSon.getUrls().getIndex())
                .build());

        indexList.add(new WXIndex.Builder()
                .setPriority(0)
                .setType(46)
                .setCategory(2)
                .setValue(precipitation.getProbability())
                .setLevel(precipitation.getProbabilityType())
                .setWebUrl(wniCommonLocalGSon.getUrls().getIndex())
                .build());

        indexList.add(new WXIndex.Builder()
                .setPriority(0)
                .setType(48)
                .setCategory(2)
                .setValue((float) precipitation.getAmount())
                .setLevel(precipitation.getProbabilityType())
                .setWebUrl(wniCommonLocalGSon.getUrls().getIndex())
                .build());
    }

    /**
     * Appends one location per theme item, in list order, to the caller's list.
     */
    private void addThemeCity(List<WXLocation> retList, List<WNIThemeCityGSon> list) {
        for (WNIThemeCityGSon item : list) {
            retList.add(createThemeLocation(item));
        }
    }

    /**
     * Adds a wind index from the detail info with category 0, in addition to the category-2 wind
     * index createIndex adds from the same data. detailInfo must be non-null, and when wspd is
     * present wdir must be too.
     */
    private void addWind(WNICategoryGSon detailInfo, WNIUrlGSon urlsGson, List<WXIndex> indexList) {
        if (detailInfo.getWspd() != null) {
            WNISubDataGSon spd = detailInfo.getWspd();
            WNISubDataGSon dir = detailInfo.getWdir();

            WXIndex index = setCategoryData(spd, 18, 0, urlsGson.getWind());
            // Speed is rounded to the nearest whole number, e.g. 3.6 becomes 4; the direction in
            // degrees becomes text.
            index.setValue(Math.round(WXMapperUtil.getFloatValue(spd.getValue())));
            index.setText(WXMapperUtil.convertWindDirection(WXMapperUtil
                    .getFloatValue(dir.getValue())));

            indexList.add(index);
        }
    }

    /**
     * Adds one index per sub-item present in the category, tagging each with the given category
     * code (1, 2, 4 or 8 from getIndexList). A null category adds nothing; site must be non-null
     * once any item is present.
     */
    private void createIndex(List<WXIndex> indexList, WNIUrlGSon site, int category,
                             WNICategoryGSon categoryGSon, WXTime time) {
        if (categoryGSon == null) {
            return;
        }
        //sun rise set
        if (categoryGSon.getSunrise() != null) {
            WNISubDataGSon vSubData = categoryGSon.getSunrise();
            WXIndex index = setCategoryData(vSubData, 13, category, site.getSun());
            // Sunrise arrives as a bare HH:mm string, parsed in the location's zone and then
            // formatted through the context for display; its numeric value stays 0 in
            // setCategoryData.
            long sunrise = WXMapperUtil.getEpochTime("HH:mm", vSubData.getValue(), time.getTimeZone());
            index.setText(WXMapperUtil.getTimeString(context, sunrise, time.getTimeZone()));
            indexList.add(index);
        }

        if (categoryGSon.getSunset() != null) {
            WNISubDataGSon vSubData = categoryGSon.getSunset();
            WXIndex index = setCategoryData(vSubData, 14, category, site.getSun());
            long sunset = WXMapperUtil.getEpochTime("HH:mm", vSubData.getValue(), time.getTimeZone());
            index.setText(WXMapperUtil.getTimeString(context, sunset, time.getTimeZone()));
            indexList.add(index);
        }

        //UVI
        if (categoryGSon.getUvi() != null) {
            WNISubDataGSon vSubData = categoryGSon.getUvi();
            // Uses the UV page link when it is non-empty, else falls back to the general index
            // page.
            String link = (TextUtils.isEmpty(site.getUv())) ? site.getIndex() : site.getUv();
            indexList.add(setCategoryData(vSubData, 1, category, link));
        }

        //Humidity
        if (categoryGSon.getHumi() != null) {
            WNISubDataGSon vSubData = categoryGSon.getHumi();
            indexList.add(setCategoryData(vSubData, 27, category, site.getHumidity()));
        }

        //Wind
        if (categoryGSon.getWspd() != null) {
            // Same wind handling as addWind but tagged with this category; wdir must be present
            // whenever wspd is.
            WNISubDataGSon spd = categoryGSon.getWspd();
            WNISubDataGSon dir = categoryGSon.getWdir();

            WXIndex index = setCategoryData(spd, 18, category, site.getWind());
            index.setValue(Math.round(WXMapperUtil.getFloatValue(spd.getValue())));
            index.setText(WXMapperUtil.convertWindDirection(WXMapperUtil
                    .getFloatValue(dir.getValue())));

            indexList.add(index);
        }

        //Visibility
        if (categoryGSon.getVisi() != null) {
            WNISubDataGSon vSubData = categoryGSon.getVisi();
            // Visibility links to the general index page, as no dedicated link is read for it.
            WXIndex index = setCategoryData(vSubData, 24, category, site.getIndex());
            index.setValue(WXMapperUtil.getFloatValue(vSubData.getValue()));
            indexList.add(index);
        }

        //PM10
        if (categoryGSon.getPm10() != null) {
            WNISubDataGSon vSubData = categoryGSon.getPm10();
            // PM10, PM2.5 and KHAI all link to the air page; their level comes from the payload's
            // level field through getLifeIndexLevel.
            indexList.add(setCategoryData(vSubData, 16, category, site.getAir()));
        }

        //PM25
        if (categoryGSon.getPm25() != null) {
            WNISubDataGSon vSubData = categoryGSon.getPm25();
            indexList.add(setCategoryData(vSubData, 17, category, site.getAir()));
        }

        //KHAI
        if (categoryGSon.getKhai() != null) {
            WNISubDataGSon vSubData = categoryGSon.getKhai();
            indexList.add(setCategoryData(vSubData, 26, category, site.getAir()));
        }
    }

    /**
     * The theme code serves as both key and id; names come from English/Korean pairs and
     * coordinates are copied as strings.
     */
    private WXLocation createThemeLocation(WNIThemeCityGSon item) {
        WXLocation retObj;
        String key;
        String id;
        String cityName;
        String stateName;
        String countryName;
        String lat;
        String lon;

        key = item.getTheme_cd();
        id = item.getTheme_cd();
        cityName = resourceMapper.getDisplayName(item.getEarea_nm(), item.getArea_nm());
        stateName = resourceMapper.getDisplayName(item.getEstate_nm(), item.getState_nm());
        countryName = resourceMapper.getDisplayName(item.getEmiddle_nm(), item.getMiddle_nm());
        lat = item.getLat();
        lon = item.getLon();

        retObj = new WXLocation.Builder()
                .setPriority(0)
                .setKey(key)
                .setId(id)
                .setLatitude(lat)
                .setLongitude(lon)
                .setCityName(cityName)
                .setStateName(stateName)
                .setCountryName(countryName)
                .build();
        return retObj;
    }

    /**
     * Returns null, not an empty list, when there is no topic or warning; otherwise a single
     * alert. The level must be an integer string, since Integer.valueOf throws
     * NumberFormatException otherwise. Fields the service does not supply are set to empty strings
     * or 0.
     */
    private List<WXAlert> getAlerts(WNICommonLocalGSon wniCommonLocalGSon) {
        if (wniCommonLocalGSon.getTopic() == null || wniCommonLocalGSon.getTopic().getWarning() == null) {
            return null;
        }
        List<WXAlert> list = new ArrayList<>();
        list.add(new WXAlert.Builder()
                .setDetailKey("")
                .setEventDescription(wniCommonLocalGSon.getTopic().getWarning().getTitle())
                .setSeverityCode(Integer.valueOf(wniCommonLocalGSon.getTopic().getWarning().getLevel()))
                .setExpireTime(0L)
                .setIssueTime("")
                .setIssueTimeZone("")
                .setlinkURL(wniCommonLocalGSon.getTopic().getWarning().getUrl())
                .setPhenomena("")
                .setSignificance("")
                .build());

        return list;
    }

    private WXCurrentObservation getCurrentForecast(WNICommonLocalGSon gson) {
        // The provider's weather code is kept as the external code and converted to the app's
        // internal icon code under the "KOR" table.
        int extCurrentCode = WXMapperUtil.getIntValue(gson.getWx());
        int intCurrentCode = WXIconNumConverter.getCode("KOR", extCurrentCode);
        float currentTemp = WXMapperUtil.getTemp(gson.getTemp());
        float currentFeelsLike = WXMapperUtil.getTemp(gson.getFeelTemp());
        float currentMaxTemp = WXMapperUtil.getFloatValue(gson.getMaxt());
        float currentMinTemp = WXMapperUtil.getFloatValue(gson.getMint());
        // The yesterday block must be present for these two reads.
        float currentYesterdayMax = WXMapperUtil.getTemp(gson.getYesterday().getMaxt());
        float currentYesterdayMin = WXMapperUtil.getTemp(gson.getYesterday().getMint());
        // The offset string becomes a zone ID that every later time in this mapping uses, so
        // hourly and daily times share it.
        String tz = WXMapperUtil.getTimeZone(
                WXMapperUtil.getEpochTimeOffset(gson.getCurrentGmtOffset()));
        // The date field (yyyyMMdd) and time field (HH:mm) are joined with a single space to match
        // the pattern.
        long epochTime = WXMapperUtil.getEpochTime(
                "yyyyMMdd HH:mm", gson.getDate() + " " + gson.getTime(), tz);
        // Sunrise and sunset come from detailinfo, which must be present with both values.
        long epochSunrise = WXMapperUtil.getEpochTime(
                "HH:mm", gson.getDetailinfo().getSunrise().getValue(), tz);
        long epochSunset = WXMapperUtil.getEpochTime(
                "HH:mm", gson.getDetailinfo().getSunset().getValue(), tz);
        // Only the exact string "1" marks daylight saving; null or any other value means false.
        boolean isDST = "1".equals(gson.getObsDaylight());

        WXTime time = new WXTime.Builder()
                .setEpochTime(epochTime)
                .setTimeZone(tz)    //time zone derived from the GMT offset
                .setDST(isDST)
                .setSunRiseTime(epochSunrise)
                .setSunSetTime(epochSunset)
                .setUpdateTime(System.currentTimeMillis())
                .setDayOrNight(3)
                .build();

        // The index list is built after the WXTime because sunrise and sunset index texts are
        // formatted in its zone.
        List<WXIndex> indexList = getIndexList(gson, time);

        // Day or night is judged at the time of mapping, not at the observation time; a result of
        // 1 selects the day weather text.
        boolean isDay = (1 == time.isDayOrNight(System.currentTimeMillis()));
        String weatherText = resourceMapper.getWeatherText(extCurrentCode, isDay);
        String narrative = resourceMapper.getNarrative(gson);

        WXCondition condition = new WXCondition.Builder()
                .setExternalCode(extCurrentCode)
                .setInternalCode(intCurrentCode)
                .setTemp(currentTemp)
                .setFeelsLikeTemp(currentFeelsLike)
                .setMaxTemp(currentMaxTemp)
                .setMinTemp(currentMinTemp)
                .setYesterdayMaxTemp(currentYesterdayMax)
                .setYesterdayMinTemp(currentYesterdayMin)
                .setWeatherText(weatherText)
                .setNarrative(narrative)
                .setIndexList(indexList)
                .build();

        WXCurrentObservation observation = new WXCurrentObservation.Builder()
                .setCondition(condition)
                .setTime(time)
                .setWebUrl(gson.getUrls().getForecast())
                .build();
        return observation;
    }

    private List<WXDailyObservation> getDailyForecast(final WNICommonLocalGSon localGSon, final WXTime time) {
        List<WXDailyObservation> list = new ArrayList<>();
        List<WNIDayGSon> dailyGson = getDailyResponse(localGSon);
        // Starts from the current observation time in the location's zone, with hour, minute and
        // millisecond cleared.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(time.getTimeZone()));
        calendar.setTimeInMillis(time.getEpochTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // The first daily entry's month and day anchor the calendar, so that entry must be
        // non-null; the current time only supplies the year.
        int month = WXMapperUtil.getIntValue(dailyGson.get(0).getMon());
        int day = WXMapperUtil.getIntValue(dailyGson.get(0).getDay());

        //check month roll
        int currentMonth = calendar.get(Calendar.MONTH);
        // Handles a year boundary between now and the first entry. Example: now in January (MONTH
        // 0) with an entry month of 12 steps the year back one; now in December (MONTH 11) with an
        // entry month of 1 steps it forward one.
        if (month == 12 && currentMonth == 0) {
            calendar.add(Calendar.YEAR, -1);
        } else if (currentMonth == 11 && month == 1) {
            calendar.add(Calendar.YEAR, 1);
        }

        // Calendar months are zero-based, so payload month 3 becomes MONTH 2.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        String link = "";
        String air_week = "";
        // With no urls both links stay empty; a missing air_week link falls back to the daily link
        // so PM indices still get a page.
        if (localGSon.getUrls() != null) {
            link = localGSon.getUrls().getDaily();
            if (localGSon.getUrls().getAir_week() != null) {
                air_week = localGSon.getUrls().getAir_week();
            } else {
                air_week = link;
            }
        }

        // Each entry takes one day on the shared calendar: getDailyObservation reads the start and
        // then advances a day, and a null entry advances without output, so later entries keep
        // their dates. Example: entries [d0, null, d2] give two observations dated day 0 and day
        // 2.
        for (WNIDayGSon daily : dailyGson) {
            if (daily == null) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                continue;
            }
            list.add(getDailyObservation(daily, calendar, time, link, air_week));
        }

        return list;
    }

    /**
     * Prefers the daily list; when it is null or empty, falls back to the eight fixed fields day0
     * to day7, any of which may be null and are skipped by the caller.
     */
    private List<WNIDayGSon> getDailyResponse(WNICommonLocalGSon weathers) {
        if (weathers.getDaily() == null || weathers.getDaily().isEmpty()) {
            List<WNIDayGSon> list = new ArrayList<>();
            list.add(weathers.getDay0());
            list.add(weathers.getDay1());
            list.add(weathers.getDay2());
            list.add(weathers.getDay3());
            list.add(weathers.getDay4());
            list.add(weathers.getDay5());
            list.add(weathers.getDay6());
            list.add(weathers.getDay7());
            return list;
        } else {
            return weathers.getDaily();
        }
    }

    /**
     * For wind (type 18) the level argument carries the direction in degrees and becomes the level
     * text; other types get empty text. The level code uses both value and integer level, e.g.
     * type 17 with level "3" gives 122.
     */
    private WXIndex getHDIndex(int type, int category, String level, String value, String siteUrl) {
        int iLevel = getLifeIndexLevel(type, WXMapperUtil.getFloatValue(value),
                WXMapperUtil.getIntValue(level));
        String levelText = type == 18 ? WXMapperUtil.convertWindDirection(WXMapperUtil.getFloatValue(level)) : "";

        float fValue = WXMapperUtil.getFloatValue(value);

        return new WXIndex.Builder()
                .setType(type)
                .setCategory(category)
                .setLevel(iLevel)
                .setLevelText(levelText)
                .setValue(fValue)
                .setPriority(0)
                .setWebUrl(siteUrl)
                .setUnit("")
                .build();
    }

    /**
     * Falls back to the thirteen fixed fields hour0 to hour12 when the hourly list is null or
     * empty; those entries may be null.
     */
    private List<WNIHourGSon> getHourlyResponse(WNICommonLocalGSon weathers) {
        if (weathers.getHourly() == null || weathers.getHourly().size() <= 0) {
            List<WNIHourGSon> list = new ArrayList<>();
            list.add(weathers.getHour0());
            list.add(weathers.getHour1());
            list.add(weathers.getHour2());
            list.add(weathers.getHour3());
            list.add(weathers.getHour4());
            list.add(weathers.getHour5());
            list.add(weathers.getHour6());
            list.add(weathers.getHour7());
            list.add(weathers.getHour8());
            list.add(weathers.getHour9());
            list.add(weathers.getHour10());
            list.add(weathers.getHour11());
            list.add(weathers.getHour12());
            return list;
        } else {
            return weathers.getHourly();
        }
    }

    /**
     * Builds indices from four categories with codes 1, 2, 4 and 8, then the precipitation
     * indices, then an extra category-0 wind index; list order follows these calls.
     */
    private List<WXIndex> getIndexList(WNICommonLocalGSon wniCommonLocalGSon, WXTime time) {
        List<WXIndex> indexList = new ArrayList<>();
        WNICategoryGSon lifeIndex = wniCommonLocalGSon.getLifeindex();
        WNICategoryGSon detailInfo = wniCommonLocalGSon.getDetailinfo();
        WNICategoryGSon airCategory = wniCommonLocalGSon.getAir();
        WNICategoryGSon widget = wniCommonLocalGSon.getWidget();

        //Index
        createIndex(indexList, wniCommonLocalGSon.getUrls(), 1, lifeIndex,
                time);
        createIndex(indexList, wniCommonLocalGSon.getUrls(), 2, detailInfo,
                time);
        createIndex(indexList, wniCommonLocalGSon.getUrls(), 4, airCategory, time);
        createIndex(indexList, wniCommonLocalGSon.getUrls(), 8, widget, time);

        addPrecipitation(wniCommonLocalGSon, indexList);
        addWind(detailInfo, wniCommonLocalGSon.getUrls(), indexList);
        return indexList;
    }

    /**
     * The location code serves as both key and id.
     */
    private WXLocation getLocation(WNICommonLocalGSon wniCurrentWeatherGSon) {
        String key = wniCurrentWeatherGSon.getCode();
        String id = wniCurrentWeatherGSon.getCode();
        String cityName = resourceMapper.getDisplayName(wniCurrentWeatherGSon.getCity_en(),
                wniCurrentWeatherGSon.getCity_ko());
        String stateName = resourceMapper.getDisplayName(wniCurrentWeatherGSon.getState_en(),
                wniCurrentWeatherGSon.getState_ko());
        String countryName = resourceMapper.getDisplayName(wniCurrentWeatherGSon.getCountry_en(),
                wniCurrentWeatherGSon.getCountry_ko());
        String lat = wniCurrentWeatherGSon.getLat();
        String lon = wniCurrentWeatherGSon.getLon();

        return new WXLocation.Builder()
                .setPriority(0)
                .setKey(key)
                .setId(id)
                .setLatitude(lat)
                .setLongitude(lon)
                .setCityName(cityName)
                .setStateName(stateName)
                .setCountryName(countryName)
                .build();
    }

    /**
     * A null response gives null. Cities come first with null entries skipped, then theme entries
     * are appended through addThemeCity; either list may be absent.
     */
    private List<WXLocation> getLocationList(WNISearchGSon wniSearchGSon) {
        if (wniSearchGSon == null) {
            return null;
        }

        List<WNICityGSon> items = wniSearchGSon.getCities();
        List<WNIThemeCityGSon> themes = wniSearchGSon.getThemes();
        List<WXLocation> list = new ArrayList<>();

        if (items != null) {
            for (WNICityGSon item : items) {
                if (item == null) {
                    // skip empty entries
                    continue;
                }

                String key = item.getRegion_key();
                String id = item.getRegion_key();
                String cityName;
                String stateName;
                String countryName;
                String lat;
                String lon;

                cityName = resourceMapper.getDisplayName(item.getEcity(), item.getKcity());
                stateName = resourceMapper.getDisplayName(item.getEstate(), item.getKstate());
                countryName = resourceMapper.getDisplayName(item.getEcountry(), item.getKcountry());
                lat = item.getLat();
                lon = item.getLon();

                WXLocation location = new WXLocation.Builder()
                        .setPriority(0)
                        .setKey(key)
                        .setId(id)
                        .setLatitude(lat)
                        .setLongitude(lon)
                        .setCityName(cityName)
                        .setStateName(stateName)
                        .setCountryName(countryName)
                        .build();
                list.add(location);
            }
        }

        if (themes != null) {
            addThemeCity(list, themes);
        }
        return list;
    }

    /**
     * Only the overall probability and amount come from the input; rain, snow and hail parts are
     * fixed at zero. A null prec gives amount 0.0, which is how daily callers, who pass null, get
     * no amount.
     */
    private WXPrecipitation getPrecipitation(String pop, String prec) {
        int probability = WXMapperUtil.getIntValue(pop);
        int rainProbability = 0;
        int snowProbability = 0;
        int hailAmount = 0;
        double precipitationAmount = (prec != null) ? WXMapperUtil.getDoubleValue(prec) : 0.0;
        double rainAmount = 0.0;
        double snowAmount = 0.0;
        double hailAmountDouble = 0.0;

        return new WXPrecipitation.Builder()
                .setPrecipitationProbability(probability)
                .setRainProbability(rainProbability)
                .setSnowProbability(snowProbability)
                .setHailAmount(hailAmount)
                .setPrecipitationAmount(precipitationAmount)
                .setRainAmount(rainAmount)
                .setSnowAmount(snowAmount)
                .setHailAmount(hailAmountDouble)
                .build();
    }

    /**
     * Collects menus in this order: service menus, radar and news from the topic, a broadcast
     * menu, then the air week page.
     */
    @TargetApi(24)
    private List<WXWebMenu> getWebMenus(WNICommonLocalGSon wniCommonLocalGSon) {
        List<WXWebMenu> list = new ArrayList<>();

        if (wniCommonLocalGSon.getWebmenus() != null && !wniCommonLocalGSon.getWebmenus().isEmpty()) {
            // Each service menu keeps its type and gets a display title from the English and
            // Korean titles, with update time 0.
            for (WNIWebMenuGson webmenu : wniCommonLocalGSon.getWebmenus()) {
                list.add(new WXWebMenu(webmenu.getType(),
                        resourceMapper.getDisplayName(webmenu.getTitle_eng(), webmenu.getTitle()),
                        webmenu.getImage(), webmenu.getUrl(), 0L));
            }
        }

        if (wniCommonLocalGSon.getTopic() != null) {
            // When a topic exists, its radar and news list must be non-null; radar becomes a type
            // 5 menu holding only a thumbnail, and each news item a type 4 menu.
            WNIRadarGSon radar = wniCommonLocalGSon.getTopic().getRadar();
            list.add(new WXWebMenu(5, "", radar.getThumbnail(), "", 0L));
            for (WNINewsGSon news : wniCommonLocalGSon.getTopic().getNews()) {
                list.add(new WXWebMenu(4, news.getTitle(), news.getThumbnail(), news.getUrl(),
                        0L));
            }
        }

        // When hasidx is "1", a type 1 broadcast menu is added only if none came from the service
        // list, so that type never appears twice from this step; it is the only menu stamped with
        // the current time.
        if ("1".equals(wniCommonLocalGSon.getHasidx())) {
            boolean isHasItem = false;
            for (WXWebMenu item : list) {
                if (1 == item.getType()) {
                    isHasItem = true;
                }
            }
            if (!isHasItem) {
                list.add(new WXWebMenu(1, resourceMapper.getDisplayName("Broadcast", "날씨방송"), "", wniCommonLocalGSon.getUrls().getBroadcast(), System.currentTimeMillis()));
            }
        }

        // urls must be non-null here; an air week link adds a type 6 menu carrying only that URL.
        if (wniCommonLocalGSon.getUrls().getAir_week() != null) {
            list.add(new WXWebMenu(6, "", "", wniCommonLocalGSon.getUrls().getAir_week(), 0L));
        }

        return list;
    }

    /**
     * Builds the common index from a sub-item: value parsed as float except for sunrise and
     * sunset, level from getLifeIndexLevel using the payload level (0 if absent), and priority
     * from the payload. Callers may then overwrite value or text.
     */
    private WXIndex setCategoryData(WNISubDataGSon inData, int type, int category, String link) {
        float ftValue = 0F;
        // sunrise and sunset carry no numeric value
        if (type != 13 && type != 14) {
            ftValue = WXMapperUtil.getFloatValue(inData.getValue());
        }

        int inLevel = inData.getLevel() != null ? WXMapperUtil.getIntValue(inData.getLevel()) : 0;
        // For types without a mapping in getLifeIndexLevel the level becomes 0 whatever the
        // payload says.
        int level = getLifeIndexLevel(type, ftValue, inLevel);
        int priority = WXMapperUtil.getIntValue(inData.getPriority());

        WXIndex index = new WXIndex.Builder()
                .setType(type)
                .setCategory(category)
                .setLevel(level)
                .setLevelText("")
                .setValue(ftValue)
                .setPriority(priority)
                .setWebUrl(link)
                .setUnit("")
                .build();

        return index;
    }

    /**
     * Uses the calendar's current time as this day's start, then moves the calendar one day ahead;
     * getDailyForecast relies on this side effect to date the next entry.
     */
    public WXDailyObservation getDailyObservation(WNIDayGSon dailyItem,
                                                  Calendar currentCal, WXTime current, String logo, String air_logo) {
        long startTime = currentCal.getTimeInMillis();
        currentCal.add(Calendar.DAY_OF_MONTH, 1);
        String timezone = current.getTimeZone();
        long sunRiseTime = WXMapperUtil.getEpochTime("HH:mm", dailyItem.getSunrise(), timezone);
        long sunSetTime = WXMapperUtil.getEpochTime("HH:mm", dailyItem.getSunset(), timezone);

        WXTime time = new WXTime.Builder()
                .setEpochTime(startTime)
                .setTimeZone(current.getTimeZone())
                .setUpdateTime(current.getUpdateTime())
                .setSunRiseTime(sunRiseTime)
                .setSunSetTime(sunSetTime)
                .setDayOrNight(3)
                .build();

        float maxTemp = WXMapperUtil.getFloatValue(dailyItem.getMaxt());
        float minTemp = WXMapperUtil.getFloatValue(dailyItem.getMint());

        // Day and night codes are converted separately; both conditions share the same
        // temperatures and the same index list object.
        int dayExtCode = WXMapperUtil.getIntValue(dailyItem.getWx_day());
        int dayIntCode = WXIconNumConverter.getCode("KOR", dayExtCode);
        int nightExtCode = WXMapperUtil.getIntValue(dailyItem.getWx_night());
        int nightIntCode = WXIconNumConverter.getCode("KOR", nightExtCode);

        List<WXIndex> indexList = new ArrayList<>();

        // PM indices are added only when the value string is non-empty, and link to the air week
        // page passed as air_logo.
        if (!TextUtils.isEmpty(dailyItem.getPm10())) {
            indexList.add(getHDIndex(16, 0, dailyItem.getPm10Level(), dailyItem.getPm10(), air_logo));
        }

        if (!TextUtils.isEmpty(dailyItem.getPm25())) {
            indexList.add(getHDIndex(17, 0, dailyItem.getPm25Level(), dailyItem.getPm25(), air_logo));
        }

        // Daily entries give only a probability, so one type-0 index is added, with no link.
        WXPrecipitation precipitation = getPrecipitation(
                dailyItem.getPop(), null);
        indexList.add(new WXIndex.Builder()
                .setPriority(0)
                .setType(0)
                .setCategory(2)
                .setValue(precipitation.getProbability())
                .setLevel(precipitation.getProbabilityType())
                .build());

        String descDay = resourceMapper.getWeatherText(dayExtCode, true);
        WXCondition condition = new WXCondition.Builder()
                .setExternalCode(dayExtCode)
                .setInternalCode(dayIntCode)
                .setMaxTemp(maxTemp)
                .setMinTemp(minTemp)
                .setIndexList(indexList)
                .setWeatherText(descDay)
                .setNarrative("")
                .build();

        String descNight = resourceMapper.getWeatherText(nightExtCode, false);
        WXCondition nightCondition = new WXCondition.Builder()
                .setExternalCode(nightExtCode)
                .setInternalCode(nightIntCode)
                .setMaxTemp(maxTemp)
                .setMinTemp(minTemp)
                .setIndexList(indexList)
                .setWeatherText(descNight)
                .setNarrative("")
                .build();

        WXObservation observation = new WXObservation.Builder()
                .setCondition(condition)
                .setTime(time)
                .setWebUrl(logo)
                .build();

        // The day condition becomes the main observation and the night condition is attached
        // through the daily builder.
        WXDailyObservation dailyObservation = new WXDailyObservation.DailyBuilder(observation.getParam())
                .setNightCondition(nightCondition)
                .build();

        return dailyObservation;
    }

    /**
     * Maps each hourly entry in order with the same Calendar and current WXTime; a null entry maps
     * to null and that null is still added to the list.
     */
    public List<WXHourlyObservation> getHourlyForecast(WNICommonLocalGSon weathers, WXTime current) {
        List<WXHourlyObservation> hourLyList = new ArrayList<>();

        // The calendar is created in the location's zone and passed to each entry, where
        // getEpochTime receives it with the entry's day start and hour.
        Calendar currentCal = Calendar.getInstance(TimeZone.getTimeZone(current.getTimeZone()));
        String siteLogo = "";

        if (weathers.getUrls() != null) {
            siteLogo = weathers.getUrls().getHourly();
        }

        List<WNIHourGSon> hourlyResponse = getHourlyResponse(weathers);
        for (WNIHourGSon hourLyItem : hourlyResponse) {
            hourLyList.add(getHourlyObservation(hourLyItem, currentCal, current, siteLogo));
        }
        return hourLyList;
    }

    public WXHourlyObservation getHourlyObservation(WNIHourGSon hour, Calendar currentCal,
                                                    WXTime current, String logo) {
        if (hour == null) {
            return null;
        }
        // The hour's own date is parsed to the start of that day in the location's zone, then its
        // hour value is applied to get the entry's start time.
        long startOfDay = WXMapperUtil.getEpochTime("yyyyMMdd", hour.getDate(),
                current.getTimeZone());
        long startTime = WXMapperUtil.getEpochTime(currentCal, startOfDay,
                WXMapperUtil.getIntValue(hour.getHour()));

        // Sunrise and sunset are those of the current observation, so every hourly entry, even one
        // on the next day, is judged day or night against those times.
        WXTime time = new WXTime.Builder()
                .setEpochTime(startTime)
                .setTimeZone(current.getTimeZone())
                .setDST(current.isDST())
                .setSunRiseTime(current.getSunRiseTime())
                .setSunSetTime(current.getSunSetTime())
                .setUpdateTime(current.getUpdateTime())
                .setDayOrNight(WXTime.checkDayOrNight(startTime, current.getSunRiseTime(), current.getSunSetTime()))
                .build();

        int iCode = WXMapperUtil.getIntValue(hour.getWx());
        int temp = WXIconNumConverter.getCode("KOR", iCode);
        float fTemp = WXMapperUtil.getFloatValue(hour.getTemp());
        List<WXIndex> indexList = new ArrayList<>();

        // Wind passes the 0-360 direction as the level argument so getHDIndex turns it into
        // direction text; humidity below passes the same string as level and value.
        indexList.add(getHDIndex(18, 0, hour.getWdir_360(), hour.getWspd(), logo));
        if (!TextUtils.isEmpty(hour.getPm25f())) {
            indexList.add(getHDIndex(17, 0, hour.getPm25Level(), hour.getPm25f(), logo));
        }
        indexList.add(getHDIndex(27, 0, hour.getHumi(), hour.getHumi(), logo));

        // Hourly entries give both probability and amount, so types 0 and 47 are added, without
        // links.
        WXPrecipitation precipitation = getPrecipitation(
                hour.getPop(), hour.getPrec());
        indexList.add(new WXIndex.Builder()
                .setPriority(0)
                .setType(0)
                .setCategory(2)
                .setValue(precipitation.getProbability())
                .setLevel(precipitation.getProbabilityType())
                .build());
        indexList.add(new WXIndex.Builder()
                .setPriority(0)
                .setType(47)
                .setCategory(2)
                .setValue((float) precipitation.getAmount())
                .setLevel(precipitation.getProbabilityType())
                .build());

        // Chooses the day or night text by whether the entry's start time is reported as day (1).
        String desc = resourceMapper.getWeatherText(iCode, 1 == time.isDayOrNight(startTime));

        WXCondition condition = new WXCondition.Builder()
                .setExternalCode(iCode)
                .setInternalCode(temp)
                .setTemp(fTemp)
                .setIndexList(indexList)
                .setWeatherText(desc)
                .setNarrative("")
                .build();

        WXObservation observation = new WXObservation.Builder()
                .setCondition(condition)
                .setTime(time)
                .setWebUrl(logo)
                .build();

        WXHourlyObservation hourlyObservation = new WXHourlyObservation.Builder(observation.getParam())
                .build();

        return hourlyObservation;
    }

    /**
     * Maps a type and its value or payload level to a level code: UV uses the float value, PM10,
     * PM2.5 and KHAI use the integer level, and every other type returns 0.
     */
    public int getLifeIndexLevel(int index, float value, int level) {
        int lifeIndex = 0;
        switch (index) {
            // UV index
            case 1:
                // UV buckets: 0-2 gives 112, 3-5 gives 113, 6-7 gives 114, 8-10 gives 115, and
                // anything above 10 gives 116.
                if (value <= 2) {
                    // Bounds are inclusive and checked on floats, so 2.5 falls to 113 and 7.3 to
                    // 115.
                    lifeIndex = 112;
                } else if (value <= 5) {
                    lifeIndex = 113;
                } else if (value <= 7) {
                    lifeIndex = 114;
                } else if (value <= 10) {
                    lifeIndex = 115;
                } else if (value > 10) {
                    lifeIndex = 116;
                }
                break;

            // PM10, PM2.5, KHAI
            case 16:
            case 17:
            case 26:
                // Higher payload levels map to lower codes, from 1 giving 125 down to 4 giving
                // 121. Any other level, including 0 from a missing level, is logged and gives 0.
                if (level == 1) {
                    lifeIndex = 125;
                } else if (level == 2) {
                    lifeIndex = 124;
                } else if (level == 3) {
                    lifeIndex = 122;
                } else if (level == 4) {
                    lifeIndex = 121;
                } else {
                    SLog.e("", "out of " + index
                            + " level range : " + level);
                }
                break;

            default:
        }

        return lifeIndex;
    }


    /**
     * data must be non-empty, since the home link is read from the first content item; type 1
     * marks this as video content.
     */
    @Override
    public WXWebContent getVideoList(List<WNIContentGson> data) {
        List<WXWebContentInfo> contents = new ArrayList<>();
        // Only the first three entries are used. A list shorter than three uses all its entries.
        for (WNIContentGson c : data.subList(0, Math.min(3, data.size()))) {
            WXWebContentInfo content = new WXWebContentInfo.Builder()
                    .setImage(c.getThumbnail())
                    .setTitle(c.getTitle())
                    .setUrl(c.getUrl())
                    .build();
            contents.add(content);
        }

        return new WXWebContent.Builder()
                .setType(1)
                .setHome(contents.get(0).getUrl())
                .setContent(contents)
                .setUpdateTime(System.currentTimeMillis())
                .build();
    }
}
