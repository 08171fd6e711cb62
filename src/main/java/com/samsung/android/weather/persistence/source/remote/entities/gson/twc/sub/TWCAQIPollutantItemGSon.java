/*
 * Carries one pollutant's reading as seven Strings that Gson fills from same-named JSON keys, with
 * matching getters and setters and no parsing, conversion or checks between fields.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCAQIPollutantItemGSon {

    /**
     * Every field is a String, so Gson keeps a JSON number as its literal text: an amount of 12.5
     * is stored as "12.5", and callers must parse it themselves.
     */
    @Expose
    @SerializedName("amount")
    String amount;

    @Expose
    @SerializedName("category")
    String category;

    /**
     * categoryIndex and index come from separate keys and are never compared or derived from one
     * another here; an absent key leaves its field null.
     */
    @Expose
    @SerializedName("categoryIndex")
    String categoryIndex;

    @Expose
    @SerializedName("index")
    String index;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("phrase")
    String phrase;

    @Expose
    @SerializedName("unit")
    String unit;

    public String getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryIndex() {
        return categoryIndex;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getPhrase() {
        return phrase;
    }

    public String getUnit() {
        return unit;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryIndex(String categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
