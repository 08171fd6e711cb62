/*
 * Models one location object from a JSON response: address parts, country, postal data, time-zone
 * and daylight-saving strings, coordinates and a nested TWCLocaleGSon. Gson fills each field from
 * the key named in its @SerializedName. Every value is kept as received; coordinates and the DST
 * bounds stay strings, and any parsing is left to callers. Apart from disputedArea, every field is
 * a reference that is null when its key is absent.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCLocationGSon {

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("adminDistrict")
    @Expose
    private String adminDistrict;

    @SerializedName("adminDistrictCode")
    @Expose
    private String adminDistrictCode;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    @SerializedName("displayName")
    @Expose
    private String displayName;

    /**
     * A primitive, so an absent "disputedArea" key reads as false. From the getter, a missing key
     * cannot be told apart from an explicit false.
     */
    @SerializedName("disputedArea")
    @Expose
    private boolean disputedArea;

    /**
     * Kept as raw text with no date parsing here, so format errors only surface where callers
     * parse it.
     */
    @SerializedName("dstEnd")
    @Expose
    private String dstEnd;

    @SerializedName("dstStart")
    @Expose
    private String dstStart;

    @SerializedName("ianaTimeZone")
    @Expose
    private String ianaTimeZone;

    /**
     * Latitude and longitude are strings, not numbers. Callers that compute with them must parse
     * them and handle a null or non-numeric value.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    /**
     * This nested object is null when the JSON has no "locale" member. In that case getLocale()
     * returns null, and callers must check before reading its fields.
     */
    @SerializedName("locale")
    @Expose
    private TWCLocaleGSon locale;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("neighborhood")
    @Expose
    private String neighborhood;

    @SerializedName("placeId")
    @Expose
    private String placeId;

    @SerializedName("postalCode")
    @Expose
    private String postalCode;

    @SerializedName("postalKey")
    @Expose
    private String postalKey;

    /**
     * Getter
     */
    public String getAddress() {
        return address;
    }

    public String getAdminDistrict() {
        return adminDistrict;
    }

    public String getAdminDistrictCode() {
        return adminDistrictCode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDstEnd() {
        return dstEnd;
    }

    public String getDstStart() {
        return dstStart;
    }

    public String getIanaTimeZone() {
        return ianaTimeZone;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Returns the nested instance held here, so changes made through it show up in this object.
     */
    public TWCLocaleGSon getLocale() {
        return locale;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPostalKey() {
        return postalKey;
    }

    /**
     * The getter uses the is- prefix while its setter is named setIsDisputedArea; both act on the
     * same disputedArea field.
     */
    public boolean isDisputedArea() {
        return disputedArea;
    }

    /**
     * Setter
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdminDistrict(String adminDistrict) {
        this.adminDistrict = adminDistrict;
    }

    public void setAdminDistrictCode(String adminDistrictCode) {
        this.adminDistrictCode = adminDistrictCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDstEnd(String dstEnd) {
        this.dstEnd = dstEnd;
    }

    public void setDstStart(String dstStart) {
        this.dstStart = dstStart;
    }

    public void setIanaTimeZone(String ianaTimeZone) {
        this.ianaTimeZone = ianaTimeZone;
    }

    /**
     * Gson sets disputedArea from the JSON directly, not through this method, so renaming the
     * method does not change parsing.
     */
    public void setIsDisputedArea(boolean isDisputedArea) {
        this.disputedArea = isDisputedArea;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocale(TWCLocaleGSon locale) {
        this.locale = locale;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPostalKey(String postalKey) {
        this.postalKey = postalKey;
    }

}
