/*
 * Holds one hourly forecast entry, the element type of the list in TWCHourlyForecastGSon, as Gson
 * reads it from JSON. Gson binds each field to the key in its @SerializedName and writes the
 * fields directly, so the getters and setters serve only callers and can be renamed without
 * affecting parsing. Most numeric values are primitive ints and read as 0 when absent or null,
 * while gust, hi and golfIndex are boxed and stay null. Values such as qpf, vis and mslp are kept
 * as Strings for the caller to parse.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCForecastHourGSon {
    /**
     * class is a reserved word in Java, hence _class, and getClass_ avoids the final
     * Object.getClass().
     */
    @Expose
    @SerializedName("class")
    private String _class;
    /**
     * Like every primitive int here, a missing or null clds leaves 0. A JSON value with a
     * fraction, such as 12.5, makes Gson throw JsonSyntaxException instead of truncating it.
     */
    @Expose
    @SerializedName("clds")
    private int clds;
    @Expose
    @SerializedName("day_ind")
    private String dayInd;
    @Expose
    @SerializedName("dewpt")
    private int dewpt;
    @Expose
    @SerializedName("dow")
    private String dow;
    /**
     * The timestamps here are longs and read as 0 when absent, unlike TWCGlobalAirQualityGSon,
     * which keeps its expireTimeGmt as a String.
     */
    @Expose
    @SerializedName("expire_time_gmt")
    private long expireTimeGmt;
    @Expose
    @SerializedName("fcst_valid")
    private long fcstValid;
    /**
     * Kept as the text the JSON gives; nothing here parses it into a time.
     */
    @Expose
    @SerializedName("fcst_valid_local")
    private String fcstValidLocal;
    @Expose
    @SerializedName("feels_like")
    private int feelsLike;
    /**
     * golfIndex is boxed, so an hour without one reads as null rather than 0; golfCategory is
     * plain text.
     */
    @Expose
    @SerializedName("golf_category")
    private String golfCategory;
    @Expose
    @SerializedName("golf_index")
    private Integer golfIndex;
    /**
     * gust and hi are boxed like golfIndex. For example, "gust": null gives getGust() == null, and
     * assigning that to an int throws NullPointerException, whereas "wspd": null leaves wspd at 0.
     */
    @Expose
    @SerializedName("gust")
    private Integer gust;
    @Expose
    @SerializedName("hi")
    private Integer hi;
    /**
     * iconCode and iconExtd are read as given with no range check, and an absent value reads as 0.
     */
    @Expose
    @SerializedName("icon_code")
    private int iconCode;
    @Expose
    @SerializedName("icon_extd")
    private int iconExtd;
    /**
     * mslp, like qpf, snowQpf, vis and uvIndexRaw, is a String. Gson stores a JSON number here as
     * its text, so 1013.2 becomes "1013.2", and callers must parse it themselves and allow for
     * null.
     */
    @Expose
    @SerializedName("mslp")
    private String mslp;
    @Expose
    @SerializedName("num")
    private int num;
    /**
     * The three phrase fields differ only by key; nothing here checks their lengths against the
     * numbers in the keys.
     */
    @Expose
    @SerializedName("phrase_12char")
    private String phrase12char;
    @Expose
    @SerializedName("phrase_22char")
    private String phrase22char;
    @Expose
    @SerializedName("phrase_32char")
    private String phrase32char;
    /**
     * pop, rh and severity are ints and read as 0 when missing.
     */
    @Expose
    @SerializedName("pop")
    private int pop;
    @Expose
    @SerializedName("precip_type")
    private String precipType;
    @Expose
    @SerializedName("qpf")
    private String qpf;
    @Expose
    @SerializedName("rh")
    private int rh;
    @Expose
    @SerializedName("severity")
    private int severity;
    @Expose
    @SerializedName("snow_qpf")
    private String snowQpf;
    /**
     * The three subphrase parts are separate strings, and any of them may be null if its key is
     * absent.
     */
    @Expose
    @SerializedName("subphrase_pt1")
    private String subphrasePt1;
    @Expose
    @SerializedName("subphrase_pt2")
    private String subphrasePt2;
    @Expose
    @SerializedName("subphrase_pt3")
    private String subphrasePt3;
    /**
     * temp, feelsLike, dewpt and wc are ints, so a value of 0 may be a real reading or a missing
     * one.
     */
    @Expose
    @SerializedName("temp")
    private int temp;
    @Expose
    @SerializedName("uv_desc")
    private String uvDesc;
    /**
     * uvIndex is an int, while uvIndexRaw keeps the unconverted text of its own key. The two are
     * read independently and not checked against each other.
     */
    @Expose
    @SerializedName("uv_index")
    private int uvIndex;
    @Expose
    @SerializedName("uv_index_raw")
    private String uvIndexRaw;
    @Expose
    @SerializedName("uv_warning")
    private int uvWarning;
    @Expose
    @SerializedName("vis")
    private String vis;
    @Expose
    @SerializedName("wc")
    private int wc;
    /**
     * wdir is numeric and wdirCardinal is text. Each comes from its own key, and neither is
     * derived from the other here.
     */
    @Expose
    @SerializedName("wdir")
    private int wdir;
    @Expose
    @SerializedName("wdir_cardinal")
    private String wdirCardinal;
    @Expose
    @SerializedName("wspd")
    private int wspd;
    @Expose
    @SerializedName("wxman")
    private String wxman;

    public String getClass_() {
        return _class;
    }

    public int getClds() {
        return clds;
    }

    public String getDayInd() {
        return dayInd;
    }

    public int getDewpt() {
        return dewpt;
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

    public int getFeelsLike() {
        return feelsLike;
    }

    public String getGolfCategory() {
        return golfCategory;
    }

    public Integer getGolfIndex() {
        return golfIndex;
    }

    public Integer getGust() {
        return gust;
    }

    public Integer getHi() {
        return hi;
    }

    public int getIconCode() {
        return iconCode;
    }

    public int getIconExtd() {
        return iconExtd;
    }

    public String getMslp() {
        return mslp;
    }

    public int getNum() {
        return num;
    }

    public String getPhrase12char() {
        return phrase12char;
    }

    public String getPhrase22char() {
        return phrase22char;
    }

    public String getPhrase32char() {
        return phrase32char;
    }

    public int getPop() {
        return pop;
    }

    public String getPrecipType() {
        return precipType;
    }

    public String getQpf() {
        return qpf;
    }

    public int getRh() {
        return rh;
    }

    public int getSeverity() {
        return severity;
    }

    public String getSnowQpf() {
        return snowQpf;
    }

    public String getSubphrasePt1() {
        return subphrasePt1;
    }

    public String getSubphrasePt2() {
        return subphrasePt2;
    }

    public String getSubphrasePt3() {
        return subphrasePt3;
    }

    public int getTemp() {
        return temp;
    }

    public String getUvDesc() {
        return uvDesc;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public String getUvIndexRaw() {
        return uvIndexRaw;
    }

    public int getUvWarning() {
        return uvWarning;
    }

    public String getVis() {
        return vis;
    }

    public int getWc() {
        return wc;
    }

    public int getWdir() {
        return wdir;
    }

    public String getWdirCardinal() {
        return wdirCardinal;
    }

    public int getWspd() {
        return wspd;
    }

    public String getWxman() {
        return wxman;
    }

    /**
     * Setters only replace the field and do no validation, so a caller may store null in any
     * String or boxed field.
     */
    public void setClass_(String _class) {
        this._class = _class;
    }

    public void setClds(int clds) {
        this.clds = clds;
    }

    public void setDayInd(String dayInd) {
        this.dayInd = dayInd;
    }

    public void setDewpt(int dewpt) {
        this.dewpt = dewpt;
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

    public void setFeelsLike(int feelsLike) {
        this.feelsLike = feelsLike;
    }

    public void setGolfCategory(String golfCategory) {
        this.golfCategory = golfCategory;
    }

    public void setGolfIndex(Integer golfIndex) {
        this.golfIndex = golfIndex;
    }

    public void setGust(Integer gust) {
        this.gust = gust;
    }

    public void setHi(Integer hi) {
        this.hi = hi;
    }

    public void setIconCode(int iconCode) {
        this.iconCode = iconCode;
    }

    public void setIconExtd(int iconExtd) {
        this.iconExtd = iconExtd;
    }

    public void setMslp(String mslp) {
        this.mslp = mslp;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPhrase12char(String phrase12char) {
        this.phrase12char = phrase12char;
    }

    public void setPhrase22char(String phrase22char) {
        this.phrase22char = phrase22char;
    }

    public void setPhrase32char(String phrase32char) {
        this.phrase32char = phrase32char;
    }

    public void setPop(int pop) {
        this.pop = pop;
    }

    public void setPrecipType(String precipType) {
        this.precipType = precipType;
    }

    public void setQpf(String qpf) {
        this.qpf = qpf;
    }

    public void setRh(int rh) {
        this.rh = rh;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }

    public void setSnowQpf(String snowQpf) {
        this.snowQpf = snowQpf;
    }

    public void setSubphrasePt1(String subphrasePt1) {
        this.subphrasePt1 = subphrasePt1;
    }

    public void setSubphrasePt2(String subphrasePt2) {
        this.subphrasePt2 = subphrasePt2;
    }

    public void setSubphrasePt3(String subphrasePt3) {
        this.subphrasePt3 = subphrasePt3;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setUvDesc(String uvDesc) {
        this.uvDesc = uvDesc;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public void setUvIndexRaw(String uvIndexRaw) {
        this.uvIndexRaw = uvIndexRaw;
    }

    public void setUvWarning(int uvWarning) {
        this.uvWarning = uvWarning;
    }

    public void setVis(String vis) {
        this.vis = vis;
    }

    public void setWc(int wc) {
        this.wc = wc;
    }

    public void setWdir(int wdir) {
        this.wdir = wdir;
    }

    public void setWdirCardinal(String wdirCardinal) {
        this.wdirCardinal = wdirCardinal;
    }

    public void setWspd(int wspd) {
        this.wspd = wspd;
    }

    public void setWxman(String wxman) {
        this.wxman = wxman;
    }
}
