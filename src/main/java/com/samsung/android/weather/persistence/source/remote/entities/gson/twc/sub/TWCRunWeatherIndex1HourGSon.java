/*
 * Holds an hourly run-weather index forecast as nine lists, one per JSON key. They cover the
 * fcstValid, fcstValidLocal, num, dow and dayInd keys plus long and short index values with their
 * categories. The constructor starts each list empty, so once Gson has built the object through
 * that constructor, a missing key yields an empty list instead of null. The lists are independent,
 * nothing checks that their sizes match, and unlike the pollen forecast this class carries no
 * metadata member.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TWCRunWeatherIndex1HourGSon {

    @SerializedName("fcstValid")
    @Expose
    private List<Long> fcstValid;

    @SerializedName("fcstValidLocal")
    @Expose
    private List<String> fcstValidLocal;

    @SerializedName("num")
    @Expose
    private List<Integer> num;

    @SerializedName("dow")
    @Expose
    private List<String> dow;

    @SerializedName("dayInd")
    @Expose
    private List<String> dayInd;

    /**
     * Each run length has its index and its category in separate lists of different element types,
     * and nothing keeps those lists the same length.
     */
    @SerializedName("longRunWeatherIndex")
    @Expose
    private List<Integer> longRunWeatherIndex;

    @SerializedName("longRunWeatherCategory")
    @Expose
    private List<String> longRunWeatherCategory;

    @SerializedName("shortRunWeatherIndex")
    @Expose
    private List<Integer> shortRunWeatherIndex;

    @SerializedName("shortRunWeatherCategory")
    @Expose
    private List<String> shortRunWeatherCategory;

    /**
     * Without these assignments every list field would start as null, and a getter for any key
     * missing from the JSON would return null.
     */
    public TWCRunWeatherIndex1HourGSon() {
        this.fcstValid = new ArrayList<>();
        this.fcstValidLocal = new ArrayList<>();
        this.num = new ArrayList<>();
        this.dow = new ArrayList<>();
        this.dayInd = new ArrayList<>();
        this.longRunWeatherIndex = new ArrayList<>();
        this.longRunWeatherCategory = new ArrayList<>();
        this.shortRunWeatherIndex = new ArrayList<>();
        this.shortRunWeatherCategory = new ArrayList<>();
    }

    /**
     * Getter
     */
    public List<String> getDayInd() {
        return dayInd;
    }

    public List<String> getDow() {
        return dow;
    }

    /**
     * Returns the stored list itself. Its elements are boxed Long, so a JSON null inside the array
     * becomes a null element that throws when unboxed.
     */
    public List<Long> getFcstValid() {
        return fcstValid;
    }

    public List<String> getFcstValidLocal() {
        return fcstValidLocal;
    }

    public List<String> getLongRunWeatherCategory() {
        return longRunWeatherCategory;
    }

    public List<Integer> getLongRunWeatherIndex() {
        return longRunWeatherIndex;
    }

    public List<Integer> getNum() {
        return num;
    }

    public List<String> getShortRunWeatherCategory() {
        return shortRunWeatherCategory;
    }

    public List<Integer> getShortRunWeatherIndex() {
        return shortRunWeatherIndex;
    }

    /**
     * Setter
     */
    public void setDayInd(List<String> dayInd) {
        this.dayInd = dayInd;
    }

    public void setDow(List<String> dow) {
        this.dow = dow;
    }

    /**
     * Accepts any list, including null, and keeps the reference rather than copying it.
     */
    public void setFcstValid(List<Long> fcstValid) {
        this.fcstValid = fcstValid;
    }

    public void setFcstValidLocal(List<String> fcstValidLocal) {
        this.fcstValidLocal = fcstValidLocal;
    }

    public void setLongRunWeatherCategory(List<String> longRunWeatherCategory) {
        this.longRunWeatherCategory = longRunWeatherCategory;
    }

    public void setLongRunWeatherIndex(List<Integer> longRunWeatherIndex) {
        this.longRunWeatherIndex = longRunWeatherIndex;
    }

    public void setNum(List<Integer> num) {
        this.num = num;
    }

    public void setShortRunWeatherCategory(List<String> shortRunWeatherCategory) {
        this.shortRunWeatherCategory = shortRunWeatherCategory;
    }

    public void setShortRunWeatherIndex(List<Integer> shortRunWeatherIndex) {
        this.shortRunWeatherIndex = shortRunWeatherIndex;
    }

}
