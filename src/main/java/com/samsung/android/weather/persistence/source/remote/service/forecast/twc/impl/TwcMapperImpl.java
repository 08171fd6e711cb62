/*
 * Turns TWC response objects parsed by GSON into the app's domain entities: a full Weather per
 * location, WXLocation lists for search, a video WXWebContent and a WXWebInsight. local feeds
 * getWeather, which first maps the location point and then builds the current observation, the
 * hourly and daily lists, the web menus, the alerts and the insight from the same
 * TWCCommonLocalGSon. The current observation reads the current-observation block, the first daily
 * forecast entry, the location point, the links, the pollen, run and drive life-index blocks and
 * the air-quality block, so all of these must be present. Static helpers decide whether DST is in
 * force and pick a time zone, and those results feed the time fields and the sunrise and sunset
 * texts. The only instance state is the Context, which is used for time formatting.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.twc.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.weather.domain.content.forecastprovider.code.TWCAlertColorCode;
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
import com.samsung.android.weather.infrastructure.system.lib.WXPropertiesInterface;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCInsightContentGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCLocationPointForMapURLGson;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCSearchGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub.TwcAlert;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub.TwcV3CmsPartnerPlaylist;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub.TwcV3alertsHeadlines;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCDaynNightGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCDrivingDifficultyIndexCurrentGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCForecastDayGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCForecastHourGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLinksGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLocationGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLocationPointGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCObservationCurrentGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCPollenForecast12HourGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCRunWeatherIndex1HourGSon;
import com.samsung.android.weather.persistence.source.remote.service.WXMapperUtil;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.TwcMapper;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXIconNumConverter;

import java.net.URI;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Each public method builds fresh result objects, and the only field is the Context, so calls
 * don't depend on one another's order.
 */
public class TwcMapperImpl implements TwcMapper {
    /**
     * The first two %s slots take the latitude and longitude after rounding to half steps, and the
     * third takes the language. The image size and map product are fixed in the query.
     */
    private static final String URL_FORMAT_RADAR_IMG = "https://api.weather.com/v2/maps/dynamic?geocode=%s,%s&language=%s&h=320&w=568&lod=7&a=0&product=twcRadarHcMosaic&apiKey=YOUR_API_KEY";
    private static final String PRECIP_TYPE_RAIN = "rain";
    private static final String PRECIP_TYPE_SNOW = "snow";
    private static final String PRECIP_TYPE_PRECIP = "precip";

    /**
     * 365 days in milliseconds (365 × 86,400,000). isDaylight uses it to shift one end of a
     * reversed DST range.
     */
    private static final long ONE_YEAR = 31536000000L;

    /**
     * Read only by getIndexList, where WXMapperUtil.getTimeString formats the sunrise and sunset
     * times.
     */
    Context context;

    public TwcMapperImpl(Context context) {
        this.context = context;
    }

    /**
     * gson must be non-null. Each entry becomes a WXWebContentInfo that carries the first image
     * variant, the title and a site URL tagged with the partner parameter and the device sales
     * code.
     */
    @Override
    public WXWebContent getVideoList(List<TwcV3CmsPartnerPlaylist> gson) {
        List<WXWebContentInfo> result = new ArrayList<>();
        // At most the first three playlist entries are shown, and fewer if the playlist is shorter.
        List<TwcV3CmsPartnerPlaylist> buf = gson.subList(0, Math.min(3, gson.size()));

        for (TwcV3CmsPartnerPlaylist contents : buf) {
            String url = contents.getUrl();
            url = url.contains("par=partner_widget") ? "https://weather.com" + url : "https://weather.com" + url + "?par=partner_widget";
            // replace rewrites every occurrence of the marker, so the example becomes
            // "...?par=partner_widget_" followed by the sales code.
            url = url.replace("par=partner_widget", "par=partner_widget_"+WXPropertiesInterface.get().getSalesCode());

            // getVariants() must be non-null, because its first image is read without a check.
            WXWebContentInfo info = new WXWebContentInfo.Builder()
                    .setImage(contents.getVariants().get0())
                    .setTitle(contents.getTitle())
                    .setUrl(url)
                    .build();
            result.add(info);
        }

        // The first video's URL doubles as the home link. This requires at least one entry.
        return new WXWebContent.Builder()
                .setType(1)
                .setHome(result.get(0).getUrl())
                .setContent(result)
                .setUpdateTime(System.currentTimeMillis())
                .build();
    }

    /**
     * Shares getLocationList with autocomplete, so the result is null when the response or its
     * location list is null.
     */
    @Override
    public List<WXLocation> search(TWCSearchGSon twcSearchGSon) {
        List<WXLocation> locations = getLocationList(twcSearchGSon);
        return locations;
    }

    /**
     * Returns null for a null response or when the location point is missing, as getWeather
     * decides.
     */
    @Override
    public Weather local(TWCCommonLocalGSon twcCommonLocalGSons) {
        return getWeather(twcCommonLocalGSons);
    }

    /**
     * A null input list gives an empty list. Responses that map to null are dropped, so the result
     * can be shorter than the input and positions need not line up.
     */
    @Override
    public List<Weather> locals(List<TWCCommonLocalGSon> twcCommonLocalGSon) {
        List<Weather> result = new ArrayList<>();
        if (twcCommonLocalGSon != null) {
            for (TWCCommonLocalGSon localGSon : twcCommonLocalGSon) {
                Weather weather = local(localGSon);
                if (weather != null) {
                    result.add(weather);
                }
            }
        }
        return result;
    }

    /**
     * A null input gives null. Without a covid19 block the insight still comes back with a fresh,
     * unfilled Major and the current time as its update time.
     */
    @Override
    public WXWebInsight getInsightContent(TWCInsightContentGson insightContent) {
        if (insightContent == null) {
            return null;
        }
        WXWebInsightContent.Major major = new WXWebInsightContent.Major();

        // Two fixed entries are produced, one for confirmed cases and one for deaths, with empty
        // sub-descriptions.
        TWCInsightContentGson.Covid19Gson covid19Gson = insightContent.covid19;
        if (covid19Gson != null) {
            List<WXWebInsightContent.MajorContent> majorContents = new ArrayList<>();
            WXWebInsightContent.MajorContent majorContent = new WXWebInsightContent.MajorContent();
            majorContent.title = "Confirmed Cases";
            // NumberFormat.getInstance() follows the default locale, so 12345 shows as "12,345"
            // under an English locale.
            majorContent.description = NumberFormat.getInstance().format(covid19Gson.dailyNewCases);
            majorContent.subDescription = "";
            majorContents.add(majorContent);

            majorContent = new WXWebInsightContent.MajorContent();
            majorContent.title = "Deaths";
            majorContent.description = NumberFormat.getInstance().format(covid19Gson.dailyNewDeaths);
            majorContent.subDescription = "";
            majorContents.add(majorContent);

            major.contentName = "COVID - 19";
            major.contents = majorContents;
            major.locationName = covid19Gson.locationName;
            major.url = covid19Gson.url;
            major.subUrl = covid19Gson.sourceUrl;
            major.reportDate = covid19Gson.dailyNewReportDate;
        }

        WXWebInsight insight = new WXWebInsight();
        insight.updateTime = System.currentTimeMillis();
        insight.major = major;
        return insight;
    }

    @Override
    public List<WXLocation> autocomplete(TWCSearchGSon twcSearchGSon) {
        List<WXLocation> locations = getLocationList(twcSearchGSon);
        return locations;
    }

    /**
     * Element 0 is the filled radar image URL and element 1 is always empty. Float.valueOf throws
     * NumberFormatException when a coordinate string isn't numeric.
     */
    @Override
    public String[] getRadar(TWCLocationPointForMapURLGson gson, String language) {
        String[] result = new String[2];
        String radar = String.format(URL_FORMAT_RADAR_IMG,
                roundToHalfStepValue(Float.valueOf(gson.getTWCLocationPointGSon().getLocation().getLatitude())),
                roundToHalfStepValue(Float.valueOf(gson.getTWCLocationPointGSon().getLocation().getLongitude())), language
        );
        result[0] = radar;
        result[1] = "";
        return result;
    }

    /**
     * Doubles the value, rounds it to the nearest whole number and halves it again. 37.26 → 74.52
     * → 75 → 37.5, and -122.3 → -244.6 → -245 → -122.5. Math.round rounds a .5 upward, so -244.5
     * becomes -244.
     */
    private float roundToHalfStepValue(float customValue) {
        return ((float)Math.round(customValue * 2)) / 2;
    }

    /**
     * A null or empty link falls back to makeDefaultURL with the location key and the "today"
     * page.
     */
    private String getWebUrl(String webUrl, String key) {
        Locale current = Locale.getDefault();
        webUrl = (webUrl != null && webUrl.length() != 0) ? webUrl : makeDefaultURL(current.getDisplayLanguage(), key, "today");
        return webUrl;
    }

    private String appendDetailKeyToAlertURI(String url, String detailKey) {
        try {
            URI oldURI = new URI(url);

            // The existing query is kept, and '&' is added only when that query is non-empty, so a
            // URL with no query gets "?detailKey=..." alone.
            StringBuilder newQuery = new StringBuilder(oldURI.getQuery() == null ? "" : oldURI.getQuery());
            if (newQuery.length() > 0) {
                newQuery.append('&');
            }

            newQuery.append(URLEncoder.encode("detailKey", "UTF-8")).append('=').append(URLEncoder.encode(detailKey, "UTF-8"));

            URI newURI = new URI(oldURI.getScheme(), oldURI.getAuthority(), oldURI.getPath(), newQuery.toString(), oldURI.getFragment());
            return newURI.toString();
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Returns null when the headline block is missing and an empty list when it has no alerts.
     * Each alert's link is left "" when webAlertUrl is empty.
     */
    private List<WXAlert> getAlerts(TWCCommonLocalGSon twcCommonLocalGSon, String webAlertUrl) {
        List<WXAlert> alerts = null;
        TwcV3alertsHeadlines gson = twcCommonLocalGSon.getV3alertsHeadlines();
        if (gson != null) {
            List<TwcAlert> alertGsonArr = gson.getAlerts();
            alerts = new ArrayList<>();
            // getAlerts() must be non-null once the headline block exists, because it is iterated
            // directly.
            for (TwcAlert alert : alertGsonArr) {
                String linkUrl = "";
                if (!TextUtils.isEmpty(webAlertUrl)) {
                    linkUrl = this.appendDetailKeyToAlertURI(webAlertUrl, alert.getDetailKey());
                }

                // Countries that TWCAlertColorCode treats as European share the key "EU", so one
                // table row serves all of them.
                String countryCode = alert.getCountryCode();
                if (TWCAlertColorCode.isEurope(alert.getCountryCode()))
                    countryCode = "EU";

                // The lookup key is phenomena, significance and country. With no matching row, the
                // alert's own severity code becomes the color code.
                Integer colorCode = TWCAlertColorCode.TABLE.get(new TWCAlertColorCode.colorCodeKey(
                        alert.getPhenomena(),
                        alert.getSignificance(),
                        countryCode));
                if (colorCode == null) {
                    colorCode = alert.getSeverityCode();
                } else {
                    SLog.d("", "colorCode is null - phenomena : " + alert.getPhenomena() + " significance : " + alert.getSignificance());
                }

                // The UTC expire time is narrowed to an int with intValue(), and the severity slot
                // gets the resolved color code.
                WXAlert wxAlert = new WXAlert.Builder()
                .setDetailKey(alert.getDetailKey())
                .setEventDescription(alert.getEventDescription())
                .setSeverityCode(colorCode.intValue())
                .setExpireTime(alert.getExpireTimeUTC().intValue())
                .setIssueTime(alert.getIssueTimeLocal())
                .setIssueTimeZone(alert.getIssueTimeLocalTimeZone())
                .setlinkURL(linkUrl)
                .setPhenomena(alert.getPhenomena())
                .setSignificance(alert.getSignificance())
                .build();
                alerts.add(wxAlert);
            }
        }

        return alerts;
    }

    /**
     * Always returns a non-null, mutable list, because getWeather appends the radar menu to it. Up
     * to the first three playlist entries become type-4 menus.
     */
    private List<WXWebMenu> getCmsPlaylist(TWCCommonLocalGSon twcCommonLocalGSon) {
        List<WXWebMenu> menus = new ArrayList<>();

        List<TwcV3CmsPartnerPlaylist> gsonArr = twcCommonLocalGSon.getV3CmsPartnerPlaylist();
        if (gsonArr != null) {
            int maxMenuCount = 3;
            if (gsonArr.size() < 3)
                maxMenuCount = gsonArr.size();

            for (int i = 0; i < maxMenuCount; i++) {
                // Unlike getVideoList, these URLs get only the host prefix and no partner
                // parameter, and formatting with "%s" leaves the string unchanged.
                String url = "https://weather.com";
                url += (gsonArr).get(i).getUrl();
                url = String.format("%s", url);

                WXWebMenu menu = new WXWebMenu(4,
                        (gsonArr).get(i).getTitle(),
                        (gsonArr).get(i).getVariants().get0(),
                        url,
                        0L);
                menus.add(menu);
            }
        }

        return menus;
    }

    /**
     * The current-observation block must be non-null, and the daily forecast list must have at
     * least one entry, because get(0) is read without a check.
     */
    private WXCondition getCurrentCondition(TWCCommonLocalGSon twcCommonLocalGSon, String webUrl) {
        TWCObservationCurrentGSon gson = twcCommonLocalGSon.getTWCObservationCurrentGSon();

        int iconNum = gson.getIconCode();
        int internalCode = WXIconNumConverter.getCode("TWC", iconNum);
        float temperature = gson.getTemperature();
        float feelsLikeTemperature = gson.getTemperatureFeelsLike();
        float tempMax;
        // Today's forecast supplies the maximum when it has one. Otherwise the observed maximum
        // since 7 AM stands in, and the minimum always comes from that daily entry.
        TWCForecastDayGSon gsonDailyFcst = twcCommonLocalGSon.getTWCDailyForecastGSon().getTWCForecastGSons().get(0);
        if (gsonDailyFcst.getMaxTemp() != null) {
            tempMax = gsonDailyFcst.getMaxTemp();
        } else {
            tempMax = gson.getTemperatureMaxSince7Am();
        }
        float tempMin = gsonDailyFcst.getMinTemp();
        // The previous-day slots are filled from the observation's 24-hour maximum and minimum.
        float yesterdayMax = gson.getTemperatureMax24Hour();
        float yesterdayMin = gson.getTemperatureMin24Hour();
        String weatherText = gson.getWxPhraseLong() == null ? "" : gson.getWxPhraseLong();
        String narrative = "";

        // Builds the full current index list, so the whole life-index and air-quality set rides on
        // the current condition.
        List<WXIndex> indexList = getIndexList(twcCommonLocalGSon, webUrl);

        WXCondition condition = new WXCondition.Builder()
        .setExternalCode(iconNum)
        .setInternalCode(internalCode)
        .setTemp(temperature)
        .setFeelsLikeTemp(feelsLikeTemperature)
        .setMaxTemp(tempMax)
        .setMinTemp(tempMin)
        .setYesterdayMaxTemp(yesterdayMax)
        .setYesterdayMinTemp(yesterdayMin)
        .setWeatherText(weatherText)
        .setNarrative(narrative)
        .setIndexList(indexList)
        .build();
        return condition;
    }

    /**
     * Builds the per-hour indexes with category 0. getPrecipitation never returns null for a
     * non-null hour, so every hour holds wind, humidity, precipitation probability and amount
     * (four entries), plus golf with category 1 when a golf index exists (five).
     */
    private List<WXIndex> getIndexList(TWCForecastHourGSon twcForecastGSon, String webUrl) {
        List<WXIndex> ret = new ArrayList<>();

        if (twcForecastGSon == null)
            return ret;

        // Type 18 carries the wind speed as its value and the cardinal direction as its text, and
        // type 27 carries the relative humidity.
        WXIndex wind = getIndex(18, 0, twcForecastGSon.getWspd(), twcForecastGSon.getWdirCardinal(), 0, webUrl);
        ret.add(wind);

        WXIndex humidity = getIndex(27, 0, twcForecastGSon.getRh(), null, 0, webUrl);
        ret.add(humidity);

        WXPrecipitation precipitation = getPrecipitation(twcForecastGSon);
        if (precipitation != null) {
            WXIndex precipProbabilityHour = getIndex(0, 0, precipitation.getProbability(), null, precipitation.getProbabilityType(), webUrl);
            ret.add(precipProbabilityHour);

            // Type 47 carries the summed precipitation amount, cast to float.
            WXIndex precipAmountHour = getIndex(47, 0, (float) precipitation.getAmount(), null, precipitation.getProbabilityType(), webUrl);
            ret.add(precipAmountHour);
        }

        if(twcForecastGSon.getGolfIndex() != null)
            ret.add(getIndex(44, 1, twcForecastGSon.getGolfIndex().intValue(), twcForecastGSon.getGolfCategory(), 0, webUrl));

        return ret;
    }

    /**
     * The parameter names don't follow the setters. index goes to category, levelIndex to level,
     * category to level text and level to value. Tracing getIndex(44, 1, 7, "Good", 0, url) gives
     * type 44, category 1, level 0, text "Good" and value 7. The unit is always "".
     */
    private WXIndex getIndex(int key, int index, float level, String category, int levelIndex, String webUrl) {
        WXIndex wxIndex = new WXIndex.Builder()
        .setType(key)
        .setCategory(index)
        .setLevel(levelIndex)
        .setLevelText(category)
        .setValue(level)
        .setWebUrl(webUrl)
        .setUnit("")
        .build();
        return wxIndex;
    }

    /**
     * The place id fills both key and id. The city name falls back to the admin district only when
     * the display name is null, not when it is empty.
     */
    private WXLocation getLocation(TWCLocationGSon twcLocationGSon) {
        String key = twcLocationGSon.getPlaceId();
        String id = twcLocationGSon.getPlaceId();
        String lat = twcLocationGSon.getLatitude();
        String lon = twcLocationGSon.getLongitude();
        String name = twcLocationGSon.getDisplayName() != null ? twcLocationGSon.getDisplayName() : twcLocationGSon.getAdminDistrict();
        String state = twcLocationGSon.getAdminDistrict();
        String country = twcLocationGSon.getCountry();
        return new WXLocation.Builder().setPriority(0)
                .setKey(key)
                .setId(id)
                .setLatitude(lat)
                .setLongitude(lon)
                .setCityName(name)
                .setStateName(state)
                .setCountryName(country)
                .build();
    }

    /**
     * The location is mapped first because its key builds the default web URL and a missing
     * location point ends the mapping with null. Each link slot falls back to "" when the links
     * block is null, but the hourly, daily and current-observation blocks are dereferenced without
     * checks.
     */
    private Weather getWeather(TWCCommonLocalGSon twcCommonLocalGSon) {
        if (twcCommonLocalGSon != null) {
            Weather weather;
            TWCLinksGSon links = twcCommonLocalGSon.getTWCLinksGSon();
            TWCLocationPointGSon pointGSon = twcCommonLocalGSon.getTWCLocationPointGSon();
            WXLocation wxLocation = null;
            if (pointGSon != null) {
                wxLocation = this.getLocation(pointGSon.getLocation());
            }

            if (wxLocation == null) {
                SLog.e("", "Failed to parse the location data!");
                return null;
            }

            WXCurrentObservation currentObservation = this.getCurrentObservation(twcCommonLocalGSon, wxLocation.getKey());

            // Hourly entries link to the hourly forecast page, with a per-entry fragment added in
            // getHourlyForecast.
            List<WXHourlyObservation> hourlyForecastList = this.getHourlyForecast(twcCommonLocalGSon.getTWCHourlyForecastGSon().getTWCForecastHourGSons(),
                    links != null ? links.getWebForecastHourly() : "");
            // Passed down as the fallback maximum for any day whose forecast has no maximum.
            int maxTempFrom7AM = twcCommonLocalGSon.getTWCObservationCurrentGSon().getTemperatureMaxSince7Am();
            List<WXDailyObservation> dailyForecastList = this.getDailyForecast(twcCommonLocalGSon.getTWCDailyForecastGSon().getTWCForecastGSons(),
                    maxTempFrom7AM,
                    links != null ? links.getWebForecastDaily10() : "");

            List<WXWebMenu> menus = getCmsPlaylist(twcCommonLocalGSon);
            List<WXAlert> alerts = getAlerts(twcCommonLocalGSon, links != null ? links.getWebSevereLocalAlerts() : "");

            // Added after the playlist menus, so the type-5 radar menu always comes last and
            // exists even when the playlist is missing.
            menus.add(new WXWebMenu(5,"","",
                    links != null ? links.getWebRadar() : "",
                    0L));
            // Returns null when the response has no insight block.
            WXWebInsight insight = getInsightContent(twcCommonLocalGSon.getInsightContentGson());

            weather = (new Weather.Builder()).setLocation(wxLocation)
                    .setCurrentObservation(currentObservation)
                    .setHasIdx("1")
                    .setProviderName("TWC")
                    .setHourlyObservations(hourlyForecastList)
                    .setDailyObservations(dailyForecastList)
                    .setWebMenus(menus)
                    .setAlerts(alerts)
                    .setInsight(insight)
                    .build();
            SLog.d("", "" + weather.toString());
            return weather;
        } else {
            return null;
        }
    }

    /**
     * Returns null for a null list. Each entry gets a copy of webUrl whose fragment becomes
     * "detailIndex" plus its position, for example "...hourly#detailIndex3" for the fourth hour.
     */
    private List<WXHourlyObservation> getHourlyForecast(List<TWCForecastHourGSon> hourlyForecastGsonList, String webUrl) {
        List<WXHourlyObservation> observationList = null;
        if (hourlyForecastGsonList != null) {
            observationList = new ArrayList<>();
            for (TWCForecastHourGSon hourlyForecastGson : hourlyForecastGsonList) {
                WXCondition condition = this.getCondition(hourlyForecastGson, webUrl);
                WXTime wxTime = this.getTime(hourlyForecastGson);

                Uri.Builder uriBuilder = Uri.parse(webUrl).buildUpon();
                // indexOf gives the first equal entry's position, so it matches the loop position
                // only while the entries are distinct by equals.
                uriBuilder.fragment("detailIndex" + hourlyForecastGsonList.indexOf(hourlyForecastGson));
                String detailUrl = uriBuilder.build().toString();

                WXObservation observation = new WXObservation.Builder()
                        .setCondition(condition)
                        .setTime(wxTime)
                        .setWebUrl(detailUrl)
                        .build();

                // The hourly entity is built from the parameters of the base observation, so the
                // condition, time and URL set above carry over.
                WXHourlyObservation wxHourlyObservation = new WXHourlyObservation.Builder(observation.getParam())
                        .build();

                observationList.add(wxHourlyObservation);
            }
        }

        return observationList;
    }

    /**
     * Returns null for a null list. Each day's getDay() and getNight() must be non-null, because
     * the icon code is read without a check even though getPrecipitation handles null.
     */
    private List<WXDailyObservation> getDailyForecast(List<TWCForecastDayGSon> dailyForecastGsonList, int maxTempFrom7AM, String webUrl) {
        List<WXDailyObservation> observationList = null;
        if (dailyForecastGsonList != null) {
            observationList = new ArrayList<>();
            for (TWCForecastDayGSon dailyForecastGson : dailyForecastGsonList) {
                WXTime wxTime = this.getTime(dailyForecastGson);

                List<WXIndex> dayIndexList = new ArrayList<>();
                WXPrecipitation dayPrecipitation = this.getPrecipitation(dailyForecastGson.getDay());
                if (dayPrecipitation != null) {
                    // Daily precipitation probability uses category 2, unlike the hourly 0.
                    WXIndex precipProbability = getIndex(0, 2, dayPrecipitation.getProbability(), null, dayPrecipitation.getProbabilityType(), webUrl);
                    dayIndexList.add(precipProbability);
                }
                WXCondition dayCondition = new WXCondition.Builder()
                        .setExternalCode(dailyForecastGson.getDay().getIconCode())
                        .setInternalCode(WXIconNumConverter.getCode("TWC", dailyForecastGson.getDay().getIconCode()) )
                        .setTemp(dailyForecastGson.getDay().getTemp())
                        .setMaxTemp((dailyForecastGson.getMaxTemp() != null) ? dailyForecastGson.getMaxTemp() : maxTempFrom7AM)
                        .setMinTemp(dailyForecastGson.getMinTemp())
                        .setWeatherText(dailyForecastGson.getDay().getPhrase32char())
                        .setNarrative(dailyForecastGson.getDay().getNarrative())
                        .setIndexList(dayIndexList).build();

                List<WXIndex> nightIndexList = new ArrayList<>();
                WXPrecipitation nightPrecipitation = this.getPrecipitation(dailyForecastGson.getNight());
                if (nightPrecipitation != null) {
                    WXIndex precipProbability = getIndex(0, 2, nightPrecipitation.getProbability(), null, nightPrecipitation.getProbabilityType(), webUrl);
                    nightIndexList.add(precipProbability);
                }
                WXCondition nightCondition = new WXCondition.Builder()
                        .setExternalCode(dailyForecastGson.getNight().getIconCode())
                        .setInternalCode(WXIconNumConverter.getCode("TWC", dailyForecastGson.getNight().getIconCode()) )
                        .setTemp(dailyForecastGson.getNight().getTemp())
                        .setMaxTemp((dailyForecastGson.getMaxTemp() != null) ? dailyForecastGson.getMaxTemp() : maxTempFrom7AM)
                        .setMinTemp(dailyForecastGson.getMinTemp())
                        .setWeatherText(dailyForecastGson.getNight().getPhrase32char())
                        .setNarrative(dailyForecastGson.getNight().getNarrative())
                        .setIndexList(nightIndexList).build();

                // The fragment scheme matches the hourly one, with "detailIndex" plus the day's
                // position in the list.
                Uri.Builder uriBuilder = Uri.parse(webUrl).buildUpon();
                uriBuilder.fragment("detailIndex" + dailyForecastGsonList.indexOf(dailyForecastGson));
                String detailUrl = uriBuilder.build().toString();

                // The day condition becomes the observation's main condition, and the night
                // condition is attached separately through DailyBuilder.
                WXObservation observation = new WXObservation.Builder()
                        .setCondition(dayCondition)
                        .setTime(wxTime)
                        .setWebUrl(detailUrl)
                        .build();

                WXDailyObservation wxDailyObservation = new WXDailyObservation.DailyBuilder(observation.getParam())
                        .setNightCondition(nightCondition)
                        .build();

                observationList.add(wxDailyObservation);
            }
        }

        return observationList;
    }

    /**
     * Returns null when the response or its list is null, and an empty list when every entry is
     * null. Null entries are skipped.
     */
    private List<WXLocation> getLocationList(TWCSearchGSon twcSearchGSon) {
        List<WXLocation> ret = null;
        if (twcSearchGSon != null) {
            List<TWCLocationGSon> list = twcSearchGSon.getTWCLocationGSon();
            if (list != null) {
                ret = new ArrayList<>();
                for (TWCLocationGSon location : list) {
                    if (location != null) {
                        ret.add(getLocation(location));
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Returns null only for a null response. The time, the condition and the observation all share
     * the same resolved web URL.
     */
    private WXCurrentObservation getCurrentObservation(TWCCommonLocalGSon twcCommonLocalGSon, String key) {
        WXCurrentObservation current = null;
        if (twcCommonLocalGSon != null) {
            // A missing links block falls back to the default URL, as getWeather tolerates it
            // elsewhere.
            String webUrl = this.getWebUrl(twcCommonLocalGSon.getTWCLinksGSon() != null ? twcCommonLocalGSon.getTWCLinksGSon().getWeb() : null, key);
            WXTime wxTime = this.getTime(twcCommonLocalGSon);

            // to get current condition
            WXCondition wxCondition = this.getCurrentCondition(twcCommonLocalGSon, webUrl);

            WXCurrentObservation currentObservation = new WXCurrentObservation.Builder()
                    .setCondition(wxCondition)
                    .setTime(wxTime)
                    .setWebUrl(webUrl)
                    .build();
            return currentObservation;
        }
        return current;
    }

    /**
     * Builds an hourly condition with the icon, temperature, feels-like temperature, short phrase
     * and hourly indexes. No maximum or minimum is set, and the narrative stays "".
     */
    private WXCondition getCondition(TWCForecastHourGSon currentForecastGsonList, String webUrl) {
        int iconNum = currentForecastGsonList.getIconCode();
        int internalCode = WXIconNumConverter.getCode("TWC", iconNum);
        float temperature = currentForecastGsonList.getTemp();
        float feelsLikeTemperature = currentForecastGsonList.getFeelsLike();
        String weatherText = currentForecastGsonList.getPhrase32char() == null ? "" : currentForecastGsonList.getPhrase32char();
        String narrative = "";
        List<WXIndex> indexList = this.getIndexList(currentForecastGsonList, webUrl);
        WXCondition condition = new WXCondition.Builder()
                .setExternalCode(iconNum)
                .setInternalCode(internalCode)
                .setTemp(temperature)
                .setFeelsLikeTemp(feelsLikeTemperature)
                .setWeatherText(weatherText)
                .setNarrative(narrative)
                .setIndexList(indexList)
                .build();
        return condition;
    }

    /**
     * The forecast time is in seconds, so 1700000000 becomes 1700000000000 ms. Daily entries get
     * the fixed day/night value 3, apart from the 1 and 2 that hourly entries use.
     */
    private WXTime getTime(TWCForecastDayGSon currentForecastGsonList) {
        long reportedTime = currentForecastGsonList.getFcstValid() * 1000L;
        int isDaylight = 3;

        return new WXTime.Builder().setEpochTime(reportedTime).setDayOrNight(isDaylight).build();
    }

    private WXTime getTime(TWCForecastHourGSon currentForecastGsonList) {
        long reportedTime = currentForecastGsonList.getFcstValid() * 1000L;
        // 1 for day, 2 for night
        int isDaylight = "D".equals(currentForecastGsonList.getDayInd()) ? 1 : 2;

        return new WXTime.Builder().setEpochTime(reportedTime).setDayOrNight(isDaylight).build();
    }

    /**
     * The location point must be non-null. The stored time zone string comes from the raw offset,
     * so it excludes DST, and the DST flag is worked out separately from the same start and end
     * strings.
     */
    private WXTime getTime(TWCCommonLocalGSon twcCurrentObservationGsonList) {
        TWCObservationCurrentGSon gson = twcCurrentObservationGsonList.getTWCObservationCurrentGSon();

        TWCLocationGSon location = twcCurrentObservationGsonList.getTWCLocationPointGSon().getLocation();

        long reportedTime = gson.getValidTimeUtc() * 1000L;
        TimeZone tz = getLocalTimeZone(location, gson);
        int timezoneOffset = tz.getRawOffset();
        String timeZone = WXMapperUtil.getTimeZone(timezoneOffset);
        boolean isDST = isDaylight(location.getDstStart(), location.getDstEnd());
        int isDaylight = 3;

        String tmp = gson.getSunriseTimeUtc();
        // Despite their names, these hold milliseconds. "1700000000" becomes 1700000000000, an
        // absent value becomes 999, and a non-numeric one makes Long.parseLong throw.
        long sunriseUtcSeconds = (tmp != null && !tmp.isEmpty()) ? Long.parseLong(tmp) * 1000L : 999L;
        tmp = gson.getSunsetTimeUtc();
        long sunsetUtcSeconds = (tmp != null && !tmp.isEmpty()) ? Long.parseLong(tmp) * 1000L : 999L;
        long updateTime = System.currentTimeMillis();

        return new WXTime.Builder().setEpochTime(reportedTime)
                .setTimeZone(timeZone)
                .setDST(isDST)
                .setSunRiseTime(sunriseUtcSeconds)
                .setSunSetTime(sunsetUtcSeconds)
                .setUpdateTime(updateTime)
                .setDayOrNight(isDaylight).build();
    }

    /**
     * Only the probability matching precipType gets pop, and the others get 0. With precipType
     * "snow" and pop 60, rain is 0, snow is 60, the "precip" value passed to the hail slot is 0
     * and the total is 60. The total amount is qpf plus snowQpf plus a constant parsed from "0".
     */
    private WXPrecipitation getPrecipitation(TWCDaynNightGSon daynNight) {
        if (daynNight == null) {
            return null;
        } else {
            int rainProbability = getRainProbability(daynNight.getPrecipType(), daynNight.getPop());
            int snowProbability = getSnowProbability(daynNight.getPrecipType(), daynNight.getPop());
            int precipProbability = getPreciptationProbability(daynNight.getPrecipType(), daynNight.getPop());

            int totalProbability = daynNight.getPop();
            double rainAmount = WXMapperUtil.getDoubleValue(daynNight.getQpf());
            double snowAmount = WXMapperUtil.getDoubleValue(daynNight.getSnowQpf());
            double hailAmount = WXMapperUtil.getDoubleValue("0");
            double totalAmount = rainAmount + snowAmount + hailAmount;

            return new WXPrecipitation.Builder()
                    .setPrecipitationProbability(totalProbability)
                    .setRainProbability(rainProbability)
                    .setSnowProbability(snowProbability)
                    .setHailProbability(precipProbability)
                    .setPrecipitationAmount(totalAmount)
                    .setRainAmount(rainAmount)
                    .setSnowAmount(snowAmount)
                    .setHailAmount(hailAmount)
                    .build();
        }
    }

    /**
     * Works the same way as the day/night version, reading the same fields from an hourly entry,
     * and returns null only for a null entry.
     */
    private WXPrecipitation getPrecipitation(TWCForecastHourGSon currentForecastGsonList) {
        if (currentForecastGsonList == null) {
            return null;
        } else {
            int rainProbability = getRainProbability(currentForecastGsonList.getPrecipType(), currentForecastGsonList.getPop());
            int snowProbability = getSnowProbability(currentForecastGsonList.getPrecipType(), currentForecastGsonList.getPop());
            int precipProbability = getPreciptationProbability(currentForecastGsonList.getPrecipType(), currentForecastGsonList.getPop());

            int totalProbability = currentForecastGsonList.getPop();
            double rainAmount = WXMapperUtil.getDoubleValue(currentForecastGsonList.getQpf());
            double snowAmount = WXMapperUtil.getDoubleValue(currentForecastGsonList.getSnowQpf());
            double hailAmount = WXMapperUtil.getDoubleValue("0");
            double totalAmount = rainAmount + snowAmount + hailAmount;

            return new WXPrecipitation.Builder()
                    .setPrecipitationProbability(totalProbability)
                    .setRainProbability(rainProbability)
                    .setSnowProbability(snowProbability)
                    .setHailProbability(precipProbability)
                    .setPrecipitationAmount(totalAmount)
                    .setRainAmount(rainAmount)
                    .setSnowAmount(snowAmount)
                    .setHailAmount(hailAmount)
                    .build();
        }
    }

    /**
     * The match is exact and case-sensitive. The constant is the receiver of equals, so a null
     * type gives 0 instead of throwing.
     */
    private static int getRainProbability(String precipType, int pop) {
        if (PRECIP_TYPE_RAIN.equals(precipType)) {
            return pop;
        } else {
            return 0;
        }
    }

    private static int getSnowProbability(String precipType, int pop) {
        if (PRECIP_TYPE_SNOW.equals(precipType)) {
            return pop;
        } else {
            return 0;
        }
    }

    private static int getPreciptationProbability(String precipType, int pop) {
        if (PRECIP_TYPE_PRECIP.equals(precipType)) {
            return pop;
        } else {
            return 0;
        }
    }

    /**
     * Despite its name, it reports whether the current time lies inside the given DST range, with
     * both ends inclusive. Both strings must be non-empty and parse as yyyy-MM-dd'T'HH:mm:ss with
     * a numeric zone offset such as +0100. Otherwise the result is false.
     */
    private static boolean isDaylight(String dstStartDate, String dstEndDate) {
        boolean ret = false;
        if (dstStartDate != null && !dstStartDate.isEmpty() && dstEndDate != null && !dstEndDate.isEmpty()) {
            long startUtcTime, endUtcTime;
            try {
                startUtcTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(dstStartDate).getTime();
                endUtcTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(dstEndDate).getTime();
            } catch (ParseException e) {
                SLog.e("", e.getLocalizedMessage() + "", e);
                return ret;
            }

            long timestamp = System.currentTimeMillis();

            // a DST range whose start lies after its end is shifted by one year
            if (startUtcTime > endUtcTime) {
                SLog.w("", "reversed DST: start=" + startUtcTime + ", end=" + endUtcTime);
                // With a year as Y units, start=100 and end=40, a time of 120 moves the end to
                // 40+Y and counts as DST. A time of 50 moves the start to 100−Y but still exceeds
                // 40, so it doesn't.
                if (timestamp >= startUtcTime) {
                    endUtcTime += ONE_YEAR;
                } else {
                    startUtcTime -= ONE_YEAR;
                }
                SLog.w("", "recalculated DST: start=" + startUtcTime + ", end=" + endUtcTime);
            }


            if (timestamp < startUtcTime || timestamp > endUtcTime) {
                ret = false;
            } else {
                ret = true;
            }
            SLog.w("", "DST=" + ret);
        }
        return ret;
    }


    /**
     * Takes the last five characters as a ±HHMM offset, so a string ending "+0530" gives
     * "GMT+05:30". A null string or one shorter than five characters falls back to the device
     * zone. TimeZone.getTimeZone returns GMT for an ID it can't parse instead of throwing.
     */
    private static TimeZone getTimezoneFromTWCTime(String time) {
        try {
            int length = time.length();
            String offset = time.substring(length - 5, length);
            StringBuilder sb = new StringBuilder();
            sb.append("GMT");
            sb.append(offset.substring(0, 3));
            sb.append(":");
            sb.append(offset.substring(3, 5));

            SLog.e("", "Timezone is calculated by the given TWC time: original=" + time + ", timezone=" + sb.toString());

            return TimeZone.getTimeZone(sb.toString());
        } catch (Exception e) {
            SLog.e("", e.getMessage());
            SLog.e("", "Device default timezone will be used");
            return TimeZone.getDefault();
        }
    }

    /**
     * A null location gives the device zone. Otherwise the checks run in order: while DST is in
     * force the offset comes from the DST start string, then the IANA zone, then the offset at the
     * end of the observation's local time, and finally the device zone.
     */
    private static TimeZone getLocalTimeZone(TWCLocationGSon location, TWCObservationCurrentGSon observation) {
        String tz = null;
        TimeZone timeZone = TimeZone.getDefault();
        if (location != null) {
            tz = location.getIanaTimeZone();
            if (isDaylight(location.getDstStart(), location.getDstEnd())) {
                timeZone = getTimezoneFromTWCTime(location.getDstStart());
                SLog.d("", "DST timezone will be used");
            } else if (!TextUtils.isEmpty(tz)) {
                timeZone = TimeZone.getTimeZone(tz);
                SLog.d("", "server timezone will be used");
            } else if (observation != null) {
                timeZone = getTimezoneFromTWCTime(observation.getValidTimeLocal());
                SLog.d("", "observation timezone will be used");
            } else {
                SLog.d("", "device default timezone will be used");
            }
        }

        SLog.d("", "raw offset of parsed timezone=" + timeZone.getRawOffset());

        return timeZone;
    }

    private static String makeDefaultURL(String language, String key, String ending) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(ending)) {
            return "https://weather.com";
        } else {
            return "https://weather.com/weather/" + ending + "/l/" + key + "?par=partner_widget_" + WXPropertiesInterface.get().getSalesCode();
        }
    }

    /**
     * Picks the links-block URL for an index type. A null links block, a type with no case or an
     * empty link all fall back to webUrl. For example, type 18 with an empty wind link returns
     * webUrl.
     */
    private String getIndexWebLink(int indexKey, TWCLinksGSon linksGson, String webUrl) {
        if (linksGson == null) {
            return webUrl;
        } else {
            String weblink = "";
            switch (indexKey) {
                case 18:
                    weblink = linksGson.getWebWind();
                    break;
                case 27:
                    weblink = linksGson.getWebHumidity();
                    break;
                case 1:
                    weblink = linksGson.getWebUVIndex();
                    break;
                case 13:
                    weblink = linksGson.getWebSunrise();
                    break;
                case 14:
                    weblink = linksGson.getWebSunset();
                    break;
                case 10:
                    weblink = linksGson.getWebAllergy();
                    break;
                case 26:
                    weblink = linksGson.getWebAirQuality();
                    break;
                case 30:
                    weblink = linksGson.getWebRadarDrivingDifficulty();
                    break;
                case 42:
                    weblink = webUrl;
                    break;
            }

            return !TextUtils.isEmpty(weblink) ? weblink : webUrl;
        }
    }

    /**
     * Order of the entries: humidity and UV each appear twice (categories 2 and 8), followed by
     * sunrise, sunset, day and night precipitation, pollen, running, driving difficulty, wind and
     * air quality. The links block may be null, but the pollen, run, drive and air-quality blocks
     * and the first daily entry must be present.
     */
    private List<WXIndex> getIndexList(TWCCommonLocalGSon twcCommonLocalGSon, String webUrl) {
        List<WXIndex> ret = new ArrayList<>();
        if (twcCommonLocalGSon == null)
            return ret;

        TWCLinksGSon links = twcCommonLocalGSon.getTWCLinksGSon();

        TWCObservationCurrentGSon observationCurrentGSon = twcCommonLocalGSon.getTWCObservationCurrentGSon();

        WXIndex humidityIndex = this.getIndex(27, 2, observationCurrentGSon.getRelativeHumidity(), null, 0, this.getIndexWebLink(27, links, webUrl));
        ret.add(humidityIndex);

        WXIndex humidityIndexHour = this.getIndex(27, 8, observationCurrentGSon.getRelativeHumidity(), null, 0, this.getIndexWebLink(27, links, webUrl));
        ret.add(humidityIndexHour);

        WXIndex uv = this.getIndex(1, 2, observationCurrentGSon.getUvIndex(), observationCurrentGSon.getUvDescription(), 0, this.getIndexWebLink(1, links, webUrl));
        ret.add(uv);

        WXIndex uvHour = this.getIndex(1, 8, observationCurrentGSon.getUvIndex(), observationCurrentGSon.getUvDescription(), 0, this.getIndexWebLink(1, links, webUrl));
        ret.add(uvHour);

        TWCObservationCurrentGSon gson = twcCommonLocalGSon.getTWCObservationCurrentGSon();
        // The time zone is resolved again here so that sunrise and sunset are shown in the
        // location's raw offset.
        TWCLocationGSon location = twcCommonLocalGSon.getTWCLocationPointGSon().getLocation();
        TimeZone localTz = getLocalTimeZone(location, gson);
        String timeZoneStr = WXMapperUtil.getTimeZone(localTz.getRawOffset());

        long sunriseUtcTimeMillis = 999L;
        String sunriseTimeString = "--:--";
        // Without a sunrise time the value stays 999 and the text "--:--". Otherwise the seconds
        // become milliseconds and are formatted through the Context.
        if (gson.getSunriseTimeUtc() != null && !gson.getSunriseTimeUtc().isEmpty()) {
            sunriseUtcTimeMillis = Long.parseLong(gson.getSunriseTimeUtc()) * 1000L;
            sunriseTimeString = WXMapperUtil.getTimeString(context, sunriseUtcTimeMillis, timeZoneStr);
        }

        WXIndex dawn = this.getIndex(13, 2, sunriseUtcTimeMillis, sunriseTimeString, 0, this.getIndexWebLink(13, links, webUrl));
        ret.add(dawn);

        long sunsetUtcTimeMillis = 999L;
        String sunsetTimeString = "--:--";
        if (gson.getSunsetTimeUtc() != null && !gson.getSunsetTimeUtc().isEmpty()) {
            sunsetUtcTimeMillis = Long.parseLong(gson.getSunsetTimeUtc()) * 1000L;
            sunsetTimeString = WXMapperUtil.getTimeString(context, sunsetUtcTimeMillis, timeZoneStr);
        }

        WXIndex dusk = this.getIndex(14, 2, sunsetUtcTimeMillis, sunsetTimeString, 0, this.getIndexWebLink(14, links, webUrl));
        ret.add(dusk);

        // Today's forecast feeds the day indexes with types 0 and 47 and the night indexes with
        // types 46 and 48, all in category 2.
        TWCForecastDayGSon dailyFcst = twcCommonLocalGSon.getTWCDailyForecastGSon().getTWCForecastGSons().get(0);
        WXPrecipitation dayPrecipitation = this.getPrecipitation(dailyFcst.getDay());
        if (dayPrecipitation != null) {
            WXIndex precipProbabilityDay = this.getIndex(0, 2, dayPrecipitation.getProbability(), null, dayPrecipitation.getProbabilityType(), webUrl);
            ret.add(precipProbabilityDay);
            WXIndex precipAmountDay = this.getIndex(47, 2, (float) dayPrecipitation.getAmount(), null, dayPrecipitation.getProbabilityType(), webUrl);
            ret.add(precipAmountDay);
        }

        WXPrecipitation nightPrecipitation = this.getPrecipitation(dailyFcst.getNight());
        if (nightPrecipitation != null) {
            WXIndex precipProbabilityNight = getIndex(46, 2, nightPrecipitation.getProbability(), null, nightPrecipitation.getProbabilityType(), webUrl);
            ret.add(precipProbabilityNight);
            WXIndex precipAmountNight = getIndex(48, 2, (float) nightPrecipitation.getAmount(), null, nightPrecipitation.getProbabilityType(), webUrl);
            ret.add(precipAmountNight);
        }
            // getPollenIndex and getRunningIndex can return null, and the result is added as is,
            // so consumers of this list can meet null entries.
            TWCPollenForecast12HourGSon pollenForecast12HourGSon = twcCommonLocalGSon.getTWCLifeIndexPollenGSon().getTWCPollenForecast12HourGSon();
            WXIndex pollenIndex = getPollenIndex(pollenForecast12HourGSon,
                    this.getIndexWebLink(10, links, webUrl));
            ret.add(pollenIndex);

            TWCRunWeatherIndex1HourGSon runWeatherIndex1HourGSon = twcCommonLocalGSon.getTWCLifeIndexRunGSon().getTWCRunWeatherIndex1HourGSon();
            WXIndex runningIndex = getRunningIndex(runWeatherIndex1HourGSon,
                    this.getIndexWebLink(42, links, webUrl));
            ret.add(runningIndex);

            TWCDrivingDifficultyIndexCurrentGSon drivingDifficultyIndexCurrentGSon = twcCommonLocalGSon.getTWCLifeIndexDriveGSon().getTWCDrivingDifficultyIndexCurrentGSon();
            WXIndex drivingDifficultyIndex = this.getDrivingDifficultyIndex(drivingDifficultyIndexCurrentGSon,
                    this.getIndexWebLink(30, links, webUrl));
            ret.add(drivingDifficultyIndex);

            // The wind direction is converted by WXMapperUtil and stored as the text of the
            // type-18 entry.
            WXIndex wind = this.getIndex(18, 2, observationCurrentGSon.getWindSpeed(), WXMapperUtil.convertWindDirection(observationCurrentGSon.getWindDirection()), 0, this.getIndexWebLink(18, links, webUrl));
            ret.add(wind);

            String airWebLink = this.getIndexWebLink(26, links, webUrl);
            // The air-quality value goes through Float.valueOf and its category index through
            // Integer.parseInt, so a non-numeric string throws NumberFormatException. The category
            // index fills the level slot.
            WXIndex airIndex = this.getIndex(26, 2,
                    Float.valueOf(twcCommonLocalGSon.getAqi().getGlobalAirQuality().getAirQualityIndex()),
                    twcCommonLocalGSon.getAqi().getGlobalAirQuality().getAirQualityCategory(),
                    Integer.parseInt(twcCommonLocalGSon.getAqi().getGlobalAirQuality().getAirQualityCategoryIndex()),
                    airWebLink);
            ret.add(airIndex);

        return ret;
    }

    /**
     * Maps the current driving difficulty value and category to a type-30 index with category 1.
     */
    private WXIndex getDrivingDifficultyIndex(TWCDrivingDifficultyIndexCurrentGSon drivingDifficultyIndexCurrentGSon, String webUrl) {
        return this.getIndex(30, 1, drivingDifficultyIndexCurrentGSon.getDrivingDifficultyIndex(), drivingDifficultyIndexCurrentGSon.getDrivingDifficultyCategory(), 0, webUrl);
    }

    /**
     * Returns the entry with the larger value, and index1 wins ties. A single null argument yields
     * the other one, and two nulls yield null. Values 3 and 3 return index1.
     */
    private WXIndex getMaxIndex(WXIndex index1, WXIndex index2) {
        if (index1 != null && index2 != null) {
            return index1.getValue() >= index2.getValue() ? index1 : index2;
        } else {
            return index1 == null? index2 : index1;
        }
    }

    /**
     * Each pollen kind uses the first entry of its index list, with -1 when that entry is null,
     * and the first category or "". Reading clears the source lists, so a second call on the same
     * object finds them empty. When no kind has an index list, the result is null.
     */
    private WXIndex getPollenIndex(TWCPollenForecast12HourGSon pollenForecast12HourGSon, String webUrl) {
        WXIndex indexGrass = null;
        List<Integer> grassPollenIndexList = pollenForecast12HourGSon.getGrassPollenIndex();
        List<String> grassPollenCategoryList = pollenForecast12HourGSon.getGrassPollenCategory();
        if (grassPollenIndexList != null && grassPollenIndexList.size() > 0) {
            int grassIndex = grassPollenIndexList.get(0) == null ? -1 : grassPollenIndexList.get(0);
            grassPollenIndexList.clear();
            String grassCategory;
            if (grassPollenCategoryList != null && grassPollenCategoryList.size() > 0) {
                grassCategory = grassPollenCategoryList.get(0);
                grassPollenCategoryList.clear();
            } else {
                grassCategory = "";
            }
            indexGrass = this.getIndex(10, 1, grassIndex, grassCategory, 0, webUrl);
        }

        WXIndex indexTree = null;
        List<Integer> treePollenIndexList = pollenForecast12HourGSon.getTreePollenIndex();
        List<String> treePollenCategoryList = pollenForecast12HourGSon.getTreePollenCategory();
        if (treePollenIndexList != null && treePollenIndexList.size() > 0) {
            int treeIndex = treePollenIndexList.get(0) == null ? -1 : treePollenIndexList.get(0);
            treePollenIndexList.clear();
            String treeCategory;
            if (treePollenCategoryList != null && treePollenCategoryList.size() > 0) {
                treeCategory = treePollenCategoryList.get(0);
                treePollenCategoryList.clear();
            } else {
                treeCategory = "";
            }
            indexTree = this.getIndex(10, 1, treeIndex, treeCategory, 0, webUrl);
        }

        WXIndex indexRagweed = null;
        List<Integer> ragweedPollenIndexList = pollenForecast12HourGSon.getRagweedPollenIndex();
        List<String> ragweedPollenCategoryList = pollenForecast12HourGSon.getRagweedPollenCategory();
        if (ragweedPollenIndexList != null && ragweedPollenIndexList.size() > 0) {
            int ragweedIndex = ragweedPollenIndexList.get(0) == null ? -1 : ragweedPollenIndexList.get(0);
            ragweedPollenIndexList.clear();
            String ragweedCategory;
            if (ragweedPollenCategoryList != null && ragweedPollenCategoryList.size() > 0) {
                ragweedCategory = ragweedPollenCategoryList.get(0);
                ragweedPollenCategoryList.clear();
            } else {
                ragweedCategory = "";
            }
            indexRagweed = this.getIndex(10, 1, ragweedIndex, ragweedCategory, 0, webUrl);
        }

        // Ragweed is compared with tree first and wins ties, and then that winner is compared with
        // grass and wins ties. Grass 2, tree 4 and ragweed 4 give ragweed.
        indexTree = this.getMaxIndex(indexRagweed, indexTree);
        WXIndex maxIndex = indexTree != null ? this.getMaxIndex(indexTree, indexGrass) : indexGrass;
        if (maxIndex != null) {
            // The chosen pollen index gets priority 2.
            maxIndex.setPriority(2);
        }

        return maxIndex;
    }

    /**
     * Takes the first entry of the long-run and short-run lists in the same way as the pollen
     * indexes, with -1 for a null entry and "" for a missing category, and clears the lists it
     * reads. Both become type-42 indexes.
     */
    private WXIndex getRunningIndex(TWCRunWeatherIndex1HourGSon runWeatherIndex1HourGSon, String webUrl) {
        WXIndex indexLong = null;
        List<Integer> longRunIndexList = runWeatherIndex1HourGSon.getLongRunWeatherIndex();
        List<String> longRunCategoryList = runWeatherIndex1HourGSon.getLongRunWeatherCategory();
        if (longRunIndexList != null && longRunIndexList.size() > 0) {
            int longRunIndex = longRunIndexList.get(0) == null ? -1 : longRunIndexList.get(0);
            longRunIndexList.clear();
            String longRunCategory;
            if (longRunCategoryList != null && longRunCategoryList.size() > 0) {
                longRunCategory = longRunCategoryList.get(0);
                longRunCategoryList.clear();
            } else {
                longRunCategory = "";
            }
            indexLong = this.getIndex(42, 1, longRunIndex, longRunCategory, 0, webUrl);
        }

        WXIndex indexShort = null;
        List<Integer> shortRunIndexList = runWeatherIndex1HourGSon.getShortRunWeatherIndex();
        List<String> shortRunCategoryList = runWeatherIndex1HourGSon.getShortRunWeatherCategory();
        if (shortRunIndexList != null && shortRunIndexList.size() > 0) {
            int shortRunIndex = shortRunIndexList.get(0) == null ? -1 : shortRunIndexList.get(0);
            shortRunIndexList.clear();
            String shortRunCategory;
            if (shortRunCategoryList != null && shortRunCategoryList.size() > 0) {
                shortRunCategory = shortRunCategoryList.get(0);
                shortRunCategoryList.clear();
            } else {
                shortRunCategory = "";
            }
            indexShort = this.getIndex(42, 1, shortRunIndex, shortRunCategory, 0, webUrl);
        }

        // Short run wins ties. Short 3 and long 5 give the long-run index, which then gets
        // priority 4.
        WXIndex maxIndex = this.getMaxIndex(indexShort, indexLong);
        if (maxIndex != null) {
            maxIndex.setPriority(4);
        }

        return maxIndex;
    }


}
