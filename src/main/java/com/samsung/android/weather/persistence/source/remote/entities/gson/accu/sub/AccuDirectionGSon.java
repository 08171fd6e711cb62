/*
 * Holds a direction as an int Degrees value plus English and localized text, each with a plain
 * getter and setter. An unset Degrees reads as 0.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

public class AccuDirectionGSon {
    int Degrees;

    public int getDegrees() {
        return Degrees;
    }

    public String getEnglish() {
        return English;
    }

    public String getLocalized() {
        return Localized;
    }

    public void setDegrees(int degrees) {
        Degrees = degrees;
    }

    public void setEnglish(String english) {
        English = english;
    }

    public void setLocalized(String localized) {
        Localized = localized;
    }

    String English;

    String Localized;
}
