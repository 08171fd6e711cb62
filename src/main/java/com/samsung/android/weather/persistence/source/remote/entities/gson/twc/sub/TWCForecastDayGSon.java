/*
 * Holds one day of a forecast response as Gson reads it from JSON. Each field is bound to the JSON
 * key named in its @SerializedName, so field and accessor names can change without affecting
 * parsing, but the key strings cannot. Gson writes the fields directly rather than through the
 * setters, so the getters and setters serve only the rest of the program. The day and night parts
 * are two objects of the same type, TWCDaynNightGSon. Primitive and boxed fields behave
 * differently when the JSON lacks a value, as noted on maxTemp and minTemp.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCForecastDayGSon {

    /**
     * The JSON key is a Java keyword, so the field takes a leading underscore and the accessors
     * are named getClass_ and setClass_. A getter named getClass that returns String would clash
     * with the final Object.getClass and would not compile.
     */
    @Expose
    @SerializedName("class")
    private String _class;
    @Expose
    @SerializedName("blurb")
    private String blurb;
    @Expose
    @SerializedName("blurb_author")
    private String blurbAuthor;
    /**
     * This is null when the JSON has no day object or sets it to null, so callers must check it
     * before reading into it. The same holds for night below.
     */
    @Expose
    @SerializedName("day")
    private TWCDaynNightGSon day;
    @Expose
    @SerializedName("dow")
    private String dow;
    /**
     * Both timestamps are longs, so a missing or null key leaves them at 0, and a 0 cannot be told
     * apart from an absent value. JSON that is not a whole number makes Gson fail the parse.
     */
    @Expose
    @SerializedName("expire_time_gmt")
    private long expireTimeGmt;
    @Expose
    @SerializedName("fcst_valid")
    private long fcstValid;
    /**
     * Kept as text, unlike fcstValid. Gson stores a JSON string or number here as a String, as
     * given, without parsing it.
     */
    @Expose
    @SerializedName("fcst_valid_local")
    private String fcstValidLocal;
    @Expose
    @SerializedName("lunar_phase")
    private String lunarPhase;
    @Expose
    @SerializedName("lunar_phase_code")
    private String lunarPhaseCode;
    @Expose
    @SerializedName("lunar_phase_day")
    private int lunarPhaseDay;
    /**
     * Boxed, so a missing or null max_temp stays null. For example, "max_temp": null gives
     * getMaxTemp() == null, and unboxing that into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("max_temp")
    private Integer maxTemp;
    /**
     * Primitive, unlike maxTemp: the same null input leaves minTemp at 0, so a 0 cannot be told
     * apart from an absent value.
     */
    @Expose
    @SerializedName("min_temp")
    private int minTemp;
    @Expose
    @SerializedName("moonrise")
    private String moonrise;
    @Expose
    @SerializedName("moonset")
    private String moonset;
    @Expose
    @SerializedName("narrative")
    private String narrative;
    @Expose
    @SerializedName("night")
    private TWCDaynNightGSon night;
    @Expose
    @SerializedName("num")
    private int num;
    /**
     * Amounts such as qpf and the snow fields are Strings, so callers parse them. A JSON number
     * here arrives as its text; for example, 0.25 becomes "0.25".
     */
    @Expose
    @SerializedName("qpf")
    private String qpf;
    @Expose
    @SerializedName("qualifier")
    private String qualifier;
    @Expose
    @SerializedName("qualifier_code")
    private String qualifierCode;
    @Expose
    @SerializedName("snow_code")
    private String snowCode;
    @Expose
    @SerializedName("snow_phrase")
    private String snowPhrase;
    @Expose
    @SerializedName("snow_qpf")
    private String snowQpf;
    @Expose
    @SerializedName("snow_range")
    private String snowRange;
    /**
     * stormcon and torcon are boxed and may be null, like maxTemp.
     */
    @Expose
    @SerializedName("stormcon")
    private Integer stormcon;
    @Expose
    @SerializedName("sunrise")
    private String sunrise;
    @Expose
    @SerializedName("sunset")
    private String sunset;
    @Expose
    @SerializedName("torcon")
    private Integer torcon;

    public String getBlurb() {
        return blurb;
    }

    public String getBlurbAuthor() {
        return blurbAuthor;
    }

    public String getClass_() {
        return _class;
    }

    public TWCDaynNightGSon getDay() {
        return day;
    }

    public String getDow() {
        return dow;
    }

    public long getExpireTimeGmt() {
        return expireTimeGmt;
    }

    public long getFcstValid() {
        return fcstValid;
    }

    public String getFcstValidLocal() {
        return fcstValidLocal;
    }

    public String getLunarPhase() {
        return lunarPhase;
    }

    public String getLunarPhaseCode() {
        return lunarPhaseCode;
    }

    public int getLunarPhaseDay() {
        return lunarPhaseDay;
    }

    public Integer getMaxTemp() {
        return maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public String getMoonrise() {
        return moonrise;
    }

    public String getMoonset() {
        return moonset;
    }

    public String getNarrative() {
        return narrative;
    }

    public TWCDaynNightGSon getNight() {
        return night;
    }

    public int getNum() {
        return num;
    }

    public String getQpf() {
        return qpf;
    }

    public String getQualifier() {
        return qualifier;
    }

    public String getQualifierCode() {
        return qualifierCode;
    }

    public String getSnowCode() {
        return snowCode;
    }

    public String getSnowPhrase() {
        return snowPhrase;
    }

    public String getSnowQpf() {
        return snowQpf;
    }

    public String getSnowRange() {
        return snowRange;
    }

    public Integer getStormcon() {
        return stormcon;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public Integer getTorcon() {
        return torcon;
    }

    public void setBlurb(String blurb) {
        this.blurb = blurb;
    }

    public void setBlurbAuthor(String blurbAuthor) {
        this.blurbAuthor = blurbAuthor;
    }

    public void setClass_(String _class) {
        this._class = _class;
    }

    public void setDay(TWCDaynNightGSon day) {
        this.day = day;
    }

    public void setDow(String dow) {
        this.dow = dow;
    }

    public void setExpireTimeGmt(long expireTimeGmt) {
        this.expireTimeGmt = expireTimeGmt;
    }

    public void setFcstValid(long fcstValid) {
        this.fcstValid = fcstValid;
    }

    public void setFcstValidLocal(String fcstValidLocal) {
        this.fcstValidLocal = fcstValidLocal;
    }

    public void setLunarPhase(String lunarPhase) {
        this.lunarPhase = lunarPhase;
    }

    public void setLunarPhaseCode(String lunarPhaseCode) {
        this.lunarPhaseCode = lunarPhaseCode;
    }

    public void setLunarPhaseDay(int lunarPhaseDay) {
        this.lunarPhaseDay = lunarPhaseDay;
    }

    public void setMaxTemp(Integer maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public void setMoonrise(String moonrise) {
        this.moonrise = moonrise;
    }

    public void setMoonset(String moonset) {
        this.moonset = moonset;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

    public void setNight(TWCDaynNightGSon night) {
        this.night = night;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setQpf(String qpf) {
        this.qpf = qpf;
    }

    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public void setQualifierCode(String qualifierCode) {
        this.qualifierCode = qualifierCode;
    }

    public void setSnowCode(String snowCode) {
        this.snowCode = snowCode;
    }

    public void setSnowPhrase(String snowPhrase) {
        this.snowPhrase = snowPhrase;
    }

    public void setSnowQpf(String snowQpf) {
        this.snowQpf = snowQpf;
    }

    public void setSnowRange(String snowRange) {
        this.snowRange = snowRange;
    }

    public void setStormcon(Integer stormcon) {
        this.stormcon = stormcon;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setTorcon(Integer torcon) {
        this.torcon = torcon;
    }
}
