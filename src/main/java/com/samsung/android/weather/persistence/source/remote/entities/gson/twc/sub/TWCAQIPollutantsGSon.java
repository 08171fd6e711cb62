/*
 * Groups per-pollutant readings under fixed JSON keys, one TWCAQIPollutantItemGSon per key, with a
 * getter and setter for each; a key absent from the JSON leaves its field null, so callers must
 * check each field before use.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCAQIPollutantsGSon {

    @Expose
    @SerializedName("CO")
    TWCAQIPollutantItemGSon CO;

    @Expose
    @SerializedName("NO2")
    TWCAQIPollutantItemGSon NO2;

    @Expose
    @SerializedName("O3")
    TWCAQIPollutantItemGSon O3;

    @Expose
    @SerializedName("PM10")
    TWCAQIPollutantItemGSon PM10;

    /**
     * The JSON key "PM2.5" contains a dot, which a Java identifier cannot, so the field is named
     * PM25 and the annotation binds the key.
     */
    @Expose
    @SerializedName("PM2.5")
    TWCAQIPollutantItemGSon PM25;

    @Expose
    @SerializedName("SO2")
    TWCAQIPollutantItemGSon SO2;

    public TWCAQIPollutantItemGSon getCO() {
        return CO;
    }

    public TWCAQIPollutantItemGSon getNO2() {
        return NO2;
    }

    public TWCAQIPollutantItemGSon getO3() {
        return O3;
    }

    public TWCAQIPollutantItemGSon getPM10() {
        return PM10;
    }

    public TWCAQIPollutantItemGSon getPM25() {
        return PM25;
    }

    public TWCAQIPollutantItemGSon getSO2() {
        return SO2;
    }

    public void setCO(TWCAQIPollutantItemGSon CO) {
        this.CO = CO;
    }

    public void setNO2(TWCAQIPollutantItemGSon NO2) {
        this.NO2 = NO2;
    }

    /**
     * The parameter is lower-case o3, so the plain assignment reaches the field without needing
     * this.
     */
    public void setO3(TWCAQIPollutantItemGSon o3) {
        O3 = o3;
    }

    public void setPM10(TWCAQIPollutantItemGSon PM10) {
        this.PM10 = PM10;
    }

    public void setPM25(TWCAQIPollutantItemGSon PM25) {
        this.PM25 = PM25;
    }

    public void setSO2(TWCAQIPollutantItemGSon SO2) {
        this.SO2 = SO2;
    }
}
