/*
 * Holds one region record that Gson reads from JSON: ids, names, coordinates, tz and dst values,
 * an icon and the day's temperatures. Gson fills these package-private fields directly by
 * reflection and matches each JSON key to a field name, so the getters and setters serve other
 * code and play no part in parsing.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

@SuppressWarnings({"NullableProblems", "unused"})
public class WNIRegionGSon extends GSonBase {
    // Every field starts as an empty string, so a key missing from the JSON reads back as ""
    // rather than null; an explicit JSON null still overwrites the default with null.
    String region_id = "";
    String country_ko = "";
    String country_en = "";
    String state_ko = "";
    String state_en = "";
    String city_ko = "";
    String city_en = "";
    // Coordinates stay text. Gson's string adapter also accepts a JSON number, so a value of 37.5
    // is stored as "37.5" and any parsing is left to the caller.
    String lon = "";
    String lat = "";
    String tz = "";
    String date = "";
    String dst = "";
    String icon = "";
    // All four temperature fields are held as text, with no unit or range check here, so a caller
    // converting them to numbers must handle the empty default.
    String temp = ""; //현재 온도.
    String max_temp = ""; //오늘 최고기온.
    String min_temp = ""; //오늘 최저기온.
    String sens_temp = ""; //현재 체감기온.
    // This is the only camelCase key, so the JSON must spell it exactly as zoomLevel for Gson to
    // fill it.
    String zoomLevel = "";

    public String getCity_en() {
        return city_en;
    }

    public String getCity_ko() {
        return city_ko;
    }

    public String getCountry_en() {
        return country_en;
    }

    public String getCountry_ko() {
        return country_ko;
    }

    public String getDate() {
        return date;
    }

    public String getDst() {
        return dst;
    }

    public String getIcon() {
        return icon;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getMax_temp() {
        return max_temp;
    }

    public String getMin_temp() {
        return min_temp;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getSens_temp() {
        return sens_temp;
    }

    public String getState_en() {
        return state_en;
    }

    public String getState_ko() {
        return state_ko;
    }

    public String getTemp() {
        return temp;
    }

    public String getTz() {
        return tz;
    }

    public String getZoomLevel() {
        return zoomLevel;
    }

    // The setters store the argument as given, so passing null replaces the empty-string default
    // and the matching getter then returns null.
    public void setCity_en(String city_en) {
        this.city_en = city_en;
    }

    public void setCity_ko(String city_ko) {
        this.city_ko = city_ko;
    }

    public void setCountry_en(String country_en) {
        this.country_en = country_en;
    }

    public void setCountry_ko(String country_ko) {
        this.country_ko = country_ko;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDst(String dst) {
        this.dst = dst;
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

    public void setMin_temp(String min_temp) {
        this.min_temp = min_temp;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setSens_temp(String sens_temp) {
        this.sens_temp = sens_temp;
    }

    public void setState_en(String state_en) {
        this.state_en = state_en;
    }

    public void setState_ko(String state_ko) {
        this.state_ko = state_ko;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public void setZoomLevel(String zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

}
