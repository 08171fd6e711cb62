/*
 * Holds hourly golf data laid out as parallel lists, one list per JSON key, plus an optional
 * metadata object. Gson reads each array into its list independently, so nothing here makes the
 * lists the same length. Code that walks them by one shared index must bound that index by the
 * shortest list.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TWCGolfIndex1HourGSon {

    @Expose
    @SerializedName("metadata")
    private TWCMetadataGSon metadata;
    /**
     * The initial empty lists survive only when the key is missing and Gson builds the object
     * through the no-arg constructor. An explicit JSON null, or a setter given null, replaces the
     * list with null.
     */
    @Expose
    @SerializedName("fcstValid")
    private List<Long> fcstValid = new ArrayList<>();
    @Expose
    @SerializedName("fcstValidLocal")
    private List<String> fcstValidLocal = new ArrayList<>();
    @Expose
    @SerializedName("num")
    private List<Integer> num = new ArrayList<>();
    @Expose
    @SerializedName("dow")
    private List<String> dow = new ArrayList<>();
    @Expose
    @SerializedName("dayInd")
    private List<String> dayInd = new ArrayList<>();
    @Expose
    @SerializedName("golfIndex")
    private List<Integer> golfIndex = new ArrayList<>();
    @Expose
    @SerializedName("golfCategory")
    private List<String> golfCategory = new ArrayList<>();

    /**
     * Getters return the stored list itself, so changes a caller makes show up in this object.
     */
    public List<String> getDayInd() {
        return dayInd;
    }

    public List<String> getDow() {
        return dow;
    }

    public List<Long> getFcstValid() {
        return fcstValid;
    }

    public List<String> getFcstValidLocal() {
        return fcstValidLocal;
    }

    public List<String> getGolfCategory() {
        return golfCategory;
    }

    public List<Integer> getGolfIndex() {
        return golfIndex;
    }

    public List<Integer> getNum() {
        return num;
    }

    /**
     * Named after the type rather than the field. Gson binds by field and key, so renaming this
     * accessor does not affect parsing.
     */
    public TWCMetadataGSon getTWCMetadataGSon() {
        return metadata;
    }

    public void setDayInd(List<String> dayInd) {
        this.dayInd = dayInd;
    }

    public void setDow(List<String> dow) {
        this.dow = dow;
    }

    public void setFcstValid(List<Long> fcstValid) {
        this.fcstValid = fcstValid;
    }

    public void setFcstValidLocal(List<String> fcstValidLocal) {
        this.fcstValidLocal = fcstValidLocal;
    }

    public void setGolfCategory(List<String> golfCategory) {
        this.golfCategory = golfCategory;
    }

    public void setGolfIndex(List<Integer> golfIndex) {
        this.golfIndex = golfIndex;
    }

    public void setNum(List<Integer> num) {
        this.num = num;
    }

    public void setTWCMetadataGSon(TWCMetadataGSon metadata) {
        this.metadata = metadata;
    }
}
