/*
 * Holds descriptive text for one area: an identifier, a level, a country identifier, and English
 * and localized names and types. Each value sits in a package-private String field behind a plain
 * getter and setter with no validation, conversion or shared state. A field that is never set
 * reads back as null.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

public class AccuAreaGSon {

    String EnglishName;

    public String getCountryID() {
        return CountryID;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public String getEnglishType() {
        return EnglishType;
    }

    public String getID() {
        return ID;
    }

    public String getLevel() {
        return Level;
    }

    public String getLocalizedName() {
        return LocalizedName;
    }

    public String getLocalizedType() {
        return LocalizedType;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public void setEnglishName(String englishName) {
        EnglishName = englishName;
    }

    public void setEnglishType(String englishType) {
        EnglishType = englishType;
    }

    /**
     * The parameter has the same name as the field, so this is required. A bare ID = ID would
     * assign the parameter to itself and leave the field unchanged.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public void setLocalizedName(String localizedName) {
        LocalizedName = localizedName;
    }

    public void setLocalizedType(String localizedType) {
        LocalizedType = localizedType;
    }

    String CountryID;

    String EnglishType;

    String ID;

    String Level;

    String LocalizedName;

    String LocalizedType;
}
