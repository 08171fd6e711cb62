/*
 * Holds one day-or-night forecast period as a flat set of fields that Gson binds from JSON keys,
 * mostly snake_case, through @SerializedName, with a plain getter and setter per field. No method
 * computes, converts or validates anything, and fields that look related, such as numeric and text
 * forms of one value, are stored independently. Primitive int and long fields read 0 when their
 * key is absent or null, while String fields and the boxed golfIndex read null, so only for
 * golfIndex can a caller tell a missing number from a real 0.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCDaynNightGSon {
    @Expose
    @SerializedName("accumulation_phrase")
    private String accumulationPhrase;
    /**
     * The three daypart name fields (daypartName, altDaypartName, longDaypartName) are filled from
     * distinct keys, and none falls back to another when it is null.
     */
    @Expose
    @SerializedName("alt_daypart_name")
    private String altDaypartName;
    /**
     * int fields go through Gson's integer reading: a JSON string such as "5" is parsed to 5,
     * while a non-integral number such as 12.5 fails the whole parse.
     */
    @Expose
    @SerializedName("clds")
    private int clds;
    /**
     * Kept as raw text; nothing here checks it against daypartName or the other name fields.
     */
    @Expose
    @SerializedName("day_ind")
    private String dayInd;
    @Expose
    @SerializedName("daypart_name")
    private String daypartName;
    /**
     * fcstValid is a long and fcstValidLocal a String; the class never converts one into the
     * other, so each keeps whatever its own key supplied.
     */
    @Expose
    @SerializedName("fcst_valid")
    private long fcstValid;
    @Expose
    @SerializedName("fcst_valid_local")
    private String fcstValidLocal;
    @Expose
    @SerializedName("golf_category")
    private String golfCategory;
    /**
     * This is a boxed Integer, unlike the other numeric fields, so an absent or null key stays
     * null instead of becoming 0; unboxing it into an int would then throw NullPointerException.
     */
    @Expose
    @SerializedName("golf_index")
    private Integer golfIndex;
    /**
     * hi, temp and wc are all ints and are stored as delivered; no relation among them is
     * enforced.
     */
    @Expose
    @SerializedName("hi")
    private int hi;
    @Expose
    @SerializedName("icon_code")
    private int iconCode;
    @Expose
    @SerializedName("icon_extd")
    private int iconExtd;
    @Expose
    @SerializedName("long_daypart_name")
    private String longDaypartName;
    @Expose
    @SerializedName("narrative")
    private String narrative;
    @Expose
    @SerializedName("num")
    private int num;
    /**
     * The three phrase fields come from three separate keys and are not derived from each other or
     * from narrative.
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
     * The number and the phrase in the next field are bound separately, so nothing keeps them
     * consistent.
     */
    @Expose
    @SerializedName("pop")
    private int pop;
    @Expose
    @SerializedName("pop_phrase")
    private String popPhrase;
    @Expose
    @SerializedName("precip_type")
    private String precipType;
    /**
     * qpf, like snowQpf, is a String, so a JSON number arrives as its literal text (0.25 becomes
     * "0.25") and is never parsed here.
     */
    @Expose
    @SerializedName("qpf")
    private String qpf;
    /**
     * The qualifier text and its code are separate Strings; either can be null while the other is
     * set.
     */
    @Expose
    @SerializedName("qualifier")
    private String qualifier;
    @Expose
    @SerializedName("qualifier_code")
    private String qualifierCode;
    @Expose
    @SerializedName("rh")
    private int rh;
    @Expose
    @SerializedName("shortcast")
    private String shortcast;
    /**
     * The four snow fields are all Strings from separate keys, so each may be null on its own.
     */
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
     * The three subphrase parts stay separate fields; no method joins them.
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
    @Expose
    @SerializedName("temp")
    private int temp;
    @Expose
    @SerializedName("temp_phrase")
    private String tempPhrase;
    /**
     * This is another code-and-text pair filled independently; a missing thunder_enum reads 0 even
     * if the phrase is present.
     */
    @Expose
    @SerializedName("thunder_enum")
    private int thunderEnum;
    @Expose
    @SerializedName("thunder_enum_phrase")
    private String thunderEnumPhrase;
    @Expose
    @SerializedName("uv_desc")
    private String uvDesc;
    /**
     * uv_index is read as an int and uv_index_raw as text. Neither is derived from the other, and
     * a fractional uv_index would fail the parse while the raw text would not.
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
    @SerializedName("vocal_key")
    private String vocalKey;
    @Expose
    @SerializedName("wc")
    private int wc;
    /**
     * The numeric and cardinal forms come from two keys and are never reconciled here.
     */
    @Expose
    @SerializedName("wdir")
    private int wdir;
    @Expose
    @SerializedName("wdir_cardinal")
    private String wdirCardinal;
    @Expose
    @SerializedName("wind_phrase")
    private String windPhrase;
    @Expose
    @SerializedName("wspd")
    private int wspd;
    @Expose
    @SerializedName("wxman")
    private String wxman;

    /**
     * Getters return the stored reference or value directly with no defaulting, so a String getter
     * returns null for a missing key.
     */
    public String getAccumulationPhrase() {
        return accumulationPhrase;
    }

    public String getAltDaypartName() {
        return altDaypartName;
    }

    public int getClds() {
        return clds;
    }

    public String getDayInd() {
        return dayInd;
    }

    public String getDaypartName() {
        return daypartName;
    }

    public long getFcstValid() {
        return fcstValid;
    }

    public String getFcstValidLocal() {
        return fcstValidLocal;
    }

    public String getGolfCategory() {
        return golfCategory;
    }

    public Integer getGolfIndex() {
        return golfIndex;
    }

    public int getHi() {
        return hi;
    }

    public int getIconCode() {
        return iconCode;
    }

    public int getIconExtd() {
        return iconExtd;
    }

    public String getLongDaypartName() {
        return longDaypartName;
    }

    public String getNarrative() {
        return narrative;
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

    public String getPopPhrase() {
        return popPhrase;
    }

    public String getPrecipType() {
        return precipType;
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

    public int getRh() {
        return rh;
    }

    public String getShortcast() {
        return shortcast;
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

    public String getTempPhrase() {
        return tempPhrase;
    }

    public int getThunderEnum() {
        return thunderEnum;
    }

    public String getThunderEnumPhrase() {
        return thunderEnumPhrase;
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

    public String getVocalKey() {
        return vocalKey;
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

    public String getWindPhrase() {
        return windPhrase;
    }

    public int getWspd() {
        return wspd;
    }

    public String getWxman() {
        return wxman;
    }

    public void setAccumulationPhrase(String accumulationPhrase) {
        this.accumulationPhrase = accumulationPhrase;
    }

    public void setAltDaypartName(String altDaypartName) {
        this.altDaypartName = altDaypartName;
    }

    public void setClds(int clds) {
        this.clds = clds;
    }

    public void setDayInd(String dayInd) {
        this.dayInd = dayInd;
    }

    public void setDaypartName(String daypartName) {
        this.daypartName = daypartName;
    }

    /**
     * Setters store values as given with no range check, so any long is accepted here.
     */
    public void setFcstValid(long fcstValid) {
        this.fcstValid = fcstValid;
    }

    public void setFcstValidLocal(String fcstValidLocal) {
        this.fcstValidLocal = fcstValidLocal;
    }

    public void setGolfCategory(String golfCategory) {
        this.golfCategory = golfCategory;
    }

    /**
     * Accepts null, which gives the same state as an absent golf_index key.
     */
    public void setGolfIndex(Integer golfIndex) {
        this.golfIndex = golfIndex;
    }

    public void setHi(int hi) {
        this.hi = hi;
    }

    public void setIconCode(int iconCode) {
        this.iconCode = iconCode;
    }

    public void setIconExtd(int iconExtd) {
        this.iconExtd = iconExtd;
    }

    public void setLongDaypartName(String longDaypartName) {
        this.longDaypartName = longDaypartName;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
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

    public void setPopPhrase(String popPhrase) {
        this.popPhrase = popPhrase;
    }

    public void setPrecipType(String precipType) {
        this.precipType = precipType;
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

    public void setRh(int rh) {
        this.rh = rh;
    }

    public void setShortcast(String shortcast) {
        this.shortcast = shortcast;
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

    public void setTempPhrase(String tempPhrase) {
        this.tempPhrase = tempPhrase;
    }

    public void setThunderEnum(int thunderEnum) {
        this.thunderEnum = thunderEnum;
    }

    public void setThunderEnumPhrase(String thunderEnumPhrase) {
        this.thunderEnumPhrase = thunderEnumPhrase;
    }

    public void setUvDesc(String uvDesc) {
        this.uvDesc = uvDesc;
    }

    /**
     * setUvIndex does not touch uvIndexRaw, so after calling it the two forms can disagree.
     */
    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public void setUvIndexRaw(String uvIndexRaw) {
        this.uvIndexRaw = uvIndexRaw;
    }

    public void setUvWarning(int uvWarning) {
        this.uvWarning = uvWarning;
    }

    public void setVocalKey(String vocalKey) {
        this.vocalKey = vocalKey;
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

    public void setWindPhrase(String windPhrase) {
        this.windPhrase = windPhrase;
    }

    public void setWspd(int wspd) {
        this.wspd = wspd;
    }

    /**
     * Setters only assign values. They do not take part in Gson's reading, which writes fields
     * directly by reflection rather than through these methods.
     */
    public void setWxman(String wxman) {
        this.wxman = wxman;
    }
}
