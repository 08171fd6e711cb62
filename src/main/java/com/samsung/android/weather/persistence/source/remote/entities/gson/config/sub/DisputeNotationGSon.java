/*
 * Describes one dispute notation entry: a sales code, a country code and a showCountry flag. Only
 * salesCode has @Expose, so if Gson excludes unexposed fields, the other two keep their defaults.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.config.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import com.google.gson.annotations.Expose;

public class DisputeNotationGSon extends GSonBase {
    @Expose
    String salesCode;
    String countryCode;
    /**
     * Defaults to false when the key is absent, which cannot be told apart from an explicit false.
     */
    boolean showCountry;

    public String getCountryCode() {
        return countryCode;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public boolean isShowCountry() {
        return showCountry;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    public void setShowCountry(boolean showCountry) {
        this.showCountry = showCountry;
    }

    @Override
    public String toString() {
        return "DisputeNotationGSon{" +
                "salesCode =" + salesCode +
                "countryCode =" + countryCode +
                "showCountry =" + showCountry +
                '}';
    }
}
