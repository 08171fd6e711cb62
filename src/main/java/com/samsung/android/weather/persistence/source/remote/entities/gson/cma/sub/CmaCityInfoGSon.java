/*
 * Holds one city's location record as plain strings: time zone, lon and lat, the name fields
 * namecn, nationcn, provcn and districtcn, an areaid, and the dst, zone_abb and time values. Gson,
 * which this package targets, matches JSON keys to these field names. A key missing from the
 * response leaves its field null. The getters and setters only read and write the fields, with no
 * conversion or checks.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub;

public class CmaCityInfoGSon {

    String time_zone;
    /**
     * Coordinates stay as the raw text from the response and nothing here parses them, so a caller
     * converting them to numbers must handle null or malformed values.
     */
    String lon;
    String lat;
    String namecn;
    String nationcn;
    String provcn;
    String districtcn;
    String areaid;
    /**
     * dst and time are also kept as strings, so any boolean or time handling belongs to the
     * caller.
     */
    String dst;
    String zone_abb;
    String time;

    public String getTime_zone() {
        return time_zone;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }

    public String getNamecn() {
        return namecn;
    }

    public String getNationcn() {
        return nationcn;
    }

    public String getProvcn() {
        return provcn;
    }

    public String getDistrictcn() {
        return districtcn;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getDst() {
        return dst;
    }

    public String getZone_abb() {
        return zone_abb;
    }

    public String getTime() {
        return time;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setNamecn(String namecn) {
        this.namecn = namecn;
    }

    public void setNationcn(String nationcn) {
        this.nationcn = nationcn;
    }

    public void setProvcn(String provcn) {
        this.provcn = provcn;
    }

    public void setDistrictcn(String districtcn) {
        this.districtcn = districtcn;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setZone_abb(String zone_abb) {
        this.zone_abb = zone_abb;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
