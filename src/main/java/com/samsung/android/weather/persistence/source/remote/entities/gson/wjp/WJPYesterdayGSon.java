/*
 * Holds one location's weather payload as plain string fields plus a list of hourly entries,
 * filled by reflective JSON binding such as Gson, which the sibling WJPUrlGSon uses, and read back
 * through getters. Each method only reads or writes one field, so no call order is needed and no
 * state is shared beyond the instance itself. Every string field starts as the empty string, so a
 * key missing from the input leaves "" rather than null, while the hour list has no initializer
 * and stays null when absent. Values are kept exactly as received, so any numeric or time parsing
 * belongs to callers.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPHourGSon;

import java.util.List;

public class WJPYesterdayGSon extends GSonBase {
    /**
     * Not initialized, unlike every string field below, so getHour returns null rather than an
     * empty list when the input has no hour entry; iterate only after a null check.
     */
    List<WJPHourGSon> hour;
    /**
     * The empty-string initializers run because the class has an implicit no-arg constructor,
     * which Gson calls when one exists; a missing key keeps "", but a key present with JSON null
     * overwrites it with null, so callers that must avoid null still need to check.
     */
    String code = "";
    String name = "";
    /**
     * Capitalised names such as EngName, EngState and EngCountry match input keys only with that
     * exact case, because reflective binding uses the field name as the key; their setters take a
     * lower-case parameter but write these same fields.
     */
    String EngName = "";
    String state = "";
    String EngState = "";
    String cc = "";
    String country = "";
    String EngCountry = "";
    String lat = "";
    String lon = "";
    String wx = "";
    String temp = "";
    String feel = "";
    String pop = "";
    /**
     * maxt and mint are separate from max_temp and min_temp further down, as temp and feel are
     * from sens_temp; nothing here copies one into the other, so a response that fills only one
     * spelling leaves the other at "".
     */
    String maxt = "";
    String mint = "";
    String press = "";
    String date = "";
    String time = "";
    String timeZone = "";
    String obsDaylight = "";
    String currentGmtOffset = "";
    String timeZoneAbbreviation = "";
    String moonrise = "";
    String moonset = "";
    String hasidx = "";
    /**
     * The fields from region_id through short_comment keep snake_case keys as field names;
     * renaming one to camel case would stop it from being filled unless a serialized-name
     * annotation, as in WJPUrlGSon, is added.
     */
    String region_id = "";
    /**
     * The _ja and _en fields for country, state and city sit beside the Eng-prefixed fields and
     * name above; each is an independent field with its own getter, and none falls back to another
     * when empty.
     */
    String country_ja = "";
    String country_en = "";
    String state_ja = "";
    String state_en = "";
    String city_ja = "";
    String city_en = "";
    /**
     * tz and dst sit beside timeZone, currentGmtOffset and timeZoneAbbreviation as separate
     * strings; no code here derives one from another.
     */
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

    public String getCc() {
        return this.cc;
    }

    public String getCity_en() {
        return this.city_en;
    }

    public String getCity_ja() {
        return this.city_ja;
    }

    public String getCode() {
        return this.code;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCountry_en() {
        return this.country_en;
    }

    public String getCountry_ja() {
        return this.country_ja;
    }

    public String getCurrentGmtOffset() {
        return this.currentGmtOffset;
    }

    public String getDate() {
        return this.date;
    }

    public String getDst() {
        return this.dst;
    }

    public String getEngCountry() {
        return this.EngCountry;
    }

    public String getEngName() {
        return this.EngName;
    }

    public String getEngState() {
        return this.EngState;
    }

    public String getFeel() {
        return this.feel;
    }

    public String getHasidx() {
        return this.hasidx;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes a caller makes to it show
     * up in this object.
     */
    public List<WJPHourGSon> getHour() {
        return this.hour;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getLat() {
        return this.lat;
    }

    public String getLon() {
        return this.lon;
    }

    public String getMax_temp() {
        return this.max_temp;
    }

    public String getMaxt() {
        return this.maxt;
    }

    public String getMin_temp() {
        return this.min_temp;
    }

    public String getMint() {
        return this.mint;
    }

    public String getMoonrise() {
        return this.moonrise;
    }

    public String getMoonset() {
        return this.moonset;
    }

    public String getName() {
        return this.name;
    }

    public String getObsDaylight() {
        return this.obsDaylight;
    }

    public String getPop() {
        return this.pop;
    }

    public String getPress() {
        return this.press;
    }

    public String getRegion_id() {
        return this.region_id;
    }

    public String getSens_temp() {
        return this.sens_temp;
    }

    public String getShort_comment() {
        return this.short_comment;
    }

    public String getSitelink() {
        return this.sitelink;
    }

    public String getState() {
        return this.state;
    }

    public String getState_en() {
        return this.state_en;
    }

    public String getState_ja() {
        return this.state_ja;
    }

    public String getSunrise() {
        return this.sunrise;
    }

    public String getSunset() {
        return this.sunset;
    }

    public String getTemp() {
        return this.temp;
    }

    public String getTime() {
        return this.time;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public String getTimeZoneAbbreviation() {
        return this.timeZoneAbbreviation;
    }

    public String getTz() {
        return this.tz;
    }

    public String getWx() {
        return this.wx;
    }

    public String getZoomLevel() {
        return this.zoomLevel;
    }

    /**
     * Setters store the given value as is, including null or an empty string, with no validation
     * or trimming; Gson's reflective binding writes fields directly and does not call them.
     */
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

    public void setDate(String date) {
        this.date = date;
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

    /**
     * Unlike the void setters, returns this so a caller can chain further calls on the same
     * instance; the list is kept by reference, so later edits to the caller's list are seen here.
     */
    public WJPYesterdayGSon setHour(List<WJPHourGSon> hour) {
        this.hour = hour;
        return this;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLat(String lat) {
        this.lat = lat;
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

    public void setWx(String wx) {
        this.wx = wx;
    }

    public void setZoomLevel(String zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
