/*
 * Holds one entry of a theme's city or region list as Gson parses it. It pairs a theme code and
 * region id with coordinates and two parallel sets of names, the second set's keys starting with
 * e. Gson writes the fields directly under their own names, and WNIThemeGSon keeps lists of these
 * entries.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

@SuppressWarnings({"NullableProblems", "unused"})
public class WNIThemeCityGSon extends GSonBase {
    // Each field defaults to "", so a missing key reads back as an empty string; only an explicit
    // JSON null yields null.
    String theme_cd = "";
    String large_nm = "";
    String middle_nm = "";
    String area_nm = "";
    String state_nm = "";
    String region_id = "";
    // lat and lon stay text, so a JSON number such as 35.1 is stored as "35.1" through Gson's
    // string adapter.
    String lat = "";
    String lon = "";
    String elarge_nm = "";
    String emiddle_nm = "";
    String earea_nm = "";
    String estate_nm = "";

    public String getArea_nm() {
        return area_nm;
    }

    public String getEarea_nm() {
        return earea_nm;
    }

    public String getElarge_nm() {
        return elarge_nm;
    }

    public String getEmiddle_nm() {
        return emiddle_nm;
    }

    public String getEstate_nm() {
        return estate_nm;
    }

    public String getLarge_nm() {
        return large_nm;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getMiddle_nm() {
        return middle_nm;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getState_nm() {
        return state_nm;
    }

    public String getTheme_cd() {
        return theme_cd;
    }

    // The setters change only this object and do no validation, and Gson does not call them while
    // parsing.
    public void setArea_nm(String area_nm) {
        this.area_nm = area_nm;
    }

    public void setEarea_nm(String earea_nm) {
        this.earea_nm = earea_nm;
    }

    public void setElarge_nm(String elarge_nm) {
        this.elarge_nm = elarge_nm;
    }

    public void setEmiddle_nm(String emiddle_nm) {
        this.emiddle_nm = emiddle_nm;
    }

    public void setEstate_nm(String estate_nm) {
        this.estate_nm = estate_nm;
    }

    public void setLarge_nm(String large_nm) {
        this.large_nm = large_nm;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMiddle_nm(String middle_nm) {
        this.middle_nm = middle_nm;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setState_nm(String state_nm) {
        this.state_nm = state_nm;
    }

    public void setTheme_cd(String theme_cd) {
        this.theme_cd = theme_cd;
    }

}
