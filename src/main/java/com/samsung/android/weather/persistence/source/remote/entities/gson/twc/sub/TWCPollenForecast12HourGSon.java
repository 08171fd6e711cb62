/*
 * Holds a 12-hour pollen forecast as a set of lists, one per JSON key, plus its own metadata
 * object. The constructor gives every list an empty ArrayList first, so a getter returns an empty
 * list rather than null when its key is missing. Gson builds the object through that no-argument
 * constructor and then overwrites the lists whose keys are present. The lists are not tied
 * together and their sizes are never checked, so code that reads the same position across several
 * lists must confirm each list is long enough.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TWCPollenForecast12HourGSon {

    /**
     * Metadata is the only member the constructor leaves without a default, so it is null when its
     * key is absent.
     */
    @SerializedName("metadata")
    @Expose
    private TWCMetadataGSon metadata;

    @SerializedName("fcstValid")
    @Expose
    private List<Long> fcstValid;

    @SerializedName("fcstValidLocal")
    @Expose
    private List<String> fcstValidLocal;

    @SerializedName("num")
    @Expose
    private List<Integer> num;

    @SerializedName("dayInd")
    @Expose
    private List<String> dayInd;

    @SerializedName("daypartName")
    @Expose
    private List<String> daypartName;

    @SerializedName("grassPollenCategory")
    @Expose
    private List<String> grassPollenCategory;

    @SerializedName("grassPollenIndex")
    @Expose
    private List<Integer> grassPollenIndex;

    @SerializedName("ragweedPollenCategory")
    @Expose
    private List<String> ragweedPollenCategory;

    @SerializedName("ragweedPollenIndex")
    @Expose
    private List<Integer> ragweedPollenIndex;

    @SerializedName("treePollenCategory")
    @Expose
    private List<String> treePollenCategory;

    @SerializedName("treePollenIndex")
    @Expose
    private List<Integer> treePollenIndex;

    /**
     * Each assignment creates its own empty list. If a setter later replaces a list with null, the
     * empty-list guarantee is lost for that getter.
     */
    public TWCPollenForecast12HourGSon() {
        this.fcstValid = new ArrayList<>();
        this.fcstValidLocal = new ArrayList<>();
        this.num = new ArrayList<>();
        this.dayInd = new ArrayList<>();
        this.daypartName = new ArrayList<>();
        this.grassPollenCategory = new ArrayList<>();
        this.grassPollenIndex = new ArrayList<>();
        this.ragweedPollenCategory = new ArrayList<>();
        this.ragweedPollenIndex = new ArrayList<>();
        this.treePollenCategory = new ArrayList<>();
        this.treePollenIndex = new ArrayList<>();
    }

    /**
     * Getter
     */
    public List<String> getDayInd() {
        // Getters return the held list itself, not a copy, so a caller that adds or removes items
        // changes this object's data.
        return dayInd;
    }

    public List<String> getDaypartName() {
        return daypartName;
    }

    public List<Long> getFcstValid() {
        return fcstValid;
    }

    public List<String> getFcstValidLocal() {
        return fcstValidLocal;
    }

    public List<String> getGrassPollenCategory() {
        return grassPollenCategory;
    }

    public List<Integer> getGrassPollenIndex() {
        return grassPollenIndex;
    }

    public List<Integer> getNum() {
        return num;
    }

    public List<String> getRagweedPollenCategory() {
        return ragweedPollenCategory;
    }

    public List<Integer> getRagweedPollenIndex() {
        return ragweedPollenIndex;
    }

    /**
     * The accessor name does not follow the field name. Gson binds the field through its
     * "metadata" key, so renaming this method has no effect on parsing.
     */
    public TWCMetadataGSon getTWCMetadataGSon() {
        return metadata;
    }

    public List<String> getTreePollenCategory() {
        return treePollenCategory;
    }

    public List<Integer> getTreePollenIndex() {
        return treePollenIndex;
    }

    /**
     * Setter
     */
    public void setDayInd(List<String> dayInd) {
        this.dayInd = dayInd;
    }

    public void setDaypartName(List<String> daypartName) {
        this.daypartName = daypartName;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getFcstValid().
     */
    public void setFcstValid(List<Long> fcstValid) {
        this.fcstValid = fcstValid;
    }

    public void setFcstValidLocal(List<String> fcstValidLocal) {
        this.fcstValidLocal = fcstValidLocal;
    }

    public void setGrassPollenCategory(List<String> grassPollenCategory) {
        this.grassPollenCategory = grassPollenCategory;
    }

    public void setGrassPollenIndex(List<Integer> grassPollenIndex) {
        this.grassPollenIndex = grassPollenIndex;
    }

    public void setNum(List<Integer> num) {
        this.num = num;
    }

    public void setRagweedPollenCategory(List<String> ragweedPollenCategory) {
        this.ragweedPollenCategory = ragweedPollenCategory;
    }

    public void setRagweedPollenIndex(List<Integer> ragweedPollenIndex) {
        this.ragweedPollenIndex = ragweedPollenIndex;
    }

    public void setTWCMetadataGSon(TWCMetadataGSon metadata) {
        this.metadata = metadata;
    }

    public void setTreePollenCategory(List<String> treePollenCategory) {
        this.treePollenCategory = treePollenCategory;
    }

    public void setTreePollenIndex(List<Integer> treePollenIndex) {
        this.treePollenIndex = treePollenIndex;
    }

}
