/*
 * Holds the record that WCNCommonLocalGSon keeps in its yesterday field. It has the same place,
 * reading, extreme, time, time-zone and moon strings as that class, plus an hourly list and a URL
 * block. Unlike that class it has no pop field, no daily list and no category, menu or snapshot
 * fields, so it cannot nest further. Strings start empty and the two structured fields start null.
 * Accessors only read or assign, with no validation or copying.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wcn;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNHourGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub.WCNUrlGSon;

import java.util.List;

public class WCNYesterdayGSon extends GSonBase {
    /**
     * String fields default to "" so unset values read as empty text. A null passed to a setter
     * replaces that default, and the getter then returns null.
     */
    private String code = "";
    private String country_cn = "";
    private String country_en = "";
    private String state_cn = "";
    private String state_en = "";
    private String city_cn = "";
    private String city_en = "";
    private String lat = "";
    private String lon = "";
    /**
     * There is no pop field here, so this record carries no value for it even when the enclosing
     * WCNCommonLocalGSon has one.
     */
    private String wx = "";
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
    private String timeZone = "";
    private String obsDaylight = "";
    private String currentGmtOffset = "";
    private String timeZoneAbbreviation = "";
    private String moonrise = "";
    private String moonset = "";

    /**
     * Only hourly data is kept and there is no daily list. Both this list and urls are null until
     * assigned.
     */
    private List<WCNHourGSon> hour;
    private WCNUrlGSon urls;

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

    public String getFeeltemp() {
        return feeltemp;
    }

    public String getHasidx() {
        return hasidx;
    }

    /**
     * Returns the stored list reference, so edits by the caller change this record.
     */
    public List<WCNHourGSon> getHour() {
        return hour;
    }

    public String getLat() {
        return lat;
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
     * Returns the URL block as stored, null if never set.
     */
    public WCNUrlGSon getUrls() {
        return urls;
    }

    public String getWdir() {
        return wdir;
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

    public void setFeeltemp(String feeltemp) {
        this.feeltemp = feeltemp;
    }

    public void setHasidx(String hasidx) {
        this.hasidx = hasidx;
    }

    /**
     * Stores the given list without copying, and null clears the hourly section.
     */
    public void setHour(List<WCNHourGSon> hour) {
        this.hour = hour;
    }

    public void setLat(String lat) {
        this.lat = lat;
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

    /**
     * Replaces the URL block reference as given, and null removes it.
     */
    public void setUrls(WCNUrlGSon urls) {
        this.urls = urls;
    }

    public void setWdir(String wdir) {
        this.wdir = wdir;
    }

    public void setWndpow(String wndpow) {
        this.wndpow = wndpow;
    }

    public void setWspd(String wspd) {
        this.wspd = wspd;
    }

    /**
     * Like every setter in this class, assigns without checks, so any text, including an empty
     * string, is accepted.
     */
    public void setWx(String wx) {
        this.wx = wx;
    }
}
