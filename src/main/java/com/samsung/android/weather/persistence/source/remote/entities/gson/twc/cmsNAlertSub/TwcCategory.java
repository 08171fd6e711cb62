/*
 * Gson data holder pairing a category string with its numeric code; TwcAlert keeps a list of
 * these, one per entry of its "categories" array.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcCategory{

    @SerializedName("category")
    @Expose
    private String category;

    /**
     * Boxed, so null when absent; unboxing a null code throws NullPointerException.
     */
    @SerializedName("categoryCode")
    @Expose
    private Integer categoryCode;

    public String getCategory(){
        return category;
    }

    public Integer getCategoryCode(){
        return categoryCode;
    }

    public void setCategory(String category){
        this.category = category;
    }

    public void setCategoryCode(Integer categoryCode){
        this.categoryCode = categoryCode;
    }
}
