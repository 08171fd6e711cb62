/*
 * Holds one search result for the UI: id, key, city, state and country names, a combined
 * state-and-country label and a highlighted city name. It is passed between Android components
 * through Parcel. writeToParcel and the Parcel constructor use one fixed field order: key, id,
 * city, highlighted city, state, country, combined label. The highlighted name is written with
 * toString, so any styling spans on it are lost after a round trip.
 */
package com.samsung.android.weather.app.search.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WXSearchEntity implements Parcelable {
    private String cityName;
    private String countryName;
    /**
     * Starts as an empty string so writeToParcel can call toString on it; it must not be set to
     * null before the entity is parceled.
     */
    private CharSequence highlightCityName = "";
    private String id;
    private String key;
    private String stateName;
    private String stateNCountryName;

    /**
     * The framework calls this to rebuild entities from a Parcel; it delegates to the Parcel
     * constructor below.
     */
    public static final Creator<WXSearchEntity> CREATOR = new Creator<WXSearchEntity>() {
        public WXSearchEntity createFromParcel(Parcel parcel) {
            return new WXSearchEntity(parcel);
        }

        public WXSearchEntity[] newArray(int size) {
            return new WXSearchEntity[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public CharSequence getHighlightCityName() {
        return this.highlightCityName;
    }

    public String getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public String getStateNCountryName() {
        return this.stateNCountryName;
    }

    public String getStateName() {
        return this.stateName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setHighlightCityName(CharSequence charSequence) {
        this.highlightCityName = charSequence;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStateNCountryName(String stateNCountryName) {
        this.stateNCountryName = stateNCountryName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeString(this.id);
        parcel.writeString(this.cityName);
        parcel.writeString(this.highlightCityName.toString());
        parcel.writeString(this.stateName);
        parcel.writeString(this.countryName);
        parcel.writeString(this.stateNCountryName);
    }

    public WXSearchEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so any new field must go at
     * the same position on both sides, or every later field lands in the wrong member.
     */
    public WXSearchEntity(Parcel parcel) {
        this.key = parcel.readString();
        this.id = parcel.readString();
        this.cityName = parcel.readString();
        this.highlightCityName = parcel.readString();
        this.stateName = parcel.readString();
        this.countryName = parcel.readString();
        this.stateNCountryName = parcel.readString();
    }
}
