/*
 * Holds one location's weather response as read from JSON: names in two languages, coordinates,
 * current conditions, time-zone values, and nested objects for topics, insight content, links, web
 * menus, four category blocks, hourly and daily forecasts and yesterday. Scalar values are kept as
 * strings that start empty, and object fields start as null, so callers test for empty strings and
 * null objects rather than for absent keys. Values go in through the field names or the setters
 * and come out through the getters. getHourly is the one getter that computes its result: it falls
 * back to the numbered hour fields when no hourly list holds entries.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wni;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNICategoryGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIDayGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIHourGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNITopicGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIUrlGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIWebMenuGson;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one runs the field initializers; a JSON
 * reader that builds the object through it leaves every string key that never arrives at the empty
 * string instead of null.
 */
public class WNICommonLocalGSon extends GSonBase {

    /**
     * Bound to the key topics but reached through getTopic and setTopic, whose names drop the
     * trailing s.
     */
    WNITopicGSon topics;
    /**
     * Parsed as a WNIInsightContentGson, whose own fields carry explicit SerializedName keys,
     * unlike the unannotated fields here.
     */
    WNIInsightContentGson insightContent;
    WNIUrlGSon urls;
    /**
     * Kept in the order received; getWebmenus hands back this same list, so changes made through
     * the returned list show up here too.
     */
    List<WNIWebMenuGson> webmenus;

    /**
     * The four category blocks share the type WNICategoryGSon but are separate fields, so each key
     * fills only its own field and any of them may stay null while the others are set.
     */
    WNICategoryGSon detailinfo;
    WNICategoryGSon lifeindex;
    WNICategoryGSon air;
    WNICategoryGSon widget;


    /**
     * Every string field below starts as the empty string, so its getter returns the empty string,
     * not null, for a key that never arrived, unless a setter has since stored null.
     */
    String code = "";
    /**
     * Names come in _ko and _en pairs for country, state and city; each is its own field, and
     * nothing copies one into the other when one is empty.
     */
    String country_ko = "";
    String country_en = "";

    String state_ko = "";
    String state_en = "";


    String city_ko = "";
    String city_en = "";
    /**
     * Coordinates stay text here; parsing them into numbers is left to callers, which must handle
     * the empty default before parsing.
     */
    String lat = "";
    String lon = "";


    /**
     * Current conditions are strings too, so no units or numeric checks apply here; comparing
     * temperatures as text would put "10" before "9".
     */
    String wx = "";
    String temp = "";
    String feeltemp = "";
    String prec = "";
    String press = "";
    String hasidx = "";
    String short_comment = "";

    /**
     * maxt and mint are distinct from max_temp and min_temp further down; each pair is read from
     * its own key, and neither is derived from the other.
     */
    String maxt = "";
    String mint = "";

    String date = "";
    String time = "";

    /**
     * timeZone and tz are likewise separate fields filled from separate keys, with no code here
     * reconciling them.
     */
    String timeZone = "";
    String obsDaylight = "";
    String currentGmtOffset = "";
    String timeZoneAbbreviation = "";

    String dayOrNight = "";
    String sunrise = "";
    String sunset = "";


    String region_id = "";
    String tz = "";
    String dst = "";

    String icon = "";
    String max_temp = "";
    String min_temp = "";
    /**
     * sens_temp is independent of feeltemp; setting one leaves the other unchanged.
     */
    String sens_temp = "";
    String zoomLevel = "";


    /**
     * eareaname, emiddle_nm and eregion sit beside areaname, middle_nm and region as separate
     * fields, and nothing here links the members of each pair.
     */
    String eareaname = "";
    String emiddle_nm = "";
    String eregion = "";

    String themecode = "";

    String areaname = "";
    String region = "";
    String middle_nm = "";


    /**
     * hour0 through hour12 are thirteen single-hour slots; getHourly reads them only when the
     * hourly list is null or empty.
     */
    WNIHourGSon hour0;
    WNIHourGSon hour1;
    WNIHourGSon hour2;
    WNIHourGSon hour3;
    WNIHourGSon hour4;
    WNIHourGSon hour5;
    WNIHourGSon hour6;
    WNIHourGSon hour7;
    WNIHourGSon hour8;
    WNIHourGSon hour9;
    WNIHourGSon hour10;
    WNIHourGSon hour11;
    WNIHourGSon hour12;
    /**
     * When this list holds at least one entry it takes precedence over all thirteen numbered
     * slots.
     */
    List<WNIHourGSon> hourly;


    WNIYesterdayGSon yesterday;

    /**
     * day0 through day7 are eight single-day slots; unlike the hour slots they are never merged
     * into a list, because getDaily returns the daily field alone.
     */
    WNIDayGSon day0;
    WNIDayGSon day1;
    WNIDayGSon day2;
    WNIDayGSon day3;
    WNIDayGSon day4;
    WNIDayGSon day5;
    WNIDayGSon day6;
    WNIDayGSon day7;
    List<WNIDayGSon> daily;


    public WNIInsightContentGson getInsightContent() {
        return insightContent;
    }

    public void setInsightContent(WNIInsightContentGson insightContent) {
        this.insightContent = insightContent;
    }

    public WNIUrlGSon getUrls() {
        return urls;
    }

    public void setUrls(WNIUrlGSon urls) {
        this.urls = urls;
    }

    public List<WNIWebMenuGson> getWebmenus() {
        return webmenus;
    }

    public void setWebmenus(List<WNIWebMenuGson> webmenus) {
        this.webmenus = webmenus;
    }

    public WNITopicGSon getTopic() {
        return topics;
    }

    /**
     * Writes the topics field; despite the parameter name, the detailinfo field is left untouched.
     */
    public void setTopic(WNITopicGSon detailinfo) {
        this.topics = detailinfo;
    }

    public WNICategoryGSon getDetailinfo() {
        return detailinfo;
    }

    public void setDetailinfo(WNICategoryGSon detailinfo) {
        this.detailinfo = detailinfo;
    }

    public WNICategoryGSon getLifeindex() {
        return lifeindex;
    }

    public void setLifeindex(WNICategoryGSon lifeindex) {
        this.lifeindex = lifeindex;
    }

    public WNICategoryGSon getAir() {
        return air;
    }

    public void setAir(WNICategoryGSon air) {
        this.air = air;
    }

    public WNICategoryGSon getWidget() {
        return widget;
    }

    public void setWidget(WNICategoryGSon widget) {
        this.widget = widget;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountry_ko() {
        return country_ko;
    }

    public void setCountry_ko(String country_ko) {
        this.country_ko = country_ko;
    }

    public String getCountry_en() {
        return country_en;
    }

    public void setCountry_en(String country_en) {
        this.country_en = country_en;
    }

    public String getState_ko() {
        return state_ko;
    }

    public void setState_ko(String state_ko) {
        this.state_ko = state_ko;
    }

    public String getState_en() {
        return state_en;
    }

    public void setState_en(String state_en) {
        this.state_en = state_en;
    }

    public String getCity_ko() {
        return city_ko;
    }

    public void setCity_ko(String city_ko) {
        this.city_ko = city_ko;
    }

    public String getCity_en() {
        return city_en;
    }

    public void setCity_en(String city_en) {
        this.city_en = city_en;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    /**
     * Named FeelTemp but reads the field feeltemp, so under a field-name mapping the JSON key is
     * feeltemp.
     */
    public String getFeelTemp() {
        return feeltemp;
    }

    public void setFeelTemp(String feeltemp) {
        this.feeltemp = feeltemp;
    }

    public String getPrec() {
        return prec;
    }

    public void setPrec(String prec) {
        this.prec = prec;
    }

    public String getPress() {
        return press;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public String getHasidx() {
        return hasidx;
    }

    public void setHasidx(String hasidx) {
        this.hasidx = hasidx;
    }

    public String getShort_comment() {
        return short_comment;
    }

    public void setShort_comment(String short_comment) {
        this.short_comment = short_comment;
    }

    public String getMaxt() {
        return maxt;
    }

    public void setMaxt(String maxt) {
        this.maxt = maxt;
    }

    public String getMint() {
        return mint;
    }

    public void setMint(String mint) {
        this.mint = mint;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getObsDaylight() {
        return obsDaylight;
    }

    public void setObsDaylight(String obsDaylight) {
        this.obsDaylight = obsDaylight;
    }

    public String getCurrentGmtOffset() {
        return currentGmtOffset;
    }

    public void setCurrentGmtOffset(String currentGmtOffset) {
        this.currentGmtOffset = currentGmtOffset;
    }

    public String getTimeZoneAbbreviation() {
        return timeZoneAbbreviation;
    }

    public void setTimeZoneAbbreviation(String timeZoneAbbreviation) {
        this.timeZoneAbbreviation = timeZoneAbbreviation;
    }

    public String getDayOrNight() {
        return dayOrNight;
    }

    public void setDayOrNight(String dayOrNight) {
        this.dayOrNight = dayOrNight;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMax_temp() {
        return max_temp;
    }

    public void setMax_temp(String max_temp) {
        this.max_temp = max_temp;
    }

    public String getMin_temp() {
        return min_temp;
    }

    public void setMin_temp(String min_temp) {
        this.min_temp = min_temp;
    }

    public String getSens_temp() {
        return sens_temp;
    }

    public void setSens_temp(String sens_temp) {
        this.sens_temp = sens_temp;
    }

    public String getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(String zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public String getEareaname() {
        return eareaname;
    }

    public void setEareaname(String eareaname) {
        this.eareaname = eareaname;
    }

    public String getEmiddle_nm() {
        return emiddle_nm;
    }

    public void setEmiddle_nm(String emiddle_nm) {
        this.emiddle_nm = emiddle_nm;
    }

    public String getEregion() {
        return eregion;
    }

    public void setEregion(String eregion) {
        this.eregion = eregion;
    }

    public String getThemecode() {
        return themecode;
    }

    public void setThemecode(String themecode) {
        this.themecode = themecode;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getMiddle_nm() {
        return middle_nm;
    }

    public void setMiddle_nm(String middle_nm) {
        this.middle_nm = middle_nm;
    }

    /**
     * Each numbered hour getter returns its single slot, which may be null; only getHourly
     * combines the slots.
     */
    public WNIHourGSon getHour0() {
        return hour0;
    }

    public void setHour0(WNIHourGSon hour0) {
        this.hour0 = hour0;
    }

    public WNIHourGSon getHour1() {
        return hour1;
    }

    public void setHour1(WNIHourGSon hour1) {
        this.hour1 = hour1;
    }

    public WNIHourGSon getHour2() {
        return hour2;
    }

    public void setHour2(WNIHourGSon hour2) {
        this.hour2 = hour2;
    }

    public WNIHourGSon getHour3() {
        return hour3;
    }

    public void setHour3(WNIHourGSon hour3) {
        this.hour3 = hour3;
    }

    public WNIHourGSon getHour4() {
        return hour4;
    }

    public void setHour4(WNIHourGSon hour4) {
        this.hour4 = hour4;
    }

    public WNIHourGSon getHour5() {
        return hour5;
    }

    public void setHour5(WNIHourGSon hour5) {
        this.hour5 = hour5;
    }

    public WNIHourGSon getHour6() {
        return hour6;
    }

    public void setHour6(WNIHourGSon hour6) {
        this.hour6 = hour6;
    }

    public WNIHourGSon getHour7() {
        return hour7;
    }

    public void setHour7(WNIHourGSon hour7) {
        this.hour7 = hour7;
    }

    public WNIHourGSon getHour8() {
        return hour8;
    }

    public void setHour8(WNIHourGSon hour8) {
        this.hour8 = hour8;
    }

    public WNIHourGSon getHour9() {
        return hour9;
    }

    public void setHour9(WNIHourGSon hour9) {
        this.hour9 = hour9;
    }

    public WNIHourGSon getHour10() {
        return hour10;
    }

    public void setHour10(WNIHourGSon hour10) {
        this.hour10 = hour10;
    }

    public WNIHourGSon getHour11() {
        return hour11;
    }

    public void setHour11(WNIHourGSon hour11) {
        this.hour11 = hour11;
    }

    public WNIHourGSon getHour12() {
        return hour12;
    }

    public void setHour12(WNIHourGSon hour12) {
        this.hour12 = hour12;
    }

    /**
     * Returns the stored hourly list when it holds entries, otherwise a list built from hour0 to
     * hour12. For example, with hourly null and only hour0 and hour1 set, the result has thirteen
     * entries: those two followed by eleven nulls, so callers must skip null items.
     */
    public List<WNIHourGSon> getHourly() {
        // A null list and an empty list both lead to the rebuild; a list with even one entry is
        // returned as it is, and the numbered slots are then ignored entirely.
        if(hourly != null && hourly.size() > 0) {
            return hourly;
        }

        // No hourly list received: build it from the individual hour fields
        List<WNIHourGSon> hourly = new ArrayList<>();

        // Slots are added in ascending order, so index i holds hour i; null slots go in as null
        // entries, keeping the size at thirteen and the positions fixed.
        hourly.add(hour0);
        hourly.add(hour1);
        hourly.add(hour2);
        hourly.add(hour3);
        hourly.add(hour4);
        hourly.add(hour5);
        hourly.add(hour6);
        hourly.add(hour7);
        hourly.add(hour8);
        hourly.add(hour9);
        hourly.add(hour10);
        hourly.add(hour11);
        hourly.add(hour12);

        // A new list is built on every call, so two calls return different instances, and adding
        // to or removing from the result does not change this object.
        return hourly;
    }

    /**
     * Storing an empty list here still leaves getHourly building its result from the numbered
     * slots.
     */
    public void setHourly(List<WNIHourGSon> hourly) {
        this.hourly = hourly;
    }

    public WNIYesterdayGSon getYesterday() {
        return yesterday;
    }

    /**
     * The only setter here that returns this, so calls to it can be chained.
     */
    public WNICommonLocalGSon setYesterday(WNIYesterdayGSon yesterday) {
        this.yesterday = yesterday;
        return this;
    }

    /**
     * As with the hours, each day getter returns its slot alone and may return null.
     */
    public WNIDayGSon getDay0() {
        return day0;
    }

    public void setDay0(WNIDayGSon day0) {
        this.day0 = day0;
    }

    public WNIDayGSon getDay1() {
        return day1;
    }

    public void setDay1(WNIDayGSon day1) {
        this.day1 = day1;
    }

    public WNIDayGSon getDay2() {
        return day2;
    }

    public void setDay2(WNIDayGSon day2) {
        this.day2 = day2;
    }

    public WNIDayGSon getDay3() {
        return day3;
    }

    public void setDay3(WNIDayGSon day3) {
        this.day3 = day3;
    }

    public WNIDayGSon getDay4() {
        return day4;
    }

    public void setDay4(WNIDayGSon day4) {
        this.day4 = day4;
    }

    public WNIDayGSon getDay5() {
        return day5;
    }

    public void setDay5(WNIDayGSon day5) {
        this.day5 = day5;
    }

    public WNIDayGSon getDay6() {
        return day6;
    }

    public void setDay6(WNIDayGSon day6) {
        this.day6 = day6;
    }

    public WNIDayGSon getDay7() {
        return day7;
    }

    public void setDay7(WNIDayGSon day7) {
        this.day7 = day7;
    }

    /**
     * Returns the field as it is, which stays null when only day0 to day7 were filled.
     */
    public List<WNIDayGSon> getDaily() {
        return daily;
    }

    public void setDaily(List<WNIDayGSon> daily) {
        this.daily = daily;
    }
}
