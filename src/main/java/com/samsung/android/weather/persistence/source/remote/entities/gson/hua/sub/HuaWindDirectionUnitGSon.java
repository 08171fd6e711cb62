/*
 * Gives a direction in three forms: degrees, an English label and a localized label. The three are
 * set separately, and nothing keeps them consistent.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

public class HuaWindDirectionUnitGSon {
    /**
     * Degrees is text, so callers must parse it to get an angle.
     */
    String Degrees;
    String English;
    String Localized;

    public String getDegrees() {
        return Degrees;
    }

    public String getEnglish() {
        return English;
    }

    public String getLocalized() {
        return Localized;
    }

    public void setDegrees(String degrees) {
        this.Degrees = degrees;
    }

    public void setEnglish(String english) {
        this.English = english;
    }

    public void setLocalized(String localized) {
        this.Localized = localized;
    }
}
