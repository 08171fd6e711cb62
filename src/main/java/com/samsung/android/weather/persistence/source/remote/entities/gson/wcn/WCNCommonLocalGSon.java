/*
 * Holds one location's weather payload as plain values. It carries place codes and paired _cn and
 * _en names, current readings, daily extremes, date, time and time-zone text, and moon times.
 * Alongside these are nested hourly and daily lists, category blocks, web menus, a URL block and a
 * separate snapshot object. Every scalar is a String that starts empty, while every list and
 * nested object starts null, so readers must null-check the structured parts but not the scalars.
 * Getters and setters only read and assign fields, with no parsing, validation or copying, so
 * turning the text into numbers or times is left to callers.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wcn;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNCategoryGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNDayGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNHourGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNUrlGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNWebMenuGson;

import java.util.List;

public class WCNCommonLocalGSon extends GSonBase {
    /**
     * These four fields, like lifeindex and detailinfo further down, have package-private access,
     * so code in this package can read or replace them directly and bypass the setters.
     */
    List<WCNWebMenuGson> webmenus;
    /**
     * The snapshot type has the same place, reading and time strings as this class, plus hour and
     * urls. It has no pop, no day list and no category or menu blocks, and it is null until
     * assigned.
     */
    WCNYesterdayGSon yesterday;
    WCNCategoryGSon widget;
    WCNCategoryGSon air;

    /**
     * Each String field starts as an empty string, so a getter returns "" rather than null when
     * nothing was assigned. A setter given null overwrites that default, after which the getter
     * returns null.
     */
    private String code = "";
    private String country_cn = "";
    private String country_en = "";
    private String state_cn = "";
    private String state_en = "";
    private String city_cn = "";
    private String city_en = "";
    /**
     * Coordinates are kept as text and nothing here checks that they parse as numbers; the empty
     * string is their unset state.
     */
    private String lat = "";
    private String lon = "";
    private String wx = "";
    private String pop = "";
    private String temp = "";
    private String feeltemp = "";
    private String wdir = "";
    private String wndpow = "";
    private String wspd = "";
    private String prec = "";
    private String press = "";
    private String hasidx = "";
    private String short_comment = "";
    private String maxt = "";
    private String mint = "";
    private String date = "";
    private String time = "";
    /**
     * The four time-zone related strings are independent; nothing in this class keeps them
     * consistent with each other or with date and time.
     */
    private String timeZone = "";
    private String obsDaylight = "";
    private String currentGmtOffset = "";
    private String timeZoneAbbreviation = "";
    private String moonrise = "";
    private String moonset = "";

    /**
     * The two blocks share the WCNCategoryGSon type with widget and air, so only the field a value
     * sits in tells them apart.
     */
    WCNCategoryGSon lifeindex;
    WCNCategoryGSon detailinfo;

    /**
     * Unlike the String fields, these start null rather than empty, so an absent section stays
     * distinguishable from an empty list.
     */
    private List<WCNHourGSon> hour;
    private List<WCNDayGSon> day;
    private WCNUrlGSon urls;

    /**
     * Returns the block as stored, which is null until setAir or a direct field write assigns it.
     */
    public WCNCategoryGSon getAir() {
        return air;
    }

    public String getCity_cn() {
        return city_cn;
    }

    public String getCity_en() {
        return city_en;
    }

    public String getCode() {
        return code;
    }

    public String getCountry_cn() {
        return country_cn;
    }

    public String getCountry_en() {
        return country_en;
    }

    public String getCurrentGmtOffset() {
        return currentGmtOffset;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<WCNDayGSon> getDay() {
        return day;
    }

    public WCNCategoryGSon getDetailinfo() {
        return detailinfo;
    }

    public String getFeeltemp() {
        return feeltemp;
    }

    public String getHasidx() {
        return hasidx;
    }

    /**
     * Same reference semantics as getDay: the hourly list is shared with whoever set it, and it is
     * null if never assigned.
     */
    public List<WCNHourGSon> getHour() {
        return hour;
    }

    public String getLat() {
        return lat;
    }

    public WCNCategoryGSon getLifeindex() {
        return lifeindex;
    }

    public String getLon() {
        return lon;
    }

    public String getMaxt() {
        return maxt;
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

    public String getObsDaylight() {
        return obsDaylight;
    }

    public String getPop() {
        return pop;
    }

    public String getPrec() {
        return prec;
    }

    public String getPress() {
        return press;
    }

    public String getShort_comment() {
        return short_comment;
    }

    public String getState_cn() {
        return state_cn;
    }

    public String getState_en() {
        return state_en;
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

    /**
     * Returns the URL block as stored, null when never set.
     */
    public WCNUrlGSon getUrls() {
        return urls;
    }

    public String getWdir() {
        return wdir;
    }

    public List<WCNWebMenuGson> getWebmenus() {
        return webmenus;
    }

    public WCNCategoryGSon getWidget() {
        return widget;
    }

    public String getWndpow() {
        return wndpow;
    }

    public String getWspd() {
        return wspd;
    }

    public String getWx() {
        return wx;
    }

    /**
     * The nested snapshot is returned by reference, so a caller that edits it changes what this
     * object reports.
     */
    public WCNYesterdayGSon getYesterday() {
        return yesterday;
    }

    public void setAir(WCNCategoryGSon air) {
        this.air = air;
    }

    public void setCity_cn(String city_cn) {
        this.city_cn = city_cn;
    }

    public void setCity_en(String city_en) {
        this.city_en = city_en;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry_cn(String country_cn) {
        this.country_cn = country_cn;
    }

    public void setCountry_en(String country_en) {
        this.country_en = country_en;
    }

    public void setCurrentGmtOffset(String currentGmtOffset) {
        this.currentGmtOffset = currentGmtOffset;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Keeps the caller's list reference as is. Passing null clears the daily section, and later
     * getDay calls return null.
     */
    public void setDay(List<WCNDayGSon> day) {
        this.day = day;
    }

    public void setDetailinfo(WCNCategoryGSon detailinfo) {
        this.detailinfo = detailinfo;
    }

    public void setFeeltemp(String feeltemp) {
        this.feeltemp = feeltemp;
    }

    public void setHasidx(String hasidx) {
        this.hasidx = hasidx;
    }

    /**
     * Stores the hourly list without copying, so later edits to the caller's list are visible
     * through getHour.
     */
    public void setHour(List<WCNHourGSon> hour) {
        this.hour = hour;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLifeindex(WCNCategoryGSon lifeindex) {
        this.lifeindex = lifeindex;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMaxt(String maxt) {
        this.maxt = maxt;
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

    public void setObsDaylight(String obsDaylight) {
        this.obsDaylight = obsDaylight;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public void setPrec(String prec) {
        this.prec = prec;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public void setShort_comment(String short_comment) {
        this.short_comment = short_comment;
    }

    public void setState_cn(String state_cn) {
        this.state_cn = state_cn;
    }

    public void setState_en(String state_en) {
        this.state_en = state_en;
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

    public void setUrls(WCNUrlGSon urls) {
        this.urls = urls;
    }

    public void setWdir(String wdir) {
        this.wdir = wdir;
    }

    /**
     * Stores the menu list without copying, so later edits to the caller's list are seen through
     * getWebmenus.
     */
    public void setWebmenus(List<WCNWebMenuGson> webmenus) {
        this.webmenus = webmenus;
    }

    public void setWidget(WCNCategoryGSon widget) {
        this.widget = widget;
    }

    public void setWndpow(String wndpow) {
        this.wndpow = wndpow;
    }

    public void setWspd(String wspd) {
        this.wspd = wspd;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    /**
     * Replaces the snapshot reference, and passing null removes it.
     */
    public void setYesterday(WCNYesterdayGSon yesterday) {
        this.yesterday = yesterday;
    }
}
