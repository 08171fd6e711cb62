/*
 * Receives one location's weather payload from JSON through Gson reflection, one field per key,
 * and hands it out through plain getters and setters with no conversion. Scalar values are kept as
 * strings that default to "", while nested objects and lists default to null. Callers must
 * null-check the object fields but can read the strings directly when a key is absent. Forecasts
 * can arrive either as fixed numbered slots or as lists, and two families of location and
 * temperature keys sit side by side; Gson fills whichever keys the response contains.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPCategoryGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPDayGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPHourGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPUrlGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPWebMenuGson;

import java.util.List;

/**
 * No annotations are used, so each field name is its JSON key verbatim. The names mix lower case,
 * capitalised and underscore forms because each one has to equal its key character for character.
 */
public class WJPCommonLocalGSon extends GSonBase {

    /**
     * widget, air, lifeindex and detailinfo share the WJPCategoryGSon shape; only the JSON key
     * decides which of them a value lands in.
     */
    WJPCategoryGSon widget;
    WJPCategoryGSon air;
    /**
     * day1 to day8 are filled only when the JSON uses those exact keys. A response that sends the
     * forecast as the daily array leaves all eight null, and the reverse holds too, so code
     * reading one form cannot assume the other is set.
     */
    WJPDayGSon day1;
    WJPDayGSon day2;
    WJPDayGSon day3;
    WJPDayGSon day4;
    WJPDayGSon day5;
    WJPDayGSon day6;
    WJPDayGSon day7;
    WJPDayGSon day8;

    /**
     * Null when the daily key is absent; otherwise Gson builds a new list in JSON array order, so
     * index 0 is the first element sent.
     */
    List<WJPDayGSon> daily;
    WJPCategoryGSon lifeindex;
    /**
     * hour1 to hour12 follow the same pattern as the numbered day slots: twelve fixed keys, each
     * null unless it is sent under that exact name.
     */
    WJPHourGSon hour1;
    WJPHourGSon hour2;
    WJPHourGSon hour3;
    WJPHourGSon hour4;
    WJPHourGSon hour5;
    WJPHourGSon hour6;
    WJPHourGSon hour7;
    WJPHourGSon hour8;
    WJPHourGSon hour9;
    WJPHourGSon hour10;
    WJPHourGSon hour11;
    WJPHourGSon hour12;
    /**
     * List form of the hourly data; null when the key is missing and empty when the JSON sends an
     * empty array.
     */
    List<WJPHourGSon> hourly;

    /**
     * The nested sections below stay null unless the response includes them; yesterday and
     * insightContent are parsed by types from this same package.
     */
    WJPCategoryGSon detailinfo;
    WJPYesterdayGSon yesterday;
    WJPInsightContentGson insightContent;
    List<WJPWebMenuGson> webmenus;
    WJPUrlGSon urls;
    /**
     * Every string from here on starts as an empty string, so a key left out of the JSON reads
     * back as "" rather than null. This holds when Gson creates the object through its no-argument
     * constructor, which runs these initialisers. A key sent with an explicit JSON null still
     * overwrites the default with null.
     */
    String code = "";
    String name = "";
    /**
     * EngName, EngState and EngCountry start with a capital letter in both field and key; Gson's
     * default naming matches case exactly, so a JSON key engName would not fill EngName.
     */
    String EngName = "";
    String state = "";
    String EngState = "";
    String cc = "";
    String country = "";
    String EngCountry = "";
    /**
     * Numeric-looking values such as lat, lon, temp and pop are kept as text. Parsing is left to
     * callers, and an empty value has to be handled before any number conversion.
     */
    String lat = "";
    String lon = "";
    String wx = "";
    String temp = "";
    String feel = "";
    String pop = "";
    String maxt = "";
    String mint = "";
    String press = "";
    /**
     * date, time and the time zone fields are copied as raw text; nothing in this class interprets
     * offsets or formats.
     */
    String date = "";
    String time = "";
    String timeZone = "";
    String obsDaylight = "";
    String currentGmtOffset = "";
    String timeZoneAbbreviation = "";
    String moonrise = "";
    String moonset = "";
    /**
     * hasidx is a string, not a boolean, so callers comparing it must match the exact text the
     * service sends.
     */
    String hasidx = "";
    /**
     * dayOrNight is text as well, and no set of allowed values is enforced, so any string from the
     * JSON is kept.
     */
    String dayOrNight = "";

    /**
     * A second set of keys, written with underscores and _ja or _en suffixes. These are separate
     * fields from code, name, maxt and the like, and a response that fills one set leaves the
     * other at "".
     */
    String region_id = "";
    String country_ja = "";
    String country_en = "";
    String state_ja = "";
    String state_en = "";
    String city_ja = "";
    String city_en = "";
    String tz = "";
    String dst = "";
    String icon = "";
    String max_temp = "";
    String min_temp = "";
    String sens_temp = "";
    String zoomLevel = "";
    String sunrise = "";
    String sunset = "";
    String sitelink = "";
    String short_comment = "";

    /**
     * Getters return the stored references directly. A list obtained here is the same object the
     * instance holds, so changes made to it show up through later calls.
     */
    public WJPCategoryGSon getAir() {
        return air;
    }

    public String getCc() {
        return cc;
    }

    public String getCity_en() {
        return city_en;
    }

    public String getCity_ja() {
        return city_ja;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_en() {
        return country_en;
    }

    public String getCountry_ja() {
        return country_ja;
    }

    public String getCurrentGmtOffset() {
        return currentGmtOffset;
    }

    public List<WJPDayGSon> getDaily() {
        return daily;
    }

    public String getDate() {
        return date;
    }

    public WJPDayGSon getDay1() {
        return day1;
    }

    public WJPDayGSon getDay2() {
        return day2;
    }

    public WJPDayGSon getDay3() {
        return day3;
    }

    public WJPDayGSon getDay4() {
        return day4;
    }

    public WJPDayGSon getDay5() {
        return day5;
    }

    public WJPDayGSon getDay6() {
        return day6;
    }

    public WJPDayGSon getDay7() {
        return day7;
    }

    public WJPDayGSon getDay8() {
        return day8;
    }

    public String getDayOrNight() {
        return dayOrNight;
    }

    public WJPCategoryGSon getDetailinfo() {
        return detailinfo;
    }

    public String getDst() {
        return dst;
    }

    public String getEngCountry() {
        return EngCountry;
    }

    public String getEngName() {
        return EngName;
    }

    public String getEngState() {
        return EngState;
    }

    public String getFeel() {
        return feel;
    }

    public String getHasidx() {
        return hasidx;
    }

    public WJPHourGSon getHour1() {
        return hour1;
    }

    public WJPHourGSon getHour10() {
        return hour10;
    }

    public WJPHourGSon getHour11() {
        return hour11;
    }

    public WJPHourGSon getHour12() {
        return hour12;
    }

    public WJPHourGSon getHour2() {
        return hour2;
    }

    public WJPHourGSon getHour3() {
        return hour3;
    }

    public WJPHourGSon getHour4() {
        return hour4;
    }

    public WJPHourGSon getHour5() {
        return hour5;
    }

    public WJPHourGSon getHour6() {
        return hour6;
    }

    public WJPHourGSon getHour7() {
        return hour7;
    }

    public WJPHourGSon getHour8() {
        return hour8;
    }

    public WJPHourGSon getHour9() {
        return hour9;
    }

    public List<WJPHourGSon> getHourly() {
        return hourly;
    }

    public String getIcon() {
        return icon;
    }

    public WJPInsightContentGson getInsightContent() {
        return insightContent;
    }

    public String getLat() {
        return lat;
    }

    public WJPCategoryGSon getLifeindex() {
        return lifeindex;
    }

    public String getLon() {
        return lon;
    }

    public String getMax_temp() {
        return max_temp;
    }

    public String getMaxt() {
        return maxt;
    }

    public String getMin_temp() {
        return min_temp;
    }

    public String getMint() {
        return mint;
    }

    public String getMoonrise() {
        return moonrise;
    }

    public String getMoonset() {
        return moonset;
    }

    public String getName() {
        return name;
    }

    public String getObsDaylight() {
        return obsDaylight;
    }

    public String getPop() {
        return pop;
    }

    public String getPress() {
        return press;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getSens_temp() {
        return sens_temp;
    }

    public String getShort_comment() {
        return short_comment;
    }

    public String getSitelink() {
        return sitelink;
    }

    public String getState() {
        return state;
    }

    public String getState_en() {
        return state_en;
    }

    public String getState_ja() {
        return state_ja;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public String getTemp() {
        return temp;
    }

    public String getTime() {
        return time;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneAbbreviation() {
        return timeZoneAbbreviation;
    }

    public String getTz() {
        return tz;
    }

    public WJPUrlGSon getUrls() {
        return urls;
    }

    public List<WJPWebMenuGson> getWebmenus() {
        return webmenus;
    }

    public WJPCategoryGSon getWidget() {
        return widget;
    }

    public String getWx() {
        return wx;
    }

    public WJPYesterdayGSon getYesterday() {
        return yesterday;
    }

    public String getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Setters store the argument as given, with no validation. Passing null replaces the ""
     * default with null, and later readers then lose the empty-string guarantee.
     */
    public void setAir(WJPCategoryGSon air) {
        this.air = air;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void setCity_en(String city_en) {
        this.city_en = city_en;
    }

    public void setCity_ja(String city_ja) {
        this.city_ja = city_ja;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_en(String country_en) {
        this.country_en = country_en;
    }

    public void setCountry_ja(String country_ja) {
        this.country_ja = country_ja;
    }

    public void setCurrentGmtOffset(String currentGmtOffset) {
        this.currentGmtOffset = currentGmtOffset;
    }

    public void setDaily(List<WJPDayGSon> daily) {
        this.daily = daily;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay1(WJPDayGSon day1) {
        this.day1 = day1;
    }

    public void setDay2(WJPDayGSon day2) {
        this.day2 = day2;
    }

    public void setDay3(WJPDayGSon day3) {
        this.day3 = day3;
    }

    public void setDay4(WJPDayGSon day4) {
        this.day4 = day4;
    }

    public void setDay5(WJPDayGSon day5) {
        this.day5 = day5;
    }

    public void setDay6(WJPDayGSon day6) {
        this.day6 = day6;
    }

    public void setDay7(WJPDayGSon day7) {
        this.day7 = day7;
    }

    public void setDay8(WJPDayGSon day8) {
        this.day8 = day8;
    }

    /**
     * Unlike most setters, this one returns the instance so calls can be chained; setYesterday
     * does the same, while the other setters return void and cannot be part of a chain.
     */
    public WJPCommonLocalGSon setDayOrNight(String dayOrNight) {
        this.dayOrNight = dayOrNight;
        return this;
    }

    public void setDetailinfo(WJPCategoryGSon detailinfo) {
        this.detailinfo = detailinfo;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setEngCountry(String engCountry) {
        this.EngCountry = engCountry;
    }

    public void setEngName(String engName) {
        this.EngName = engName;
    }

    public void setEngState(String engState) {
        this.EngState = engState;
    }

    public void setFeel(String feel) {
        this.feel = feel;
    }

    public void setHasidx(String hasidx) {
        this.hasidx = hasidx;
    }

    public void setHour1(WJPHourGSon hour1) {
        this.hour1 = hour1;
    }

    public void setHour10(WJPHourGSon hour10) {
        this.hour10 = hour10;
    }

    public void setHour11(WJPHourGSon hour11) {
        this.hour11 = hour11;
    }

    public void setHour12(WJPHourGSon hour12) {
        this.hour12 = hour12;
    }

    public void setHour2(WJPHourGSon hour2) {
        this.hour2 = hour2;
    }

    public void setHour3(WJPHourGSon hour3) {
        this.hour3 = hour3;
    }

    public void setHour4(WJPHourGSon hour4) {
        this.hour4 = hour4;
    }

    public void setHour5(WJPHourGSon hour5) {
        this.hour5 = hour5;
    }

    public void setHour6(WJPHourGSon hour6) {
        this.hour6 = hour6;
    }

    public void setHour7(WJPHourGSon hour7) {
        this.hour7 = hour7;
    }

    public void setHour8(WJPHourGSon hour8) {
        this.hour8 = hour8;
    }

    public void setHour9(WJPHourGSon hour9) {
        this.hour9 = hour9;
    }

    public void setHourly(List<WJPHourGSon> hourly) {
        this.hourly = hourly;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInsightContent(WJPInsightContentGson insightContent) {
        this.insightContent = insightContent;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLifeindex(WJPCategoryGSon lifeindex) {
        this.lifeindex = lifeindex;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMax_temp(String max_temp) {
        this.max_temp = max_temp;
    }

    public void setMaxt(String maxt) {
        this.maxt = maxt;
    }

    public void setMin_temp(String min_temp) {
        this.min_temp = min_temp;
    }

    public void setMint(String mint) {
        this.mint = mint;
    }

    public void setMoonrise(String moonrise) {
        this.moonrise = moonrise;
    }

    public void setMoonset(String moonset) {
        this.moonset = moonset;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObsDaylight(String obsDaylight) {
        this.obsDaylight = obsDaylight;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setSens_temp(String sens_temp) {
        this.sens_temp = sens_temp;
    }

    public void setShort_comment(String short_comment) {
        this.short_comment = short_comment;
    }

    public void setSitelink(String sitelink) {
        this.sitelink = sitelink;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setState_en(String state_en) {
        this.state_en = state_en;
    }

    public void setState_ja(String state_ja) {
        this.state_ja = state_ja;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeZoneAbbreviation(String timeZoneAbbreviation) {
        this.timeZoneAbbreviation = timeZoneAbbreviation;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public void setUrls(WJPUrlGSon urls) {
        this.urls = urls;
    }

    public void setWebmenus(List<WJPWebMenuGson> webmenus) {
        this.webmenus = webmenus;
    }

    public void setWidget(WJPCategoryGSon widget) {
        this.widget = widget;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    /**
     * Returns this for chaining, as setDayOrNight does. Gson does not call setters when parsing;
     * it writes the fields directly.
     */
    public WJPCommonLocalGSon setYesterday(WJPYesterdayGSon yesterday) {
        this.yesterday = yesterday;
        return this;
    }

    public void setZoomLevel(String zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
